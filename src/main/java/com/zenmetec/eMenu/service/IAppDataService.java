/*
 * Defines how the app loads its data: local menu data as ResultData, cloud settings as
 * CloudSettingData, and images fetched by type and URL. Each result arrives through a callback,
 * and errors arrive as a message string.
 */
package com.zenmetec.eMenu.service;

import com.zenmetec.eMenu.model.CloudSettingData;
import com.zenmetec.eMenu.model.ResultData;
import com.zenmetec.eMenu.presenter.ILocalServiceDataPresenter;

public interface IAppDataService {

    interface OnGetCloudSettingCallback {
        void onSuccess(CloudSettingData response);
        void onError(String message);
    }

    interface OnGetLocalDataCallback {
        void onSuccess(ResultData response);
        void onError(String message);
    }

    void getLocalData(OnGetLocalDataCallback callback, boolean isFirstTime);
    void getCloudSetting(OnGetCloudSettingCallback callback);

    void getImage(String type,
                  String url,
                  ILocalServiceDataPresenter.OnGetImageService callback);
}
