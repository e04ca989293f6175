/*
 * Shows a web page inside a dialog for completing an order payment and decides what happens when
 * the user closes it. Callers create it with newInstance, which stores the payment fragment and a
 * payment-update presenter in static fields. They must then call setDialogLink before the view is
 * created, because onViewCreated loads that URL into the WebView. Closing through the close icon
 * always asks for confirmation, and the wording and follow-up depend on whether the payment
 * fragment reports success. On dismissal the target fragment, if one is set, receives an
 * onActivityResult call.
 */
package com.zenmetec.eMenu.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmetec.eMenu.R;
import com.zenmetec.eMenu.presenter.IUpdateOrderPaymentPresenter;
import com.zenmetec.eMenu.presenter.impl.UpdateOrderPaymentPresenter;
import com.zenmetec.eMenu.ui.custom.CustomWebViewClient;
import com.zenmetec.eMenu.ui.view.IUpdateOrderPaymentView;

public class FragmentWebViewDialog extends DialogFragment implements IUpdateOrderPaymentView {

    @BindView(R.id.myWebView)
    WebView myWebView;

    @BindView(R.id.ivClose)
    ImageView ivClose;

    String url;

    /**
     * Static, so every instance shares it and each newInstance call replaces it; the close handler
     * reads it to check the payment status and to open the receipt page.
     */
    public static FragmentPayment mFragmentPayment;

    /**
     * Also static and replaced by each newInstance call; the presenter is built with the newest
     * instance as its view and is handed to the web view client.
     */
    public static IUpdateOrderPaymentPresenter mUpdateOrderPaymentPresenter;

    public static FragmentWebViewDialog newInstance(String title, FragmentPayment fragmentPayment) {
        FragmentWebViewDialog frag = new FragmentWebViewDialog();
        mFragmentPayment = fragmentPayment;

        mUpdateOrderPaymentPresenter = new UpdateOrderPaymentPresenter(frag);

        Bundle args = new Bundle();
        args.putString("title", title);
        frag.setArguments(args);

        return frag;
    }

    /**
     * Must be called before onViewCreated runs, since that is where the stored URL is loaded.
     */
    public void setDialogLink(String url) {
        this.url = url;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_web_view, container);

        ButterKnife.bind(this, view);

        // Window features must be requested before the dialog's content is added, which is why
        // this happens while the view is being created.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        getDialog().setCanceledOnTouchOutside(false);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Payment not finished: OK dismisses the web dialog, and Cancel closes only the
                // alert and leaves the web dialog open.
                if (!mFragmentPayment.getPaymentSuccess()) {
                        new AlertDialog.Builder(getContext())
                                .setMessage(R.string.payment_interrupt_message)
                                .setPositiveButton(R.string.ok_action_text, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        getDialog().dismiss();
                                    }
                                })
                                .setNegativeButton(R.string.cancel_action_text, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        //ignore this
                                    }
                                })
                                .show();
                } else {
                        // Payment finished: there is only an OK button, which opens the receipt
                        // page before dismissing the web dialog.
                        new AlertDialog.Builder(getContext())
                                .setMessage(R.string.payment_success_message_when_close)
                                .setPositiveButton(R.string.ok_action_text, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        mFragmentPayment.goToSendRecepitPage();
                                        getDialog().dismiss();
                                    }
                                })
                                .show();
                }

            }
        });

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        // The client receives this dialog, this fragment as the payment-update view and the shared
        // presenter; JavaScript is enabled for the loaded page.
        myWebView.setWebViewClient(new CustomWebViewClient(getDialog(), FragmentWebViewDialog.this, mUpdateOrderPaymentPresenter) );
        myWebView.getSettings().setJavaScriptEnabled(true);

        myWebView.loadUrl(url);
    }



    @Override
    public void onDismiss(DialogInterface dialog) {
        if (getTargetFragment() != null) {
            // Result code 1406 with no data is delivered on every dismissal, whatever the payment
            // outcome.
            getTargetFragment().onActivityResult(
                    getTargetRequestCode(), 1406, null);
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onUpdateOrderPaymentSuccess() {
        // Both payment-update callbacks only log; nothing in the dialog changes.
        Log.i("Custom Web View Client", "Update Order Payment Success!!!!");
    }

    @Override
    public void onUpdateOrderPaymentFail(String message) {
        Log.e("Custom Web View Client", "Update Order Payment failed: " + message);
    }
}
