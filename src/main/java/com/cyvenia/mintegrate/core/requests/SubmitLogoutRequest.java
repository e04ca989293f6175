/*
 * Logout request that adds a muid string to the RequestBase fields and crosses process boundaries
 * as a Parcelable. writeToParcel and the Parcel constructor share one layout: ten inherited
 * strings, the external-data map, then muid; CREATOR lets Android rebuild the object.
 */
package com.cyvenia.mintegrate.core.requests;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class SubmitLogoutRequest extends RequestBase implements Parcelable {
    /**
     * Extra value carried only by logout requests; it is the last value in the parcel.
     */
    private String muid;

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
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(this.getAmount());
        dest.writeString(this.getNotes());
        dest.writeString(this.getLatitude());
        dest.writeString(this.getLongitude());
        dest.writeString(this.getAltitude());

        dest.writeString(this.getDescription());
        dest.writeString(this.getAuthToken());
        dest.writeString(this.getUserID());
        dest.writeString(this.getUserPin());
        dest.writeString(this.getRefundableAmount());
        dest.writeSerializable(this.getExternalData());
        dest.writeString(this.getMuid());
    }

    public static final Parcelable.Creator<SubmitLogoutRequest> CREATOR = new SubmitLogoutRequestCreator();

    public SubmitLogoutRequest() {
    }

    public SubmitLogoutRequest(Parcel in) {

        this.setAmount(in.readString());
        this.setNotes(in.readString());
        this.setLatitude(in.readString());
        this.setLongitude(in.readString());
        this.setAltitude(in.readString());


        this.setDescription(in.readString());
        this.setAuthToken(in.readString());
        this.setUserID(in.readString());
        this.setUserPin(in.readString());
        this.setRefundableAmount(in.readString());
        // The cast expects the value written by writeSerializable above to be a HashMap.
        this.setExternalData((HashMap<String, String>) in.readSerializable());
        this.setMuid(in.readString());
    }
}
