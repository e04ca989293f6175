/*
 * Shows the payment screen for the current table. It fills in the table number, pax, elapsed time
 * and stored total, then loads the payment types through a presenter and lays them out in a
 * three-column grid. Picking a type first asks the view-bill presenter for a fresh bill. A type
 * named Braintree opens the phone-collecting dialog instead; any other type waits in
 * mPendingPaymentType until onViewBillSuccess builds a payment URL for the do-payment presenter. A
 * successful payment call opens a web view dialog, and the dialogs report back through
 * onActivityResult with result codes that restart the table timers or close the table.
 */
package com.zenmetec.eMenu.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallavo.cssparserlib.style.IMTCSSStyleUtils;
import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.R;
import com.zenmetec.eMenu.common.CommonUtil;
import com.zenmetec.eMenu.model.BillInfo;
import com.zenmetec.eMenu.model.DoPaymentResult;
import com.zenmetec.eMenu.model.Emenu_payment_type;
import com.zenmetec.eMenu.presenter.IDoPaymentServicePresenter;
import com.zenmetec.eMenu.presenter.IEmenuPaymentTypePresenter;
import com.zenmetec.eMenu.presenter.IRequestBillServicePresenter;
import com.zenmetec.eMenu.presenter.IViewBillServicePresenter;
import com.zenmetec.eMenu.presenter.impl.DoPaymentServicePresenter;
import com.zenmetec.eMenu.presenter.impl.EmenuPaymentTypePresenter;
import com.zenmetec.eMenu.presenter.impl.RequestBillDataServicePresenter;
import com.zenmetec.eMenu.presenter.impl.ViewBillDataServicePresenter;
import com.zenmetec.eMenu.singleton.OrderData;
import com.zenmetec.eMenu.style.IMTCSSStyle;
import com.zenmetec.eMenu.ui.activity.MainActivity;
import com.zenmetec.eMenu.ui.adapter.EmenuPaymentTypeAdapter;
import com.zenmetec.eMenu.ui.custom.GridSpacingItemDecoration;
import com.zenmetec.eMenu.ui.view.IDoPaymentView;
import com.zenmetec.eMenu.ui.view.IEmenuPaymentTypeView;
import com.zenmetec.eMenu.ui.view.IRequestBillView;
import com.zenmetec.eMenu.ui.view.IViewBillView;

import java.util.List;

public class FragmentPayment extends FragmentRightSideBase implements View.OnClickListener, IEmenuPaymentTypeView, IDoPaymentView, IViewBillView, IRequestBillView {
    /**
     * Result code that makes onActivityResult restart the table-status and re-order timers. It is
     * also the request code set when the web view dialog is given this fragment as its target.
     */
    public static final int START_TIMER_CHECKING_TABLE_STATUS = 1406;
    /**
     * Result code that makes onActivityResult ask MainActivity to close the table.
     */
    public static final int SHOULD_CLOSE_TABLE = 1407;

    /**
     * Layout to inflate. Any value of zero or below makes onCreateView use the base class view
     * instead; the constructor sets a real layout id.
     */
    private int mLayoutId = -1;

    @BindView(R.id.btnBack)
    ImageView ivBtnBack;

    @BindView(R.id.rc_payment_methods)
    RecyclerView rcPaymentMethods;

    @BindView(R.id.tv_back)
    TextView mTvBackTitle;

    @BindView(R.id.ln_bill_info)
    LinearLayout lnBillInfoBackground;

    @BindView(R.id.tv_table_no_title)
    TextView mTvTableNoTitle;

    @BindView(R.id.tv_table_no)
    TextView tvTableNo;

    @BindView(R.id.tv_pax_title)
    TextView mTvPaxTitle;

    @BindView(R.id.tv_pax)
    TextView tvPax;

    @BindView(R.id.tv_date_title)
    TextView mTvDateTitle;

    @BindView(R.id.tv_date)
    TextView tvDate;

    @BindView(R.id.tv_total_bill_title)
    TextView mTvTotalBillTitle;

    @BindView(R.id.tv_total_bill)
    TextView tvTotalBill;

