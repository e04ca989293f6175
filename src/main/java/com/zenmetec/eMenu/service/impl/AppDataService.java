/*
 * Fetches app data over Volley: the merchant's master data with a POST, cloud settings with a GET,
 * and image or theme files as raw bytes written into the directory returned by
 * CommonUtil.getZenmeTecDir(). Each public call first builds fresh success and error listeners
 * into instance fields, then hands them to a queued request. The listeners either parse the JSON
 * with the inherited Gson converter or copy the bytes to disk, and then report through the
 * caller's callback. A result the server flags as failed and a parse error both end in onError.
 * Master-data loads are guarded by the app-wide sync-running flag, and a call made while that flag
 * is set does nothing.
 */
package com.zenmetec.eMenu.service.impl;

import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.google.gson.JsonParseException;
import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.common.CommonUtil;
import com.zenmetec.eMenu.common.InputStreamVolleyRequest;
import com.zenmetec.eMenu.model.CloudSettingData;
import com.zenmetec.eMenu.model.CommonResultData;
import com.zenmetec.eMenu.model.ResultData;
import com.zenmetec.eMenu.presenter.ILocalServiceDataPresenter.OnGetImageService;
import com.zenmetec.eMenu.presenter.ILocalServiceDataPresenter.OnGetThemeService;
import com.zenmetec.eMenu.service.IAppDataService;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Service layer for App
 */
public class AppDataService extends BaseService implements IAppDataService {

    // TAG get list menu
    private final String TAG_GET_LOCAL_DATA = "TAG_GET_LOCAL_DATA";

    /**
     * Tag set on the cloud-setting GET, so the queue can find or cancel that request by this name.
     */
    private final String TAG_GET_CLOUD_SETTING = "TAG_GET_CLOUD_SETTING";

    /**
     * Last master-data result parsed by the local-data listener; it is replaced on every response.
     */
    private ResultData mResultData;

    /**
     * These fields hide the base-class fields of the same name, and executePostRequest is given
     * them directly, so the base-class fields are not the ones this class fills.
     */
    private Listener<JSONObject> createReqSuccessListener;
    private ErrorListener createReqErrorListener;

    /**
     * Rebuilt by each getImage call; a request keeps the listener objects it was built with, so a
     * rebuild does not affect requests already queued.
     */
    private Listener<byte[]> downloadImageSuccessListener;
    private ErrorListener downloadImageErrorListener;

    private Listener<byte[]> downloadThemeSuccessListener;
    private ErrorListener downloadThemeErrorListener;

    private Listener<JSONObject> cloudSettingSuccessListener;

    private ErrorListener cloudSettingErrorListener;

    /**
     * Read by the cloud-setting listeners at response time rather than captured, so if
     * getCloudSetting is called again before the first answer, both responses go to the newer
     * callback.
     */
    private OnGetCloudSettingCallback cloudSettingCallBack;

    private Logger logger = LoggerFactory.getLogger(AppDataService.class);

    private String fileName;

    /**
     * Hides the base url field and holds the URL of the most recent cloud-setting or master-data
     * call.
     */
    private String url;

    @Override
    public void getCloudSetting(OnGetCloudSettingCallback callBack) {
        // Stored before the request is queued, so the listeners, which read this field, already
        // have a target when the response arrives.
        cloudSettingCallBack = callBack;
        subscribeCloudSettingListener();
        url = CommonUtil.getCloudSettingUrl(EmenuApp.getMerchantKey());
        executeGetRequest(cloudSettingSuccessListener, cloudSettingErrorListener, url, TAG_GET_CLOUD_SETTING);
        Log.e("CALL_SERVICE", "CALL cloud setting " + url);
    }

    @Override
    public void getLocalData(final OnGetLocalDataCallback callBack, boolean reset) {
        // When a sync is already flagged as running, the call returns with no request and no
        // callback. The flag is raised before anything else, so a repeat call is turned away.
        if (!EmenuApp.getSyncRunning()) {
            EmenuApp.setSyncRunning(true);
            subscribeLocalDataListener(callBack);

            final long lastVersion = EmenuApp.getLastVersionKey();
            // With reset, version 0 is requested instead of the stored one. For example, with a
            // stored version of 42, reset=false builds the URL with 42 and reset=true builds it
            // with 0.
            long version = reset ? 0 : lastVersion;

            url = CommonUtil.getMasterDataUrl(EmenuApp.getMerchantKey(), version);

            // POST with a null body; only the URL carries the merchant key and version.
            executePostRequest(createReqSuccessListener, createReqErrorListener, url, TAG_GET_LOCAL_DATA);
        }
    }

