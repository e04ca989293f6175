/*
 * Holds a tag and a value as hex strings and joins them with a length field into one encoded
 * string.
 */
package com.cyvenia.mintegrate.chipandpin.driver.tlv;

import com.cyvenia.mintegrate.chipandpin.driver.support.HexUtils;

public class TlvElement {

    private String tag;
    private String value;

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return this.tag;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }

    /**
     * The length counts bytes, two hex characters each; up to 127 it follows the tag directly, and
     * above that a byte of 0x80 OR the count of length bytes comes first, e.g. 0x81 for a
     * two-character length.
     */
    public String encode() {
    	String encodedForm;
        int temLength = value.length() / 2;
        String length = HexUtils.intToHex(temLength);
        if (temLength <= 127) {
            encodedForm = tag + length + value;
        } else {
            int size = length.length() / 2;
            int firstByte = size | 0x80;
            String firstByteEncoded = HexUtils.intToHex(firstByte);
            encodedForm = tag + firstByteEncoded + length + value;
        }

        return encodedForm;
    }

}
