package com.cyvenia.mintegrate.core.responses;

/**
 * Not Parcelable; a plain holder for a response code, message and internal code.
 */
@SuppressWarnings("unused")
public class SendReceiptResponse extends BaseResponse {
	private String responseCode;
	private String responseMessage;
	private String response_internal_code;

	/**
	 * @return the responseCode
	 */
	public String getResponseCode() {
		return responseCode;
	}

	/**
	 * @param responseCode
	 *            the responseCode to set
	 */
	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}

	/**
	 * @return the internal response code
	 */
	public String getResponse_internal_code() {
		return response_internal_code;
	}

	/**
	 * @param responseCode
	 *            the internal response code to set
	 */
	public void setResponse_internal_code(String responseCode) {
		this.response_internal_code = responseCode;
	}

	/**
	 * @return the responseMessage
	 */
	public String getResponseMessage() {
		return responseMessage;
	}

	/**
	 * @param responseMessage
	 *            the responseMessage to set
	 */
	public void setResponseMessage(String responseMessage) {
		this.responseMessage = responseMessage;
	}

}
