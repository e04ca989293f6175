/*
 * Binds and styles the header row above confirmed items in an order cart list. The constructor
 * looks up the title text and background container once from the item view. setFontStyle and
 * applyConfirmedTheme then restyle those two cached views and can be called on each bind.
 */
package com.zenmetec.eMenu.ui.viewholder;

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

public class OrderCartConfirmedHeaderViewHolder extends RecyclerView.ViewHolder{

    private TextView mConfirmedHeader;
    private LinearLayout ln_confirmed_header_background;

    public OrderCartConfirmedHeaderViewHolder(View itemView) {
        super(itemView);
        mConfirmedHeader = (TextView) itemView.findViewById(R.id.tvConfirmedHeader);
        ln_confirmed_header_background = (LinearLayout) itemView.findViewById(R.id.ln_confirmed_header_background);
    }

    /**
     * Gives only the title the "medium" typeface from CommonUtil, since the background holds no
     * text.
     */
    public void setFontStyle(Context context) {
        mConfirmedHeader.setTypeface(CommonUtil.getTypeFace(context, "medium"));
    }

    public void applyConfirmedTheme(Context context) {
        IMTCSSStyleUtils utils = new IMTCSSStyleUtils(context);
        // Styles the background before the title, each with its own key from the shared style map.
        // A new utils object is built from the passed Context on every call.
        utils.applyStyle(ln_confirmed_header_background, IMTCSSStyle.OrderConfirmedHeaderBackground.toString(),
                EmenuApp.getInstance().getStyleMap());
        utils.applyStyle(mConfirmedHeader, IMTCSSStyle.OrderConfirmedHeaderTitle.toString(),
                EmenuApp.getInstance().getStyleMap());
    }
}
