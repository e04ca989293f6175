/*
 * Callback that reports whether an order's payment update succeeded, or why it failed.
 */
package com.zenmetec.eMenu.ui.view;

public interface IUpdateOrderPaymentView {
    void onUpdateOrderPaymentSuccess();
    void onUpdateOrderPaymentFail(String reason);
}
