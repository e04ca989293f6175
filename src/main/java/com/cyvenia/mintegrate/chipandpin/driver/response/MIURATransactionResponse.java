/*
 * Result of one card transaction as a mutable bean. It carries card and scheme details, the amount
 * as text, an approval status, the decline and reversal reasons, the account type, and flags for
 * signature, chip-and-PIN and contactless paths. The nested enums give the fixed status, account
 * and reversal values. AccountType and ReversalReason convert from constant names and hand out
 * copies of their value arrays.
 */
package com.cyvenia.mintegrate.chipandpin.driver.response;

public class MIURATransactionResponse {

	public static enum MIURATransactionStatus {
		MIURA_TRANSACTION_UNKNOWN,
		MIURA_TRANSACTION_APPROVED,
		MIURA_TRANSACTION_DECLINED,
		MIURA_TRANSACTION_CANCELLED
	}

	public static enum AccountType {
		UNKNOWN,
		CREDIT,
		SAVING,
		CHEQUE;

		/**
		 * Enum.valueOf matches the exact, case-sensitive constant name. It throws
		 * IllegalArgumentException for an unknown name and NullPointerException for null.
		 */
		public static AccountType fromName(String name) {
			return valueOf(AccountType.class, name);
		}

		/**
		 * Returns a separate array, so a caller changing it does not affect later calls.
		 */
		public static AccountType[] copyValues() {
			return values().clone();
		}
	}

        public static enum ReversalReason {

            /**
             * Each constant carries a fixed integer code returned by getCode. For example,
             * CUSTOMER_CANCELLED gives 0x1c (28).
             */
            ERROR_REASON_UNKNOWN(0x00),
            TERMINAL_ERROR(0x18),
            CUSTOMER_CANCELLED(0x1c),
            PROCESSOR_TIMEOUT(0x21);

            private final int code;

            private ReversalReason(int code) {
                    this.code = code;
            }

            public final int getCode() {
                    return this.code;
            }

            public static ReversalReason fromName(String name) {
                    return valueOf(ReversalReason.class, name);
            }

            public static ReversalReason[] copyValues() {
                    return values().clone();
            }
        }
	
	private String maskedPan;
	private String applicationLabel;
	private String transactionDate;
	private String cardHoldersName;
	private String scheme;
	/**
	 * Remains null until set; it does not default to MIURA_TRANSACTION_UNKNOWN.
	 */
	private MIURATransactionStatus transactionStatus;
	/**
	 * Held as text; no format or currency rules are applied here.
	 */
	private String amountAuthorized;
	/**
	 * Defaults to true, so a signature counts as required unless setSignatureRequired(false) is
	 * called.
	 */
	private boolean signatureRequired = true;
	private boolean chipnPin;
	private String transactionRequestId;
	private String declineReason;
	/**
	 * Both reversalReason and accountType stay null unless set.
	 */
	private ReversalReason reversalReason;
	private AccountType accountType;
	/**
	 * Both contactless flags start false.
	 */
	private boolean contactlessTransaction = false;
	private boolean contactlessMagStripeTransaction = false;
        private String secondGenCrypto;

	public String getMaskedPan() {
		return maskedPan;
	}

	public void setMaskedPan(String maskedPan) {
		this.maskedPan = maskedPan;
	}

	public String getApplicationLabel() {
		return applicationLabel;
	}
	
	public void setApplicationLabel(String label) {
		this.applicationLabel = label;
	}

	public String getTransactionDate() {
		return transactionDate;
	}

	public void setTransactionDate(String transactionDate) {
		this.transactionDate = transactionDate;
	}


	public String getCardHoldersName() {
		return cardHoldersName;
	}


	public void setCardHoldersName(String cardHoldersName) {
		this.cardHoldersName = cardHoldersName;
	}


	public String getScheme() {
		return scheme;
	}


	public void setScheme(String scheme) {
		this.scheme = scheme;
	}


	public boolean isSignatureRequired() {
		return signatureRequired	;
	}


	public void setSignatureRequired(boolean signatureRequired) {
		this.signatureRequired = signatureRequired;
	}


	public MIURATransactionStatus getTransactionStatus() {
		return transactionStatus;
	}


	public void setTransactionStatus(MIURATransactionStatus transactionStatus) {
		this.transactionStatus = transactionStatus;
	}


	public String getTransactionRequestId() {
		return transactionRequestId;
	}


	public void setTransactionRequestId(String transactionRequestId) {
		this.transactionRequestId = transactionRequestId;
	}


	public String getAmountAuthorized() {
		return amountAuthorized;
	}


	public void setAmountAuthorized(String amountAuthorized) {
		this.amountAuthorized = amountAuthorized;
	}


	public boolean isChipnPin() {
		return chipnPin;
	}


	/**
	 * Acts as the setter for chipnPin. It shares the getter's name and differs only by its boolean
	 * parameter.
	 */
	public void isChipnPin(boolean chipnPin) {
		this.chipnPin = chipnPin;
	}

	public String getDeclineReason() {
		return declineReason;
	}

	public void setDeclineReason(String declineReason) {
		this.declineReason = declineReason;
	}

	public void setContactlessTransaction(boolean isContactless) {
		this.contactlessTransaction = isContactless;
	}
	
	/**
	 * Getter for contactlessTransaction, spelled with a capital I.
	 */
	public boolean IsContactlessTransaction() {
		return this.contactlessTransaction;
	}
	
	public AccountType getAccountType() {
		return accountType;
	}
	
	public void setAccountType(AccountType type) {
		this.accountType = type;
	}
	
	public ReversalReason getReversalReason() {
		return reversalReason;
	}
	
	public void setReversalReason(ReversalReason reason) {
		this.reversalReason = reason;
	}
	
	public boolean IsContactlessMagStripeTransaction() {
		return this.contactlessMagStripeTransaction;
	}
	
	public void setContactlessMagStripeTransaction(boolean isContactlessMagStripeTransaction) {
		this.contactlessMagStripeTransaction = isContactlessMagStripeTransaction;
	}

	public String getSecondGenCrypto() {
		return secondGenCrypto;
	}

	public void setSecondGenCrypto(String secondGenCrypto) {
		this.secondGenCrypto = secondGenCrypto;
	}
	
	
}
