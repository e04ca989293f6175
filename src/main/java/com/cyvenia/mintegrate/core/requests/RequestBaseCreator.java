/*
 * Parcelable creator for RequestBase itself: createFromParcel calls createRequest, which runs the
 * RequestBase Parcel constructor, and newArray calls createArray.
 */
package com.cyvenia.mintegrate.core.requests;

import android.os.Parcel;
import android.os.Parcelable;

final class RequestBaseCreator implements Parcelable.Creator {
    public Object createFromParcel(Parcel parcel)
    {
        return createRequest(parcel);
    }

    public RequestBase createRequest(Parcel parcel)
    {
        return new RequestBase(parcel);
    }

    public RequestBase[] createArray(int size)
    {
        return new RequestBase[size];
    }

    public Object[] newArray(int size)
    {
        return createArray(size);
    }
}
