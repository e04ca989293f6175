/*
 * Recommendation set details are served through IRecommendationSetDetailsRepository, yet every
 * method returns false or null, whatever it receives, and none touches storage.
 */
package com.zenmetec.eMenu.repository.impl;

import android.content.Context;

import com.zenmetec.eMenu.model.RecommendationSetDetail;
import com.zenmetec.eMenu.repository.IRecommendationSetDetailsRepository;
import com.zenmetec.eMenu.service.impl.BaseRealmService;

import java.util.List;

public class RecommendationSetDetailsRepository extends BaseRealmService
        implements IRecommendationSetDetailsRepository{

    public RecommendationSetDetailsRepository(Context context){
        super(context);
    }

    public RecommendationSetDetailsRepository(){
        super();
    }

    /**
     * A false result here means nothing was stored; the argument is not read.
     */
    @Override
    public boolean addRecommendationSetDetail(RecommendationSetDetail recommendationSetDetail) {
        return false;
    }

    @Override
    public boolean updateRecommendationSetDetail(RecommendationSetDetail recommendationSetDetail) {
        return false;
    }

    @Override
    public boolean deleteRecommendationSetDetail(RecommendationSetDetail recommendationSetDetail) {
        return false;
    }

    @Override
    public RecommendationSetDetail getRecommendationSetDetailById(int id) {
        return null;
    }

    /**
     * The Integer id is never unboxed, so null is accepted. The result is null, not an empty list.
     */
    @Override
    public List<RecommendationSetDetail> getAllDetailBySetId(Integer id) {
        return null;
    }
}
