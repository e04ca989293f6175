/*
 * Runs a data sync with AppDataService. It first fetches the local data and hands the result to
 * the view. It then downloads the listed image URLs one after another, then the theme file if a
 * theme URL is present. Finally it tells the view the download finished and clears EmenuApp's
 * sync-running flag. subscribeCallbacks must run before getDataFromLocalService, because the
 * callbacks are only created there. The callbacks share currentIndex, lstImage and themeUrl as the
 * progress of the current sync. A failed image download does not stop the chain.
 */
package com.zenmetec.eMenu.presenter.impl;

import android.net.Uri;
import android.util.Log;

import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.common.CommonUtil;
import com.zenmetec.eMenu.model.CloudSettingData;
import com.zenmetec.eMenu.model.ResultData;
import com.zenmetec.eMenu.presenter.ILocalServiceDataPresenter;
import com.zenmetec.eMenu.service.IAppDataService;
import com.zenmetec.eMenu.service.impl.AppDataService;
import com.zenmetec.eMenu.ui.view.ILocalServiceDataView;

import java.util.List;

public class LocalServiceDataPresenter implements ILocalServiceDataPresenter {

    /**
     * Position in lstImage of the next image to request; it is shared by the image callback and
     * uploadNext.
     */
    private int currentIndex;

    private ILocalServiceDataView view;
    private IAppDataService.OnGetLocalDataCallback localDataCallBack;
    private OnGetImageService imageDownLoadCallBack;
    private OnGetThemeService themeDownLoadCallBack;
    private IAppDataService.OnGetCloudSettingCallback cloudSettingCallBack;

    private String currentPathForImage;
    private List<String> lstImage;
    private String themeUrl;

    private AppDataService apDataService;

    public LocalServiceDataPresenter(ILocalServiceDataView view) {
        this.view = view;
        // Starts at 0 and is reset on every sync so downloads always begin with the first URL.
        currentIndex = 0;
        apDataService = new AppDataService();
    }

    @Override
    public void getDataFromLocalService(boolean isShowDialog) {
        // Resets the index before the request so a repeated sync does not continue from where the
        // previous one stopped.
        currentIndex = 0;
        apDataService.getLocalData(localDataCallBack, isShowDialog);
    }

