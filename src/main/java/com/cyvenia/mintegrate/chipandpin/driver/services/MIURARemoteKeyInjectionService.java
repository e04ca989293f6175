/*
 * Runs remote key injection on a paired card reader as a state machine held in the static state
 * field, so every instance shares it. After connecting, it asks for the reader's key status. If
 * both status bits are set, it finishes at once; otherwise it sends a version request and then
 * reads four device files one after another through FileReader callbacks. Once they are read, the
 * result is handed off on the main thread through DeviceResponseTask. The caller then supplies
 * seven server files to onServerResponse, each is written through FileWriter callbacks, and a
 * final key-info request closes the run, with progress reported as steps out of 13.
 */
package com.cyvenia.mintegrate.chipandpin.driver.services;

import com.cyvenia.mintegrate.chipandpin.driver.bluetooth.BluetoothHandler;
import com.cyvenia.mintegrate.chipandpin.driver.dto.DriverContextHolder;
import com.cyvenia.mintegrate.chipandpin.driver.dto.MIURAError;
import com.cyvenia.mintegrate.chipandpin.driver.request.BasePacket;
import com.cyvenia.mintegrate.chipandpin.driver.request.CancelRequest;
import com.cyvenia.mintegrate.chipandpin.driver.request.GetKeyInfoRequest;
import com.cyvenia.mintegrate.chipandpin.driver.request.GetPinpadStateRequest;
import com.cyvenia.mintegrate.chipandpin.driver.request.GetPinpadVersionRequest;
import com.cyvenia.mintegrate.chipandpin.driver.request.SendDataRequest;
import com.cyvenia.mintegrate.chipandpin.driver.response.CertificateErrorParser;
import com.cyvenia.mintegrate.chipandpin.driver.response.ParsedResponse;
import com.cyvenia.mintegrate.chipandpin.driver.status.ResultStatus;
import com.cyvenia.mintegrate.chipandpin.driver.support.DriverLogger;
import com.cyvenia.mintegrate.chipandpin.driver.support.TextFormatter;
import com.cyvenia.mintegrate.chipandpin.driver.support.ThreadUtils;
import com.cyvenia.mintegrate.chipandpin.driver.support.TimeoutManager;
import com.cyvenia.mintegrate.chipandpin.driver.tlv.TlvResult;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Remote key injection: reads the certificate files from the card reader and then
 * writes the key files received from the server to it.
 */
public class MIURARemoteKeyInjectionService extends BaseDriver implements TimeoutManager.TimerListener, FileWriter.FileWriteListener, FileReader.FileReadListener {

    /**
     * onEvent(ParsedResponse) switches on the current step, so each request's expected step must
     * be set before it is sent.
     */
    enum RkiState {
        MIURARemoteKeyInjectionServiceStateInitial, MIURARemoteKeyInjectionServiceStateWaitingForP2PEStatusResponse, MIURARemoteKeyInjectionServiceStateWaitingForInitialise, MIURARemoteKeyInjectionServiceStateWaitingForFileToRead, MIURARemoteKeyInjectionServiceStateWaitingForFileToStream, MIURARemoteKeyInjectionServiceStateComplete;

        public static RkiState parse(String value) {
            return RkiState.valueOf(RkiState.class, value);
        }

        public static RkiState[] copyValues() {
            return (RkiState[]) RkiState.values().clone();
        }
    }

    public interface MIURARemoteKeyInjectionListener extends BaseDriverListener {
        /**
         * Reports the key injection progress as a value between 0 and 1.
         * It could be called multiple times
         *
         * @param progress
         */
        void onProgress(float progress);

        /**
         * This is called when Remote Key Injection is started and the driver is about to
         * communicate to the device
         */
        void onKeyInjectionStart();

        /**
         * This is called when Remote Key Injection is completed successfully
         */
        void onComplete();

        void onDeviceResponse(StringBuffer hsmcrtdata, StringBuffer kbpkrsa, StringBuffer kbpkrsasig, StringBuffer crosskey);
    }

    /**
     * Static, so it is shared by every instance and keeps its value between runs. It changes only
     * through setState.
     */
    private static RkiState state;
    MIURARemoteKeyInjectionListener listener;

