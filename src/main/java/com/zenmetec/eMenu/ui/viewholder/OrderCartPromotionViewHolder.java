/*
 * Binds one promotion line of the order cart: its name, its price with currency, and a remove
 * control. The item data arrives as a Dish. Whether the remove control shows comes from the shared
 * OrderData singleton, not from that Dish. The caller wires clicks through setOnClick and styling
 * through setFontStyle and applyTheme.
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
import com.zenmetec.eMenu.model.Dish;
import com.zenmetec.eMenu.model.Promotion;
import com.zenmetec.eMenu.singleton.OrderData;
import com.zenmetec.eMenu.style.IMTCSSStyle;

public class OrderCartPromotionViewHolder extends RecyclerView.ViewHolder {

    private TextView mPromotionName;
    private TextView mSubTotal;
    private LinearLayout mRemoveAction;

    public OrderCartPromotionViewHolder(View itemView) {
        super(itemView);
        mPromotionName = (TextView) itemView.findViewById(R.id.tvOrderCartPromotion);
        mSubTotal = (TextView) itemView.findViewById(R.id.tvSubTotal);
        mRemoveAction = (LinearLayout) itemView.findViewById(R.id.btnOrderCartRemove);

        // Visibility is decided here and again in loadData, so a recycled holder picks up
        // promotion state that changed after it was created.
        Promotion appliedPromotion = OrderData.getInstance().getAppliedPromotion();
        Promotion currentPromotion = OrderData.getInstance().getCurrentPromotion();

        // Remove is hidden only when a promotion is applied and none is current. For example,
        // applied set with current null hides it, while both set, or applied null, shows it.
        if (appliedPromotion != null && currentPromotion == null) {
            mRemoveAction.setVisibility(View.GONE);
        } else {
            mRemoveAction.setVisibility(View.VISIBLE);
        }
    }

    public void setFontStyle(Context context) {
        mPromotionName.setTypeface(CommonUtil.getTypeFace(context, "medium"));
        mSubTotal.setTypeface(CommonUtil.getTypeFace(context, "medium"));
    }

    public void setOnClick(View.OnClickListener onClickListener) {
        mRemoveAction.setOnClickListener(onClickListener);
    }

    public void loadData(Dish dish) {
        // A null name leaves whatever text the view already held.
        if(dish.getDish_name() != null) {
            mPromotionName.setText(dish.getDish_name());
        }

        // The raw price is formatted first, and that string is then passed to
        // priceWithCurrencyType for display.
        mSubTotal.setText(CommonUtil.priceWithCurrencyType(CommonUtil.priceFormat(dish.getPrice())));

        Promotion appliedPromotion = OrderData.getInstance().getAppliedPromotion();
        Promotion currentPromotion = OrderData.getInstance().getCurrentPromotion();

        if (appliedPromotion != null && currentPromotion == null) {
            mRemoveAction.setVisibility(View.GONE);
        } else {
            mRemoveAction.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the subtotal gets a theme style; the name and the remove control keep their layout
     * styling.
     */
    public void applyTheme(Context context) {
        IMTCSSStyleUtils utils = new IMTCSSStyleUtils(context);
        utils.applyStyle(mSubTotal, IMTCSSStyle.OrderSubTotal.toString(),
                EmenuApp.getInstance().getStyleMap());
    }


}
