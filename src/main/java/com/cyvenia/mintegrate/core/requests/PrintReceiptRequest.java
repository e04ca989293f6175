/*
 * Carries a receipt print request for one transaction, with an auto-print flag, a cancel flag, a
 * set of authorized printer strings and a callback. Only the auth token, external data map and
 * transaction request id are parceled, in that order. A copy built from a Parcel therefore has
 * autoPrint and cancelPrintReceipt false, an empty printer set and no callback.
 */
package com.cyvenia.mintegrate.core.requests;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyvenia.mintegrate.android.printer.PrinterInfo;
import com.cyvenia.mintegrate.core.Session;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class PrintReceiptRequest extends RequestBase implements Parcelable {
    public static final Parcelable.Creator<PrintReceiptRequest> CREATOR = new PrintReceiptRequestCreator();
    private String transactionRequestId;
    private boolean autoPrint = false;
    private PrintReceiptCallback printReceiptCallback;
    /***
     * Determines if printing of the receipt should be cancelled.
     */
    private boolean cancelPrintReceipt = false;
    /***
     * Printers that are authorized for this request.
     */
    private Set<String> authorizedPrinters = new HashSet<>();

    public PrintReceiptRequest() {
        super();
    }

    /**
     * Reads only three values, matching writeToParcel. The other fields keep their initializers,
     * and amount, notes and the remaining base strings stay null.
     */
    public PrintReceiptRequest(Parcel parcel) {
        setAuthToken(parcel.readString());
        setExternalData((HashMap<String, String>) parcel.readSerializable());
        setTransactionRequestId(parcel.readString());
    }

    public boolean isCancelPrintReceipt() {
        return cancelPrintReceipt;
    }

    public void setCancelPrintReceipt(boolean cancelPrintReceipt) {
        this.cancelPrintReceipt = cancelPrintReceipt;
    }

    public Set<String> getAuthorizedPrinters() {
        return authorizedPrinters;
    }

    public void setAuthorizedPrinters(Set<String> authorizedPrinters) {
        this.authorizedPrinters = authorizedPrinters;
    }

    public boolean isAutoPrint() {
        return autoPrint;
    }

    public void setAutoPrint(boolean autoPrint) {
        this.autoPrint = autoPrint;
    }

    public PrintReceiptCallback getPrintReceiptCallback() {
        return printReceiptCallback;
    }

    public void setPrintReceiptCallback(PrintReceiptCallback printReceiptCallback) {
        this.printReceiptCallback = printReceiptCallback;
    }

    public String getTransactionRequestId() {
        return transactionRequestId;
    }

    public void setTransactionRequestId(String transactionRequestId) {
        this.transactionRequestId = transactionRequestId;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // describeContents is inherited from RequestBase, which returns 0.
        out.writeString(getAuthToken());
        out.writeSerializable(getExternalData());
        out.writeString(getTransactionRequestId());
    }

    /**
     * Adds printer steps to the base onError and onCompletion. onWaitForPrinterSelection hands
     * over the session and a list of PrinterInfo entries, and onStartPrinting marks the start of
     * printing.
     */
    public interface PrintReceiptCallback extends Callback {
        void onWaitForPrinterSelection(Session session, ArrayList<PrinterInfo> printerList);

        void onStartPrinting();
    }


}
