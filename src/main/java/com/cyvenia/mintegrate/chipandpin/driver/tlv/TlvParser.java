/*
 * Parses a hex string of BER-TLV data into a flat list of tag and value strings, plus a
 * classification of the very first tag byte. Calls go setHexData, then parse, then getResult;
 * setHexData resets all per-parse state. parseHeader classifies only the first byte, while
 * parseTlv walks the elements recursively, descending into constructed values and stepping past
 * primitive ones. On malformed input parseTlv records an error message in the result and stops,
 * keeping the entries gathered so far.
 */
package com.cyvenia.mintegrate.chipandpin.driver.tlv;

import com.cyvenia.mintegrate.chipandpin.driver.support.DriverLogger;
import com.cyvenia.mintegrate.chipandpin.driver.support.HexUtils;
import com.cyvenia.mintegrate.chipandpin.driver.tlv.TlvResult.Encoding;
import com.cyvenia.mintegrate.chipandpin.driver.tlv.TlvResult.TagClass;
import com.cyvenia.mintegrate.chipandpin.driver.tlv.TlvResult.TagNumber;

import java.util.ArrayList;

public class TlvParser {

    private static final int MAX_BYTE_VALUE = 256;
    private static final int HEX_CHARS_PER_BYTE = 2;
    private static final int ONE_BYTE_LENGTH = 1;
    private StringBuffer hexData = new StringBuffer();
    private String TAG = TlvParser.class.getSimpleName();
    /**
     * Tags and values alternate: even indexes hold tags, odd indexes the value that follows each
     * tag.
     */
    private ArrayList<String> entries = new ArrayList<String>();
    private TlvResult result = new TlvResult();

    //MASKS
    private static int DEFAULT_MASK = 0x00;
    private static int APPLICATION_CLASS_MASK = 0x40;
    private static int CONTEXT_CLASS_MASK = 0x80;
    private static int PRIVATE_CLASS_MASK = 0xC0;
    private static int CONSTRUCTED_MASK = 0x20;
    private static int TAG_NUMBER_MASK = 0x1F;
    private static int CONTINUATION_MASK = 0x80;
    private static int LENGTH_FOLLOWS_MASK = 0x80;
    private static int SHORT_LENGTH_MAX = 0x7F;
    private static int LENGTH_COUNT_MASK = 0x0F;
    /**
     * Value length, in hex characters, of the last element parsed with setLength true; primitive
     * elements compare the position after them against it to choose how the next element is
     * parsed.
     */
    private int nextLength;

    public void setHexData(String hexData) {
        // Resets buffer, entries, result and nextLength from any earlier parse.
        this.hexData.delete(0, this.hexData.length());
        this.clear();
        this.result = new TlvResult();
        this.nextLength = 0;
        this.hexData.append(hexData);
    }

    private void addEntry(String tag, String value) {
        entries.add(tag);
        entries.add(value);
    }

    private ArrayList<String> getEntries() {
        return entries;
    }

    public void clear() {
        entries.clear();
    }

    public void parse() {
        DriverLogger.log(TAG, "Parsing.. ");
        parseHeader();
        parseTlv(0, true);
    }

