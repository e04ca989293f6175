/*
 * Builds a timeouts packet: the constructor fixes header D2 04 01 01 and an empty Apdu, and
 * buildTimeouts fills in a DFA206 element of three two-byte timeouts plus a fixed DFA207 element,
 * wrapped in E0. Sending before buildTimeouts leaves the data and length unset.
 */
package com.cyvenia.mintegrate.chipandpin.driver.request;

import com.cyvenia.mintegrate.chipandpin.driver.support.HexUtils;
import com.cyvenia.mintegrate.chipandpin.driver.tlv.TlvElement;

public class SetTimeoutsRequest extends BasePacket
{
	public SetTimeoutsRequest()
	{
	
		setType("01");
		setSubType("00");
		header = new ApduHeader();
		header.setCla("D2");
		header.setIns("04");	
		header.setP1("01");
		header.setP2("01");
		
		apdu = new Apdu();
	}
	
	public void buildTimeouts(boolean enableOverallTimeout, int overallTimeout,
								boolean enableEMVTimeout, int EMVTimeout,
								boolean enableSignatureTimeout, int signatureTimeout)
	{
		StringBuffer timeouts = new StringBuffer();
		timeouts.append("DFA206");
		
		StringBuffer timeoutValues = new StringBuffer();
		
		//overall timeout
		if(enableOverallTimeout)
		{
			String overallTimeoutHex = HexUtils.intToHex(overallTimeout);
			// Pads each timeout to four hex characters, so a three-character result gains one
			// zero; the hex must be at most four characters, because the loop stops only when
			// padding reaches exactly zero.
			int padding = 4 - overallTimeoutHex.length();
			while(padding != 0)
			{
				timeoutValues.append("0");
				padding--;
			}
			timeoutValues.append(overallTimeoutHex);
		}
		else
		{
			// A disabled timeout is written as 0000 and its int argument is ignored.
			timeoutValues.append("0000");
		}
		
		
		//EMV timeout
		if(enableEMVTimeout)
		{
			String emvTimeoutHex = HexUtils.intToHex(EMVTimeout);
			int padding = 4 - emvTimeoutHex.length();
			while(padding != 0)
			{
				timeoutValues.append("0");
				padding--;
			}
			timeoutValues.append(emvTimeoutHex);
		}
		else
		{
			timeoutValues.append("0000");
		}
		
		//signature capture
		if(enableSignatureTimeout)
		{
			String signatureTimeoutHex = HexUtils.intToHex(signatureTimeout);
			int padding = 4 - signatureTimeoutHex.length();
			while(padding != 0)
			{
				timeoutValues.append("0");
				padding--;
			}
			timeoutValues.append(signatureTimeoutHex);
		}
		else
		{
			timeoutValues.append("0000");
		}
		
		// Three four-character values give 12 hex characters, so this length is 6 bytes.
		timeouts.append(HexUtils.intToHex(timeoutValues.length()/2));
		timeouts.append(timeoutValues);
		
		timeouts.append("DFA207");
		timeouts.append("02");
		// The DFA207 element is always the same two bytes, 0100, whatever the arguments.
		timeouts.append("0100");
		
		TlvElement timeoutData = new TlvElement();
		timeoutData.setValue(timeouts.toString());
		timeoutData.setTag("E0");
		
		apdu.setData(timeoutData.encode());
		apdu.setLength(HexUtils.intToHex(apdu.getData().length()/2));
		
		setLength(HexUtils.intToHex((header.getLength() + apdu.getTotalLength())/2));
	}
}
