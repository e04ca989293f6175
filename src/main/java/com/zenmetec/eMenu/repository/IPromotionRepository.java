/*
 * Declares storage operations for Promotion records. One multi-id lookup is also offered with a
 * callback that reports through onSuccess or onError.
 */
package com.zenmetec.eMenu.repository;

import com.zenmetec.eMenu.model.Promotion;

import java.util.List;

public interface IPromotionRepository {

    boolean addPromotion(Promotion promotion);

    boolean updatePromotion(Promotion promotion);

    boolean deletePromotion(Promotion promotion);

    Promotion getPromotionById(int id);

    List<Promotion> getPromotionsNotIn(List<Integer> promotionCustomerId);

    /**
     * Ids arrive as a primitive int array here, while getPromotionsNotIn takes a List<Integer>.
     * The callback overload uses the same array form.
     */
    List<Promotion> getPromotions(int[] appliedPromotionId);

    List<Promotion> getPromotionAll();

    void getPromotions(int[] appliedPromotionId, GetPromotionsListCallback callback);

    interface GetPromotionsListCallback {
        void onSuccess(List<Promotion> promotions);

        void onError(String error);
    }
}
