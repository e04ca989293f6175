package com.cyvenia.mintegrate.chipandpin.driver.request;

import com.cyvenia.mintegrate.chipandpin.driver.support.HexUtils;

/**
 * Header-only request of 4 bytes. Abort of the command in progress; also sent as a harmless poke that makes the reader answer.
 */
public class CancelRequest extends BasePacket
{

	public CancelRequest()
	{

		setType("01");
		setSubType("00");
		header = new ApduHeader();
		header.setCla("D0");
		header.setIns("FF");
		header.setP1("00");
		header.setP2("00");
		// The four header fields are 2 hex characters each, so halving the 8 characters gives the
		// 4-byte length.
		setLength(HexUtils.intToHex(header.getLength()/2));
	}
}
