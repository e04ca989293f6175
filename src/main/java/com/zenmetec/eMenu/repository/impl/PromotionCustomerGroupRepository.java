/*
 * Promotion customer groups are served through IPromotionCustomerGroupRepository. Every public
 * method returns false or null without reading storage, and a private helper copies one group's
 * fields onto another object.
 */
package com.zenmetec.eMenu.repository.impl;

import android.content.Context;

import com.zenmetec.eMenu.model.Promotion_customer_groups;
import com.zenmetec.eMenu.repository.IPromotionCustomerGroupRepository;
import com.zenmetec.eMenu.service.impl.BaseRealmService;

import java.util.List;

public class PromotionCustomerGroupRepository extends BaseRealmService implements IPromotionCustomerGroupRepository{
    public PromotionCustomerGroupRepository(Context context){
        super(context);
    }

    public PromotionCustomerGroupRepository(){
        super();
    }


    /**
     * Copies the id, promotion id, customer group id, delete flag and modified value from input
     * onto promotion_group, overwriting what it held and mutating it in place. Both arguments must
     * be non-null, or the first getter or setter call throws NullPointerException.
     */
    private void setPromotionCustomerGroupsValueFromInput(Promotion_customer_groups input, Promotion_customer_groups promotion_group){
        promotion_group.setId(input.getId());
        promotion_group.setPromotion_id(input.getPromotion_id());
        promotion_group.setCustomer_group_id(input.getCustomer_group_id());
        promotion_group.setIs_delete(input.getIs_delete());
        promotion_group.setModified(input.getModified());
    }

    @Override
    public boolean addPromotionCustomerGroup(Promotion_customer_groups promotionCustomerGroup) {
        return false;
    }

    @Override
    public boolean updatePromotionCustomerGroup(Promotion_customer_groups promotionCustomerGroup) {
        return false;
    }

    @Override
    public boolean deletePromotionCustomerGroup(Promotion_customer_groups promotionCustomerGroup) {
        return false;
    }

    @Override
    public Promotion_customer_groups getPromotionCustomerGroupById(int id) {
        return null;
    }

    /**
     * Returns null rather than an empty list, so iterating the result without a check throws.
     */
    @Override
    public List<Promotion_customer_groups> getPromotionsNotIn(List<Integer> mInId) {
        return null;
    }

    @Override
    public List<Promotion_customer_groups> getPromotionCustomerGroupByPromotionId(int promotion_id) {
        return null;
    }
}