    @Override
    public void subscribeCallbacks() {

        localDataCallBack = new IAppDataService.OnGetLocalDataCallback() {
            @Override
            public void onSuccess(ResultData result) {

                // When EmenuApp allows a reset, all stored data is removed and the app folder is
                // recreated before the view receives the new result.
                if (EmenuApp.isEnablePerformReset()) {
                    EmenuApp.removeAllData();

                    CommonUtil.createZenmeTecFolder();
                }

                // The view gets the data before any image is downloaded, so images arrive after
                // the menu data is already handed over.
                view.onLocalServiceSuccess(result);

                // result.getData() and the image list must be non-null here, because size() is
                // called on the list right after.
                lstImage = result.getData().getImage_urls();
                themeUrl = result.getData().getTheme_urls();

                // The progress dialog's range is the number of image URLs, so an empty list shows
                // a dialog with zero steps.
                view.showDialogWithProgress(lstImage.size());

                if (lstImage.size() > 0) {
                    currentPathForImage = lstImage.get(currentIndex);

                    // The local file name is the last path segment of the URL. For example,
                    // ".../img/a.png" is saved as "a.png".
                    String fileName = Uri.parse(currentPathForImage).getLastPathSegment();
                    Log.d("FILE NAME", "TOKEN:: " + fileName);

                    apDataService.getImage(currentPathForImage, fileName, imageDownLoadCallBack);
                } else {
                    // With no images, the theme is downloaded directly; with neither images nor a
                    // theme, the sync ends here.
                    if(themeUrl != null && !themeUrl.isEmpty()) {
                        String fileName = Uri.parse(themeUrl).getLastPathSegment();
                        Log.d("Theme FILE NAME", "TOKEN:: " + fileName);

                        apDataService.getTheme(themeUrl, fileName, themeDownLoadCallBack);
                    } else {
                        view.onDownloadFinished();
                        // Clearing the flag marks the sync as done so another sync can start.
                        EmenuApp.setSyncRunning(false);
                    }
                }
            }

            @Override
            public void onError(String error) {
                // The error is only logged when it is non-null, but the view is told of the
                // failure either way.
                if (error != null) {
                    Log.e("Error", error);
                }

                EmenuApp.setSyncRunning(false);
                view.onLocalServiceFail(error);
            }
        };

        // Success and error do the same thing, so a failed image is skipped and the next one is
        // still requested.
        imageDownLoadCallBack = new OnGetImageService() {
            @Override
            public void onSuccess() {

                // While currentIndex is below the list size there are more images to request; once
                // it reaches the size, the chain moves on to the theme.
                if (currentIndex < lstImage.size()) {
                    uploadNext();
                } else {
                    if(themeUrl != null && !themeUrl.isEmpty()) {
                        String fileName = Uri.parse(themeUrl).getLastPathSegment();
                        Log.d("Theme FILE NAME", "TOKEN:: " + fileName);

                        apDataService.getTheme(themeUrl, fileName, themeDownLoadCallBack);
                    } else {
                        view.onDownloadFinished();
                        EmenuApp.setSyncRunning(false);
                    }
                }
            }

            @Override
            public void onError(String error) {
                if (currentIndex < lstImage.size()) {
                    uploadNext();
                } else {
                    if(themeUrl != null && !themeUrl.isEmpty()) {
                        String fileName = Uri.parse(themeUrl).getLastPathSegment();
                        Log.d("Theme FILE NAME", "TOKEN:: " + fileName);

                        apDataService.getTheme(themeUrl, fileName, themeDownLoadCallBack);
                    } else {
                        view.onDownloadFinished();
                        EmenuApp.setSyncRunning(false);
                    }
                }
            }
        };

        // Both outcomes end the sync the same way, so a failed theme download still closes the
        // progress and clears the running flag.
        themeDownLoadCallBack = new OnGetThemeService() {
            @Override
            public void onSuccess() {
                Log.v("Download theme", "Downlod theme file success");
                view.onDownloadFinished();
                EmenuApp.setSyncRunning(false);
            }

            @Override
            public void onError(String error) {
                Log.e("Download theme", "Downlod theme file error = " + error);
                view.onDownloadFinished();
                EmenuApp.setSyncRunning(false);
            }
        };

        // Passes the cloud setting result or error straight to the view.
        cloudSettingCallBack = new IAppDataService.OnGetCloudSettingCallback() {
            @Override
            public void onSuccess(CloudSettingData data) {
                view.onGetCloudSettingSuccess(data);
            }

            @Override
            public void onError(String error) {
                view.onGetCloudSettingFail(error);
            }
        };

    }

    /**
     * Requests the image at currentIndex and advances the index after starting the request. When
     * the callback fires, the index already points past the image just requested.
     */
    private void uploadNext(){
        // The progress dialog is advanced to the index of the image being requested.
        view.increaseProgressDialog(currentIndex);

        currentPathForImage = lstImage.get(currentIndex);

        String fileName = Uri.parse(currentPathForImage).getLastPathSegment();
        Log.d("FILE NAME", "TOKEN:: " + fileName);


        apDataService.getImage(currentPathForImage, fileName, imageDownLoadCallBack);

        // This increment is what eventually makes currentIndex equal lstImage.size() and ends the
        // image loop.
        currentIndex++;
    }

    @Override
    public void getCloudSetting() {
        // The callbacks are rebuilt here, so this request works without a prior subscribeCallbacks
        // call; any existing callback objects are replaced.
        subscribeCallbacks();
        apDataService.getCloudSetting(cloudSettingCallBack);
    }

    @Override
    public void unSubscribeCallbacks() {
        // Clears the local-data, image and cloud-setting callbacks; a later request needs
        // subscribeCallbacks again first.
        localDataCallBack = null;
        imageDownLoadCallBack = null;
        cloudSettingCallBack = null;
    }
}
