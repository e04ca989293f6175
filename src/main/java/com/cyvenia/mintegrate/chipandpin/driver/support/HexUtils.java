package com.cyvenia.mintegrate.chipandpin.driver.support;

import java.nio.ByteBuffer;

public class HexUtils{
    protected final static char[] hexDigits="0123456789ABCDEF".toCharArray();

    /**
     * Convert a hexadecimal string to an array of bytes
     * @param hexString hexadecimal string
     * @return array of bytes represented by the hexadecimal string
     */
    public static byte[] hexStringToBytes(String hexString) {
        int len = hexString.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(hexString.charAt(i), 16) << 4)
                    + Character.digit(hexString.charAt(i+1), 16));
        }
        return data;
    }

    public static String byteToHex(byte b) {
        return String.format("%02X", b & 0xFF);
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuilder buffer = new StringBuilder();
        for (byte b : bytes) {
            // Prints lowercase pairs, unlike the uppercase hexDigits table.
            buffer.append(String.format("%02x", b));
        }
        return buffer.toString();
    }

    /**
     * XORs every byte of the hex input and returns the result in hex, padded to an even length.
     * Example: "0102" gives 0x01 ^ 0x02 = "03".
     */
    public static String xorChecksum(String hex) {

    	byte[] bytes = hexStringToBytes(hex);
        byte chksum = 0;
        
        // XOR checksum algorithm
        for (int i = 0; i < bytes.length; i++) {
            chksum ^= bytes[i];
        }

        // convert decimal back to hex
        String xorValue = String.format("%x", chksum);
        StringBuffer buffer = new StringBuffer();
        buffer.append(xorValue);
        
        // If not a multiple of 2, pad the beginning with a 0
        // For example: F becomes 0F
        while(buffer.length() % 2 != 0) {
        	buffer.insert(0, '0');
        }
        return buffer.toString();
    }

    /**
     * Negative values keep only their low byte, so -1 gives "ff"; non-negative values keep all
     * digits and are padded to an even length, so 10 gives "0a" and 256 gives "0100".
     */
    public static String intToHex(int i) {
        String hex = i < 0 ? Integer.toHexString(i & 0xFF) : Integer.toHexString(i);
        StringBuilder buffer = new StringBuilder();
        buffer.append(hex);
       
        while(buffer.length() % 2 != 0) {
        	buffer.insert(0, '0');
        }
        return buffer.toString();
    }

	// This method takes into consideration negative integer values which can occur and ensures
	// they are formatted properly with a string that can be submitted to the MIURA device
	public static String bytesToHexUnsigned(byte[] bytes) {
		StringBuilder buffer = new StringBuilder();
		for (byte aByte : bytes) {
			// Masking with 0xFF keeps a byte such as -1 as "ff".
			String tmp = String.format("%02x", aByte & 0xFF);
			buffer.append(tmp);
		}
		return buffer.toString();
	}

	public static String stringToHex(String source) {
		// Uses the platform default charset, so the result depends on that encoding.
		return bytesToHexUnsigned(source.getBytes());
	}

	public static int hexToInt(String hex) throws NumberFormatException {
		return Integer.parseInt(hex, 16);
	}

	/**
	 * Index 0 is the most significant byte. The byte is sign-extended, so 0xFF at that index
	 * returns -1. Example: intByteAt(3, 0x1234) returns 0x34.
	 */
	public static int intByteAt(int index, int value) {
		ByteBuffer bb = ByteBuffer.allocate(4);
		bb.putInt(value);
		byte b = bb.get(index);
		return b;
	}

	public static String hexToAscii(String hex) throws NumberFormatException {

		StringBuilder asciiBuffer = new StringBuilder();

		StringBuilder intBuffer = new StringBuilder();

		// Stops before a trailing unpaired character, so an odd-length input drops its last digit.
		for (int i = 0; i < hex.length() - 1; i += 2) {
        /*
         * grab the hex in pairs
         */
			String output = hex.substring(i, (i + 2));


        /*
         * convert hex to decimal
         */
			int decimal = Integer.parseInt(output, 16);
			/*
			 * convert the decimal to character
			 */
			asciiBuffer.append((char) decimal);
			// intBuffer is filled but never returned.
			intBuffer.append(decimal);
		}

		return asciiBuffer.toString();
	}
}
