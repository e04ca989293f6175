/*
 * Shows one promotion in a dialog with its image, name and description, and lets the user apply it
 * to the current order. The caller must call setChosenPromotion, and set a target fragment, before
 * the dialog's view is created, because onViewCreated and the apply path both read them. The apply
 * button runs these checks in order: cart contents, logged-in customer, any promotion already
 * applied, then a local rule check that falls back to a server check through the presenter. On
 * success, the promotion is stored in OrderData and reported to the target fragment through
 * onActivityResult before the dialog closes. Presenter callbacks are subscribed only when a server
 * check starts, and they are unsubscribed in onStop.
 */
package com.zenmetec.eMenu.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.signature.ObjectKey;
import com.rallavo.cssparserlib.style.IMTCSSStyleUtils;
import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.R;
import com.zenmetec.eMenu.common.CommonUtil;
import com.zenmetec.eMenu.common.GlideApp;
import com.zenmetec.eMenu.model.Dish;
import com.zenmetec.eMenu.model.Promotion;
import com.zenmetec.eMenu.model.PromotionApplied;
import com.zenmetec.eMenu.model.PromotionVerifyObject;
import com.zenmetec.eMenu.model.TableRestaurant;
import com.zenmetec.eMenu.presenter.IPromotionVerifyPresenter;
import com.zenmetec.eMenu.presenter.impl.PromotionVerifyPresenter;
import com.zenmetec.eMenu.singleton.OrderData;
import com.zenmetec.eMenu.style.IMTCSSStyle;
import com.zenmetec.eMenu.ui.view.IPromotionVerifyView;

import java.io.File;
import java.util.Date;
import java.util.List;

/**
 * Dialog Promotion Detail Fragment.
 *
 *
 */
public class FragmentDialogPromotionDetail extends DialogFragment implements View.OnClickListener, IPromotionVerifyView {
    /**
     * Sent as the result code, not the request code, to the target fragment's onActivityResult, so
     * the target can tell the result came from this dialog.
     */
    public final static int DISPLAY_DETAIL_PROMOTION_DIALOG = 2401;

    /**
     * Row holding the apply action; onViewCreated hides it when the shown promotion is already the
     * order's current promotion.
     */
    @BindView(R.id.ln_apply)
    LinearLayout mLnApply;

    @BindView(R.id.img_promotion)
    ImageView mImgPromotion;
    @BindView(R.id.tv_promotion_name)
    TextView mTvPromotionName;
    @BindView(R.id.tv_promotion_description)
    TextView mTvPromotionDescription;
    @BindView(R.id.llPromotionDetailClose)
    LinearLayout mllClose;
    @BindView(R.id.btn_close)
    ImageView mImgClose;
    @BindView(R.id.btn_action)
    ImageView mImgAction;
    @BindView(R.id.ln_bottom_left_banner_background)
    LinearLayout lnBottomBannerBackground;
    @BindView(R.id.rl_promotion_name_background)
    RelativeLayout rlPromotionNameBackground;

    @BindView(R.id.text_action)
    TextView mTvApplyText;

    private List<Promotion> mListPromotions;
    private Promotion mChosenPromotion;
    private int mSelectedPromotionPosition = -1;
    /**
     * Created in onCreateView and given this fragment as its view, so verification results come
     * back through onVerifySuccess and onVerifyFail.
     */
    private IPromotionVerifyPresenter promotionVerifyPresenter;

    public FragmentDialogPromotionDetail() {
        //required empty constructor
    }

