/*
 * Date details of recommendation sets are served through IRecommendationSetDateDetailsRepository.
 * Every method returns false or null, whatever its argument, and touches no storage.
 */
package com.zenmetec.eMenu.repository.impl;

import android.content.Context;

import com.zenmetec.eMenu.model.RecommendationSetDateDetails;
import com.zenmetec.eMenu.repository.IRecommendationSetDateDetailsRepository;
import com.zenmetec.eMenu.service.impl.BaseRealmService;

import java.util.List;

public class RecommendationSetDateDetailsRepository extends BaseRealmService
        implements IRecommendationSetDateDetailsRepository{

    public RecommendationSetDateDetailsRepository(Context context){
        super(context);
    }

    public RecommendationSetDateDetailsRepository(){
        super();
    }

    /**
     * Returns false for any input, so callers that treat false as a failed save always take the
     * failure path.
     */
    @Override
    public boolean addRecommendationSetDateDetail(RecommendationSetDateDetails recommendationSetDateDetail) {
        return false;
    }

    @Override
    public boolean updateRecommendationSetDateDetail(RecommendationSetDateDetails recommendationSetDateDetail) {
        return false;
    }

    @Override
    public boolean deleteRecommendationSetDateDetail(RecommendationSetDateDetails recommendationSetDateDetail) {
        return false;
    }

    @Override
    public RecommendationSetDateDetails getRecommendationSetDateDetailById(int id) {
        return null;
    }

    /**
     * Returns null for any set id, including null. The Integer parameter is never unboxed, but
     * callers must check the result before iterating.
     */
    @Override
    public List<RecommendationSetDateDetails> getAllDateDetailBySetId(Integer id) {
        return null;
    }

}
