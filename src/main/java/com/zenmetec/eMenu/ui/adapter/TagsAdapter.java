/*
 * Shows a row of tag icons, each optionally with its translated name, for the list given to the
 * constructor. Glide loads each bound tag's image file as a 30x30 center-cropped icon. The name is
 * shown on a single line only when names were requested, and is hidden otherwise.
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
import com.zenmetec.eMenu.model.Tag;
import com.zenmetec.eMenu.presenter.ITranslationPresenter;
import com.zenmetec.eMenu.presenter.impl.TranslationPresenter;
import com.zenmetec.eMenu.ui.viewholder.TagViewHolder;

import java.io.File;
import java.util.List;

public class TagsAdapter extends RecyclerView.Adapter<TagViewHolder> {

    private List<Tag> mListTags;
    private Context mContext;

    private ITranslationPresenter mTranslationPresenter;

    /**
     * This is never null after construction, because a null argument becomes false, so unboxing it
     * in onBindViewHolder cannot throw.
     */
    private Boolean displayName;

    public TagsAdapter(Context context,List<Tag>list,Boolean isDisplayName){
        this.mListTags=list;
        mContext=context;
        if (isDisplayName!=null){
            this.displayName=isDisplayName;
        } else {
            this.displayName=false;
        }
        mTranslationPresenter = new TranslationPresenter();
    }

    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tag, parent, false);

        TagViewHolder holder = new TagViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(TagViewHolder holder, int position) {
        Tag tag = mListTags.get(position);
        // Null entries in the list are skipped, and the holder's views stay as they were.
        if (tag!=null){
            //set tag icon
            File iconFile = CommonUtil.imagePath(tag.getImage());
            // Uses the same app-wide cache signature as the other tag icons. A 10% size thumbnail
            // is shown first.
            GlideApp.with(mContext).load(iconFile).signature(EmenuApp.getSignature())
                    .thumbnail(0.1f)
                    .override(30, 30)
                    .centerCrop()
                    .into(holder.mImgTag);

            // get tag name
            if (displayName){
                String tag_name = mTranslationPresenter.translatedDishTag(tag);
                holder.mTextTagName.setText(tag_name);
                holder.mTextTagName.setVisibility(View.VISIBLE);
                holder.mTextTagName.setSingleLine();
            }
            else {
                holder.mTextTagName.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mListTags.size();
    }
}
