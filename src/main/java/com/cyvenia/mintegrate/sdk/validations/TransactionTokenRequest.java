/*
 * Asks the auth service for a transaction token. execute posts a JSON body holding the token set
 * by setToken and hands the reply to TransactionTokenCallback, which reports through a
 * TransactionTokenListener. attemptCount is shared with that callback, which calls execute again
 * on EOF failures and resets the count once a reply or final error arrives.
 */
package com.cyvenia.mintegrate.sdk.validations;

import com.cyvenia.mintegrate.core.utils.GlobalSettings;
import com.cyvenia.mintegrate.sdk.dto.ErrorHolder;
import com.cyvenia.mintegrate.sdk.dto.TransactionTokenResponse;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.mime.TypedString;

public class TransactionTokenRequest extends ApiRequest {


    /**
     * Listener interface used for callbacks during execution of this request
     */
    public interface TransactionTokenListener {
        public void onError(ErrorHolder errorHolder);
        void onSuccess(TransactionTokenResponse response);
    }


    private RetrofitServices.TransactionTokenService api;
    private String token;

    /**
     * Constructor builds endpoint for this request
     */
    public TransactionTokenRequest() {
        // The base comes from GlobalSettings.getReceiptEmail(); ValidationResponseCallback fills
        // setReceiptEmail from the validation response's auth services URL.
        super(GlobalSettings.getReceiptEmail(),"/authService/getTransactionToken");
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Set the service domain and make a call to the service to receive transaction token
     */
    int attemptCount = 0;
    public void execute(final TransactionTokenListener listener) {
        if (GlobalSettings.isInitialised()) initialised = true;
        prepare();
        api = getRestAdapter().create(RetrofitServices.TransactionTokenService.class);
        JSONObject data = new JSONObject();
        try {
            data.put("authToken", token);
        }catch(JSONException e){
            e.printStackTrace();
            ErrorHolder errorHolder = new ErrorHolder();
            errorHolder.setExternalError(10001);
            listener.onError(errorHolder);
            return;
        }
        TypedString strTypedString = new TypedString(data.toString());
        attemptCount++;
        api.getTransactionToken(strTypedString, new TransactionTokenCallback(this,listener));
    }

    @Override
    public void cancel(){
        super.cancel();
    }
}
