/*
 * Builds the home panel on the right side of the screen. It inflates the home layout, binds its
 * views with ButterKnife, and shows or hides the login, info, help and feedback entries from
 * app-wide settings in EmenuApp. Once the view exists, it fills a photo slider with banner image
 * paths under external storage, sends every tappable view to one onClick switch, styles texts and
 * backgrounds from the app's style map, and shrinks icons on screens whose height is neither 768
 * nor 1200. Taps open dialogs, activities or the search fragment. While the fragment is resumed, a
 * broadcast receiver rebuilds the slider paths whenever dynamic UI data changes.
 */
package com.zenmetec.eMenu.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallavo.cssparserlib.style.IMTCSSStyleUtils;
import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.R;
import com.zenmetec.eMenu.common.CommonUtil;
import com.zenmetec.eMenu.common.GlideApp;
import com.zenmetec.eMenu.model.DynamicUI;
import com.zenmetec.eMenu.presenter.IDynamicUIPresenter;
import com.zenmetec.eMenu.presenter.IInformationPresenter;
import com.zenmetec.eMenu.presenter.impl.DynamicUIPresenter;
import com.zenmetec.eMenu.presenter.impl.InformationPresenter;
import com.zenmetec.eMenu.style.IMTCSSStyle;
import com.zenmetec.eMenu.ui.activity.HelpActivity;
import com.zenmetec.eMenu.ui.activity.InformationActivity;
import com.zenmetec.eMenu.ui.activity.MainActivity;
import com.zenmetec.eMenu.ui.adapter.DiscoverBannerAdapter;
import com.zenmetec.eMenu.ui.adapter.ZenmeTecIntroductionAdapter;
import com.zenmetec.eMenu.ui.view.IDynamicUIView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import ss.com.bannerslider.Slider;

/**
 * Serves as the single click listener for every view wired in defineListener, and as the
 * IDynamicUIView that the information presenter reports to.
 */
public class FragmentRightContent extends FragmentRightSideBase implements View.OnClickListener, IDynamicUIView {
    @BindView(R.id.iv_top_banner)
    ImageView ivTopBanner;

    @BindView(R.id.sliderPhoto)
    Slider sliderPhoto;
    @BindView(R.id.iv_discover)
    ImageView ivDiscover;
    @BindView(R.id.ll_search_discover)
    LinearLayout linearLayoutSearchDiscover;

    @BindView(R.id.rl_sliding_photo)
    RelativeLayout relativeLayoutSlidingDiscover;

    @BindView(R.id.iv_login)
    ImageView ivLogin;

    @BindView(R.id.ll_log_out)
    LinearLayout llLogOut;
    @BindView(R.id.imv_help)
    ImageView imvHelp;
    @BindView(R.id.imv_info)
    ImageView imvInfo;
    @BindView(R.id.imv_language)
    ImageView imvLanguage;
    @BindView(R.id.imv_feedback)
    ImageView imvFeedback;
    @BindView(R.id.ln_help)
    LinearLayout lnHelp;
    @BindView(R.id.ln_info)
    LinearLayout lnInfo;
    @BindView(R.id.ln_language)
    LinearLayout lnLanguage;
    @BindView(R.id.ln_feedback)
    LinearLayout lnFeedBack;
    @BindView(R.id.iv_promotion)
    ImageView ivPromotion;
    @BindView(R.id.iv_favorite)
    ImageView ivFavvourite;
    @BindView(R.id.iv_personalise)
    ImageView ivPersonalise;
    @BindView(R.id.iv_myaccount)
    ImageView ivMyAccount;

    @BindView(R.id.txvHelpTitle)
    TextView mTxvHelp;
    @BindView(R.id.txvInfoTitle)
    TextView mTxvInfo;
    @BindView(R.id.txvLanguageTitle)
    TextView mTxvLanguage;
    @BindView(R.id.txvFeedbackTitle)
    TextView mTxvFeedback;
    @BindView(R.id.rl_login_contain_banner)
    RelativeLayout rlBannerLogin;
    @BindView(R.id.tv_log_out)
    TextView mTxvLogout;

