/*
 * Sets up the pager, its tap detection and the styles first. Only then does it create the
 * introduction presenter, bind it to this activity as its view and ask it for the UI entries. The
 * result comes back through the IDynamicUIView callbacks, which fill the pager with image paths.
 * The skip label, a confirmed single tap on the pager and a load error all lead to openMainPage.
 */
package com.zenmetec.eMenu.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallavo.cssparserlib.style.IMTCSSStyleUtils;
import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.R;
import com.zenmetec.eMenu.common.CommonUtil;
import com.zenmetec.eMenu.common.Constants;
import com.zenmetec.eMenu.model.DynamicUI;
import com.zenmetec.eMenu.presenter.IIntroductionPresenter;
import com.zenmetec.eMenu.presenter.impl.IntroductionPresenter;
import com.zenmetec.eMenu.style.IMTCSSStyle;
import com.zenmetec.eMenu.ui.adapter.IntroductionAdapter;
import com.zenmetec.eMenu.ui.view.IDynamicUIView;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The introduction banners of the master data, shown before the menu; a tap anywhere opens the
 * menu. The screen that opens it finishes itself.
 */
public class NewIntroductionActivity extends FragmentActivity implements IDynamicUIView {

    protected final Logger LOG = LoggerFactory.getLogger(getClass());

    private ViewPager mViewPager;
    private LinearLayout mLnBottom;
    private TextView mTvHelpTitle;
    private TextView mTvSkipTitle;
    private IIntroductionPresenter introductionPresenter;

    /**
     * overridePendingTransition must be called on the caller right after startActivity for the
     * enter and exit animations to apply to this switch.
     */
    public static void show(Activity activity) {
        activity.startActivity(new Intent(activity, NewIntroductionActivity.class));
        activity.overridePendingTransition(R.animator.enter, R.animator.exit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_new_introduction);
        mViewPager = (ViewPager) findViewById(R.id.introductionViewPager);
        mLnBottom = (LinearLayout) findViewById(R.id.lnIntroductionBottom);
        mTvHelpTitle = (TextView) findViewById(R.id.tvIntroductionHelp);
        mTvSkipTitle = (TextView) findViewById(R.id.tvIntroductionSkip);
        loadView();
        applyStyle();

        // getDynamicUIs is only called after bindingView, so the presenter has a view to report
        // to.
        introductionPresenter = new IntroductionPresenter(this);
        introductionPresenter.bindingView(this);
        introductionPresenter.getDynamicUIs();
    }

    private void loadView() {
        mTvHelpTitle.setTypeface(CommonUtil.getTypeFace(this, "regular"));
        mTvSkipTitle.setTypeface(CommonUtil.getTypeFace(this, "medium"));
        mTvSkipTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMainPage();
            }
        });
        // The pages are the adapter's images, so a tap is read from the pager's touches.
        final GestureDetector gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                openMainPage();
                return true;
            }
        });
        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                // Returning false leaves the touch to the ViewPager, so swiping still pages while
                // the detector only watches.
                return false;
            }
        });
    }

    private void applyStyle() {
        IMTCSSStyleUtils imtcssStyleUtils = new IMTCSSStyleUtils(this);
        imtcssStyleUtils.applyStyle(mLnBottom, IMTCSSStyle.IntroductionBottomBackgroundColor.toString(), EmenuApp.getInstance().getStyleMap());
        imtcssStyleUtils.applyStyle(mTvHelpTitle, IMTCSSStyle.IntroductionHelpTitle.toString(), EmenuApp.getInstance().getStyleMap());
        imtcssStyleUtils.applyStyle(mTvSkipTitle, IMTCSSStyle.IntroductionSkipTitle.toString(), EmenuApp.getInstance().getStyleMap());
    }

    private void openMainPage() {
        // Finishing removes the introduction from the back stack, so back from the menu doesn't
        // return to it.
        startActivity(new Intent(this, MainActivity.class));
        overridePendingTransition(R.animator.enter, R.animator.exit);
        finish();
    }

    @Override
    public void onGetAllDynamicUIDone(List<DynamicUI> dynamicUIList) {
        // Each entry's image file name is prefixed with the folder constant to make the path given
        // to the adapter. An empty list gives a pager with no pages, and skip still works.
        List<String> images = new ArrayList<>();
        for (DynamicUI dynamicUI : dynamicUIList) {
            images.add(Constants.ZENMETEC_FOLDER_CONTAINS + dynamicUI.getImage_filename());
        }
        mViewPager.setAdapter(new IntroductionAdapter(images));
    }

    @Override
    public void onDynamicUIViewError(String error) {
        // On any error the introduction is skipped rather than left empty.
        LOG.error(error);
        openMainPage();
    }

    /**
     * Insert results are not shown on this screen.
     */
    @Override
    public void onInsertFailDynamicUIAtIndex(int index, String orginalJson) {
    }

    @Override
    public void onInsertListDynamicUIFinished() {
    }
}
