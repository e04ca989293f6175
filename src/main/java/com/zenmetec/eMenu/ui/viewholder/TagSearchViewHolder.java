/*
 * Holds one tag-search row (icon, name and background) and switches it between a selected and an
 * unselected look by applying paired CSS styles from the app-wide style map. Each call builds its
 * own style utility, and the icon is never styled here.
 */
package com.zenmetec.eMenu.ui.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallavo.cssparserlib.style.IMTCSSStyleUtils;
import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.R;
import com.zenmetec.eMenu.style.IMTCSSStyle;

public class TagSearchViewHolder extends RecyclerView.ViewHolder {

    /**
     * Tag icon
     */
    public ImageView mIcon;

    /**
     * Tag name
     */
    public TextView mName;

    /**
     * Background of the tag item
     */
    public RelativeLayout mBackground;


    public TagSearchViewHolder(View itemView) {
        super(itemView);
        mIcon = (ImageView) itemView.findViewById(R.id.imvIcon);
        mName = (TextView) itemView.findViewById(R.id.tvTagName);
        mBackground = (RelativeLayout) itemView.findViewById(R.id.rl_tag_search_background);
    }

    /**
     * Unselected look: the background and title styles for the unselected state. A reused row
     * keeps whichever look was applied last, so one of the two methods has to be called on every
     * bind.
     */
    public void applyTagSearchUnselectedTheme(Context context) {

        IMTCSSStyleUtils cssStyleUtils = new IMTCSSStyleUtils(context);

        cssStyleUtils.applyStyle(mBackground, IMTCSSStyle.SearchItemTagBackgroundViewUnselected.toString(), EmenuApp.getInstance().getStyleMap());
        cssStyleUtils.applyStyle(mName, IMTCSSStyle.SearchItemTagTitle.toString(), EmenuApp.getInstance().getStyleMap());
    }


    /**
     * Selected counterpart, using the selected background style and the selected title style on
     * the same two views.
     */
    public void applyTagSearchSelectedTheme(Context context) {

        IMTCSSStyleUtils cssStyleUtils = new IMTCSSStyleUtils(context);

        cssStyleUtils.applyStyle(mBackground, IMTCSSStyle.SearchItemTagBackgroundViewSelected.toString(), EmenuApp.getInstance().getStyleMap());
        cssStyleUtils.applyStyle(mName, IMTCSSStyle.SearchItemTagTitleSelected.toString(), EmenuApp.getInstance().getStyleMap());
    }
}
