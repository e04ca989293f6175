/*
 * Serves time-based display sub-category records through the repository interface. Only the lookup
 * by id reaches the database, and adds and updates return false. The class keeps no fields of its
 * own, and each database read builds a fresh table wrapper.
 */
package com.zenmetec.eMenu.repository.impl;

import android.content.Context;

import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.database.TableTimeBasedDisplaySubCategories;
import com.zenmetec.eMenu.model.Time_based_display_sub_categories;
import com.zenmetec.eMenu.repository.ITimeBasedDisplaySubCategoriesRepository;
import com.zenmetec.eMenu.service.impl.BaseRealmService;

import java.util.List;

/**
 * getTimeBasedDisplaySubCategories reads TableTimeBasedDisplaySubCategories; the other lookups
 * return null, and both delete methods leave stored data unchanged.
 */
public class TimeBasedDisplaySubCategoryRepository extends BaseRealmService implements ITimeBasedDisplaySubCategoriesRepository {

    public TimeBasedDisplaySubCategoryRepository(Context context) {
        super(context);
    }

    public TimeBasedDisplaySubCategoryRepository() {
    }

    @Override
    public boolean addTimeBasedDisplaySubCategories(Time_based_display_sub_categories time_based_display_sub_categories) {
        return false;
    }

    @Override
    public boolean updateTimeBasedDisplaySubCategories(Time_based_display_sub_categories time_based_display_sub_categories) {
        return false;
    }

    @Override
    public Time_based_display_sub_categories getTimeBasedDisplaySubCategories(int id) {
        // Each call builds a new TableTimeBasedDisplaySubCategories over the database held by the
        // EmenuApp instance rather than the context given to the constructor. The id is forwarded
        // unchanged to getTimeBasedDisplaySubCategoriesBySubCatId, so callers must pass the key
        // that method looks up by.
        return new TableTimeBasedDisplaySubCategories(EmenuApp.getInstance().getDatabase()).getTimeBasedDisplaySubCategoriesBySubCatId(id);
    }

    @Override
    public void deleteTimeBasedDisplaySubCategoriesBySubCatId(int subCatId) {

    }

    @Override
    public List<Time_based_display_sub_categories> getAllTimeBasedDisplaySubCategories() {
        // The result is null rather than an empty list, so callers that iterate it have to check
        // for null.
        return null;
    }

    @Override
    public void deleteAllTimeBasedDisplaySubCategories() {

    }

    @Override
    public Time_based_display_sub_categories getTimeBasedDisplaySubCategoriesByTimeId(int timeId) {
        // Returns null for every timeId and does not query the table, unlike
        // getTimeBasedDisplaySubCategories.
        return null;
    }
}
