/*
 * Declares storage operations for RecommendationSet records. It adds a lookup by trigger type and
 * a batch call that saves a set's detail, date and time child rows together.
 */
package com.zenmetec.eMenu.repository;

import com.zenmetec.eMenu.model.RecommendationSet;
import com.zenmetec.eMenu.model.RecommendationSetDateDetails;
import com.zenmetec.eMenu.model.RecommendationSetDetail;
import com.zenmetec.eMenu.model.RecommendationSetTimeDetails;

import java.util.List;

public interface IRecommendationSetRepository {

    boolean addRecommendationSet(RecommendationSet recommendationSet);

    boolean updateRecommendationSet(RecommendationSet recommendationSet);

    boolean deleteRecommendationSet(RecommendationSet recommendationSet);

    RecommendationSet getRecommendationSetById(int id);

    List<RecommendationSet> getAllRecommendationSetByTriggerType(int type);

    /**
     * Receives the parent set id and three child lists in one call and reports a single boolean
     * for the whole batch. Callers therefore get no per-list outcome.
     */
    boolean updateAllRelationShip(int recommendationSetId, List<RecommendationSetDetail> recommendationSetDetails, List<RecommendationSetDateDetails> recommendationSetDateDetails, List<RecommendationSetTimeDetails> recommendationSetTimeDetails);
}
