/*
 * Holds the header text of a tag-search list section and applies the SearchItemTagHeaderTitle
 * style from the app-wide style map to it when asked.
 */
package com.zenmetec.eMenu.ui.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.rallavo.cssparserlib.style.IMTCSSStyleUtils;
import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.R;
import com.zenmetec.eMenu.style.IMTCSSStyle;

public class TagSearchHeaderViewHolder extends RecyclerView.ViewHolder {
    /**
     * TextView tag header
     */
    public TextView mTvHeaderName;

    /**
     * Constructor
     */
    public TagSearchHeaderViewHolder(View itemView) {
        super(itemView);
        mTvHeaderName = (TextView) itemView.findViewById(R.id.tvHeaderText);
    }

    /**
     * Builds a new style utility on each call; the header text itself is set by the caller through
     * mTvHeaderName.
     */
    public void applyTagSearchHeaderTheme(Context context){

        IMTCSSStyleUtils cssStyleUtils = new IMTCSSStyleUtils(context);

        cssStyleUtils.applyStyle(mTvHeaderName,IMTCSSStyle.SearchItemTagHeaderTitle.toString(),EmenuApp.getInstance().getStyleMap());
    }
}
