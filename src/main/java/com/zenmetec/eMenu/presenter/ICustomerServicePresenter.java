/*
 * Declares customer sign-up, sign-in by email or by mobile number and PIN, code checks and reset
 * requests. Every method returns nothing, and OnLogin offers a no-argument success or an error
 * message string.
 */
package com.zenmetec.eMenu.presenter;

/**
 * Interface for customer service presenter
 *
 */
public interface ICustomerServicePresenter extends IBasePresenter {

    void validateCustomerEmail(String email);

    void createCustomerAccountWithMobile(String mobileNumber, String pin, String customerName, String referralCode);

    void validateCustomerPhone(String mobile_number);

    void validateCustomerCode(String code, String mobileNumber);

    void forgotPassword(String email);

    void forgotPin(String mobileNumber);

    void authenticateCustomer(String email, String password);

    void authenticateCustomerMobile(String mobileNumber, String pin);

    interface OnLogin {

        void onSuccess();

        void onError(String error);

    }
}
