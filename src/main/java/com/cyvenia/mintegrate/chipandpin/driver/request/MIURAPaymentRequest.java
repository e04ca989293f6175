/*
 * Mutable settings object for a payment: amount and country code strings, several capability flags
 * and a PaymentMode, with no validation and no behavior beyond getters and setters. Most boolean
 * getters use the names IsRefund, IsContactlessSupported and similar; isPinBypassSupported is the
 * exception.
 */
package com.cyvenia.mintegrate.chipandpin.driver.request;

/**
 * Settings for starting a payment transaction.
 */
public class MIURAPaymentRequest {
	
	private boolean refund;
	/**
	 * Stored as given, without any format check.
	 */
	private String amount;
	private boolean contactlessSupported;
	private boolean eftposSupported;
	private boolean shouldDeviceHandleApplicationSelection;
	private boolean offlineMode;
	/**
	 * Stored as given; nothing here checks its length or characters.
	 */
	private String countryCode;
	private boolean pinBypassSupported;
	/**
	 * Starts at MIURA_PAYMENT_MODE_ALL, so a request that never calls setPaymentMode still carries
	 * a mode, unlike a fresh TransactionFlags, which starts at NONE.
	 */
	private PaymentMode paymentMode = PaymentMode.MIURA_PAYMENT_MODE_ALL;
	
	public String getAmount()
	{
		return amount;
	}
	
	public void setAmount(String amount)
	{
		this.amount = amount;
	}
	
	public boolean IsRefund()
	{
		return refund;
	}
	
	public void setIsRefund(boolean isRefund)
	{
		this.refund = isRefund;
	}
	
	public boolean IsContactlessSupported() {
		return contactlessSupported;
	}
	
	public void setIsContactlessSupported(boolean contactlessSupported) {
		this.contactlessSupported = contactlessSupported;
	}
	
	public boolean IsOfflineMode()
	{
		return offlineMode;
	}
	
	public void setOfflineMode(boolean offlineMode)
	{
		this.offlineMode = offlineMode;
	}
	
	public boolean IsEFTPOSSupported()
	{
		return eftposSupported;
	}
	
	public void setIsEFTPOSSupported(boolean eftposSupported)
	{
		this.eftposSupported = eftposSupported;
	}
	
	public boolean IsDeviceHandleApplicationSelection()
	{
		return shouldDeviceHandleApplicationSelection;
	}
	
	public void setShouldDeviceHandleApplicationSelection(boolean shouldDeviceHandleApplicationSelection)
	{
		this.shouldDeviceHandleApplicationSelection = shouldDeviceHandleApplicationSelection;
	}
	
	public void setPaymentMode(PaymentMode paymentMode)
	{
		this.paymentMode = paymentMode;
	}
	
	public PaymentMode getPaymentMode()
	{
		return paymentMode;
	}
	
	/**
	 * MIURA_PAYMENT_MODE_NONE is the value TransactionFlags uses as its default.
	 */
	public enum PaymentMode {
		MIURA_PAYMENT_MODE_CHIP,
		MIURA_PAYMENT_MODE_CONTACTLESS,
		MIURA_PAYMENT_MODE_ALL,
		MIURA_PAYMENT_MODE_NONE;
	}

	public String getCountryCode()
	{
		return countryCode;
	}

	public void setCountryCode(String countryCode)
	{
		this.countryCode = countryCode;
	}

	public boolean isPinBypassSupported()
	{
		return pinBypassSupported;
	}

	public void setPinBypassSupported(boolean pinBypassSupported)
	{
		this.pinBypassSupported = pinBypassSupported;
	}
	
}
