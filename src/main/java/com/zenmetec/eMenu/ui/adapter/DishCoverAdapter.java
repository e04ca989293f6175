/*
 * Shows a list of dishes as cover images and reports taps to a Listener. The constructor copies
 * the given dishes into its own list, so later additions or removals in the caller's list do not
 * change the adapter. Each bind loads the dish image through the holder's bindView and sets a
 * click handler that passes the dish and its bound position to the listener.
 */
package com.zenmetec.eMenu.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.R;
import com.zenmetec.eMenu.common.GlideApp;
import com.zenmetec.eMenu.model.Dish;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DishCoverAdapter extends RecyclerView.Adapter<DishCoverAdapter.DishCoverViewHolder> {
    private Context mContext;
    private ArrayList<Dish> dishes = new ArrayList<>();
    private Listener mListener;

    public DishCoverAdapter(Context context, List<Dish> dishes, Listener listener) {
        this.mContext = context;
        this.mListener = listener;
        // Copies references into the adapter's own list; the Dish objects themselves are shared
        // with the caller.
        this.dishes.addAll(dishes);
    }

    @NonNull
    @Override
    public DishCoverViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        View view = mInflater.inflate(R.layout.item_dish_cover, parent, false);

        return new DishCoverViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DishCoverViewHolder dishCoverViewHolder, int position) {
        final Dish dish = dishes.get(position);
        dishCoverViewHolder.bindView(dish, position);
        // Each bind replaces the row's previous click listener. The new one reports the position
        // captured at bind time.
        dishCoverViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onItemClickListener(dish, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dishes.size();
    }

    public class DishCoverViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imgDishCover)
        ImageView imgDishCover;

        public DishCoverViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindView(Dish dish, int position) {
            // Yields null when no image file is available for the dish, which selects the
            // placeholder branch below.
            File imageFile = EmenuApp.dishImageWithDefault(dish.getImage(), mContext);
            // Clears any earlier request on this view first, so a recycled row does not receive
            // the image from an earlier load.
            GlideApp.with(itemView.getContext())
                    .clear(imgDishCover);

            if (imageFile == null) {
                // With no file, the placeholder drawable is set directly, without going through
                // Glide.
                imgDishCover.setImageResource(R.drawable.image_temporarily_unavailable);
            } else {
                // Loads a tenth-size thumbnail first, skips the memory cache and shows the same
                // placeholder if loading fails.
                GlideApp.with(itemView.getContext())
                        .load(imageFile)
                        .signature(EmenuApp.getSignature())
                        .error(R.drawable.image_temporarily_unavailable)
                        .dontAnimate()
                        .thumbnail(0.1f)
                        .skipMemoryCache(true)
                        .into(imgDishCover);
            }
        }
    }

    /**
     * Implemented by the owner to receive taps, with the tapped dish and the position it was bound
     * at.
     */
    public interface Listener {
        void onItemClickListener(Dish dish, int position);
    }
}
