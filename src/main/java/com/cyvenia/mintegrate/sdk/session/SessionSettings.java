/*
 * Holds one session's auth token, device id and user settings list.
 */
package com.cyvenia.mintegrate.sdk.session;

import com.cyvenia.mintegrate.core.models.UserSetting;

import java.util.ArrayList;

public class SessionSettings {

    /**
     * Starts as an empty list, so getUserSettings is non-null until replaced, and it returns this
     * same list, so changes made through it change the session.
     */
    private ArrayList<UserSetting> userSettings = new ArrayList<UserSetting>();

    private String token;
    private String deviceId;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public ArrayList<UserSetting> getUserSettings() {
        return userSettings;
    }

    /**
     * Stores the given list itself, null included.
     */
    public void setUserSettings(ArrayList<UserSetting> userSettings){
        this.userSettings = userSettings;
    }
}