    /**
     * Stores the title in the arguments under "title"; the chosen promotion still has to be set
     * separately before showing.
     */
    public static FragmentDialogPromotionDetail newInstance(String title) {
        FragmentDialogPromotionDetail fragment = new FragmentDialogPromotionDetail();
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_promotion_detail, parent);
        // Views must be bound here, before onViewCreated fills them and applyTheme styles them.
        ButterKnife.bind(this, view);
        promotionVerifyPresenter = new PromotionVerifyPresenter(getContext());
        promotionVerifyPresenter.bindingView(this);
        // A window feature has to be requested before the dialog's content is set, which is why
        // this runs during view creation.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Tapping outside does not close the dialog; it closes only through the close row or one
        // of the apply outcomes.
        getDialog().setCanceledOnTouchOutside(false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mChosenPromotion must already be set here; a null promotion fails on this line.
        File image = CommonUtil.imagePath(mChosenPromotion.getImage());
        // A fresh Date signature gives every load a new cache key, so Glide reads the file again
        // instead of reusing a cached bitmap for the same path.
        GlideApp.with(getContext()).load(image)
                .signature(new ObjectKey(new Date()))
                .fitCenter()
                .into(mImgPromotion);

        mTvPromotionName.setText(mChosenPromotion.getName());
        mTvPromotionDescription.setText(mChosenPromotion.getDescription());

        mllClose.setOnClickListener(this);
        mImgAction.setOnClickListener(this);


        applyTheme();

        Promotion currentPromotion =  OrderData.getInstance().getCurrentPromotion();

        // Ids are compared with equals. With no current promotion, or a different id, the apply
        // row stays visible.
        if ((currentPromotion != null) && currentPromotion.getId().equals(mChosenPromotion.getId())) {
            mLnApply.setVisibility(View.GONE);
        } else {
            mLnApply.setVisibility(View.VISIBLE);
        }

        CommonUtil.setImageForImageView(mImgAction, "android_icon_table_management_add_custom", R.drawable.ic_add_custom_table, getActivity());
        CommonUtil.setImageForImageView(mImgClose, "android_close_photo", R.drawable.btn_close_white, getActivity());
    }


    public void setListPromotions(List<Promotion> promotions) {
        mListPromotions = promotions;
    }

