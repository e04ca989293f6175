/*
 * Builds one item_bar row per ItemBarObj and marks progress by color. The row whose object reports
 * isCurrent gets the rusty-orange background, and every other row gets a transparent one. Rows are
 * created in onCreateViewHolder and only recolored in onBindViewHolder, so a recycled row is
 * always reset to one of the two colors.
 */
package com.zenmetec.eMenu.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenmetec.eMenu.R;
import com.zenmetec.eMenu.model.bo.ItemBarObj;

import java.util.List;

public class ItemProcessBarAdapter extends RecyclerView.Adapter<ItemProcessBarAdapter.ItemBarViewHolder> {
    private List<ItemBarObj> mListItemBarObj;
    /**
     * Used only to resolve the two color resources.
     */
    private Context context;

    public ItemProcessBarAdapter(Context context, List<ItemBarObj> mListItemBarObj) {
        this.context = context;
        this.mListItemBarObj = mListItemBarObj;

    }


    @Override
    public ItemBarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_bar, parent, false);
        return new ItemBarViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ItemBarViewHolder holder, int position) {

        if (mListItemBarObj.get(position).isCurrent()) {
            holder.mOptionName.setBackgroundColor(context.getResources().getColor(R.color.emenu_rusty_orange));
        } else {
            holder.mOptionName.setBackgroundColor(context.getResources().getColor(R.color.transparent));

        }
    }

    @Override
    public int getItemCount() {
        return mListItemBarObj.size();
    }

    public class ItemBarViewHolder extends RecyclerView.ViewHolder {
        public TextView mOptionName;

        public ItemBarViewHolder(View view) {
            super(view);
            // The TextView is looked up once per holder, and later binds reuse the reference.
            mOptionName = (TextView) view.findViewById(R.id.tv_bar);
        }
    }
}
