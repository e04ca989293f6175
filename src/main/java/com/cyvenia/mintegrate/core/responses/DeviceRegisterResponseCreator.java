/*
 * Rebuilds DeviceRegisterResponse objects from a Parcel; the two Creator methods hand off to typed
 * helpers that read fields or allocate arrays.
 */
package com.cyvenia.mintegrate.core.responses;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @hide
 */
final class DeviceRegisterResponseCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel in) {
        return readFromParcel(in);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public DeviceRegisterResponse[] createArray(int size) {
        return new DeviceRegisterResponse[size];
    }

    /**
     * Parcel reads are sequential, so the data must hold the message, then the response code, then
     * a serialized status, in that order; an object that is not a ResponseStatus fails the cast.
     */
    public DeviceRegisterResponse readFromParcel(Parcel in) {
        DeviceRegisterResponse response = new DeviceRegisterResponse();
        response.setMessage(in.readString());
        response.setResponseCode(in.readString());
        response.setStatus(
                (com.cyvenia.mintegrate.core.responses.DeviceRegisterResponse.ResponseStatus) in.readSerializable());
        return response;
    }

}
