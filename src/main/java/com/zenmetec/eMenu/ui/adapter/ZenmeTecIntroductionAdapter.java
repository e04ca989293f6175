/*
 * Supplies the banner slider with image strings, binding each slide by its position.
 * notifyonChange replaces the list's contents in place but does not itself tell the slider to
 * redraw.
 */
package com.zenmetec.eMenu.ui.adapter;

import java.util.List;

import ss.com.bannerslider.adapters.SliderAdapter;
import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

public class ZenmeTecIntroductionAdapter extends SliderAdapter {


    /**
     * Kept as passed in and changed in place, so the caller's list must be mutable and sees every
     * change.
     */
    private final List<String> sliderImageList;


    public ZenmeTecIntroductionAdapter(List<String> sliderImageList) {
        this.sliderImageList = sliderImageList;
    }

    @Override
    public int getItemCount() {
        return sliderImageList.size();
    }

    @Override
    public void onBindImageSlide(int position, ImageSlideViewHolder imageSlideViewHolder) {
        imageSlideViewHolder.bindImageSlide(sliderImageList.get(position));
    }


    public void notifyonChange(List<String> sliderPagerList) {
        // If the same list object is passed in, clear empties it first and nothing is added back.
        sliderImageList.clear();
        sliderImageList.addAll(sliderPagerList);

    }
}
