package com.zenmetec.eMenu.ui.custom;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

/**
 * Loads a typeface from the assets once and keeps it, since every text view asks for it again.
 */
public class TypeFaceProvider {

    /**
     * Keyed by asset path and never cleared. Two threads may both create the same typeface, and
     * the later put wins.
     */
    private static Hashtable<String, Typeface> sTypeFaces = new Hashtable<String, Typeface>();

    public static Typeface getTypeFace(Context context, String assetPath) {
        Typeface typeface = sTypeFaces.get(assetPath);
        if (typeface == null) {
            // Fails when the asset path does not exist.
            typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
            sTypeFaces.put(assetPath, typeface);
        }
        return typeface;
    }
}
