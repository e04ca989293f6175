/*
 * Connects the MIURA remote key injection service to a KeyInjectionListener. startService creates
 * the service with this handler as its listener, and the service's events are passed on to the
 * listener. When the device responds, its four hex values are turned into bytes, Base64-encoded
 * and submitted through a new KeyInjectionRequest together with a KeyInjectionResponseHandler.
 * Service errors close the service and are reported with external code 45006.
 */
package com.cyvenia.mintegrate.sdk.handlers;

import android.util.Base64;

import com.cyvenia.mintegrate.chipandpin.driver.dto.MIURAError;
import com.cyvenia.mintegrate.chipandpin.driver.services.MIURARemoteKeyInjectionService;
import com.cyvenia.mintegrate.core.utils.LogUtil;
import com.cyvenia.mintegrate.sdk.dto.ErrorHolder;
import com.cyvenia.mintegrate.sdk.utils.ErrorFactory;
import com.cyvenia.mintegrate.sdk.validations.KeyInjectionRequest;

import java.math.BigInteger;

public class KeyInjectionHandler implements MIURARemoteKeyInjectionService.MIURARemoteKeyInjectionListener {
    private final String logTag = KeyInjectionHandler.class.getSimpleName();
    KeyInjectionListener listener;
    /**
     * This is replaced on every device response, so stopService cancels only the newest request.
     */
    KeyInjectionRequest validator;
    MIURARemoteKeyInjectionService keyInjectionService;


    public KeyInjectionHandler(KeyInjectionListener listener) {
        this.listener = listener;
    }

    /**
     * This must run before stopService, onError or onRequiredFilesMissing, because they use
     * keyInjectionService without a null check.
     */
    public void startService() {
        keyInjectionService = new MIURARemoteKeyInjectionService();
        keyInjectionService.startWithOnTerminalResponse(this);
    }

    public void stopService(boolean cancelledByUser) {
        if (validator != null) {
            validator.cancel();
        }

        keyInjectionService.closeRemoteKeyInjectionService(cancelledByUser);
    }

    @Override
    public void onError(MIURAError error) {
        // The service is closed even when no listener is set to hear about the error.
        keyInjectionService.closeRemoteKeyInjectionService(false);
        if (listener != null) {
            ErrorHolder errorHolder = new ErrorHolder();
            errorHolder.setInternalErrorMessage(error.getErrorMessage());
            errorHolder.setInternalError(error.getErrorCode());
            // The reader's own code and message go in the internal fields, and 45006 is the fixed
            // external code.
            errorHolder.setExternalError(45006);

            listener.onInjectionError(errorHolder);
        }
    }

    @Override
    public void onCardReaderConnected() {
        if (listener != null) {
            listener.onCardReaderConnected();
        }
    }

    @Override
    public void onKeyInjectionStart() {
        if (listener != null) {
            listener.onInjectionStart();
        }
    }

    @Override
    public void onDeviceResponse(StringBuffer hexString, StringBuffer ksn, StringBuffer macString, StringBuffer encMacKey) {
        validator = new KeyInjectionRequest();

        KeyInjectionResponseHandler responseHandler = new KeyInjectionResponseHandler(this);

        try {
            // Each pair of hex digits becomes one byte, so leading zero bytes are kept and no
            // sign byte is added.
            byte[] hexBytes = hexToBytes(hexString.toString());
            byte[] ksnBytes = hexToBytes(ksn.toString());
            byte[] macBytes = hexToBytes(macString.toString());
            byte[] encMacKeyBytes = hexToBytes(encMacKey.toString());
            // Base64.DEFAULT wraps long output at 76 characters and ends each string with a
            // newline.
            validator.submit(Base64.encodeToString(hexBytes, Base64.DEFAULT), Base64.encodeToString(ksnBytes, Base64.DEFAULT),
                    Base64.encodeToString(macBytes, Base64.DEFAULT), Base64.encodeToString(encMacKeyBytes, Base64.DEFAULT));
            validator.submit(responseHandler);
        } catch (NumberFormatException e) {
            // If any one of the four strings is empty or holds a non-hex character, all four are
            // replaced, not just the bad one.
            e.printStackTrace();

            // Values that are not valid hex are sent as empty strings
            validator.submit("", "", "", "");
            validator.submit(responseHandler);
        }
    }

    /**
     * Takes two hex digits per byte, in upper or lower case. An odd length gets a leading zero, so
     * "abc" becomes "0abc" and yields the two bytes 0x0A and 0xBC. An empty string or any non-hex
     * character throws NumberFormatException.
     */
    private static byte[] hexToBytes(String hex) {
        if (hex.isEmpty()) {
            throw new NumberFormatException("Empty hex string");
        }
        if (hex.length() % 2 != 0) {
            hex = "0" + hex;
        }
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int hi = Character.digit(hex.charAt(2 * i), 16);
            int lo = Character.digit(hex.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) {
                throw new NumberFormatException("Invalid hex string");
            }
            // hi fills the top four bits; for example 'B','C' gives 11<<4 | 12 = 188, which is
            // stored as the signed byte -68.
            out[i] = (byte) ((hi << 4) | lo);
        }
        return out;
    }

    /**
     * Reports missing files in two places: to the service as a server response that carries only
     * the error, and to the listener with the same message, code 2001 and external code 45006.
     */
    final void onRequiredFilesMissing() {
        MIURAError error = new MIURAError();
        final String errorMessage = "The required files are not found in the device. Try factory reset.";
        error.setErrorCode(2001);
        error.setErrorMessage(errorMessage);

        keyInjectionService.onServerResponse(null, null, null, null, null, null, null, error);
        listener.onInjectionError(ErrorFactory.createErrorHolder(errorMessage, 2001, 45006));
    }

    @Override
    public void onProgress(float progress) {
        if (listener != null) {
            listener.onInjectionProgress(progress);
        }
    }

    @Override
    public void onComplete() {
        LogUtil.log(logTag, "Key injection complete!");

        if (keyInjectionService != null) {
            // The null check lets completion run even if the service was never started, but the
            // listener must be set.
            keyInjectionService.closeRemoteKeyInjectionService(false);
        }
        listener.onInjectionComplete();
    }

    /**
     * onInjectionProgress receives the service's float progress unchanged.
     */
    public interface KeyInjectionListener {
        public void onInjectionComplete();

        public void onInjectionProgress(float progress);

        public void onInjectionError(ErrorHolder errorHolder);

        public void onInjectionStart();

        public void onCardReaderConnected();
    }

}
