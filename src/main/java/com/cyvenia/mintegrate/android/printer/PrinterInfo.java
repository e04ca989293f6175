package com.cyvenia.mintegrate.android.printer;

import java.io.Serializable;

/**
 * A paired printer offered to the user: its model (the device name) and Bluetooth address.
 */
public class PrinterInfo implements Serializable {
    /**
     * Both fields stay null until set, and are stored as given.
     */
    private String printerModel;
    private String printerAddress;

    public String getPrinterModel() {
        return printerModel;
    }

    public void setPrinterModel(String printerModel) {
        this.printerModel = printerModel;
    }

    public String getPrinterAddress() {
        return printerAddress;
    }

    public void setPrinterAddress(String printerAddress) {
        this.printerAddress = printerAddress;
    }
}
