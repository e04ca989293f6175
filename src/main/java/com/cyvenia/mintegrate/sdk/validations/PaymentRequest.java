/*
 * Collects the fields of a card purchase or refund through setters. submitTransaction then turns
 * them into a JSON body, posts it to the purchase or refund path, and hands the reply to an
 * OnlineAuthCallback built with this request and the listener. The setters must be called before
 * submitTransaction, since the payload is read from the fields at send time. attemptCount rises
 * once per send and is package-visible.
 */
package com.cyvenia.mintegrate.sdk.validations;

import android.location.Location;

import com.cyvenia.mintegrate.core.utils.GlobalSettings;
import com.cyvenia.mintegrate.core.utils.LocationUtil;
import com.cyvenia.mintegrate.sdk.dto.ErrorHolder;
import com.cyvenia.mintegrate.sdk.dto.OnlineAuthResponse;
import com.cyvenia.mintegrate.sdk.utils.ErrorFactory;

import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.mime.TypedString;

public class PaymentRequest extends ApiRequest{
	protected static final String TAG = "z";
	private String authToken;
	private String transactionToken;
	private String notes;
	private JSONObject externalData;
	private boolean refund;
	private String transactionReference;
	private String transactionAmount;
	private String emvData;
	private boolean offlineFlag;
	private String posEntryType;
	/**
	 * Defaults to "0" and is sent only for purchases.
	 */
	private String surcharge = "0";
	private String merchantSignatureImage;
	
	private RetrofitServices.OnlineAuthPostService onlineAuthService;
	int attemptCount;

	/**
	 * The path given to super is replaced at once by the v3 purchase or refund path chosen from
	 * the flag.
	 */
	public PaymentRequest(boolean refund) {
		super(GlobalSettings.getBaseUrl(), "/payments/submitPurchase/v2");
		this.refund = refund;
		if (refund){
			setPath("/payments/submitRefund/v3");
		}else{
			setPath("/payments/submitPurchase/v3");
		}
		attemptCount = 0;
	}

	public void setTransactionAmount(String transactionAmount) {
		this.transactionAmount = transactionAmount;
	}

	public void setEmvData(String emvData) {
		this.emvData = emvData;
	}

	public String getTransactionToken() {
		return transactionToken;
	}

	public void setTransactionToken(String transactionToken) {
		this.transactionToken = transactionToken;
	}
	
	public String getAuthToken() {
		return authToken;
	}

	public void setAuthToken(String authToken) {
		this.authToken = authToken;
	}

	public String getTransactionReference() {
		return transactionReference;
	}

	public void setTransactionReference(String transactionReference) {
		this.transactionReference = transactionReference;
	}

	public boolean isRefund() {
		return refund;
	}

	/**
	 * A change made after construction still takes effect in submitTransaction. That method picks
	 * its post path and refund fields from this flag, not from the path set in the constructor.
	 */
	public void setRefund(boolean refund) {
		this.refund = refund;
	}

	public JSONObject getExternalData() {
		return externalData;
	}

	public void setExternalData(JSONObject externalData) {
		this.externalData = externalData;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}
	
	public boolean isOffline() {
		return offlineFlag;
	}

	public void setOffline(boolean offline) {
		this.offlineFlag = offline;
	}

	public void setPosEntryType(String posEntryType) {
		this.posEntryType = posEntryType;
	}


	public String getPosEntryType() {
		return posEntryType;
	}
	
	public String getSurcharge() {
		return surcharge;
	}

	public void setSurcharge(String surcharge) {
		this.surcharge = surcharge;
	}

	public String getMerchantSignatureImage() {
		return merchantSignatureImage;
	}

	public void setMerchantSignatureImage(String merchantSignatureImage) {
		this.merchantSignatureImage = merchantSignatureImage;
	}
	
	public void submitTransaction(final PaymentListener listener){
		requiresAuth = true;
		prepareRequest();
		onlineAuthService = getAdapter().create(RetrofitServices.OnlineAuthPostService.class);
		JSONObject payload = new JSONObject();
		JSONObject deviceDetail = new JSONObject();
		String path;
	    try {
				deviceDetail.put("type", "PED");
				deviceDetail.put("vendor", "MIURA");
				deviceDetail.put("model", GlobalSettings.getDeviceModel());
				deviceDetail.put("version", "1.0.0");
				deviceDetail.put("serialNumber", GlobalSettings.getMerchantName());
				// accumulate on an absent key stores the value as put would.
				payload.accumulate("deviceDetail", deviceDetail);
				Location location = LocationUtil.getLastLocation();
				if (location != null) {
                    payload.put("longitude", location.getLongitude());
                    payload.put("latitude", location.getLatitude());
                }else{
                    payload.put("longitude", "0");
                    payload.put("latitude", "0");
				}
				payload.put("posEntryType", getPosEntryType());
				payload.put("emvData", emvData);
				payload.put("transactionAmount", transactionAmount);

				if (!isRefund()){
					payload.put("surcharge", getSurcharge());
				}
				payload.put("timezone", TimeZone.getDefault().getID());
                payload.put("transactionToken", getTransactionToken());
                payload.put("authToken", getAuthToken());
                payload.put("notes", getNotes());
                // org.json removes a key whose value is null, so unset notes, external data or
                // tokens are left out of the body rather than sent as null.
                payload.put("externalData", getExternalData());
                if (isRefund()){
                	payload.put("transactionReference", getTransactionReference());
					payload.put("merchantSignatureImage", getMerchantSignatureImage());
                    path = "/payments/submitRefund/v3";
                }else{
                    path = "/payments/submitPurchase/v3";
                }

            } catch (JSONException e) {
						e.printStackTrace();
						// A JSON failure reports code 10001 and returns before attemptCount rises
						// or anything is sent.
						listener.onError(ErrorFactory.createErrorHolder("", 0, 10001));
						return;
					}
		
		// The service template is /{requestPath} with encoding off, so the leading slash is
		// dropped: /payments/submitRefund/v3 becomes payments/submitRefund/v3.
		String method = path.replaceFirst("/", "");	
		attemptCount++;
	    TypedString body = new TypedString(payload.toString());
	    onlineAuthService.postOnlineAuth(method, body, new OnlineAuthCallback(this, listener));
	}
		
	/**
	 * Gets onError with code 10001 directly when the body can't be built; otherwise it is passed
	 * to OnlineAuthCallback along with the reply.
	 */
	public static interface PaymentListener{
		public void onSuccess(OnlineAuthResponse response);
		public void onError(ErrorHolder error);
	}

}
