/*
 * Holds the views of one row in a multi-level side menu and restyles them by selection state and
 * depth. The caller assigns the public view fields, then calls the apply methods as a row is
 * selected or cleared. Each method builds a fresh IMTCSSStyleUtils from the given Context and
 * applies one named style to a single view. The style comes from the app-wide style map held by
 * EmenuApp. Three parts are styled independently: a line marker, the row background, and the name
 * text for the row's level.
 */
package com.zenmetec.eMenu.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallavo.cssparserlib.style.IMTCSSStyleUtils;
import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.style.IMTCSSStyle;

public class LeftMenuViewHolder {

    //Item view
    public LinearLayout lnPing;
    /**
     * Row background container, styled by the Background methods. It has a selected style for each
     * level, plus a general and a level-two unselected style.
     */
    public RelativeLayout rlItemContents;

    /**
     * One name view per menu depth. Each is styled only by the NameView methods of its own level,
     * so code that fills one of these fields must call the methods matching that field.
     */
    public TextView nameViewLevel1;
    public TextView nameViewLevel2;
    public TextView nameViewLevel3;

    /**
     * lnPing must already be assigned, since it is used with no null check. The style key is the
     * enum constant's toString(), looked up in the shared style map.
     */
    public void applyLineSelectedLv1Theme(Context context) {
        IMTCSSStyleUtils utils = new IMTCSSStyleUtils(context);
        utils.applyStyle((View) lnPing, IMTCSSStyle.CategoryLineSelectedLv1.toString(),
                EmenuApp.getInstance().getStyleMap());
    }

    public void applyLineSelectedLv2Theme(Context context) {
        IMTCSSStyleUtils utils = new IMTCSSStyleUtils(context);
        utils.applyStyle((View) lnPing, IMTCSSStyle.CategoryLineSelectedLv2.toString(),
                EmenuApp.getInstance().getStyleMap());
    }

    public void applyLineSelectedLv3Theme(Context context) {
        IMTCSSStyleUtils utils = new IMTCSSStyleUtils(context);
        utils.applyStyle((View) lnPing, IMTCSSStyle.CategoryLineSelectedLv3.toString(),
                EmenuApp.getInstance().getStyleMap());
    }

    /**
     * Serves rows at every level, because the line has no per-level unselected style.
     */
    public void applyLineUnselectedTheme(Context context) {
        IMTCSSStyleUtils utils = new IMTCSSStyleUtils(context);
        utils.applyStyle((View) lnPing, IMTCSSStyle.CategoryLineUnselected.toString(),
                EmenuApp.getInstance().getStyleMap());
    }

    /**
     * Each level has its own selected and unselected pair, both aimed at that level's name view.
     * Changing a level-one row's state means calling the matching method of this pair.
     */
    public void applyNameViewSelectedLv1Theme(Context context) {
        IMTCSSStyleUtils utils = new IMTCSSStyleUtils(context);
        utils.applyStyle(nameViewLevel1, IMTCSSStyle.CategoryTextViewSelectedLv1.toString(),
                EmenuApp.getInstance().getStyleMap());
    }

    public void applyNameViewUnselectedLv1Theme(Context context) {
        IMTCSSStyleUtils utils = new IMTCSSStyleUtils(context);
        utils.applyStyle(nameViewLevel1, IMTCSSStyle.CategoryTextViewUnselectedLv1.toString(),
                EmenuApp.getInstance().getStyleMap());
    }

    public void applyNameViewSelectedLv2Theme(Context context) {
        IMTCSSStyleUtils utils = new IMTCSSStyleUtils(context);
        utils.applyStyle(nameViewLevel2, IMTCSSStyle.CategoryTextViewSelectedLv2.toString(),
                EmenuApp.getInstance().getStyleMap());
    }

    public void applyNameViewUnselectedLv2Theme(Context context) {
        IMTCSSStyleUtils utils = new IMTCSSStyleUtils(context);
        utils.applyStyle(nameViewLevel2, IMTCSSStyle.CategoryTextViewUnselectedLv2.toString(),
                EmenuApp.getInstance().getStyleMap());
    }

    public void applyNameViewSelectedLv3Theme(Context context) {
        IMTCSSStyleUtils utils = new IMTCSSStyleUtils(context);
        utils.applyStyle(nameViewLevel3, IMTCSSStyle.CategoryTextViewSelectedLv3.toString(),
                EmenuApp.getInstance().getStyleMap());
    }

    public void applyNameViewUnselectedLv3Theme(Context context) {
        IMTCSSStyleUtils utils = new IMTCSSStyleUtils(context);
        utils.applyStyle(nameViewLevel3, IMTCSSStyle.CategoryTextViewUnselectedLv3.toString(),
                EmenuApp.getInstance().getStyleMap());
    }

    public void applyBackgroundSelectedLv1Theme(Context context) {
        IMTCSSStyleUtils utils = new IMTCSSStyleUtils(context);
        utils.applyStyle(rlItemContents, IMTCSSStyle.CategoryBackgroundSelectedLv1.toString(),
                EmenuApp.getInstance().getStyleMap());
    }

    public void applyBackgroundSelectedLv2Theme(Context context) {
        IMTCSSStyleUtils utils = new IMTCSSStyleUtils(context);
        utils.applyStyle(rlItemContents, IMTCSSStyle.CategoryBackgroundSelectedLv2.toString(),
                EmenuApp.getInstance().getStyleMap());
    }

    public void applyBackgroundSelectedLv3Theme(Context context) {
        IMTCSSStyleUtils utils = new IMTCSSStyleUtils(context);
        utils.applyStyle(rlItemContents, IMTCSSStyle.CategoryBackgroundSelectedLv3.toString(),
                EmenuApp.getInstance().getStyleMap());
    }

    /**
     * General unselected background, the counterpart to the level-one and level-three selected
     * backgrounds. Only level two has its own unselected variant, below.
     */
    public void applyBackgroundUnselectedTheme(Context context) {
        IMTCSSStyleUtils utils = new IMTCSSStyleUtils(context);
        utils.applyStyle(rlItemContents, IMTCSSStyle.CategoryBackgroundUnselected.toString(),
                EmenuApp.getInstance().getStyleMap());
    }

    /**
     * Unselected background for level two, which uses a different style key from
     * applyBackgroundUnselectedTheme.
     */
    public void applyBackgroundUnselectedLv2Theme(Context context) {
        IMTCSSStyleUtils utils = new IMTCSSStyleUtils(context);
        utils.applyStyle(rlItemContents, IMTCSSStyle.CategoryBackgroundUnselectedLv2.toString(),
                EmenuApp.getInstance().getStyleMap());
    }
}