    @BindView(R.id.tv_welcome_text)
    TextView mTxvWelcome;
    @BindView(R.id.tv_welcome_content)
    TextView mTxvWelcomeContent;
    @BindView(R.id.txvLogin)
    TextView mTxvLogin;
    /**
     * Looked up with the same id as mTxvWelcomeContent, so both fields point at one TextView;
     * checkLogIn writes the greeting through this field.
     */
    private TextView welcomeText;
    @BindView(R.id.homeBottomBackground)
    LinearLayout homeBottomBackgroundLinear;

    @BindView(R.id.rl_top_banner)
    RelativeLayout rlTopBanner;

    @BindView(R.id.rl_top_header)
    RelativeLayout rlTopHeaderBackground;

    @BindView(R.id.tv_top_label)
    TextView mTxvTopTitle;

    private Timer mTimer;
    private IInformationPresenter informationPresenter;

    private List<DynamicUI> listImageUI;
    private BroadcastReceiver broadcastReceiverCoverPhoto;
    private List<String> listImage = new ArrayList<>();

    private DiscoverBannerAdapter mAdapter;

    private Handler mHandler;
    private Runnable mUpdateRunable;

    private int mCurrentPage;

    private IDynamicUIPresenter dynamicUIPresenter;
    private ZenmeTecIntroductionAdapter adapterSlider;

    /**
     * Posting through mHandler moves mUpdateRunable off the Timer's background thread and onto the
     * handler's looper; onDestroy cancels this task.
     */
    private TimerTask mTimerTask = new TimerTask() {
        @Override
        public void run() {
            mHandler.post(mUpdateRunable);
        }
    };

    private boolean pause = false;

    private static final String TAG = "FragmentRightContent";

    /**
     * Field initializers run before the constructor body, so the -1 assigned below is replaced
     * here and mLayoutId ends up as the home layout id.
     */
    public FragmentRightContent() {
        mLayoutId = R.layout.fragment_home;
    }

    /**
     * A value of zero or less makes onCreateView use the base class view and skip ButterKnife
     * binding.
     */
    private int mLayoutId = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view;

        // Only the inflate branch binds the @BindView fields and welcomeText, and the rest of this
        // method and onViewCreated uses them, so both need a positive mLayoutId.
        if (mLayoutId <= 0) {
            view = super.onCreateView(inflater, container, savedInstanceState);
        } else {
            view = inflater.inflate(mLayoutId, null);
            ButterKnife.bind(FragmentRightContent.this, view);
            welcomeText = view.findViewById(R.id.tv_welcome_content);
        }

        // Created here, before onViewCreated, because loadLoginBannerImage below and onViewCreated
        // both read banner data from it.
        dynamicUIPresenter = new DynamicUIPresenter(getActivity());


        // Sets the first visibility of the login icon; checkLogIn on the next step may change it
        // based on whether a customer is present.
        if (EmenuApp.isShowFavoriteItem()) {
            ivLogin.setVisibility(View.VISIBLE);
        } else {
            ivLogin.setVisibility(View.GONE);
        }

        // Must run after welcomeText is assigned, because the logged-in branch writes the greeting
        // into it.
        checkLogIn();

        loadLoginBannerImage();

        // the information entry is hidden for this merchant
        if (EmenuApp.getMerchantKey().equals("5955af25a883e")) {
            lnInfo.setVisibility(View.GONE);
        }

        // Only created here; onViewCreated binds this fragment to it as the view and then requests
        // data.
        informationPresenter = new InformationPresenter(getActivity());
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Kept in a field because the broadcast receiver rebuilds the slider from this same list;
        // the presenter is not asked again on a broadcast.
        listImageUI = dynamicUIPresenter.getDiscoverBannerImages();
        // Binding comes before the request, so the presenter already has this fragment as its view
        // when it starts getDynamicInformationUIs.
        informationPresenter.bindingView(this);
        informationPresenter.getDynamicInformationUIs();


