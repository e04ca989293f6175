/*
 * Callback contract for online authorisation: onError receives an ErrorHolder when it fails,
 * onSuccess receives an OnlineAuthResponse.
 */
package com.cyvenia.mintegrate.sdk.validations;

import com.cyvenia.mintegrate.sdk.dto.ErrorHolder;
import com.cyvenia.mintegrate.sdk.dto.OnlineAuthResponse;

public interface OnlineAuthListener {
    public void onError(ErrorHolder errorHolder);
    public void onSuccess(OnlineAuthResponse response);
}
