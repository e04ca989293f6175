/*
 * Promotion checks that report through the presenter's OnVerifyPromotionService callback.
 * checkPromotion sends a code to a URL the caller supplies, and checkExistPromotion queries a URL
 * without a code.
 */
package com.zenmetec.eMenu.service;

import com.zenmetec.eMenu.presenter.IPromotionVerifyPresenter;

public interface IPromotionService {

    void checkPromotion(String code,
                               String requestUrl,
                               IPromotionVerifyPresenter.OnVerifyPromotionService callback);
    void checkExistPromotion(String requestUrl,
                        IPromotionVerifyPresenter.OnVerifyPromotionService callback);

}
