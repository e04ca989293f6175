package com.zenmetec.eMenu.ui.custom;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.presenter.IUpdateOrderPaymentPresenter;
import com.zenmetec.eMenu.singleton.OrderData;
import com.zenmetec.eMenu.ui.fragment.FragmentWebViewDialog;

/**
 * Watches the pages of the payment gateway in FragmentWebViewDialog. When the gateway returns to
 * its success page the sale is marked paid (FragmentPayment's flag and the server's order payment);
 * when it returns to its cancel page the payment dialog closes.
 */
public class CustomWebViewClient extends WebViewClient {
    private static final String TAG = "Custom Web View Client";

    /**
     * Words in the gateway's return URLs for a completed and a cancelled payment.
     */
    public static final String PAYMENT_SUCCESS = "payment_success";
    public static final String PAYMENT_CANCEL = "payment_cancel";

    private Dialog mDialog;
    private FragmentWebViewDialog mFragmentWebViewDialog;
    private IUpdateOrderPaymentPresenter mUpdateOrderPaymentPresenter;

    public CustomWebViewClient(Dialog dialog, FragmentWebViewDialog fragmentWebViewDialog, IUpdateOrderPaymentPresenter updateOrderPaymentPresenter) {
        mDialog = dialog;
        mFragmentWebViewDialog = fragmentWebViewDialog;
        mUpdateOrderPaymentPresenter = updateOrderPaymentPresenter;
    }

    /**
     * This runs when loading starts, so the payment is recorded before the success page has
     * rendered.
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        Log.d(TAG, "Page: " + url);
        // WebView may pass a null url here. Without this check, contains would throw.
        if (url == null) {
            return;
        }
        // contains matches the word anywhere in the URL, query string included.
        if (url.contains(PAYMENT_SUCCESS)) {
            // The success page may load more than once; the payment is recorded only the first time.
            if (!FragmentWebViewDialog.mFragmentPayment.getPaymentSuccess()) {
                FragmentWebViewDialog.mFragmentPayment.setPaymentSuccess(true);
                // Both the table number and the sale number are read at this moment, not when the
                // dialog opened.
                mUpdateOrderPaymentPresenter.updateOrderPayment(EmenuApp.getLastTable().getTable_no(), OrderData.getInstance().getSaleNo());
            }
        } else if (url.contains(PAYMENT_CANCEL)) {
            // A cancel page that loads after the dialog has closed, or once the fragment is
            // detached, is ignored.
            if (mDialog != null && mDialog.isShowing() && mFragmentWebViewDialog.isAdded()) {
                mFragmentWebViewDialog.dismiss();
            }
        }
    }
}
