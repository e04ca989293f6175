package com.cyvenia.mintegrate.core.responses;

import com.cyvenia.mintegrate.core.models.UserSetting;

import java.util.List;

/**
 * Not Parcelable; the pin and auth token are held as plain strings.
 */
@SuppressWarnings("unused")
public class LoginResponse extends BaseResponse {
    private String mUserID;
    private String mPin;
    private String mAuthToken;
    /**
     * The list passed to setUserSettings is stored as given, so later changes by the caller show
     * through getUserSettings.
     */
    private List<UserSetting> settings;
    
    /**
     * @return the userID
     */
    public String getUserID() {
        return mUserID;
    }
    
    /**
     * @param userID
     *            the userID to set
     */
    public void setUserID(String userID) {
        this.mUserID = userID;
    }
    
    /**
     * @return the pin
     */
    public String getPin() {
        return mPin;
    }
    
    /**
     * @param pin
     *            the pin to set
     */
    public void setPin(String pin) {
        this.mPin = pin;
    }
    
    /**
     * @return the authToken
     */
    public String getAuthToken() {
        return mAuthToken;
    }
    
    /**
     * @param authToken
     *            the authToken to set
     */
    public void setAuthToken(String authToken) {
        this.mAuthToken = authToken;
    }

    public void setUserSettings(List<UserSetting> userSettings) {
        settings = userSettings;
    }

    public List<UserSetting> getUserSettings() {
        return settings;
    }
}
