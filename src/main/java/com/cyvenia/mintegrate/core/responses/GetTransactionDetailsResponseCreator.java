/*
 * Supplies GetTransactionDetailsResponse instances to the Parcelable machinery: createFromParcel
 * hands the parcel to the response's own Parcel constructor, and newArray allocates a typed array.
 */
package com.cyvenia.mintegrate.core.responses;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @hide
 */
final class GetTransactionDetailsResponseCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel in) {
        return readFromParcel(in);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public GetTransactionDetailsResponse readFromParcel(Parcel in) {
        GetTransactionDetailsResponse response = new GetTransactionDetailsResponse(in);
        return response;
    }

    /**
     * The returned array holds only nulls; the caller fills the slots.
     */
    public GetTransactionDetailsResponse[] createArray(int size) {
        return new GetTransactionDetailsResponse[size];
    }

}
