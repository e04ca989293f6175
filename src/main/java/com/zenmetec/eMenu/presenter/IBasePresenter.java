package com.zenmetec.eMenu.presenter;

/**
 * Interface for base presenter
 *
 */
public interface IBasePresenter {

    /**
     * Pairs with unSubscribeCallbacks; the two bracket the period in which a presenter may deliver
     * results to its callbacks.
     */
    void subscribeCallbacks();

    /**
     * Undoes subscribeCallbacks, so no callbacks fire after this returns.
     */
    void unSubscribeCallbacks();
}
