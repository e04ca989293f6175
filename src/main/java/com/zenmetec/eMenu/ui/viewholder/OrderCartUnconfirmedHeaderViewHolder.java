/*
 * Binds the column header row above unconfirmed cart items: description, quantity and subtotal
 * titles over a background container. The constructor caches the four views. The caller then sets
 * fonts and applies themed styles from the app's style map. It may also call the layout method,
 * which moves and resizes the titles according to the height reported by CommonUtil.height. That
 * method needs an Activity as its Context because it casts it directly.
 */
package com.zenmetec.eMenu.ui.viewholder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallavo.cssparserlib.style.IMTCSSStyleUtils;
import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.R;
import com.zenmetec.eMenu.common.CommonUtil;
import com.zenmetec.eMenu.style.IMTCSSStyle;

public class OrderCartUnconfirmedHeaderViewHolder extends RecyclerView.ViewHolder {

    private TextView mDescriptionHeader, mQuantityHeader, mSubTotalHeader;
    private LinearLayout ln_unconfirmed_header_background;

    public OrderCartUnconfirmedHeaderViewHolder(View itemView) {
        super(itemView);
        mDescriptionHeader = (TextView) itemView.findViewById(R.id.tvDescriptionHeader);
        mQuantityHeader = (TextView) itemView.findViewById(R.id.tvQuantityHeader);
        mSubTotalHeader = (TextView) itemView.findViewById(R.id.tvSubTotalHeader);
        ln_unconfirmed_header_background = (LinearLayout) itemView.findViewById(R.id.ln_unconfirmed_header_background);
    }

    public void setFontStyle(Context context) {
        mDescriptionHeader.setTypeface(CommonUtil.getTypeFace(context, "medium"));
        mQuantityHeader.setTypeface(CommonUtil.getTypeFace(context, "medium"));
        mSubTotalHeader.setTypeface(CommonUtil.getTypeFace(context, "medium"));
    }

    /**
     * The Context must be an Activity, or each cast throws ClassCastException. There are three
     * height cases: 768 gets small left margins, 1200 is left unchanged, and any other height gets
     * larger margins, padding and text sizes.
     */
    public void applyXiaomi(Context context) {

        // Two fresh params with full width and wrapped height. Setting them replaces whatever
        // params the layout gave these headers.
        LinearLayout.LayoutParams quantityParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams subtotalParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);


        // For example, a height of 800 takes this branch. It sets a quantity margin of 45 and a
        // subtotal margin of 110 pixels, left padding of 40 pixels with 10 top and bottom, and
        // 16sp text on all three titles.
        if (CommonUtil.height((Activity) context) != 768
                && CommonUtil.height((Activity) context) != 1200) {
            int quantityMargin = 45;
            int subtotalMargin = 110;

            quantityParam.setMargins(quantityMargin, 0, 0, 0);
            subtotalParam.setMargins(subtotalMargin, 0, 0, 0);
            mQuantityHeader.setLayoutParams(quantityParam);
            mSubTotalHeader.setLayoutParams(subtotalParam);
            int padding = 40;
            ln_unconfirmed_header_background.setPadding(padding, 10, 0, 10);
            mDescriptionHeader.setTextSize(16f);
            mQuantityHeader.setTextSize(16f);
            mSubTotalHeader.setTextSize(16f);

        } else if (CommonUtil.height((Activity) context) == 768) {
            quantityParam.setMargins(30, 0, 0, 0);
            subtotalParam.setMargins(70, 0, 0, 0);
            mQuantityHeader.setLayoutParams(quantityParam);
            mSubTotalHeader.setLayoutParams(subtotalParam);
        }
    }

    /**
     * Applies the background style first, then one title style per column, each under its own key.
     */
    public void applyUnconfirmedTheme(Context context) {
        IMTCSSStyleUtils utils = new IMTCSSStyleUtils(context);
        utils.applyStyle(ln_unconfirmed_header_background, IMTCSSStyle.OrderUnconfirmedHeaderBackground.toString(),
                EmenuApp.getInstance().getStyleMap());
        utils.applyStyle(mDescriptionHeader, IMTCSSStyle.OrderDescriptionHeaderTitle.toString(),
                EmenuApp.getInstance().getStyleMap());
        utils.applyStyle(mQuantityHeader, IMTCSSStyle.OrderQuantityHeaderTitle.toString(),
                EmenuApp.getInstance().getStyleMap());
        utils.applyStyle(mSubTotalHeader, IMTCSSStyle.OrderSubTotalHeaderTitle.toString(),
                EmenuApp.getInstance().getStyleMap());
    }

}
