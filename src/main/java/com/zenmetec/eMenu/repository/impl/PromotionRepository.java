/*
 * Every promotion lookup loads the full promotion list from the application database. The by-id
 * read, the by-ids read and the callback variant all build on getPromotionAll.
 */
package com.zenmetec.eMenu.repository.impl;

import android.content.Context;

import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.database.TablePromotion;
import com.zenmetec.eMenu.model.Promotion;
import com.zenmetec.eMenu.repository.IPromotionRepository;
import com.zenmetec.eMenu.service.impl.BaseRealmService;

import java.util.List;

/**
 * Promotions are read from TablePromotion; add, update, delete and getPromotionsNotIn return false
 * or null.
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

    /**
     * Scans the full list and returns the first promotion whose id equals id, or null when none
     * matches. For ids 3, 7, 9, asking for 7 returns the second element after two comparisons.
     */
    @Override
    public Promotion getPromotionById(int id) {
        for (Promotion promotion : getPromotionAll()) {
            if (promotion.getId() == id) {
                return promotion;
            }
        }
        return null;
    }

    @Override
    public List<Promotion> getPromotionAll() {
        // A new TablePromotion is built over the application database on every call; nothing is
        // cached here.
        return new TablePromotion(EmenuApp.getInstance().getDatabase()).getAllPromotions();
    }

    @Override
    public List<Promotion> getPromotions(int[] promotionIds) {
        // promotionIds is not consulted, so the result is the same as getPromotionAll(). Callers
        // who want only the given ids must filter the list themselves.
        return getPromotionAll();
    }

    @Override
    public List<Promotion> getPromotionsNotIn(List<Integer> promotionIds) {
        return null;
    }

    @Override
    public void getPromotions(int[] promotionIds, GetPromotionsListCallback callback) {
        callback.onSuccess(getPromotions(promotionIds));
    }
}