        List<String> listSliderImageUris = new ArrayList<>();
        // Every banner gets a path; the active and deleted flags are read only for the log and do
        // not filter entries. An empty list gives the slider an empty adapter.
        for (int i = 0; i < listImageUI.size(); i++) {
            DynamicUI dynamic_UI = listImageUI.get(i);


            final boolean isActive = dynamic_UI.is_active();
            final boolean isDeleted = dynamic_UI.is_deleted();


            Log.d(TAG, " active banner " + String.valueOf(isActive));
            Log.d(TAG, " deleted banner " + String.valueOf(isDeleted));

            // The path is the external storage root plus "/zenmetec_emenu/" plus the file name.
            // For example, a filename of "a.png" gives "<external root>/zenmetec_emenu/a.png".
            String imagePath = Environment.getExternalStorageDirectory() + "/zenmetec_emenu/" + listImageUI.get(i).getImage_filename();
            listSliderImageUris.add(imagePath);
        }
        // Built once; later updates go through notifyonChange on this same adapter instead of a
        // new one.
        adapterSlider = new ZenmeTecIntroductionAdapter(listSliderImageUris);
        sliderPhoto.setAdapter(adapterSlider);

        defineListener();

        // The icon, the title and the row are toggled together, so the feedback entry is either
        // fully shown or fully gone.
        if(EmenuApp.getIsFeedback()) {
            imvFeedback.setVisibility(View.VISIBLE);
            mTxvFeedback.setVisibility(View.VISIBLE);
            lnFeedBack.setVisibility(View.VISIBLE);
        } else {
            imvFeedback.setVisibility(View.GONE);
            mTxvFeedback.setVisibility(View.GONE);
            lnFeedBack.setVisibility(View.GONE);
        }

        applyTheme();

        // Each call pairs a view with an image key and a drawable resource; the top banner passes
        // 0 instead of a resource id.
        CommonUtil.setImageForImageView2(ivTopBanner, "android_member_banner", 0, getActivity());
        CommonUtil.setImageForImageView2(ivLogin, "android_member_login_icon", R.drawable.ic_next, getActivity());
        CommonUtil.setImageForImageView2(ivDiscover, "android_discover_selected_icon", R.drawable.ic_discover, getActivity());

        CommonUtil.setImageForImageView2(imvHelp, "android_help_icon", R.drawable.ic_help, getActivity());
        CommonUtil.setImageForImageView2(imvInfo, "android_info_icon", R.drawable.ic_info, getActivity());
        CommonUtil.setImageForImageView2(imvLanguage, "android_language_icon", R.drawable.ic_language, getActivity());
        CommonUtil.setImageForImageView2(imvFeedback, "android_feedback_icon", R.drawable.ic_feedback, getActivity());


