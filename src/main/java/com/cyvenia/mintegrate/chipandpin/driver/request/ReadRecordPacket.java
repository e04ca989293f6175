/*
 * Builds a read request with CLA 00 and INS B0. readRecord splits an offset across P1, P2 and, for
 * larger offsets, one body byte, then sets the expected response length and records the packet
 * length. readRecord must succeed before toBytes, because the constructor sets neither P1, P2 nor
 * the length.
 */
package com.cyvenia.mintegrate.chipandpin.driver.request;

import com.cyvenia.mintegrate.chipandpin.driver.support.DriverLogger;
import com.cyvenia.mintegrate.chipandpin.driver.support.HexUtils;

public class ReadRecordPacket extends BasePacket {

	private static final String logTag = "v";
	
	public ReadRecordPacket() {
		this.setType("01");
		this.setSubType("00");
		
		header = new ApduHeader();
		header.setCla("00");
		header.setIns("B0");
		
		apdu = new Apdu();
	}
	
	/**
	 * Returns false without changing any field when readLength exceeds 255 or the offset needs
	 * more than three bytes. A readLength of exactly 255 is accepted.
	 */
	public boolean readRecord(int readOffset, int readLength) {
		if (readLength > 255) {
			DriverLogger.log(logTag, "Max length to read is 255");
			return false;
		}
		
		String offsetHexString = HexUtils.intToHex(readOffset);
		if (offsetHexString.length()/2 > 3) {
			return false;
		}
		byte[] offsetArray = HexUtils.hexStringToBytes(offsetHexString);
		
		// With three bytes, for example 0A 0B 0C, P1 becomes 0A with bit 0x80 set (8A), P2 is 0B
		// and the body holds 0C.
		if (offsetArray.length == 3) {
			byte sfiB = (byte)(offsetArray[0] | (byte)0x80);
			String sfiHex = HexUtils.byteToHex(sfiB);
			String recordHex = HexUtils.byteToHex(offsetArray[1]);
			String offsetHex = HexUtils.byteToHex(offsetArray[2]);
			header.setP1(sfiHex);
			header.setP2(recordHex);
			apdu.setData(offsetHex);
			apdu.setDataLength(HexUtils.intToHex(apdu.getData().length()/2));
		} else if (offsetArray.length == 2) {
			// A Java byte is signed, so a high byte of 0x80 or more is negative here.
			if (offsetArray[0] >= 0) {
				String recordHex = HexUtils.byteToHex(offsetArray[0]);
				String offsetHex = HexUtils.byteToHex(offsetArray[1]);
				
				header.setP1(recordHex);
				header.setP2(offsetHex);
			} else {
				String offsetHex = HexUtils.byteToHex(offsetArray[0]);
				// The low byte goes in the body.
				String offsetHigh = HexUtils.byteToHex(offsetArray[1]);
				
				// With a high byte of 0x80 or more, such as 85, P1 is fixed at 80 and that high
				// byte moves to P2.
				header.setP1("80");
				header.setP2(offsetHex);
				
				apdu.setData(offsetHigh);
				apdu.setDataLength(HexUtils.intToHex(apdu.getData().length()/2));
			}
		} else if (offsetArray.length == 1) {
			header.setP1("00");
			header.setP2(HexUtils.byteToHex(offsetArray[0]));
		}
		
		apdu.setExpectedLength(HexUtils.intToHex(readLength));
		
		this.setLength(HexUtils.intToHex((header.getLength() + apdu.getLength())/2));//length of APDU (including apdu data)
		return true;
	}
}
