/*
 * Parcelable creator for GetTransactionsResponse that hands all reading to the response's Parcel
 * constructor, so field order is defined there, and whose newArray returns a typed array of nulls.
 */
package com.cyvenia.mintegrate.core.responses;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @hide
 */
final class GetTransactionsResponseCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel in) {
        return readFromParcel(in);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public GetTransactionsResponse readFromParcel(Parcel in) {
        GetTransactionsResponse response = new GetTransactionsResponse(in);
        return response;
    }

    public GetTransactionsResponse[] createArray(int size) {
        return new GetTransactionsResponse[size];
    }

}
