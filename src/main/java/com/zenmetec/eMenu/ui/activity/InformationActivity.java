/*
 * Shows the information pages as a swipeable pager with a styled bottom bar and a skip label.
 * onCreate builds the views, sets the skip font and action, applies styles, then binds an
 * InformationPresenter and asks it for the information UIs. onGetAllDynamicUIDone builds each
 * image path by joining a folder constant to the file name and passes them to a new
 * InformationAdapter. Skip and back both open the menu through backToMainPage; errors are only
 * logged.
 */
package com.zenmetec.eMenu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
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
import com.zenmetec.eMenu.presenter.IInformationPresenter;
import com.zenmetec.eMenu.presenter.impl.InformationPresenter;
import com.zenmetec.eMenu.style.IMTCSSStyle;
import com.zenmetec.eMenu.ui.adapter.InformationAdapter;
import com.zenmetec.eMenu.ui.view.IDynamicUIView;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The information pages of the master data. The menu finished itself to open this screen, so
 * closing it opens the menu again.
 */
public class InformationActivity extends FragmentActivity implements IDynamicUIView {

    /**
     * Named after the runtime class via getClass(), as in HelpActivity.
     */
    protected final Logger LOG = LoggerFactory.getLogger(getClass());

    private ViewPager mViewPager;
    private LinearLayout mLnBottom;
    private TextView mTvSkip;
    private IInformationPresenter informationPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView, or Android rejects the feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_information);
        mViewPager = (ViewPager) findViewById(R.id.informationViewPager);
        mLnBottom = (LinearLayout) findViewById(R.id.lnInformationBottom);
        mTvSkip = (TextView) findViewById(R.id.tvInformationSkip);
        // Font and click setup come after findViewById, which they depend on.
        mTvSkip.setTypeface(CommonUtil.getTypeFace(this, "medium"));
        mTvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToMainPage();
            }
        });
        // Styles are keyed by the IMTCSSStyle constant names in the app's style map.
        IMTCSSStyleUtils imtcssStyleUtils = new IMTCSSStyleUtils(this);
        imtcssStyleUtils.applyStyle(mLnBottom, IMTCSSStyle.InformationBottomView.toString(), EmenuApp.getInstance().getStyleMap());
        imtcssStyleUtils.applyStyle(mTvSkip, IMTCSSStyle.InformationSkipText.toString(), EmenuApp.getInstance().getStyleMap());

        // The activity is bound as the result view before the load is started.
        informationPresenter = new InformationPresenter(this);
        informationPresenter.bindingView(this);
        informationPresenter.getDynamicInformationUIs();
    }

    private void backToMainPage() {
        // Starts the menu, sets the transition, then finishes so this screen leaves the back
        // stack.
        startActivity(new Intent(this, MainActivity.class));
        overridePendingTransition(R.animator.enter, R.animator.exit);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Skips super, so back always goes to the menu instead of simply closing.
        backToMainPage();
    }

    @Override
    public void onGetAllDynamicUIDone(List<DynamicUI> dynamicUIList) {
        // With an empty list the adapter gets no images and the pager shows nothing.
        List<String> images = new ArrayList<>();
        for (DynamicUI dynamicUI : dynamicUIList) {
            // Plain concatenation with no separator inserted, unlike HelpActivity's File-based
            // absolute path, so the constant's own ending decides how the name is joined.
            images.add(Constants.ZENMETEC_FOLDER_CONTAINS + dynamicUI.getImage_filename());
        }
        // Replaces any earlier adapter, so each callback rebuilds the pages.
        mViewPager.setAdapter(new InformationAdapter(this, images));
    }

    @Override
    public void onDynamicUIViewError(String error) {
        // Only logged; the screen stays as it was.
        LOG.error(error);
    }

    /**
     * Empty on purpose; insert results do not affect this screen.
     */
    @Override
    public void onInsertFailDynamicUIAtIndex(int index, String orginalJson) {
    }

    /**
     * Empty, like onInsertFailDynamicUIAtIndex.
     */
    @Override
    public void onInsertListDynamicUIFinished() {
    }
}
