/*
 * Holds the views of one promotion list row and reports row clicks, by stored position, to the
 * adapter's item-click listener. The constructor makes the holder the click handler for the whole
 * row and finds the image, name, description, apply-banner and background views. The adapter sets
 * mPosition and onItemClickListener before a click can arrive, since onClick reads both. Fonts and
 * CSS styles are applied by separate calls the adapter makes.
 */
package com.zenmetec.eMenu.ui.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallavo.cssparserlib.style.IMTCSSStyleUtils;
import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.R;
import com.zenmetec.eMenu.common.CommonUtil;
import com.zenmetec.eMenu.style.IMTCSSStyle;
import com.zenmetec.eMenu.ui.adapter.PromotionListAdapter;

public class PromotionListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Must be updated on each bind; onClick reports this value, not the holder's adapter position.
     */
    public int mPosition;
    /**
     * Image for promotion
     */
    public ImageView mImgPromotion;

    public TextView mTvPromotionName;

    public TextView mTvPromotionDescription;
    /**
     * Apply banner of the promotion
     */
    public TextView mTvApplyBanner;
    public LinearLayout lnDishBackground;


    public PromotionListAdapter.OnItemClickListener onItemClickListener;

    public PromotionListViewHolder(View itemView) {
        super(itemView);

        itemView.setOnClickListener(this);

        mImgPromotion = (ImageView) itemView.findViewById(R.id.iv_promotion);
        mTvPromotionName = (TextView) itemView.findViewById(R.id.tv_promotion_name);
        mTvPromotionDescription = (TextView) itemView.findViewById(R.id.tv_promotion_description);
        mTvApplyBanner = (TextView) itemView.findViewById(R.id.promo_apply_banner);
        lnDishBackground = (LinearLayout) itemView.findViewById(R.id.ln_dish_background);
    }

    @Override
    public void onClick(View v) {

        // A click that comes before onItemClickListener is set throws a NullPointerException.
        onItemClickListener.onItemClick(mPosition);
    }


    public void holderSetFontStyle(Context context) {
        mTvPromotionName.setTypeface(CommonUtil.getTypeFace(context, "medium"));
        mTvPromotionDescription.setTypeface(CommonUtil.getTypeFace(context, "medium"));
        mTvApplyBanner.setTypeface(CommonUtil.getTypeFace(context, "medium"));
    }

    /**
     * Banner, background, name and description each take their own named style from the app-wide
     * map; the promotion image is not styled.
     */
    public void applyPromotionItemTheme(Context context) {

        IMTCSSStyleUtils cssStyleUtils = new IMTCSSStyleUtils(context);

        cssStyleUtils.applyStyle(mTvApplyBanner, IMTCSSStyle.PromotionItemApplyBanner.toString(), EmenuApp.getInstance().getStyleMap());
        cssStyleUtils.applyStyle(lnDishBackground, IMTCSSStyle.PromotionItemBottomView.toString(), EmenuApp.getInstance().getStyleMap());
        cssStyleUtils.applyStyle(mTvPromotionName, IMTCSSStyle.PromotionItemName.toString(), EmenuApp.getInstance().getStyleMap());
        cssStyleUtils.applyStyle(mTvPromotionDescription, IMTCSSStyle.PromotionItemDescription.toString(), EmenuApp.getInstance().getStyleMap());
    }
}
