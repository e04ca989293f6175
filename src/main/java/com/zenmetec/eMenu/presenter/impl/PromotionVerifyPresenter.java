/*
 * Verifies promotion barcodes and checks for promotions already applied to an order through
 * PromotionService. Results are relayed to the bound view. A single callback object serves both
 * checks, and verify results and applied-promotion results go to different view methods. The
 * expected order is bindingView, then subscribeCallbacks, then the checks.
 */
package com.zenmetec.eMenu.presenter.impl;

import android.content.Context;

import com.zenmetec.eMenu.model.PromotionApplied;
import com.zenmetec.eMenu.model.PromotionVerifyObject;
import com.zenmetec.eMenu.presenter.IPromotionVerifyPresenter;
import com.zenmetec.eMenu.service.IPromotionService;
import com.zenmetec.eMenu.service.impl.PromotionService;
import com.zenmetec.eMenu.ui.view.IPromotionVerifyView;

public class PromotionVerifyPresenter implements IPromotionVerifyPresenter {

    private IPromotionService promotionService;
    private IPromotionVerifyView view;

    /**
     * Shared by checkExistPromotion and checkPromotion; it stays null until subscribeCallbacks
     * runs.
     */
    private OnVerifyPromotionService localDataCallBack;
    private Context context;

    /**
     * The context is kept only so it can be passed to the view when fetching an applied promotion
     * fails.
     */
    public PromotionVerifyPresenter(Context context) {
        promotionService = new PromotionService();
        this.context = context;
    }

    @Override
    public void bindingView(IPromotionVerifyView view) {
        this.view = view;
    }

    @Override
    public void checkExistPromotion(String orderId) {
        // Results come back through localDataCallBack, so subscribeCallbacks must have run first.
        promotionService.checkExistPromotion(orderId, localDataCallBack);
    }

    @Override
    public void checkPromotion(String barcode, String orderId) {
        // The barcode and order id are passed to the service unchanged.
        promotionService.checkPromotion(barcode, orderId, localDataCallBack);
    }

    @Override
    public void subscribeCallbacks() {
        localDataCallBack = new OnVerifyPromotionService() {

            @Override
            public void onSuccess(PromotionVerifyObject promotionVerifyObjects) {
                view.onVerifySuccess(promotionVerifyObjects);
            }

            @Override
            public void onError(String error) {
                view.onVerifyFail(error);
            }

            @Override
            public void onSuccessGetAppliedPromotion(PromotionApplied promotionApplied) {
                view.onGetAppliedPromotionSuccess(promotionApplied);
            }

            @Override
            public void onErrorGetAppliedPromotion(String error) {
                // This is the only view call that also receives the stored context.
                view.onGetAppliedPromotionFail(error, context);
            }
        };
    }

    @Override
    public void unSubscribeCallbacks() {
        // Clears the shared callback; later checks need subscribeCallbacks again.
        localDataCallBack = null;
    }
}
