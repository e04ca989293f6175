package com.cyvenia.mintegrate.chipandpin.driver.request;

/**
 * APDU body as hex strings: Lc (data length), data, Le (expected length). Each part is optional;
 * toHex and the lengths skip the parts that are unset. Lengths count hex characters, not bytes.
 */
public class Apdu {
	private String dataLength;
	private String data;
	private String expectedLength;

	public String getData() {
		return data;
	}
	public void setData(String data) {
		this.data = data;
	}
	public void setDataLength(String dataLength) {
		this.dataLength = dataLength;
	}
	/**
	 * Another name for setDataLength.
	 */
	public void setLength(String dataLength) {
		setDataLength(dataLength);
	}
	public void setExpectedLength(String expectedLength) {
		this.expectedLength = expectedLength;
	}
	/**
	 * Another name for setExpectedLength.
	 */
	public void setLe(String expectedLength) {
		setExpectedLength(expectedLength);
	}

	/**
	 * Order is Lc, data, Le: "02", "ABCD" and "00" give "02ABCD00".
	 */
	public String toHex()
	{
		StringBuilder hex = new StringBuilder();
		if (dataLength != null) hex.append(dataLength);
		if (data != null) hex.append(data);
		if (expectedLength != null) hex.append(expectedLength);
		return hex.toString();
	}

	public int getLength()
	{
		// Counts hex characters: "02ABCD00" gives 8, which is 4 bytes. With nothing set it gives
		// 0.
		return toHex().length();
	}
	public int getTotalLength()
	{
		return getLength();
	}
}
