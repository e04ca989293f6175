/*
 * Pages through DynamicUI banners, one image per page. Each page inflates a layout, binds its
 * image view into the adapter's img field with ButterKnife, adds itself to the ViewPager and loads
 * the banner's image file with Glide. Each page view is also its own key, so isViewFromObject
 * compares identity and destroyItem removes that view.
 */
package com.zenmetec.eMenu.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.R;
import com.zenmetec.eMenu.common.CommonUtil;
import com.zenmetec.eMenu.common.GlideApp;
import com.zenmetec.eMenu.model.DynamicUI;

import java.io.File;
import java.util.List;

public class DiscoverBannerAdapter extends PagerAdapter {

    private Context mContext;

    private List<DynamicUI> arrayImage;

    /**
     * One field serves all pages. Each instantiateItem rebinds it to the newly inflated page just
     * before loading into it, so it refers only to the latest page.
     */
    @BindView(R.id.img)
    ImageView img;

    public DiscoverBannerAdapter(Context context, List<DynamicUI> imageId) {
        mContext = context;
        arrayImage = imageId;
    }

    @Override
    public int getCount() {
        return arrayImage.size();
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) container.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_introduction, null);
        // Binding must happen before the Glide load below, which targets img.
        ButterKnife.bind(this, view);

        ((ViewPager) container).addView(view);
        // CommonUtil.imagePath resolves the banner's file name to a local file. The signature from
        // EmenuApp becomes part of Glide's cache key for this load.
        File filename = CommonUtil.imagePath(arrayImage.get(position).getImage_filename());
        GlideApp.with(mContext)
                .load(filename)
                .signature(EmenuApp.getSignature())
                .into(img);

        return view;
    }
}
