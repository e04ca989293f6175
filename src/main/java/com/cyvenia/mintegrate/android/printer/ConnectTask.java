/*
 * Runs on its own thread to open a Bluetooth connection to the owner's address, get a printer on
 * it and read its status, storing connection, printer and product name in the owner's fields. The
 * outcome goes out through owner.sendStatus: 10 with the product name when the printer is ready,
 * 14 with a reason when paper is out or it is not ready, and 11 on any exception.
 */
package com.cyvenia.mintegrate.android.printer;

import com.zebra.sdk.comm.BluetoothConnection;
import com.zebra.sdk.printer.PrinterStatus;
import com.zebra.sdk.printer.SGD;
import com.zebra.sdk.printer.ZebraPrinterFactory;

class ConnectTask implements Runnable{
    final PrinterController owner;

    ConnectTask(PrinterController owner){
        this.owner= owner;
    }

    @Override
    public void run() {
        try {
            // Bluetooth connection for the given MAC address.
            owner.connection = new BluetoothConnection(owner.address);

            // Open the connection - physical connection is established here.
            owner.connection.open();

            // Initialize
            owner.printer = ZebraPrinterFactory.getInstance(owner.connection);
            PrinterStatus printerStatus = owner.printer.getCurrentStatus();

            if(printerStatus.isPaperOut)
                owner.sendStatus(14, "Paper is out");
            else if(!printerStatus.isReadyToPrint){
                owner.sendStatus(14, "Printer not ready for printing");
            }
            else{
                //Determine product name
                owner.productName= SGD.GET("device.product_name", owner.connection);
                owner.sendStatus(10, owner.productName);
                // Returning here skips the disconnect below, so only a ready printer keeps its
                // connection open.
                return;
            }
        } catch (Exception e) {
            owner.sendStatus(11, "Could not connect to printer");
        }
        owner.disconnect();
    }
}
