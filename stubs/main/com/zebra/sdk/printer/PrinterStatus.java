// Stand-in for com.zebra.sdk.printer.PrinterStatus (Zebra printer SDK, not served by any registry):
// the state a printer reports.
package com.zebra.sdk.printer;

public class PrinterStatus {

    public boolean isReadyToPrint;
    public boolean isPaperOut;

    public PrinterStatus(boolean isReadyToPrint, boolean isPaperOut) {
        this.isReadyToPrint = isReadyToPrint;
        this.isPaperOut = isPaperOut;
    }
}
