/*
 * Callbacks for fetching applied promotions and verifying a promotion; the fetch failure also
 * receives a Context.
 */
package com.zenmetec.eMenu.ui.view;

import android.content.Context;

import com.zenmetec.eMenu.model.PromotionApplied;
import com.zenmetec.eMenu.model.PromotionVerifyObject;

public interface IPromotionVerifyView
{
    void onGetAppliedPromotionSuccess(PromotionApplied promotionApplied);
    void onGetAppliedPromotionFail(String error, Context context);
    void onVerifySuccess(PromotionVerifyObject promotionVerifyObject);
    void onVerifyFail(String error);
}
