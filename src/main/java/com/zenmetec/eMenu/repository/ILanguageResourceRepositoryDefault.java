/*
 * Declares access to a single LanguageResourceDefault record. Both getters take no id, so
 * implementations expose one default value. Add and update come in blocking and callback forms.
 */
package com.zenmetec.eMenu.repository;

import com.zenmetec.eMenu.model.LanguageResourceDefault;

public interface ILanguageResourceRepositoryDefault {

    boolean addLanguageResourceDefault(LanguageResourceDefault languageResourceDefault);

    boolean updateLanguageResourceDefault(LanguageResourceDefault languageResourceDefault);

    LanguageResourceDefault getLanguageResourceDefault();

    void getLanguageResourceDefault(GetLanguageResourceDefaultCallback callback);

    /**
     * Unlike the blocking update, this callback form receives no record argument, only the
     * callback.
     */
    void updateLanguageResourceDefault(SaveLanguageResourceDefaultCallback callback);

    void addLanguageResourceDefault(LanguageResourceDefault languageResourceDefault, SaveLanguageResourceDefaultCallback callback);

    interface SaveLanguageResourceDefaultCallback {
        void onSuccess();

        void onError(String error);
    }

    interface GetLanguageResourceDefaultCallback {
        void onSuccess(LanguageResourceDefault languageResourceDefault);

        void onError(String error);
    }
}
