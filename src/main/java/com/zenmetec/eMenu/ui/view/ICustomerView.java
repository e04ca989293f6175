/*
 * Adds customer phone, email and code validation and mobile account creation to the login
 * callbacks; each success carries the customer result and each failure an error message.
 */
package com.zenmetec.eMenu.ui.view;

import com.zenmetec.eMenu.model.CustomerResultData;

public interface ICustomerView extends ILoginView
{
    void onValidateCustomerPhoneSuccess(CustomerResultData result);
    void onValidateCustomerPhoneFail(String error);

    void onValidateCustomerEmailSuccess(CustomerResultData result);
    void onValidateCustomerEmailFail(String error);

    void onValidateCustomerCodeSuccess(CustomerResultData result);
    void onValidateCustomerCodeFail(String error);

    void onCreateCustomerAccountWithMobileSuccess(CustomerResultData result);
    void onCreateCustomerAccountWithMobileFail(String error);
}
