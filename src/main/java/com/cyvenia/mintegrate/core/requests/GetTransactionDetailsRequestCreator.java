/*
 * Unparcels GetTransactionDetailsRequest instances: Android calls createFromParcel, which hands
 * the Parcel to createRequest and so to the request's Parcel constructor, while newArray forwards
 * to createArray for a typed array.
 */
package com.cyvenia.mintegrate.core.requests;

import android.os.Parcel;
import android.os.Parcelable;

final class GetTransactionDetailsRequestCreator implements Parcelable.Creator {
    public Object createFromParcel(Parcel parcel)
    {
        return createRequest(parcel);
    }

    public GetTransactionDetailsRequest createRequest(Parcel parcel)
    {
        return new GetTransactionDetailsRequest(parcel);
    }

    public GetTransactionDetailsRequest[] createArray(int size)
    {
        return new GetTransactionDetailsRequest[size];
    }

    public Object[] newArray(int size)
    {
        return createArray(size);
    }
}
