/*
 * Builds a header-only packet at construction, header D0 61 01 FF, with a length of four bytes
 * from eight header hex characters.
 */
package com.cyvenia.mintegrate.chipandpin.driver.request;

import com.cyvenia.mintegrate.chipandpin.driver.support.HexUtils;

public class ResetRequest extends BasePacket
{

	public ResetRequest()
	{
	
		setType("01");
		setSubType("00");
		header = new ApduHeader();
		header.setCla("D0");
		header.setIns("61");	
		header.setP1("01");
		header.setP2("FF");
		setLength(HexUtils.intToHex(header.getLength()/2));
	}
}
