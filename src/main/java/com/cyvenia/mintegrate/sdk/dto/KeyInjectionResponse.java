/*
 * Key injection reply: result code, error message and the key file sets the reader loads.
 */
package com.cyvenia.mintegrate.sdk.dto;

import java.util.ArrayList;
import java.util.List;

public class KeyInjectionResponse {
    private String responseCode;
    private String errorMessage;
    /**
     * No initialiser, so it stays null until setLoadFiles runs.
     */
    private ArrayList<KeyLoadFiles> loadFiles;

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
     * Gives back the stored list itself, not a copy.
     */
    public List<KeyLoadFiles> getLoadFiles() {
        return loadFiles;
    }

    public void setLoadFiles(ArrayList<KeyLoadFiles> loadFiles) {
        this.loadFiles = loadFiles;
    }
}
