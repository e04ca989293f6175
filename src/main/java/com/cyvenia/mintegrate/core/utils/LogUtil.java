/*
 * Sends messages, prefixed with their tag, to a java.util.logging logger at WARNING level, but
 * only while the static enabled flag, false by default, is set.
 */
package com.cyvenia.mintegrate.core.utils;

import java.util.logging.Level;
import java.util.logging.Logger;

@SuppressWarnings("javadoc")
public class LogUtil {
    private static boolean enabled;
    private static Logger logger = Logger.getLogger("MintegrateSDK");

    public static void log(String tag, String msg){
        if (enabled) {
            logger.log(Level.WARNING, tag + " " + msg);
        }
    }
}
