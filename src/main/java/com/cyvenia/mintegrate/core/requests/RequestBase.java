package com.cyvenia.mintegrate.core.requests;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyvenia.mintegrate.core.Session;
import com.cyvenia.mintegrate.core.exceptions.MintegrateError;
import com.cyvenia.mintegrate.core.models.ApplicationSelectionItem;
import com.cyvenia.mintegrate.core.responses.BaseResponse;
import com.cyvenia.mintegrate.core.responses.SubmitPaymentResponse;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Mintegrate Request base object. *
 */
public class RequestBase implements Parcelable {

    /**
     * Base parcel layout shared by subclasses: ten strings, the external data map, then mode and
     * payment type as ordinals.
     */
    public static final Parcelable.Creator<RequestBase> CREATOR = new RequestBaseCreator();
    private String amount;
    private String notes;
    private String latitude;
    private String longitude;
    private String altitude;
    private String description;
    private String authToken;
    private String userID;
    private String userPin;
    private String refundableAmount;
    private HashMap<String, String> externalData;
    private CARD_DETECTION_MODE cardDetectionMode;
    /**
     * Defaults to CARD; cardDetectionMode has no default and stays null until set.
     */
    private PaymentType paymentType = PaymentType.CARD;

    public RequestBase() {

    }

    /**
     * Field order must match writeToParcel; subclasses read the same leading eleven fields.
     */
    public RequestBase(Parcel parcel) {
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
        // Read back with an unchecked cast; a null map written with writeSerializable reads back
        // as null.
        setExternalData((HashMap<String, String>) parcel.readSerializable());
        // Mode is stored as its ordinal, so reordering enum constants changes meaning; an ordinal
        // out of range throws ArrayIndexOutOfBoundsException.
        int cardDetectionModeOrdinal = parcel.readInt();
        setCardDetectionMode(cardDetectionModeOrdinal < 0 ? null : CARD_DETECTION_MODE.values()[cardDetectionModeOrdinal]);
        // Ordinal lookup as above; the copy returned by copyValues leaves the shared values array
        // untouched.
        setPaymentType(PaymentType.copyValues()[parcel.readInt()]);
    }

    public String getAmount() {
        return amount;
    }

    /**
     * Sets amount of object
     *
     * @param amount
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getRefundableAmount() {
        return refundableAmount;
    }

    /**
     * Sets the refundable amount on the object
     *
     * @param refundableAmount
     */
    public void setRefundableAmount(String refundableAmount) {
        this.refundableAmount = refundableAmount;
    }

    public String getNotes() {
        return notes;
    }

    /**
     * Sets the notes for the object
     *
     * @param notes
     */
    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getAltitude() {
        return altitude;
    }

    /**
     * Sets the altitude for the object
     *
     * @param altitude
     */
    public void setAltitude(String altitude) {
        this.altitude = altitude;
    }

    /**
     * Returns the description of the object
     *
     * @return
     */
    @Deprecated
    public String getDescription() {
        return description;
    }

    /**
     * Sets the description of the object
     *
     * @param description
     */
    @Deprecated
    public void setDescription(String description) {
        this.description = description;
    }

    public String getAuthToken() {
        return authToken;
    }

    /**
     * Sets the auth token for the object
     *
     * @param authToken
     */
    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public String getUserID() {
        return userID;
    }

    /**
     * Sets the User ID for the object
     *
     * @param userID
     */
    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUserPin() {
        return userPin;
    }

    /**
     * Sets the user pin for the object
     *
     * @param pin
     */
    public void setUserPin(String pin) {
        this.userPin = pin;
    }

    /**
     * Allows the sales object to send an Externally defined Data object that can accompany the request. *
     */
    public void setExternalData(HashMap<String, String> externalData) {
        this.externalData = externalData;
    }


    public HashMap<String, String> getExternalData() {
        return externalData;
    }

    /**
     * Sets card detection mode on request object
     *
     * @param cardDetectionMode
     */
    public void setCardDetectionMode(CARD_DETECTION_MODE cardDetectionMode) {
        this.cardDetectionMode = cardDetectionMode;
    }

    public CARD_DETECTION_MODE getCardDetectionMode() {
        return this.cardDetectionMode;
    }

    public PaymentType getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(PaymentType paymentType) {
        this.paymentType = paymentType;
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
        // Writes -1 when no card detection mode was set, since the field has no default.
        out.writeInt(getCardDetectionMode() == null ? -1 : getCardDetectionMode().ordinal());
        // Ordinal of PaymentType; CARD is 0, CASH 1, NONE 2, so inserting a constant shifts later
        // values.
        out.writeInt(getPaymentType().ordinal());
    }

    /***
     *  Super Type of request object to instantiate the request and communicate back any progress throughout the ongoing process.
     */
    public interface Callback {
        void onError(Session session, MintegrateError.Error error);

        void onCompletion(Session session, BaseResponse response);
    }

    /***
     *  Callback object for notifying the application of the progress of reader updates  *
     */
    public interface ReaderUpdateCallback extends Callback {

        void onWaitForReaderConnection(Session session);

        void onReaderConnected(Session session);

        /**
         * Progress is an int here, while the chip and PIN callback reports a float.
         */
        void onUpdatingReader(String readerSN, int percentComplete);

        void onReaderUpdateRequired(Session session);
    }

    /***
     *  Callback object for notifying the application of the progress of the payments flow  *
     */
    public interface PaymentsCallback extends Callback {
        /***
         *  Provides a session for processing and an ArrayList for displaying to the user
         */
        void onCardApplicationSelection(Session session, ArrayList<ApplicationSelectionItem> items);

        /***
         *  Provides a session for processing and a parameter to change payment mode. *
         */
        void onPrepareToWaitForCard(Session session, CardDetectionModeController cardDetectionModeController);

        void onWaitForSignature(Session session, SubmitPaymentResponse response);

        void onWaitForSignatureVerification(Session session);

        void onWaitForSendReceipt(Session session, SubmitPaymentResponse response);
    }

    /***
     *  Callback object for notifying the application of the progress of the login flow  *
     */
    public interface LoginCallback extends Callback {

        void onWaitForUserActivation(Session session);

        void onWaitForTerms(Session session);

        void onWaitForChangePIN(Session session);
    }

    /***
     *  Callback object for notifying the application of the progress of the payments flow (withe chip and pin)  *
     */
    public interface PaymentsChipnPinCallback extends PaymentsCallback {

        void onUpdatingReader(String readerSN, float percentComplete);

        void onReaderStatusMessageReceived(String message);

        void onWaitForReaderConnection(Session session);

        void onReaderConnected(Session session);

        void onWaitForRemoveCard(Session session, SubmitPaymentResponse response);
    }

    /***
     * Defines the payment type we want the POS to process  *
     */
    public enum PaymentType {
        CARD,
        CASH,
        NONE;

        /**
         * Case-sensitive exact constant name; an unknown name throws IllegalArgumentException and
         * null throws NullPointerException.
         */
        public static PaymentType fromString(String str) {
            return Enum.valueOf(PaymentType.class, str);
        }

        /**
         * Returns a fresh copy of the constants each call.
         */
        public static PaymentType[] copyValues() {
            return (PaymentType[]) values().clone();
        }
    }


    /**
     * Defines the requested card detection range.
     */
    public enum CARD_DETECTION_MODE {
        CARD_DETECTION_MODE_CHIP,
        CARD_DETECTION_MODE_CONTACTLESS,
        CARD_DETECTION_MODE_ALL
    }
}
