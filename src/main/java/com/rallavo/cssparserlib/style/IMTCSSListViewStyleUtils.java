/*
 * Styles a ListView from one style class: general view attributes, padding and margins go through
 * a view styler, while this class adds the cache colour hint, divider colour and height, and a
 * selector built from per-state list item background colours. Each property is parsed in its own
 * try block, so an unparsable value is logged and only that property is skipped. applyStyle fixes
 * the order of the steps, ending with the selector.
 */
package com.rallavo.cssparserlib.style;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.Log;
import android.util.TypedValue;
import android.widget.ListView;

import java.util.Map;

class IMTCSSListViewStyleUtils {

    /**
     * Supplies the display metrics used to convert divider-height from dp to pixels.
     */
    private Context context;
    private IMTCSSViewStyleUtils viewStyleUtils;


    private IMTCSSListViewStyleUtils( ) { }

    public IMTCSSListViewStyleUtils ( Context context ) {
        this.context = context;
        viewStyleUtils = new IMTCSSViewStyleUtils( this.context );

    }

    /**
     * The view styler is called before the class-presence check, so it is reached even for a class
     * absent from the map; only the list-specific properties below require the class.
     */
    public void applyStyleForSimpleAttributes( ListView listView, String styleClass, Map<String, Map<String, String>> styleMap ) {

        this.viewStyleUtils.applyStyleForSimpleAttributes( listView, styleClass, styleMap );

        if( !styleMap.containsKey( styleClass ) ) {
            return;
        }

        Map<String, String> properties = styleMap.get( styleClass );

        try {
            if( properties.containsKey( "cache-color-hint" ) ) {
                // Color.parseColor accepts forms such as "#RRGGBB", "#AARRGGBB" or a colour name,
                // and throws IllegalArgumentException otherwise.
                listView.setCacheColorHint( Color.parseColor(properties.get("cache-color-hint" )));
            }
        }catch( IllegalArgumentException exception ){
            Log.e("<<"+ IMTCSSStyleUtils.class.getSimpleName()+">>", Log.getStackTraceString(exception));
        }

        try {
            if( properties.containsKey( "divider-color" ) ) {
                String dividerColor = properties.get( "divider-color");
                ColorDrawable dividerColorDrawable = new ColorDrawable( Color.parseColor( dividerColor ) );
                listView.setDivider( dividerColorDrawable );
            }
        }catch( IllegalArgumentException exception ){
            Log.e("<<"+ IMTCSSStyleUtils.class.getSimpleName()+">>", Log.getStackTraceString(exception));
        }


        try {
            if( properties.containsKey( "divider-height" ) ) {
                String dividerHeight = properties.get( "divider-height" );
                // The value is a whole number of dp converted to pixels and truncated; for example
                // "2" at density 2.0 gives 4 px and "1" at density 1.5 gives 1 px. A decimal such
                // as "1.5" fails Integer.parseInt and is logged.
                listView.setDividerHeight( (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, Integer.parseInt( dividerHeight ) , context.getResources().getDisplayMetrics()) );
            }
        }catch( NumberFormatException exception ){
            Log.e("<<"+ IMTCSSStyleUtils.class.getSimpleName()+">>", Log.getStackTraceString(exception));
        }
    }

    /**
     * Returns a solid-colour GradientDrawable for list-item-background-color, or null when the
     * class or property is absent. If the colour fails to parse, the error is logged and the
     * drawable is returned with no colour set.
     */
    public Drawable defaultBackgroundDrawableForStyleClass( String styleClass, Map<String, Map<String, String>> styleMap   ) {
        if( !styleMap.containsKey( styleClass ) ) {
            return null;
        }

        Map<String, String> properties = styleMap.get( styleClass );
        GradientDrawable gradientDrawable = new GradientDrawable();
        try {
            if ( properties.containsKey("list-item-background-color" ) ) {
                gradientDrawable.setColor(Color.parseColor(properties.get("list-item-background-color")));
            }else{
                gradientDrawable = null;
            }
        }catch( IllegalArgumentException exception ) {
            Log.e( "<<"+ IMTCSSStyleUtils.class.getSimpleName()+">>", Log.getStackTraceString(exception));
        }
        return gradientDrawable;
    }

