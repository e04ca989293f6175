package com.zenmetec.eMenu.repository.impl;

import android.content.Context;

import com.zenmetec.eMenu.model.DynamicUI;
import com.zenmetec.eMenu.repository.IDynamicUIRepository;
import com.zenmetec.eMenu.service.impl.BaseRealmService;

import java.util.List;

/**
 * Every boolean method returns false and every getter returns null.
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
        return null;
    }

    @Override
    public void getAllDynamicUI(final GetAllDynamicUICallback callback) {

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
        return null;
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
        return null;
    }

    @Override
    public DynamicUI getBackgroundMainImage() {
        return null;
    }
}
