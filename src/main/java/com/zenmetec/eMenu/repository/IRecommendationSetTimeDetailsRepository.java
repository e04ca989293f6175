/*
 * Declares storage operations for RecommendationSetTimeDetails rows, plus a query for every time
 * row of one recommendation set.
 */
package com.zenmetec.eMenu.repository;

import com.zenmetec.eMenu.model.RecommendationSetTimeDetails;

import java.util.List;

public interface IRecommendationSetTimeDetailsRepository {

    boolean addRecommendationSetTimeDetail(RecommendationSetTimeDetails recommendationSetTimeDetail);

    boolean updateRecommendationSetTimeDetail(RecommendationSetTimeDetails recommendationSetTimeDetail);

    boolean deleteRecommendationSetTimeDetail(RecommendationSetTimeDetails recommendationSetTimeDetail);

    RecommendationSetTimeDetails getRecommendationSetTimeDetailById(int id);

    /**
     * Set id is a boxed Integer, so null compiles, and what it yields is decided by the
     * implementation.
     */
    List<RecommendationSetTimeDetails> getAllTimeDetailBySetId(Integer recommendation_set_id);
}
