/*
 * Success and error callbacks for loading promotions, the success carrying the list.
 */
package com.zenmetec.eMenu.ui.view;

import com.zenmetec.eMenu.model.Promotion;

import java.util.List;

public interface IPromotionView
{
    void onGetPromotionSuccess(List<Promotion> promotionList);
    void onGetPromotionInfoError(String error);
}
