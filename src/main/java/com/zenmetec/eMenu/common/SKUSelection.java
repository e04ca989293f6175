package com.zenmetec.eMenu.common;

/**
 * Told which SKU row the user picked.
 */
public interface SKUSelection {
    /**
     * position is the index of the SKU row as listed to the user.
     */
    void doSelection(int position);
}
