/*
 * Implements the time price ranges repository with fixed answers and no database access. Add and
 * update return false, and the lookup by id and the list read return null.
 */
package com.zenmetec.eMenu.repository.impl;

import android.content.Context;

import com.zenmetec.eMenu.model.Time_price_ranges;
import com.zenmetec.eMenu.repository.ITimePriceRangesRepository;
import com.zenmetec.eMenu.service.impl.BaseRealmService;

import java.util.List;

public class TimePriceRangesRepository extends BaseRealmService implements ITimePriceRangesRepository {

    public TimePriceRangesRepository(Context context) {
        super(context);
    }

    public TimePriceRangesRepository() {
    }

    @Override
    public boolean addTimePriceRanges(Time_price_ranges time_price_ranges) {
        return false;
    }

    @Override
    public boolean updateTimePriceRanges(Time_price_ranges time_price_ranges) {
        return false;
    }

    @Override
    public Time_price_ranges getTimePriceRanges(int id) {
        // Returns null for every id.
        return null;
    }

    @Override
    public List<Time_price_ranges> getAllTimePriceRanges() {
        // The result is null rather than an empty list.
        return null;
    }
}
