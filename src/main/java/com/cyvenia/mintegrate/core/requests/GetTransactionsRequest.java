/*
 * Carries a transaction-list query with paging through a page number and a record count. It also
 * carries optional filters (a search string, request id, card holder name, sales notes, card
 * number, and start and end dates as strings) plus a latest flag. Apart from its getters and
 * setters it only parcels itself. It writes the ten RequestBase strings and the external data map,
 * then its ten own fields, and the Parcel constructor reads them back in the same order. Card
 * detection mode and payment type are not in the parcel.
 */
package com.cyvenia.mintegrate.core.requests;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public final class GetTransactionsRequest extends RequestBase implements Parcelable {

    public static final Parcelable.Creator<GetTransactionsRequest> CREATOR = new GetTransactionsRequestCreator();
    /**
     * Both paging ints default to 0 when never set, and nothing here checks their range.
     */
    private int numberofRecords;
    private int requestWithPageNumber;
    private String searchString;
    private String transactionsRequestId;
    /**
     * Parceled as an int, 1 for true and 0 for false.
     */
    private boolean latest;
    private String cardHolderName;
    private String salesNotes;
    private String cardNumber;
    private String startDate;
    private String endDate;


    public GetTransactionsRequest() {
        super();
    }

    /**
     * Each read must line up with a write in writeToParcel. The paging pair is read page number
     * first and record count second, the reverse of the field order. For example, page 2 of 25
     * records is written as 2 then 25 and read back the same way.
     */
    public GetTransactionsRequest(Parcel parcel) {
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
        setRequestWithPageNumber(parcel.readInt());
        setNumberofRecords(parcel.readInt());
        setSearchString(parcel.readString());
        setTransactionsRequestId(parcel.readString());
        // Only exactly 1 reads as true, and any other int, including 0, gives false.
        setLatest((parcel.readInt() == 1 ? true : false));
        setCardHolderName(parcel.readString());
        setSalesNotes(parcel.readString());
        setCardNumber(parcel.readString());
        setStartDate(parcel.readString());
        setEndDate(parcel.readString());
    }

    public String getSearchString() {
        return searchString;
    }

    public void setSearchString(String searchString) {
        this.searchString = searchString;
    }

    public int getNumberofRecords() {
        return numberofRecords;
    }

    public void setNumberofRecords(int numberofRecords) {
        this.numberofRecords = numberofRecords;
    }

    public int getRequestWithPageNumber() {
        return requestWithPageNumber;
    }

    public void setRequestWithPageNumber(int requestWithPageNumber) {
        this.requestWithPageNumber = requestWithPageNumber;
    }

    public String getTransactionsRequestId() {
        return transactionsRequestId;
    }

    public void setTransactionsRequestId(String transactionsRequestId) {
        this.transactionsRequestId = transactionsRequestId;
    }

    public boolean isLatest() {
        return latest;
    }

    public void setLatest(boolean latest) {
        this.latest = latest;
    }


    public String getCardHolderName() {
        return cardHolderName;
    }

    public void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getSalesNotes() {
        return salesNotes;
    }

    public void setSalesNotes(String salesNotes) {
        this.salesNotes = salesNotes;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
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
        // Page number goes before record count here and in the constructor; swapping only one side
        // would exchange the two values.
        out.writeInt(getRequestWithPageNumber());
        out.writeInt(getNumberofRecords());
        out.writeString(getSearchString());
        out.writeString(getTransactionsRequestId());
        // The comparison with true leaves isLatest() unchanged, and the flag becomes 1 or 0 so the
        // constructor's check for 1 restores it.
        out.writeInt(isLatest() == true ? 1 : 0);
        out.writeString(getCardHolderName());
        out.writeString(getSalesNotes());
        out.writeString(getCardNumber());
        out.writeString(getStartDate());
        // The end date is the last value in the parcel, so new fields must be appended after it
        // here and in the constructor.
        out.writeString(getEndDate());
    }
}
