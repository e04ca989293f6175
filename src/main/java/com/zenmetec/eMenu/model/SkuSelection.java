/*
 * Pairs a selection id with a selection position. Both are primitive ints that read 0 until set,
 * so 0 also stands for unset.
 */
package com.zenmetec.eMenu.model;

public class SkuSelection {
    private int selectionId;
    private int selectionPosition;

    public int getSelectionId() {
        return selectionId;
    }

    public void setSelectionId(int selectionId) {
        this.selectionId = selectionId;
    }

    public int getSelectionPosition() {
        return selectionPosition;
    }

    public void setSelectionPosition(int selectionPosition) {
        this.selectionPosition = selectionPosition;
    }
}
