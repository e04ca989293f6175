/*
 * Looks up recommendation sets by trigger type with a synchronous repository call. It has no view
 * and no callbacks.
 */
package com.zenmetec.eMenu.presenter.impl;

import com.zenmetec.eMenu.model.RecommendationSet;
import com.zenmetec.eMenu.presenter.IRecommendationSetPresenter;
import com.zenmetec.eMenu.repository.IRecommendationSetRepository;
import com.zenmetec.eMenu.repository.impl.RecommendationSetRepository;

import java.util.List;

public class RecommendationSetPresenter implements IRecommendationSetPresenter {
    private IRecommendationSetRepository recommendationSetRepository;

    public RecommendationSetPresenter() {
        recommendationSetRepository = new RecommendationSetRepository();
    }
    @Override
    public List<RecommendationSet> getAllRecommendationSetByTriggerType(int type) {
        // The repository's list is returned as is, without copying or filtering.
        List<RecommendationSet> recommendationSets = recommendationSetRepository.getAllRecommendationSetByTriggerType(type);
        return recommendationSets;
    }

    /**
     * Nothing is asynchronous here, so subscribing and unsubscribing do nothing.
     */
    @Override
    public void subscribeCallbacks() {

    }

    @Override
    public void unSubscribeCallbacks() {

    }
}
