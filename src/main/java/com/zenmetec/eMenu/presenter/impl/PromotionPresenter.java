/*
 * Reads promotions synchronously from a PromotionRepository created when the object is built.
 * Lists are pushed to the bound view and single lookups are returned directly. bindingView must
 * run before getAllPromotions.
 */
package com.zenmetec.eMenu.presenter.impl;

import com.zenmetec.eMenu.model.Promotion;
import com.zenmetec.eMenu.presenter.IPromotionPresenter;
import com.zenmetec.eMenu.repository.IPromotionRepository;
import com.zenmetec.eMenu.repository.impl.PromotionRepository;
import com.zenmetec.eMenu.ui.view.IPromotionView;

import java.util.List;

public class PromotionPresenter implements IPromotionPresenter {
    private IPromotionRepository promotionRepository = new PromotionRepository();
    private IPromotionView view;

    @Override
    public void bindingView(IPromotionView view) {
        this.view = view;
    }

    @Override
    public void getAllPromotions(int[] promotionType) {

        // The type array is passed to the repository unchanged as the filter.
        List<Promotion> promotions = promotionRepository.getPromotions(promotionType);

        // The result is delivered at once, on the calling thread, since there is no callback.
        view.onGetPromotionSuccess(promotions);

    }

    @Override
    public Promotion getPromotionById(int promotionId) {
        // Returns whatever the repository finds for the id, with no extra handling.
        return promotionRepository.getPromotionById(promotionId);
    }

    @Override
    public void subscribeCallbacks() {

    }

    @Override
    public void unSubscribeCallbacks() {

    }
}
