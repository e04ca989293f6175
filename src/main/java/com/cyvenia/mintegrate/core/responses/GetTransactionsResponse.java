/*
 * Carries a list of transaction summaries and a hasMore flag, and flattens them into an Android
 * Parcel and back. The outer parcel holds only the flag, written as one byte, followed by the
 * typed list, in which each TransactionSummary writes and reads its own fields; total is not
 * parcelled. Every writeToParcel and its Parcel constructor must keep the same field order, since
 * values are read by position. For a summary, the legacy integer status is what travels, and
 * getPaymentStatus derives the enum from it on each call.
 */
package com.cyvenia.mintegrate.core.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class GetTransactionsResponse extends BaseResponse implements Parcelable {
    public static final Creator<GetTransactionsResponse> CREATOR = new GetTransactionsResponseCreator();

    /**
     * One row of the list; it is parcelled as an element of the outer typed list.
     */
    public static class TransactionSummary implements Parcelable {
        public static final Creator<TransactionSummary> CREATOR = new TransactionSummaryCreator();
        private String transactionId;

        private String amountAuthorized;
        private String transactionDate;
        private String invoiceNumber;
        private String approvalCode;
        private String cardType;
        private String maskedPAN;
        private String applicationLabel;
        private String transactionRequestId;
        /**
         * The only status value that is parcelled; getPaymentStatus maps it to paymentStatus.
         */
        @Deprecated
        private int transactionStatus;
        /**
         * Overwritten by getPaymentStatus on every call, so the value set in the Parcel
         * constructor does not survive a read through the getter.
         */
        private PAYMENT_STATUS paymentStatus = PAYMENT_STATUS.PAYMENT_UNKNOWN;
        private boolean refund;
        private String mStan;
        private String accountType;

        public TransactionSummary() {
        }

        /**
         * Reads values in the order writeToParcel writes them; adding or moving a field needs the
         * same change in both.
         */
        TransactionSummary(Parcel in) {
            transactionId = in.readString();
            amountAuthorized = in.readString();
            transactionDate = in.readString();
            // Second read of transactionId, matching the second write in writeToParcel; it
            // replaces the first value, and removing it without removing that write shifts every
            // later field.
            transactionId = in.readString();
            invoiceNumber = in.readString();
            approvalCode = in.readString();
            cardType = in.readString();
            maskedPAN = in.readString();
            applicationLabel = in.readString();
            transactionRequestId = in.readString();
            transactionStatus = in.readInt();
            // Compares with ordinal(), not the code: 1 gives PAYMENT_APPROVED, 2
            // PAYMENT_PENDING_SIGNATURE, 3 PAYMENT_DECLINED, and any other value, such as 100,
            // leaves PAYMENT_UNKNOWN.
            if (transactionStatus == PAYMENT_STATUS.PAYMENT_APPROVED.ordinal()) {
                paymentStatus = PAYMENT_STATUS.PAYMENT_APPROVED;
            } else if (transactionStatus == PAYMENT_STATUS.PAYMENT_PENDING_SIGNATURE.ordinal()) {
                paymentStatus = PAYMENT_STATUS.PAYMENT_PENDING_SIGNATURE;
            } else if (transactionStatus == PAYMENT_STATUS.PAYMENT_DECLINED.ordinal()) {
                paymentStatus = PAYMENT_STATUS.PAYMENT_DECLINED;
            }

            refund = in.readByte() == 1;
            mStan = in.readString();
            setAccountType(in.readString());

        }

        public String getAmount() {
            return amountAuthorized;
        }

        /**
         * Strips commas, so "2,500.00" is stored as "2500.00"; a null argument throws
         * NullPointerException.
         */
        public void setAmount(String amount) {
            this.amountAuthorized = amount.replaceAll(",", "");
        }

        public String getTransactionDate() {
            return transactionDate;
        }

        public void setTransactionDate(String transactionDate) {
            this.transactionDate = transactionDate;
        }

        /**
         *  @deprecated
         */
        @Deprecated
        public int getTransactionStatus() {
            return transactionStatus;
        }

        /**
         * Recomputes the status from transactionStatus and stores it: 100 gives PAYMENT_APPROVED,
         * 103 PAYMENT_PENDING_SIGNATURE, and anything else gives PAYMENT_DECLINED, including 0 for
         * a summary whose status was never set, so PAYMENT_UNKNOWN is never returned.
         */
        public TransactionSummary.PAYMENT_STATUS getPaymentStatus() {

            if ( getTransactionStatus() == 100 ) {
                this.paymentStatus = PAYMENT_STATUS.PAYMENT_APPROVED;
            } else if (getTransactionStatus() == 103) {
                this.paymentStatus = PAYMENT_STATUS.PAYMENT_PENDING_SIGNATURE;
            } else {
                this.paymentStatus = PAYMENT_STATUS.PAYMENT_DECLINED;
            }

            return paymentStatus;
        }

        /**
         *  @deprecated
         */
        @Deprecated
        public void setTransactionStatus(int transactionStatus) {
            this.transactionStatus = transactionStatus;
        }

        public String getTransactionRequestId() {
            return transactionRequestId;
        }

        public void setTransactionRequestId(String transactionRequestId) {
            this.transactionRequestId = transactionRequestId;
        }

        public String getApplicationLabel() {
            return applicationLabel;
        }

        public void setApplicationLabel(String applicationLabel) {
            this.applicationLabel = applicationLabel;
        }

        public String getMaskedPAN() {
            return maskedPAN;
        }

        public void setMaskedPAN(String maskedPAN) {
            this.maskedPAN = maskedPAN;
        }

        public String getCardType() {
            return cardType;
        }

        public void setCardType(String cardType) {
            this.cardType = cardType;
        }

        public String getApprovalCode() {
            return approvalCode;
        }

        public void setApprovalCode(String approvalCode) {
            this.approvalCode = approvalCode;
        }

        public String getInvoiceNumber() {
            return invoiceNumber;
        }

        public void setInvoiceNumber(String invoiceNumber) {
            this.invoiceNumber = invoiceNumber;
        }

        public void setIsRefund(boolean refund) {
            this.refund = refund;
        }

        public boolean getIsRefund() {
            return this.refund;
        }

        public String getStan() {
            return mStan;
        }

        public void setStan(String mStan) {
            this.mStan = mStan;
        }

        public String getAccountType() {
            return accountType;
        }

        public void setAccountType(String accountType) {
            this.accountType = accountType;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes in the Parcel constructor's read order; paymentStatus itself is not written, only
         * transactionStatus.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(transactionId);
            dest.writeString(amountAuthorized);
            dest.writeString(transactionDate);
            dest.writeString(transactionId);
            dest.writeString(invoiceNumber);
            dest.writeString(approvalCode);
            dest.writeString(cardType);
            dest.writeString(maskedPAN);
            dest.writeString(applicationLabel);
            dest.writeString(transactionRequestId);
            dest.writeInt(transactionStatus);
            // One byte, 1 for true and 0 for false; the reader treats only 1 as true.
            dest.writeByte((byte) (refund ? 1 : 0));
            dest.writeString(mStan);
            dest.writeString(getAccountType());
        }

        /**
         * Separate from GetTransactionDetailsResponse.PAYMENT_STATUS and has no cancelled
         * constant; the four shared constants carry the same codes.
         */
        public enum PAYMENT_STATUS {
            PAYMENT_UNKNOWN(0), PAYMENT_APPROVED(100), PAYMENT_PENDING_SIGNATURE(103), PAYMENT_DECLINED(104);

            private final int value;
            private PAYMENT_STATUS(int value) {
                this.value = value;
            }

            public final int getPaymentStatus() {
                return this.value;
            }
        }
    }

    private boolean mHasMore;
    /**
     * Not parcelled, so it is null on an instance rebuilt from a Parcel.
     */
    private String total;

    /**
     * Created at declaration so the Parcel constructor has a list for readTypedList to fill.
     */
    private ArrayList<TransactionSummary> transactionSummaries = new ArrayList<TransactionSummary>();

    public GetTransactionsResponse() {
        super();
    }

    public GetTransactionsResponse(Parcel in) {
        mHasMore = in.readByte() == 1;
        // Reads the element count and elements that writeTypedList wrote, building each element
        // through TransactionSummary.CREATOR.
        in.readTypedList(transactionSummaries, TransactionSummary.CREATOR);
    }

    public void setHasMore(boolean hasMore) {
        mHasMore = hasMore;
    }

    public boolean IsHasMore() {
        return mHasMore;
    }

    /**
     * Returns the live list, not a copy; with no setter, callers add summaries through this
     * reference.
     */
    public ArrayList<TransactionSummary> getTransactionSummaries() {
        return transactionSummaries;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (mHasMore ? 1 : 0));
        dest.writeTypedList(getTransactionSummaries());
    }
}
