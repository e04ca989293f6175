/*
 * Declares fetching cloud settings and loading data from a local service, optionally as a sync.
 */
package com.zenmetec.eMenu.presenter;

/**
 * Interface for local service data presenter
 *
 */
public interface ILocalServiceDataPresenter extends IBasePresenter {

    void getCloudSetting();

    void getDataFromLocalService(boolean isSync);

    interface OnGetDataFromLocalService {

        void onSuccess();

        void onError(String error);
    }

    /**
     * The four callbacks in this interface share one shape: a no-argument success and an error
     * string.
     */
    interface OnGetImageService {

        void onSuccess();

        void onError(String error);
    }

    interface OnGetThemeService {

        void onSuccess();

        void onError(String error);
    }

    interface OnGetCloudSetting {

        void onSuccess();

        void onError(String error);
    }
}
