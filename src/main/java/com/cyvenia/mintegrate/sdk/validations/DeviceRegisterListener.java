/*
 * Callback pair for device registration: onSuccess gets the DeviceRegisterResponse, onError an
 * ErrorHolder.
 */
package com.cyvenia.mintegrate.sdk.validations;

import com.cyvenia.mintegrate.core.responses.DeviceRegisterResponse;
import com.cyvenia.mintegrate.sdk.dto.ErrorHolder;

public interface DeviceRegisterListener {
	public void onSuccess(DeviceRegisterResponse response);
	public void onError(ErrorHolder errorHolder);
}
