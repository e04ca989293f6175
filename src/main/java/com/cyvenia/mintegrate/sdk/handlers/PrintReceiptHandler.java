/*
 * Drives receipt printing as a state machine that advances on calls to deliver and on printer
 * status callbacks. Validation of "SEND_RECEIPT" leads to a printer lookup. The lookup either asks
 * the caller to choose a printer or connects to the single one found. The connect status fetches
 * the receipt image through ReceiptRequest, and ReceiptRequestCallback decodes it and prints it on
 * a worker thread. A completion status disconnects and reports completion; error statuses report
 * an error and disconnect. The callback classes share state, callback and session with this class
 * through package access.
 */
package com.cyvenia.mintegrate.sdk.handlers;

import android.app.Activity;
import android.widget.Toast;

import com.cyvenia.mintegrate.android.printer.PrinterInfo;
import com.cyvenia.mintegrate.core.Session;
import com.cyvenia.mintegrate.core.exceptions.MintegrateError;
import com.cyvenia.mintegrate.core.exceptions.MintegrateException;
import com.cyvenia.mintegrate.core.handlers.RequestController;
import com.cyvenia.mintegrate.core.requests.PrintReceiptRequest;
import com.cyvenia.mintegrate.core.requests.RequestBase;
import com.cyvenia.mintegrate.core.utils.GlobalSettings;
import com.cyvenia.mintegrate.sdk.utils.PrinterManager;
import com.cyvenia.mintegrate.sdk.validations.ReceiptRequest;
import com.cyvenia.mintegrate.sdk.validations.ValidationRequest;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PrintReceiptHandler implements RequestController, PrinterManager.StatusListener {
    private static final String TAG = "PrintReceiptHandler";

    private Activity activity;
    private PrintReceiptRequest request;
    /**
     * Set to null by cancel. reportError and completePrinting check for null, so status events
     * after a cancel reach no caller.
     */
    PrintReceiptRequest.PrintReceiptCallback callback;
    private ReceiptRequest receiptTask;
    /**
     * Written by PrintReceiptValidationCallback as well as by this class. It selects which branch
     * of deliver runs.
     */
    PrintReceiptState state = PrintReceiptState.Initial;
    Session session;

    public PrintReceiptHandler(RequestBase request, RequestBase.Callback callback, Session session, Activity activity) throws MintegrateException {

        this.activity = activity;
        this.callback = (PrintReceiptRequest.PrintReceiptCallback) callback;
        this.request = (PrintReceiptRequest) request;
        this.session = session;
        execute(activity, request, callback);
        // The auth token is stored as the device serial, so it is what later reads of
        // GlobalSettings.getDeviceSerial() return.
        GlobalSettings.setDeviceSerial(request.getAuthToken());
        // Registers this handler as the PrinterManager status listener, so onStatus receives
        // connection and print events.
        PrinterManager.init(this.activity, this);
    }

    @Override
    public void close() {

    }

    @Override
    public void finish() {

    }

    @Override
    public void deliver(Object state) {

        // The parameter is named state but is the event payload, while this.state is the machine's
        // current step. For example, with two printers found the machine stops in
        // WaitingForPrinterSelection. A later deliver(printer) moves it to StartPrinting and
        // connects to that printer.
        switch (this.state) {

            case Initial:
                ValidationRequest request = new ValidationRequest(activity.getPackageName(), "SEND_RECEIPT");
                request.validate(new PrintReceiptValidationCallback(this));
                break;
            case WaitingForAvailablePrinters:
                ArrayList<PrinterInfo> printers = PrinterManager.getInstance().getPrinterList();

                // No printers, or a null list, posts external error 50002 and leaves the state at
                // WaitingForAvailablePrinters.
                if(printers == null || printers.size() == 0) {
                    MintegrateError.postErrorMessage(callback, session, 0, null, 50002, 0, MintegrateError.DebugDetails.OriginStates.MARK_ORIGIN_AS_OTHER);
                    return;
                }

                if (printers.size() > 1) {
                    //if multiple printers found
                    //change state and wait for selection from user in activity
                    this.state = PrintReceiptState.WaitingForPrinterSelection;
                    //start selection
                    callback.onWaitForPrinterSelection(session, printers);

                } else {
                    //start connection with the only printer available
                    this.state = PrintReceiptState.StartPrinting;
                    // Re-enters deliver with StartPrinting set, so the single printer is connected
                    // without waiting for the caller.
                    deliver(printers.get(0));
                }
                break;

            case WaitingForPrinterSelection:

                // A PrintReceiptRequest is read as a control message. With the cancel flag it
                // returns to Initial, and without the flag it changes nothing. Any other object is
                // taken as the chosen printer.
                if (state instanceof PrintReceiptRequest) {

                    PrintReceiptRequest request1= (PrintReceiptRequest) state;
                    if (request1.isCancelPrintReceipt()) {
                        //cancel selection
                        this.state = PrintReceiptState.Initial;
                        return;
                    }
                } else {
                    //printer selected.. start connection

                    this.state = PrintReceiptState.StartPrinting;
                    deliver(state);
                }
                break;
            case StartPrinting:
                // Only a PrinterInfo starts a connection. Any other payload leaves the machine
                // waiting in StartPrinting.
                if (state instanceof PrinterInfo) {

                    PrinterInfo printer = (PrinterInfo) state;
                    PrinterManager.getInstance().connect(printer.getPrinterAddress());
                }
                break;
            case Completed:

                callback.onCompletion(session, null);
                break;
        }
    }

    /**
     * If disconnect throws, the state is not changed and the caller gets no completion.
     */
    final void completePrinting() {

        try {
            PrinterManager.getInstance().disconnect();
            this.state = PrintReceiptState.Completed;
            if (callback != null) {
                callback.onCompletion(session, null);
            }
        } catch (Exception e) {
            return;
        }

    }

    /**
     * Cancels any pending receipt fetch before disconnecting. A failed disconnect is ignored and
     * the state is left as it was.
     */
    private void disconnectPrinter() {

        if (receiptTask != null) {
            receiptTask.cancel();
        }
        try {
            PrinterManager.getInstance().disconnect();
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Resets the machine to Initial and cancels an outstanding receipt fetch, but does not
     * disconnect the printer.
     */
    @Override
    public void start() {

        state = PrintReceiptState.Initial;
        if (receiptTask != null) {
            receiptTask.cancel();
        }
    }

    @Override
    public void cancel() {

        start();
        this.callback = null;
    }

    /**
     * Called only after the printer reports a connection, because the printer model sent to the
     * server comes from PrinterManager.getDeviceName().
     */
    private void startValidation() {

        receiptTask = new ReceiptRequest();
        receiptTask.setAuthToken(request.getAuthToken());
        receiptTask.setTransactionId(request.getTransactionRequestId());
        receiptTask.setPrinterModel(PrinterManager.getInstance().getDeviceName());
        receiptTask.execute(new ReceiptRequestCallback(this));
    }

    @Override
    public void execute(Object... params) throws MintegrateException {

        for (Object o : params) {
            if (o == null) {
                throw new MintegrateException("Object passed to Mintegrate SDK is null");
            }
        }
    }

    /**
     * Each call makes its own single-thread executor. shutdown stops new tasks but lets the
     * submitted print finish, and the executor's thread then ends.
     */
    void printImage(byte[] bytes) {

        ExecutorService es = Executors.newSingleThreadExecutor();
        es.execute(new BitmapPrintTask(this, bytes));
        es.shutdown();
    }

    /**
     * Only status codes 10, 11, 13, 14 and 16 have an effect, and all others are ignored. Codes 14
     * and 16 also disconnect the printer after reporting, while 11 only reports.
     */
    @Override
    public void onStatus(int i, String o) {

        switch (i) {

            // Code 10 shows a toast with the printer name and then fetches the receipt to print.
            case 10:
                Toast.makeText(activity, "Connected to " + o, Toast.LENGTH_SHORT).show();
                startValidation();
                break;
            case 11:
                reportError(o, 50002);
                break;
            case 13:
                completePrinting();
                break;
            case 14:
                reportError(o, 50002);
                disconnectPrinter();
                break;
            case 16:
                reportError(o, 50004);
                disconnectPrinter();
                break;
            default:
                break;
        }
    }

    /**
     * The message comes from the printer status, and the code is the external error chosen in
     * onStatus.
     */
    private void reportError(String message, int external) {

        MintegrateError.Error error = new MintegrateError.Error();
        error.setCode(external);
        error.setMessage(message);
        if (callback != null) {
            callback.onError(session, error);
        }
    }


    protected enum PrintReceiptState {

        Initial, WaitingForAvailablePrinters, WaitingForPrinterSelection, StartPrinting, Completed;

        /**
         * Utility method to parse string to the constant defined in the enum
         *
         * @param name Name of the constant defined in this enum
         * @return constant
         */
        public static PrintReceiptState parse(String name) {

            // Enum.valueOf throws IllegalArgumentException for a name that matches no constant and
            // NullPointerException for null.
            return Enum.valueOf(PrintReceiptState.class,name);
        }

        /**
         * Utility method to get a copy of all constants of this enum
         *
         * @return Array of constants
         */
        public static PrintReceiptState[] allStates() {

            // Returns a separate array, so changes to it do not affect other callers.
            return values().clone();
        }
    }
}
