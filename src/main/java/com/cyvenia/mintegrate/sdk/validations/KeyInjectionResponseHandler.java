/*
 * Turns the Retrofit reply to a key injection request into a call on the KeyInjectionListener. A
 * body whose code maps to 200 goes to onSuccess; other codes and a null body become errors with
 * code 45006. On a transport failure caused by an EOFException it calls inject on the owning task
 * again while getRetryCount() is at most 2. Other failures reset the count and report a code
 * mapped from the error.
 */
package com.cyvenia.mintegrate.sdk.validations;

import com.cyvenia.mintegrate.core.utils.LogUtil;
import com.cyvenia.mintegrate.sdk.dto.ErrorHolder;
import com.cyvenia.mintegrate.sdk.dto.KeyInjectionResponse;
import com.cyvenia.mintegrate.sdk.utils.ErrorFactory;
import com.cyvenia.mintegrate.sdk.utils.ResponseCodeUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class KeyInjectionResponseHandler implements Callback<KeyInjectionResponse>{
	
	
	final KeyInjectionTask owner;
    final KeyInjectionListener callback;
    
	
	KeyInjectionResponseHandler(KeyInjectionTask owner, KeyInjectionListener callback) {
	      this.owner = owner;
	      this.callback = callback;		
	}	
	
	@Override
	public void success(KeyInjectionResponse keyInjectionResponse, Response response) {
        handleResponse(keyInjectionResponse, response);
    }
	  
	public void handleResponse(KeyInjectionResponse injectionResponse, Response response){

		// A null body reaches the callback as an error with code 45006.
		if (injectionResponse != null){
			int statusCode = ResponseCodeUtils.toStatusCode(injectionResponse.getResponseCode());
			if (statusCode == 200){
			    owner.setRetryCount(0);
			    callback.onSuccess(injectionResponse);
			}else{
			    // This branch passes on the server's error message and mapped status without
			    // resetting the retry count.
			    ErrorHolder error = ErrorFactory.createErrorHolder(injectionResponse.getErrorMessage(), statusCode, 45006);
			    callback.onError(error);
			}
		}else{
		    owner.setRetryCount(0);
		    callback.onError(ErrorFactory.createErrorHolder("KeyInjection Empty Response", 0, 45006));
		}
	}
	 
	@Override
	public void failure(RetrofitError e) {
	    // Every failure is logged, including those that lead to a retry.
	    LogUtil.log(KeyInjectionTask.TAG, e.toString());
	    // Retry a few times when the connection was dropped mid-response
	    if (e.toString().contains("java.io.EOFException") && owner.getRetryCount() <= 2) {
            owner.inject(callback);
        }else{
	        owner.setRetryCount(0);
            // Used only when the error carries no cause; otherwise the cause's message replaces
            // it.
            String msg =  "KeyInjection Network Failed";
            if (e.getCause() != null) {
            	msg =  e.getCause().getMessage();
            }
            int errCode = ErrorFactory.mapRetrofitError(e);
            ErrorHolder error = ErrorFactory.createErrorHolder(msg, 0, errCode);
            callback.onError(error);
        }
	}

}
