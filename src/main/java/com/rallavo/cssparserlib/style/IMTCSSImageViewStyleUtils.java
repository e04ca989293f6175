/*
 * Styles an ImageView from one style class in the parsed style map. applyStyle first passes the
 * view to a general view styler's image step, then sets the scale type and builds a
 * StateListDrawable from up to three drawable names: image-resource, pressed-image-resource and
 * focused-image-resource. Each name is resolved at run time as a drawable in the context's
 * package, and a lookup yields null when the class, the property or the resource is missing. A
 * class with none of the three drawables leaves the current image in place.
 */
package com.rallavo.cssparserlib.style;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.Log;
import android.widget.ImageButton;
import android.widget.ImageView;

import java.util.Map;

class IMTCSSImageViewStyleUtils {


    /**
     * Resolves drawable names against this context's resources and package.
     */
    private Context context;
    private IMTCSSViewStyleUtils viewStyleUtils;

    private IMTCSSImageViewStyleUtils( ) { }

    public IMTCSSImageViewStyleUtils( Context context ) {
        this.context = context;
        viewStyleUtils = new IMTCSSViewStyleUtils( context );
    }

    /**
     * Returns the drawable named by image-resource, used for states without their own image; null
     * if the class or property is absent or the name resolves to nothing, with the error logged.
     */
    public Drawable defaultImageResourceForStyleClass( String styleClass, Map<String, Map<String, String>> styleMap ) {
        if( !styleMap.containsKey( styleClass ) ) {
            return( null );
        }

        Drawable defaultImageDrawable = null;
        Map<String, String> properties = styleMap.get( styleClass );
        try {
            if( properties.containsKey( "image-resource" ) ) {
                String resourceName = properties.get( "image-resource" );
                // An unknown name gives id 0, for which getDrawable throws
                // Resources.NotFoundException, caught below.
                int resId = context.getResources().getIdentifier(resourceName, "drawable", context.getPackageName());
                // From API 21 the theme-aware overload is used with a null theme; older versions
                // have only the single-argument form.
                if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {
                    defaultImageDrawable = context.getResources().getDrawable(resId, null);
                }else{
                    defaultImageDrawable = context.getResources().getDrawable(resId);
                }
            }
        }catch( Resources.NotFoundException exception ){
            Log.e("<<"+ IMTCSSStyleUtils.class.getSimpleName()+">>", Log.getStackTraceString(exception));
            return( null );
        }

        return( defaultImageDrawable );
    }

    /**
     * Same lookup, for pressed-image-resource.
     */
    public Drawable pressedImageResourceForStyleClass( String styleClass, Map<String, Map<String, String>> styleMap ) {
        if( !styleMap.containsKey( styleClass ) ) {
            return( null );
        }

        Drawable pressedImageDrawable = null;
        Map<String, String> properties = styleMap.get( styleClass );
        try {
            if( properties.containsKey( "pressed-image-resource" ) ) {
                String resourceName = properties.get( "pressed-image-resource" );
                int resId = context.getResources().getIdentifier(resourceName, "drawable", context.getPackageName());
                if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {
                    pressedImageDrawable = context.getResources().getDrawable(resId, null);
                }else{
                    pressedImageDrawable = context.getResources().getDrawable(resId);
                }
            }
        }catch( Resources.NotFoundException exception ){
            Log.e("<<"+ IMTCSSStyleUtils.class.getSimpleName()+">>", Log.getStackTraceString(exception));
            return( null );
        }

        return( pressedImageDrawable );
    }

    /**
     * Same lookup, for focused-image-resource.
     */
    public Drawable focusedImageResourceForStyleClass( String styleClass, Map<String, Map<String, String>> styleMap ) {
        if( !styleMap.containsKey( styleClass ) ) {
            return( null );
        }

        Drawable focusedImageDrawable = null;
        Map<String, String> properties = styleMap.get( styleClass );
        try {
            if( properties.containsKey( "focused-image-resource" ) ) {
                String resourceName = properties.get( "focused-image-resource" );
                int resId = context.getResources().getIdentifier(resourceName, "drawable", context.getPackageName());
                if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {
                    focusedImageDrawable = context.getResources().getDrawable(resId, null);
                }else{
                    focusedImageDrawable = context.getResources().getDrawable(resId);
                }
            }
        }catch( Resources.NotFoundException exception ){
            Log.e("<<"+ IMTCSSStyleUtils.class.getSimpleName()+">>", Log.getStackTraceString(exception));
            return( null );
        }

        return( focusedImageDrawable );
    }