        // Full width and 280dp tall; this is used only in the 800-pixel branch below.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                CommonUtil.dpToPx(getContext(), 280));
        RelativeLayout.LayoutParams paramsDiscover = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams
                .MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);


        // Heights 768 and 1200 keep the layout's own sizes. Any other height sets the four entry
        // icons to 50dp square and the top title to 18sp, because setTextSize with a bare float
        // uses sp. For example, a height of 1080 gets only this shrink, while a height of 800 also
        // enters the inner branch.
        if (!(CommonUtil.height(getActivity()) == 768 || CommonUtil.height(getActivity()) == 1200)) {
            imvHelp.getLayoutParams().width = CommonUtil.dpToPx(getContext(), 50);
            imvHelp.getLayoutParams().height = CommonUtil.dpToPx(getContext(), 50);
            imvInfo.getLayoutParams().width = CommonUtil.dpToPx(getContext(), 50);
            imvInfo.getLayoutParams().height = CommonUtil.dpToPx(getContext(), 50);
            imvLanguage.getLayoutParams().width = CommonUtil.dpToPx(getContext(), 50);
            imvLanguage.getLayoutParams().height = CommonUtil.dpToPx(getContext(), 50);
            imvFeedback.getLayoutParams().width = CommonUtil.dpToPx(getContext(), 50);
            imvFeedback.getLayoutParams().height = CommonUtil.dpToPx(getContext(), 50);
            mTxvTopTitle.setTextSize(18f);

            // On 800-pixel screens, the banner, slider and sliding container are given 200dp
            // heights before the container receives the prepared params.
            if (CommonUtil.height(getActivity()) == 800) {
                ivTopBanner.getLayoutParams().height = CommonUtil.dpToPx(getContext(), 200);
                sliderPhoto.getLayoutParams().height = CommonUtil.dpToPx(getContext(), 200);
                relativeLayoutSlidingDiscover.getLayoutParams().height = CommonUtil.dpToPx(getContext(), 200);
                // The container ends with params of full width, 280dp height and a 280dp top
                // margin.
                params.setMargins(0, CommonUtil.dpToPx(getContext(), 280), 0, 0);
                relativeLayoutSlidingDiscover.setLayoutParams(params);
                // Places the search box 600dp from the left and 460dp from the top. The width and
                // height set after setLayoutParams change the new params object, which makes the
                // box 45dp square.
                paramsDiscover.setMargins(CommonUtil.dpToPx(getContext(), 600), CommonUtil.dpToPx(getContext(), 460), 0, 0);
                linearLayoutSearchDiscover.setLayoutParams(paramsDiscover);
                linearLayoutSearchDiscover.getLayoutParams().height = CommonUtil.dpToPx(getContext(), 45);
                linearLayoutSearchDiscover.getLayoutParams().width = CommonUtil.dpToPx(getContext(), 45);

            }
        }
        // The broadcast receiver calls this again after each dynamic UI update, so the help entry
        // follows whether a help image is available.
        checkHelpAvailable();
    }

    /**
     * Does nothing when the presenter has no login banner. Otherwise Glide loads the stored file
     * into an ImageView created here. The signature from EmenuApp is part of Glide's cache key, so
     * a new signature makes Glide reload the file instead of using a cached copy, and
     * thumbnail(0.5f) loads a half-size version first.
     */
    private void loadLoginBannerImage() {
        DynamicUI dynamicUIModel = dynamicUIPresenter.getLoginBannerImage();
        if (dynamicUIModel != null) {
            File imgFile = CommonUtil.imagePath(dynamicUIModel.getImage_filename());
            ImageView imageView = new ImageView(getContext());
            GlideApp.with(getContext()).load(imgFile).signature(EmenuApp.getSignature()).thumbnail(0.5f).into(imageView);
        }
    }

    /**
     * Every view goes to onClick on this fragment, which tells them apart by view id. This needs
     * the ButterKnife binding from onCreateView.
     */
    private void defineListener() {

        llLogOut.setOnClickListener(this);

        lnHelp.setOnClickListener(this);
        lnInfo.setOnClickListener(this);
        lnLanguage.setOnClickListener(this);
        lnFeedBack.setOnClickListener(this);
        ivPromotion.setOnClickListener(this);
        ivFavvourite.setOnClickListener(this);
        ivPersonalise.setOnClickListener(this);
        ivMyAccount.setOnClickListener(this);
        ivLogin.setOnClickListener(this);
        ivDiscover.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_discover:
                loadSearchFragment();
                break;
            case R.id.iv_login:
                // The target fragment and request code 3401 let the dialog send its result back to
                // this fragment. Because the dialog is not cancelable, back presses and outside
                // touches do not close it.
                FragmentDialogMemberLogin fragmentDialogRegister = FragmentDialogMemberLogin.newInstance("fragment_Member_Login");
                fragmentDialogRegister.setTargetFragment(FragmentRightContent.this, 3401);
                fragmentDialogRegister.setCancelable(false);
                fragmentDialogRegister.show(getActivity().getSupportFragmentManager(), "fragment_Member_Login");
                break;
            // Both ids share one logout. It clears the user and the favourite list, has
            // MainActivity refresh its own login state, and then updates this panel; the cast
            // needs MainActivity as the host activity.
            case R.id.ll_log_out:
            case R.id.txtLogOut:
                EmenuApp.getInstance().setUser(null);
                EmenuApp.getInstance().setFavouriteLst(null);
                ((MainActivity) getActivity()).updateStatusLogin();
                checkLogIn();
                break;

            case R.id.ln_info:
                // overridePendingTransition has to come right after startActivity to set the
                // animation. Finishing the host activity means pressing back in the new activity
                // does not return to this screen.
                startActivity(new Intent(getActivity(), InformationActivity.class));
                getActivity().overridePendingTransition(R.animator.enter, R.animator.exit);
                getActivity().finish();
                break;

            case R.id.ln_help:
                startActivity(new Intent(getActivity(), HelpActivity.class));
                getActivity().overridePendingTransition(R.animator.enter, R.animator.exit);
                getActivity().finish();
                break;
            case R.id.ln_language:
                openLanguageSelectionPage();
                break;
            case R.id.ln_feedback:
                // The dialog opens only for a non-empty URL; equals is called on the value, so it
                // must not be null.
                String url = EmenuApp.getUrlSurveyFeedback();
                Log.d(TAG, "FragmentRightContent" + url);
                if (!url.equals("")) {
                    FragmentFeedBackDialog webView = FragmentFeedBackDialog.newInstance();
                    webView.setCancelable(false);
                    webView.show(getActivity().getSupportFragmentManager(), "fragmentFeedBackDialog");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Same dialog pattern as the login dialog, with request code 1409 and a non-cancelable dialog.
     */
    private void openLanguageSelectionPage() {
        FragmentDialogLanguageSelection dialogLanguageSelection = FragmentDialogLanguageSelection.newInstance("Some Title");
        dialogLanguageSelection.setTargetFragment(FragmentRightContent.this, 1409);
        dialogLanguageSelection.setCancelable(false);
        dialogLanguageSelection.show(getActivity().getSupportFragmentManager(), "fragment_language_selection");
    }

    /**
     * Does nothing while the order cart fills rightFragment. Otherwise it clears the current
     * category, sends broadcastIntent, and replaces the panel with FragmentSearch. Adding the
     * transaction to the back stack lets a back press bring this fragment back.
     */
    private void loadSearchFragment() {
        Fragment currentFragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.rightFragment);
        if (currentFragment != null && currentFragment instanceof FragmentOrderCart) {
            return;
        }
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

        ((MainActivity) getActivity()).setCurrentCategory(null);

        broadcastIntent(getContext());

        FragmentSearch fragmentSearch = new FragmentSearch();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.rightFragment, fragmentSearch, "Search_Fragment");
        fragmentTransaction.addToBackStack("Home_Fragment");
        fragmentTransaction.commit();
    }


    /**
     * Each view is styled with the name of an IMTCSSStyle constant as the key into the app's style
     * map; the map is fetched from EmenuApp again on every call.
     */
    private void applyTheme() {
        IMTCSSStyleUtils styleUtils = new IMTCSSStyleUtils(getContext());
        styleUtils.applyStyle(mTxvHelp, IMTCSSStyle.HomeHelpTitle.toString(), EmenuApp.getInstance().getStyleMap());
        styleUtils.applyStyle(mTxvInfo, IMTCSSStyle.HomeInfoTitle.toString(), EmenuApp.getInstance().getStyleMap());
        styleUtils.applyStyle(mTxvLanguage, IMTCSSStyle.HomeLanguageTitle.toString(), EmenuApp.getInstance().getStyleMap());
        styleUtils.applyStyle(mTxvFeedback, IMTCSSStyle.HomeFeedbackTitle.toString(), EmenuApp.getInstance().getStyleMap());
        styleUtils.applyStyle(rlTopHeaderBackground, IMTCSSStyle.RightTopBannerBackground.toString(), EmenuApp.getInstance().getStyleMap());
        styleUtils.applyStyle(mTxvTopTitle, IMTCSSStyle.RightTopTitle.toString(), EmenuApp.getInstance().getStyleMap());
        styleUtils.applyStyle(mTxvWelcome, IMTCSSStyle.HomeWelcomeTitle.toString(), EmenuApp.getInstance().getStyleMap());
        styleUtils.applyStyle(mTxvWelcomeContent, IMTCSSStyle.HomeWelcomeContent.toString(), EmenuApp.getInstance().getStyleMap());
        styleUtils.applyStyle(mTxvLogout, IMTCSSStyle.HomeLogoutTitle.toString(), EmenuApp.getInstance().getStyleMap());
        styleUtils.applyStyle(mTxvLogin, IMTCSSStyle.HomeLoginTitle.toString(), EmenuApp.getInstance().getStyleMap());
        styleUtils.applyStyle(homeBottomBackgroundLinear, IMTCSSStyle.HomeBottomBackgroundColor.toString(), EmenuApp.getInstance().getStyleMap());
    }

    /**
     * Public so the host can refresh this panel after a login or logout happens somewhere else.
     */
    public void updateStatusLogin() {
        checkLogIn();
    }

    /**
     * With a customer present, the banner shows a greeting built from the first name, and the
     * login text and icon are hidden. The login text stays hidden in both branches.
     */
    private void checkLogIn() {
        if (EmenuApp.getInstance().getCustomer() != null) {
            rlBannerLogin.setVisibility(View.VISIBLE);
            mTxvLogin.setVisibility(View.GONE);
            ivLogin.setVisibility(View.GONE);
           welcomeText.setText(CommonUtil.getTimeBasedGreetings(EmenuApp.getInstance().getCustomer().getFirst_name(), getContext()));
        } else {
            // When logged out, ivLogin is shown again if the favourite item setting allows it.
            rlBannerLogin.setVisibility(View.GONE);
            mTxvLogin.setVisibility(View.GONE);
            ivLogin.setVisibility(EmenuApp.isShowFavoriteItem() ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * Cancelling is harmless even if the task was never scheduled; TimerTask.cancel then just
     * returns false.
     */
    @Override
    public void onDestroy() {
        mTimerTask.cancel();
        super.onDestroy();
    }

    @Override
    public void onInsertFailDynamicUIAtIndex(int index, String mid) {
        Log.d(TAG, " onInsertFailDynamicUIAtIndex :" + mid);
    }

    @Override
    public void onInsertListDynamicUIFinished() {

    }
    /**
     * Any error from the dynamic UI request hides the info entry.
     */
    @Override
    public void onDynamicUIViewError(String status) {
        Log.d(TAG, " onDynamicUIViewError :" + status);
        lnInfo.setVisibility(View.GONE);
    }

    @Override
    public void onGetAllDynamicUIDone(List<DynamicUI> dynamicUIs) {
        // Only logs the count, so dynamicUIs must not be null.
        Log.d(TAG, " dynamicUIs :" + dynamicUIs.size());
    }

    /**
     * Creates a new receiver on each call and registers it on the host activity for the dynamic UI
     * update action. onResume registers and onPause unregisters, so at most one receiver is active
     * at a time.
     */
    private void registerUpdateCoverPhoto() {
        broadcastReceiverCoverPhoto = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.d(TAG, " Notify Dishes ");

                CommonUtil.setImageForImageView2(ivTopBanner, "android_member_banner", 0, getActivity());

                List<String> listSliderImageUris = new ArrayList<String>();

                for (int i = 0; i < listImageUI.size(); i++) {
                    DynamicUI dynamic_UI = listImageUI.get(i);


                    final boolean isActive = dynamic_UI.is_active();
                    final boolean isDeleted = dynamic_UI.is_deleted();


                    Log.d(TAG, " active banner " + String.valueOf(isActive));
                    Log.d(TAG, " deleted banner " + String.valueOf(isDeleted));

                    String imagePath = Environment.getExternalStorageDirectory() + "/zenmetec_emenu/" + listImageUI.get(i).getImage_filename();
                    listSliderImageUris.add(imagePath);
                }

                // Passes the rebuilt list to the existing adapter, so the slider keeps its
                // instance and gets new paths.
                adapterSlider.notifyonChange(listSliderImageUris);
                checkHelpAvailable();
            }
        };
        getActivity().registerReceiver(broadcastReceiverCoverPhoto, new IntentFilter("com.zenmetec.eMenu.UDPATE_DYNAMIC_UI"));
    }

    /**
     * Needs an earlier registerUpdateCoverPhoto, because unregisterReceiver throws
     * IllegalArgumentException for a receiver that is not registered; the onResume and onPause
     * pairing keeps this order.
     */
    private void unRegisterUpdateCoverPhoto() {
        getActivity().unregisterReceiver(broadcastReceiverCoverPhoto);
    }

    private void checkHelpAvailable() {
        if (EmenuApp.isHelpImageAvailable(getContext())) {
            lnHelp.setVisibility(View.VISIBLE);
        } else {
            lnHelp.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        registerUpdateCoverPhoto();
    }

    /**
     * Unregisters before calling super.onPause, so the receiver cannot fire while the fragment is
     * paused.
     */
    @Override
    public void onPause() {
        unRegisterUpdateCoverPhoto();
        super.onPause();
    }
}
