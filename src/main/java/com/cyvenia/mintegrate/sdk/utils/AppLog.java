/*
 * Creates one named java.util.logging Logger when the class loads, and offers static info and
 * debug calls that take a tag and text.
 */
package com.cyvenia.mintegrate.sdk.utils;

import java.util.logging.Logger;

public class AppLog {

    private static Logger logger;

    static {
        logger = Logger.getLogger("Mintegrate_chip_and_pin");
    }

    public static void logInfo(String tag, String text) {
    }

    public static void logDebug(String tag, String text) {
    }
}
