package com.zenmetec.eMenu.presenter;

/**
 * Interface for order item presenter
 *
 */
public interface IOrderItemPresenter extends IBasePresenter {
}
