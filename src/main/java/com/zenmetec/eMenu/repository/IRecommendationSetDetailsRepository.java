/*
 * Declares storage operations for RecommendationSetDetail rows and a query returning the rows of
 * one recommendation set.
 */
package com.zenmetec.eMenu.repository;

import com.zenmetec.eMenu.model.RecommendationSetDetail;

import java.util.List;

public interface IRecommendationSetDetailsRepository {

    boolean addRecommendationSetDetail(RecommendationSetDetail recommendationSetDetail);

    boolean updateRecommendationSetDetail(RecommendationSetDetail recommendationSetDetail);

    boolean deleteRecommendationSetDetail(RecommendationSetDetail recommendationSetDetail);

    RecommendationSetDetail getRecommendationSetDetailById(int id);

    /**
     * Takes a boxed Integer set id, so callers may pass null, and the result for that case depends
     * on the implementation.
     */
    List<RecommendationSetDetail> getAllDetailBySetId(Integer recommendation_set_id);
}
