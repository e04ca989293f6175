/*
 * Declares storage for DynamicUI entries, with paired callback and direct forms for add, update,
 * list-all and the introduction, help and information lists. Single-image getters take no argument
 * except getImageWithName, which takes a String. Lookup by id exists only in direct form.
 */
package com.zenmetec.eMenu.repository;

import com.zenmetec.eMenu.model.DynamicUI;

import java.util.List;

public interface IDynamicUIRepository {
    void addDynamicUI(DynamicUI dynamicUI, SaveDynamicUICallback callback);
    boolean addDynamicUI(DynamicUI dynamicUI);

    void updateDynamicUI(DynamicUI dynamicUI, SaveDynamicUICallback callback);
    boolean updateDynamicUI(DynamicUI dynamicUI);

    boolean deleteDynamicUI(DynamicUI dynamicUI);

    void getAllDynamicUI(GetAllDynamicUICallback callback);
    List<DynamicUI> getAllDynamicUI();
    List<DynamicUI> getDiscoverBannerImages();
    /**
     * Keyed by a String, unlike getDynamicUI, which takes an int id.
     */
    DynamicUI getImageWithName(String imageType);
    DynamicUI getBackgroundMainImage();
    DynamicUI getFooterImage();
    /**
     * Introduction, help and information each have their own callback type, although all three
     * carry a List<DynamicUI>.
     */
    void getDynamicUIIntroduction(GetDynamicUIIntroductionCallback callback);
    List<DynamicUI> getDynamicUIIntroduction();

    void getDynamicUIHelp(GetDynamicUIHelpCallback callback);
    List<DynamicUI> getDynamicUIHelp();

    void getDynamicUIInformation(GetDynamicUIInformationCallback callback);
    List<DynamicUI> getDynamicUIInformation();

    DynamicUI getDefaultImage();
    DynamicUI getLoginBannerImage();

    DynamicUI getDynamicUI(int dynamicUIId);




    interface SaveDynamicUICallback {
        void onSuccess();
        void onError(String errorMessage);
    }

    /**
     * No method in this interface takes this callback type.
     */
    interface GetDynamicUICallback {
        void onSuccess(DynamicUI dynamicUI);
        void onError(String errorMessage);
    }

    interface GetAllDynamicUICallback {
        void onSuccess(List<DynamicUI> dynamicUIList);
        void onError(String errorMessage);
    }

    interface GetDynamicUIIntroductionCallback {
        void onSuccess(List<DynamicUI> dynamicUIList);
        void onError(String errorMessage);
    }

    interface GetDynamicUIHelpCallback {
        void onSuccess(List<DynamicUI> dynamicUIList);
        void onError(String errorMessage);
    }

    interface GetDynamicUIInformationCallback {
        void onSuccess(List<DynamicUI> dynamicUIList);
        void onError(String errorMessage);
    }

}
