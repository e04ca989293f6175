/*
 * Builds a D0 10 00 00 packet in one of two ways: buildDefaultRequest sends only the header, while
 * buildDateTimeRequest adds a date and a time element wrapped in E0. One build method must be
 * called before the packet has a header or a length.
 */
package com.cyvenia.mintegrate.chipandpin.driver.request;

import com.cyvenia.mintegrate.chipandpin.driver.support.DateTimeUtils;
import com.cyvenia.mintegrate.chipandpin.driver.support.HexUtils;
import com.cyvenia.mintegrate.chipandpin.driver.tlv.TlvElement;

import java.util.Calendar;

public class SetDateTimeRequest extends BasePacket
{
	
	private void buildHeader()
	{
	
		setType("01");
		setSubType("00");
		header = new ApduHeader();
		header.setCla("D0");
		header.setIns("10");
		header.setP1("00");
		header.setP2("00");
		
	}
	
	public void buildDefaultRequest()
	{
		buildHeader();
		setLength(HexUtils.intToHex(header.getLength()/2));
	}
	
	public void buildDateTimeRequest(Calendar date)
	{
		buildHeader();
		apdu = new Apdu();
		
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append("9A");
		stringBuffer.append("03");
		// The fixed length "03" requires formatDate and formatTime each to return six hex
		// characters.
		stringBuffer.append(DateTimeUtils.formatDate(date));
		
		stringBuffer.append("9F21");
		stringBuffer.append("03");
		stringBuffer.append(DateTimeUtils.formatTime(date));
		
		apdu.setData(stringBuffer.toString());
		
		TlvElement tlvElement = new TlvElement();
		tlvElement.setTag("E0");
		tlvElement.setValue(apdu.getData());
		
		apdu.setData(tlvElement.encode());
		
		String length = HexUtils.intToHex(apdu.getData().length()/2);
		apdu.setLength(length);
		// Le "00" is set only on the date-time variant.
		apdu.setLe("00");
		
		setLength(HexUtils.intToHex((header.getLength() + apdu.getTotalLength())/2));
		
		}

}
