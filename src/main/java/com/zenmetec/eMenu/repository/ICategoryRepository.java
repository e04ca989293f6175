/*
 * Declares category storage operations. Most come in two forms: one reports through a callback's
 * onSuccess or onError(String), and the other returns directly, a boolean for writes or the entity
 * or list for reads. Delete, lookup by dish and the time-based methods exist only in direct form.
 */
package com.zenmetec.eMenu.repository;

import com.zenmetec.eMenu.model.Category;
import com.zenmetec.eMenu.model.Time_based_settings;

import java.util.List;

public interface ICategoryRepository {
    void addCategory(Category category, SaveCategoryCallback callback);
    boolean addCategory(Category category);

    void updateCategory(Category category, SaveCategoryCallback callback);
    boolean updateCategory(Category category);

    boolean deleteCategory(Category category);

    void getAllCategory(GetAllCategoryCallback callback);
    List<Category> getAllCategory();
    /**
     * Overload that takes an int; it is distinct from the no-argument getAllCategory, which takes
     * nothing.
     */
    List<Category> getAllCategory(int restId);

    Category getCategoryById(int category);
    void getCategoryById(int category, GetCategoryCallback callback);

    Category getCategoryByDish(int dish);

    /**
     * This updateCategory overload takes a Time_based_settings as well.
     * clearTimeBaseSettingRelation takes only the setting.
     */
    boolean updateCategory(Category category, Time_based_settings id);

    boolean clearTimeBaseSettingRelation(Time_based_settings id);

    interface SaveCategoryCallback {
        void onSuccess();
        void onError(String errorMessage);
    }

    interface GetCategoryCallback {
        void onSuccess(Category category);
        void onError(String errorMessage);
    }

    interface GetAllCategoryCallback {
        void onSuccess(List<Category> categories);
        void onError(String errorMessage);
    }
}
