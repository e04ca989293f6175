/*
 * Turns a request into bytes. toBytes joins these hex strings: the type, subtype and length, then
 * the APDU header, then the APDU body if there is one. It adds an XOR checksum at the end and
 * converts the result. Subclasses must set all of these fields before calling it, and a null
 * header makes toBytes throw NullPointerException.
 */
package com.cyvenia.mintegrate.chipandpin.driver.request;

import com.cyvenia.mintegrate.chipandpin.driver.support.HexUtils;

public class BasePacket {
	
    protected Apdu apdu;
    protected ApduHeader header;
	private String type;
	private String subType;
    private String length;
	
	
	protected void setType(String thisType) {
		type = thisType;
	}
	
	protected void setSubType(String thisSubType) {
		subType = thisSubType;
	}
	
	protected String getSubType() {
		return subType;
	}
	
	protected String getType() {
		return type;
	}
	
	protected String getHeader() {
		return (this.getType() + this.getSubType() + this.getLength());

	}
	
	protected void setLength(String thisLength) {
	    length = thisLength;
	}
	
	protected String getLength() {
	    return length;
	}

	public byte[] toBytes() {
		String packData = "";
		
		packData += this.getHeader();
		
		packData += header.toHex();
		
		if (apdu != null) {
		    packData += apdu.toHex();
		}
		
		// The checksum covers every hex digit appended so far, from the type through the body, so
		// it has to be added last.
		packData += HexUtils.xorChecksum(packData);
		
	    return HexUtils.hexStringToBytes(packData);
	}
}
