/*
 * Declares checks of a promotion code or of an existing promotion against a temporary verify id,
 * for a bound IPromotionVerifyView.
 */
package com.zenmetec.eMenu.presenter;

import com.zenmetec.eMenu.model.PromotionApplied;
import com.zenmetec.eMenu.model.PromotionVerifyObject;
import com.zenmetec.eMenu.ui.view.IPromotionVerifyView;

/**
 * Interface for promotion verify presenter
 *
 */
public interface IPromotionVerifyPresenter extends IBasePresenter {

    void bindingView(IPromotionVerifyView view);

    void checkExistPromotion(String tempPromotionVerifyId);

    void checkPromotion(String code, String tempIdValue);

    /**
     * It covers two outcomes: onSuccess and onError carry a verify result, while the
     * AppliedPromotion pair carry an applied promotion or its error.
     */
    interface OnVerifyPromotionService {

        void onSuccess(PromotionVerifyObject promotionVerifyObject);

        void onSuccessGetAppliedPromotion(PromotionApplied promotionApplied);

        void onError(String error);

        void onErrorGetAppliedPromotion(String error);
    }
}
