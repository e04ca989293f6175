/*
 * Styles a CheckBox from one style class: general view styling is delegated first, then
 * on-image-resource and off-image-resource name the drawables that become the checked and
 * unchecked button images. Each resource name is resolved at run time as a drawable in the
 * context's package, and a lookup returns null when the class, the property or the resource is
 * missing. applyStyle is the entry point and fixes the order of the two steps.
 */
package com.rallavo.cssparserlib.style;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.Log;
import android.widget.CheckBox;

import java.util.Map;

class IMTCSSCheckBoxStyleUtils {


    /**
     * Resolves drawable names against this context's resources and package.
     */
    private Context context;
    private IMTCSSViewStyleUtils viewStyleUtils;

    private IMTCSSCheckBoxStyleUtils( ) { }

    public IMTCSSCheckBoxStyleUtils( Context context ) {
        this.context = context;
        viewStyleUtils = new IMTCSSViewStyleUtils( context );
    }

    /**
     * Returns the checked-state drawable, or null if the class or property is absent or the name
     * resolves to no drawable, in which case the error is logged.
     */
    public Drawable onImageResourceForStyleClass( String styleClass, Map<String, Map<String, String>> styleMap ) {
        if( !styleMap.containsKey( styleClass ) ) {
            return( null );
        }

        Drawable onImageDrawable = null;
        Map<String, String> properties = styleMap.get( styleClass );
        try {
            if( properties.containsKey( "on-image-resource" ) ) {
                String resourceName = properties.get( "on-image-resource" );
                // getIdentifier returns 0 for an unknown name, and getDrawable then throws
                // Resources.NotFoundException, which the catch turns into null.
                int resId = context.getResources().getIdentifier(resourceName, "drawable", context.getPackageName());
                // The two-argument getDrawable with a null theme is used from API 21; earlier
                // versions only have the one-argument form.
                if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {
                    onImageDrawable = context.getResources().getDrawable(resId, null);
                }else{
                    onImageDrawable = context.getResources().getDrawable(resId);
                }
            }
        }catch( Resources.NotFoundException exception ){
            Log.e("<<"+ IMTCSSStyleUtils.class.getSimpleName()+">>", Log.getStackTraceString(exception));
            return( null );
        }

        return( onImageDrawable );
    }

    /**
     * Same lookup as the checked image, but for off-image-resource, giving the unchecked image.
     */
    public Drawable offImageResourceForStyleClass( String styleClass, Map<String, Map<String, String>> styleMap ) {
        if( !styleMap.containsKey( styleClass ) ) {
            return( null );
        }

        Drawable offImageDrawable = null;
        Map<String, String> properties = styleMap.get( styleClass );
        try {
            if( properties.containsKey( "off-image-resource" ) ) {
                String resourceName = properties.get( "off-image-resource" );
                int resId = context.getResources().getIdentifier(resourceName, "drawable", context.getPackageName());
                if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {
                    offImageDrawable = context.getResources().getDrawable(resId, null);
                }else{
                    offImageDrawable = context.getResources().getDrawable(resId);
                }
            }
        }catch( Resources.NotFoundException exception ){
            Log.e("<<"+ IMTCSSStyleUtils.class.getSimpleName()+">>", Log.getStackTraceString(exception));
            return( null );
        }

        return( offImageDrawable );
    }

    /**
     * StateListDrawable uses the first entry whose states match, so the checked entry goes first
     * and the empty-state entry added after it covers every other state. The drawable is set
     * whenever the class exists, so a class with neither property gets an empty state list.
     */
    public void applyStyleForStateListImageResourceSourceAttributes( CheckBox checkBox, String styleClass, Map<String, Map<String, String>> styleMap ) {

        if( !styleMap.containsKey( styleClass ) ) {
            return;
        }

        Map<String, String> properties = styleMap.get( styleClass );
        Drawable onImageDrawable = onImageResourceForStyleClass(styleClass, styleMap);
        Drawable offImageDrawable = offImageResourceForStyleClass(styleClass, styleMap);
        StateListDrawable stateListDrawable = new StateListDrawable();
        if( onImageDrawable != null ) {
            if ( properties.containsKey("on-image-resource") ) {
                stateListDrawable.addState(new int[]{android.R.attr.state_checked}, onImageDrawable);
            }
        }

        if( offImageDrawable != null ) {
            if ( properties.containsKey("off-image-resource") ) {
                stateListDrawable.addState(new int[]{}, offImageDrawable);
            }
        }

        checkBox.setButtonDrawable(stateListDrawable);


    }

    public void applyStyle( CheckBox checkBox, String styleClass, Map<String, Map<String, String>> styleMap ) {

        this.viewStyleUtils.applyStyle( checkBox, styleClass, styleMap );

        this.applyStyleForStateListImageResourceSourceAttributes(checkBox, styleClass, styleMap);
    }


}
