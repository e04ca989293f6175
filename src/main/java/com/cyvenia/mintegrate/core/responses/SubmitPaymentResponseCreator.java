/*
 * Forwards the untyped Creator methods to typed helpers that build SubmitPaymentResponse objects
 * or arrays.
 */
package com.cyvenia.mintegrate.core.responses;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @hide
 */
final class SubmitPaymentResponseCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel in) {
        return readFromParcel(in);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    /**
     * That constructor reads fields in the same order writeToParcel writes them, and maps unknown
     * enum ordinals to NONE or UNKNOWN.
     */
    public SubmitPaymentResponse readFromParcel(Parcel in) {
        SubmitPaymentResponse response = new SubmitPaymentResponse(in);
        return response;
    }

    public SubmitPaymentResponse[] createArray(int size) {
        return new SubmitPaymentResponse[size];
    }

}
