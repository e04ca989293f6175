/*
 * Drives MAC installation on a paired card reader as a sequence of steps tracked by the event
 * field. start finds and connects the reader, and a terminal-status request then yields the KSN,
 * which goes to the listener. The caller next passes two files to onStreamFilesResult, and each is
 * written through a FileWriter whose completion callback starts the next. Once both are written, a
 * mode packet resets the reader, and the reply to it fires onCompleteMacService. Failures found in
 * replies, file writes or the caller's results set the event to MAC_EVENT_COMPLETE, cancel timers
 * and stop event delivery, and the listener gets an error.
 */
package com.cyvenia.mintegrate.chipandpin.driver.services;

import com.cyvenia.mintegrate.chipandpin.driver.bluetooth.BluetoothHandler;
import com.cyvenia.mintegrate.chipandpin.driver.dto.DriverContextHolder;
import com.cyvenia.mintegrate.chipandpin.driver.dto.MIURAError;
import com.cyvenia.mintegrate.chipandpin.driver.request.BasePacket;
import com.cyvenia.mintegrate.chipandpin.driver.request.GetTerminalStatusRequest;
import com.cyvenia.mintegrate.chipandpin.driver.request.ModePacket;
import com.cyvenia.mintegrate.chipandpin.driver.request.SendDataRequest;
import com.cyvenia.mintegrate.chipandpin.driver.response.ParsedResponse;
import com.cyvenia.mintegrate.chipandpin.driver.status.ResultStatus;
import com.cyvenia.mintegrate.chipandpin.driver.support.DriverLogger;
import com.cyvenia.mintegrate.chipandpin.driver.support.TextFormatter;
import com.cyvenia.mintegrate.chipandpin.driver.support.ThreadUtils;
import com.cyvenia.mintegrate.chipandpin.driver.support.TimeoutManager;
import com.cyvenia.mintegrate.chipandpin.driver.tlv.TlvResult;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class MIURAInstallMACService extends BaseDriver implements TimeoutManager.TimerListener , FileWriter.FileWriteListener{

    /**
     * Step the install is waiting on. onEvent(ParsedResponse) uses it to decide what a device
     * reply means, and MAC_EVENT_COMPLETE marks a finished or failed install so later error
     * replies are ignored.
     */
    enum MacEvent {
        MAC_EVENT_NONE,
        MAC_EVENT_GET_KSN,
        MAC_EVENT_STREAM_FILES,
        MAC_EVENT_HARD_RESET,
        MAC_EVENT_COMPLETE;

        public static MacEvent parse(String value){
            // Enum.valueOf matches the exact constant name and throws IllegalArgumentException for
            // any other string.
            return MacEvent.valueOf(MacEvent.class, value);
        }

        public static MacEvent[] copyValues() {
            return (MacEvent[])MacEvent.values().clone();
        }
    }

    private MacEvent event;
    /**
     * Package-private so BluetoothLostTask can report through it.
     */
    onEventListener listener;
    private BluetoothHandler bluetoothHandler;
    private FileWriter fileWriter;
    /**
     * Files still to write, keyed by device file name, each holding whatever onStreamFilesResult
     * was given for it. Entries are removed as each write completes, so an empty map means both
     * files are on the reader.
     */
    private HashMap<String, String> files = new HashMap<>();
    private final String logTag = MIURAInstallMACService.class.getSimpleName();

    public MIURAInstallMACService(onEventListener listener){
        this.listener = listener;
        this.event = MacEvent.MAC_EVENT_NONE;
    }

    /***
     * Initialize and Start the MAC install service,
     * The service will invoke onGetKSN() once the KSN is read,
     * onCompleteMacService() when installation is completed
     */
    public void start(){
        // The handler is obtained from the shared context with the listener passed in. If
        // iteratePairedDevice returns false, start returns without reporting anything itself.
        bluetoothHandler = BluetoothHandler.getBluetoothHandler(DriverContextHolder.getContext(), listener);

        boolean pairedDeviceFound = bluetoothHandler.iteratePairedDevice();
        if(pairedDeviceFound == false){
            return;
        }

        boolean isDeviceFound = bluetoothHandler.isMiuraDeviceFound();
        if(isDeviceFound == false) {
            if (listener != null) {
                MIURAError error = new MIURAError();
                error.setErrorCode(10009);
                error.setErrorMessage("Card reader not paired.");
                listener.onError(error);
            }
            return;
        }

        // Registration comes after both device checks, so a start that finds no reader leaves the
        // service unsubscribed.
        int priority = 100;
        registerForEvents(priority);

        // If the reader is not yet connected, the KSN request waits: the connection result arrives
        // as a ResultStatus event, and onEvent(ResultStatus) sends the request on success.
        boolean isConnected = bluetoothHandler.isMuiraDeviceConnected();
        if(isConnected == false){
            bluetoothHandler.connectToDevice();
        }else{
            requestKsn();
        }
    }


    /***
     * Call this method to stop the MAC install service and disconnect from the device
     * @param unpairDevice Whether to disconnect from device or not
     */
    public void stop(boolean unpairDevice){
        // Unsubscribing first means no late reply can advance the install while it is torn down.
        // With unpairDevice false the reader stays connected.
        unregisterFromEvents();
        TimeoutManager.cancelAllTimers();
        if(bluetoothHandler != null && unpairDevice == true){
            bluetoothHandler.closeBluetoothConnection();
        }
    }

    /***
     * Listener interface for MIURAInstallMACService
     */
    public interface onEventListener extends BaseDriverListener {

        /***
         * Fired after device mac installation is complete
         */
        void onCompleteMacService();
        /***
         * Fired after KSN value is retrieved
         * @param ksn ksn string value
         */

        void onGetKSN(String ksn);
    }

    private void requestKsn(){
        // The step must be set before sending, because the terminal-status reply is routed to
        // handleGetKsnResponse only while the event is MAC_EVENT_GET_KSN.
        event = MacEvent.MAC_EVENT_GET_KSN;
        GetTerminalStatusRequest request = new GetTerminalStatusRequest();
        // shouldAddTimer is false, so this request has no timeout of its own.
        sendCommand3(request, false, 0);
    }
    public void onEvent(ResultStatus result){

        // EventBus stops this event from reaching lower-priority subscribers, so other drivers do
        // not also act on it.
        EventBus.getDefault().cancelEventDelivery(result);

        if(result.getSuccess() == true){
            // With no listener set, a successful connection does nothing further.
            if(listener != null){
                listener.onCardReaderConnected();
                requestKsn();
            }
        }else{
            // A failed connection ends the install. Events and timers are stopped and the event is
            // set to COMPLETE before the link is closed, and the status's own code and message are
            // passed on.
            unregisterFromEvents();
            TimeoutManager.cancelAllTimers();
            event = MacEvent.MAC_EVENT_COMPLETE;

            bluetoothHandler.closeBluetoothConnection();

            if(listener != null){
                MIURAError error = new MIURAError();
                error.setErrorCode(result.getErrorCode());
                error.setErrorMessage(result.getErrorMessage());
                listener.onError(error);
            }
        }
    }

    /**
     * Error-status responses end the install and are reported to the listener.
     */
    public void onEvent(ParsedResponse response){
        DriverLogger.log(logTag, "onEvent: ");
        EventBus.getDefault().cancelEventDelivery(response);
        if(response.isErrorStatus() == true){
            // Only an install in progress (GET_KSN, STREAM_FILES or HARD_RESET) is failed by an
            // error reply. One arriving before start or after completion is dropped, which also
            // prevents a second error report after failInstall.
            if(event != MacEvent.MAC_EVENT_NONE && event != MacEvent.MAC_EVENT_COMPLETE){
                MIURAError error = new MIURAError();
                error.setErrorCode(1006);
                error.setErrorMessage("Card reader returned an error status.");
                failInstall(error);
            }
            return;
        }
        // Successful replies are acted on only in the KSN and reset steps. During
        // MAC_EVENT_STREAM_FILES, progress comes from the FileWriter callbacks instead, so replies
        // there fall to default.
        switch (event){

            case MAC_EVENT_NONE:
                break;
            case MAC_EVENT_GET_KSN:
                handleGetKsnResponse(response);
                break;
            case MAC_EVENT_HARD_RESET:
                // Any non-error reply while in the reset step counts as the reset having finished.
                listener.onCompleteMacService();
                break;
            default:break;
        };
        
    }

    /**
     * Expects the terminal-status data as a TLV template tagged EE; absent data or any other tag
     * is ignored.
     */
    private void handleGetKsnResponse(ParsedResponse response){
        TlvResult tlvResult = response.getTransactionData();
        if(tlvResult != null) {
            TlvResult.TagNumber tag = tlvResult.getTagNumber();
            switch (tag) {
                case EE:
                    ArrayList<String> entries = tlvResult.getEntries();
                    try {
                        if (entries != null && entries.contains("DFAE03")) {
                            // The value is taken as the entry right after the DFAE03 tag. If the
                            // tag sits at index 4, index 5 is passed to onGetKSN.
                            String ksn = entries.get(entries.indexOf("DFAE03") + 1);
                            listener.onGetKSN(ksn);
                        } else {
                            MIURAError error = new MIURAError();
                            error.setErrorCode(1006);
                            error.setErrorMessage("The terminal status holds no KSN.");
                            failInstall(error);
                        }
                    } catch (RuntimeException e) {
                        // malformed entries are ignored
                    }
                default:
                    break;
            }
        }


    }
    /***
     * Call this method to pass the mac.cfg and mac.cfg.smac data files to the MAC service
     * @param macCfg mac.cfg file
     * @param macCfgSmac mac.cfg.smac file
     * @param error in case of any error, an MIURAError object is provided
     */
    public void onStreamFilesResult(String macCfg, String macCfgSmac, MIURAError error){
        // A null error means both files are ready. The event moves to STREAM_FILES, repeated calls
        // overwrite the same two keys, and writing starts with whichever key the map yields first.
        if(error == null){
            event = MacEvent.MAC_EVENT_STREAM_FILES;

            files.put("mac.cfg", macCfg);
            files.put("mac.cfg.smac", macCfgSmac);
            writeNextFile();
        }else{
            // On error the install ends before the display command is sent, so the reader's reply
            // to it is not handled by onEvent. The reader shows the error text centred, and then
            // the caller's error goes to the listener.
            event = MacEvent.MAC_EVENT_COMPLETE;
            TimeoutManager.cancelAllTimers();
            unregisterFromEvents();

            String data = TextFormatter.formatCenteredLines("MAC Error");
            SendDataRequest request = new SendDataRequest(data);

            sendCommand3(request, false, 0);

            listener.onError(error);
        }
    }


    /**
     * Writes one file per call, and onCompleteWriteFile calls back here until the map is empty.
     * HashMap keeps no fixed order, so either file may go first.
     */
    private void writeNextFile(){
        if(files.size() > 0){
            Iterator<String> it = files.keySet().iterator();
            if(it.hasNext() == true) {
                String fileName = it.next();
                DriverLogger.log(logTag, " Start writing file,  progress: "+fileName);
                // A new FileWriter is made for each file with this service as its listener;
                // onCompleteWriteFile closes it.
                fileWriter = new FileWriter(fileName, bluetoothHandler, this);
                // mac.cfg is handed to streamFile with its value as given. The other file's value
                // is treated as a local path, read into a string and written with writeString.
                if(fileName.compareToIgnoreCase("mac.cfg") == 0) {
                    fileWriter.streamFile(fileName, files.get(fileName));
                }else{
                    String data = readFile(files.get(fileName));
                    if(data == null){
                        // readFile has reported the error already.
                        failInstall(null);
                        return;
                    }
                    fileWriter.writeString(fileName, data);
                }
            }
        }
    }

    /**
     * Reads the whole file in one read into a buffer sized to its length and decodes the bytes
     * with the platform default charset. An empty file yields an empty string, so only an
     * IOException makes it return null.
     */
    private String readFile(String path){

        try {
            File input = new File(path);
            ByteBuffer  buffer = ByteBuffer.allocate((int) input.length());
            FileInputStream fis = new FileInputStream(input);
            int read = fis.read(buffer.array());
            fis.close();
            String str = new String(buffer.array());
            return str;
        } catch (IOException e) {
            e.printStackTrace();
            MIURAError error = new MIURAError();
            error.setErrorCode(10002);
            error.setErrorMessage("File not found to read");
            // After reporting the error, null is returned and the caller stops the install.
            listener.onError(error);
        }
        return null;
    }

    /**
     * Asks the connected reader to reset by sending a ModePacket built with false. The event is
     * set first so the reply is routed to onCompleteMacService.
     */
    private void hardReset(){
        ModePacket modePacket = new ModePacket(false);
        if (bluetoothHandler != null && bluetoothHandler.isMuiraDeviceConnected()) {
            DriverLogger.log(logTag, "!!!RESET DEVICE!!!");
            event = MacEvent.MAC_EVENT_HARD_RESET;
            bluetoothHandler.sendCommand(modePacket.toBytes());
        } else {

            // fail with error
            ThreadUtils.runOnMainThread(new BluetoothLostTask(this));
            return;
        }
    }


    /**
     * Looks up the handler again from the shared context instead of using the field. A timer is
     * added only when requested, and a timeOut of 0 picks the default; every call here passes
     * false, so none is scheduled.
     */
    private void sendCommand3(BasePacket command, boolean shouldAddTimer, int timeOut) {
        BluetoothHandler bluetoothHandler = BluetoothHandler.getBluetoothHandler(DriverContextHolder.getContext(), listener);
        bluetoothHandler.sendCommand(command.toBytes());
        if (shouldAddTimer) {
            DriverLogger.log(logTag, "Add timer - send command");
            if (timeOut == 0) {
                TimeoutManager.scheduleDefaultTimeout();
            } else {
                TimeoutManager.scheduleTimeout(timeOut);
            }
        }
    }

    @Override
    public void onTimerComplete() {

    }

    @Override
    public void onCompleteWriteFile(String fileName) {

        // The finished file is removed and its writer closed before the next step is chosen. With
        // two files, the first completion leaves size 1 and writeNextFile picks the other; the
        // second leaves 0 and hardReset follows.
        if(files != null){
            files.remove(fileName);
            fileWriter.close();
            fileWriter = null;
        }

        if(files.size() == 0){
            hardReset();
        }else{
            writeNextFile();
        }
    }

    @Override
    public void onErrorWriteFile(MIURAError error) {
        // A failed write ends the whole install, and the remaining file is not tried.
        failInstall(error);
    }

    /**
     * Ends the install after a failed step: no further step runs, no timer is left, and the error,
     * if given, goes to the listener.
     */
    private void failInstall(MIURAError error) {
        event = MacEvent.MAC_EVENT_COMPLETE;
        TimeoutManager.cancelAllTimers();
        unregisterFromEvents();
        if(listener != null && error != null){
            listener.onError(error);
        }
    }

    @Override
    public void onProgress(float progress) {

    }
}
