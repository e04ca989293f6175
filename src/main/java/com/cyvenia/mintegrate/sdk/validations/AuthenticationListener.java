package com.cyvenia.mintegrate.sdk.validations;

import com.cyvenia.mintegrate.sdk.dto.AuthenticationResponse;
import com.cyvenia.mintegrate.sdk.dto.ErrorHolder;

/**
 * Listener interface used for callbacks during execution of this request
 */
public interface AuthenticationListener {

    /**
     * Receives the successful authentication response.
     */
    public void onSuccess(AuthenticationResponse response);
    public void onError(ErrorHolder errorHolder);
}
