package com.cyvenia.mintegrate.sdk.utils;

/**
 * Reads the response code servers send as text; a missing or non-numeric code reads as 0.
 */
public class ResponseCodeUtils {

    public static int parseResponseCode(String responseCode) {
        if (responseCode == null) {
            return 0;
        }
        try {
            // Trims first, so " 200 " reads as 200; "20a" or a value past int range throws and
            // reads as 0.
            return Integer.parseInt(responseCode.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int toStatusCode(String responseCode) {
        return parseResponseCode(responseCode);
    }
}
