/*
 * Styles a radio button from a map that links each style class name to its own map of attribute
 * names and string values. applyStyle passes the button to the shared view helper first and then
 * tints the button with the "color-selected" color. The on and off image lookups resolve drawables
 * by name, and the state-list method combines them into one checked/unchecked drawable for the
 * button. Every method does nothing, or returns null, when the style class is absent. A drawable
 * that can't be found or a color that can't be parsed is logged under the facade's class name and
 * is not rethrown.
 */
package com.rallavo.cssparserlib.style;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.Log;
import android.widget.RadioButton;

import java.util.Map;

class IMTCSSRadioButtonStyleUtils
{
    private Context context;
    /**
     * This class builds its own view helper from the same context, and that helper handles the
     * generic View attributes.
     */
    private IMTCSSViewStyleUtils viewStyleUtils;

    private IMTCSSRadioButtonStyleUtils() {}

    public IMTCSSRadioButtonStyleUtils(Context context)
    {
        this.context = context;
        viewStyleUtils = new IMTCSSViewStyleUtils(context);
    }

    /**
     * Resolves the "on-image-resource" value as a drawable name in the app's own package.
     * getIdentifier yields 0 for an unknown name, so getDrawable then throws NotFoundException,
     * which is caught and turned into null; a missing key also gives null.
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
                // API 21 and later take a theme argument; null means no theme is applied to the
                // drawable.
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
     * Works the same way as the on lookup, but reads "off-image-resource"; it returns null for a
     * missing class, a missing key or an unknown name.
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

    public void applyStyleForStateListImageResourceSourceAttributes(RadioButton objRadioButton, String styleClass, Map<String, Map<String, String>> styleDefinition)
    {
        if (!styleDefinition.containsKey(styleClass))
            return;
        Map<String, String> styleAttributes = styleDefinition.get(styleClass);
        Drawable onDrawable = onImageResourceForStyleClass(styleClass, styleDefinition);
        Drawable offDrawable = offImageResourceForStyleClass(styleClass, styleDefinition);
        // A StateListDrawable uses the first entry whose states match. The checked entry must
        // therefore go in before the empty state set, which matches every state; added the other
        // way round, the checked image would never show.
        StateListDrawable stateListDrawable = new StateListDrawable();
        if (onDrawable != null && styleAttributes.containsKey("on-image-resource")) {
            stateListDrawable.addState(new int[]{android.R.attr.state_checked},  onDrawable);
        }
        if (offDrawable != null && styleAttributes.containsKey("off-image-resource")) {
            stateListDrawable.addState(new int[]{},  offDrawable);
        }
        // If neither image resolves, the empty list is still set and replaces the button's current
        // image.
        objRadioButton.setButtonDrawable(stateListDrawable);
    }

    public void applyColorSelected(RadioButton objRadioButton, String styleClass, Map<String, Map<String, String>> styleDefinition)
    {
        if (!styleDefinition.containsKey(styleClass))
            return;
        Map<String, String> styleAttributes = styleDefinition.get(styleClass);
        try {
            // Button tint only exists from API 21, so on older devices this attribute is ignored.
            // ColorStateList.valueOf gives one color for every state, so a value such as "#FF0000"
            // tints the checked and the unchecked button alike.
            if (Build.VERSION.SDK_INT >= 21 && styleAttributes.containsKey("color-selected")) {
                objRadioButton.setButtonTintList(ColorStateList.valueOf(Color.parseColor(styleAttributes.get("color-selected"))));
            }
        } catch (IllegalArgumentException e){
            Log.e("<<" + IMTCSSStyleUtils.class.getSimpleName() + ">>", Log.getStackTraceString(e));
        }
    }

    public void applyStyle(RadioButton objRadioButton, String styleClass, Map<String, Map<String, String>> styleDefinition)
    {
        // The generic view attributes are applied first and the tint after them.
        viewStyleUtils.applyStyle(objRadioButton, styleClass, styleDefinition);
        applyColorSelected(objRadioButton, styleClass, styleDefinition);
    }
}
