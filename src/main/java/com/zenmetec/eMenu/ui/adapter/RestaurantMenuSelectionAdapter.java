/*
 * Lists restaurant menus as rows, each with a check control and a name, and allows at most one
 * selected. selectedPosition, with -1 meaning none, drives each bind. The checked row gets a
 * medium teal typeface and the LanguageNameSelected style; the others get a regular greyish brown
 * typeface and LanguageName. Tapping a row or its check toggles the selection and rebinds all
 * rows. setCurrentMenuId preselects a row by menu id, and getSelectedMenu returns the chosen menu
 * or null.
 */
package com.zenmetec.eMenu.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rallavo.cssparserlib.style.IMTCSSStyleUtils;
import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.R;
import com.zenmetec.eMenu.common.CommonUtil;
import com.zenmetec.eMenu.model.Restaurant_menu;
import com.zenmetec.eMenu.style.IMTCSSStyle;
import com.zenmetec.eMenu.ui.viewholder.RestaurantMenuViewHolder;

import java.util.List;

public class RestaurantMenuSelectionAdapter extends RecyclerView.Adapter<RestaurantMenuViewHolder> {
    private final List<Restaurant_menu> restaurantMenus;
    private int selectedPosition = -1;
    private Context context;

    public RestaurantMenuSelectionAdapter(Context context, List<Restaurant_menu> data) {
        this.context = context;
        this.restaurantMenus = data;
    }

    @Override
    public RestaurantMenuViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        final View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_restaurant_menu, viewGroup, false);
        return new RestaurantMenuViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RestaurantMenuViewHolder holder, final int position) {
        final Restaurant_menu restaurantMenu = restaurantMenus.get(position);
        holder.restaurantMenuName.setText(restaurantMenu.getMenu_name());
        // The check state is set on every bind because recycled holders may still carry the state
        // of the row they showed before.
        if (selectedPosition == position) {
            holder.restaurantMenuCheck.setChecked(true);
        } else {
            holder.restaurantMenuCheck.setChecked(false);
        }

        // Reads back the check state just set, so font and colour always follow selectedPosition.
        if(!holder.restaurantMenuCheck.isChecked()){
            holder.restaurantMenuName.setTypeface(CommonUtil.getTypeFace(context, "regular"));
            holder.restaurantMenuName.setTextColor(context.getResources().getColor(R.color.greyish_brown));
        } else{
            holder.restaurantMenuName.setTypeface(CommonUtil.getTypeFace(context, "medium"));
            holder.restaurantMenuName.setTextColor(context.getResources().getColor(R.color.teal));
        }


        // The listener captures the position at bind time. Every tap rebinds all rows, so the
        // captured positions stay current as long as list changes are also followed by a notify
        // call.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the selected row clears the selection; tapping any other row selects it.
                // For example, with 2 selected, tapping row 2 gives -1 and tapping row 4 gives 4.
                if (position == selectedPosition) {
                    selectedPosition = -1;
                } else {
                    selectedPosition = position;
                }
                notifyDataSetChanged();
            }
        };
        holder.restaurantMenuCheck.setOnClickListener(onClickListener);
        holder.itemView.setOnClickListener(onClickListener);
        // The style runs last, so any typeface or colour it sets replaces the ones set above.
        applyStyle(holder);
    }

    @Override
    public int getItemCount() {
        // A null list shows as zero rows instead of failing.
        return restaurantMenus != null ? restaurantMenus.size() : 0;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * Returns null when nothing is selected. A position set through setSelectedPosition outside
     * the list's range makes get throw.
     */
    public Restaurant_menu getSelectedMenu() {
        if (selectedPosition == -1) {
            return null;
        } else {
            return restaurantMenus.get(selectedPosition);
        }
    }

    private void applyStyle(RestaurantMenuViewHolder restaurantMenuViewHolder) {
        IMTCSSStyleUtils imtcssStyleUtils = new IMTCSSStyleUtils(context);
        if(!restaurantMenuViewHolder.restaurantMenuCheck.isChecked()) {
            imtcssStyleUtils.applyStyle(restaurantMenuViewHolder.restaurantMenuName, IMTCSSStyle.LanguageName.toString(), EmenuApp.getInstance().getStyleMap());
        }
        else {
            imtcssStyleUtils.applyStyle(restaurantMenuViewHolder.restaurantMenuName, IMTCSSStyle.LanguageNameSelected.toString(), EmenuApp.getInstance().getStyleMap());
        }
    }

    /**
     * Selects the first menu whose id matches and does not notify, so the caller must refresh the
     * list. If no id matches, the previous selection is kept. For example, ids 5, 9 and 12 with
     * currentMenuId 9 select position 1.
     */
    public void setCurrentMenuId(Integer currentMenuId) {
        if(restaurantMenus.isEmpty()){
            setSelectedPosition(-1);
        }
        else {
            for (int i = 0; i < restaurantMenus.size(); i++) {
                // Comparing int values avoids Integer reference comparison, which could fail for
                // equal ids. A null currentMenuId throws here when the list is not empty.
                if (restaurantMenus.get(i).getId().intValue() == currentMenuId.intValue()) {
                    setSelectedPosition(i);
                    // Setting i to the size ends the loop right after the first match.
                    i = restaurantMenus.size();
                }
            }
        }
    }
}
