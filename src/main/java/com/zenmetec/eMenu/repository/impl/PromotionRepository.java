package com.zenmetec.eMenu.repository.impl;

import android.content.Context;

import com.zenmetec.eMenu.model.Promotion;
import com.zenmetec.eMenu.repository.IPromotionRepository;
import com.zenmetec.eMenu.service.impl.BaseRealmService;

import java.util.List;

/**
 * All operations return false or null; the callback variant never calls back.
 */
public class PromotionRepository extends BaseRealmService implements IPromotionRepository {
    public PromotionRepository(Context context){
        super(context);
    }

    public PromotionRepository(){
        super();
    }

    @Override
    public boolean addPromotion(Promotion promotion) {
        return false;
    }

    @Override
    public boolean updatePromotion(Promotion promotion) {
        return false;
    }

    @Override
    public boolean deletePromotion(Promotion promotion) {
        return false;
    }

    @Override
    public Promotion getPromotionById(int id) {
        return null;
    }

    @Override
    public List<Promotion> getPromotionAll() {
        return null;
    }

    @Override
    public List<Promotion> getPromotions(int[] promotionIds) {
        return null;
    }

    @Override
    public List<Promotion> getPromotionsNotIn(List<Integer> promotionIds) {
        return null;
    }

    @Override
    public void getPromotions(int[] promotionIds, GetPromotionsListCallback callback) {

    }
}
