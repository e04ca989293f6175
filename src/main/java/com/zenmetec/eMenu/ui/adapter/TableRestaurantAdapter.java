/*
 * Shows restaurant tables as a list of clickable rows. Each row shows a table's number in a styled
 * box on a white background, and the tapped table goes back to the caller through
 * TableRestaurantAdapterCallback. The list is passed to the constructor and can be swapped with
 * updateData, which redraws every row.
 */
package com.zenmetec.eMenu.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenmetec.eMenu.R;
import com.zenmetec.eMenu.model.TableRestaurant;
import com.zenmetec.eMenu.ui.viewholder.TableRestaurantViewHolder;

import java.util.List;

public class TableRestaurantAdapter extends RecyclerView.Adapter<TableRestaurantViewHolder> {

    /**
     * This field is public so outside code can read the rows. getItemCount calls size() on it
     * directly, so it must not be null.
     */
    public List<TableRestaurant> mTableRestaurantList;
    private Context mContext;

    private TableRestaurantAdapterCallback mTableRestaurantAdapterCallback;

    public TableRestaurantAdapter(Context context, List<TableRestaurant> tableRestaurantList, TableRestaurantAdapterCallback tableRestaurantAdapterCallback){
        mTableRestaurantAdapterCallback = tableRestaurantAdapterCallback;
        mContext = context;
        mTableRestaurantList = tableRestaurantList;
    }

    /**
     * This keeps the given list reference without copying it. It then redraws all rows, because it
     * gets no information about which items changed.
     */
    public void updateData(List<TableRestaurant> tableRestaurantList){
        this.mTableRestaurantList = tableRestaurantList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mTableRestaurantList.size();
    }

    @Override
    public void onBindViewHolder(final TableRestaurantViewHolder holder, int position) {
        final TableRestaurant tableRestaurant = mTableRestaurantList.get(position);

        // Concatenation turns the table number into a String before it reaches setText.
        holder.mTableName.setText("" + tableRestaurant.getTable_no());
        holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.color_white));
        holder.applyXiaomi(mContext);

        holder.applyTableStyle(mContext);
        holder.mTableName.setBackgroundResource(R.drawable.table_box);



        // A new listener is set on every bind, so a recycled row always reports the table it was
        // last bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTableRestaurantAdapterCallback.tableOnClick(tableRestaurant);
            }
        });


    }

    @Override
    public TableRestaurantViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_table_restaurant, parent, false);

        TableRestaurantViewHolder vh = new TableRestaurantViewHolder(v);
        return vh;
    }

    public interface TableRestaurantAdapterCallback {
        void tableOnClick(TableRestaurant tableRestaurant);
    }
}
