/*
 * Language resources are served through ILanguageResourceRepository on top of BaseRealmService,
 * but no method here reads or writes storage. The boolean methods return false, the getters return
 * null, and the callback overloads return without invoking their callback.
 */
package com.zenmetec.eMenu.repository.impl;

import android.content.Context;

import com.zenmetec.eMenu.model.LanguageResource;
import com.zenmetec.eMenu.repository.ILanguageResourceRepository;
import com.zenmetec.eMenu.service.impl.BaseRealmService;

import java.util.List;

public class LanguageResourceRepository extends BaseRealmService implements ILanguageResourceRepository {

    public LanguageResourceRepository(Context context) {
        super(context);
    }

    /**
     * Java inserts an implicit super() call here, so this runs the same no-argument base
     * constructor that the sibling repositories call explicitly.
     */
    public LanguageResourceRepository() {
    }


    @Override
    public boolean addLanguageResource(LanguageResource languageResource) {
        return false;
    }

    /**
     * The callback is never called. Any flow that waits on it through this overload gets no
     * response and must not block on it.
     */
    @Override
    public void addLanguageResource(LanguageResource languageResource, SaveLanguageResourceCallback callback) {

    }

    @Override
    public boolean updateLanguageResource(LanguageResource languageResource) {
        return false;
    }

    @Override
    public void updateLanguageResource(LanguageResource languageResource, SaveLanguageResourceCallback callback) {

    }

    @Override
    public boolean deleteLanguageResource(LanguageResource languageResource) {
        return false;
    }

    @Override
    public LanguageResource getLanguageResource(int id) {
        return null;
    }

    @Override
    public void getLanguageResource(int id, GetLanguageResourceCallback callback) {

    }

    @Override
    public List<LanguageResource> getAllLanguageResource() {
        return null;
    }

    @Override
    public void getAllLanguageResource(GetAllLanguageResourceCallback callback) {

    }
}
