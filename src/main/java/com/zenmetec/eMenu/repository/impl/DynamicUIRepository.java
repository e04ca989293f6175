/*
 * Image records for the dynamic UI are saved and read through a TableDynamicUI built anew on
 * EmenuApp's database for each call. Only the add-with-callback, get-all, default, introduction
 * and background-main methods reach the table. The callback forms that do work call onSuccess
 * synchronously with the matching plain method's result. The help, information and introduction
 * callback forms return without calling their callback.
 */
package com.zenmetec.eMenu.repository.impl;

import android.content.Context;

import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.database.TableDynamicUI;
import com.zenmetec.eMenu.model.DynamicUI;
import com.zenmetec.eMenu.repository.IDynamicUIRepository;
import com.zenmetec.eMenu.service.impl.BaseRealmService;

import java.util.List;

/**
 * Dynamic UI images are read from and added to TableDynamicUI; the other boolean methods return
 * false and the other getters return null.
 */
public class DynamicUIRepository extends BaseRealmService implements IDynamicUIRepository {

    public DynamicUIRepository() {

    }

    public DynamicUIRepository(Context context) {
        super(context);
    }

    @Override
    public boolean addDynamicUI(DynamicUI dynamicUI) {
        return false;
    }

    @Override
    public void addDynamicUI(final DynamicUI input, final SaveDynamicUICallback callback) {
        new TableDynamicUI(EmenuApp.getInstance().getDatabase()).saveDynamicUI(input);
        callback.onSuccess();
    }

    @Override
    public boolean updateDynamicUI(DynamicUI dynamicUI) {
        return false;
    }

    @Override
    public void updateDynamicUI(final DynamicUI input, final SaveDynamicUICallback callback) {

    }

    @Override
    public boolean deleteDynamicUI(DynamicUI dynamicUI) {
        return false;
    }

    @Override
    public DynamicUI getDynamicUI(int id) {
        return null;
    }

    @Override
    public List<DynamicUI> getAllDynamicUI() {
        return new TableDynamicUI(EmenuApp.getInstance().getDatabase()).getAllDynamicUi();
    }

    @Override
    public void getAllDynamicUI(final GetAllDynamicUICallback callback) {
        callback.onSuccess(getAllDynamicUI());
    }

    @Override
    public List<DynamicUI> getDynamicUIHelp() {
        return null;
    }

    @Override
    public void getDynamicUIHelp(final GetDynamicUIHelpCallback callback) {

    }

    @Override
    public DynamicUI getDefaultImage() {
        return new TableDynamicUI(EmenuApp.getInstance().getDatabase()).getDefaultImage();
    }

    @Override
    public DynamicUI getLoginBannerImage() {
        return null;
    }

    @Override
    public DynamicUI getFooterImage() {
        return null;
    }

    @Override
    public DynamicUI getImageWithName(String name) {
        return null;
    }

    @Override
    public List<DynamicUI> getDiscoverBannerImages() {
        return null;
    }

    @Override
    public void getDynamicUIInformation(final GetDynamicUIInformationCallback callback) {

    }

    @Override
    public List<DynamicUI> getDynamicUIInformation() {
        return null;
    }

    @Override
    public void getDynamicUIIntroduction(final GetDynamicUIIntroductionCallback callback) {

    }

    @Override
    public List<DynamicUI> getDynamicUIIntroduction() {
        // Introduction images are those whose image_location names android_introduction.
        return new TableDynamicUI(EmenuApp.getInstance().getDatabase()).getDiscoverBannerImages();
    }

    @Override
    public DynamicUI getBackgroundMainImage() {
        // Reads through the table's getBackgrounDynamicUi; the table object is not kept.
        return new TableDynamicUI(EmenuApp.getInstance().getDatabase()).getBackgrounDynamicUi();
    }
}
