/*
 * Parcelable creator for ReaderDetailsResponse whose untyped createFromParcel and newArray forward
 * to typed helpers, while the response's Parcel constructor does all field reading.
 */
package com.cyvenia.mintegrate.core.responses;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @hide
 */
final class ReaderDetailsResponseCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel in) {
        return readFromParcel(in);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    /**
     * A fresh object is built on every call; nothing is cached.
     */
    public ReaderDetailsResponse readFromParcel(Parcel in) {
        return new ReaderDetailsResponse(in);
    }

    public ReaderDetailsResponse[] createArray(int size) {
        return new ReaderDetailsResponse[size];
    }

}
