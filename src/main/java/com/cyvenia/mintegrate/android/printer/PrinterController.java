/*
 * Keeps the state of one Bluetooth printer and lets the caller connect, print and disconnect
 * without blocking. connect and disconnect each start a new thread running ConnectTask or
 * ConnectionCloser, which read and write the package-private connection, printer and productName
 * fields directly. Each result reaches the caller as a Message on the given Handler: its what is
 * the status code and its Bundle holds a "message" string. printImage relies on the printer and
 * productName set by a successful connect.
 */
package com.cyvenia.mintegrate.android.printer;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.cyvenia.mintegrate.android.printer.specs.PrinterSpecs;
import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.graphics.internal.ZebraImageAndroid;
import com.zebra.sdk.printer.ZebraPrinter;

public class PrinterController implements PrinterCallback{
    private Handler handler;
    private final String TAG=  PrinterController.class.getSimpleName();
    Connection connection;
    ZebraPrinter printer;
    String productName;
    String address;

    public PrinterController(Handler handler, String address){
        this.handler= handler;
        this.address= address;
    }

    @Override
    public void printImage(Bitmap labelImage){
        try {
            // Without a prior successful connect, printer or productName is null and the exception
            // is only logged; no status message is sent.
            printer.printImage(new ZebraImageAndroid(labelImage),
                    PrinterSpecs.getMargin(productName), 0, PrinterSpecs.getPrintWidth(productName),
                    PrinterSpecs.getLabelLength(productName), false);
            notifyPrintFinished();
        } catch (Exception e) {
            Log.d(TAG, "write Image failed: " + e.getMessage());
        }
    }


    @Override
	public void connect(){
        new Thread(new ConnectTask(this)).start();
    }

    private void notifyPrintFinished(){
        new Thread(new DelayedNotifier(this)).start();
    }

    @Override
    public void disconnect(){
        new Thread(new ConnectionCloser(this)).start();
    }

    /**
     * The status is read when connecting (ConnectTask).
     */
    @Override
    public void requestStatus(){

    }

    @Override
    public void reset(){
        throw new RuntimeException("the method has not implemented");
    }

	/**
	 * Called from worker threads; the Handler delivers the message on its own looper thread.
	 */
	public void sendStatus(int type, String message){
		Message msg= handler.obtainMessage(type);
		Bundle bundle= new Bundle();
		bundle.putString("message", message);
		msg.setData(bundle);
		handler.sendMessage(msg);
	}

    @Override
    public void onWrite(byte[] data) {

    }

    @Override
    public void onResponse(byte[] data) {

    }

    @Override
    public void onClosed() {

    }

    @Override
    public void onData(byte[] data) {

    }

    @Override
    public void onStatus(String message) {

    }

    @Override
    public void onReady() {

    }
}
