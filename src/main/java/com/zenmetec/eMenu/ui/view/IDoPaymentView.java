/*
 * Callbacks for a payment attempt: the result on success, an error message on failure.
 */
package com.zenmetec.eMenu.ui.view;

import com.zenmetec.eMenu.model.DoPaymentResult;

public interface IDoPaymentView
{
    void onDoPaymentSuccess(DoPaymentResult result);
    void onDoPaymentFail(String error);
}
