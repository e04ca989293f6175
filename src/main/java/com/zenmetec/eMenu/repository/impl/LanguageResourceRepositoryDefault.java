/*
 * The default language resource is served through ILanguageResourceRepositoryDefault. Every
 * synchronous method returns false or null, and each callback overload returns without calling its
 * callback.
 */
package com.zenmetec.eMenu.repository.impl;

import android.content.Context;

import com.zenmetec.eMenu.model.LanguageResourceDefault;
import com.zenmetec.eMenu.repository.ILanguageResourceRepositoryDefault;
import com.zenmetec.eMenu.service.impl.BaseRealmService;

public class LanguageResourceRepositoryDefault extends BaseRealmService implements ILanguageResourceRepositoryDefault {

    public LanguageResourceRepositoryDefault(Context context) {
        super(context);
    }

    public LanguageResourceRepositoryDefault() {
        super();
    }

    @Override
    public boolean addLanguageResourceDefault(LanguageResourceDefault languageResourceDefault) {
        return false;
    }

    @Override
    public void addLanguageResourceDefault(LanguageResourceDefault languageResourceDefault, SaveLanguageResourceDefaultCallback callback) {

    }

    @Override
    public boolean updateLanguageResourceDefault(LanguageResourceDefault languageResourceDefault) {
        return false;
    }

    /**
     * Unlike the synchronous update, this overload takes no resource argument, so it has nothing
     * to save. It returns without calling callback.
     */
    @Override
    public void updateLanguageResourceDefault(SaveLanguageResourceDefaultCallback callback) {

    }

    /**
     * Returns null, so callers must null-check the result before reading any field.
     */
    @Override
    public LanguageResourceDefault getLanguageResourceDefault() {
        return null;
    }

    @Override
    public void getLanguageResourceDefault(GetLanguageResourceDefaultCallback callback) {

    }
}
