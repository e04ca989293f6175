/*
 * Carries what TlvParser found: the tag/value list, the class, encoding and tag number of the
 * first tag byte, and an error message that the parser sets only when parsing fails. Each field
 * stays null until its setter is called.
 */
package com.cyvenia.mintegrate.chipandpin.driver.tlv;

import java.util.ArrayList;

public class TlvResult {
    private ArrayList<String> entries;

    /**
     * parseHeader picks each constant by the mask of the same name, and picks SIX_F for the 0x6F
     * mask.
     */
    public enum TagNumber {
        E0, E1, E2, E3, E4,
        E5, E6, SIX_F, EE;

        /**
         * Enum.valueOf throws IllegalArgumentException for an unknown name and
         * NullPointerException for null.
         */
        public static TagNumber fromName(String name) {
            return valueOf(TagNumber.class, name);
        }

        /**
         * Callers get their own copy of the array, so changing it cannot affect the enum.
         */
        public static TagNumber[] getValues() {
            return TagNumber.values().clone();
        }
    }

    ;

    public enum Encoding {
        PRIMITIVE_DATA_OBJECT,
        CONSTRUCTED_DATA_OBJECT;

        public static Encoding fromName(String name) {
            return valueOf(Encoding.class, name);
        }

        public static Encoding[] getValues() {
            return Encoding.values().clone();
        }
    }

    ;

    public enum TagClass {
        UNIVERSAL_CLASS,
        APPLICATION_CLASS,
        CONTEXT_SPECIFIC_CLASS,
        PRIVATE_CLASS;

        public static TagClass fromName(String name) {
            return valueOf(TagClass.class, name);
        }

        public static TagClass[] getValues() {
            return TagClass.values().clone();
        }
    }


    private TagClass tagClass;
    private TagNumber tagNumber;
    private Encoding encoding;
    private String errorMessage;

    /**
     * Copies into a new list, so later changes to the parser's list do not show here; a null
     * argument throws NullPointerException.
     */
    public void setEntries(ArrayList<String> entries) {
        this.entries = new ArrayList<String>();
        this.entries.addAll(entries);
    }


    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }


    public ArrayList<String> getEntries() {
        return this.entries;
    }

    public String getErrorMessage() {
        return errorMessage;
    }


    public void setTagClass(TagClass tagClass) {
        this.tagClass = tagClass;
    }


    public void setTagNumber(TagNumber tagNumber) {
        this.tagNumber = tagNumber;
    }

    public TagNumber getTagNumber() {
        return tagNumber;
    }


    public TagClass getTagClass() {
        return tagClass;
    }


    public Encoding getEncoding() {
        return encoding;
    }

    public void setEncoding(Encoding encoding) {
        this.encoding = encoding;
    }


}
