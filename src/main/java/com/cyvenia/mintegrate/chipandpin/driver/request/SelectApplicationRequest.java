/*
 * Builds packets that share the header DE D2 00 00, with four constructors choosing the data:
 * none, an application id from a summary, a one-byte switch, or a caller-supplied hex string. Each
 * data variant wraps its content in an E0 element and derives both lengths from the encoded hex.
 */
package com.cyvenia.mintegrate.chipandpin.driver.request;

import com.cyvenia.mintegrate.chipandpin.driver.response.MIURAApplicationSummary;
import com.cyvenia.mintegrate.chipandpin.driver.support.HexUtils;
import com.cyvenia.mintegrate.chipandpin.driver.tlv.TlvElement;

public class SelectApplicationRequest extends BasePacket
{

	public SelectApplicationRequest()
	{
	
		setType("01");
		setSubType("00");
		header = new ApduHeader();
		header.setCla("DE");
		header.setIns("D2");	
		header.setP1("00");
		header.setP2("00");
		// With no Apdu, the packet length covers only the four header bytes.
		setLength(HexUtils.intToHex(header.getLength()/2));
	}
	
	public SelectApplicationRequest(MIURAApplicationSummary application)
	{
		
		setType("01");
		setSubType("00");
		header = new ApduHeader();
		header.setCla("DE");
		header.setIns("D2");	
		header.setP1("00");
		header.setP2("00");
		
		apdu = new Apdu();
		StringBuffer strBuffer = new StringBuffer();
		
		strBuffer.append("9F06");
		
		// The length byte is the id's hex length halved, so a 14-character id gives 7.
		strBuffer.append(HexUtils.intToHex(application.getApplicationId().length()/2));
		strBuffer.append(application.getApplicationId());
		
		apdu.setData(strBuffer.toString());
		
		TlvElement tlvElement = new TlvElement();
		tlvElement.setTag("E0");
		tlvElement.setValue(apdu.getData());
		
		apdu.setData(tlvElement.encode());
		
		String length = HexUtils.intToHex(apdu.getData().length()/2);
		apdu.setLength(length);
		// Le "00" is set here and in the boolean constructor, but not for a raw aid.
		apdu.setLe("00");
		
		setLength(HexUtils.intToHex((header.getLength() + apdu.getTotalLength())/2));
	}
	
	public SelectApplicationRequest(boolean enabled)
	{
		
		setType("01");
		setSubType("00");
		header = new ApduHeader();
		header.setCla("DE");
		header.setIns("D2");	
		header.setP1("00");
		header.setP2("00");
		
		apdu = new Apdu();
		StringBuffer strBuffer = new StringBuffer();
		
		strBuffer.append("DFA20B");
		strBuffer.append("01");
		// The value is inverted: enabled writes 00 and disabled writes 01, under tag DFA20B with
		// length 01.
		if(enabled)
			strBuffer.append("00");
		else
			strBuffer.append("01");
		
		apdu.setData(strBuffer.toString());
		
		TlvElement tlvElement = new TlvElement();
		tlvElement.setTag("E0");
		tlvElement.setValue(apdu.getData());
		
		apdu.setData(tlvElement.encode());
		String length = HexUtils.intToHex(apdu.getData().length()/2);
		apdu.setLength(length);
		apdu.setLe("00");
		
		setLength(HexUtils.intToHex((header.getLength() + apdu.getTotalLength())/2));
	}
	
	public SelectApplicationRequest(String aid)
	{
	
		setType("01");
		setSubType("00");
		header = new ApduHeader();
		header.setCla("DE");
		header.setIns("D2");	
		header.setP1("00");
		header.setP2("00");
		
		apdu = new Apdu();
		// The aid becomes the E0 value unchanged, so the caller must supply complete hex content,
		// including any inner tags and lengths.
		apdu.setData(aid);
		
		TlvElement tlvElement = new TlvElement();
		tlvElement.setTag("E0");
		tlvElement.setValue(apdu.getData());
		
		apdu.setData(tlvElement.encode());
		String length = HexUtils.intToHex(apdu.getData().length()/2);
		apdu.setLength(length);
		setLength(HexUtils.intToHex((header.getLength() + apdu.getTotalLength())/2));
	}
}
