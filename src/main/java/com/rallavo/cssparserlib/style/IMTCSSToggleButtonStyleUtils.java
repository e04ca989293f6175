/*
 * Styles a ToggleButton by applying the generic view attributes and then an image state list built
 * from the "on-image-resource" and "off-image-resource" drawables. The two lookup methods resolve
 * drawable names in the app's package. They return null when the class, the key or the resource is
 * missing. The state-list method puts the checked image first and the fallback image second. The
 * "text-overlap-mode" value decides where the list goes: "true" sets it as the background behind
 * the text, any other value makes it the button drawable, and without the key it is not set at
 * all.
 */
package com.rallavo.cssparserlib.style;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.Log;
import android.widget.ToggleButton;

import java.util.Map;

class IMTCSSToggleButtonStyleUtils
{
    private Context context;
    private IMTCSSViewStyleUtils viewStyleUtils;

    private IMTCSSToggleButtonStyleUtils() {}

    public IMTCSSToggleButtonStyleUtils(Context context)
    {
        this.context = context;
        viewStyleUtils = new IMTCSSViewStyleUtils(context);
    }

    /**
     * Returns the "on-image-resource" drawable, or null when the class or key is missing. An
     * unknown name gives resource ID 0, getDrawable then throws NotFoundException, and this method
     * logs it and returns null.
     */
    public Drawable onImageResourceForStyleClass(String styleClass, Map<String, Map<String, String>> styleDefinition)
    {
        if (!styleDefinition.containsKey(styleClass))
            return null;
        Map<String, String> styleAttributes = styleDefinition.get(styleClass);
        try {
            if (styleAttributes.containsKey("on-image-resource")) {
                String strImageName = styleAttributes.get("on-image-resource");
                int imageResourceID = this.context.getResources().getIdentifier(strImageName, "drawable", this.context.getPackageName());
                if (Build.VERSION.SDK_INT >= 21)
                    return this.context.getResources().getDrawable(imageResourceID, null);
                else
                    return this.context.getResources().getDrawable(imageResourceID);
            }
            return null;
        } catch (Resources.NotFoundException e){
            Log.e("<<" + IMTCSSStyleUtils.class.getSimpleName() + ">>", Log.getStackTraceString(e));
            return null;
        }
    }

    /**
     * Works the same way for "off-image-resource".
     */
    public Drawable offImageResourceForStyleClass(String styleClass, Map<String, Map<String, String>> styleDefinition)
    {
        if (!styleDefinition.containsKey(styleClass))
            return null;
        Map<String, String> styleAttributes = styleDefinition.get(styleClass);
        try {
            if (styleAttributes.containsKey("off-image-resource")) {
                String strImageName = styleAttributes.get("off-image-resource");
                int imageResourceID = this.context.getResources().getIdentifier(strImageName, "drawable", this.context.getPackageName());
                if (Build.VERSION.SDK_INT >= 21)
                    return this.context.getResources().getDrawable(imageResourceID, null);
                else
                    return this.context.getResources().getDrawable(imageResourceID);
            }
            return null;
        } catch (Resources.NotFoundException e){
            Log.e("<<" + IMTCSSStyleUtils.class.getSimpleName() + ">>", Log.getStackTraceString(e));
            return null;
        }
    }

    public void applyStyleForStateListImageResourceSourceAttributes(ToggleButton objToggleButton, String styleClass, Map<String, Map<String, String>> styleDefinition)
    {
        if (!styleDefinition.containsKey(styleClass))
            return;
        Map<String, String> styleAttributes = styleDefinition.get(styleClass);
        Drawable onDrawable = onImageResourceForStyleClass(styleClass, styleDefinition);
        Drawable offDrawable = offImageResourceForStyleClass(styleClass, styleDefinition);
        StateListDrawable stateListDrawable = new StateListDrawable();
        if (onDrawable != null && styleAttributes.containsKey("on-image-resource")) {
            // The checked entry goes first because StateListDrawable uses the first match, and the
            // empty state set that follows matches every state.
            stateListDrawable.addState(new int[]{android.R.attr.state_checked},  onDrawable);
        }
        if (offDrawable != null && styleAttributes.containsKey("off-image-resource")) {
            stateListDrawable.addState(new int[]{},  offDrawable);
        }
        try {
            if (styleAttributes.containsKey("text-overlap-mode")) {
                if (Boolean.parseBoolean(styleAttributes.get("text-overlap-mode"))) {
                    // The list is set only if at least one image resolved, so an empty list never
                    // replaces the existing background.
                    if (onDrawable != null || offDrawable != null) {
                        // setBackground exists only from API 16; older devices use
                        // setBackgroundDrawable.
                        if (Build.VERSION.SDK_INT >= 16)
                            objToggleButton.setBackground(stateListDrawable);
                        else
                            objToggleButton.setBackgroundDrawable(stateListDrawable);
                    }
                }
                else {
                    if (onDrawable != null || offDrawable != null) {
                        objToggleButton.setButtonDrawable(stateListDrawable);
                    }
                }
            }
        } catch (IllegalArgumentException e){
            Log.e("<<" + IMTCSSStyleUtils.class.getSimpleName() + ">>", Log.getStackTraceString(e));
            // If the branch above throws IllegalArgumentException, the method falls back to the
            // button drawable, under the same rule that at least one image must have resolved.
            if (onDrawable != null || offDrawable != null) {
                objToggleButton.setButtonDrawable(stateListDrawable);
            }
        }
    }

    public void applyStyle(ToggleButton objToggleButton, String styleClass, Map<String, Map<String, String>> styleDefinition)
    {
        // The view attributes are applied first. When "text-overlap-mode" is true, the image list
        // set afterwards replaces any background the view helper applied.
        viewStyleUtils.applyStyle(objToggleButton, styleClass, styleDefinition);
        applyStyleForStateListImageResourceSourceAttributes(objToggleButton, styleClass, styleDefinition);
    }
}
