/*
 * Acts as the public entry point: it routes a view and a style class to the helper for that widget
 * kind and passes along the map from class names to attribute maps. The constructor builds one
 * helper per widget kind, all sharing the same context. Each applyStyle overload forwards its
 * three arguments unchanged to a single helper. Java picks the overload at compile time from the
 * argument's declared type, and the most specific match wins. So a RadioButton reaches the radio
 * helper even though it is also a Button and a TextView, while the same object held in a View
 * variable gets only the generic view styling.
 */
package com.rallavo.cssparserlib.style;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.Map;

public class IMTCSSStyleUtils
{
    private Context context;
    private IMTCSSViewStyleUtils viewStyleUtils;
    private IMTCSSTextViewStyleUtils textViewStyleUtils;
    private IMTCSSImageViewStyleUtils imageViewStyleUtils;
    private IMTCSSButtonStyleUtils buttonStyleUtils;
    private IMTCSSImageButtonStyleUtils imageButtonStyleUtils;
    private IMTCSSEditTextStyleUtils editTextStyleUtils;
    private IMTCSSActionBarStyleUtils actionBarStyleUtils;
    private IMTCSSListViewStyleUtils listViewStyleUtils;
    private IMTCSSToggleButtonStyleUtils toggleButtonStyleUtils;
    private IMTCSSRadioButtonStyleUtils radioButtonStyleUtils;
    private IMTCSSCheckBoxStyleUtils checkBoxStyleUtils;

    /**
     * Only the context-taking constructor can be used, so every helper field is set before any
     * applyStyle call.
     */
    private IMTCSSStyleUtils() {}

    /**
     * All helpers are created up front. The radio, text and toggle helpers each make their own
     * view helper, so one facade holds several view-helper instances.
     */
    public IMTCSSStyleUtils(Context context)
    {
        this.context = context;
        viewStyleUtils = new IMTCSSViewStyleUtils(this.context);
        textViewStyleUtils = new IMTCSSTextViewStyleUtils(this.context);
        imageViewStyleUtils = new IMTCSSImageViewStyleUtils(this.context);
        buttonStyleUtils = new IMTCSSButtonStyleUtils(this.context);
        imageButtonStyleUtils = new IMTCSSImageButtonStyleUtils(this.context);
        editTextStyleUtils = new IMTCSSEditTextStyleUtils(this.context);
        actionBarStyleUtils = new IMTCSSActionBarStyleUtils(this.context);
        listViewStyleUtils = new IMTCSSListViewStyleUtils(this.context);
        toggleButtonStyleUtils = new IMTCSSToggleButtonStyleUtils(this.context);
        radioButtonStyleUtils = new IMTCSSRadioButtonStyleUtils(this.context);
        checkBoxStyleUtils = new IMTCSSCheckBoxStyleUtils(this.context);
    }

    public void applyStyle(View objView, String styleClass, Map<String, Map<String, String>> styleDefinition)
    {
        viewStyleUtils.applyStyle(objView, styleClass, styleDefinition);
    }

    /**
     * Frame and linear layouts go to their own view-helper methods and not to the generic
     * applyStyle.
     */
    public void applyStyle(FrameLayout objFrameLayout, String styleClass, Map<String, Map<String, String>> styleDefinition)
    {
        viewStyleUtils.applyStyleFrameLayout(objFrameLayout, styleClass, styleDefinition);
    }

    public void applyStyle(LinearLayout objLinearLayout, String styleClass, Map<String, Map<String, String>> styleDefinition)
    {
        viewStyleUtils.applyStyleLinear(objLinearLayout, styleClass, styleDefinition);
    }

    /**
     * EditText and the Button family also extend TextView, but their more specific overloads below
     * take precedence whenever the argument is declared with those types.
     */
    public void applyStyle(TextView objTextView, String styleClass, Map<String, Map<String, String>> styleDefinition)
    {
        textViewStyleUtils.applyStyle(objTextView, styleClass, styleDefinition);
    }

    public void applyStyle(ImageView objImageView, String styleClass, Map<String, Map<String, String>> styleDefinition)
    {
        imageViewStyleUtils.applyStyle(objImageView, styleClass, styleDefinition);
    }

    /**
     * An argument declared as Button comes here rather than to the TextView overload.
     * ToggleButton, RadioButton and CheckBox arguments go to their own overloads.
     */
    public void applyStyle(Button objButton, String styleClass, Map<String, Map<String, String>> styleDefinition)
    {
        buttonStyleUtils.applyStyle(objButton, styleClass, styleDefinition);
    }

    public void applyStyle(ImageButton objImageButton, String styleClass, Map<String, Map<String, String>> styleDefinition)
    {
        imageButtonStyleUtils.applyStyle(objImageButton, styleClass, styleDefinition);
    }

    public void applyStyle(EditText objEditText, String styleClass, Map<String, Map<String, String>> styleDefinition)
    {
        editTextStyleUtils.applyStyle(objEditText, styleClass, styleDefinition);
    }

    /**
     * This overload takes an activity rather than a view, and the action bar helper styles the
     * activity.
     */
    public void applyStyle(AppCompatActivity objAppCompatActivity, String styleClass, Map<String, Map<String, String>> styleDefinition)
    {
        actionBarStyleUtils.applyStyle(objAppCompatActivity, styleClass, styleDefinition);
    }

    public void applyStyle(ListView objListView, String styleClass, Map<String, Map<String, String>> styleDefinition)
    {
        listViewStyleUtils.applyStyle(objListView, styleClass, styleDefinition);
    }

    public void applyStyle(ToggleButton objToggleButton, String styleClass, Map<String, Map<String, String>> styleDefinition)
    {
        toggleButtonStyleUtils.applyStyle(objToggleButton, styleClass, styleDefinition);
    }

    /**
     * A RadioButton declared with that type goes through the radio helper. That helper runs the
     * generic view styling and then the "color-selected" tint.
     */
    public void applyStyle(RadioButton objRadioButton, String styleClass, Map<String, Map<String, String>> styleDefinition)
    {
        radioButtonStyleUtils.applyStyle(objRadioButton, styleClass, styleDefinition);
    }

    public void applyStyle(CheckBox objCheckBox, String styleClass, Map<String, Map<String, String>> styleDefinition)
    {
        checkBoxStyleUtils.applyStyle(objCheckBox, styleClass, styleDefinition);
    }
}
