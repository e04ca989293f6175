package com.cyvenia.mintegrate.core.requests;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds SubmitPaymentRequest from a Parcel: createFromParcel delegates to createRequest and the
 * Parcel constructor, which restores the mode and surcharge; newArray delegates to createArray.
 */
final class SubmitPaymentRequestCreator implements Parcelable.Creator {
    public Object createFromParcel(Parcel parcel)
    {
        return createRequest(parcel);
    }

    public SubmitPaymentRequest createRequest(Parcel parcel)
    {
        return new SubmitPaymentRequest(parcel);
    }

    public SubmitPaymentRequest[] createArray(int size)
    {
        return new SubmitPaymentRequest[size];
    }

    public Object[] newArray(int size)
    {
        return createArray(size);
    }
}
