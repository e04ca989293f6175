/*
 * Fulfils the presenter contract with nothing to subscribe or release; both methods do nothing.
 */
package com.zenmetec.eMenu.presenter.impl;

import com.zenmetec.eMenu.presenter.IOrderItemPresenter;

public class OrderItemPresenter implements IOrderItemPresenter {


    @Override
    public void subscribeCallbacks() {

    }

    @Override
    public void unSubscribeCallbacks() {

    }
}
