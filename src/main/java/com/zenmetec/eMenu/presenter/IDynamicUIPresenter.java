/*
 * Declares how DynamicUI entries are added, listed and fetched by id for a bound IDynamicUIView.
 * Alongside these void requests, several getters return specific images directly. Four nested
 * callbacks report results, and each pairs its success data with an error string.
 */
package com.zenmetec.eMenu.presenter;

import com.zenmetec.eMenu.model.DynamicUI;
import com.zenmetec.eMenu.ui.view.IDynamicUIView;

import java.util.List;

/**
 * Interface for dynamic UI presenter
 *
 */
public interface IDynamicUIPresenter extends IBasePresenter {

    void bindView(IDynamicUIView view);

    void addDynamicUI(DynamicUI dynamicUI);

    void addListDynamicUI(List<DynamicUI> dynamicUI);

    void getAllDynamicUI();

    void getDynamicUIById(int id);

    // for getting images on background
    DynamicUI getFooterImage();

    /**
     * This getter returns a list, whereas the other image getters each return a single DynamicUI.
     */
    List<DynamicUI> getDiscoverBannerImages();

    DynamicUI getLoginBannerImage();

    DynamicUI getBackgroundMainImage();

    /**
     * It takes a string value rather than the int id used by getDynamicUIById.
     */
    DynamicUI getImageWithName(String value);

    DynamicUI getDefaultImage();

    interface AddDynamicUICallback {

        void onSuccess();

        void onError(String error);
    }

    interface AddListDynamicUICallback {

        void onSuccess();

        void onError(String error);
    }

    interface GetAllDynamicUICallback {

        void onSuccess(List<DynamicUI> dynamicUIList);

        void onError(String error);
    }

    interface GetDynamicUIByIdCallback {

        void onSuccess(DynamicUI dynamicUIList);

        void onError(String error);
    }
}
