package com.cyvenia.mintegrate.core.requests;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator for SubmitLogoutRequest: createFromParcel goes through createRequest to the Parcel
 * constructor, which reads muid after the inherited fields, and newArray goes through createArray.
 */
final class SubmitLogoutRequestCreator implements Parcelable.Creator {
    public Object createFromParcel(Parcel parcel)
    {
        return createRequest(parcel);
    }

    public SubmitLogoutRequest createRequest(Parcel parcel)
    {
        return new SubmitLogoutRequest(parcel);
    }

    public SubmitLogoutRequest[] createArray(int size)
    {
        return new SubmitLogoutRequest[size];
    }

    public Object[] newArray(int size)
    {
        return createArray(size);
    }
}
