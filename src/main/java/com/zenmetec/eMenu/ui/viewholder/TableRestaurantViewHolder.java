/*
 * Holds a table-management row's name text and container layout, styles the name from the app-wide
 * CSS map, and gives the container a right margin on screens whose height is neither 768 nor 1200.
 */
package com.zenmetec.eMenu.ui.viewholder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallavo.cssparserlib.style.IMTCSSStyleUtils;
import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.R;
import com.zenmetec.eMenu.common.CommonUtil;
import com.zenmetec.eMenu.style.IMTCSSStyle;

public class TableRestaurantViewHolder extends RecyclerView.ViewHolder {
    public Context mContext;

    public TextView mTableName;


    public RelativeLayout mRelativeLayout;

    /**
     * One params object per holder, full width and wrap-content height; applyXiaomi installs it on
     * mRelativeLayout in place of its layout-file params.
     */
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);


    public TableRestaurantViewHolder(View itemView) {
        super(itemView);
        mTableName = (TextView) itemView.findViewById(R.id.table_name);
        mRelativeLayout = (RelativeLayout) itemView.findViewById(R.id.rl_table_management);

    }

    /**
     * Apply theme
     */
    public void applyTableStyle(Context mContext) {
        /**
         * Initialize the style utility
         * */
        IMTCSSStyleUtils cssStyleUtils = new IMTCSSStyleUtils(mContext);
        /**
         * Apply the style
         * */
        cssStyleUtils.applyStyle(mTableName, IMTCSSStyle.TableName.toString(), EmenuApp.getInstance().getStyleMap());
    }

    /**
     * context is cast to Activity, so passing any other kind of context throws a
     * ClassCastException. The right margin of 20 is in raw pixels.
     */
    public void applyXiaomi(Context context) {
        Activity activity = (Activity) context;

        if (CommonUtil.height(activity) != 768 && CommonUtil.height(activity) != 1200) {
            params.setMargins(0, 0, 20, 0);
            mRelativeLayout.setLayoutParams(params);



        }

    }


}
