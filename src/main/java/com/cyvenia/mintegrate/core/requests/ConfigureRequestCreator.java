/*
 * Rebuilds ConfigureRequest objects from a Parcel for Android's Parcelable machinery:
 * createFromParcel forwards to createRequest, which runs the Parcel constructor, and newArray
 * forwards to createArray for typed arrays.
 */
package com.cyvenia.mintegrate.core.requests;

import android.os.Parcel;
import android.os.Parcelable;

final class ConfigureRequestCreator implements Parcelable.Creator {
    public Object createFromParcel(Parcel parcel)
    {
        return createRequest(parcel);
    }

    public ConfigureRequest createRequest(Parcel parcel)
    {
        return new ConfigureRequest(parcel);
    }

    public ConfigureRequest[] createArray(int size)
    {
        return new ConfigureRequest[size];
    }

    public Object[] newArray(int size)
    {
        return createArray(size);
    }
}
