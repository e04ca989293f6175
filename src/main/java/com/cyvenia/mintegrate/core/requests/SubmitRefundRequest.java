/*
 * Refund request that names the transaction being refunded and carries a card detection mode on
 * top of the RequestBase fields, passed between components as a Parcelable. It declares progress
 * listeners: one reporting an integer progress, a chip-and-PIN one, and a chip-and-PIN extension
 * that is also told to wait for a merchant signature along with the transaction's details.
 * writeToParcel and the Parcel constructor share one fixed layout and must be edited together.
 */
package com.cyvenia.mintegrate.core.requests;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyvenia.mintegrate.core.Session;
import com.cyvenia.mintegrate.core.responses.GetTransactionDetailsResponse;

import java.util.HashMap;

final public class SubmitRefundRequest extends RequestBase implements Parcelable  {

    /**
     * Deprecated but still written and read, so removing it would shift every later value in the
     * parcel.
     */
    @Deprecated
    private String refundSourceTransactionId;
    private String refundSourceTransactionRequestId;

    public interface onEventListenerChipnPin extends PaymentsChipnPinCallback {
        public void onRefundProgress(Session session);
    }

    public interface onEventListener extends PaymentsCallback {
        public void onRefundProgress(Session session, int progress);
    }

    /**
     * Extends the chip-and-PIN listener, so implementers get onRefundProgress(Session) as well as
     * the signature wait callback.
     */
    public interface onRefundEventListenerWithMerchantSignature extends onEventListenerChipnPin {
        public void onWaitForMerchantSignature(Session session, GetTransactionDetailsResponse transaction);
    }


    /**
     * Gets the transaction's id our refund is based on
     *
     * @return DEPRECATED
     */

    @Deprecated
    public String getRefundSourceTransactionId() {
        return refundSourceTransactionId;
    }

    /**
     * Sets the transaction's id our refund is based on
     */

    @Deprecated
    public void setRefundSourceTransactionId(String refundSourceTransactionId) {
        this.refundSourceTransactionId = refundSourceTransactionId;
    }

    /**
     * Gets the transaction's request id our refund is based on
     */
    public String getRefundSourceTransactionRequestId() {
        return refundSourceTransactionRequestId;
    }

    /**
     * Sets the transaction's request id our refund is based on
     */
    public void setRefundSourceTransactionRequestId(String refundSourceTransactionRequestId) {
        this.refundSourceTransactionRequestId = refundSourceTransactionRequestId;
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

        // Unlike SubmitPaymentRequest, the refund ids come before the mode ordinal and the mode is
        // the last value; the constructor reads them in this same order.
        dest.writeString(this.getRefundSourceTransactionId());
        dest.writeString(this.getRefundSourceTransactionRequestId());
        // A null mode is sent as the chip ordinal, so the reader never sees a missing value and
        // gets CARD_DETECTION_MODE_CHIP back.
        if (getCardDetectionMode() != null)
            dest.writeInt(this.getCardDetectionMode().ordinal());
        else
            dest.writeInt(CARD_DETECTION_MODE.CARD_DETECTION_MODE_CHIP.ordinal());
    }

    public SubmitRefundRequest() {
    }

    public SubmitRefundRequest(Parcel in) {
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

        this.setRefundSourceTransactionId(in.readString());
        this.setRefundSourceTransactionRequestId(in.readString());
        // values()[n] maps the ordinal back by position; an ordinal outside the enum's range
        // throws ArrayIndexOutOfBoundsException.
        this.setCardDetectionMode(RequestBase.CARD_DETECTION_MODE.values()[in.readInt()]);
    }

    public static final Parcelable.Creator<SubmitRefundRequest> CREATOR = new SubmitRefundRequestCreator();
}
