/*
 * Builds a fixed packet at construction with header EE E3 00 00 and a two-byte data field.
 */
package com.cyvenia.mintegrate.chipandpin.driver.request;

import com.cyvenia.mintegrate.chipandpin.driver.support.HexUtils;

public class GetCardNumberRequest extends BasePacket
{

	public GetCardNumberRequest()
	{
	
		setType("01");
		setSubType("00");
		header = new ApduHeader();
		header.setCla("EE");
		header.setIns("E3");	
		header.setP1("00");
		header.setP2("00");
		apdu = new Apdu();
		apdu.setData("5A57");
		// "02" matches the four hex characters of the data.
		apdu.setLength("02");
		
		setLength(HexUtils.intToHex((header.getLength() + apdu.getTotalLength())/2));
	}
}
