/*
 * Both touch hooks are overridden to return false, so touches are left to the page views.
 */
package com.zenmetec.eMenu.ui.custom;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager the user cannot swipe: pages change only through setCurrentItem.
 */
public class CustomDisableSwipingViewPager extends ViewPager {

    public CustomDisableSwipingViewPager(Context context) {
        super(context);
    }

    public CustomDisableSwipingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Never intercepts, so taps still reach the views inside each page.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Drags on the pager itself are ignored, so no swipe starts.
        return false;
    }
}
