package com.cyvenia.mintegrate.core.requests;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds SubmitRefundRequest from a Parcel: createFromParcel delegates to createRequest and the
 * Parcel constructor, which restores the refund ids and mode; newArray delegates to createArray.
 */
final class SubmitRefundRequestCreator implements Parcelable.Creator {
    public Object createFromParcel(Parcel parcel)
    {
        return createRequest(parcel);
    }

    public SubmitRefundRequest createRequest(Parcel parcel)
    {
        return new SubmitRefundRequest(parcel);
    }

    public SubmitRefundRequest[] createArray(int size)
    {
        return new SubmitRefundRequest[size];
    }

    public Object[] newArray(int size)
    {
        return createArray(size);
    }
}
