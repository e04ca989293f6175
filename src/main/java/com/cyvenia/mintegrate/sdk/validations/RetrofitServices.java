/*
 * Declares the Retrofit 1 endpoint interfaces that the request classes create from their adapter.
 * Every method returns void and takes a Callback, so each call is asynchronous and its result or
 * RetrofitError arrives on that callback. Fixed paths are relative to the adapter's endpoint. The
 * /{requestPath} methods let the caller supply the whole path with encoding off, so slashes and a
 * query string pass through unchanged.
 */
package com.cyvenia.mintegrate.sdk.validations;

import com.cyvenia.mintegrate.core.responses.DeviceRegisterResponse;
import com.cyvenia.mintegrate.core.responses.GetTransactionDetailsResponse;
import com.cyvenia.mintegrate.core.responses.SendReceiptResponse;
import com.cyvenia.mintegrate.core.responses.TMSResponse;
import com.cyvenia.mintegrate.core.responses.ValidationResponse;
import com.cyvenia.mintegrate.sdk.dto.AccountDetails;
import com.cyvenia.mintegrate.sdk.dto.AuthenticationResponse;
import com.cyvenia.mintegrate.sdk.dto.KeyInjectionResponse;
import com.cyvenia.mintegrate.sdk.dto.OnlineAuthResponse;
import com.cyvenia.mintegrate.sdk.dto.ReceiptResponse;
import com.cyvenia.mintegrate.sdk.dto.TransactionTokenResponse;
import com.cyvenia.mintegrate.sdk.dto.TransactionsResponse;
import com.cyvenia.mintegrate.sdk.session.SessionSettings;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.QueryMap;
import retrofit.mime.TypedInput;

public class RetrofitServices {

    /**
     * AuthTokenService passes a path like authentication/v1/authTokens?authToken=abc here; the
     * template already supplies the leading slash.
     */
    public interface AuthResourceDeleteService {
        @DELETE("/{requestPath}")
        public void deleteAuthResource(@Path(value="requestPath", encode=false) String name, Callback<AuthenticationResponse> callback);
    }
    
    /**
     * Updates the PIN with PUT; like the activation and token requests, the reply is read as
     * AuthenticationResponse.
     */
    public interface PinService {
         @PUT("/authentication/v1/pin")
         public void updatePin(@Body TypedInput requestPayload, Callback<AuthenticationResponse> callback);
     }
    
    public interface ActivationService {
         @POST("/authentication/v1/activation")
         public void activate(@Body TypedInput requestPayload, Callback<AuthenticationResponse> callback);
    }

    /**
     * Posts to the same authTokens path that AuthResourceDeleteService deletes from.
     */
    public interface AuthTokensService {
         @POST("/authentication/v1/authTokens")
         public void requestAuthTokens(@Body TypedInput requestPayload, Callback<AuthenticationResponse> callback);
    }
    

    /**
     * Same shape as AuthResourceDeleteService: the caller's path is inserted unencoded after the
     * leading slash.
     */
    public interface ResourceDeleteService {
        @DELETE("/{requestPath}")
        public void deleteResource(@Path(value="requestPath", encode=false) String name,  Callback<AuthenticationResponse> callback);
    }

    public interface KeyInjectionService {
        @POST("/injection/injectKeys/v2")
        public void injectKeys(@Body TypedInput requestPayload,  Callback<KeyInjectionResponse> callback);
    }
    
    /**
     * The caller chooses the path under the endpoint and supplies the body; replies are read as
     * TMSResponse.
     */
    public interface TmsPostService {
        @POST("/{requestPath}")
        public void postToPath(@Path(value="requestPath", encode=false) String name, @Body TypedInput requestPayload,  Callback<TMSResponse> callback);
    }

    public interface TransactionTokenService {
        @POST("/authService/getTransactionToken")
        public void getTransactionToken(@Body TypedInput requestPayload, Callback<TransactionTokenResponse> callback);
    }

    public interface TransactionInfoService {
        @POST("/payments/updatetransactioninfo")
        public void updateTransactionInfo(@Body TypedInput requestPayload,  Callback<AccountDetails> callback);
    }

    public interface SignatureConfirmationService {
        @POST("/payments/signatureConfirmation")
        public void confirmSignature(@Body TypedInput requestPayload, Callback<OnlineAuthResponse> callback);
    }

    public interface SubmitCancelService {
        @POST("/payments/submitCancel")
        public void submitCancel(@Body TypedInput requestPayload, Callback<OnlineAuthResponse> callback);
    }

    /**
     * With encodeValues=false the map values go into the query as given, so any character that
     * needs escaping must already be encoded by the caller.
     */
    public interface NotificationsService {
        @GET("/notifications/v1/receipts")
        public void getReceiptNotifications(@QueryMap(encodeValues=false)Map<String, String> map, Callback<SendReceiptResponse> callback);
    }

    public interface DeviceRegisterService {
        @PUT("/devices/register")
        public void registerDevice(@Body TypedInput requestPayload,  Callback<DeviceRegisterResponse> callback);
    }

    /**
     * Query values are sent as given, as with the other encodeValues=false maps.
     */
    public interface  ValidationService {
        @GET("/mintegrate/validate/v4")
        public void validate(@QueryMap(encodeValues=false) Map<String, String> map, Callback<ValidationResponse> callback);

    }

    /**
     * The history call encodes its query values, while the detail call below sends them as given.
     */
    public interface TransactionHistoryService{
        @GET("/transactions/getTransactionHistory/v3")
        public void getTransactionHistory(@QueryMap(encodeValues=true) Map<String, String> map, Callback<TransactionsResponse> callback);
      
        @GET("/transactions/getTransactionDetail/v3")
        public void getTransactionDetail(@QueryMap(encodeValues=false) Map<String, String> map, Callback<GetTransactionDetailsResponse> callback);
    }

    /**
     * PaymentRequest passes payments/submitPurchase/v3 or payments/submitRefund/v3 here with its
     * JSON body.
     */
    public interface OnlineAuthPostService {
        @POST("/{requestPath}")
        public void postOnlineAuth(@Path(value="requestPath", encode=false) String method, @Body TypedInput requestPayload,  Callback<OnlineAuthResponse> callback);
    }

    public interface ReceiptService {
        @GET("/receipt/getuserreceipt")
        public void getReceipts(@QueryMap(encodeValues=false)Map<String, String> map, Callback<ReceiptResponse> callback);

    }

    /**
     * The reply body is read directly as SessionSettings.
     */
    public interface UserSettingsService {
        @GET("/settings/v1/user")
        public void getUserSettings(@QueryMap(encodeValues=false)Map<String, String> map, Callback<SessionSettings> callback);
    }
}
