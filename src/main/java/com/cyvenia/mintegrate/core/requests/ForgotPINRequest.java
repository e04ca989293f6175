/*
 * Carries a forgot-PIN request, which is the RequestBase fields plus a muid string, and sends it
 * across a Parcel. writeToParcel and the Parcel constructor handle the ten base strings, the
 * external data map and muid in one fixed order that must stay identical on both sides.
 */
package com.cyvenia.mintegrate.core.requests;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class ForgotPINRequest extends RequestBase implements Parcelable {

    private String muid;

    public static final Parcelable.Creator<ForgotPINRequest> CREATOR = new ForgotPINRequestCreator();

    public ForgotPINRequest() {
        super();
    }

    /**
     * Builds the request through setters in write order. Card detection mode and payment type are
     * not parceled, so they keep the RequestBase defaults of null and CARD.
     */
    public ForgotPINRequest(Parcel parcel) {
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
        // The map cast is unchecked, and a null map written by writeSerializable comes back as
        // null.
        setExternalData((HashMap<String, String>) parcel.readSerializable());
        setMuid(parcel.readString());
    }

    public String getMuid() {
        return muid;
    }

    public void setMuid(String muid) {
        this.muid = muid;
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
        out.writeString(getMuid());
    }
}
