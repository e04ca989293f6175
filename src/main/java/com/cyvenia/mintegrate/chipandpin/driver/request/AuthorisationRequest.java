/*
 * Builds a request packet from an amount, an application label, extra data and a currency value by
 * writing tag-length-value fields in hex and wrapping them in an E0 element. The setters must run
 * before buildRequest, which reads all three stored strings.
 */
package com.cyvenia.mintegrate.chipandpin.driver.request;

import com.cyvenia.mintegrate.chipandpin.driver.support.HexUtils;
import com.cyvenia.mintegrate.chipandpin.driver.tlv.TlvElement;

public class AuthorisationRequest extends BasePacket
{

	private String amount;
	private String applicationLabel;
	private String extraData;
	private boolean forceOnline = false;
	
	public AuthorisationRequest()
	{
		setType("01");
		setSubType("00");
	}
	
	public void setAmount(String amount)
	{
		this.amount = amount;
	}
	
	public void setApplicationLabel(String label)
	{
		this.applicationLabel = label;
	}
	
	public void setExtraData(String data)
	{
		this.extraData = data;
	}
	
	/**
	 * Left-pads with zeros to 12 characters, so "1500" becomes "000000001500"; an amount already
	 * 12 or more characters long is kept unchanged.
	 */
	private String padAmount(String amount)
	{
		StringBuffer amountBuffer = new StringBuffer(amount);
		int size = amountBuffer.length();
		while(size < 12)
		{
			amountBuffer.insert(0, "0");
			size++;
		}
		
		return amountBuffer.toString();
	}

	public boolean isForceOnline()
	{
		return forceOnline;
	}

	public void setForceOnline(boolean forceOnline)
	{
		this.forceOnline = forceOnline;
	}
	
	public void buildRequest(boolean isAlphaNumSupported, String countryCode)
	{
		header = new ApduHeader();
		header.setCla("DE");
		header.setIns("D6");
		header.setP1("01");

		// forceOnline changes only P2, from "00" to "01".
		if (forceOnline) {
			header.setP2("01");
		}
		else {
			header.setP2("00");
		}

		apdu = new Apdu();
		
		StringBuffer apduBuffer = new StringBuffer();
		apduBuffer.append("9F02");
		apduBuffer.append("06");
		apduBuffer.append(padAmount(amount));
		
		apduBuffer.append("50");
		String applicationLabel = HexUtils.stringToHex(this.applicationLabel);
		// The length byte is the converted label's hex length halved into bytes.
		apduBuffer.append(HexUtils.intToHex(applicationLabel.length()/2));
		apduBuffer.append(applicationLabel);

		//if device supports alphanumerical entry
		if(isAlphaNumSupported)
		{
			apduBuffer.append("DFAE22");
			// This branch uses the character count of extraData before conversion, whereas the
			// other branch treats extraData as hex already and halves its length.
			apduBuffer.append(HexUtils.intToHex(extraData.length()));
			apduBuffer.append(HexUtils.stringToHex(extraData));
		}
		else
		{
			apduBuffer.append("DFAE57");
			apduBuffer.append(HexUtils.intToHex(extraData.length()/2));
			apduBuffer.append(extraData);
		}

		//currency code
		apduBuffer.append("5F2A").append("02").append(countryCode);

		// The preceding currency field appends countryCode unchecked under a fixed length of two
		// bytes, so it must be exactly four hex characters.
		apdu.setData(apduBuffer.toString());
		TlvElement tlvElement = new TlvElement();
		tlvElement.setTag("E0");
		tlvElement.setValue(apdu.getData());
		apdu.setData(tlvElement.encode());
		
		String length = HexUtils.intToHex(apdu.getData().length()/2);
		apdu.setLength(length);
		
		// The outer length adds the header's and the Apdu's hex counts and halves the sum into
		// bytes.
		setLength(HexUtils.intToHex((header.getLength() + apdu.getTotalLength())/2));

	}
}