    private BluetoothHandler bluetoothHandler;

    private FileReader fileReader;
    private FileWriter fileWriter;

    /**
     * Counts steps across the run for progress: four file reads started, the server response,
     * seven writes started and the last write finishing add up to totalSteps.
     */
    private int fileCount;
    /**
     * fileCount is divided by this float, so the int count still gives a fraction. After the four
     * reads, 4/13 is about 0.31; after the last write finishes, 13/13 is 1.0.
     */
    private final float totalSteps = 13.0f;

    /**
     * Device files still to read, consumed from index 0. readBuffers receives each file's contents
     * in the same order.
     */
    private ArrayList<String> fileNames = new ArrayList<>();
    ArrayList<StringBuffer> readBuffers = new ArrayList<>();
    /**
     * Server files still to write, keyed by device file name and emptied as writes complete.
     */
    private HashMap<String, String> outputFiles = new HashMap<>();
    private final String logTag = MIURARemoteKeyInjectionService.class.getSimpleName();

    @Override
    public void onProgress(float progress) {

    }

    @Override
    public void onTimerComplete() {
        // Reached when the timer scheduled after the status or key-info request expires;
        // beginInjection makes this service the TimeoutManager listener. The reader is told to
        // cancel before the run is stopped and error 1005 is reported.
        DriverLogger.log(logTag, "Timeout occured");
        CancelRequest request = new CancelRequest();
        sendCommand(request);

        TimeoutManager.cancelAllTimers();
        unregisterFromEvents();
        MIURAError error = new MIURAError();
        error.setErrorCode(1005);
        error.setErrorMessage("Transaction cancelled due to timeout.");
        listener.onError(error);
    }


    /**
     * Stops the run from outside: events and timers stop, queued reads are cleared, and any open
     * reader or writer is closed. The link is closed only when disconnectDevice is true, and the
     * handler field is then cleared, so later sendCommand calls report error 1007 instead of
     * sending.
     */
    public void closeRemoteKeyInjectionService(boolean disconnectDevice) {

        unregisterFromEvents();

        TimeoutManager.cancelAllTimers();
        fileNames.clear();

        if (this.fileReader != null) {
            fileReader.close();
        }
        if (this.fileWriter != null) {
            this.fileWriter.close();
        }

        if(bluetoothHandler != null && disconnectDevice == true) {
            bluetoothHandler.closeBluetoothConnection();
            bluetoothHandler = null;
        }
    }

    /**
     * Handles the result of connecting to the card reader
     */
    public void onEvent(ResultStatus result) {

        EventBus.getDefault().cancelEventDelivery(result);

        // On success, the injection begins at once with the status query.
        if (result.getSuccess() == true) {
            listener.onCardReaderConnected();
            beginInjection();
        } else {
            // A failed connection closes any open file reader or writer and returns the state to
            // Initial. It then closes the link before passing the status's code and message on.
            unregisterFromEvents();
            if(fileReader != null){
                fileReader.close();
            }
            if(fileWriter != null){
                fileWriter.close();
            }
            setState(RkiState.MIURARemoteKeyInjectionServiceStateInitial);

            bluetoothHandler.closeBluetoothConnection();
            MIURAError error = new MIURAError();
            error.setErrorCode(result.getErrorCode());
            error.setErrorMessage(result.getErrorMessage());
            listener.onError(error);

        }

    }

