/*
 * Declares add, update and lookup operations for Time_price_ranges records, with no delete.
 */
package com.zenmetec.eMenu.repository;

import com.zenmetec.eMenu.model.Time_price_ranges;

import java.util.List;

public interface ITimePriceRangesRepository {

    boolean addTimePriceRanges(Time_price_ranges priceRanges);

    boolean updateTimePriceRanges(Time_price_ranges priceRanges);

    Time_price_ranges getTimePriceRanges(int id);

    List<Time_price_ranges> getAllTimePriceRanges();
}
