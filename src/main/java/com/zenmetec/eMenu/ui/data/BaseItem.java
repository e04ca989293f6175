/*
 * Named entry whose name is fixed at construction and only read afterwards.
 */
package com.zenmetec.eMenu.ui.data;

public class BaseItem {
    private String mName;

    public BaseItem(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}
