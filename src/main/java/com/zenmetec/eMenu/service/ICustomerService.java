/*
 * Customer account operations: sign-in by email or mobile, password and PIN recovery, phone and
 * code checks, email checks, and creating an account with a mobile number. forgotPassword and
 * forgotPin report through OnForgotCallback with CommonResultData. Every other method reports
 * through OnCallback with CustomerResultData, and errors arrive as a message string.
 */
package com.zenmetec.eMenu.service;

import com.zenmetec.eMenu.model.CommonResultData;
import com.zenmetec.eMenu.model.CustomerResultData;

public interface ICustomerService {

    interface OnForgotCallback {

        void onSuccess(CommonResultData resultData);

        void onError(String message);
    }

    interface OnCallback {

        void onSuccess(CustomerResultData resultData);

        void onError(String message);
    }

    void authenticateCustomer(ICustomerService.OnCallback callback,
                              String email,
                              String password);
    void authenticateCustomerMobile(ICustomerService.OnCallback callback,
                                    String email,
                                    String password);
    void forgotPassword(ICustomerService.OnForgotCallback callback,
                              String email);
    void validateCustomerPhone(ICustomerService.OnCallback callback,
                               String phone);
    void validateCustomerCode(ICustomerService.OnCallback callback,
                              String phone,
                              String code);

    void createCustomerAccountWithMobile(ICustomerService.OnCallback callback,
                                         String phone,
                                         String fullname,
                                         String email,
                                         String password);

    void validateCustomerEmail(ICustomerService.OnCallback callback,
                              String email);
    /**
     * Takes a phone number, while forgotPassword takes an email.
     */
    void forgotPin(ICustomerService.OnForgotCallback callback, String phone);
}
