/*
 * Synchronous operations only: add and update return a boolean, and reads return one range by id
 * or all ranges; no delete is declared.
 */
package com.zenmetec.eMenu.repository;

import com.zenmetec.eMenu.model.Date_price_ranges;

import java.util.List;

public interface IDatePriceRangesRepository {
    boolean addDatePriceRanges(Date_price_ranges date_price_ranges);

    boolean updateDatePriceRanges(Date_price_ranges date_price_ranges);

    Date_price_ranges getDatePriceRanges(int id);

    List<Date_price_ranges> getAllDatePriceRanges();
}
