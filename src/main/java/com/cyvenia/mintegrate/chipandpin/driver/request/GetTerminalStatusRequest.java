/*
 * Builds a header-only packet at construction, header EE E5 00 00, whose length is four bytes,
 * from the eight header hex characters halved.
 */
package com.cyvenia.mintegrate.chipandpin.driver.request;

import com.cyvenia.mintegrate.chipandpin.driver.support.HexUtils;

public class GetTerminalStatusRequest extends BasePacket
{

	public GetTerminalStatusRequest()
	{
	
		setType("01");
		setSubType("00");
		header = new ApduHeader();
		header.setCla("EE");
		header.setIns("E5");	
		header.setP1("00");
		header.setP2("00");
		setLength(HexUtils.intToHex(header.getLength()/2));
	}
}
