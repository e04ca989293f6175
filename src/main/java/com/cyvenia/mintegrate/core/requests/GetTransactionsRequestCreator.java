/*
 * Creator behind GetTransactionsRequest.CREATOR-style unparceling: createFromParcel and newArray
 * delegate to createRequest and createArray, which build the request from its Parcel constructor
 * or allocate a typed array.
 */
package com.cyvenia.mintegrate.core.requests;

import android.os.Parcel;
import android.os.Parcelable;

final class GetTransactionsRequestCreator implements Parcelable.Creator {
    public Object createFromParcel(Parcel parcel)
    {
        return createRequest(parcel);
    }

    public GetTransactionsRequest createRequest(Parcel parcel)
    {
        return new GetTransactionsRequest(parcel);
    }

    public GetTransactionsRequest[] createArray(int size)
    {
        return new GetTransactionsRequest[size];
    }

    public Object[] newArray(int size)
    {
        return createArray(size);
    }
}
