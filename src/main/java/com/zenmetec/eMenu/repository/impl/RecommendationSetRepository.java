/*
 * Recommendation sets are chosen by trigger. The active sets from TableRecommendationSet are
 * filtered on the flag that matches the requested trigger type, and each kept set is given its
 * detail list from TableRecommendationSetDetail before it is returned. Both tables are built over
 * the database from EmenuApp.getInstance().
 */
package com.zenmetec.eMenu.repository.impl;

import android.content.Context;

import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.common.CommonUtil;
import com.zenmetec.eMenu.database.TableRecommendationSet;
import com.zenmetec.eMenu.database.TableRecommendationSetDetail;
import com.zenmetec.eMenu.model.RecommendationSet;
import com.zenmetec.eMenu.model.RecommendationSetDateDetails;
import com.zenmetec.eMenu.model.RecommendationSetDetail;
import com.zenmetec.eMenu.model.RecommendationSetTimeDetails;
import com.zenmetec.eMenu.repository.IRecommendationSetRepository;
import com.zenmetec.eMenu.service.impl.BaseRealmService;

import java.util.ArrayList;
import java.util.List;

/**
 * getAllRecommendationSetByTriggerType reads TableRecommendationSet and its details; every other
 * operation returns false or null regardless of input.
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

    /**
     * An unrecognised type selects no flag, so the result is an empty list, never null.
     */
    @Override
    public List<RecommendationSet> getAllRecommendationSetByTriggerType(int type) {
        // The active sets that fire at this trigger, each with its stored details.
        TableRecommendationSetDetail tableRecommendationSetDetail = new TableRecommendationSetDetail(EmenuApp.getInstance().getDatabase());
        List<RecommendationSet> recommendationSets = new ArrayList<>();
        for (RecommendationSet recommendationSet : new TableRecommendationSet(EmenuApp.getInstance().getDatabase()).getAllActiveRecSet()) {
            // Stays null when type matches none of the three trigger constants, which makes the
            // check below skip every set.
            Integer trigger = null;
            // The confirm trigger reads the checkout flag, so a set whose trigger_at_checkout is 1
            // fires at confirm.
            if (type == CommonUtil.RecommendationSetTriggerType.TriggerTypeAtConfirm) {
                trigger = recommendationSet.isTrigger_at_checkout();
            } else if (type == CommonUtil.RecommendationSetTriggerType.TriggerTypeAtPayment) {
                trigger = recommendationSet.getTrigger_at_pay();
            } else if (type == CommonUtil.RecommendationSetTriggerType.TriggerTypeByTimer) {
                trigger = recommendationSet.isTrigger_by_timer();
            }
            // The null test must come first because trigger == 1 unboxes the Integer. Flags of 0,
            // 2 or null leave the set out. For example, with TriggerTypeAtPayment, a set whose pay
            // flag is 1 and checkout flag is 0 is kept, while with TriggerTypeAtConfirm the same
            // set is dropped.
            if (trigger != null && trigger == 1) {
                // Details are loaded only for sets that pass the flag check. The detail list is
                // set on the same object from getAllActiveRecSet before that object is added.
                recommendationSet.setRecommendationSetDetailList(tableRecommendationSetDetail.getAllRecSetDetailsBySetID(recommendationSet.getId()));
                recommendationSets.add(recommendationSet);
            }
        }
        return recommendationSets;
    }
}
