/*
 * Builds a request with only a header, CLA D0 and INS 00, where P1 is 00 for append mode and 01
 * otherwise. The length counts only the header bytes.
 */
package com.cyvenia.mintegrate.chipandpin.driver.request;

import com.cyvenia.mintegrate.chipandpin.driver.support.HexUtils;

public class ModePacket extends BasePacket {
	public ModePacket(boolean modeAppend) {
		
		this.setType("01");
		this.setSubType("00");
				
		header = new ApduHeader();
		header.setCla("D0");//CLA
		header.setIns("00");//INS
		
		if (modeAppend) {
			header.setP1("00");//P1
		} else {
			header.setP1("01");//P1
		}
		
		header.setP2("00");//P2
		
		this.setLength(HexUtils.intToHex(header.getLength()/2));
	}
}
