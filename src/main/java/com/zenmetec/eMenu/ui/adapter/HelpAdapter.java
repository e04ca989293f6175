/*
 * Pages through help images, one per page, from one of two sources chosen by isHasHelp. When
 * isHasHelp is true, each string is a file path loaded from disk. When it is false, each string is
 * the name of a drawable resource in the app's package, resolved through res. Each page is
 * inflated, bound into the adapter's img field and added to the ViewPager, then Glide loads the
 * image into it, fitted to the centre.
 */
package com.zenmetec.eMenu.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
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
import com.zenmetec.eMenu.common.GlideApp;

import java.io.File;
import java.util.List;

public class HelpAdapter extends PagerAdapter {

    private Context mContext;
    private List<String> imageArray;
    /**
     * Decides how entries of imageArray are read: true means file paths, false means drawable
     * names.
     */
    private boolean isHasHelp;

    /**
     * Rebound to each new page in instantiateItem, so it points only at the most recently created
     * page.
     */
    @BindView(R.id.imageView)
    ImageView img;
    private Resources res;

    public HelpAdapter(Context context, List<String> imageArray, boolean isHasHelp, Resources res) {
        mContext = context;
        this.imageArray = imageArray;
        this.isHasHelp = isHasHelp;
        this.res = res;
    }

    @Override
    public int getCount() {
        return imageArray.size();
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
        View view = inflater.inflate(R.layout.item_help, null);
        // Binding must come before either load below, since both target img.
        ButterKnife.bind(this, view);

        ((ViewPager) container).addView(view);

        if (isHasHelp) {
            File file = new File(imageArray.get(position));
            GlideApp.with(mContext)
                    .load(file)
                    .signature(EmenuApp.getSignature())
                    .thumbnail(0.5f)
                    .fitCenter()
                    .into(img);
        } else {
            String layoutName = imageArray.get(position);
            // getIdentifier looks the name up among the package's drawables and returns 0 when no
            // drawable has that name.
            int drawableResId = res.getIdentifier(layoutName, "drawable", mContext.getPackageName());

            GlideApp.with(mContext)
                    .load(drawableResId)
                    .signature(EmenuApp.getSignature())
                    .thumbnail(0.5f)
                    .fitCenter()
                    .into(img);
        }

        return view;
    }
}
