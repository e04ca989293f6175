/*
 * Holds one decoded device response. The type, subtype and length come from BasePacket, the status
 * word is split into high and low hex strings, and the response also has a raw payload buffer, a
 * buffer of every received frame and a TLV result. ResponseParser fills one instance across one or
 * more frames, takes a copy, posts the copy and then calls reset. The flag checks read bits of the
 * first byte of the hex subtype.
 */
package com.cyvenia.mintegrate.chipandpin.driver.response;

import com.cyvenia.mintegrate.chipandpin.driver.request.BasePacket;
import com.cyvenia.mintegrate.chipandpin.driver.support.HexUtils;
import com.cyvenia.mintegrate.chipandpin.driver.tlv.TlvResult;

public class ParsedResponse extends BasePacket implements Cloneable {

    /**
     * Selects bit 0 of the subtype byte; FLAG_CHAINED_MASK selects bit 6.
     */
    private static final int FLAG_FIRST_MASK = 1;
    private static final int FLAG_CHAINED_MASK = 0x40;

    private String statusHigh;
    private String statusLow;
    private String trailerTag;

    private StringBuffer rawData = new StringBuffer();
    private TlvResult transactionData;

    private StringBuffer parsedBuffer = new StringBuffer();

    /**
     * Builds the copy from the argument, not from this. The buffers are copied as new strings, so
     * a later reset of the source leaves the copy intact. transactionData is shared by reference.
     */
    public ParsedResponse copy(ParsedResponse response) {
        ParsedResponse newResponse = new ParsedResponse();
        newResponse.setTransactionData(response.getTransactionData());
        newResponse.appendParsed(response.getParsedBuffer().toString());
        newResponse.appendRawData(response.getRawData().toString());
        newResponse.setType(response.getType());
        newResponse.setSubType(response.getSubType());
        newResponse.setLength(response.getLength());
        newResponse.setTrailerTag(response.getTrailerTag());
        newResponse.setStatusHigh(response.getStatusHigh());
        newResponse.setStatusLow(response.getStatusLow());

        return newResponse;
    }

    public StringBuffer getRawData() {
        return rawData;
    }

    public void appendRawData(String data) {
        rawData.append(data);
    }

    public StringBuffer getParsedBuffer() {
        return parsedBuffer;
    }

    public void appendParsed(String parsed) {
        this.parsedBuffer.append(parsed);
    }

    /**
     * Example: "01" gives 0x01 & 1 = 1, so true; "40" gives 0, so false. It returns false when
     * conversion yields no bytes.
     */
    public boolean hasFirstFlagIn(String subType) {
        byte[] bytes = HexUtils.hexStringToBytes(subType);
        if (bytes != null && bytes.length > 0) {
            return (bytes[0] & FLAG_FIRST_MASK) == 1;
        }

        return false;
    }

    public boolean hasFirstFlag() {
        if (getSubType() == null) {
            return false;
        }

        byte[] bytes = HexUtils.hexStringToBytes(getSubType());
        if (bytes != null && bytes.length > 0) {
            return (bytes[0] & FLAG_FIRST_MASK) == 1;
        }
        return false;
    }

    /**
     * True when bit 6 is clear. "01" gives true and "41" gives false. It also returns false when
     * the subtype yields no bytes.
     */
    public boolean isNotChained() {
        byte[] bytes = HexUtils.hexStringToBytes(getSubType());
        if (bytes != null && bytes.length > 0) {
            return (bytes[0] & FLAG_CHAINED_MASK) != 0x40;
        }
        return false;
    }

    public void setStatusHigh(String statusHigh) {
        this.statusHigh = statusHigh;
    }

    public String getStatusHigh() {
        return statusHigh;
    }

    public String getStatusLow() {
        return statusLow;
    }

    public void setStatusLow(String statusLow) {
        this.statusLow = statusLow;
    }

    public boolean isErrorStatus() {
        // Any status other than exactly "90" followed by "00" is an error, and so is a missing
        // half. For example, "6A" + "82" counts as an error, as do the empty strings left by
        // reset.
        return (statusHigh == null || statusLow == null) || (statusHigh + statusLow).compareTo("9000") != 0;
    }

    @Override
    public void setType(String type) {
        super.setType(type);
    }

    @Override
    public void setSubType(String subType) {
        super.setSubType(subType);
    }

    /**
     * Writes the BasePacket length field; ResponseParser passes the frame's third header byte
     * through this method.
     */
    public void setStatusWord(String statusWord) {
        super.setLength(statusWord);
    }

    public String getTrailerTag() {
        return trailerTag;
    }

    public void setTrailerTag(String trailerTag) {
        this.trailerTag = trailerTag;
    }

    public void setTransactionData(TlvResult tlvResult) {
        this.transactionData = tlvResult;
    }

    public TlvResult getTransactionData() {
        return this.transactionData;
    }

    /**
     * Object.clone is shallow, so a clone shares the same StringBuffer and TlvResult objects.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Fields are cleared to empty strings, not null. transactionData is left as it is.
     */
    public void reset() {
        trailerTag = "";
        statusLow = "";
        statusHigh = "";
        rawData.setLength(0);
        setSubType("");
        setType("");
        setStatusWord("");
        parsedBuffer.delete(0, parsedBuffer.length());
    }
}