    private void parseHeader() {
        // Tag
        try {
            StringBuffer tag = new StringBuffer();
            Integer tagAsInt;
            // Data shorter than two characters throws here; the catch below only prints the trace
            // and leaves class, encoding and tag number null.
            tag.append(hexData.substring(0, HEX_CHARS_PER_BYTE));


            tagAsInt = HexUtils.hexToInt(tag.toString());

            // Tag Class
            int tagClass = tagAsInt & PRIVATE_CLASS_MASK;
            // Bits 8 and 7 give the class, e.g. 0x6F & 0xC0 = 0x40, application class.
            if (tagClass == PRIVATE_CLASS_MASK) {
                result.setTagClass(TagClass.PRIVATE_CLASS);
            } else if (tagClass == APPLICATION_CLASS_MASK) {
                result.setTagClass(TagClass.APPLICATION_CLASS);
            } else if (tagClass == CONTEXT_CLASS_MASK)
                result.setTagClass(TagClass.CONTEXT_SPECIFIC_CLASS);
            else
                result.setTagClass(TagClass.UNIVERSAL_CLASS);

            // Encoding
            int encoding = tagAsInt & CONSTRUCTED_MASK;
            // Bit 6 marks a constructed object; 0x6F has it set, 0x5A does not.
            if (encoding == CONSTRUCTED_MASK)
                result.setEncoding(Encoding.CONSTRUCTED_DATA_OBJECT);
            else
                result.setEncoding(Encoding.PRIMITIVE_DATA_OBJECT);

            // Tag Number
            int tagNumber = tagAsInt & 0xE0;
            // The first mask that covers every set bit of the byte (byte & mask == byte) wins. For
            // 0x61, 0xE0 leaves 0x60 but 0xE1 leaves 0x61, so E1; 0x6F falls through to SIX_F;
            // 0xEF matches none and tagNumber stays null.
            if (tagNumber == tagAsInt)
                result.setTagNumber(TagNumber.E0);
            else {
                tagNumber = tagAsInt & 0xE1;
                if (tagNumber == tagAsInt)
                    result.setTagNumber(TagNumber.E1);
                else {
                    tagNumber = tagAsInt & 0xE2;
                    if (tagNumber == tagAsInt)
                        result.setTagNumber(TagNumber.E2);
                    else {
                        tagNumber = tagAsInt & 0xE3;
                        if (tagNumber == tagAsInt)
                            result.setTagNumber(TagNumber.E3);
                        else {
                            tagNumber = tagAsInt & 0xE4;
                            if (tagNumber == tagAsInt)
                                result.setTagNumber(TagNumber.E4);
                            else {
                                tagNumber = tagAsInt & 0xE5;
                                if (tagNumber == tagAsInt)
                                    result.setTagNumber(TagNumber.E5);
                                else {
                                    tagNumber = tagAsInt & 0xE6;
                                    if (tagNumber == tagAsInt)
                                        result.setTagNumber(TagNumber.E6);
                                    else {
                                        tagNumber = tagAsInt & 0xEE;
                                        if (tagNumber == tagAsInt)
                                            result.setTagNumber(TagNumber.EE);
                                        else {
                                            tagNumber = tagAsInt & 0x6F;
                                            if (tagNumber == tagAsInt)
                                                result.setTagNumber(TagNumber.SIX_F);

                                        }

                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        catch (
                StringIndexOutOfBoundsException ex
                )

        {
            // parse still goes on to parseTlv, which fails on the same short input and sets the
            // error message.
            ex.printStackTrace();
        }

    }


    /*
     * Parses the TLV element starting at the given hex character index.
     * When setLength is true, the element's length becomes the limit for
     * parsing the elements that follow it.
     */
    private void parseTlv(int pos, boolean setLength) {

        try {
            StringBuffer tag = new StringBuffer();
            // The start index is read before pos += runs, so the substring covers the old pos and
            // pos then points past that byte.
            tag.append(hexData.substring(pos, pos += HEX_CHARS_PER_BYTE));
            Integer tagAsInt = HexUtils.hexToInt(tag.toString());

            //if 5 last bits are 1, tag contains more than one byte
            boolean moreTagBytes = (tagAsInt & TAG_NUMBER_MASK) == TAG_NUMBER_MASK;
            String auxString;

            // Each further tag byte is appended, and one with bit 8 clear is the last, e.g. 9F 02
            // gives tag 9F02, since 0x9F has all five low bits set and 0x02 lacks 0x80.
            continueLoop:
            while (moreTagBytes) {
                auxString = hexData.substring(pos, pos += HEX_CHARS_PER_BYTE);

                Integer nextTagByte = HexUtils.hexToInt(auxString);

                if ((nextTagByte & CONTINUATION_MASK) == CONTINUATION_MASK) {
                    tag.append(auxString);
                } else {
                    tag.append(auxString);
                    break continueLoop;
                }
            }

            auxString = hexData.substring(pos, pos += HEX_CHARS_PER_BYTE);

            Integer lengthByte = HexUtils.hexToInt(auxString.toString());

            String lengthValue = auxString;
            // long form
            boolean longLength = (lengthByte & LENGTH_FOLLOWS_MASK) == LENGTH_FOLLOWS_MASK;
            int numLengthOctets;
            // In long form only the low four bits count the length bytes that follow, e.g. 0x82
            // means the next four hex characters are the length; in short form the byte itself is
            // the length.
            if (longLength) {
                // number of octets of the length
                Integer aux = lengthByte & LENGTH_COUNT_MASK;
                numLengthOctets = aux.intValue();
                // value of the length
                aux = numLengthOctets * HEX_CHARS_PER_BYTE;
                lengthValue = hexData.substring(pos, pos += aux.intValue());
            }

            // Set only for the first element and for elements that start a new top-level run;
            // nested calls leave nextLength alone.
            if (setLength) {
                nextLength = HexUtils.hexToInt(lengthValue) * HEX_CHARS_PER_BYTE;
            }

            // length used to parse the value
            Integer lengthValueAsInt =  (HexUtils.hexToInt(lengthValue) * HEX_CHARS_PER_BYTE);
            // A value running past the end throws and is caught below. The entry is stored before
            // any descent, so a constructed element's value holds all of its contents and its
            // children follow as separate entries.
            String value = hexData.substring(pos, pos + lengthValueAsInt);
            addEntry(tag.toString(), value);

            // For a constructed element, parsing carries on at the start of its value with its
            // first child, keeping nextLength.
            if ((tagAsInt & CONSTRUCTED_MASK) == CONSTRUCTED_MASK) {
                parseTlv(pos, false);
            } else {
                pos += lengthValueAsInt;
                // After a primitive value, the next element is read as a sibling while pos plus
                // one byte stays within nextLength; otherwise, if data remains, it starts a new
                // run with setLength true, and at the end of the data the recursion stops.
                if ((pos + HEX_CHARS_PER_BYTE) <= nextLength) {
                    parseTlv(pos, false);
                } else if (pos < hexData.length()){
					parseTlv(pos, true);
                }
            }
        } catch (StringIndexOutOfBoundsException ex) {
            DriverLogger.log(TAG, "StringOutOfBoundException..");
            result.setErrorMessage("Response parsing error.");
        } catch (NumberFormatException ex) {
            DriverLogger.log(TAG, "NumberFormatException..");
            result.setErrorMessage("Response parsing error.");
        }
    }

    /**
     * TlvResult.setEntries copies the list, so a later clear does not change entries already
     * returned.
     */
    public TlvResult getResult() {
        result.setEntries(this.getEntries());
        return result;
    }

}