    public void onEvent(ParsedResponse response) {

        DriverLogger.log(logTag, "onEvent: ");

        EventBus.getDefault().cancelEventDelivery(response);
        if(response != null) {
           DriverLogger.log(logTag, "DataField: " + response.getRawData());
        }
        switch (state) {
            case MIURARemoteKeyInjectionServiceStateInitial:
                break;

            case MIURARemoteKeyInjectionServiceStateWaitingForP2PEStatusResponse:

                // Expects the status reply as an E1 template. Other tags, missing data or a parse
                // failure leave the state and the pending timer untouched, so onTimerComplete ends
                // the run if nothing usable arrives.
                if (response.getTransactionData() != null && response.getTransactionData().getEntries() != null) {
                    ArrayList<String> entries = response.getTransactionData().getEntries();
                    TlvResult tlvResult = response.getTransactionData();

                    TlvResult.TagNumber tag = tlvResult.getTagNumber();
                    if (tag == TlvResult.TagNumber.E1) {
                        CertificateErrorParser parser = new CertificateErrorParser();
                        boolean success = parser.parse(entries);
                        if (success == true) {
                            // The status timer is cancelled only once a reply has been parsed.
                            TimeoutManager.cancelLastTimer();
                            if (parser.isErrorMode() == false) {
                                // Both bits set means no injection is needed, and the run ends
                                // without reading or writing any file. Otherwise the version
                                // request moves it on to the initialise step.
                                if (parser.isBit1Set() == true && parser.isBit2Set() == true) {
                                    unregisterFromEvents();
                                    ThreadUtils.runOnMainThread(new CompleteKeyInjectionTask(this));
                                    // key injection complete
                                    return;
                                } else {
                                    // Initialise
                                    setState(RkiState.MIURARemoteKeyInjectionServiceStateWaitingForInitialise);
                                    GetPinpadVersionRequest setPinInfo = new GetPinpadVersionRequest();
                                    sendCommand(setPinInfo);

                                }
                            } else {
                                // error
                                DriverLogger.log(logTag, "error message: "+parser.getErrorMessage());
                                MIURAError error = new MIURAError();
                                // Code 0 is used for every failure raised from a reply here; the
                                // parser's own message is only logged.
                                error.setErrorCode(0);
                                error.setErrorMessage("Check P2PE Status Error");
                                fail(error);
                            }
                        }
                    }

                }

                break;

            case MIURARemoteKeyInjectionServiceStateWaitingForInitialise:

                // This is the reply to the version request. Any non-error reply shows the
                // on-reader message and moves on to reading the device files.
                if (response.isErrorStatus() == false) {
                    // This is second step
                    MIURADisplayMessageService displayService = new MIURADisplayMessageService();
                    displayService.showMessage("Updating-Security Settings");

                    // read the device files one by one
                    setState(RkiState.MIURARemoteKeyInjectionServiceStateWaitingForFileToRead);
                    readNextFile();

                } else {
                    MIURAError error = new MIURAError();
                    error.setErrorCode(0);
                    error.setErrorMessage("P2PEInitialise Fail");
                    fail(error);
                }
                break;

            case MIURARemoteKeyInjectionServiceStateWaitingForFileToRead:
                break;
            //handled by onCompleteReadFile()

            case MIURARemoteKeyInjectionServiceStateWaitingForFileToStream:
                break;
            //handled by onServerResponse()

            case MIURARemoteKeyInjectionServiceStateComplete:
                // The key-info reply ends the run. Success cancels timers, stops events and
                // reports progress 1 before onComplete, while an error status fails the run.
                // Nothing happens here when no listener is set.
                if (listener != null) {
                    if (response.isErrorStatus() == false) {
                        TimeoutManager.cancelAllTimers();
                        unregisterFromEvents();
                        DriverLogger.log(logTag, " Key injection State Completed");
                        reportProgress(1.f);
                        listener.onComplete();
                    } else {
                        MIURAError error = new MIURAError();
                        error.setErrorCode(0);
                        error.setErrorMessage("P2PEImport Fail");
                        fail(error);
                    }
                }
                break;
        }

    }

    /**
     * Starts reading the file at the head of the queue and counts it as a step before the read
     * runs. With the four queued names, the steps reported are 1/13 through 4/13.
     */
    private void readNextFile() {
        fileReader = new FileReader();
        if (fileNames.size() > 0) {
            fileCount++;
            DriverLogger.log(logTag, " Reading..file number: " + fileCount);
            reportProgress(fileCount / totalSteps);
            fileReader.readFile(fileNames.get(0), bluetoothHandler, this);
        }else{
            DriverLogger.log(logTag, "No files to read");
        }

    }


    /**
     * Common failure path. Events and timers stop first so no further reply or timeout acts on the
     * run; then the reader and writer are closed and cleared before the listener gets the error.
     */
    void fail(MIURAError error) {

        unregisterFromEvents();
        TimeoutManager.cancelAllTimers();

        if (fileReader != null) {
            fileReader.close();
            fileReader = null;
        }

        if (fileWriter != null) {
            fileWriter.close();
            fileWriter = null;
        }

        listener.onError(error);

    }

