/*
 * Two nesting modes with int codes 0 and 1; fromValue turns 0 into SINGLE and any other integer,
 * e.g. 1, 7 or -1, into MULTIPLE.
 */
package com.zenmetec.eMenu.ui.custom.leftmenu;

public enum NestType {

    SINGLE(0),
    MULTIPLE(1);

    private int mValue;

    private NestType(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    public static NestType fromValue(int value) {
        switch (value) {
            case 0:
                return SINGLE;
            default:
                return MULTIPLE;
        }
    }
}