    /**
     * subscribe download image job
     *
     * @param callBack OnGetImageService
     */
    private void subscribeDownloadImageListener(final OnGetImageService callBack) {
        final String fileName = this.fileName;
        downloadImageSuccessListener = new Listener<byte[]>() {
            @Override
            public void onResponse(byte[] response) {
                // With a null body neither callback is called.
                if (response != null) {
                    try {
                        // Copies the in-memory body to the target file in 1024-byte chunks,
                        // replacing any existing file with that name.
                        InputStream isFile = new ByteArrayInputStream(response);

                        File folder = CommonUtil.getZenmeTecDir();
                        File target = new File(folder, fileName);

                        OutputStream output = new BufferedOutputStream(new FileOutputStream(target));
                        byte[] buffer = new byte[1024];
                        int bytesRead;
                        while ((bytesRead = isFile.read(buffer)) != -1) {
                            output.write(buffer, 0, bytesRead);
                        }
                        // onSuccess fires only after flush and close, so the file is complete when
                        // the caller reads it.
                        output.flush();
                        output.close();
                        isFile.close();
                        logger.debug("end download file =" + fileName + " success");
                        logger.debug("=====================");
                        callBack.onSuccess();
                    } catch (IOException e) {
                        e.printStackTrace();
                        callBack.onError("Download fail");
                        logger.debug("end download file =" + fileName + " fail");
                        logger.debug("end download file fail message =" + e.getMessage());
                        logger.debug("end download file IOEXception=" + e.toString());
                        logger.debug("=====================");
                    } catch (Exception e) {
                        callBack.onError("Download fail");
                        logger.debug("end download file =" + fileName + " fail");
                        logger.debug("end download file fail message =" + e.getMessage());
                        logger.debug("end download file IOEXception=" + e.toString());
                    }
                }
            }
        };

        // Network and HTTP failures reported by Volley also end in onError with "Download fail".
        downloadImageErrorListener = new ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                logger.debug("end download file =" + fileName + " fail");
                logger.debug("=====================");
                callBack.onError("Download fail");
                Log.d("KEY_ERROR", "UNABLE TO DOWNLOAD FILE. ERROR:: " + error.getMessage());
            }
        };
    }

    /**
     * Subscribe Success listener - Error listener for volley request queue
     */
    private void subscribeLocalDataListener(final OnGetLocalDataCallback callBack) {
        // Parses the JSON into ResultData. The result flag decides between onSuccess with the
        // whole object and onError with the server's message.
        createReqSuccessListener = new Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                try {
                    String sResponse = response.toString();

                    Log.d("ContentValues", "sResponse " + sResponse);

                    mResultData = mGsonConverter.fromJson(sResponse, ResultData.class);

                    Log.d("ContentValues", "mResultData " + mResultData);

                    if (mResultData.isResult()) {
                        callBack.onSuccess(mResultData);
                    } else {
                        Log.d("ContentValues", "mResultData error " + mResultData.getMessage());
                        callBack.onError(mResultData.getMessage());
                    }
                } catch (JsonParseException e) {
                    e.printStackTrace();
                    callBack.onError(e.getLocalizedMessage());
                } catch (Exception ex) {
                    callBack.onError(ex.getLocalizedMessage());
                }
            }
        };

        createReqErrorListener = new ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.onError(error.getMessage());
            }
        };
    }

    @Override
    public void getImage(String url, String fileName, OnGetImageService callback) {
        logger.debug("=====================");
        logger.debug("++ begin download file: " + fileName);

        // fileName is a single shared field; the listeners copy it when they are built, so each
        // download writes under its own name.
        this.fileName = fileName;
        subscribeDownloadImageListener(callback);

        InputStreamVolleyRequest imageRequest = new InputStreamVolleyRequest(Request.Method.GET, url,
                downloadImageSuccessListener, downloadImageErrorListener, null);
        // 20-second initial timeout, one retry, backoff multiplier 1.
        imageRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1f));
        // Tagged with the file name, so the queue can cancel this download with
        // cancelAll(fileName).
        imageRequest.setTag(fileName);
        mRequestVolleyQueue.add(imageRequest);
    }

    /**
     * Same flow as getImage, but with the theme listeners and up to three retries. The shared
     * fileName must be set before subscribeDownloadThemeListener copies it.
     */
    public void getTheme(String url, String fileName, OnGetThemeService callback) {
        this.fileName = fileName;
        subscribeDownloadThemeListener(callback);

        InputStreamVolleyRequest imageRequest = new InputStreamVolleyRequest(Request.Method.GET, url,
                downloadThemeSuccessListener, downloadThemeErrorListener, null);
        imageRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 3, 1f));
        imageRequest.setTag(fileName);
        mRequestVolleyQueue.add(imageRequest);
    }

    /**
     * subscribe download theme job
     *
     * @param callBack OnGetThemeService
     */
    private void subscribeDownloadThemeListener(final OnGetThemeService callBack) {
        final String fileName = this.fileName;
        downloadThemeSuccessListener = new Listener<byte[]>() {
            @Override
            public void onResponse(byte[] response) {
                // Same chunked copy as the image listener. An IOException and any other exception
                // differ only in whether the file name appears in the error message.
                if (response != null) {
                    try {
                        InputStream isFile = new ByteArrayInputStream(response);

                        File folder = CommonUtil.getZenmeTecDir();
                        File target = new File(folder, fileName);

                        OutputStream output = new BufferedOutputStream(new FileOutputStream(target));
                        byte[] buffer = new byte[1024];
                        int bytesRead;
                        while ((bytesRead = isFile.read(buffer)) != -1) {
                            output.write(buffer, 0, bytesRead);
                        }
                        output.flush();
                        output.close();
                        isFile.close();

                        Log.d("KEY_SUCCESS", "DOWNLOAD THEME FILE SUCCESS: " + fileName);

                        callBack.onSuccess();
                    } catch (IOException e) {
                        Log.d("KEY_SUCCESS", "Download theme fail: " + fileName);
                        e.printStackTrace();
                        callBack.onError("Download fail");
                    } catch (Exception e) {
                        Log.d("KEY_ERROR", "UNABLE TO DOWNLOAD THEME FILE: " + fileName);
                        e.printStackTrace();
                        callBack.onError("Download fail:" + fileName);
                    }
                }
            }
        };

        // A Volley error gives the plain "Download fail" message, without the file name.
        downloadThemeErrorListener = new ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("KEY_ERROR", "UNABLE TO DOWNLOAD THEME FILE. ERROR:: " + error.getMessage());
                callBack.onError("Download fail");
            }
        };
    }

    /**
     * subscribe get cloud setting data
     */
    private void subscribeCloudSettingListener() {
        // Parses the same body twice. First it parses it as CommonResultData, stored in the
        // inherited mCommonResultData, to read the result flag and message; then, only on success,
        // it parses it as CloudSettingData for the callback.
        cloudSettingSuccessListener = new Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                String sResponse = response.toString();

                try {
                    mCommonResultData = mGsonConverter.fromJson(sResponse, CommonResultData.class);
                    if (mCommonResultData.isResult()) {
                        CloudSettingData data = mGsonConverter.fromJson(sResponse, CloudSettingData.class);
                        cloudSettingCallBack.onSuccess(data);
                    } else {
                        cloudSettingCallBack.onError(mCommonResultData.getMessage());
                    }
                } catch (JsonParseException ex) {
                    Log.e("GSon", ex.getLocalizedMessage());
                    cloudSettingCallBack.onError(ex.getLocalizedMessage());
                } catch (Exception e) {
                    cloudSettingCallBack.onError(e.getLocalizedMessage());
                }
            }
        };

        cloudSettingErrorListener = new ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Forwards Volley's error message to whichever callback is stored at that moment.
                cloudSettingCallBack.onError(error.getMessage());
            }
        };
    }

}
