/*
 * Builds a request with CLA DE and INS C1. Its body lists amount, date, time, currency code and
 * transaction type as tag, length and value entries wrapped in an E0 TLV element.
 * setTransactionDetails also creates the header, so it must run before toBytes, and it stamps the
 * date and time current at that call.
 */
package com.cyvenia.mintegrate.chipandpin.driver.request;

import com.cyvenia.mintegrate.chipandpin.driver.support.DateTimeUtils;
import com.cyvenia.mintegrate.chipandpin.driver.support.HexUtils;
import com.cyvenia.mintegrate.chipandpin.driver.tlv.TlvElement;

public class TransactionStartPacket extends BasePacket {
	
	public void setTransactionDetails(String paymentAmount, String currencyCode, boolean refund) {
		this.setType("01");
		this.setSubType("00");
				
		header = new ApduHeader();
		header.setCla("DE");//CLA
		header.setIns("C1");//INS
		header.setP1("00");//P1
		header.setP2("00");//P2
			
		apdu = new Apdu();
		StringBuffer transactionData = new StringBuffer();
		
		//Append Amount
		transactionData.append("9F02");
		transactionData.append("06");
		transactionData.append(padAmount(paymentAmount));
		
		//Date
		transactionData.append("9A");
		transactionData.append("03");
		transactionData.append(DateTimeUtils.currentDate());
		
		//Time
		transactionData.append("9F21");
		transactionData.append("03");
		transactionData.append(DateTimeUtils.currentTime());
		
		//Currency Code
		transactionData.append("5F2A");
		transactionData.append("02");
		// The currency code is appended as given under a fixed two-byte length, so the caller must
		// pass four hex digits.
		transactionData.append(currencyCode);
		
		//Transaction Code
		transactionData.append("9C");
		transactionData.append("01");
		// A refund sends transaction type 20, and any other transaction sends 00.
		if (refund) {
			transactionData.append("20");
		}
		else {
			transactionData.append("00");
		}
		
		apdu.setData(transactionData.toString());
		
		//Now add the len TAG and the length of the value.
		TlvElement tlvElement = new TlvElement();
		tlvElement.setTag("E0");
		tlvElement.setValue(apdu.getData());
		
		apdu.setData(tlvElement.encode());
				
		//Length of apdu data.
	    String placeHolderLength = HexUtils.intToHex(apdu.getData().length()/2);
	    apdu.setDataLength(placeHolderLength);
		
		apdu.setExpectedLength("00");//availble response length
		
		this.setLength(HexUtils.intToHex((header.getLength() + apdu.getLength())/2));//length of APDU (including apdu data)
	}
	
	/**
	 * Pads the same way as the flags packet: a five-character amount gets seven zeros in front to
	 * reach twelve.
	 */
	private String padAmount(String amount) {
		StringBuffer amountString = new StringBuffer(amount);
		int startLength = amountString.length();
		
		for (int i = startLength;i < 12; i++) {
			amountString.insert(0, "0");
		}
		
		return amountString.toString();
	}
}
