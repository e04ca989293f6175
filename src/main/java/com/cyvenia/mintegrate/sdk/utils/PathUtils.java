/*
 * Builds a path to a named file inside the app's private "MUIRA" directory, which getDir creates
 * when it is absent.
 */
package com.cyvenia.mintegrate.sdk.utils;

import android.content.Context;

import java.io.File;

public class PathUtils {

    public static String getPrivateFilePath(Context context, String filename) {
        File dir = context.getDir("MUIRA", Context.MODE_PRIVATE);
        dir.mkdir();
        return dir.getPath() + "/" + filename;
    }

}
