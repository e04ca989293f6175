/*
 * Shows a ViewPager of introduction images, drawn either from storage paths or from resource ids
 * depending on the constructor used. getCount and instantiateItem both prefer the path list when
 * it is set and fall back to the resource-id list otherwise. Each page inflates item_introduction,
 * rebinds the shared img field, adds itself to the pager and loads its image with Glide.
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

public class IntroductionAdapter extends PagerAdapter {

    @BindView(R.id.img)
    ImageView img;
    private List<String> imageArray;
    private List<Integer> listDrawable;
    private List<Integer> listDummyImage;


    public IntroductionAdapter(List<String> imageArray) {
        this.imageArray = imageArray;
    }

    /**
     * The int parameter only gives this constructor a different signature. List<String> and
     * List<Integer> erase to the same type, so two one-argument constructors could not coexist.
     */
    public IntroductionAdapter(List<Integer> listDrawable, int i) {
        this.listDrawable = listDrawable;
    }


    @Override
    public int getCount() {
        if(imageArray !=null){
            return imageArray.size();
        }else {
            return listDrawable.size();
        }


    }

    @Override
    public boolean isViewFromObject(View view, Object arg1) {
        return (view == arg1);
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        View view = (View) object;
        container.removeView(view);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Context context = container.getContext();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context
                .LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_introduction, null);
        ButterKnife.bind(this, view);

        ViewPager viewPager = (ViewPager) container;
        viewPager.addView(view);
        // Paths win over resource ids. If neither list holds items, no load is started and the
        // page stays empty.
        if(imageArray != null && imageArray.size() > 0) {

            File dish_photo_file = new File(Environment.getExternalStorageDirectory() + imageArray.get(position));

            GlideApp.with(context)
                    .load(dish_photo_file)
                    .signature(EmenuApp.getSignature())
                    .thumbnail(0.5f)
                    .fitCenter()
                    .into(img);
        }else if(listDrawable != null && !listDrawable.isEmpty()){
            GlideApp.with(context)
                    .load(listDrawable.get(position))
                    .signature(EmenuApp.getSignature())
                    .thumbnail(0.5f)
                    .fitCenter()
                    .into(img);
        }
        return view;
    }

    /**
     * addItem and removeItem edit the path list passed to the first constructor, then refresh the
     * count. getItemPosition keeps its default, so pages that are already built are not rebuilt.
     */
    public void addItem(String imageName){
        this.imageArray.add(imageName);
        notifyDataSetChanged();
    }

    public void removeItem(int position){
        if(position < imageArray.size()){
            this.imageArray.remove(position);
        }
        notifyDataSetChanged();
    }




}
