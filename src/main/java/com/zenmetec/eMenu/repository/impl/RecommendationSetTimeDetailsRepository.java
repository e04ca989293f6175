/*
 * Time details of recommendation sets are served through IRecommendationSetTimeDetailsRepository.
 * Each method returns false or null for any argument and reads or writes no storage.
 */
package com.zenmetec.eMenu.repository.impl;

import android.content.Context;

import com.zenmetec.eMenu.model.RecommendationSetTimeDetails;
import com.zenmetec.eMenu.repository.IRecommendationSetTimeDetailsRepository;
import com.zenmetec.eMenu.service.impl.BaseRealmService;

import java.util.List;

public class RecommendationSetTimeDetailsRepository extends BaseRealmService
        implements IRecommendationSetTimeDetailsRepository{

    public RecommendationSetTimeDetailsRepository(Context context){
        super(context);
    }

    public RecommendationSetTimeDetailsRepository(){
        super();
    }

    /**
     * Returns false for every input, so a caller that branches on the result always sees an
     * unsuccessful add.
     */
    @Override
    public boolean addRecommendationSetTimeDetail(RecommendationSetTimeDetails recommendationSetTimeDetail) {
        return false;
    }

    @Override
    public boolean updateRecommendationSetTimeDetail(RecommendationSetTimeDetails recommendationSetTimeDetail) {
        return false;
    }

    @Override
    public boolean deleteRecommendationSetTimeDetail(RecommendationSetTimeDetails recommendationSetTimeDetail) {
        return false;
    }

    @Override
    public RecommendationSetTimeDetails getRecommendationSetTimeDetailById(int id) {
        return null;
    }

    /**
     * Null is a valid id here because it is never unboxed. The result is null rather than an empty
     * list.
     */
    @Override
    public List<RecommendationSetTimeDetails> getAllTimeDetailBySetId(Integer id) {
        return null;
    }
}
