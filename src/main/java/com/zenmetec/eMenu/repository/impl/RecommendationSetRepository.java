package com.zenmetec.eMenu.repository.impl;

import android.content.Context;

import com.zenmetec.eMenu.model.RecommendationSet;
import com.zenmetec.eMenu.model.RecommendationSetDateDetails;
import com.zenmetec.eMenu.model.RecommendationSetDetail;
import com.zenmetec.eMenu.model.RecommendationSetTimeDetails;
import com.zenmetec.eMenu.repository.IRecommendationSetRepository;
import com.zenmetec.eMenu.service.impl.BaseRealmService;

import java.util.List;

/**
 * Every operation returns false or null regardless of input.
 */
public class RecommendationSetRepository extends BaseRealmService
        implements IRecommendationSetRepository{

    public RecommendationSetRepository(Context context){
        super(context);
    }

    public RecommendationSetRepository(){
        super();
    }

    @Override
    public boolean addRecommendationSet(RecommendationSet recommendationSet) {
        return false;
    }

    @Override
    public boolean updateRecommendationSet(RecommendationSet recommendationSet) {
        return false;
    }

    @Override
    public boolean updateAllRelationShip(int recommendationSetId, List<RecommendationSetDetail> recommendationSetDetails, List<RecommendationSetDateDetails> recommendationSetDateDetails, List<RecommendationSetTimeDetails> recommendationSetTimeDetails) {
        return false;
    }

    @Override
    public boolean deleteRecommendationSet(RecommendationSet recommendationSet) {
        return false;
    }

    @Override
    public RecommendationSet getRecommendationSetById(int id) {
        return null;
    }

    @Override
    public List<RecommendationSet> getAllRecommendationSetByTriggerType(int type) {
        return null;
    }
}
