/*
 * Leaf entry that carries only the name held by BaseItem.
 */
package com.zenmetec.eMenu.ui.data;

public class Item extends BaseItem {
    public Item(String name) {
        super(name);
    }
}
