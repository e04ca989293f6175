/*
 * Creator that SendReceiptRequest.CREATOR points to: createFromParcel passes the Parcel to
 * createRequest and the request's Parcel constructor, and newArray passes the size to createArray.
 */
package com.cyvenia.mintegrate.core.requests;

import android.os.Parcel;
import android.os.Parcelable;

final class SendReceiptRequestCreator implements Parcelable.Creator {
    public Object createFromParcel(Parcel parcel)
    {
        return createRequest(parcel);
    }

    public SendReceiptRequest createRequest(Parcel parcel)
    {
        return new SendReceiptRequest(parcel);
    }

    public SendReceiptRequest[] createArray(int size)
    {
        return new SendReceiptRequest[size];
    }

    public Object[] newArray(int size)
    {
        return createArray(size);
    }
}
