/*
 * Carries a configuration request that adds a signature-verification flag and PIN to the
 * RequestBase fields, and moves it across a Parcel. It writes and reads the ten RequestBase
 * strings and the external data itself, then its own two fields, without using RequestBase's
 * parcel methods. Card detection mode and payment type are therefore absent from the parcel and
 * come back as null and CARD.
 */
package com.cyvenia.mintegrate.core.requests;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class ConfigureRequest extends RequestBase implements Parcelable {

    public static final Parcelable.Creator<ConfigureRequest> CREATOR = new ConfigureRequestCreator();

    /**
     * Boxed Boolean that stays null until it is set.
     */
    private Boolean enableSignatureVerification;

    private String signatureVerficationPIN;

    public ConfigureRequest() {
        super();
    }

    /**
     * Reads in the same sequence that writeToParcel writes: ten strings, the external data map,
     * the PIN, then the flag as an int where 1 means true.
     */
    public ConfigureRequest(Parcel parcel) {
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
        setSignatureVerficationPIN(parcel.readString());
        setEnableSignatureVerification((parcel.readInt() == 1 ? true : false));
    }

    public Boolean isEnableSignatureVerification() {
        return enableSignatureVerification;
    }

    public void setEnableSignatureVerification(Boolean enableSignatureVerification) {
        this.enableSignatureVerification = enableSignatureVerification;
    }

    public String getSignatureVerficationPIN() {
        return signatureVerficationPIN;
    }

    public void setSignatureVerficationPIN(String signatureVerficationPIN) {
        this.signatureVerficationPIN = signatureVerficationPIN;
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
        out.writeString(getSignatureVerficationPIN());
        // Only Boolean.TRUE writes 1, so a null flag is written as 0 and read back as false, for
        // example null gives 0 and then false.
        out.writeInt(Boolean.TRUE.equals(isEnableSignatureVerification()) ? 1 : 0);
    }
}
