/*
 * Passes customer logins, PIN and password recovery, phone, code and email checks, and mobile
 * sign-up from one view to a customer service, and returns each result to that same view. Each
 * request uses a callback held in a field. The constructor does not create these callbacks, so
 * subscribeCallbacks must run first, and unSubscribeCallbacks sets every one back to null. Login
 * and recovery results go to ILoginView methods, while validation and sign-up results reach
 * ICustomerView methods through a cast of the same view object.
 */
package com.zenmetec.eMenu.presenter.impl;

import com.zenmetec.eMenu.model.CommonResultData;
import com.zenmetec.eMenu.model.CustomerResultData;
import com.zenmetec.eMenu.presenter.ICustomerServicePresenter;
import com.zenmetec.eMenu.service.ICustomerService;
import com.zenmetec.eMenu.service.impl.CustomerService;
import com.zenmetec.eMenu.ui.view.ICustomerView;
import com.zenmetec.eMenu.ui.view.ILoginView;

public class CustomerServicePresenter implements ICustomerServicePresenter {

    /**
     * Declared as ILoginView, but the validation and sign-up callbacks also require it to
     * implement ICustomerView. If it does not, the cast throws ClassCastException when one of
     * those results arrives, not when the presenter is built.
     */
    private ILoginView view;
    private CustomerService service;

    /**
     * Shared by the mobile-and-PIN login and the email-and-password login, so both report through
     * onLoginSuccess and onLoginFail, and the callback itself does not say which login produced a
     * result.
     */
    private ICustomerService.OnCallback loginServiceCallback;
    /**
     * Shared by forgotPin and forgotPassword, so both answers arrive at onForgotPinPassSuccess or
     * onForgotPinPassFail.
     */
    private ICustomerService.OnForgotCallback forgotPinPassService;

    private ICustomerService.OnCallback validateCustomerPhoneCallback, validateCustomerCodeCallback, validateCustomerEmailCallback, createCustomerAccountWithMobileCallback;

    public CustomerServicePresenter(ILoginView iLoginView) {
        this.view = iLoginView;
        this.service = new CustomerService();
    }

    @Override
    public void authenticateCustomerMobile(String mobile, String pin) {
        service.authenticateCustomerMobile(loginServiceCallback, mobile, pin);
    }

    @Override
    public void forgotPin(String mobile) {
        service.forgotPin(forgotPinPassService, mobile);
    }

    @Override
    public void forgotPassword(String email) {
        service.forgotPassword(forgotPinPassService, email);
    }

    @Override
    public void authenticateCustomer(String email, String password) {
        service.authenticateCustomer(loginServiceCallback, email, password);
    }

    @Override
    public void validateCustomerPhone(String mobile) {
        service.validateCustomerPhone(validateCustomerPhoneCallback, mobile);
    }

    @Override
    public void validateCustomerCode(String mobile, String authCode) {
        service.validateCustomerCode(validateCustomerCodeCallback, mobile, authCode);
    }

    @Override
    public void validateCustomerEmail(String email) {
        service.validateCustomerEmail(validateCustomerEmailCallback, email);
    }

    @Override
    public void createCustomerAccountWithMobile(String mobile, String pin, String name, String email) {
        // Name and email are passed on as given together with the mobile and PIN; this method
        // checks none of them.
        service.createCustomerAccountWithMobile(createCustomerAccountWithMobileCallback, mobile, pin, name, email);
    }

    @Override
    public void subscribeCallbacks() {
        // Each callback passes the service's response object or error message to the view
        // unchanged.
        loginServiceCallback = new ICustomerService.OnCallback() {
            @Override
            public void onSuccess(CustomerResultData response) {
                view.onLoginSuccess(response);
            }

            @Override
            public void onError(String errorMessage) {
                view.onLoginFail(errorMessage);
            }
        };

        validateCustomerPhoneCallback = new ICustomerService.OnCallback() {
            @Override
            public void onSuccess(CustomerResultData response) {
                ((ICustomerView)view).onValidateCustomerPhoneSuccess(response);
            }

            @Override
            public void onError(String errorMessage) {
                ((ICustomerView)view).onValidateCustomerPhoneFail(errorMessage);
            }
        };

        validateCustomerCodeCallback = new ICustomerService.OnCallback() {
            @Override
            public void onSuccess(CustomerResultData response) {
                ((ICustomerView)view).onValidateCustomerCodeSuccess(response);
            }

            @Override
            public void onError(String errorMessage) {
                ((ICustomerView)view).onValidateCustomerCodeFail(errorMessage);
            }
        };

        validateCustomerEmailCallback = new ICustomerService.OnCallback() {
            @Override
            public void onSuccess(CustomerResultData response) {
                ((ICustomerView)view).onValidateCustomerEmailSuccess(response);
            }

            @Override
            public void onError(String errorMessage) {
                ((ICustomerView)view).onValidateCustomerEmailFail(errorMessage);
            }
        };

        forgotPinPassService = new ICustomerService.OnForgotCallback() {
            @Override
            public void onSuccess(CommonResultData response) {
                view.onForgotPinPassSuccess(response);
            }

            @Override
            public void onError(String errorMessage) {
                view.onForgotPinPassFail(errorMessage);
            }
        };

        createCustomerAccountWithMobileCallback = new ICustomerService.OnCallback() {
            @Override
            public void onSuccess(CustomerResultData response) {
                ((ICustomerView)view).onCreateCustomerAccountWithMobileSuccess(response);
            }

            @Override
            public void onError(String errorMessage) {
                ((ICustomerView)view).onCreateCustomerAccountWithMobileFail(errorMessage);
            }
        };
    }

    @Override
    public void unSubscribeCallbacks() {
        // Only the fields are cleared, not callback objects already handed to the service. Later
        // requests pass null callbacks until subscribeCallbacks runs again.
        loginServiceCallback = null;
        forgotPinPassService = null;
        validateCustomerPhoneCallback = null;
        validateCustomerCodeCallback = null;
        validateCustomerEmailCallback = null;
        createCustomerAccountWithMobileCallback = null;
    }
}
