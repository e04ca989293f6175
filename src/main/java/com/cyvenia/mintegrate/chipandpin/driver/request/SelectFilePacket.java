/*
 * Builds a file-select request with CLA 00 and INS A4. P1 is 00 for append mode and 01 for any
 * other mode, null included. The body is the file name, and the expected length is 00.
 */
package com.cyvenia.mintegrate.chipandpin.driver.request;

import com.cyvenia.mintegrate.chipandpin.driver.support.HexUtils;

public class SelectFilePacket extends BasePacket {
	public enum SelectFileMode {
		MIURASelectFilePacketModeAppend,
		MIURASelectFilePacketModeTruncate;
		
		public static SelectFileMode fromName(String enumName) {
			// Enum.valueOf throws IllegalArgumentException for an unknown name and
			// NullPointerException for null.
			return Enum.valueOf(SelectFileMode.class, enumName);
		}
		
		public static SelectFileMode[] allModes() {
			return SelectFileMode.values().clone();
		}
	}

	public SelectFilePacket(SelectFileMode fileMode, String fileName) {
		this.setType("01");
		this.setSubType("00");
		
		header = new ApduHeader();
		header.setCla("00");//CLA
		header.setIns("A4");//INS
		
		if (fileMode == SelectFileMode.MIURASelectFilePacketModeAppend) {
			header.setP1("00");//P1
		} else {
			header.setP1("01");//P1
		}
		
		header.setP2("00");//P2
		
		apdu = new Apdu();
		apdu.setData(HexUtils.stringToHex(fileName));
		// The data length is the character count of fileName itself, not half the length of its
		// hex string as in the other packets.
		apdu.setDataLength(HexUtils.intToHex(fileName.length()));
		apdu.setExpectedLength("00");
		
		this.setLength(HexUtils.intToHex((header.getLength() + apdu.getLength())/2));//length of APDU (including apdu data)
	}
}
