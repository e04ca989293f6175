/*
 * Parcelable creator for the nested GetTransactionsResponse.TransactionSummary type, so summaries
 * can be read back one at a time or as typed arrays; the summary's Parcel constructor does the
 * reading itself.
 */
package com.cyvenia.mintegrate.core.responses;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @hide
 */
final class TransactionSummaryCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel in) {
        return readFromParcel(in);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public GetTransactionsResponse.TransactionSummary readFromParcel(Parcel in) {
        GetTransactionsResponse.TransactionSummary summary = new GetTransactionsResponse.TransactionSummary(in);
        return summary;
    }

    /**
     * Slots start null until the caller fills them.
     */
    public GetTransactionsResponse.TransactionSummary[] createArray(int size) {
        return new GetTransactionsResponse.TransactionSummary[size];
    }

}
