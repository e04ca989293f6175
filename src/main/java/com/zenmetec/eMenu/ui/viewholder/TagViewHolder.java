/*
 * Holds the image and name views of one tag row; it only finds them, and their content is set by
 * the code that binds these public fields.
 */
package com.zenmetec.eMenu.ui.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmetec.eMenu.R;

public class TagViewHolder extends RecyclerView.ViewHolder {
    /**
     * Tag image
     */
    public ImageView mImgTag;

    /**
     * Tag name
     */
    public TextView mTextTagName;

    public TagViewHolder(View itemView) {
        super(itemView);
        mImgTag = (ImageView) itemView.findViewById(R.id.img_tag);
        mTextTagName = (TextView) itemView.findViewById(R.id.tv_tag_name);
    }
}
