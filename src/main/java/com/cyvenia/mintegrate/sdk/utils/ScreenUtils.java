/*
 * Sets or clears the window flag that keeps an activity's display on. allowScreenOff clears the
 * same flag that keepScreenOn adds, so the screen can sleep again.
 */
package com.cyvenia.mintegrate.sdk.utils;

import android.app.Activity;
import android.view.WindowManager;

public class ScreenUtils {

    public static void keepScreenOn(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public static void allowScreenOff(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

}
