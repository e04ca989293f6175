/*
 * Lists dish tags as a selectable filter that can include header rows. Entries whose tag id is
 * 1000 are drawn as headers, and all others as tag rows with an optional icon and a translated
 * name. Tapping a tag row makes it the single selected row, or clears it if it was already
 * selected, then redraws the list and reports the tag to the callback set through setmCallback. A
 * selected position of -1 means no tag is picked, which the code's own comments treat as all tags,
 * and resetTagList returns to that state.
 */
package com.zenmetec.eMenu.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.R;
import com.zenmetec.eMenu.common.CommonUtil;
import com.zenmetec.eMenu.common.GlideApp;
import com.zenmetec.eMenu.model.Tag;
import com.zenmetec.eMenu.presenter.ITranslationPresenter;
import com.zenmetec.eMenu.presenter.impl.TranslationPresenter;
import com.zenmetec.eMenu.ui.viewholder.TagSearchHeaderViewHolder;
import com.zenmetec.eMenu.ui.viewholder.TagSearchViewHolder;

import java.io.File;
import java.util.List;

public class TagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Tag> mTagList;
    private Context mContext;
    /**
     * This must be set with setmCallback before any tag row is tapped, because the click handler
     * calls it without a null check.
     */
    private TagAdapterCallback mCallback;
    private ITranslationPresenter mTranslationPresenter;

    /**
     * Holds the index of the highlighted row, or -1 for none. It is an adapter position, so
     * updateData leaves it pointing at the same index in the new list.
     */
    private int mSelectedPosition = -1; //Set default to all tags

    public TagAdapter(Context context, List<Tag> tagList){
        mContext = context;
        mTagList = tagList;
        mSelectedPosition = -1;
        //Set default to all tags

        mTranslationPresenter = new TranslationPresenter();
    }

    public void updateData(List<Tag> tagList){
        mTagList = tagList;
        notifyDataSetChanged();
    }

    public void setmCallback(TagAdapter.TagAdapterCallback callback){
        mCallback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // view type 1000 marks the search header row
        if (viewType == 1000){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tag_search_header, parent, false);

            TagSearchHeaderViewHolder vh = new TagSearchHeaderViewHolder(view);
            return vh;
        } else{
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tag_search, parent, false);

            TagSearchViewHolder vh = new TagSearchViewHolder(view);
            return vh;
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final Tag tag = mTagList.get(position);
        // Header rows show the untranslated tag name and get no click listener, so they can never
        // become selected.
        if (holder instanceof TagSearchHeaderViewHolder){
            ((TagSearchHeaderViewHolder)holder).mTvHeaderName.setText(tag.getTag_name());

            ((TagSearchHeaderViewHolder)holder).applyTagSearchHeaderTheme(mContext);
        } else{

            // The icon is made visible again because a recycled holder may still be GONE from an
            // earlier bind of a tag with no image.
            if (tag.getImage() != null && !tag.getImage().isEmpty()){
                ((TagSearchViewHolder) holder).mIcon.setVisibility(View.VISIBLE);

                File iconFile = CommonUtil.imagePath(tag.getImage());
                Log.d("ContentValues", " TAG icon " + iconFile + " name " + tag.getImage());
                // The app-wide signature is part of Glide's cache key. The image is scaled to
                // 40x40, and a 10% size thumbnail is shown while the full image loads.
                GlideApp.with(mContext).load(iconFile).signature(EmenuApp.getSignature())
                        .override(40, 40)
                        .thumbnail(0.1f)
                        .into(((TagSearchViewHolder) holder).mIcon);
            } else{
                Log.d("ContentValues", " TAG icon empty");
                ((TagSearchViewHolder) holder).mIcon.setVisibility(View.GONE);
            }
            String translation_tag_name = mTranslationPresenter.translatedDishTag(tag);
            ((TagSearchViewHolder) holder).mName.setText(translation_tag_name);

            // Both branches set the background and the theme, so a recycled row never keeps the
            // selected look from another position.
            if (mSelectedPosition == position){
                ((TagSearchViewHolder) holder).mBackground.setBackgroundColor(mContext.getResources().getColor(R.color.emenu_grey_blue));
                ((TagSearchViewHolder) holder).applyTagSearchSelectedTheme(mContext);
            } else{
                ((TagSearchViewHolder) holder).mBackground.setBackgroundColor(mContext.getResources().getColor(R.color.emenu_light_gray));
                ((TagSearchViewHolder) holder).applyTagSearchUnselectedTheme(mContext);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The position used here is the one captured at bind time. For example, with
                    // row 3 selected, a tap on 3 sets -1 and a tap on 5 sets 5.
                    if (mSelectedPosition == position){
                        mSelectedPosition = -1;
                    } else{
                        mSelectedPosition = position;
                    }

                    // The whole list is redrawn so the old row loses its highlight as the new one
                    // gains it.
                    notifyDataSetChanged();

                    mCallback.tagOnClick(tag);
                }
            });

        }

    }


    @Override
    public int getItemViewType(int position) {

        // A tag id of 1000 marks a header row. Other rows get the default type from super, which
        // onCreateViewHolder maps to the tag row layout.
        if (mTagList.get(position).getTag_id() == 1000){
            return 1000;
        } else{
            return super.getItemViewType(position);
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no bind or view-type lookup happens before data is set.
        if (mTagList == null) return 0;

        return mTagList.size();
    }

    /**
     * Clears the selection without changing the list or calling the callback.
     */
    public void resetTagList(){
        //Set default to all tags
        mSelectedPosition = -1;
        notifyDataSetChanged();
    }

    public interface TagAdapterCallback {
        void tagOnClick(Tag tag);
    }
}
