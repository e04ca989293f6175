/*
 * Declares only three callback types, with the same shapes as those in ICategoryRepository and
 * carrying Category values; it has no repository methods.
 */
package com.zenmetec.eMenu.repository;

import com.zenmetec.eMenu.model.Category;

import java.util.List;

public interface ICreateUserRepository {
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
