package com.cyvenia.mintegrate.chipandpin.driver.request;

import com.cyvenia.mintegrate.chipandpin.driver.support.HexUtils;

/**
 * Header-only request of 4 bytes. Asks the reader to report card insertion and removal as card status events.
 */
public class CardStatusRequest extends BasePacket
{

	public CardStatusRequest()
	{

		setType("01");
		setSubType("00");
		header = new ApduHeader();
		header.setCla("D0");
		header.setIns("60");
		header.setP1("01");
		header.setP2("00");
		// The four header fields are 2 hex characters each, so halving the 8 characters gives the
		// 4-byte length.
		setLength(HexUtils.intToHex(header.getLength()/2));
	}
}
