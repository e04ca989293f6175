/*
 * Declares storage operations for LanguageResource records, pairing blocking calls with
 * callback-based variants for single fetch, full fetch, add and update. Failures in the callback
 * forms surface as an error string through onError.
 */
package com.zenmetec.eMenu.repository;

import com.zenmetec.eMenu.model.LanguageResource;

import java.util.List;

public interface ILanguageResourceRepository {

    boolean addLanguageResource(LanguageResource languageResource);

    boolean updateLanguageResource(LanguageResource languageResource);

    /**
     * Deletion exists only in the blocking form, with no callback variant.
     */
    boolean deleteLanguageResource(LanguageResource languageResource);

    /**
     * Lookup is keyed by an int named tableId, and the callback overload takes the same key.
     */
    LanguageResource getLanguageResource(int tableId);

    void getLanguageResource(int tableId, GetLanguageResourceCallback callback);

    List<LanguageResource> getAllLanguageResource();

    void getAllLanguageResource(GetAllLanguageResourceCallback callback);

    void updateLanguageResource(LanguageResource languageResource, SaveLanguageResourceCallback callback);

    void addLanguageResource(LanguageResource languageResource, SaveLanguageResourceCallback callback);

    interface SaveLanguageResourceCallback {
        void onSuccess();

        void onError(String error);
    }

    interface GetLanguageResourceCallback {
        void onSuccess(LanguageResource languageResource);

        void onError(String error);
    }

    interface GetAllLanguageResourceCallback {
        void onSuccess(List<LanguageResource> languageResources);

        void onError(String error);
    }
}
