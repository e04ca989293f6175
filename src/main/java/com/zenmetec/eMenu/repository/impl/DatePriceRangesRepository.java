/*
 * Implements IDatePriceRangesRepository with no storage behind it. Add and update return false,
 * and both getters return null for any input. The constructors only run BaseRealmService's set-up,
 * one passing a Context on.
 */
package com.zenmetec.eMenu.repository.impl;

import android.content.Context;

import com.zenmetec.eMenu.model.Date_price_ranges;
import com.zenmetec.eMenu.repository.IDatePriceRangesRepository;
import com.zenmetec.eMenu.service.impl.BaseRealmService;

import java.util.List;

public class DatePriceRangesRepository extends BaseRealmService implements IDatePriceRangesRepository {

    public DatePriceRangesRepository() {
    }

    public DatePriceRangesRepository(Context context) {
        super(context);
    }

    @Override
    public boolean addDatePriceRanges(Date_price_ranges date_price_ranges) {
        return false;
    }

    @Override
    public boolean updateDatePriceRanges(Date_price_ranges date_price_ranges) {
        return false;
    }

    @Override
    public List<Date_price_ranges> getAllDatePriceRanges() {
        return null;
    }

    @Override
    public Date_price_ranges getDatePriceRanges(int id) {
        return null;
    }

}