    @BindView(R.id.ln_total_bill_background)
    LinearLayout lnTotalBillBackground;

    @BindView(R.id.ln_top_subTitle)
    LinearLayout lnTopSubBackground;

    @BindView(R.id.ln_bottom_view)
    LinearLayout lnBottomView;

    @BindView(R.id.tv_top_sub_title)
    TextView mTvTopSubTitle;

    private GridLayoutManager mGridLayoutManager;
    private GridSpacingItemDecoration mGridSpacingItemDecoration;
    private EmenuPaymentTypeAdapter mRcAdapter;

    private List<Emenu_payment_type> mListEmenuPaymentType;
    private IEmenuPaymentTypePresenter emenuPaymentTypePresenter;

    private IDoPaymentServicePresenter doPaymentServicePresenter;
    private IViewBillServicePresenter viewBillServicePresenter;
    private IRequestBillServicePresenter requestBillServicePresenter;

    /**
     * Starts as false in the constructor and is read and written only through setPaymentSuccess
     * and getPaymentSuccess.
     */
    private boolean isPaymentSuccess;

    /**
     * Payment type picked in the grid whose payment call is waiting for the view-bill answer. It
     * is cleared as soon as that answer, success or failure, is handled, so one bill answer starts
     * at most one payment.
     */
    private Emenu_payment_type mPendingPaymentType;

