/*
 * Styles an ImageButton by handing it to the ImageView styler; because the button is an ImageView,
 * that styler's scale-type fallback becomes FIT_XY instead of FIT_CENTER for it.
 */
package com.rallavo.cssparserlib.style;

import android.content.Context;
import android.widget.ImageButton;

import java.util.Map;

class IMTCSSImageButtonStyleUtils {

    private Context context;
    private IMTCSSImageViewStyleUtils imageViewStyleUtils;

    private IMTCSSImageButtonStyleUtils( ) { }

    public IMTCSSImageButtonStyleUtils( Context context ) {
        this.context = context;
        this.imageViewStyleUtils = new IMTCSSImageViewStyleUtils( context );
    }

    public void applyStyle( ImageButton imageButton, String styleClass, Map<String, Map<String, String>> styleMap) {
        this.imageViewStyleUtils.applyStyle( imageButton, styleClass, styleMap );
    }
}
