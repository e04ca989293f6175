/*
 * Verifies a promotion code, and checks whether a promotion is already applied to a sale, through
 * POST requests whose JSON replies are decoded with the inherited Gson converter. Each public
 * method first calls subscribePromotionListener, which stores the callback in a field and rebuilds
 * all four listeners; each request then uses its own success and error pair. The listeners read
 * the callback field when a reply arrives, not when they were built, so every reply goes to the
 * callback set most recently.
 */
package com.zenmetec.eMenu.service.impl;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.zenmetec.eMenu.common.CommonUtil;
import com.zenmetec.eMenu.model.PromotionApplied;
import com.zenmetec.eMenu.model.PromotionVerifyObject;
import com.zenmetec.eMenu.presenter.IPromotionVerifyPresenter;
import com.zenmetec.eMenu.service.IPromotionService;

import org.json.JSONObject;

public class PromotionService extends BaseService implements IPromotionService {
    private final String TAG_PROMOTION_VERIFY = "TAG_GET_LOCAL_DATA";
    private final String TAG_EXIST_PROMOTION = "TAG_EXIST_PROMOTION";

    /**
     * Callback read by all four listeners at reply time, overwritten by each checkPromotion or
     * checkExistPromotion call.
     */
    private IPromotionVerifyPresenter.OnVerifyPromotionService mCallBack;

    /**
     * Last decoded reply of each kind, replaced on every response.
     */
    private PromotionVerifyObject promotionVerifyObject;
    private PromotionApplied promotionApplied;
    private Response.Listener<JSONObject> createReqSuccessListener;
    private Response.ErrorListener createReqErrorListener;
    private Response.Listener<JSONObject> createReqSuccessCheckExistPromotionListener;
    private Response.ErrorListener createReqCheckExistPromotionErrorListener;

    @Override
    public void checkPromotion(String promotionCode,String clientKeyRoot, IPromotionVerifyPresenter.OnVerifyPromotionService mCallBack) {

        //subscribe before do stuff
        subscribePromotionListener(mCallBack);

        // CommonUtil places the code and client key into the URL; the reply goes to the verify
        // listener pair.
        url = CommonUtil.getPromotionUrl(promotionCode,clientKeyRoot);
        this.executePostRequest(createReqSuccessListener,createReqErrorListener,url,TAG_PROMOTION_VERIFY);
    }

    @Override
    public void checkExistPromotion(String clientKeyRoot, IPromotionVerifyPresenter.OnVerifyPromotionService mCallBack) {
        subscribePromotionListener(mCallBack);
        url = CommonUtil.getPromotionExistUrl(clientKeyRoot);

        // Uses the second listener pair, whose outcomes go to the applied-promotion callback
        // methods rather than to onSuccess and onError.
        executePostRequest(createReqSuccessCheckExistPromotionListener, createReqCheckExistPromotionErrorListener, url,
                TAG_EXIST_PROMOTION);
    }

    private void subscribePromotionListener(IPromotionVerifyPresenter.OnVerifyPromotionService mCallBack)
    {
        this.mCallBack = mCallBack;

        createReqSuccessListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    String result = response.toString();
                    promotionVerifyObject= mGsonConverter.fromJson(result, PromotionVerifyObject.class);
                    // A false result reports the server message through onError; a decoding
                    // failure reports the exception message.
                    if (promotionVerifyObject.isResult())
                    {
                        PromotionService.this.mCallBack.onSuccess(promotionVerifyObject);
                    }
                    else
                    {
                        PromotionService.this.mCallBack.onError(promotionVerifyObject.getMessage());
                    }
                } catch (JsonSyntaxException e) {
                    Log.e("GSon", e.getLocalizedMessage());
                    PromotionService.this.mCallBack.onError(e.getLocalizedMessage());
                }
                catch (JsonParseException e){
                    Log.e("GSon", e.getLocalizedMessage());
                    PromotionService.this.mCallBack.onError(e.getLocalizedMessage());
                }
                catch (Exception e)
                {
                    PromotionService.this.mCallBack.onError(e.getLocalizedMessage());
                }
            }
        };

        createReqErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The caller gets a fixed message, while the Volley error text goes only to the
                // debug log.
                PromotionService.this.mCallBack.onError("Check promotion fail");
                Log.d("KEY_ERROR", "UNABLE TO VERIFY PROMOTION. ERROR:: " + error.getMessage());
            }
        };

        createReqSuccessCheckExistPromotionListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    String result = response.toString();
                    promotionApplied = mGsonConverter.fromJson(result, PromotionApplied.class);
                    if(promotionApplied.isResult()) {
                        PromotionService.this.mCallBack.onSuccessGetAppliedPromotion(promotionApplied);
                    }else {
                        PromotionService.this.mCallBack.onErrorGetAppliedPromotion(promotionApplied.getMessage());
                    }
                }catch (Exception e) {
                    PromotionService.this.mCallBack.onErrorGetAppliedPromotion("Data wrong format");
                }
            }
        };

        createReqCheckExistPromotionErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // As with verification, the caller gets a fixed text and the Volley message is
                // only logged.
                PromotionService.this.mCallBack.onErrorGetAppliedPromotion("Check promotion applied fail");
                Log.d("KEY_ERROR", "UNABLE TO VERIFY PROMOTION. ERROR:: " + error.getMessage());
            }
        };
    }
}
