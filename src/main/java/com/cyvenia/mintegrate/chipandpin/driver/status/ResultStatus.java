/*
 * Holds the outcome of a connection attempt or loss that MessageHandler posts to the event bus:
 * success, whether a retry makes sense, and an error code and message. These stay 0 and null on
 * success.
 */
package com.cyvenia.mintegrate.chipandpin.driver.status;

public class ResultStatus {
	
	private boolean success;
	
	private boolean retryable;
	
	private int errorCode;
	
	private String errorMessage;
	
	public boolean getSuccess() {
		return success;
	}
	
	public void setSuccess(boolean success) {
		this.success = success;
	}
	
	public boolean getRetryable() {
		return retryable;
	}
	
	public void setRetryable(boolean retryable) {
		this.retryable = retryable;
	}
	
	public void setErrorMessage(String msg) {
		this.errorMessage = msg;
	}
	
	public String getErrorMessage() {
		return this.errorMessage;
	}
	
	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}
	
	public int getErrorCode() {
		return this.errorCode;
	}

}