    public void setChosenPromotion(Promotion promotion) {
        mChosenPromotion = promotion;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The close path dismisses without calling the target fragment, so the target receives
            // no result.
            case R.id.llPromotionDetailClose:
                Intent intentCancel = new Intent();
                intentCancel.putExtra("Added_Promotion", false);
                intentCancel.putExtra("Logged_In", false);
                dismiss();
                break;
            // The checks run in this order. An empty or null cart only shows a message. With no
            // customer, the target is told Added_Promotion=false and Logged_In=false and the
            // dialog closes. If a promotion is already applied, an error is shown. Otherwise the
            // rules are checked.
            case R.id.btn_action:
                List<Dish> unconfirmedItems = OrderData.getInstance().getUnconfirmedItem();

                if (unconfirmedItems == null || unconfirmedItems.size() == 0) {
                    orderCartEmptyMessage(R.string.alert_title, R.string.order_cart_empty);
                } else if (EmenuApp.getCustomer() == null) {
                    Intent intent = new Intent();
                    intent.putExtra("Added_Promotion", false);
                    intent.putExtra("Logged_In", false);
                    // Requires a target fragment set by the caller; getTargetFragment returning
                    // null would throw here.
                    getTargetFragment().onActivityResult(getTargetRequestCode(), DISPLAY_DETAIL_PROMOTION_DIALOG, intent);
                    dismiss();
                } else if (OrderData.getInstance().getAppliedPromotion()== null) {
                    // A failed local check does not reject the promotion; the server is asked to
                    // decide instead.
                    if (!verifyPromotionInput()) {
                        verifyPromotionByService();
                    } else {
                        addPromotion();
                    }
                } else {
                    promotionAlreadyApplied();
                }
                break;

        }

    }

    /**
     * Needs the last table and its number, because the server check is keyed by table number plus
     * the promotion id as a string.
     */
    private void verifyPromotionByService() {
        TableRestaurant table = EmenuApp.getLastTable();
        if (table != null && table.getTable_no() != null) {
            // Subscribing first ensures the presenter's result reaches this view instead of being
            // dropped.
            promotionVerifyPresenter.subscribeCallbacks();
            promotionVerifyPresenter.checkPromotion(table.getTable_no(), mChosenPromotion.getId().toString());
        } else {
            // Without a table number, only a toast is shown and the promotion is not applied.
            Toast.makeText(getActivity(), "Error with table ", Toast.LENGTH_SHORT).show();
        }
    }

    private void orderCartEmptyMessage(int title, int message) {
        EmenuApp.showEmenuMessage(getActivity(), getResources().getString(title),
                getResources().getString(message),
                getResources().getString(R.string.ok_action_text),
                null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EmenuApp.dismissEmenuMessage(getActivity());
                    }
                }, null);
    }

    @Override
    public void onVerifySuccess(PromotionVerifyObject promotionVerifyObject) {
        // A successful call can still reject the promotion; in that case the server's message is
        // shown and the dialog stays open.
        if (promotionVerifyObject.isResult()) {
            addPromotion();
        } else {
            EmenuApp.showEmenuMessage(getActivity(), getResources().getString(R.string.error_title), promotionVerifyObject.getMessage(),
                    getResources().getString(R.string.ok_action_text),
                    null,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EmenuApp.dismissEmenuMessage(getActivity());
                        }
                    }, null);
        }
    }

    @Override
    public void onVerifyFail(String message) {
        // A failed request leaves the dialog open and shows the presenter's message.
        EmenuApp.showEmenuMessage(getActivity(), getResources().getString(R.string.error_title), message,
                getResources().getString(R.string.ok_action_text),
                null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EmenuApp.dismissEmenuMessage(getActivity());
                    }
                }, null);

    }

    @Override
    public void onGetAppliedPromotionSuccess(PromotionApplied promotionApplied) {

    }

    @Override
    public void onGetAppliedPromotionFail(String message, Context context) {

    }

    public void promotionAlreadyApplied() {
        EmenuApp.showEmenuMessage(getActivity(), getResources().getString(R.string.error_title),
                getResources().getString(R.string.promotion_could_not_applied), getResources().getString(R.string.ok_action_text),
                null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EmenuApp.dismissEmenuMessage(getActivity());
                    }
                }, null);
    }

    private void addPromotion() {
        // The promotion is stored before notifying the target, so the target sees it in OrderData
        // when onActivityResult runs.
        OrderData.getInstance().setCurrentPromotion(mChosenPromotion);
        boolean fromPromotionList = (getTargetFragment() instanceof FragmentPromotionList);
        Intent intent = new Intent();
        intent.putExtra("Added_Promotion", true);
        intent.putExtra("Logged_In", true);
        // Sends Added_Promotion=true and Logged_In=true with the same result code used for the
        // not-logged-in case; the extras tell the two apart.
        getTargetFragment().onActivityResult(getTargetRequestCode(), DISPLAY_DETAIL_PROMOTION_DIALOG, intent);
        dismiss();
    }

    private boolean verifyPromotionInput() {
        final boolean result;
        // A discount type of 3 or an all_category of 1 passes without checking the cart. For
        // example, discount type 2 with all_category 0 goes to doValidPromotionForOrderCart.
        if (!(mChosenPromotion.getDiscount_type().equals(3)) && !(mChosenPromotion.getAll_category().equals(1))) {
            result = CommonUtil.doValidPromotionForOrderCart(mChosenPromotion);
        } else {
            result = true;
        }
        return result;
    }

    private void applyTheme() {
        // Each view is styled by looking up its named style key in the app-wide style map.
        IMTCSSStyleUtils cssStyleUtils = new IMTCSSStyleUtils(getContext());
        cssStyleUtils.applyStyle(rlPromotionNameBackground, IMTCSSStyle.PromotionDetailTopHeaderView.toString(), EmenuApp.getInstance().getStyleMap());
        cssStyleUtils.applyStyle(mTvPromotionName, IMTCSSStyle.PromotionDetailName.toString(), EmenuApp.getInstance().getStyleMap());
        cssStyleUtils.applyStyle(mTvPromotionDescription, IMTCSSStyle.PromotionDetailDescription.toString(), EmenuApp.getInstance().getStyleMap());
        cssStyleUtils.applyStyle(lnBottomBannerBackground, IMTCSSStyle.PromotionDetailBottomView.toString(), EmenuApp.getInstance().getStyleMap());
        cssStyleUtils.applyStyle(mTvApplyText, IMTCSSStyle.PromotionDetailApplyTitle.toString(),  EmenuApp.getInstance().getStyleMap());
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unsubscribing stops late verification results from reaching a stopped fragment; the null
        // check covers a stop before the presenter was created.
        if (promotionVerifyPresenter != null)
            promotionVerifyPresenter.unSubscribeCallbacks();
    }
}
