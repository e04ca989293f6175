/*
 * Binds the header row shown above promotion entries in the order cart. It looks up its title and
 * background views once in the constructor. It then gives the title the "medium" typeface and
 * applies styles from the app's style map.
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

public class OrderCartPromotionHeaderViewHolder extends RecyclerView.ViewHolder{

    private TextView mPromotionHeader;
    private LinearLayout lnPromotionHeaderBackground;

    public OrderCartPromotionHeaderViewHolder(View itemView) {
        super(itemView);
        mPromotionHeader = (TextView) itemView.findViewById(R.id.tvPromotionHeader);
        lnPromotionHeaderBackground = (LinearLayout) itemView.findViewById(R.id.ln_promotion_header_background);
    }

    public void setFontStyle(Context context) {
        mPromotionHeader.setTypeface(CommonUtil.getTypeFace(context, "medium"));
    }

    /**
     * Reuses the confirmed-header style keys, so this header gets the same background and title
     * look as the confirmed section. Editing those styles changes both headers.
     */
    public void applyConfirmedTheme(Context context) {
        IMTCSSStyleUtils utils = new IMTCSSStyleUtils(context);
        utils.applyStyle(lnPromotionHeaderBackground, IMTCSSStyle.OrderConfirmedHeaderBackground.toString(),
                EmenuApp.getInstance().getStyleMap());
        utils.applyStyle(mPromotionHeader, IMTCSSStyle.OrderConfirmedHeaderTitle.toString(),
                EmenuApp.getInstance().getStyleMap());
    }
}
