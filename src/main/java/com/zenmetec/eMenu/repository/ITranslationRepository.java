/*
 * Declares storage operations for Translation records in blocking and callback forms. Three lookup
 * helpers also resolve translated text. Callback methods report through onSuccess or, on failure,
 * an error string.
 */
package com.zenmetec.eMenu.repository;

import com.zenmetec.eMenu.model.Category;
import com.zenmetec.eMenu.model.Translation;

import java.util.List;

public interface ITranslationRepository {

    boolean addTranslation(Translation translation);

    boolean updateTranslation(Translation translation);

    boolean deleteTranslation(Translation translation);

    Translation getTranslationById(int id);

    List<Translation> getAllTranslations();

    void getTranslationById(int id, OnGetTranslationCallback callback);

    void getAllTranslations(OnGetAllTranslationCallback callback);

    void updateTranslation(Translation translation, OnSaveTranslationCallback callback);

    void addTranslation(Translation translation, OnSaveTranslationCallback callback);

    /**
     * Returns a String and takes the dish id first and the language id as a String. The
     * Translation-returning overload instead takes type, data and then language id.
     */
    String translation(Integer dishId, String language_id, String type, String data);

    /**
     * Language id here is an Integer, unlike the String form in both translation overloads, so
     * callers holding one type must convert.
     */
    String translatedCategoryName(Category category, Integer language_id);

    /**
     * Same name as the String-returning lookup, but it returns a whole Translation and orders its
     * arguments as type, data, language id. With three String parameters, swapped arguments still
     * compile.
     */
    Translation translation(String type, String data, String language_id);

    interface OnSaveTranslationCallback {
        void onSuccess();

        void onError(String error);
    }

    interface OnGetTranslationCallback {
        void onSuccess(Translation translation);

        void onError(String error);
    }

    interface OnGetAllTranslationCallback {
        void onSuccess(List<Translation> translationList);

        void onError(String error);
    }
}
