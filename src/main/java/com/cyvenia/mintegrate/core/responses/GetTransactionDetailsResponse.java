/*
 * Holds the details of one transaction, including amounts, dates, card data, receipt bytes and two
 * status values, and flattens them into an Android Parcel and back. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order, because a Parcel is read by position,
 * not by name. Payment status travels as the integer code of PAYMENT_STATUS and is mapped back to
 * a constant on read. Both amount setters remove commas from their input.
 */
package com.cyvenia.mintegrate.core.responses;

import android.os.Parcel;
import android.os.Parcelable;

public class GetTransactionDetailsResponse extends BaseResponse implements
        Parcelable {
    /**
     * Android's Parcelable mechanism looks up this static field by name to create instances.
     */
    public static final Creator<GetTransactionDetailsResponse> CREATOR = new GetTransactionDetailsResponseCreator();
    /**
     * Each constant carries the integer code that is parcelled; codes differ from ordinals, e.g.
     * PAYMENT_CANCELLED is ordinal 2 but code 101.
     */
    public enum PAYMENT_STATUS {
        PAYMENT_UNKNOWN(0), PAYMENT_APPROVED(100), PAYMENT_CANCELLED(101), PAYMENT_PENDING_SIGNATURE(
                103), PAYMENT_DECLINED(104);

        private final int value;
        PAYMENT_STATUS(int value) {
            this.value = value;
        }

        /**
         * Returns the code, not the ordinal, e.g. 103 for PAYMENT_PENDING_SIGNATURE.
         */
        public final int getPaymentStatus() {
            return this.value;
        }
    }

    private String accountType;
    private String transTimezoneDSTString;
    private String transLocalDate;
    private byte[] receipt;
    private boolean isRefund;
    private boolean userCanRefund;
    private String responseCode;
    private String errorMessage;
    private String amount;
    private String refundedAmount;
    private String transactionDate;
    private String invoiceNumber;
    private String cardType;
    private String maskedPAN;
    private String applicationLabel;
    private String transactionRequestId;
    private String traceNumber;
    private String cardHolderName;
    private String notes;
    /**
     * Legacy integer status, parcelled next to paymentStatus; nothing in this class derives either
     * value from the other.
     */
    @Deprecated
    private int transactionStatus;
    /**
     * Starts at PAYMENT_UNKNOWN so writeToParcel can take its code even when no status was ever
     * set.
     */
    private PAYMENT_STATUS paymentStatus = PAYMENT_STATUS.PAYMENT_UNKNOWN;
    private String transactionTime;
    private String transactionUTCDate;
    private String merchantTradingName;
    private String surcharge;

	public GetTransactionDetailsResponse() {
        super();

    }

    /**
     * Reads values in exactly the order writeToParcel wrote them; adding or moving a field needs
     * the same change in both places, or every later value lands in the wrong field. responseCode
     * and errorMessage are not in the parcel and stay null.
     */
    public GetTransactionDetailsResponse(Parcel in) {

        // Assigned directly rather than through setAmount, so a null amount in the parcel is kept
        // instead of throwing, and no comma stripping happens here.
        this.amount = in.readString();
        this.refundedAmount = in.readString();
        setTransactionDate(in.readString());
        setInvoiceNumber(in.readString());
        setCardType(in.readString());
        setMaskedPAN(in.readString());
        setApplicationLabel(in.readString());
        setTransactionRequestId(in.readString());
        setTraceNumber(in.readString());
        setCardHolderName(in.readString());
        setNotes(in.readString());
        // The legacy status was written before the payment code, so it must be read first.
        setTransactionStatus(in.readInt());
        // Each known code maps back to its own constant; any other code comes back as
        // PAYMENT_DECLINED.
        int status = in.readInt();
        // The parcel carries the raw status code, which is mapped back to the enum here
        if ( status == 100) {
            setPaymentStatus(PAYMENT_STATUS.PAYMENT_APPROVED);
        } else if ( status == 103 ) {
            setPaymentStatus(PAYMENT_STATUS.PAYMENT_PENDING_SIGNATURE);
        } else if ( status == 101 ) {
            setPaymentStatus(PAYMENT_STATUS.PAYMENT_CANCELLED);
        } else if ( status == 0 ) {
            setPaymentStatus(PAYMENT_STATUS.PAYMENT_UNKNOWN);
        } else {
            setPaymentStatus(PAYMENT_STATUS.PAYMENT_DECLINED);
        }
        // Each boolean is one byte, 1 for true; any other value reads as false.
        setIsRefund(in.readByte() == 1);
        setIsUserCanRefund(in.readByte() == 1);
        setTransLocalDate(in.readString());
        setTransactionUTCDate(in.readString());
        setTransTimezoneDSTString(in.readString());
        setAccountType(in.readString());
        setTransactionTime(in.readString());
        setSurcharge(in.readString());
        setMerchantTradingName(in.readString());

        // The int is the receipt length written by writeToParcel; 0 leaves receipt null, so both a
        // null and an empty receipt come back as null.
        byte[] buffer = new byte[in.readInt()];
        if (buffer.length != 0) {
            // Android's readByteArray reads the length prefix written by writeByteArray and fills
            // this buffer, throwing if the two sizes differ.
            in.readByteArray(buffer);
            setReceipt(buffer);
        }
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

	public String getAmount() {
		return amount;
	}

    public void setAmount(String amount) {
        // Commas are stripped, so "1,234.50" is stored as "1234.50"; a null argument throws
        // NullPointerException.
        this.amount = amount.replaceAll(",", "");
    }

    public String getRefundedAmount() {
        return refundedAmount;
    }

    /**
     * Same comma stripping as setAmount, so "1,000" becomes "1000" and a null argument throws.
     */
    public void setRefundedAmount(String amount) {
        this.refundedAmount = amount.replaceAll(",", "");
    }

	public String getTransactionDate() {
		return transactionDate;
	}

	public void setTransactionDate(String transactionDate) {
		this.transactionDate = transactionDate;
	}

	public String getTransactionRequestId() {
		return transactionRequestId;
	}

	public void setTransactionRequestId(String transactionId) {
		this.transactionRequestId = transactionId;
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

	public String getInvoiceNumber() {
		return invoiceNumber;
	}

	public void setInvoiceNumber(String invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
	}

    public void setTraceNumber(String traceNumber) {
        this.traceNumber = traceNumber;
    }

    public String getTraceNumber() {
        return traceNumber;
    }

    public void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public String getMerchantTradingName() {
        return merchantTradingName;
    }

    public void setMerchantTradingName(String merchantTradingName) {
        this.merchantTradingName = merchantTradingName;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getNotes() {
        return notes;
    }

    public String getCardType() {
        return cardType;
    }
    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    /**
     * @deprecated
     */
	@Deprecated
	public int getTransactionStatus() {
		return transactionStatus;
	}

    /**
     * @deprecated
     */
	@Deprecated
	public void setTransactionStatus(int transactionStatus) {
		this.transactionStatus = transactionStatus;
	}

    /**
     * Not null unless setPaymentStatus was given null, because the field starts at
     * PAYMENT_UNKNOWN.
     */
    public PAYMENT_STATUS getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(PAYMENT_STATUS paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public boolean IsRefund() {
        return isRefund;
    }

    public void setIsRefund(boolean isRefund) {
        this.isRefund =  isRefund;
    }


    public boolean isUserCanRefund() {
        return userCanRefund;
    }

    public void setIsUserCanRefund(boolean isUserCanRefund) {
        this.userCanRefund =  isUserCanRefund;
    }

    public void setTransLocalDate(String transLocalDate) {
        this.transLocalDate = transLocalDate;
    }

    public String getTransLocalDate() {
        return transLocalDate;
    }

    public void setTransTimezoneDSTString(String transTimezoneDSTString) {
        this.transTimezoneDSTString = transTimezoneDSTString;
    }

    public String getTransTimezoneDSTString() {
        return transTimezoneDSTString;
    }

    public void setTransactionUTCDate(String transactionUTCDate) {
        this.transactionUTCDate = transactionUTCDate;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getTransactionUTCDate() {
        return transactionUTCDate;
    }

    public String getTransactionTime() {
        return transactionTime;
    }

    public void setTransactionTime(String transactionTime) {
        this.transactionTime = transactionTime;
    }

    public String getSurcharge() {
        return surcharge;
    }

    public void setSurcharge(String surcharge) {
        this.surcharge = surcharge;
    }


    /**
     * Returns the stored array itself, so changes to it by the caller change this response.
     */
    public byte[] getReceipt() {
        return receipt;
    }

    /**
     * Keeps the caller's array without copying it; the Parcel constructor passes its freshly
     * filled buffer here.
     */
    public void setReceipt(byte[] bytes) {
        receipt = bytes;
    }

    /**
     * 0 tells Android the parcelled data contains no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getAmount());
        dest.writeString(getRefundedAmount());
        dest.writeString(getTransactionDate());
        dest.writeString(getInvoiceNumber());
        dest.writeString(getCardType());
        dest.writeString(getMaskedPAN());
        dest.writeString(getApplicationLabel());
        dest.writeString(getTransactionRequestId());
        dest.writeString(getTraceNumber());
        dest.writeString(getCardHolderName());
        dest.writeString(getNotes());
        // The legacy status goes first, then the payment code; swapping them breaks the read
        // order.
        dest.writeInt(getTransactionStatus());
        // Writes the code, not the ordinal, e.g. 104 for PAYMENT_DECLINED; a null paymentStatus
        // throws NullPointerException here.
        dest.writeInt(getPaymentStatus().getPaymentStatus());
        // isRefund and userCanRefund are each written as one byte, 1 or 0.
        dest.writeByte((byte) (isRefund ? 1 : 0));
        dest.writeByte((byte) (userCanRefund ? 1 : 0));
        dest.writeString(getTransLocalDate());
        dest.writeString(getTransactionUTCDate());
        dest.writeString(getTransTimezoneDSTString());
        dest.writeString(getAccountType());
        dest.writeString(getTransactionTime());
        dest.writeString(getSurcharge());
        dest.writeString(getMerchantTradingName());

        // The length goes first so the reader can size its buffer; a null receipt is written as a
        // bare length of 0 with no array after it.
        if (getReceipt() != null) {

            dest.writeInt(getReceipt().length);
            dest.writeByteArray(getReceipt());
        } else {
            dest.writeInt(0);
        }
    }


}
