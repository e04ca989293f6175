/*
 * Looks up translated text in TableTranslation through the repository interface. Only the two
 * translation overloads reach the database, each through a new table wrapper on the database held
 * by the EmenuApp instance. The boolean writes return false, the other reads return null, and
 * every callback variant returns without calling its callback.
 */
package com.zenmetec.eMenu.repository.impl;

import android.content.Context;

import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.database.TableTranslation;
import com.zenmetec.eMenu.model.Category;
import com.zenmetec.eMenu.model.Translation;
import com.zenmetec.eMenu.repository.ITranslationRepository;
import com.zenmetec.eMenu.service.impl.BaseRealmService;

import java.util.List;

public class TranslationRepository extends BaseRealmService implements ITranslationRepository {

    public TranslationRepository(Context context) {
        super(context);
    }

    public TranslationRepository() {
    }

    @Override
    public boolean addTranslation(Translation translation) {
        return false;
    }

    /**
     * The callback is not invoked, so code that waits on it to continue gets no answer.
     */
    @Override
    public void addTranslation(Translation translation, OnSaveTranslationCallback callback) {

    }

    @Override
    public boolean updateTranslation(Translation translation) {
        return false;
    }

    @Override
    public void updateTranslation(Translation translation, OnSaveTranslationCallback callback) {

    }

    @Override
    public boolean deleteTranslation(Translation translation) {
        return false;
    }

    @Override
    public Translation translation(String locale, String messageSource, String transUnit) {
        // Returns a whole Translation record found by locale, message source and translation unit.
        // The arguments go to the table in the same order they arrive.
        return new TableTranslation(EmenuApp.getInstance().getDatabase()).translation(locale, messageSource, transUnit);
    }

    @Override
    public String translation(Integer languageId, String translationKey, String messageSource, String oldValue) {
        // Called as (row id, table name, column name, language id), the order TableTranslation takes.
        return new TableTranslation(EmenuApp.getInstance().getDatabase()).translation(languageId, translationKey, messageSource, oldValue);
    }

    @Override
    public String translatedCategoryName(Category category, Integer languageId) {
        // Returns null for every category and language; a translated category name comes from the
        // four-argument translation overload instead.
        return null;
    }

    @Override
    public Translation getTranslationById(int id) {
        return null;
    }

    /**
     * Neither this callback nor the ones in updateTranslation and getAllTranslations is called.
     */
    @Override
    public void getTranslationById(int id, OnGetTranslationCallback callback) {

    }

    @Override
    public List<Translation> getAllTranslations() {
        // The result is null, not an empty list.
        return null;
    }

    @Override
    public void getAllTranslations(OnGetAllTranslationCallback callback) {

    }
}
