/*
 * Languages are listed by building a TableLanguage on EmenuApp's database per call, and the
 * callback form passes that list to onSuccess synchronously. The other methods write nothing: add,
 * update and delete return false, getLanguage returns null, and its callback form does not call
 * back.
 */
package com.zenmetec.eMenu.repository.impl;

import android.content.Context;

import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.database.TableLanguage;
import com.zenmetec.eMenu.model.Language;
import com.zenmetec.eMenu.repository.ILanguageRepository;
import com.zenmetec.eMenu.service.impl.BaseRealmService;

import java.util.List;

/**
 * Languages are read from TableLanguage; the add, update and delete methods return false and the
 * single-language getters return null.
 */
public class LanguageRepository extends BaseRealmService implements ILanguageRepository {

    public LanguageRepository() {

    }

    public LanguageRepository(Context context) {
        super(context);
    }

    @Override
    public boolean addLanguage(Language object) {
        return false;
    }

    @Override
    public void addLanguage(final Language input, final SaveLanguageCallback callback) {

    }

    @Override
    public boolean updateLanguage(Language object) {
        return false;
    }

    @Override
    public void updateLanguage(final Language input, final SaveLanguageCallback callback) {

    }

    @Override
    public boolean deleteLanguage(Language object) {
        return false;
    }

    @Override
    public Language getLanguage(int id) {
        return null;
    }

    @Override
    public List<Language> getAllLanguage() {
        // One query per call; nothing is cached on the instance.
        return new TableLanguage(EmenuApp.getInstance().getDatabase()).getAllLanguage();
    }

    @Override
    public void getAllLanguage(final GetAllLanguageCallback callback) {
        // The callback fires before this method returns, with the same list the plain getter
        // gives.
        callback.onSuccess(getAllLanguage());
    }

    @Override
    public void getLanguage(int id, final GetLanguageCallback callback) {

    }
}