    public FragmentPayment() {
        mLayoutId = R.layout.fragment_payment_method;

        isPaymentSuccess = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view;

        // With the fallback view, the @BindView fields below only bind if that view holds the same
        // ids.
        if (mLayoutId <= 0)
            view = super.onCreateView(inflater, container, savedInstanceState);
        else
            view = inflater.inflate(mLayoutId, null);

        ButterKnife.bind(this, view);
        // The presenters are created only under MainActivity. Under any other host both stay null,
        // and loadEmenuPaymentTypes then does nothing.
        if (getActivity() instanceof MainActivity) {
            emenuPaymentTypePresenter = new EmenuPaymentTypePresenter();
            emenuPaymentTypePresenter.bindingView(this);

            doPaymentServicePresenter = new DoPaymentServicePresenter(this);
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // tvTopTitle and ivShoppingCart are inherited from FragmentRightSideBase, so
        // super.onViewCreated runs first.
        tvTopTitle.setText(R.string.lbl_payment_method);
        CommonUtil.setImageForImageView(ivShoppingCart, "android_order_cart_photo", R.drawable.ic_shopping_cart_selected, getActivity());

        // The header values come from the last table kept by EmenuApp; pax is an int turned into
        // text.
        String tableNo = EmenuApp.getLastTable().getTable_no();
        String pax = Integer.toString(EmenuApp.getLastTable().getPax());
        EmenuApp.getLastTable().getMenu_header_id().toString();
        String elapsedTime = EmenuApp.getLastTable().getElapsed_time();
        EmenuApp.getMerchantKey();

        // When OrderData has no total with unit yet, the label shows 0.00 rather than calling
        // toString on null.
        tvTotalBill.setText(OrderData.getInstance().getTotalAmountWithUnit() == null ? "0.00" : OrderData.getInstance().getTotalAmountWithUnit().toString());
        tvTableNo.setText(tableNo);
        tvPax.setText(pax);
        tvDate.setText(elapsedTime);

        // The grid is filled later, when the presenter answers through
        // onGetAllEmenuPaymentTypeSucess.
        loadEmenuPaymentTypes();
        defineListener();
        applyTheme();

        CommonUtil.setImageForImageView(ivBtnBack, "android_back_icon", R.drawable.ic_back, getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The switch is on resultCode, not requestCode, so the dialogs that target this fragment
        // choose the outcome by the code they return. Any other code is ignored.
        switch (resultCode) {
            case START_TIMER_CHECKING_TABLE_STATUS:
                if (getActivity() instanceof MainActivity) {
                    MainActivity act = (MainActivity) getActivity();
                    act.startTimerCheckTableStatus();
                    act.startTimerReOrderPopup();
                }
                break;
            case SHOULD_CLOSE_TABLE:
                if (getActivity() instanceof MainActivity) {
                    MainActivity act = (MainActivity) getActivity();
                    act.handleToClosedTable();
                }
                break;
            default:
                break;
        }

    }

    private void defineListener() {
        ivBtnBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:

                // Back pops only when a fragment manager exists and has at least one back-stack
                // entry. With an empty stack, the click does nothing.
                if (getFragmentManager() != null) {
                    if (getFragmentManager().getBackStackEntryCount() > 0) getFragmentManager().popBackStack();
                }

                break;
        }
    }

    /**
     * Sends the table number, menu header id and merchant key to the request-bill presenter. Its
     * answer comes back through onRequestBillSuccess or onRequestBillFail. A null menu header id
     * throws here because toString is called on it.
     */
    private void requestBill() {
        requestBillServicePresenter = new RequestBillDataServicePresenter(this);

        String tableNo = EmenuApp.getLastTable().getTable_no();
        String menuHeaderId = EmenuApp.getLastTable().getMenu_header_id().toString();
        String merchantKey = EmenuApp.getMerchantKey();

        requestBillServicePresenter.requestBill(tableNo, menuHeaderId, merchantKey, null);
    }

    /**
     * Starts the bill refresh for the current table. The answer lands in onViewBillSuccess or
     * onViewBillFail, and those two callbacks also drive any pending payment.
     */
    private void callViewBill() {
        viewBillServicePresenter = new ViewBillDataServicePresenter(this);

        String tableNo = EmenuApp.getLastTable().getTable_no();
        String menuHeaderId = EmenuApp.getLastTable().getMenu_header_id().toString();
        String merchantKey = EmenuApp.getMerchantKey();

        viewBillServicePresenter.viewBill(tableNo, menuHeaderId, merchantKey, null);
    }

    /**
     * Opens the phone-collecting dialog on the activity's fragment manager. It cannot be
     * cancelled, and its target is this fragment with request code 1408.
     */
    private void gotoSMSPhoneCollecting() {
        String title = "Some Title";
        FragmentDialogPhoneCollecting fragment = FragmentDialogPhoneCollecting.newInstance(title);
        fragment.setCancelable(false);
        fragment.setTargetFragment(FragmentPayment.this, 1408);
        fragment.show(getActivity().getSupportFragmentManager(), "fragment_phone_collecting");
    }

    @Override
    public void onGetAllEmenuPaymentTypeSucess(List<Emenu_payment_type> result) {
        mListEmenuPaymentType = result;

        // The grid has three columns; the spanCount below repeats that 3 for the spacing
        // decoration.
        mGridLayoutManager = new GridLayoutManager(getActivity(), 3);
        rcPaymentMethods.setLayoutManager(mGridLayoutManager);

        // Add spacing around each item of grid
        int spanCount = 3; // 3 columns
        // getDimension gives pixels as a float; the cast drops the fraction.
        int spacing = (int) getResources().getDimension(R.dimen.grid_two_item_spacing);
        boolean includeEdge = true;
        mGridSpacingItemDecoration = new GridSpacingItemDecoration(spanCount, spacing, includeEdge);
        rcPaymentMethods.addItemDecoration(mGridSpacingItemDecoration);

        // The adapter gets the same list that the click handler indexes with the clicked position.
        mRcAdapter = new EmenuPaymentTypeAdapter(getActivity(), mListEmenuPaymentType);
        mRcAdapter.setOnItemClickListener(new EmenuPaymentTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // The loading view shown here is dismissed at once for Braintree. Otherwise
                // onDoPaymentSuccess, onDoPaymentFail or onViewBillFail dismisses it.
                EmenuApp.showLoadingView(getString(R.string.loading), getContext());
                callViewBill();

                // Define payment type
                Emenu_payment_type paymentType = mListEmenuPaymentType.get(position);

                // This is an exact, case-sensitive name match, and a null payment name throws
                // here. The bill refresh above still runs for Braintree.
                if (paymentType.getPayment_name().equals("Braintree")) {
                    EmenuApp.dismissLoadingView(getContext());
                    // The table-status timer is stopped before the dialog opens. If the host is
                    // not MainActivity, only an error is logged and the dialog still opens.
                    if (getActivity() instanceof MainActivity) {
                        ((MainActivity) getActivity()).stopTimerCheckTableStatus();
                    } else {
                        Log.e("FragmentPayment", "Check Main Activity: There is some error with EpsonMainActivity");
                    }
                    gotoSMSPhoneCollecting();

                } else {

                    // Any other type is parked here, and onViewBillSuccess turns it into the
                    // payment request once the refreshed bill is stored.
                    mPendingPaymentType = paymentType;

                }
            }
        });

