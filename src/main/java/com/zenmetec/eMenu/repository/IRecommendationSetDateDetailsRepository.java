/*
 * Declares storage operations for RecommendationSetDateDetails rows, plus a query for every date
 * row belonging to one recommendation set.
 */
package com.zenmetec.eMenu.repository;

import com.zenmetec.eMenu.model.RecommendationSetDateDetails;

import java.util.List;

public interface IRecommendationSetDateDetailsRepository {

    boolean addRecommendationSetDateDetail(RecommendationSetDateDetails recommendationSetDateDetails);

    boolean updateRecommendationSetDateDetail(RecommendationSetDateDetails recommendationSetDateDetails);

    boolean deleteRecommendationSetDateDetail(RecommendationSetDateDetails recommendationSetDateDetails);

    RecommendationSetDateDetails getRecommendationSetDateDetailById(int id);

    /**
     * The set id is a boxed Integer, so a null argument compiles, and its handling is left to the
     * implementation.
     */
    List<RecommendationSetDateDetails> getAllDateDetailBySetId(Integer recommendation_set_id);
}
