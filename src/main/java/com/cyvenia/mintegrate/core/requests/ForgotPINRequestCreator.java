/*
 * Parcelable creator for ForgotPINRequest: the untyped interface methods createFromParcel and
 * newArray each delegate to a typed twin, so unparceling always goes through the ForgotPINRequest
 * Parcel constructor.
 */
package com.cyvenia.mintegrate.core.requests;

import android.os.Parcel;
import android.os.Parcelable;

final class ForgotPINRequestCreator implements Parcelable.Creator {
    public Object createFromParcel(Parcel parcel)
    {
        return createRequest(parcel);
    }

    public ForgotPINRequest createRequest(Parcel parcel)
    {
        return new ForgotPINRequest(parcel);
    }

    public ForgotPINRequest[] createArray(int size)
    {
        return new ForgotPINRequest[size];
    }

    public Object[] newArray(int size)
    {
        return createArray(size);
    }
}
