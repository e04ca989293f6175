/*
 * Mutable set of per-transaction switches plus a payment mode, read and written through plain
 * getters and setters with no checks or coupling between them. The four public string constants
 * hold hex tag names for other code to share.
 */
package com.cyvenia.mintegrate.chipandpin.driver.dto;

import com.cyvenia.mintegrate.chipandpin.driver.request.MIURAPaymentRequest;

public class TransactionFlags
{
	
	/**
	 * These constants are lowercase, while the request classes write their tags in uppercase, so
	 * any string comparison between the two must ignore case.
	 */
	public static final String TAG_9F43 = "9f43";
	public static final String TAG_9F44 = "9f44";
	public static final String TAG_9F41 = "9f41";
	public static final String TAG_9F42 = "9f42";
	
	private boolean cashbackEnabled = false;
	/**
	 * refundEnabled, contactlessEnabled and appSelectionHandled have no initializer but still
	 * start false, like the explicitly initialized flags.
	 */
	private boolean refundEnabled;
	private boolean contactlessEnabled;
	private boolean eftposEnabled = false;
	private boolean offlineEnabled = false;
	private boolean pinBypassEnabled = false;
	private boolean appSelectionHandled;
	private boolean skipVerification = false;
	/**
	 * Defaults to MIURA_PAYMENT_MODE_NONE, whereas MIURAPaymentRequest starts at
	 * MIURA_PAYMENT_MODE_ALL, so a fresh TransactionFlags does not carry a request's mode until
	 * setPaymentMode is called.
	 */
	private MIURAPaymentRequest.PaymentMode paymentMode = MIURAPaymentRequest.PaymentMode.MIURA_PAYMENT_MODE_NONE;
	private boolean pinlessEnabled = false;
	private boolean signatureEnabled = false;
	public boolean isCashbackEnabled()
	{
		return cashbackEnabled;
	}
	
	
	public void setCashbackEnabled(boolean cashbackEnabled)
	{
		this.cashbackEnabled = cashbackEnabled;
	}
	
	
	public boolean isRefundEnabled()
	{
		return refundEnabled;
	}
	
	
	public void setRefundEnabled(boolean refundEnabled)
	{
		this.refundEnabled = refundEnabled;
	}
	
	
	public boolean isContactlessEnabled()
	{
		return contactlessEnabled;
	}
	
	
	public void setContactlessEnabled(boolean contactlessEnabled)
	{
		this.contactlessEnabled = contactlessEnabled;
	}
	
	
	public boolean isEftposEnabled()
	{
		return eftposEnabled;
	}
	
	
	public void setEftposEnabled(boolean eftposEnabled)
	{
		this.eftposEnabled = eftposEnabled;
	}
	
	
	public boolean isOfflineEnabled()
	{
		return offlineEnabled;
	}
	
	
	public void setOfflineEnabled(boolean offlineEnabled)
	{
		this.offlineEnabled = offlineEnabled;
	}
	
	
	public boolean isPinBypassEnabled()
	{
		return pinBypassEnabled;
	}
	
	
	public void setPinBypassEnabled(boolean pinBypassEnabled)
	{
		this.pinBypassEnabled = pinBypassEnabled;
	}
	
	
	public boolean isAppSelectionHandled()
	{
		return appSelectionHandled;
	}
	
	
	public void setAppSelectionHandled(boolean appSelectionHandled)
	{
		this.appSelectionHandled = appSelectionHandled;
	}
	
	
	public boolean isSkipVerification()
	{
		return skipVerification;
	}
	
	
	public void setSkipVerification(boolean skipVerification)
	{
		this.skipVerification = skipVerification;
	}
	
	
	public MIURAPaymentRequest.PaymentMode getPaymentMode()
	{
		return paymentMode;
	}
	
	
	/**
	 * No null check is made, so after setPaymentMode(null) getPaymentMode returns null instead of
	 * a mode.
	 */
	public void setPaymentMode(MIURAPaymentRequest.PaymentMode paymentMode)
	{
		this.paymentMode = paymentMode;
	}

	public boolean isSignatureEnabled()
	{
		return signatureEnabled;
	}


	public void setSignatureEnabled(boolean signatureEnabled)
	{
		this.signatureEnabled = signatureEnabled;
	}


	public boolean isPinlessEnabled() {
		return pinlessEnabled;
	}

	public void setPinlessEnabled(boolean pinlessEnabled) {
		this.pinlessEnabled = pinlessEnabled;
	}
}
