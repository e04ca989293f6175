package com.cyvenia.mintegrate.sdk.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * Input checks and a manifest check for the update service.
 */
public class ValidationUtils {

    /**
     * Simple method to validate email address in a form.
     * @param email the text to check
     * @return true if the trimmed text is a non-empty, well-formed email address
     */
    public static boolean isValidEmail(String email) {

        // Length is checked before trimming, so whitespace-only input reaches the matcher and
        // fails there.
        boolean isValid = (email != null && email.length() > 0);

        if (isValid) {

            String editTextString = email.trim();
            isValid = android.util.Patterns.EMAIL_ADDRESS.matcher(editTextString).matches();

        } else {
            isValid = false;
        }

        return isValid;
    }

    /**
     * True only when the manifest declares AutoUpdateService so that it resolves for this package.
     */
    public static boolean isAutoUpdateServiceRegistered(Context context) {
        List<ResolveInfo> services = context.getPackageManager()
                .queryIntentServices(new Intent(context, AutoUpdateService.class), PackageManager.MATCH_DEFAULT_ONLY);
        return services.size() > 0;
    }
}
