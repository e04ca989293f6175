package com.cyvenia.mintegrate.core.responses;

import android.os.Parcel;
import android.os.Parcelable;

public class SubmitPaymentResponse extends BaseResponse implements Parcelable {
    public static final Parcelable.Creator<SubmitPaymentResponse> CREATOR = new SubmitPaymentResponseCreator();
    /**
     * transaction time
     */
    private String mTransactionDate;
    /**
     * mTransactionRequestID
     */
    private String mTransactionRequestID;
    /**
     * mMaskedPAN
     */
    private String mMaskedPAN;
    /**
     * Application Label
     */
    private String mApplicationLabel;
    /**
     * mCardHolderName.
     */
    private String mCardHolderName;
    /**
     * mTransaction amount.
     */
    private String mTransactionAmount;
    /**
     * mDeclineReason
     */
    private String mDeclineReason;
    /**
     * mIsRefund
     */
    private boolean mIsRefund;
    /**
     * mTransactionStatus
     */
    private Status mTransactionStatus = Status.NONE;
    /**
     * Scheme
     */
    private CARD_SCHEMES mCardScheme = CARD_SCHEMES.NONE;
    /**
     * Surcharge
     */
    private String mSurchargeAmount;
    /**
     * Merchant Trading Name
     */
    private String mMerchantTradingName;
    /**
     * Account type.
     */
    private AccountType mAccountType = AccountType.UNKNOWN;
    /**
     * Internal Error message
     */
    private String mInternamErrorMsg;
    /**
     * Internal Error Code
     */
    private int mInternalErrorCode;

    public SubmitPaymentResponse() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so the two must change
     * together. Internal error message and code are never written or read, so they are lost across
     * a parcel round trip.
     */
    public SubmitPaymentResponse(Parcel source) {
        mTransactionDate = source.readString();
        mTransactionRequestID = source.readString();
        mMaskedPAN = source.readString();
        mApplicationLabel = source.readString();
        mCardHolderName = source.readString();
        mDeclineReason = source.readString();
        // Any byte other than 1 reads back as false.
        mIsRefund = source.readByte() == 1;

        // Enums travel as ordinals, so reordering Status, CARD_SCHEMES or AccountType changes what
        // old parcels decode to. Unmatched ordinals fall back to NONE or UNKNOWN.
        int tempStatus = source.readInt();
        if (Status.APPROVED.ordinal() == tempStatus) {
            mTransactionStatus = Status.APPROVED;
        } else if (Status.CANCELLED.ordinal() == tempStatus) {
            mTransactionStatus = Status.CANCELLED;
        } else if (Status.DECLINED.ordinal() == tempStatus) {
            mTransactionStatus = Status.DECLINED;
        } else {
            mTransactionStatus = Status.NONE;
        }

        // The same int variable is reused for the scheme and the account type ordinals.
        tempStatus = source.readInt();
        if (CARD_SCHEMES.MASTERCARD.ordinal() == tempStatus) {
            mCardScheme = CARD_SCHEMES.MASTERCARD;
        } else if (CARD_SCHEMES.VISA.ordinal() == tempStatus) {
            mCardScheme = CARD_SCHEMES.VISA;
        } else if (CARD_SCHEMES.AMEX.ordinal() == tempStatus) {
            mCardScheme = CARD_SCHEMES.AMEX;
        } else {
            mCardScheme = CARD_SCHEMES.NONE;
        }
        // The amount sits between the scheme and the account type in the stream, not with the
        // other strings.
        mTransactionAmount = source.readString();

        tempStatus = source.readInt();
        if (AccountType.CHEQUE.ordinal() == tempStatus) {
            mAccountType = AccountType.CHEQUE;
        } else if (AccountType.SAVING.ordinal() == tempStatus) {
            mAccountType = AccountType.SAVING;
        } else if (AccountType.CREDIT.ordinal() == tempStatus) {
            mAccountType = AccountType.CREDIT;
        } else {
            mAccountType = AccountType.UNKNOWN;
        }
        // Merchant name then surcharge are the last two values, matching the end of writeToParcel.
        setMerchantTradingName(source.readString());
        setSurchargeAmount(source.readString());
    }

    /**
     * Get internal error msg
     * @return
     */
    public String getInternalErrorMsg() {
        return mInternamErrorMsg;
    }

    /**
     * Set Internal error msg
     * @param internalErrorMsg
     */
    public void setInternalErrorMsg(String internalErrorMsg) {
        this.mInternamErrorMsg = internalErrorMsg;
    }

    /**
     * Get internal error code.
     * @return
     */
    public int getInternalErrorCode() {
        return mInternalErrorCode;
    }

    /**
     * Set internal error code.
     * @param internalErrorCode
     */
    public void setInternalErrorCode(int internalErrorCode) {
        this.mInternalErrorCode = internalErrorCode;
    }

    /**
     * Transaction status.
     */
    public enum Status {
        /**
         * Ordinals of these constants are written to parcels, so new values should be appended,
         * not inserted.
         */
        NONE, APPROVED, DECLINED, CANCELLED
    }

    /**
     * Account type.
     */
    public static enum AccountType {
        UNKNOWN, CREDIT, SAVING, CHEQUE;

