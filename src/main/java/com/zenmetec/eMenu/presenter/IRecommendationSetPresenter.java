/*
 * Declares a synchronous lookup returning every RecommendationSet that matches an int trigger
 * type.
 */
package com.zenmetec.eMenu.presenter;

import com.zenmetec.eMenu.model.RecommendationSet;

import java.util.List;

/**
 * Interface for recommendation set presenter
 *
 */
public interface IRecommendationSetPresenter extends IBasePresenter {

    List<RecommendationSet> getAllRecommendationSetByTriggerType(int triggerType);

}