    /**
     * This method shall be called to start Remote Key Injection Service
     */
    public void startWithOnTerminalResponse(MIURARemoteKeyInjectionListener listener) {

        // The listener is stored before the device check so the not-paired error can reach it. The
        // file queue and buffers are rebuilt on every start, so nothing from an earlier run is
        // read again.
        this.listener = listener;
        DriverLogger.log(logTag, "------ Starting RKI ------");

        fileNames.clear();
        readBuffers.clear();
        queueFileNames();
        boolean isDeviceFound = false;

        bluetoothHandler = BluetoothHandler.getBluetoothHandler(DriverContextHolder.getContext(), this.listener);

        isDeviceFound = bluetoothHandler.isMiuraDeviceFound();
        if (isDeviceFound == false) {

            MIURAError error = new MIURAError();
            error.setErrorCode(10009);
            error.setErrorMessage("Card reader not paired.");
            this.listener.onError(error);
            return;
        }

        // Call this method first
        int priority = 100;
        registerForEvents(priority);

        // Progress restarts from zero for each run that gets past the paired check.
        fileCount = 0;

        boolean isConnected = bluetoothHandler.isMuiraDeviceConnected();
        if (isConnected == false) {
            bluetoothHandler.connectToDevice();
        } else {
            beginInjection();
        }

    }

    private void beginInjection() {
        // The timeout listener must be set before the status request, so its timer reports to
        // onTimerComplete.
        TimeoutManager.setTimeoutListener(this);

        ThreadUtils.runOnMainThread(new KeyInjectionStartTask(this));
        MIURADisplayMessageService displayService = new MIURADisplayMessageService();
        displayService.showMessage("Checking-Security Updates");

        // query for status of rki
        setState(RkiState.MIURARemoteKeyInjectionServiceStateWaitingForP2PEStatusResponse);
        GetPinpadStateRequest request = new GetPinpadStateRequest();
        sendCommand(request);
        TimeoutManager.scheduleDefaultTimeout();

    }


    /**
     * Writes the files received from the server to the device:
     * HSM.crt, kbpk-0001.rsa, kbpk-0001.rsa.sig, dukpt-pin-0001.tr31,
     * dukpt-pin-iksn-0001.txt, dukpt-sred-0001.tr31, dukpt-sred-iksn-0001.txt
     *
     * @param error        Error from the server request, or null
     */
    public void onServerResponse(String kbpktr31, String kbpkrsa, String kbpkrsasig, String dukptpintr31, String dukptpiniksn, String dukptsredtr31, String dukptsrediksn, MIURAError error) {
        if (error == null) {
            DriverLogger.log(logTag, "------ Received Server Response ------");
            // After the four reads, the server response normally counts as step 5 of 13.
            fileCount++;
            DriverLogger.log(logTag, " Received server response " + fileCount);
            reportProgress(fileCount / totalSteps);

            // stream files
            setState(RkiState.MIURARemoteKeyInjectionServiceStateWaitingForFileToStream);
            // Keys are the device file names. Writes follow the HashMap's order, not the order of
            // these puts, and each completed write removes its key.
            outputFiles.put("HSM.crt", kbpktr31);
            outputFiles.put("kbpk-0001.rsa", kbpkrsa);
            outputFiles.put("kbpk-0001.rsa.sig", kbpkrsasig);
            outputFiles.put("dukpt-pin-0001.tr31", dukptpintr31);
            outputFiles.put("dukpt-pin-iksn-0001.txt", dukptpiniksn);
            outputFiles.put("dukpt-sred-0001.tr31", dukptsredtr31);
            outputFiles.put("dukpt-sred-iksn-0001.txt", dukptsrediksn);
            writeNextOutput();
        } else {

            // A server error resets the run to Initial with no writes, and the reader shows the
            // error text. The display command is sent after events stop, so its reply is not
            // handled here.
            if (fileReader != null) {
                fileReader.close();
            }
            setState(RkiState.MIURARemoteKeyInjectionServiceStateInitial);
            TimeoutManager.cancelAllTimers();
            unregisterFromEvents();
            String data = TextFormatter.formatCenteredLines("RKI Error");
            SendDataRequest request = new SendDataRequest(data);
            sendCommand(request);
        }
    }