        /**
         * Throws IllegalArgumentException when the text names no constant, and
         * NullPointerException on null.
         */
        public static AccountType parse(String obj) {
            return AccountType.valueOf(AccountType.class, obj);
        }

        /**
         * Returns a fresh array each call, so callers may modify it without affecting other
         * callers.
         */
        public static AccountType[] copyValues() {
            return AccountType.values().clone();
        }
    }

    /**
     * Card schemes for Visa, Mastercard, Amex.
     */
    public enum CARD_SCHEMES {
        /**
         * Ordinal order is part of the parcel format, so append new schemes at the end.
         */
        NONE, MASTERCARD, VISA, AMEX;
    }

    /**
     * Get transaction date.
     */
    public String getTransactionDate() {
        return mTransactionDate;
    }

    /**
     * Set transaction date.
     * @param transactionDate
     */
    public void setTransactionDate(String transactionDate) {
        this.mTransactionDate = transactionDate;
    }

    /**
     * Get Transaction Request ID.
     */
    public String getTransactionRequestID() {
        return mTransactionRequestID;
    }

    /**
     * Set transaction request ID.
     * @param requestID
     */
    public void setTransactionRequestID(String requestID) {
        this.mTransactionRequestID = requestID;
    }

    public String getMaskedPAN() {
        return mMaskedPAN;
    }

    public void setMaskedPAN(String mPAN) {
        this.mMaskedPAN = mPAN;
    }

    /**
     * Check if transaction is refund.
     */
    public boolean isRefund() {
        return mIsRefund;
    }

    /**
     * Set transaction as refund.
     * @param isRefund
     */
    public void setIsTransactionRefund(boolean isRefund) {
        this.mIsRefund = isRefund;
    }

    /**
     * Get transaction status.
     * @return
     */
    public Status getTransactionStatus() {
        return mTransactionStatus;
    }

    /**
     * Set transaction status.
     * @param status
     */
    public void setTransactionStatus(Status status) {
        this.mTransactionStatus = status;
    }

    /**
     * Set the returned Application Label
     * @param appLabel
     */
    public void setApplicationLabel(String appLabel) {
        mApplicationLabel = appLabel;
    }

    /**
     *
     * @return the Application Label else null.
     */
    public String getApplicationLabel() {
        return mApplicationLabel;
    }

    public String getCardHolderName() {
        return mCardHolderName;
    }

    public void setCardHolderName(String cardHolderName) {
        this.mCardHolderName = cardHolderName;
    }

    /**
     * Get transaction amount.
     * @return
     */
    public String getTransactionAmount() {
        return mTransactionAmount;
    }

    /**
     * Set transaction amount.
     * @param trxAount
     */
    public void setTransactionAmount(String trxAount) {
        this.mTransactionAmount = trxAount;
    }

    /**
     * Get card scheme.
     * @return
     */
    public CARD_SCHEMES getCardScheme() {
        return mCardScheme;
    }

    /**
     * Set card scheme.
     * @param cardScheme
     */
    public void setCardScheme(CARD_SCHEMES cardScheme) {
        this.mCardScheme = cardScheme;
    }

    /**
     * In case of decline, reroute to to this method to locate the reason.
     * @return
     */
    public String getDeclineReason() {
        return mDeclineReason;
    }

    /**
     * Set decline reason.
     * @param mDeclineReason
     */
    public void setDeclineReason(String mDeclineReason) {
        this.mDeclineReason = mDeclineReason;
    }

    /**
     * Get account type.
     * @return
     */
    public AccountType getAccountType() {
        return mAccountType;
    }

    /**
     * Set account type.
     * @param mAccountType
     */
    public void setAccountType(AccountType mAccountType) {
        this.mAccountType = mAccountType;
    }

    /**
     * Get merchant trading name.
     * @return
     */
    public String getMerchantTradingName() {
        return mMerchantTradingName;
    }

    /**
     * Set merchant trading name.
     * @param mMerchantTradingName
     */
    public void setMerchantTradingName(String mMerchantTradingName) {
        this.mMerchantTradingName = mMerchantTradingName;
    }

    /**
     * Get Surchage amount.
     * @return
     */
    public String getSurchargeAmount() {
        return mSurchargeAmount;
    }

    /**
     * Set surcharge amount.
     * @param mSurchargeAmount
     */
    public void setSurchargeAmount(String mSurchargeAmount) {
        this.mSurchargeAmount = mSurchargeAmount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        out.writeString(mTransactionDate);
        out.writeString(mTransactionRequestID);
        out.writeString(mMaskedPAN);
        out.writeString(mApplicationLabel);
        out.writeString(mCardHolderName);
        out.writeString(mDeclineReason);
        out.writeByte((byte) (mIsRefund ? 1 : 0));
        // Throws NullPointerException if a setter stored null in any of the enum fields.
        out.writeInt(mTransactionStatus.ordinal());
        out.writeInt(mCardScheme.ordinal());
        out.writeString(mTransactionAmount);
        out.writeInt(mAccountType.ordinal());
        out.writeString(getMerchantTradingName());
        out.writeString(getSurchargeAmount());
    }
}
