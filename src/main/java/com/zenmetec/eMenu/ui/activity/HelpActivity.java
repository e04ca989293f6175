/*
 * Shows the help pages as a swipeable pager with a styled bottom bar. onCreate finds the views,
 * sets fonts and the skip action, applies styles from the app-wide style map, then binds a
 * HelpPresenter and asks it for the help UIs. When the list arrives, onGetAllDynamicUIDone turns
 * each image file name into an absolute path and gives the paths to a new HelpAdapter. Skip and
 * the back key both go through backToMainPage. Errors are only logged, and the two insert
 * callbacks do nothing.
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
import com.zenmetec.eMenu.model.DynamicUI;
import com.zenmetec.eMenu.presenter.IHelpPresenter;
import com.zenmetec.eMenu.presenter.impl.HelpPresenter;
import com.zenmetec.eMenu.style.IMTCSSStyle;
import com.zenmetec.eMenu.ui.adapter.HelpAdapter;
import com.zenmetec.eMenu.ui.view.IDynamicUIView;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The help pages of the master data. The menu finished itself to open this screen, so closing it
 * opens the menu again.
 */
public class HelpActivity extends FragmentActivity implements IDynamicUIView {

    /**
     * getClass() names the logger after the runtime class, so a subclass logs under its own name.
     */
    protected final Logger LOG = LoggerFactory.getLogger(getClass());

    private ViewPager mViewPager;
    private LinearLayout mLnBottom;
    private TextView mTvTitle;
    private TextView mTvDescription;
    private TextView mTvSkip;
    private IHelpPresenter helpPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; Android rejects a window feature request once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_help);
        mViewPager = (ViewPager) findViewById(R.id.helpViewPager);
        mLnBottom = (LinearLayout) findViewById(R.id.lnHelpBottom);
        mTvTitle = (TextView) findViewById(R.id.tvHelpTitle);
        mTvDescription = (TextView) findViewById(R.id.tvHelpDescription);
        mTvSkip = (TextView) findViewById(R.id.tvHelpSkip);
        // Runs only after every findViewById above, since both methods use the found views.
        loadView();
        applyStyle();

        // Binds this activity as the view that receives the results before the help UIs are
        // requested.
        helpPresenter = new HelpPresenter(this);
        helpPresenter.bindingView(this);
        helpPresenter.getDynamicHelpUIs();
    }

    private void loadView() {
        // The keys "medium" and "regular" pick fonts through CommonUtil.getTypeFace.
        mTvTitle.setTypeface(CommonUtil.getTypeFace(this, "medium"));
        mTvDescription.setTypeface(CommonUtil.getTypeFace(this, "regular"));
        mTvSkip.setTypeface(CommonUtil.getTypeFace(this, "medium"));
        // Skip leaves help in the same way as the back key does.
        mTvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToMainPage();
            }
        });
    }

    private void applyStyle() {
        // Each style is looked up by the IMTCSSStyle constant's toString() in the app's shared
        // style map.
        IMTCSSStyleUtils imtcssStyleUtils = new IMTCSSStyleUtils(this);
        imtcssStyleUtils.applyStyle(mLnBottom, IMTCSSStyle.HelpBottomView.toString(), EmenuApp.getInstance().getStyleMap());
        imtcssStyleUtils.applyStyle(mTvTitle, IMTCSSStyle.HelpTitleText.toString(), EmenuApp.getInstance().getStyleMap());
        imtcssStyleUtils.applyStyle(mTvDescription, IMTCSSStyle.HelpDescriptionText.toString(), EmenuApp.getInstance().getStyleMap());
        imtcssStyleUtils.applyStyle(mTvSkip, IMTCSSStyle.HelpSkipText.toString(), EmenuApp.getInstance().getStyleMap());
    }

    private void backToMainPage() {
        // Opens the menu anew, then finish() removes this screen, so back from the menu does not
        // return here.
        startActivity(new Intent(this, MainActivity.class));
        // Called straight after startActivity so the enter and exit animations apply to this
        // switch.
        overridePendingTransition(R.animator.enter, R.animator.exit);
        finish();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never just closes the screen; it always opens the menu.
        backToMainPage();
    }

    @Override
    public void onGetAllDynamicUIDone(List<DynamicUI> dynamicUIList) {
        // An empty list gives an empty image list, so the pager shows no pages.
        List<String> images = new ArrayList<>();
        for (DynamicUI dynamicUI : dynamicUIList) {
            // Uses the absolute path of the File that CommonUtil.imagePath returns for the file
            // name, not the bare name.
            images.add(CommonUtil.imagePath(dynamicUI.getImage_filename()).getAbsolutePath());
        }
        // A new adapter replaces any earlier one, so a repeated callback rebuilds all pages.
        mViewPager.setAdapter(new HelpAdapter(this, images, true, getResources()));
    }

    @Override
    public void onDynamicUIViewError(String error) {
        // Only logged; the pager keeps whatever adapter it had, or none.
        LOG.error(error);
    }

    /**
     * Intentionally empty; this screen only displays UIs and ignores insert results.
     */
    @Override
    public void onInsertFailDynamicUIAtIndex(int index, String orginalJson) {
    }

    /**
     * Empty for the same reason as onInsertFailDynamicUIAtIndex.
     */
    @Override
    public void onInsertListDynamicUIFinished() {
    }
}