    /**
     * Sets the scale type and the image state list for the class, and does nothing if the class is
     * absent from the map.
     */
    public void applyStyleForStateListImageResourceSourceAttributes( ImageView imageView, String styleClass, Map<String, Map<String, String>> styleMap ) {

        if( !styleMap.containsKey( styleClass ) ) {
            return;
        }

        Map<String, String> properties = styleMap.get( styleClass );

        if( properties.containsKey("scale-type")  ) {
            String scaleType = properties.get("scale-type");
            // Fallback when the value matches none of the names below: FIT_CENTER, or FIT_XY for
            // an ImageButton.
            ImageView.ScaleType st = ImageView.ScaleType.FIT_CENTER;
            if( imageView instanceof ImageButton ) {
                st = ImageView.ScaleType.FIT_XY;
            }

            // Names match case-insensitively, so "Center_Crop" gives CENTER_CROP, while an unknown
            // value such as "stretch" keeps the fallback.
            if( scaleType.equalsIgnoreCase( "center" ) ) {
                st = ImageView.ScaleType.CENTER;
            }else if( scaleType.equalsIgnoreCase("center_crop")) {
                st = ImageView.ScaleType.CENTER_CROP;
            }else if( scaleType.equalsIgnoreCase( "center_inside")) {
                st = ImageView.ScaleType.CENTER_INSIDE;
            }else if( scaleType.equalsIgnoreCase( "fit_center")) {
                st = ImageView.ScaleType.FIT_CENTER;
            }else if( scaleType.equalsIgnoreCase( "fit_end")) {
                st = ImageView.ScaleType.FIT_END;
            }else if( scaleType.equalsIgnoreCase("fit_start")) {
                st = ImageView.ScaleType.FIT_START;
            }else if( scaleType.equalsIgnoreCase("fit_xy")) {
                st = ImageView.ScaleType.FIT_XY;
            }else if( scaleType.equalsIgnoreCase("matrix")) {
                st = ImageView.ScaleType.MATRIX;
            }
            imageView.setScaleType(st);
        }

        Drawable defaultImageDrawable = defaultImageResourceForStyleClass( styleClass, styleMap );
        Drawable pressedImageDrawable = pressedImageResourceForStyleClass( styleClass, styleMap );
        Drawable focusedImageDrawable = focusedImageResourceForStyleClass( styleClass, styleMap );

        // StateListDrawable returns the first entry whose states all match, so the pressed and
        // focused entries are added before the empty-state default, which matches any state; a
        // view both pressed and focused shows the pressed image.
        StateListDrawable stateListDrawable = new StateListDrawable();


        if( pressedImageDrawable != null ) {
            if ( properties.containsKey("pressed-image-resource") ) {
                stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedImageDrawable);
                // The view is made clickable so a touch can put it in the pressed state.
                imageView.setClickable( true );
            }
        }

        if( focusedImageDrawable != null ) {
            if ( properties.containsKey("focused-image-resource") ) {
                stateListDrawable.addState(new int[]{android.R.attr.state_focused}, focusedImageDrawable);
                // Focusable in touch mode lets a touch give the view focus, so the focused image
                // can be reached.
                imageView.setFocusableInTouchMode(true);
            }
        }

        // Unlike the other two entries this one is not gated on the property key, since the lookup
        // only returns non-null when the key is present.
        if( defaultImageDrawable != null ){
            stateListDrawable.addState(new int[]{}, defaultImageDrawable );
        }

        // Skipping the set when all three are null keeps the view's current image instead of an
        // empty state list.
        if( defaultImageDrawable != null || pressedImageDrawable != null || focusedImageDrawable != null ) {
            imageView.setImageDrawable(stateListDrawable);
        }

    }

    public void applyStyle( ImageView imageView, String styleClass, Map<String, Map<String, String>> styleMap ) {

        this.viewStyleUtils.applyStyleImage( imageView, styleClass, styleMap );

        this.applyStyleForStateListImageResourceSourceAttributes( imageView, styleClass, styleMap);
    }
}
