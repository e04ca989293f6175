/*
 * Declares storage operations for Language records in two styles. Blocking methods return a
 * boolean or the record or list directly. Void methods hand the outcome to one of the nested
 * callbacks, either through onSuccess or through onError. Delete exists only in the blocking form.
 */
package com.zenmetec.eMenu.repository;

import com.zenmetec.eMenu.model.Language;

import java.util.List;

public interface ILanguageRepository {

    boolean addLanguage(Language language);

    boolean updateLanguage(Language language);

    boolean deleteLanguage(Language language);

    Language getLanguage(int id);

    List<Language> getAllLanguage();

    void getAllLanguage(GetAllLanguageCallback callback);

    void getLanguage(int id, GetLanguageCallback callback);

    void addLanguage(Language language, SaveLanguageCallback callback);

    void updateLanguage(Language language, SaveLanguageCallback callback);

    /**
     * Save callbacks carry no payload on success, and a failure reaches the caller only as a plain
     * error string.
     */
    interface SaveLanguageCallback {
        void onSuccess();

        void onError(String error);
    }

    interface GetLanguageCallback {
        void onSuccess(Language language);

        void onError(String error);
    }

    interface GetAllLanguageCallback {
        void onSuccess(List<Language> languageList);

        void onError(String error);
    }
}
