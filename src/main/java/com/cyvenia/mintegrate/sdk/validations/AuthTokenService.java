/*
 * Removes the stored auth token on the server by sending a DELETE with the token as a query
 * parameter, and passes the reply to AuthTokenResponseHandler. The handler reads and resets the
 * package-visible retryCount, and calls authenticate again when it retries.
 */
package com.cyvenia.mintegrate.sdk.validations;

import com.cyvenia.mintegrate.core.utils.GlobalSettings;
import com.cyvenia.mintegrate.sdk.dto.AuthenticationResponse;
import com.cyvenia.mintegrate.sdk.dto.ErrorHolder;

public class AuthTokenService extends ApiRequest{

    private String authToken;
    private RetrofitServices.AuthResourceDeleteService authResourceService;
    int retryCount = 0;
    
    public AuthTokenService(){
        super(GlobalSettings.getReceiptEmail(), "/authentication/v1/authTokens");
        retryCount = 0;
    }
    
    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void authenticate(AuthenticationListener listener){
        if (GlobalSettings.isInitialised()){
            requiresAuth = true;
        }
        prepareRequest();
        authResourceService  = getAdapter().create(RetrofitServices.AuthResourceDeleteService.class);
        retryCount++;

        // The leading slash is dropped because the service template adds its own. With token abc
        // the path is authentication/v1/authTokens?authToken=abc, sent unencoded.
        String path = String.format("/authentication/v1/authTokens".substring(1) + "?authToken=%s", getAuthToken());
        authResourceService.deleteAuthResource(path, new AuthTokenResponseHandler(this, listener));
    }

    
    public static interface AuthenticationListener{
        public void onSuccess(AuthenticationResponse response);
        public void onError(ErrorHolder errorHolder);
    }

}
