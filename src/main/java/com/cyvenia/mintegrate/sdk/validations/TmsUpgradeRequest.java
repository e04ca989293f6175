/*
 * Reports a device's details and installed files to the terminal-upgrade service and passes the
 * verdict to a TmsUpgradeListener. The constructor stores the device info and installs a Gson
 * converter built on TmsResponseDeserializer. execute builds a JSON body with a deviceDetails
 * object and a data array of files, then posts it with TmsUpgradeCallback. attemptCount is shared
 * with that callback, which calls execute again on EOF failures and so rebuilds the body each
 * time.
 */
package com.cyvenia.mintegrate.sdk.validations;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.cyvenia.mintegrate.chipandpin.driver.response.MIURAGetDeviceInfoResponse;
import com.cyvenia.mintegrate.core.responses.TMSResponse;
import com.cyvenia.mintegrate.core.utils.GlobalSettings;
import com.cyvenia.mintegrate.sdk.deserializers.TmsResponseDeserializer;
import com.cyvenia.mintegrate.sdk.dto.ErrorHolder;
import com.cyvenia.mintegrate.sdk.utils.AppLog;
import com.cyvenia.mintegrate.sdk.utils.DeviceInfoHelper;
import com.cyvenia.mintegrate.sdk.utils.ErrorFactory;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit.converter.GsonConverter;
import retrofit.mime.TypedString;

public class TmsUpgradeRequest extends ApiRequest {
    private static final String TAG = "com.cyvenia.mintegrate.sdk.validations.J";
    private MIURAGetDeviceInfoResponse deviceInfo;

    public interface TmsUpgradeListener {
        public void onSuccess(TMSResponse response, boolean isTMSUpgradeRequired);
        public void onError(ErrorHolder errorHolder);
    }

    /**
     * Constructor builds endpoint for this request
     */
    public TmsUpgradeRequest(MIURAGetDeviceInfoResponse deviceInfo) {
        super(GlobalSettings.getRegion(), "/terminal_services/v1/upgrade");
        setEndpoint("/terminal_services/v2/upgrade");
        this.deviceInfo = deviceInfo;
        attemptCount = 0;
        // Registering TmsResponseDeserializer means replies are parsed into TMSResponse through it
        // rather than by default Gson field mapping.
        final Gson gson = new GsonBuilder()
                .registerTypeAdapter(TMSResponse.class,new TmsResponseDeserializer())
                .create();
        this.converter = new GsonConverter(gson);
    }

    /**
     * Set to 0 in the constructor and by TmsUpgradeCallback.handleResponse, and raised once per
     * send.
     */
    int attemptCount;
    public void execute(final TmsUpgradeListener tmsUpgradeListener) {
        if (GlobalSettings.isInitialised()) initialised = true;
        prepare();
        RetrofitServices.TmsPostService api = getRestAdapter().create(RetrofitServices.TmsPostService.class);
        JSONObject deviceTypeJSON = new JSONObject();
        JSONObject dataJsonObject = new JSONObject();
        try {
            deviceTypeJSON.put("type", "PED");
            deviceTypeJSON.put("version", "1.0.0");
            deviceTypeJSON.put("vendor", "MIURA");
            deviceTypeJSON.put("model", GlobalSettings.getDeviceModel());
            deviceTypeJSON.put("serialNumber", DeviceInfoHelper.formatSerialNumber(deviceInfo.getDeviceSerialNumber()));
            deviceTypeJSON.put("battery", deviceInfo.getBatteryLevel());
            final String ksn = deviceInfo.getDeviceKSN();
            // A null or empty KSN is sent as a single space, so the ksn key is always present in
            // deviceDetails.
            if (ksn != null && !ksn.isEmpty()) {
                deviceTypeJSON.put("ksn",deviceInfo.getDeviceKSN());
            } else {
                deviceTypeJSON.put("ksn"," ");
            }

            final JSONArray dataJSONArray = new JSONArray();
            for(MIURAGetDeviceInfoResponse.ConfigFile configFile: deviceInfo.getConfigFileArray()) {
                final JSONObject data = new JSONObject();
                final String fileName = configFile.getValue();
                // Matching ignores case and order matters: the OS test runs first, so any name
                // containing "os" is OS even if it also contains "mpi". For example, "mpi-os.img"
                // is OS, "mpi.img" is MPI and "mpi.cfg" is CFG.
                if (fileName.toLowerCase().contains("os")) {
                    data.put("fileType", "OS");
                } else if (fileName.toLowerCase().contains("mpi") && !fileName.toLowerCase().contains(".cfg")) {
                    data.put("fileType", "MPI");
                } else {
                    data.put("fileType", "CFG");
                }
                data.put("fileName", fileName);
                data.put("fileVersion", configFile.getKey());
                dataJSONArray.put(data);
            }

            dataJsonObject.put("deviceDetails", deviceTypeJSON);
            dataJsonObject.put("data", dataJSONArray);
        } catch(Exception e) {
            AppLog.logDebug(TAG, "Exception caught on fetching TMS files " +e.getMessage());
            if (tmsUpgradeListener != null) {
                tmsUpgradeListener.onError(ErrorFactory.createErrorHolder("",0, 70004));}
            return;
        }
        TypedString data = new TypedString(dataJsonObject.toString());
        attemptCount++;
        // replaceFirst drops the first slash, so if getEndpoint() returns
        // "/terminal_services/v2/upgrade" the service gets "terminal_services/v2/upgrade" as a
        // relative path.
        api.postToPath(getEndpoint().replaceFirst("/",""),data, new TmsUpgradeCallback(this,tmsUpgradeListener));
    }

}
