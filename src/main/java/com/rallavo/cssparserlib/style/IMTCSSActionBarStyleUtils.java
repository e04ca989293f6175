/*
 * Styles an AppCompat activity's system bars from one style class in a parsed style map, where
 * each class maps property names to raw CSS value strings. applyStyle reads up to three
 * properties, status-bar-color, background-color and text-color, and parses each with
 * Color.parseColor inside its own try block, so a bad value is logged and only that property is
 * skipped. A style class missing from the map leaves the activity untouched.
 */
package com.rallavo.cssparserlib.style;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import java.util.Map;

class IMTCSSActionBarStyleUtils {

    /**
     * Supplies the resources and package name used to look up the toolbar view by its resource
     * name.
     */
    private Context context;

    /**
     * Private so that instances can only be made with a Context.
     */
    private IMTCSSActionBarStyleUtils( ) { }

    public IMTCSSActionBarStyleUtils ( Context context ) {
        this.context = context;
    }

    public void applyStyle( AppCompatActivity activity, String styleClass, Map<String, Map<String, String>> styleMap  ) {

        ActionBar actionBar = activity.getSupportActionBar();
        if( !styleMap.containsKey( styleClass ) ) {
            return;
        }
        Map<String, String> properties = styleMap.get( styleClass );
        try {
            // setStatusBarColor exists only from API 21, so older devices ignore status-bar-color.
            if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {
                if( properties.containsKey( "status-bar-color" ) ) {
                    String colorString = properties.get("status-bar-color");
                    Window window = activity.getWindow();
                    // The window must draw the system bar backgrounds for the status bar colour to
                    // show.
                    window.addFlags( WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS );
                    window.setStatusBarColor(Color.parseColor(colorString));
                }
            }
        }catch( IllegalArgumentException exception ) {
            Log.e( "<<"+ IMTCSSStyleUtils.class.getSimpleName()+">>", Log.getStackTraceString(exception));
        }

        try {
            if( properties.containsKey("background-color") ) {
                String colorString = properties.get("background-color");
                if( actionBar != null ) {
                    actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(colorString)));
                }
            }
        }catch( IllegalArgumentException exception ) {
            Log.e( "<<"+ IMTCSSStyleUtils.class.getSimpleName()+">>", Log.getStackTraceString(exception));
        }

        try {
            if( properties.containsKey("text-color") ) {
                String colorString = properties.get("text-color");
                // Resolves the id named action_bar in the context's own package at run time and
                // casts the view found there to a support Toolbar.
                Toolbar bar = (Toolbar)activity.findViewById(context.getResources().getIdentifier("action_bar", "id", context.getPackageName()));
                if( bar != null ) {
                    bar.setTitleTextColor(Color.parseColor(colorString));
                }
            }
        }catch( IllegalArgumentException | Resources.NotFoundException exception ) {
            Log.e( "<<"+ IMTCSSStyleUtils.class.getSimpleName()+">>", Log.getStackTraceString(exception));
        }
    }
}
