/*
 * Shows a ViewPager of images whose paths, relative to external storage, are kept in a list the
 * caller can grow or shrink at runtime. Each page inflates item_information, rebinds the shared
 * img field to it, adds itself to the pager and starts a Glide load. getItemPosition always
 * reports POSITION_NONE, so each notifyDataSetChanged from addItem or removeItem makes the pager
 * drop and rebuild every live page, and the shown images follow the list.
 */
package com.zenmetec.eMenu.ui.adapter;

import android.content.Context;
import android.os.Environment;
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

public class InformationAdapter extends PagerAdapter {

    private Context mContext;

    private List<String> arrayImage;

    @BindView(R.id.imageInformation)
    ImageView img;


    public InformationAdapter(Context mContext, List<String> arrayImage) {
        this.mContext = mContext;
        this.arrayImage = arrayImage;
    }


    @Override
    public int getCount() {
        return arrayImage.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object arg1) {
        return (view == arg1);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        View view = (View) object;
        container.removeView(view);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        LayoutInflater inflater = (LayoutInflater) container.getContext().getSystemService(Context
                .LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.item_information, null);
        ButterKnife.bind(this, view);

        ViewPager viewPager = (ViewPager) container;
        viewPager.addView(view);
        // The path string is appended straight to the storage root with no separator, so entries
        // must begin with one. For example, "/info/a.png" becomes the root followed by
        // /info/a.png.
        File file = new File(Environment.getExternalStorageDirectory() + arrayImage.get(position));
        GlideApp.with(mContext).load(file).thumbnail(0.5f).signature(EmenuApp.getSignature()).fitCenter().into(img);

        return view;
    }

    public void addItem(String imageName){
        this.arrayImage.add(imageName);
        notifyDataSetChanged();
    }

    public void removeItem(int position){
        // Positions at or beyond the size are ignored, but the pager is still refreshed.
        if(position < arrayImage.size()){
            this.arrayImage.remove(position);
        }
        notifyDataSetChanged();
    }


}
