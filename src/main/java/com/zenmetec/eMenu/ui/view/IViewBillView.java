/*
 * Callback for a bill lookup: the bill on success, a failure reason, or a plain message.
 */
package com.zenmetec.eMenu.ui.view;

import com.zenmetec.eMenu.model.BillInfo;

public interface IViewBillView {
    void onViewBillSuccess(BillInfo billInfo);
    void onViewBillFail(String reason);
    void showMessage(String messgae);

}