    /**
     * Same as the default background, for pressed-list-item-background-color.
     */
    public Drawable pressedBackgroundDrawableForStyleClass( String styleClass, Map<String, Map<String, String>> styleMap   ){
        if( !styleMap.containsKey( styleClass ) ) {
            return null;
        }

        Map<String, String> properties = styleMap.get( styleClass );
        GradientDrawable gradientDrawable = new GradientDrawable();
        try {
            if ( properties.containsKey("pressed-list-item-background-color" ) ) {
                gradientDrawable.setColor(Color.parseColor(properties.get("pressed-list-item-background-color")));
            }else{
                gradientDrawable = null;
            }
        }catch( IllegalArgumentException exception ) {
            Log.e( "<<"+ IMTCSSStyleUtils.class.getSimpleName()+">>", Log.getStackTraceString(exception));
        }
        return gradientDrawable;
    }

    /**
     * Same as the default background, for focused-list-item-background-color.
     */
    public Drawable focusedBackgroundDrawableForStyleClass( String styleClass, Map<String, Map<String, String>> styleMap ){
        if( !styleMap.containsKey( styleClass ) ) {
            return null;
        }

        Map<String, String> properties = styleMap.get( styleClass );
        GradientDrawable gradientDrawable = new GradientDrawable();
        try {
            if ( properties.containsKey("focused-list-item-background-color" ) ) {
                gradientDrawable.setColor(Color.parseColor(properties.get("focused-list-item-background-color")));
            }else{
                gradientDrawable = null;
            }
        }catch( IllegalArgumentException exception ) {
            Log.e( "<<"+ IMTCSSStyleUtils.class.getSimpleName()+">>", Log.getStackTraceString(exception));
        }
        return gradientDrawable;
    }

    /**
     * Builds the list selector from the three state backgrounds, and does nothing if the class is
     * absent.
     */
    public void applyStyleForStateListBackgroundColorAttributes( ListView listView, String styleClass, Map<String, Map<String, String>> styleMap ) {
        if( !styleMap.containsKey( styleClass ) ) {
            return;
        }

        Map<String, String> properties = styleMap.get( styleClass );

        Drawable defaultDrawable =  this.defaultBackgroundDrawableForStyleClass( styleClass, styleMap );
        Drawable pressedDrawable =  this.pressedBackgroundDrawableForStyleClass( styleClass, styleMap );
        Drawable focusedDrawable =  this.focusedBackgroundDrawableForStyleClass( styleClass, styleMap );

        // Entries are matched in the order added, so the pressed and focused entries must precede
        // the empty-state default, which would otherwise match every state; a row both pressed and
        // focused takes the pressed colour.
        StateListDrawable stateListDrawable = new StateListDrawable();


        if( pressedDrawable != null ) {
            if ( properties.containsKey("pressed-list-item-background-color") ) {
                stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
            }
        }

        if( focusedDrawable != null ) {
            if ( properties.containsKey("focused-list-item-background-color") ) {
                stateListDrawable.addState(new int[]{android.R.attr.state_focused}, focusedDrawable);
            }
        }

        if( defaultDrawable != null ) {
            if ( properties.containsKey("list-item-background-color" ) ) {
                stateListDrawable.addState(new int[]{}, defaultDrawable );
            }
        }

        // The selector is replaced only if some state colour was given, leaving the list's
        // existing selector otherwise.
        if( defaultDrawable != null || pressedDrawable != null || focusedDrawable != null  ) {
            listView.setSelector(stateListDrawable);
        }
    }

    public void applyStyle( ListView listView, String styleClass, Map<String, Map<String, String>> styleMap ) {
        this.applyStyleForSimpleAttributes( listView, styleClass, styleMap );

        this.viewStyleUtils.applyStyleForPaddingAttributes( listView, styleClass, styleMap );
        this.viewStyleUtils.applyStyleForMarginAttributes( listView, styleClass, styleMap );

        this.applyStyleForStateListBackgroundColorAttributes( listView, styleClass, styleMap );
    }


}
