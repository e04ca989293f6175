/*
 * Builds a request with CLA DE and INS D1. Its body lists amount, date, time, a fixed transaction
 * code 00 and two one-byte flags, each written as tag, one-byte length and value, and the whole
 * list is wrapped in an E0 TLV element. setTransactionFlags creates everything, including the
 * header, so it must run before toBytes, and it stamps the date and time current at that call.
 */
package com.cyvenia.mintegrate.chipandpin.driver.request;

import com.cyvenia.mintegrate.chipandpin.driver.support.DateTimeUtils;
import com.cyvenia.mintegrate.chipandpin.driver.support.HexUtils;
import com.cyvenia.mintegrate.chipandpin.driver.tlv.TlvElement;

public class TransactionFlagsPacket extends BasePacket {
	public void setTransactionFlags(String paymentAmount, boolean flag204, boolean flag203) {
		this.setType("01");
		this.setSubType("00");
				
		header = new ApduHeader();
		header.setCla("DE");//CLA
		header.setIns("D1");//INS
		header.setP1("00");//P1
		header.setP2("00");//P2
			
		apdu = new Apdu();
		StringBuffer transactionData = new StringBuffer();
		
		//Append Amount
		transactionData.append("9F02");
		transactionData.append("06");
		// The length is declared as six bytes, which the twelve digits from padAmount fill.
		transactionData.append(padAmount(paymentAmount));
		
		//Date
		transactionData.append("9A");
		transactionData.append("03");
		transactionData.append(DateTimeUtils.currentDate());
		
		//Time
		transactionData.append("9F21");
		transactionData.append("03");
		transactionData.append(DateTimeUtils.currentTime());
		
		//Transaction Code
		transactionData.append("9C");
		transactionData.append("01");
		transactionData.append("00");
		
		transactionData.append("DFA204");
		transactionData.append("01");
		// Each flag is a single byte: 01 for true and 00 for false.
		if (flag204) {
			transactionData.append("01");
		} else {
			transactionData.append("00");
		}
		
		transactionData.append("DFA203");
		transactionData.append("01");
		if (flag203) {
			transactionData.append("01");
		} else {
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
	 * Left-pads with zeros to twelve characters, so 1234 becomes 000000001234. Input of twelve or
	 * more characters comes back unchanged.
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
