package com.cyvenia.mintegrate.core.requests;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

/**
 * Request to send a receipt by SMS or email; its Parcel form must keep the field order written in
 * writeToParcel.
 */
public class SendReceiptRequest extends RequestBase implements Parcelable {

    private String sms;
    private String email;
    private String transactionRequestId;
    /**
     * Not written to the Parcel, so it resets to false on every unparcel.
     */
    private boolean paymentProcessReceipt;
    @Deprecated
    private String transactionId;
    @Deprecated
    private boolean declined;

    /**
     * Initializes send receipt request
     */
    public SendReceiptRequest() {
        this.declined = false;
    }


    /**
     * Reads fields in exactly the order writeToParcel writes them, the shared base fields first
     * and then this class's own; any reorder shifts every later value.
     */
    public SendReceiptRequest(Parcel in) {
        this.declined = false;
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
        // The map travels as a Serializable, so the cast assumes the writer stored a HashMap of
        // strings.
        this.setExternalData((HashMap<String, String>) in.readSerializable());
        this.setSMS(in.readString());
        this.setEmail(in.readString());
        this.setTransactionId(in.readString());
        this.setTransactionRequestId(in.readString());
        // The flag is carried as an int: 1 means declined, anything else reads as false.
        this.setDeclined(in.readInt() == 1 ? true : false);
    }

    /**
     * Gets the transaction request id which uniquely identifies the transaction which receipt will be sent for
     */
    public String getTransactionRequestId() {
        return this.transactionRequestId;
    }

    /**
     * Sets the transaction's request id
     *
     * @param transactionRequestId requestId
     */
    public void setTransactionRequestId(String transactionRequestId) {
        this.transactionRequestId = transactionRequestId;
    }

    /**
     * Gets the email address send receipt address
     */
    public String getEmail() {
        return this.email;
    }

    /**
     * Sets the email address to send the receipt to
     */
    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Gets the sms number send receipt number
     */
    public String getSMS() {
        return this.sms;
    }

    /**
     * Sets the sms number to send the receipt to
     */
    public void setSMS(String SMS) {
        this.sms = SMS;
    }

    /**
     * Gets process type (origin) for sending the receipt.
     */

    public boolean getPaymentProcessReceipt() {
        return paymentProcessReceipt;
    }

    /**
     * Sets process type (origin) for sending the receipt.
     */
    public void setPaymentProcessReceipt(boolean paymentProcessReceipt) {
        this.paymentProcessReceipt = paymentProcessReceipt;
    }

    /**
     * Gets the transaction's id
     */
    @Deprecated
    public String getTransactionId() {
        return this.transactionId;
    }

    /**
     * Sets the transaction's id
     *
     * @param transactionId DEPRECATED
     */
    @Deprecated
    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    @Deprecated
    public boolean isDeclined() {
        return declined;
    }

    /**
     * Sets whether the transaction was declined
     *
     * @param declined DEPRECATED
     */
    @Deprecated
    public void setDeclined(boolean declined) {
        this.declined = declined;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order here is the wire contract with the Parcel constructor; adding a field means appending
     * it in both places.
     */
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

        dest.writeString(this.getSMS());
        dest.writeString(this.getEmail());
        dest.writeString(this.getTransactionId());
        dest.writeString(this.getTransactionRequestId());

        // Booleans go as 1 or 0 to match the read in the constructor.
        dest.writeInt(this.isDeclined() ? 1 : 0);
    }

    public static final Parcelable.Creator<SendReceiptRequest> CREATOR = new SendReceiptRequestCreator();
}
