/*
 * Decodes the first byte of the value stored under tag "DFAE01" in a flat list where each tag is
 * followed by its value. The byte is read either as an error code or as three status flags. parse
 * finds the tag and converts the next entry from hex. If the byte's top bit is set, it switches to
 * error mode and sets the message through setErrorCode. Otherwise it recomputes anyFlagSet and
 * bits 0–2. In error mode the flag fields keep whatever an earlier parse left.
 */
package com.cyvenia.mintegrate.chipandpin.driver.response;

import com.cyvenia.mintegrate.chipandpin.driver.support.HexUtils;

import java.util.ArrayList;

public class CertificateErrorParser {

	private boolean anyFlagSet = false;
	private boolean bit2Set = false;
	private boolean bit1Set = false;
	private boolean bit0Set = false;
	private String errorTag = "DFAE01";
	private String errorMessage;
	private boolean errorMode;

    private final String logTag = CertificateErrorParser.class.getSimpleName();
	
	public boolean isAnyFlagSet() {
		return anyFlagSet;
	}
	public void setAnyFlagSet(boolean anyFlagSet) {
		this.anyFlagSet = anyFlagSet;
	}
	public boolean isBit0Set() {
		return bit0Set;
	}
	public void setBit0Set(boolean bit0Set) {
		this.bit0Set = bit0Set;
	}
	public boolean isBit1Set() {
		return bit1Set;
	}
	public void setBit1Set(boolean bit1Set) {
		this.bit1Set = bit1Set;
	}
	public boolean isBit2Set() {
		return bit2Set;
	}
	public void setBit2Set(boolean bit2Set) {
		this.bit2Set = bit2Set;
	}
	public boolean isErrorMode() {
		return errorMode;
	}
	
	public void setErrorMode(boolean errorMode) {
		this.errorMode = errorMode;
	}
	
	public String getErrorMessage() {
		return errorMessage;
	}
	
	public void setErrorCode(int errorCode) {
		// Only 0x81–0x85 map to specific messages, and anything else gives "Unknown error".
		// Because of Math.abs, a negative input such as -0x83 also yields "Terminal certificate
		// error".
		switch (Math.abs(errorCode)) {
		case 0x81:
			errorMessage = "Root certificate error";
			break;
		case 0x82:
			errorMessage = "Product certificate error";
			break;
		case 0x83:
			errorMessage = "Terminal certificate error";
			break;
		case 0x84: 
			errorMessage = "Key signing key error";
			break;
		case 0x85:
			errorMessage = "Internal error";
			break;
		default:
			errorMessage = "Unknown error";
			break;
		}
	}
	
	public boolean parse(ArrayList<String> tlvTags) {
		if (tlvTags.contains(this.errorTag)) {
			// The value must sit in the entry directly after the first occurrence of the tag.
			String data = tlvTags.get(tlvTags.indexOf(this.errorTag) + 1);

            byte bytes[] = HexUtils.hexStringToBytes(data);

            if (bytes != null && bytes.length >= 1) {
                byte byte0 = bytes[0];

                // The byte is signed, so shifting right by 7 sign-extends: 0x81 (-127) gives -1
                // and 0x01 gives 0. That is why both 1 and -1 count as the top bit being set.
                long firstBit = (long) (byte0 >> 7);
                if (firstBit != 1 && firstBit != -1) {
                    setErrorMode(false);
                } else {
                    setErrorMode(true);
                    // The whole hex string is converted here, not just the first byte.
                    setErrorCode(HexUtils.hexToInt(data));
                }

                if (isErrorMode() == false) {
                    // anyFlagSet is true for any non-zero byte, including one with only bits 3–6
                    // set, such as 0x08.
                    if (byte0 == 0) {
                        setAnyFlagSet(false);
                    } else {
                        setAnyFlagSet(true);
                    }

                    long firstBitMask = (long) (byte0 & 0x01);
                    if (firstBitMask == 0x01) {
                        setBit0Set(true);
                    } else {
                        setBit0Set(false);
                    }

                    long secondBitMask = (long) (byte0 & 0x02);
                    if (secondBitMask == 0x02) {
                        setBit1Set(true);
                    } else {
                        setBit1Set(false);
                    }

                    long thirdBitMask = (long) (byte0 & 0x04);
                    if (thirdBitMask == 0x04) {
                        setBit2Set(true);
                    } else {
                        setBit2Set(false);
                    }
                }
                // Returns true whether the byte meant an error or flags. false means the tag was
                // absent or its value gave no bytes.
                return true;
            }
		}
		return false;
	}
}
