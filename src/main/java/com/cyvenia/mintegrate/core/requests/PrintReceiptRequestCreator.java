/*
 * Turns a Parcel back into a PrintReceiptRequest by delegating createFromParcel to createRequest
 * and its Parcel constructor; newArray delegates to createArray to allocate a PrintReceiptRequest
 * array.
 */
package com.cyvenia.mintegrate.core.requests;

import android.os.Parcel;
import android.os.Parcelable;

final class PrintReceiptRequestCreator implements Parcelable.Creator {
    public Object createFromParcel(Parcel parcel)
    {
        return createRequest(parcel);
    }

    public PrintReceiptRequest createRequest(Parcel parcel)
    {
        return new PrintReceiptRequest(parcel);
    }

    public PrintReceiptRequest[] createArray(int size)
    {
        return new PrintReceiptRequest[size];
    }

    public Object[] newArray(int size)
    {
        return createArray(size);
    }
}
