/*
 * Holds the upgrade call's result code, error message and file lists; only the map is created up
 * front.
 */
package com.cyvenia.mintegrate.core.responses;

import com.cyvenia.mintegrate.core.models.SettingValues;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reply of the terminal upgrade call: the files to install, grouped by file type.
 */
public class TMSResponse extends BaseResponse {
    private String responseCode;
    private String errorMessage;
    /**
     * Initialised to an empty map with no setter, so entries are added through getData.
     */
    private Map<String, List<SettingValues>> data = new HashMap<String, List<SettingValues>>();

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Returns the field itself, not a copy; changes made through it change this response.
     */
    public Map<String, List<SettingValues>> getData() {
        return data;
    }
}
