/*
 * Lists promotions, each row showing the promotion's name, description and an image loaded from a
 * local file. It also shows an applied banner when that promotion's id matches the current
 * promotion held in the OrderData singleton. Clicks reach the listener set through
 * setOnItemClickListener, which is copied into each holder when it is created.
 */
package com.zenmetec.eMenu.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.R;
import com.zenmetec.eMenu.common.CommonUtil;
import com.zenmetec.eMenu.common.GlideApp;
import com.zenmetec.eMenu.model.Promotion;
import com.zenmetec.eMenu.singleton.OrderData;
import com.zenmetec.eMenu.ui.viewholder.PromotionListViewHolder;

import java.io.File;
import java.util.List;

public class PromotionListAdapter extends RecyclerView.Adapter<PromotionListViewHolder> {
    private Context mContext;
    private List<Promotion> mListPromotion;

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public PromotionListAdapter(Context mContext, List<Promotion> mListPromotion) {
        this.mContext = mContext;
        this.mListPromotion = mListPromotion;
    }

    @Override
    public PromotionListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_promotion, parent, false);
        PromotionListViewHolder promotionListViewHolder = new PromotionListViewHolder(itemView);
        // Copied at creation, so holders built before a later setOnItemClickListener call keep the
        // old listener; set it before the list first lays out.
        promotionListViewHolder.onItemClickListener = onItemClickListener;
        return promotionListViewHolder;
    }

    @Override
    public void onBindViewHolder(PromotionListViewHolder holder, int mPosition) {
        Promotion promotion = mListPromotion.get(mPosition);
        // A null entry binds nothing, so a recycled holder keeps the previous promotion's content.
        if (promotion != null) {
            Promotion currentPromotion = OrderData.getInstance().getCurrentPromotion();
            // Matching is by id via equals, so the current promotion's id must be non-null.
            if (currentPromotion != null && currentPromotion.getId().equals(promotion.getId())) {
                holder.mTvApplyBanner.setVisibility(View.VISIBLE);
            } else {
                holder.mTvApplyBanner.setVisibility(View.GONE);
            }

            holder.mTvPromotionName.setText(promotion.getName());
            holder.mTvPromotionDescription.setText(promotion.getDescription());
            // Stored so the holder can report its row to the click listener.
            holder.mPosition = mPosition;
            holder.holderSetFontStyle(mContext);
            File file = CommonUtil.imagePath(promotion.getImage());
            // The app-wide signature is part of the cache key, so the same file path loads fresh
            // when the signature changes; a half-size thumbnail shows first.
            GlideApp.with(mContext)
                    .load(file)
                    .signature(EmenuApp.getSignature())
                    .fitCenter()
                    .thumbnail(0.5f)
                    .into(holder.mImgPromotion);
            holder.applyPromotionItemTheme(mContext);
        }
    }

    @Override
    public int getItemCount() {
        return (mListPromotion != null) ? mListPromotion.size() : 0;
    }
}
