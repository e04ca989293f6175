/*
 * Payment request that adds a surcharge amount and a card detection mode to the RequestBase fields
 * and travels as a Parcelable. It also declares two listener interfaces for payment progress, one
 * passing a Session and an integer progress, the chip-and-PIN one only a Session. Parcel layout:
 * ten inherited strings, the external-data map, the mode ordinal, then the surcharge.
 */
package com.cyvenia.mintegrate.core.requests;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyvenia.mintegrate.core.Session;

import java.util.HashMap;

final public class SubmitPaymentRequest extends RequestBase implements Parcelable  {

    private String surchargeAmount;

    public String getSurchargeAmount() {
        return surchargeAmount;
    }

    public void setSurchargeAmount(String surcharge) {
        this.surchargeAmount = surcharge;
    }

    public interface onEventListenerChipnPin extends PaymentsChipnPinCallback {
        public void onPaymentProgress(Session session);
    }

    public interface onEventListener extends PaymentsCallback {
        public void onPaymentProgress(Session session, int progress);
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
        // A missing mode is written as the chip mode's ordinal, so a request parcelled with no
        // mode comes back with CARD_DETECTION_MODE_CHIP set rather than null.
        if (getCardDetectionMode() != null)
            dest.writeInt(this.getCardDetectionMode().ordinal());
        else
            dest.writeInt(CARD_DETECTION_MODE.CARD_DETECTION_MODE_CHIP.ordinal());
        dest.writeString(this.getSurchargeAmount());
    }

    public SubmitPaymentRequest() {
    }

    public SubmitPaymentRequest(Parcel in) {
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
        this.setExternalData((HashMap<String, String>) in.readSerializable());
        // Turns the stored ordinal back into the enum by position, so the constant order must
        // match on both sides; for example ordinal 0 selects the first declared constant.
        this.setCardDetectionMode(RequestBase.CARD_DETECTION_MODE.values()[in.readInt()]);

        this.setSurchargeAmount(in.readString());

    }

    public static final Parcelable.Creator<SubmitPaymentRequest> CREATOR = new SubmitPaymentRequestCreator();
}
