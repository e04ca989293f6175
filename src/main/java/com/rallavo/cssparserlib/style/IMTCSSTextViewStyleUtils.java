/*
 * Applies text-specific attributes from a style class to a TextView, on top of the generic view
 * styling. applyStyle runs the simple attributes, which first call the view helper's own
 * simple-attribute pass. It then asks the view helper for padding, margins and the state-list
 * background, in that order. Each color, size, font and caps attribute sits in its own try block,
 * so a bad value is logged and skipped while the remaining attributes still apply.
 */
package com.rallavo.cssparserlib.style;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import java.util.Map;

class IMTCSSTextViewStyleUtils
{
    private Context context;
    private IMTCSSViewStyleUtils viewStyleUtils;

    private IMTCSSTextViewStyleUtils() {}

    public IMTCSSTextViewStyleUtils(Context context)
    {
        this.context = context;
        viewStyleUtils = new IMTCSSViewStyleUtils(this.context);
    }

    public void applyStyleForSimpleAttributes(TextView objTextView, String styleClass, Map<String, Map<String, String>> styleDefinition)
    {
        // The view helper is called before the class check, so it receives the arguments even when
        // the class is absent.
        viewStyleUtils.applyStyleForSimpleAttributes(objTextView, styleClass, styleDefinition);
        if (!styleDefinition.containsKey(styleClass))
            return;
        Map<String, String> styleAttributes = styleDefinition.get(styleClass);

        try{
            if (styleAttributes.containsKey("highlight-color")) {
                // Color.parseColor accepts "#RRGGBB", "#AARRGGBB" or a small set of color names;
                // anything else throws IllegalArgumentException, which is logged here.
                objTextView.setHighlightColor(Color.parseColor(styleAttributes.get("highlight-color")));
            }
        } catch (IllegalArgumentException e){
            Log.e("<<" + IMTCSSStyleUtils.class.getSimpleName() + ">>", Log.getStackTraceString(e));
        }

        try{
            if (styleAttributes.containsKey("text-color")) {
                objTextView.setTextColor(Color.parseColor(styleAttributes.get("text-color")));
            }
        } catch (IllegalArgumentException e){
            Log.e("<<" + IMTCSSStyleUtils.class.getSimpleName() + ">>", Log.getStackTraceString(e));
        }

        try{
            if (styleAttributes.containsKey("hint-text-color")) {
                objTextView.setHintTextColor(Color.parseColor(styleAttributes.get("hint-text-color")));
            }
        } catch (IllegalArgumentException e){
            Log.e("<<" + IMTCSSStyleUtils.class.getSimpleName() + ">>", Log.getStackTraceString(e));
        }

        try{
            if (styleAttributes.containsKey("link-text-color")) {
                objTextView.setLinkTextColor(Color.parseColor(styleAttributes.get("link-text-color")));
            }
        } catch (IllegalArgumentException e){
            Log.e("<<" + IMTCSSStyleUtils.class.getSimpleName() + ">>", Log.getStackTraceString(e));
        }

        try {
            if (styleAttributes.containsKey("text-size")) {
                // The value must be a plain number and is read as scaled pixels, so "14" gives
                // 14sp. A value such as "14sp" throws NumberFormatException, which is logged, and
                // the size stays as it was.
                objTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.parseFloat(styleAttributes.get("text-size")));
            }
        } catch (NumberFormatException e) {
            Log.e("<<" + IMTCSSStyleUtils.class.getSimpleName() + ">>", Log.getStackTraceString(e));
        }

        try{
            if (styleAttributes.containsKey("font-name")) {
                String strImageName = styleAttributes.get("font-name");
                // The font is read from the assets "font/" folder, so "title.ttf" loads
                // "font/title.ttf". createFromAsset throws a RuntimeException when the asset can't
                // be loaded, which is why the catch is this broad.
                objTextView.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/" + strImageName));
            }
        } catch (RuntimeException e){
            Log.e("<<" + IMTCSSStyleUtils.class.getSimpleName() + ">>", Log.getStackTraceString(e));
        }

        // This must stay after font-name, because setTypeface(current, style) keeps the family
        // just set and changes only its style. The match ignores case, and any value other than
        // the three listed gives NORMAL, which removes bold and italic.
        if (styleAttributes.containsKey("type-face")) {
            int typeFace = Typeface.NORMAL;
            String strTypeFace = styleAttributes.get("type-face");
            if (strTypeFace.equalsIgnoreCase("bold")) {
                typeFace = Typeface.BOLD;
            } else if (strTypeFace.equalsIgnoreCase("italic")) {
                typeFace = Typeface.ITALIC;
            } else if (strTypeFace.equalsIgnoreCase("bold_italic")) {
                typeFace = Typeface.BOLD_ITALIC;
            }
            objTextView.setTypeface(objTextView.getTypeface(), typeFace);
        }

        try{
            if (styleAttributes.containsKey("textAllCaps")) {
                // Boolean.parseBoolean returns true only for "true" in any case, so any other
                // value, such as "yes", turns all caps off.
                if (Boolean.parseBoolean(styleAttributes.get("textAllCaps")))
                    objTextView.setAllCaps(true);
                else
                    objTextView.setAllCaps(false);
            }
        } catch (IllegalArgumentException e){
            Log.e("<<" + IMTCSSStyleUtils.class.getSimpleName() + ">>", Log.getStackTraceString(e));
        }

        // Tokens are matched as substrings and OR'ed together, so any separator works. For
        // example, "bottom|cenHor" gives BOTTOM | CENTER_HORIZONTAL. If no token matches, 0 is
        // passed to setGravity.
        if (styleAttributes.containsKey("gravity")) {
            int gravity = 0;
            String strGravity = styleAttributes.get("gravity");
            if (strGravity.contains("top"))
                gravity |= Gravity.TOP;
            if (strGravity.contains("bottom"))
                gravity |= Gravity.BOTTOM;
            if (strGravity.contains("left"))
                gravity |= Gravity.LEFT;
            if (strGravity.contains("right"))
                gravity |= Gravity.RIGHT;
            if (strGravity.contains("cenVer"))
                gravity |= Gravity.CENTER_VERTICAL;
            if (strGravity.contains("filVer"))
                gravity |= Gravity.FILL_VERTICAL;
            if (strGravity.contains("cenHor"))
                gravity |= Gravity.CENTER_HORIZONTAL;
            if (strGravity.contains("filHor"))
                gravity |= Gravity.FILL_HORIZONTAL;
            if (strGravity.contains("center"))
                gravity |= Gravity.CENTER;
            if (strGravity.contains("fill"))
                gravity |= Gravity.FILL;
            if (strGravity.contains("cliVer"))
                gravity |= Gravity.CLIP_VERTICAL;
            if (strGravity.contains("cliHor"))
                gravity |= Gravity.CLIP_HORIZONTAL;
            if (strGravity.contains("start"))
                gravity |= Gravity.START;
            if (strGravity.contains("end"))
                gravity |= Gravity.END;
            objTextView.setGravity(gravity);
        }
    }

    public void applyStyle(TextView objTextView, String styleClass, Map<String, Map<String, String>> styleDefinition)
    {
        // The text attributes go first, then the view helper's padding, margins and state-list
        // background.
        applyStyleForSimpleAttributes(objTextView, styleClass, styleDefinition);
        viewStyleUtils.applyStyleForPaddingAttributes(objTextView, styleClass, styleDefinition);
        viewStyleUtils.applyStyleForMarginAttributes(objTextView, styleClass, styleDefinition);
        viewStyleUtils.applyStyleForStateListBackgroundColorAttributes(objTextView, styleClass, styleDefinition);
    }
}
