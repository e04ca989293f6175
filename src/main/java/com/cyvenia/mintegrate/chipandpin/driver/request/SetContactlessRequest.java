/*
 * Builds a header-only packet, header 00 CA with P2 FF, whose P1 reflects the contactless switch.
 */
package com.cyvenia.mintegrate.chipandpin.driver.request;

import com.cyvenia.mintegrate.chipandpin.driver.support.HexUtils;

public class SetContactlessRequest extends BasePacket
{
	
	private boolean contactlessEnabled;

	public SetContactlessRequest()
	{
	
		setType("01");
		setSubType("00");
		header = new ApduHeader();
		header.setCla("00");
		header.setIns("CA");	
		// The field is still false here, so P1 always starts as "00"; setContactlessEnabled must
		// be called to get "01".
		if(contactlessEnabled)
			header.setP1("01");
		else
			header.setP1("00");
		header.setP2("FF");
		setLength(HexUtils.intToHex(header.getLength()/2));
	}

	public void setContactlessEnabled(boolean contactlessEnabled)
	{
		this.contactlessEnabled = contactlessEnabled;
		if(contactlessEnabled)
			header.setP1("01");
		else
			header.setP1("00");
	}
	
}
