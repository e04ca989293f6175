/*
 * Checks the value stored under tag "48" in a flat list where each tag is followed by its value,
 * and needs at least two bytes. It reads bits 0 and 1 of byte 0 and bit 0 of byte 1, and sets
 * fallback when bit 0 is clear in both bytes. For example, "0000" sets fallback and "0100" sets
 * bit0Set only. Flags are only ever set true and are never cleared, so one instance keeps the
 * results of earlier parse calls.
 */
package com.cyvenia.mintegrate.chipandpin.driver.response;

import com.cyvenia.mintegrate.chipandpin.driver.support.DriverLogger;
import com.cyvenia.mintegrate.chipandpin.driver.support.HexUtils;

import java.util.ArrayList;

public class Tag48Parser {
	
	private static final String TAG = "a";
	private final String tag48 = "48";
	private boolean bit0Set = false;
	private boolean bit1Set = false;
	private boolean byte1Bit0Set =  false;
	private boolean fallback = false;

	public Tag48Parser() {
	}

	public boolean parse(ArrayList<String> tlvTags) {

				
		if (tlvTags.contains(tag48)) {
			String dataOfTag48 = tlvTags.get(tlvTags
					.indexOf(tag48) + 1);
			
			DriverLogger.log(TAG, "dataOfTag48: "+dataOfTag48);
			byte bytes[] = HexUtils.hexStringToBytes(dataOfTag48);
			// A one-byte value returns false without touching any flag.
			if(bytes!=null && bytes.length >= 2) {
				byte byte0 = bytes[0];
				long firstBit = (long) (byte0 & 0x01);
				if (firstBit == 1) {
					this.bit0Set = true;
				} 				
				
				long secondBit = (long) (byte0 & 0x02);
				if(secondBit == 2){
					this.bit1Set = true;
				} 				

				
				byte byte1 = bytes[1];				
				long byte1PrevBit = (long) (byte1 & 1);
				if(byte1PrevBit == 1){
					this.byte1Bit0Set = true;
				}
						

				if (firstBit == 0 && byte1PrevBit == 0) {
					setFallback(true);
				}
				
				return true;
			}
		}
		

		return false;
	}

	public boolean isBit0Set() {
		return bit0Set;
	}
	
	public boolean isBit1Set() {
		return bit1Set;
	}
	
	public boolean isByte1Bit0Set() {
		return byte1Bit0Set;
	}

	public boolean isFallback() {
		return fallback;
	}

	public void setFallback(boolean fallback) {
		this.fallback = fallback;
	}
}
