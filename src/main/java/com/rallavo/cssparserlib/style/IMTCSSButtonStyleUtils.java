/*
 * Styles a Button by passing it unchanged to a TextView styler built from the same Context, so
 * buttons take exactly the properties that styler handles for their style class.
 */
package com.rallavo.cssparserlib.style;

import android.content.Context;
import android.widget.Button;

import java.util.Map;

class IMTCSSButtonStyleUtils {

    private Context context;
    private IMTCSSTextViewStyleUtils textViewStyleUtils;

    private IMTCSSButtonStyleUtils( ) { }

    public IMTCSSButtonStyleUtils( Context context ) {
        this.context = context;
        this.textViewStyleUtils = new IMTCSSTextViewStyleUtils( context );
    }

    public void applyStyle( Button button, String styleClass, Map<String, Map<String, String>> styleMap) {
        this.textViewStyleUtils.applyStyle(button, styleClass, styleMap);
    }
}
