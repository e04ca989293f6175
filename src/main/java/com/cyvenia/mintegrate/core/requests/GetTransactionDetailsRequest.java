/*
 * Carries a request for one transaction's details, identified by a TransactionSummary from
 * GetTransactionsResponse and an invoice number, on top of the RequestBase fields. The Parcel
 * constructor and writeToParcel move the ten base strings, the external data map, the nested
 * summary and then the invoice number in one matching order. Card detection mode and payment type
 * are left out of the parcel.
 */
package com.cyvenia.mintegrate.core.requests;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyvenia.mintegrate.core.responses.GetTransactionsResponse;

import java.util.HashMap;

public class GetTransactionDetailsRequest extends RequestBase implements Parcelable {
    public static final Creator<GetTransactionDetailsRequest> CREATOR = new GetTransactionDetailsRequestCreator();
    /**
     * Package-private and read directly by writeToParcel, which writes it as a nested Parcelable.
     */
    GetTransactionsResponse.TransactionSummary transactionSummary;
    private String invoiceNumber;

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public GetTransactionsResponse.TransactionSummary getTransactionSummary() {
        return transactionSummary;
    }

    public void setTransactionSummary(GetTransactionsResponse.TransactionSummary transactionSummary) {
        this.transactionSummary = transactionSummary;
    }

    public GetTransactionDetailsRequest() {
        super();
    }

    public GetTransactionDetailsRequest(Parcel parcel) {
        setAmount(parcel.readString());
        setNotes(parcel.readString());
        setLatitude(parcel.readString());
        setLongitude(parcel.readString());
        setAltitude(parcel.readString());
        setDescription(parcel.readString());
        setAuthToken(parcel.readString());
        setUserID(parcel.readString());
        setUserPin(parcel.readString());
        setRefundableAmount(parcel.readString());
        setExternalData((HashMap<String, String>) parcel.readSerializable());
        // readParcelable uses the summary class's loader to find its CREATOR, and a null summary
        // written by writeParcelable comes back as null.
        setTransactionSummary((GetTransactionsResponse.TransactionSummary) parcel.readParcelable(GetTransactionsResponse.TransactionSummary.class.getClassLoader()));
        setInvoiceNumber(parcel.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(getAmount());
        out.writeString(getNotes());
        out.writeString(getLatitude());
        out.writeString(getLongitude());
        out.writeString(getAltitude());
        out.writeString(getDescription());
        out.writeString(getAuthToken());
        out.writeString(getUserID());
        out.writeString(getUserPin());
        out.writeString(getRefundableAmount());
        out.writeSerializable(getExternalData());
        // Flag 0 requests no special write behaviour for the nested summary. It must sit between
        // the external data and the invoice number to match the read order.
        out.writeParcelable(transactionSummary, 0);
        out.writeString(getInvoiceNumber());
    }
}
