/*
 * Login and forgotten PIN or password callbacks; ICustomerView extends this set.
 */
package com.zenmetec.eMenu.ui.view;

import com.zenmetec.eMenu.model.CommonResultData;
import com.zenmetec.eMenu.model.CustomerResultData;

public interface ILoginView
{
    void onLoginSuccess(CustomerResultData result);
    void onLoginFail(String error);
    void onForgotPinPassSuccess(CommonResultData result);
    void onForgotPinPassFail(String error);
}
