/*
 * Shows the feedback survey page in a full-screen dialog under a themed top panel with a close
 * icon. onCreateView binds the views and sets up the dialog window. onViewCreated configures the
 * web view and starts loading the page. onResume stretches the window over the whole screen.
 */
package com.zenmetec.eMenu.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallavo.cssparserlib.style.IMTCSSStyleUtils;
import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.R;
import com.zenmetec.eMenu.common.CommonUtil;
import com.zenmetec.eMenu.style.IMTCSSStyle;

/**
 * Dialog that shows the restaurant's feedback survey (the survey URL of the master data) in a web
 * view under a top panel with a close button.
 */
public class FragmentFeedBackDialog extends DialogFragment {

    @BindView(R.id.ln_feedback_top_panel)
    LinearLayout mLnTopPanel;
    @BindView(R.id.tv_feedback_top_text)
    TextView mTvTopText;
    @BindView(R.id.iv_feedback_close)
    ImageView mIvClose;
    @BindView(R.id.wv_feedback)
    WebView mWebView;

    public static FragmentFeedBackDialog newInstance() {
        return new FragmentFeedBackDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_feedback, container);
        ButterKnife.bind(this, rootView);
        // requestFeature must be called before the dialog's content is set, which is why it runs
        // here in onCreateView.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Taps outside the dialog don't close it; the close icon does.
        getDialog().setCanceledOnTouchOutside(false);
        // The icon is set through CommonUtil with the "android_close_photo" key and the white
        // close drawable.
        CommonUtil.setImageForImageView(mIvClose, "android_close_photo", R.drawable.btn_close_white, getContext());

        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Links of the survey open inside this view, not in a browser.
        mWebView.setWebViewClient(new WebViewClient());
        // JavaScript is enabled so that survey pages which rely on scripts can run.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.loadUrl(EmenuApp.getUrlSurveyFeedback());
        applyTheme();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Done in onResume, after the dialog window exists, so the match-parent size is applied
        // each time the dialog comes back.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Only the top panel and its text take theme styles; this runs after the page load has
     * started.
     */
    private void applyTheme() {
        IMTCSSStyleUtils styleUtils = new IMTCSSStyleUtils(getContext());
        styleUtils.applyStyle(mLnTopPanel, IMTCSSStyle.TopFeedBackPanel.toString(), EmenuApp.getInstance().getStyleMap());
        styleUtils.applyStyle(mTvTopText, IMTCSSStyle.TopFeedBackText.toString(), EmenuApp.getInstance().getStyleMap());
    }
}
