/*
 * Wraps a message, converted by HexUtils.stringToHex, in a packet with header D2 01 00 00.
 */
package com.cyvenia.mintegrate.chipandpin.driver.request;

import com.cyvenia.mintegrate.chipandpin.driver.support.HexUtils;

public class SendDataRequest extends BasePacket
{

	public SendDataRequest(String message)
	{
	
		setType("01");
		setSubType("00");
		header = new ApduHeader();
		header.setCla("D2");
		header.setIns("01");	
		header.setP1("00");
		header.setP2("00");
		
		apdu = new Apdu();
		apdu.setData(HexUtils.stringToHex(message));
		// The length is the message's character count before conversion, not a hex length halved
		// as in the other requests.
		apdu.setLength(HexUtils.intToHex(message.length()));
		setLength(HexUtils.intToHex((header.getLength() + apdu.getTotalLength())/2));
	}
	
}
