/*
 * A payment follow-up screen that shows the order total and lets the user email a receipt or go
 * back to browsing. Once the view exists, onViewCreated wires the two buttons, builds the
 * presenter and fills in the amount. Taps are routed through onClick. A send first checks the
 * email address, then shows a loading view and asks the presenter to send. The presenter's success
 * and failure callbacks dismiss that loading view. Success returns to browsing through the host
 * activity; failure shows an error dialog.
 */
package com.zenmetec.eMenu.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.R;
import com.zenmetec.eMenu.common.CommonUtil;
import com.zenmetec.eMenu.presenter.impl.DoPaymentServicePresenter;
import com.zenmetec.eMenu.singleton.OrderData;
import com.zenmetec.eMenu.ui.activity.MainActivity;
import com.zenmetec.eMenu.ui.view.ISendReceiptView;

public class FragmentSendReceipt extends FragmentRightSideBase implements View.OnClickListener {

  /**
   * These four views are assigned by the matching view binding, which also binds the inherited
   * base fields such as ivShoppingCart.
   */
  @BindView(R.id.btnSendReceipt) Button btnSendReceipt;
  @BindView(R.id.btnContinueBrowsing) Button btnContinueBrowsing;
  @BindView(R.id.tv_payment_amount) TextView tvPaymentAmount;
  @BindView(R.id.edtSendReceiptEnterEmail) EditText edtEnterEmail;
  private DoPaymentServicePresenter doPaymentServicePresenter;
  /**
   * Starts at -1 so that onCreateView would fall back to the base layout if no layout id were set;
   * the constructor replaces it.
   */
  private int mLayoutId = -1;

  public FragmentSendReceipt() {
    mLayoutId = R.layout.fragment_send_receipt;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = null;
    // A non-positive id means no layout of this screen's own, so the base class inflates instead;
    // with the id from the constructor, the else branch inflates this screen's layout.
    if (mLayoutId <= 0) {
      v = super.onCreateView(inflater, container, savedInstanceState);
    } else {
      v = inflater.inflate(mLayoutId, null);
    }
    // Binding has to happen before onViewCreated, because that method uses the bound buttons, text
    // view and the inherited cart image.
    ButterKnife.bind(this, v);
    return v;
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    CommonUtil.setImageForImageView(ivShoppingCart, "android_order_cart_photo", R.drawable.ic_shopping_cart, getContext());
    // The presenter is created after the listeners are set, but both happen in this same call
    // before the user can interact, so a send tap always finds a presenter.
    defineListener();
    initPresenter();
    loadData();
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btnSendReceipt:
        handleToSendReceipt();
        break;
      case R.id.btnContinueBrowsing:
        continueBrowsingEvent();
        break;
    }
  }

  private void loadData() {
    // A null total is shown as "0.00"; otherwise the value's toString is displayed as is.
    tvPaymentAmount.setText(OrderData.getInstance().getTotalAmountWithUnit() == null ? "0.00" : OrderData.getInstance().getTotalAmountWithUnit().toString());
  }

  private void initPresenter() {
    // Both callbacks close the loading view that handleToSendReceipt opened before sending.
    doPaymentServicePresenter = new DoPaymentServicePresenter(new ISendReceiptView() {
      @Override public void onSendReceiptSuccess() {
        EmenuApp.dismissLoadingView(getContext());
        continueBrowsingEvent();
      }

      @Override public void onSendReceiptFail(String message) {
        EmenuApp.dismissLoadingView(getContext());
        // A null message from the presenter is replaced with the generic service error string.
        String errorMessage = message == null ? getString(R.string.volley_service_error) : message;
        EmenuApp.showEmenuMessage(getActivity(), getString(R.string.error_title), errorMessage, getString(R.string.ok_action_text), null, new View.OnClickListener() {
          @Override public void onClick(View v) {
            EmenuApp.dismissEmenuMessage(getActivity());
          }
        }, null);
      }
    });
  }

  private void continueBrowsingEvent() {
    // Navigation goes through the host activity, so if the fragment is hosted by any other
    // activity, nothing happens.
    if (getActivity() instanceof MainActivity) {
      ((MainActivity) getActivity()).continueBrowsingEvent();
    }
  }

  private void defineListener() {
    btnSendReceipt.setOnClickListener(this);
    btnContinueBrowsing.setOnClickListener(this);
  }

  private void handleToSendReceipt() {
    // An invalid address only shows a dialog; no request is made and no loading view appears.
    if (!CommonUtil.isEmailValid(edtEnterEmail.getText().toString())) {
      EmenuApp.showEmenuMessage(getActivity(), getString(R.string.error_title), getString(R.string.send_receipt_email_invalid), getString(R.string.ok_action_text), null, new View.OnClickListener() {
        @Override public void onClick(View v) {
          EmenuApp.dismissEmenuMessage(getActivity());
        }
      }, null);
    } else {
      EmenuApp.showLoadingView(getString(R.string.loading), getContext());
      // The request carries the typed email, the last table's number and the current order's sale
      // number.
      doPaymentServicePresenter.sendReceipt(edtEnterEmail.getText().toString(), EmenuApp.getLastTable().getTable_no(), OrderData.getInstance().getSaleNo());
    }
  }
}
