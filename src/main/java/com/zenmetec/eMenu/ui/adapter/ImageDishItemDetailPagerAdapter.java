/*
 * Pages through a list of dishes for a ViewPager, one cover image per page. For each page,
 * instantiateItem inflates the cover layout and rebinds the shared imageView field to it. It then
 * has Glide load the dish's image file into that view, with EmenuApp.dishImageWithDefault choosing
 * the file. destroyItem removes the page view again, and the view itself is the page key.
 */
package com.zenmetec.eMenu.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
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
import java.util.List;

public class ImageDishItemDetailPagerAdapter extends PagerAdapter {
    /**
     * One field is shared by all pages. Each instantiateItem call rebinds it to the newly inflated
     * page, so the Glide load must be started in that same call, after binding and before another
     * page is created.
     */
    @BindView(R.id.image_cover)
    ImageView imageView;
    private Context mContext;
    private List<Dish> mListDishes;

    public ImageDishItemDetailPagerAdapter(Context mContext, List<Dish> mListDishes) {
        this.mContext = mContext;
        this.mListDishes = mListDishes;
    }

    @Override
    public int getCount() {
        return mListDishes.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return (view == object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Dish dish = mListDishes.get(position);
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_dish_cover_image, null);
        ButterKnife.bind(this, view);
        File dishImageFile = EmenuApp.dishImageWithDefault(dish.getImage(), mContext);
        GlideApp.with(mContext)
                .load(dishImageFile)
                .signature(EmenuApp.getSignature())
                .thumbnail(0.5f)
                .fitCenter()
                .into(imageView);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
    }
}
