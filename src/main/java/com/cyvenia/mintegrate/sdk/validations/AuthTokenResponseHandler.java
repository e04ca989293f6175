/*
 * Turns the reply to the auth-token DELETE sent by AuthTokenService.authenticate into a call on
 * its listener. A body whose response code maps to 200 goes to onSuccess; any other code, or a
 * null body, becomes an ErrorHolder with code 25006. A transport failure caused by an EOFException
 * calls authenticate again on the same owner, whose retryCount both classes share. Any other
 * failure resets that count and reports an error code mapped from the RetrofitError.
 */
package com.cyvenia.mintegrate.sdk.validations;

import com.cyvenia.mintegrate.sdk.dto.AuthenticationResponse;
import com.cyvenia.mintegrate.sdk.dto.ErrorHolder;
import com.cyvenia.mintegrate.sdk.utils.ErrorFactory;
import com.cyvenia.mintegrate.sdk.utils.ResponseCodeUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class AuthTokenResponseHandler implements Callback<AuthenticationResponse>{
    
    final AuthTokenService owner;
    final AuthTokenService.AuthenticationListener listener;
    
    
    AuthTokenResponseHandler(AuthTokenService owner, AuthTokenService.AuthenticationListener listener) {
          this.owner = owner;
          this.listener = listener;       
    }   
    
    @Override
    public void success(AuthenticationResponse response, Response clientRsp) {
        handleResponse(response, clientRsp);
    }
      
    public void handleResponse(AuthenticationResponse response, Response clientRsp){

        // Any reply ends the attempt chain, so the shared counter is reset and the next
        // authenticate call starts from zero.
        owner.retryCount = 0;
        int statusCode = response != null ? ResponseCodeUtils.toStatusCode(response.getResponseCode()) : 0;
        if (response != null && statusCode == 200){
            listener.onSuccess(response);
        }else{
            ErrorHolder error = ErrorFactory.createErrorHolder(response != null ? response.getResponseMessage() : "", statusCode, 25006);
            listener.onError(error);
        }
    }
     
    @Override
    public void failure(RetrofitError e) {
        // Retry a few times when the connection was dropped mid-response
        if (e.toString().contains("java.io.EOFException") && owner.retryCount <= 2) {
            // authenticate raises retryCount before each send, so starting from zero the checks
            // see 1 and 2 and retry, then see 3 and report the error: three sends at most.
            owner.authenticate(listener);
        }else {
            owner.retryCount = 0;
            // Used only when the error carries no cause; otherwise the cause's message replaces
            // it.
            String msg =  "Logout Network Failure";
            if (e.getCause() != null) {
                msg =  e.getCause().getMessage();
            }
            int errCode = ErrorFactory.mapRetrofitError(e);
            ErrorHolder error = ErrorFactory.createErrorHolder(msg, 0, errCode);
            listener.onError(error);
        }
    }
}