        rcPaymentMethods.setAdapter(mRcAdapter);
    }

    @Override
    public void onGetAllEmenuPaymentTypeFail(String message) {
        // The presenter's message is dropped; the user sees a fixed text.
        Toast.makeText(getActivity(), "Error occur when get list payments ", Toast.LENGTH_SHORT).show();
    }

    public void loadEmenuPaymentTypes() {
        // The presenter is null outside MainActivity, and then no types are loaded and the grid
        // stays empty.
        if (emenuPaymentTypePresenter != null) emenuPaymentTypePresenter.getAllEmenuPaymentType();
    }

    @Override
    public void onDoPaymentSuccess(DoPaymentResult result) {
        // The timer stays stopped while the payment page is open. The dialog targets this
        // fragment, so its result code reaches onActivityResult, where 1406 restarts the timers.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).stopTimerCheckTableStatus();
        }

        String paymentUrl = result.getRedirect_url();

        String title = "Some Title";
        // The dialog is handed this fragment as well as the title, and then the redirect URL from
        // the payment result as its link.
        FragmentWebViewDialog webViewDialog = FragmentWebViewDialog.newInstance(title, FragmentPayment.this);
        webViewDialog.setDialogLink(paymentUrl);
        webViewDialog.setTargetFragment(FragmentPayment.this, START_TIMER_CHECKING_TABLE_STATUS);
        webViewDialog.setCancelable(false);
        webViewDialog.show(getActivity().getSupportFragmentManager(), "fragment_web_view");

        // The loading view from the grid click is dismissed only after the dialog has been shown.
        EmenuApp.dismissLoadingView(getContext());
    }

    @Override
    public void onDoPaymentFail(String message) {
        // The presenter's failure message is shown as is, and the pending loading view is closed.
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        EmenuApp.dismissLoadingView(getContext());
    }

    /**
     * Replaces whatever sits in rightFragment with a new receipt page. The transaction is not
     * added to the back stack.
     */
    public void goToSendRecepitPage() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentSendReceipt fragmentSendReceipt = new FragmentSendReceipt();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.replace(R.id.rightFragment, fragmentSendReceipt, "Send_Receipt_Fragment");
        fragmentTransaction.commit();
    }

    @Override
    public void onViewBillSuccess(BillInfo result) {
        // All four bill fields are copied into OrderData on every success, even when no payment is
        // pending, as after a Braintree click.
        OrderData.getInstance().setSaleNo(result.getSale_no());
        OrderData.getInstance().setTotalAmount(result.getTotal_amount_no_unit());
        OrderData.getInstance().setTotalAmountWithUnit(result.getTotal_amount());
        OrderData.getInstance().setOrderCreatedDate(result.getOrder_created_data());

        if (mPendingPaymentType != null) {
            Emenu_payment_type paymentType = mPendingPaymentType;
            // The field is cleared before the payment call, so a second bill answer cannot start
            // the same payment again.
            mPendingPaymentType = null;

            String tableNo = EmenuApp.getLastTable().getTable_no();
            String merchantKey = EmenuApp.getMerchantKey();
            // These values are read from the OrderData singleton just after this method has
            // refreshed them.
            String saleNo = OrderData.getInstance().getSaleNo();
            // These read the values stored a few lines above, and getTotalAmount must not be null
            // because toString is called on it.
            String totalAmount = OrderData.getInstance().getTotalAmount().toString();

            // Example: payment URL P, merchant key K, table 12, total 45.5 and sale S1 give
            // P?merchant_key=K&table_no=12&total_amount=45.5&sale_no=S1.
            String paymentURL = String.format("%s?merchant_key=%s&table_no=%s&total_amount=%s&sale_no=%s", paymentType.getPayment_url(), merchantKey, tableNo, totalAmount, saleNo);

            // The answer arrives in onDoPaymentSuccess or onDoPaymentFail.
            doPaymentServicePresenter.doPayment(paymentURL);
        }
    }

    @Override
    public void onViewBillFail(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        // The loading view is dismissed here only when a payment was pending, because the
        // Braintree path already dismissed it at click time.
        if (mPendingPaymentType != null) {
            mPendingPaymentType = null;
            EmenuApp.dismissLoadingView(getContext());
        }
    }

    /**
     * Nothing in this class calls the setter or the getter. The web view dialog receives this
     * fragment in newInstance.
     */
    public void setPaymentSuccess(boolean paymentSuccess) {
        this.isPaymentSuccess = paymentSuccess;
    }

    public boolean getPaymentSuccess() {
        return this.isPaymentSuccess;
    }

    private void applyTheme() {
        IMTCSSStyleUtils cssUtils = new IMTCSSStyleUtils(getContext());
        // Each view is styled by its own IMTCSSStyle key, looked up in the app-wide style map from
        // EmenuApp.
        cssUtils.applyStyle(lnTopSubBackground, IMTCSSStyle.PaymentTopSubBackgroundView.toString(), EmenuApp.getInstance().getStyleMap());
        cssUtils.applyStyle(mTvTopSubTitle, IMTCSSStyle.PaymentTopSubTitle.toString(), EmenuApp.getInstance().getStyleMap());
        cssUtils.applyStyle(lnBillInfoBackground, IMTCSSStyle.PaymentBillInfoBackgroundView.toString(), EmenuApp.getInstance().getStyleMap());
        cssUtils.applyStyle(mTvTableNoTitle, IMTCSSStyle.PaymentTableNoTitle.toString(), EmenuApp.getInstance().getStyleMap());
        cssUtils.applyStyle(tvTableNo, IMTCSSStyle.PaymentTableNoValue.toString(), EmenuApp.getInstance().getStyleMap());
        cssUtils.applyStyle(mTvPaxTitle, IMTCSSStyle.PaymentPaxTitle.toString(), EmenuApp.getInstance().getStyleMap());
        cssUtils.applyStyle(tvPax, IMTCSSStyle.PaymentPaxValue.toString(), EmenuApp.getInstance().getStyleMap());
        cssUtils.applyStyle(mTvDateTitle, IMTCSSStyle.PaymentDateTimeTitle.toString(), EmenuApp.getInstance().getStyleMap());
        cssUtils.applyStyle(tvDate, IMTCSSStyle.PaymentDateTimeValue.toString(), EmenuApp.getInstance().getStyleMap());
        cssUtils.applyStyle(mTvTotalBillTitle, IMTCSSStyle.PaymentTotalTitle.toString(), EmenuApp.getInstance().getStyleMap());
        cssUtils.applyStyle(tvTotalBill, IMTCSSStyle.PaymentTotalValue.toString(), EmenuApp.getInstance().getStyleMap());
        cssUtils.applyStyle(lnTotalBillBackground, IMTCSSStyle.PaymentTotalBackgroundView.toString(), EmenuApp.getInstance().getStyleMap());
        cssUtils.applyStyle(lnBottomView, IMTCSSStyle.PaymentBottomBackground.toString(), EmenuApp.getInstance().getStyleMap());
        cssUtils.applyStyle(mTvBackTitle, IMTCSSStyle.PaymentButtonBack.toString(), EmenuApp.getInstance().getStyleMap());
    }

    @Override
    public void onRequestBillSuccess(String result) {
        // The request-bill answer text is shown to the user as a long toast.
        Toast.makeText(getActivity(), result, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onRequestBillFail(String message) {
        // The failure message is shown as a short toast, and nothing else changes.
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

}
