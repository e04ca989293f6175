package com.cyvenia.mintegrate.sdk.utils;

import com.cyvenia.mintegrate.chipandpin.driver.response.MIURAGetDeviceInfoResponse;

import java.util.ArrayList;
import java.util.ListIterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This helper ensure the compatible with card reader by checking its firmware
 */
public class DeviceInfoHelper {
    /**
     * This function formats the input Serial number
     * @param s the raw serial number
     * @return the serial number padded to at least nine digits with a dash after the third character
     */
    public static String formatSerialNumber(String s) {

        // Serials of eight characters or fewer gain one leading zero, so "12345678" becomes
        // "012-345678"; a string shorter than three characters throws on the dash insert.
        StringBuilder str = new StringBuilder(s);
        if(s.length() <= 8)
            str.insert(0, '0');

        str.insert(3, '-');
        return str.toString();
    }

    /**Returns true if the reader's firmware (test or live) matches the requested mode*/
    public static boolean isCompatibleReader(MIURAGetDeviceInfoResponse response, boolean liveMode) {
        boolean incompatible = false;
        String mip = "";
        String os = "";

        // Make sure the correct card reader is connected (either test or live version)
        ArrayList<MIURAGetDeviceInfoResponse.ConfigFile> files = response.getConfigFileArray();
        ListIterator<MIURAGetDeviceInfoResponse.ConfigFile> it = files.listIterator();
        while(it.hasNext()){
            MIURAGetDeviceInfoResponse.ConfigFile p = it.next();
            // A value containing "mpi" is tested first, so a name holding both "mpi" and "os"
            // counts as the mpi file.
            if(p.getValue().toLowerCase().contains("mpi")) {
                mip = p.getValue().toLowerCase();
            }
            else if(p.getValue().toLowerCase().contains("os")){
                os = p.getValue().toLowerCase();
            }

            // Stops at the first pair found; later matching files are ignored.
            if(mip.isEmpty() == false && os.isEmpty() == false)
                break;
        }

        // A reader counts as test firmware if either file name contains "test"; with no matching
        // files it counts as live.
        if(mip.contains("test") || os.contains("test")) {
            incompatible = liveMode;
        }
        else {
            incompatible = !liveMode;
        }

        return !incompatible;
    }

    /**
     * Replaces the entry of the given serial number in the device info list with a new one
     * holding the signature and the current time.
     * @throws JSONException
     */
    public static JSONArray updateDeviceInfoList(final JSONArray inArray, int signature, String serialNumber) throws JSONException {

        JSONArray newArray = null;
        if (inArray != null) {
            for (int i = 0; i < inArray.length(); i++) {
                JSONObject jsonObj = inArray.getJSONObject(i);
                // Entries without a serial number are dropped from the result.
                if (jsonObj.has("serialnumber")) {
                    String serial = jsonObj.getString("serialnumber");
                    if (serial.equals(serialNumber) == false) {
                        if (newArray == null)
                            newArray = new JSONArray();

                        // Order of the other entries is kept, and the new entry is always appended
                        // last.
                        newArray.put(inArray.getJSONObject(i));
                    }
                }
            }
        }

        JSONObject jsonObj = new JSONObject();
        jsonObj.put("serialnumber", serialNumber);
        // The date is stored as a number but read back through getString and Long.valueOf in
        // needsUpdateCheck.
        jsonObj.put("date", System.currentTimeMillis());
        jsonObj.put("signature", String.valueOf(signature));

        if (newArray == null)
            newArray = new JSONArray();

        newArray.put(jsonObj);

        return newArray;
    }


}
