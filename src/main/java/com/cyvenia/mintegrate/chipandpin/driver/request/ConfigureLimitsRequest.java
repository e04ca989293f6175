/*
 * Builds a limits packet: the constructor fixes the first two header fields and an empty Apdu, and
 * configureLimits must then run to choose P1, encode three DFA3xx elements inside an E0 element
 * and set both length fields. Sending before configureLimits leaves P1, P2 and the data unset.
 */
package com.cyvenia.mintegrate.chipandpin.driver.request;

import com.cyvenia.mintegrate.chipandpin.driver.support.HexUtils;
import com.cyvenia.mintegrate.chipandpin.driver.tlv.TlvElement;

public class ConfigureLimitsRequest extends BasePacket
{
	private final String rootTag = "E0";
	private final String limitTag1 = "DFA301";
	private final String limitTag2 = "DFA302";
	private final String limitTag3 = "DFA303";
	private final int defaultLimit = 100;
	
	public ConfigureLimitsRequest()
	{
	
		setType("01");
		setSubType("00");
		header = new ApduHeader();
		header.setCla("00");
		header.setIns("D7");	
		
		apdu = new Apdu();
	}
	
	public void configureLimits(int refundLimit, int saleLimit, boolean useOnlineFloor)
	{
		// useOnlineFloor only sets P1 to "01"; P2 is "00" either way.
		if(useOnlineFloor)
		{
			header.setP1("01");
			header.setP2("00");
		}
		else
		{
			header.setP1("00");
			header.setP2("00");
		}
		
		String refundLimitHex = HexUtils.intToHex(refundLimit);
		
		StringBuffer floorLimitBuffer = new StringBuffer();
		// Left-pads to six hex characters, so a three-character result gains three zeros; a result
		// longer than six is kept as is because the loop bound goes negative.
		if(refundLimitHex.length() != 6)
		{
			StringBuffer prefix = new StringBuffer();
			for(int i = 0; i < (6-refundLimitHex.length()); i++)
			{
				prefix.append("0");
			}
			prefix.append(refundLimitHex);
			
			refundLimitHex = prefix.toString();
		}
		
		TlvElement floorLimitData = new TlvElement();
		floorLimitData.setTag(limitTag1);
		floorLimitData.setValue(refundLimitHex);
		floorLimitBuffer.append(floorLimitData.encode());
		
		// The second value is half of saleLimit with integer division: 5000 and 5001 both give
		// 2500.
		String thresholdHex = HexUtils.intToHex(saleLimit/2);
		
		if(thresholdHex.length() != 6)
		{
			StringBuffer prefix = new StringBuffer();
			for(int i = 0; i < (6-thresholdHex.length()); i++)
			{
				prefix.append("0");
			}
			prefix.append(thresholdHex);
			
			thresholdHex = prefix.toString();
		}
		
		TlvElement thresholdData = new TlvElement();
		thresholdData.setTag(limitTag2);
		thresholdData.setValue(thresholdHex);
		floorLimitBuffer.append(thresholdData.encode());
		
		TlvElement selectedData = new TlvElement();
		selectedData.setTag(limitTag3);
		// The third element always carries defaultLimit, 100, regardless of the arguments.
		selectedData.setValue(HexUtils.intToHex(defaultLimit));
		floorLimitBuffer.append(selectedData.encode());
		
		TlvElement dataSet = new TlvElement();
		dataSet.setTag(rootTag);
		dataSet.setValue(floorLimitBuffer.toString());
		
		StringBuffer limitBuffer = new StringBuffer();
		limitBuffer.append(dataSet.encode());

		apdu.setData(limitBuffer.toString());
		String length = HexUtils.intToHex(apdu.getData().length()/2);
		apdu.setLength(length);
		
		setLength(HexUtils.intToHex((header.getLength() + apdu.getTotalLength())/2));
		
		}

}
