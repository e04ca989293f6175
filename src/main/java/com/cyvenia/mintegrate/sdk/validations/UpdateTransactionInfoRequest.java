/*
 * Sends EMV data and entry details for a transaction to the payments update service on the base
 * URL. Callers first set the auth token, transaction reference, EMV data and POS entry type
 * through the setters, then call execute. execute posts them as one JSON object and hands the
 * reply to UpdateTransactionInfoCallback, which reports through an UpdateTransactionInfoListener.
 */
package com.cyvenia.mintegrate.sdk.validations;

import com.cyvenia.mintegrate.core.utils.GlobalSettings;
import com.cyvenia.mintegrate.sdk.dto.AccountDetails;
import com.cyvenia.mintegrate.sdk.dto.ErrorHolder;
import com.cyvenia.mintegrate.sdk.utils.ErrorFactory;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.mime.TypedString;

public class UpdateTransactionInfoRequest extends ApiRequest {
    protected static final String TAG = "R";
    private RetrofitServices.TransactionInfoService api;
    private String authToken;
    private String transactionReference;
    private String emvData;
    private String posEntryType;

    /**
     * Listener interface used for callbacks during execution of this request
     */
    public interface UpdateTransactionInfoListener {
        void onSuccess(AccountDetails response);
        public void onError(ErrorHolder errorHolder);
    }
    private int attemptCount = 0;



    /**
     * Constructor builds endpoint for this request
     */
    public UpdateTransactionInfoRequest() {
        // The base comes from GlobalSettings.getBaseUrl(), which ValidationResponseCallback sets
        // from the validation response's server URL.
        super(GlobalSettings.getBaseUrl(),"/payments/updatetransactioninfo");
    }

    public String getEmvData() {
        return emvData;
    }

    public void setEmvData(String emvData) {
        this.emvData = emvData;
    }

    public String getTransactionReference() {
        return transactionReference;
    }

    public void setTransactionReference(String transactionReference) {
        this.transactionReference = transactionReference;
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setPosEntryType(String posEntryType) { this.posEntryType = posEntryType; }

    public String getPosEntryType() {  return posEntryType; }

    /**
     * Initializes connection and sends the transaction info update
     * @param listener callback listener
     */
    public void execute(final UpdateTransactionInfoListener listener) {
        if (GlobalSettings.isInitialised()) initialised = true;
        prepare();
        api = getRestAdapter().create(RetrofitServices.TransactionInfoService.class);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("posEntryType", getPosEntryType());
            jsonObject.put("transactionReference", getTransactionReference());
            jsonObject.put("emvData", getEmvData());
            jsonObject.put("authToken", getAuthToken());
        } catch(JSONException e) {
            e.printStackTrace();
            listener.onError(ErrorFactory.createErrorHolder(e.getMessage(), 0, 10001));
            return;
        }
        TypedString data = new TypedString(jsonObject.toString());
        attemptCount++;
        api.updateTransactionInfo(data, new UpdateTransactionInfoCallback(this, listener));
    }
}
