package com.cyvenia.mintegrate.sdk.constants;

/**
 * Status code and message reported while the application is in background.
 */
public class AppStatusCodes {

    /**
     * Both constants are plain compile-time values, so any change takes effect only after
     * dependent code is recompiled.
     */
    public static final String BACKGROUND_MESSAGE = "Application is in background" ;
    public static final int BACKGROUND_CODE = 90000;

}
