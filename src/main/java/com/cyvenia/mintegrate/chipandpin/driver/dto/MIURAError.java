/*
 * Mutable holder for one error result: an integer code, a message, a reversal reason from the
 * MIURATransactionResponse enum and a string kept in secondGenCryptoEMV. Every field is set only
 * through its setter, and unset fields read as 0 or null.
 */
package com.cyvenia.mintegrate.chipandpin.driver.dto;

import com.cyvenia.mintegrate.chipandpin.driver.response.MIURATransactionResponse;

public class MIURAError
{
	private int errorCode;
	private String errorMessage;
	/**
	 * Uses the nested ReversalReason type, so this class depends on MIURATransactionResponse.
	 */
	private MIURATransactionResponse.ReversalReason reversalReasonCode;
	private String secondGenCryptoEMV;
	
	public int getErrorCode()
	{
		return errorCode;
	}
	public void setErrorCode(int errorCode)
	{
		this.errorCode = errorCode;
	}
	public String getErrorMessage()
	{
		return errorMessage;
	}
	public void setErrorMessage(String errorMessage)
	{
		this.errorMessage = errorMessage;
	}
	public MIURATransactionResponse.ReversalReason getReversalReasonCode()
	{
		return reversalReasonCode;
	}
	public void setReversalReasonCode(MIURATransactionResponse.ReversalReason reversalReasonCode)
	{
		this.reversalReasonCode = reversalReasonCode;
	}
	public String getSecondGenCryptoEMV()
	{
		return secondGenCryptoEMV;
	}
	public void setSecondGenCryptoEMV(String secondGenCryptoEMV)
	{
		this.secondGenCryptoEMV = secondGenCryptoEMV;
	}
	
	

}
