package com.cyvenia.mintegrate.chipandpin.driver.services;

import com.cyvenia.mintegrate.chipandpin.driver.bluetooth.BluetoothHandler;
import com.cyvenia.mintegrate.chipandpin.driver.dto.DriverContextHolder;
import com.cyvenia.mintegrate.chipandpin.driver.dto.MIURAError;
import com.cyvenia.mintegrate.chipandpin.driver.request.ModePacket;
import com.cyvenia.mintegrate.chipandpin.driver.request.SendDataRequest;
import com.cyvenia.mintegrate.chipandpin.driver.response.ParsedResponse;
import com.cyvenia.mintegrate.chipandpin.driver.status.ResultStatus;
import com.cyvenia.mintegrate.chipandpin.driver.support.DriverLogger;
import com.cyvenia.mintegrate.chipandpin.driver.support.TextFormatter;
import com.cyvenia.mintegrate.chipandpin.driver.support.ThreadUtils;
import com.cyvenia.mintegrate.chipandpin.driver.support.TimeoutManager;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;

/**
 * MIURAInstallConfigureFilesService
 * This class installs configuration files on the card reader.
 */
public class MIURAInstallConfigureFilesService extends BaseDriver implements
		TimeoutManager.TimerListener, FileWriter.WriteFileListener {

	private final String logTag = MIURAInstallConfigureFilesService.class
			.getSimpleName();

	MIURAInstallConfigureFilesListener listener;

	private enum InstallState {

		/*
		 * Processing configuration files
		 */
		MIURAInstallConfigFileServiceStateInitial,

		/*
		 * Waiting for the card reader to reset
		 */
		MIURAInstallConfigFilesServiceStateHardReset
	};

	private BluetoothHandler bluetoothHandler;
	/**
	 * Static, so it is shared by every instance. The only packet it reacts to is the one that
	 * arrives after the reset command.
	 */
	private static InstallState state;
	/**
	 * Keys are the file names on the device and values are local paths. An entry is removed once
	 * its file is written, so the map holds only the work still left.
	 */
	private HashMap<String, String> pendingFiles;
	float progress;
	int totalBytes;
	private FileWriter fileWriter;

	/**
	 * Create a new instance of MIURAInstallConfigureFilesService allows to
	 * install configuration files on Device
	 *
	 * @param listener
	 */
	public MIURAInstallConfigureFilesService(final MIURAInstallConfigureFilesListener listener) {
		super();

		this.listener = listener;
	}

	@Override
	public void onCompleteWriteFile(String fileName) {
		DriverLogger.log(logTag, "Finished writing: " + fileName);

		// Null after a failed connection, so a late write callback is ignored.
		if (pendingFiles != null) {
			pendingFiles.remove(fileName);
			fileWriter.reset();

			fileWriter = null;

			if (pendingFiles.size() == 0) {
				// The last file is done, so the reader is reset only after every write has
				// finished.
				resetDevice();
			} else {
				writeNextFile();
			}
		}
	}

	@Override
	public void onProgress(float ratioComplete) {
        Iterator iterator = pendingFiles.keySet().iterator();
        String key = "";
        int currentFileSize = 0;
        if (iterator.hasNext()) {
            key = (String)iterator.next();
            String fileName = (String)pendingFiles.get(key);
            File file = new File(fileName);
            if (file.exists()) {
                currentFileSize = (int) file.length();
            }
        }

		ThreadUtils.runInBackground(new ProgressUpdateTask(
				this, currentFileSize, ratioComplete));

		// The running fraction is raised only when a file finishes. For example, a 300-byte file
		// of 1000 in total adds 0.3. Files that do not exist are counted as 0 bytes.
		if (ratioComplete == 1.0) {
			progress += (currentFileSize * ratioComplete) / totalBytes;
		}
	}

	@Override
	public void onErrorWriteFile(MIURAError error) {
		if (listener != null) {
			ThreadUtils.runInBackground(new ErrorNotificationTask(
					this, error));
		}
		abort(false);

	}

	/**
	 * Abort the current configure files transaction.
	 */
	public void abort(boolean disconnect) {

		if(disconnect && bluetoothHandler!=null) {
			bluetoothHandler.closeBluetoothConnection();
		}

		/*
		 * If we are currently writing a file then reset the fileWriter
		 */
		if (fileWriter != null) {
			fileWriter.reset();
		}

		/*
		 * Clear the pending files
		 */
		if (pendingFiles != null && pendingFiles.size() > 0) {
			pendingFiles.clear();
		}
		/*
		 * stop listening for events
		 */
		stopListening();
	}

	/**
	 * Start installing the configuration files onto the Device
	 *
	 * @param downloadInfo
	 *            map of file names to the local paths of the files to install
	 */
	public void startInstall(HashMap<String, String> downloadInfo) {
		// A null map does nothing and sends no callback.
		if (downloadInfo == null) {
			return;
		}

		bluetoothHandler = BluetoothHandler.getBluetoothHandler(DriverContextHolder.getContext(), listener);

		if(!bluetoothHandler.isMiuraDeviceFound()){
			// With no paired reader, the completion task runs in place of an error.
			ThreadUtils.runInBackground(new ConfigureFileCompletionTask(this));
			return;
		}
		startListening(100);

		// A copy is taken so entries can be removed without touching the caller's map.
		pendingFiles = new HashMap<String, String>(downloadInfo);

        Iterator iterator = pendingFiles.keySet().iterator();

        String key = "";
        String fileName = "";
        DriverLogger.log(logTag, "Initiate Streaming:");
        while(iterator.hasNext()) {
            key = (String) iterator.next();
            fileName   = (String) pendingFiles.get(key);
            File file = new File(fileName);

		    // total size of all files, used for the progress
            if (file.exists()) {
                // Files missing at start add nothing to the total, so progress for them stays at
                // zero.
                totalBytes += (int) file.length();
                DriverLogger.log(logTag, "Files: " + key);
            }
		}
		if(!bluetoothHandler.isMuiraDeviceConnected()){
			bluetoothHandler.connectToDevice();
		}else {
			beginInstall();
		}
	}

	/**
	 * The connection result is consumed here. On success install begins; on failure the link is
	 * closed and the error is passed on.
	 */
	public void onEvent(ResultStatus response){
		// Stop further delivery of this event
		EventBus.getDefault().cancelEventDelivery(response);
		if(response.getSuccess()){
			listener.onCardReaderConnected();
			beginInstall();
		}else{
			stopListening();
			if(fileWriter!=null) {
				fileWriter.reset();
			}

			bluetoothHandler.closeBluetoothConnection();
	  		MIURAError error = new MIURAError();
			error.setErrorCode(response.getErrorCode());
			error.setErrorMessage(response.getErrorMessage());
			listener.onError(error);
		}

	}

	public void onEvent(ParsedResponse packet) {

		DriverLogger.log(logTag, "onEvent");

		/*
		 * Stop further delivery of this event
		 */
		EventBus.getDefault().cancelEventDelivery(packet);


		// Packets seen while writing are ignored. After the reset command, the first packet counts
		// as the reader being back and ends the install.
		if (state == InstallState.MIURAInstallConfigFilesServiceStateHardReset) {
			stopListening();

			ThreadUtils.runInBackground(new HardResetCompletionTask(
					this));
		}
	}

	private void beginInstall() {
		state = InstallState.MIURAInstallConfigFileServiceStateInitial ;
		sendInstallCommand("Installing-Updates");
		writeNextFile();

	}

	private void writeNextFile() {
		if (pendingFiles.size() > 0) {

           Iterator iterator = pendingFiles.keySet().iterator();

            String key = "";

            if(iterator.hasNext()) {
                key = (String) iterator.next();

                // Each file is written on its own new thread, while callbacks from the writer
                // drive the next step.
                ThreadUtils.runInNewThread(new WriteFileTask(this,key));

            }
		} else {
			stopListening();
			DriverLogger.log(logTag, "File writing complete");

			ThreadUtils.runInBackground(new InstallCompleteTask(
					this));
		}
	}

	/**
	 * writeFile write the file through Bluetooth
	 * @param filename
	 */
	void writeFile(String filename){
		fileWriter = new FileWriter(filename, bluetoothHandler, this);
		DriverLogger.log(logTag, "Writing file: " + filename);

        String path = (String)pendingFiles.get(filename);
		fileWriter.writeFile(filename,path);
	}

	private void sendInstallCommand(String cmdStr){
		SendDataRequest request = new SendDataRequest(TextFormatter.formatCenteredLines(cmdStr));
		bluetoothHandler.sendCommand(request.toBytes());
	}

	/**
	 * resetDevice ask Device to reset
	 */
	private void resetDevice() {
		// ModePacket(false) here, unlike ModePacket(true) in the device-info reset, is the command
		// this service uses to make the reader reset after writing.
		ModePacket modePacket = new ModePacket(false);
		if (bluetoothHandler != null && bluetoothHandler.isMuiraDeviceConnected()){
			DriverLogger.log(logTag, "!!!RESET DEVICE!!!");
			state = InstallState.MIURAInstallConfigFilesServiceStateHardReset;
			bluetoothHandler.sendCommand(modePacket.toBytes());
		}else{
			ThreadUtils.runInBackground(new ResetDeviceTask(this));
		}

	}

	@Override
	public void onTimerComplete() {

	}

	/**
	 * MIURAInstallConfigureFilesListener listener allows responding to
	 * install config file events as set by the integrator
	 */

	public interface MIURAInstallConfigureFilesListener extends BaseDriverListener {

		/**
		 * onComplete will be called once the service is completed
		 */
		void onComplete();

		/**
		 * onProgress is regularly called while data is written to the Device
		 * @param progress indicating the completion of the task
		 */
		void onProgress(float progress);
	}
}
