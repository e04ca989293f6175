/*
 * Declares storage operations for Promotion_customer_groups records, with lookups by a single id,
 * by an excluded-id list and by promotion id.
 */
package com.zenmetec.eMenu.repository;

import com.zenmetec.eMenu.model.Promotion_customer_groups;

import java.util.List;

public interface IPromotionCustomerGroupRepository {

    boolean addPromotionCustomerGroup(Promotion_customer_groups promotionCustomerGroup);

    boolean updatePromotionCustomerGroup(Promotion_customer_groups promotionCustomerGroup);

    boolean deletePromotionCustomerGroup(Promotion_customer_groups promotionCustomerGroup);

    Promotion_customer_groups getPromotionCustomerGroupById(int custId);

    /**
     * Filters against a List<Integer> of keys, not a single id. How a null or empty list is
     * treated is up to the implementation.
     */
    List<Promotion_customer_groups> getPromotionsNotIn(List<Integer> promotionCustomerId);

    List<Promotion_customer_groups> getPromotionCustomerGroupByPromotionId(int promotionId);
}