    /**
     * Writes one file per call and counts its start as a step, so the seven starts report 6/13
     * through 12/13. onCompleteWriteFile calls back here until the map is empty.
     */
    private void writeNextOutput() {
        if (outputFiles.size() > 0) {
            Iterator<String> it = outputFiles.keySet().iterator();
            if (it.hasNext() == true) {
                fileCount++;
                DriverLogger.log(logTag, " Start writing file,  progress: " + fileCount);
                reportProgress(fileCount / totalSteps);
                String fileName = it.next();
                fileWriter = new FileWriter(fileName, bluetoothHandler, this);
                fileWriter.writeString(fileName, outputFiles.get(fileName));
            }
        }
    }

    private void setState(RkiState newState) {
        state = newState;
    }


    @Override
    public void onCompleteReadFile(StringBuffer contents) {

        // The finished file is always the queue head, because readNextFile reads fileNames.get(0).
        // Removing it afterwards keeps readBuffers in queue order.
        String fileName = fileNames.get(0);
        DriverLogger.log(logTag, "File name: " + fileName);
        DriverLogger.log(logTag, "Contents: " + contents.toString());

        fileNames.remove(0);
        readBuffers.add(contents);

        fileReader.close();
        fileReader = null;

        // After the last read, the buffers are handed off on the main thread through
        // DeviceResponseTask, and the run then waits for onServerResponse.
        if (fileNames.size() == 0) {
            ThreadUtils.runOnMainThread(new DeviceResponseTask(this));
        } else {
            readNextFile();
        }
    }

    @Override
    public void onErrorReadFile(MIURAError error) {
        DriverLogger.log(logTag, "File read error!!");
        // A failed read closes the reader and reports the error on the main thread through
        // KeyInjectionErrorTask. The remaining files are not read.
        fileReader.close();
        fileReader = null;
        ThreadUtils.runOnMainThread(new KeyInjectionErrorTask(this, error));
    }

    @Override
    public void onCompleteWriteFile(String fileName) {
        if(outputFiles != null){
            outputFiles.remove(fileName);
            fileWriter.close();
            fileWriter = null;
            // When the last file is written, the final step is counted (13/13). The state becomes
            // Complete before the key-info request is sent, and a default timeout guards its
            // reply.
            if (outputFiles.size() == 0) {
                fileCount++;
                reportProgress(fileCount / totalSteps);
                setState(RkiState.MIURARemoteKeyInjectionServiceStateComplete);
                GetKeyInfoRequest request = new GetKeyInfoRequest();
                sendCommand(request);
                TimeoutManager.scheduleDefaultTimeout();
            } else {
                writeNextOutput();
            }
        }

    }

    private void reportProgress(float progress) {
        // Progress is posted to the main thread, and only when a listener is set.
        if (listener != null) {
            // send to main thread
            ThreadUtils.runOnMainThread(new KeyInjectionProgressTask(this, progress));
        }
    }

    @Override
    public void onErrorWriteFile(MIURAError error) {
        // The writer is closed and cleared here, so fail finds no writer to close again.
        fileWriter.close();
        fileWriter = null;
        fail(error);
    }

    private void sendCommand(BasePacket command) {
        // Commands go out only over a connected link. Otherwise error 1007 is reported straight to
        // the listener on the calling thread and nothing is sent.
        if (bluetoothHandler != null && bluetoothHandler.isMuiraDeviceConnected()) {
            bluetoothHandler.sendCommand(command.toBytes());
        } else {
            MIURAError error = new MIURAError();
            error.setErrorCode(1007);
            error.setErrorMessage("Bluetooth connection lost. Please try again.");
            listener.onError(error);
        }
    }

    private void queueFileNames() {
        // Order matters: files are read from the front, and readBuffers ends up holding their
        // contents in this same order.
        fileNames.add("suggested-iksn.txt");
        fileNames.add("prod-sign.crt");
        fileNames.add("terminal.crt");
        fileNames.add("temp-keyload.crt");
    }
}
