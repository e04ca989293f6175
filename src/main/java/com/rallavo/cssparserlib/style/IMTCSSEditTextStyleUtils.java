/*
 * Styles an EditText with the TextView styler and then, if asked, restores the platform's default
 * EditText background. applyStyle runs the two steps in that order so the restored background
 * replaces any background set by the first step.
 */
package com.rallavo.cssparserlib.style;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.widget.EditText;

import java.util.Map;

class IMTCSSEditTextStyleUtils {

    private Context context;
    private IMTCSSTextViewStyleUtils textViewStyleUtils;

    private IMTCSSEditTextStyleUtils( ) { }

    public IMTCSSEditTextStyleUtils( Context context ) {
        this.context = context;
        this.textViewStyleUtils = new IMTCSSTextViewStyleUtils( context );
    }

    /**
     * Acts only when use-native-background parses as true; Boolean.parseBoolean ignores case, so
     * "True" enables it while "yes" or "1" does not.
     */
    public void fixBackgroundDrawableIfNeeded(EditText editText, String styleClass, Map<String, Map<String, String>> styleMap) {

        if( !styleMap.containsKey( styleClass ) ) {
            return;
        }

        Map<String, String> properties = styleMap.get( styleClass );
        try {
            if( properties.containsKey( "use-native-background" ) &&  Boolean.parseBoolean( properties.get( "use-native-background" ) ) ) {
                // A new EditText built from the same context yields the default background
                // drawable for that context's theme.
                Drawable drawable = new EditText( context ).getBackground();
                // setBackground exists from API 16; older versions use setBackgroundDrawable.
                if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ) {
                    editText.setBackground( drawable );
                } else {
                    editText.setBackgroundDrawable( drawable );
                }
            }
        }catch( IllegalArgumentException exception ) {
            Log.e( "<<"+ IMTCSSStyleUtils.class.getSimpleName()+">>", Log.getStackTraceString(exception));
        }

    }

    public void applyStyle( EditText editText, String styleClass, Map<String, Map<String, String>> styleMap ) {
        this.textViewStyleUtils.applyStyle(editText, styleClass, styleMap);
        this.fixBackgroundDrawableIfNeeded(editText, styleClass, styleMap);
    }
}
