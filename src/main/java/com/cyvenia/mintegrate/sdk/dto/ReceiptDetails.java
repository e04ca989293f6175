/*
 * Mutable record for one receipt entry: a label and value pair plus reference, code, description,
 * category and note strings, all null until set. No field is checked or derived from another, so
 * callers choose which to fill.
 */
package com.cyvenia.mintegrate.sdk.dto;

public class ReceiptDetails {
    /**
     * The label and value form the entry's main pair, and the fields below add optional details.
     */
    private String label;
    private String value;

    private String reference;
    private String code;
    private String description;
    private String category;
    private String note;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getCode(){ return this.code; }

    /**
     * The semicolon after the body is an empty declaration and has no effect.
     */
    public void setCode(String code){this.code = code; };


    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
    public String getCategory() { return this.category; }
    public void setCategory(String category) { this.category = category; }
    public String getNote() { return this.note; }
    public void setNote(String note) { this.note = note; }
}
