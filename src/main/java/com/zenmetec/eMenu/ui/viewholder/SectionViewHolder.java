/*
 * Holds the section-name text of a section list row, styles it as selected or unselected from the
 * app-wide CSS style map, and shrinks the text on screens whose height is neither 768 nor 1200.
 */
package com.zenmetec.eMenu.ui.viewholder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.rallavo.cssparserlib.style.IMTCSSStyleUtils;
import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.R;
import com.zenmetec.eMenu.common.CommonUtil;
import com.zenmetec.eMenu.style.IMTCSSStyle;

public class SectionViewHolder extends RecyclerView.ViewHolder {

    public TextView mSectionName;

    public SectionViewHolder(View itemView) {
        super(itemView);
        mSectionName = (TextView) itemView.findViewById(R.id.section_name);
    }

    /**
     * Heights other than 768 and 1200 get 16 sp text and 15 px side padding; on 768 and 1200 the
     * layout's own size and padding stay.
     */
    public void applyXiaomi(Activity activity) {

        if (CommonUtil.height(activity) != 768 && CommonUtil.height(activity) != 1200) {
            mSectionName.setTextSize(16);
            mSectionName.setPadding(15, 0, 15, 0);
            // 800 already falls outside the 768/1200 pair, so it gets the smaller text and padding
            // and is also held to two lines.
            if (CommonUtil.height(activity) == 800) {
                mSectionName.setLines(2);
            }
        }
    }


    /**
     * Apply theme
     */
    public void applyTableSectionSelectedViewStyle(Context context) {
        /**
         * Initialize the style utility
         * */
        IMTCSSStyleUtils cssStyleUtils = new IMTCSSStyleUtils(context);
        /**
         * Apply the style
         * */
        cssStyleUtils.applyStyle(mSectionName, IMTCSSStyle.TableSectionSelectedView.toString(), EmenuApp.getInstance().getStyleMap());
    }

    /**
     * Apply theme
     */
    public void applyTableSectionUnselectedViewStyle(Context context) {
        /**
         * Initialize the style utility
         * */
        IMTCSSStyleUtils cssStyleUtils = new IMTCSSStyleUtils(context);
        /**
         * Apply the style
         * */
        cssStyleUtils.applyStyle(mSectionName, IMTCSSStyle.TableSectionUnselectedView.toString(), EmenuApp.getInstance().getStyleMap());
    }
}
