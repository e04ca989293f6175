/*
 * Holds the name text and radio button of one restaurant-menu row; it only finds the two views,
 * and the text and checked state are set by the code that uses these public fields.
 */
package com.zenmetec.eMenu.ui.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zenmetec.eMenu.R;

public class RestaurantMenuViewHolder extends RecyclerView.ViewHolder {

    public TextView restaurantMenuName;

    public RadioButton restaurantMenuCheck;

    public RestaurantMenuViewHolder(View itemView) {
        super(itemView);

        restaurantMenuName = (TextView) itemView.findViewById(R.id.restaurant_Menu_Name);
        restaurantMenuCheck = (RadioButton) itemView.findViewById(R.id.restaurant_Menu_Check);


    }
}
