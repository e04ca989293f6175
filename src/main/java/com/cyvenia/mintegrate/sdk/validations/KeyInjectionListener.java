/*
 * Callback pair for key injection: onSuccess gets the KeyInjectionResponse, onError an
 * ErrorHolder.
 */
package com.cyvenia.mintegrate.sdk.validations;

import com.cyvenia.mintegrate.sdk.dto.ErrorHolder;
import com.cyvenia.mintegrate.sdk.dto.KeyInjectionResponse;

public interface KeyInjectionListener {
	public void onSuccess(KeyInjectionResponse keys);
	
	public void onError(ErrorHolder error);
}
