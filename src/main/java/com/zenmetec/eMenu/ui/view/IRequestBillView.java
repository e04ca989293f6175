/*
 * Callbacks for requesting the bill, plus a plain message callback.
 */
package com.zenmetec.eMenu.ui.view;

public interface IRequestBillView {
    void showMessage(String message);
    void onRequestBillSuccess(String message);
    void onRequestBillFail(String error);
}
