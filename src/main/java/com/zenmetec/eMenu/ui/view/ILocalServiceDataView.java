/*
 * Callbacks for a local service download: progress is shown with a maximum and then advanced,
 * alongside separate result, message, download failure and cloud setting callbacks.
 */
package com.zenmetec.eMenu.ui.view;

import com.zenmetec.eMenu.model.CloudSettingData;
import com.zenmetec.eMenu.model.ResultData;

public interface ILocalServiceDataView
{
    void onDownloadFinished();
    void onLocalServiceSuccess(ResultData result);
    void onLocalServiceFail(String error);
    void showDialogWithProgress(int max);
    void increaseProgressDialog(int progress);
    void showMessage(String message);
    void onDownloadFail(String error);
    void onGetCloudSettingSuccess(CloudSettingData cloudSettingData);
    void onGetCloudSettingFail(String error);
}
