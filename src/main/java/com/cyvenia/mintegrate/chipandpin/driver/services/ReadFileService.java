/*
 * Reads a named file from the connected device in 128-byte chunks over Bluetooth and returns its
 * contents as hex text through a ReadFileListener. start registers for responses and sends a
 * select-file packet; onEvent then drives a small state machine, moving from select to read on a
 * reply tagged 6F and sending read-record requests at an advancing offset until a chunk shorter
 * than 128 bytes arrives. The state field is static, so every instance shares it, and two reads
 * running on separate instances would overwrite each other's state. A lost connection, a bad
 * packet or a failed read is reported through onErrorReadFile.
 */
package com.cyvenia.mintegrate.chipandpin.driver.services;

import com.cyvenia.mintegrate.chipandpin.driver.bluetooth.BluetoothHandler;
import com.cyvenia.mintegrate.chipandpin.driver.dto.MIURAError;
import com.cyvenia.mintegrate.chipandpin.driver.request.BasePacket;
import com.cyvenia.mintegrate.chipandpin.driver.request.CancelRequest;
import com.cyvenia.mintegrate.chipandpin.driver.request.ReadRecordPacket;
import com.cyvenia.mintegrate.chipandpin.driver.request.SelectFilePacket;
import com.cyvenia.mintegrate.chipandpin.driver.response.ParsedResponse;
import com.cyvenia.mintegrate.chipandpin.driver.support.DriverLogger;
import com.cyvenia.mintegrate.chipandpin.driver.tlv.TlvResult;

import de.greenrobot.event.EventBus;

public class ReadFileService extends BaseDriver {
    private final int packetSize = 128;
    private final String tag = ReadFileService.class.getSimpleName();
    private ReadFileListener callback;
    private StringBuffer data;
    private String fileName;
    private BluetoothHandler bluetooth;
    private static ReadFileState state;

    public interface ReadFileListener {
        void onCompleteReadFile(StringBuffer stringBuffer);

        void onErrorReadFile(MIURAError mIURAError);
    }

    enum ReadFileState {
        MIURAReadFileServiceStateInitial,
        MIURAReadFileServiceStateSelectFile,
        MIURAReadFileServiceStateReadFile
    }

    /**
     * Byte offset of the next read; it is reset to 0 when the select reply arrives and advanced by
     * the byte count of each chunk.
     */
    private int offset;

    public ReadFileService() {
    }

    /**
     * Resets the buffer and state, registers with the base class using 101, and selects the file;
     * the reply arrives later through onEvent, so the listener passed here must not be null.
     */
    public void start(String str, BluetoothHandler bluetoothHandler, ReadFileListener readFileListener) {
        this.bluetooth = bluetoothHandler;
        this.data = new StringBuffer();
        this.fileName = str;
        this.callback = readFileListener;
        state = ReadFileState.MIURAReadFileServiceStateInitial;
        // Registering before the select is sent ensures the reply reaches onEvent.
        super.register(101);
        selectFile(this.fileName);
    }

    public void onEvent(ParsedResponse parsedResponse) {
        DriverLogger.log(this.tag, "onEvent: ");
        // EventBus stops delivering this response to any lower-priority subscriber, so this
        // service consumes it.
        EventBus.getDefault().cancelEventDelivery(parsedResponse);
        DriverLogger.log(this.tag, "state: " + state);
        // Chained or unsolicited responses are only logged; the state machine advances only on a
        // not-chained reply.
        if (parsedResponse.isNotChained()) {
            switch (state) {
                // In the initial state any reply simply triggers a fresh select.
                case MIURAReadFileServiceStateInitial:
                    selectFile(this.fileName);
                    return;
                case MIURAReadFileServiceStateSelectFile:
                    TlvResult transactionData = parsedResponse.getTransactionData();
                    // A reply with no transaction data, or with a tag other than 6F, leaves the
                    // state at SelectFile and sends nothing, so the next step waits for another
                    // response.
                    if (transactionData != null && transactionData.getTagNumber() == TlvResult.TagNumber.SIX_F) {
                        this.offset = 0;
                        state = ReadFileState.MIURAReadFileServiceStateReadFile;
                        sendReadPacket();
                    }
                    return;
                case MIURAReadFileServiceStateReadFile:
                    // An error status ends the read only before any data has been collected; once
                    // data exists, the raw data of an error reply is appended like a normal chunk.
                    if (parsedResponse.isErrorStatus() && this.data.length() == 0) {
                        DriverLogger.log(this.tag, "Invalid data returned!!");
                        MIURAError mIURAError = new MIURAError();
                        mIURAError.setErrorCode(1006);
                        mIURAError.setErrorMessage("Invalid response packet.");
                        this.callback.onErrorReadFile(mIURAError);
                        return;
                    }
                    this.data.append(parsedResponse.getRawData());
                    // raw data is hex text, two characters per byte
                    this.offset += parsedResponse.getRawData().length() / 2;
                    // a short chunk marks the end of the file
                    if (parsedResponse.getRawData().length() / 2 < 128) {
                        // Example: a 200-byte file gives a 128-byte chunk (offset 128, another
                        // read), then a 72-byte chunk that ends the read; a file whose size is a
                        // multiple of 128 ends only when a later read returns fewer bytes.
                        state = ReadFileState.MIURAReadFileServiceStateInitial;
                        // Unregistering before the callback stops further responses from reaching
                        // this instance.
                        unregister();
                        this.callback.onCompleteReadFile(this.data);
                        return;
                    }
                    sendReadPacket();
                    return;
                default:
                    return;
            }
        } else {
            DriverLogger.log(this.tag, "Unsolicited.. Returning");
        }
    }

    private void sendReadPacket() {
        ReadRecordPacket readRecordPacket = new ReadRecordPacket();
        // If readRecord returns false, no packet could be built for this offset and length, and
        // the failure is reported as error 1006 instead of sending.
        if (readRecordPacket.readRecord(this.offset, 128)) {
            sendRequest(readRecordPacket);
            return;
        }
        DriverLogger.log(this.tag, "--->> Read file . Read packet failed<<-----");
        DriverLogger.log(this.tag, "--->> offset: <<-----: " + this.offset);
        MIURAError mIURAError = new MIURAError();
        mIURAError.setErrorCode(1006);
        mIURAError.setErrorMessage("Invalid response packet.");
        this.callback.onErrorReadFile(mIURAError);
    }

    private void selectFile(String str) {
        // The state is set before sending so that the reply is handled as a select response.
        state = ReadFileState.MIURAReadFileServiceStateSelectFile;
        sendRequest(new SelectFilePacket(SelectFilePacket.SelectFileMode.MIURASelectFilePacketModeAppend, str));
    }

    private void sendStatusRequest() {
        sendRequest(new CancelRequest());
    }

    private void sendRequest(BasePacket basePacket) {
        // Every send first checks the link; with no handler or no connection, the listener gets
        // error 1007, nothing is sent and the state is left as it was.
        if (this.bluetooth == null || !this.bluetooth.isMuiraDeviceConnected()) {
            MIURAError mIURAError = new MIURAError();
            mIURAError.setErrorCode(1007);
            mIURAError.setErrorMessage("Bluetooth connection lost. Please try again.");
            this.callback.onErrorReadFile(mIURAError);
            return;
        }
        this.bluetooth.sendCommand(basePacket.toBytes());
    }

    /**
     * Only stops event delivery; the state, buffer and offset are kept and no packet is sent to
     * the device.
     */
    public void cancel() {
        unregister();
    }
}
