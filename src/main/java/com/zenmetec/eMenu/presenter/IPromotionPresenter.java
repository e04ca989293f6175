/*
 * Declares promotion listing for a bound IPromotionView and a synchronous lookup by id.
 */
package com.zenmetec.eMenu.presenter;

import com.zenmetec.eMenu.model.Promotion;
import com.zenmetec.eMenu.ui.view.IPromotionView;

/**
 * Interface for promotion presenter
 *
 */
public interface IPromotionPresenter extends IBasePresenter {

    void bindingView(IPromotionView view);

    /**
     * It takes an array of tag ids and returns nothing itself.
     */
    void getAllPromotions(int[] tagIds);

    Promotion getPromotionById(int promotionId);
}
