/*
 * Downloads and installs card-reader configuration files listed by a TMS response.
 * requestValidation starts a TmsUpgradeRequest, whose callback either queues the files at once or
 * reports an available update, after which processTmsData queues the stored response. Files
 * download one at a time through AutoUpdateService, which reports back via onResult. After the
 * last download, groups are streamed to the reader one install session each, with a delayed
 * Bluetooth reconnect between groups and after retryable reader errors. The listener, the queues
 * and the streaming flag are shared with the callback classes, and stop clears the listener so
 * later callbacks become no-ops.
 */
package com.cyvenia.mintegrate.sdk.handlers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.cyvenia.mintegrate.chipandpin.driver.bluetooth.BluetoothHandler;
import com.cyvenia.mintegrate.chipandpin.driver.dto.MIURAError;
import com.cyvenia.mintegrate.chipandpin.driver.response.MIURAGetDeviceInfoResponse;
import com.cyvenia.mintegrate.chipandpin.driver.services.MIURAInstallConfigureFilesService;
import com.cyvenia.mintegrate.core.models.SettingValues;
import com.cyvenia.mintegrate.core.responses.TMSResponse;
import com.cyvenia.mintegrate.core.utils.GlobalSettings;
import com.cyvenia.mintegrate.sdk.dto.ErrorHolder;
import com.cyvenia.mintegrate.sdk.utils.AppLog;
import com.cyvenia.mintegrate.sdk.utils.AutoUpdateReceiver;
import com.cyvenia.mintegrate.sdk.utils.AutoUpdateService;
import com.cyvenia.mintegrate.sdk.utils.ErrorFactory;
import com.cyvenia.mintegrate.sdk.utils.PathUtils;
import com.cyvenia.mintegrate.sdk.utils.ValidationUtils;
import com.cyvenia.mintegrate.sdk.validations.TmsUpgradeRequest;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class AutoUpdateInstaller implements MIURAInstallConfigureFilesService.MIURAInstallConfigureFilesListener, AutoUpdateReceiver.UpdateListener {

	private static final String NOT_REGISTERED_MESSAGE = "AutoUpdate service is not registered in AndroidManifest file";
	private final String tag = AutoUpdateInstaller.class.getSimpleName();
	private Context context;
	/**
	 * Flat download queue covering every group; startDownload consumes it from the front.
	 */
	private LinkedList<SettingValues> pendingFiles = new LinkedList<>();
	/**
	 * Install queue; the head group is the one being streamed, and onComplete removes it.
	 */
	private LinkedList<FileGroup> fileGroups = new LinkedList<>();
	MIURAInstallConfigureFilesService installService;
	/**
	 * Host callbacks; install progress reaches showProgress as a percentage from 0 to 100.
	 */
	public interface InstallListener{
		 void showProgress(int progress, String message);
		 void onFinished(boolean install, boolean emptyResponseCode);
		 void onFailure(ErrorHolder errorHolder);
		 void onValidationStarted();
		 void onNewUpdateAvailable();
	}
	InstallListener listener;
	/**
	 * Set from the end of downloading until the last group finishes or stop runs; reconnectDevice
	 * and onError resume streaming only while it is true.
	 */
	public boolean streaming = false;

	private SettingValues currentFile;
	private AutoUpdateReceiver receiver;
	private String currentGroupName = "";
	private MIURAGetDeviceInfoResponse deviceInfo;
	TmsUpgradeRequest validationRequest;
	/**
	 * Set by TmsValidationCallback after a 200 response with files; a later validation with files
	 * then fails instead of queueing again, and the prompt is skipped.
	 */
	boolean validated = false;
	boolean emptyResponse = false;
	/**
	 * Kept from the last successful validation so that processTmsData can queue its files after
	 * onNewUpdateAvailable.
	 */
	TMSResponse tmsResponse;

	/*
	 * Reconnect handling
	 */
	private final int RECONNECT_WHAT = 1;
	private BluetoothHandler bluetoothHandler;
	/**
	 * Delivers the delayed reconnect message on the main looper; the installer may be built on the
	 * worker thread that reports the device info.
	 */
	private Handler handler = new ReconnectHandler(this);

	/**
	 * Throws IllegalStateException when AutoUpdateService is not declared in the manifest. The
	 * receiver is created first; it posts to the main thread too.
	 */
	public AutoUpdateInstaller(InstallListener listener, Context context, MIURAGetDeviceInfoResponse deviceInfo) {
		this.listener = listener;
		this.context = context;
		this.deviceInfo = deviceInfo;

		this.receiver = new AutoUpdateReceiver(new Handler(Looper.getMainLooper()));

		if (!ValidationUtils.isAutoUpdateServiceRegistered(this.context)) {
			throw new IllegalStateException(NOT_REGISTERED_MESSAGE);
		}

		this.installService = new MIURAInstallConfigureFilesService(this);
	}

	/**
	 * Called on the main looper by ReconnectHandler. It resumes the head group only when a paired
	 * reader is found, streaming is still on and groups remain; otherwise nothing happens and no
	 * further retry is scheduled.
	 */
	final void reconnectDevice() {
		AppLog.logDebug(tag, "do device reconnection");
		bluetoothHandler = BluetoothHandler.getBluetoothHandler(context, this);
		if (bluetoothHandler != null && bluetoothHandler.iteratePairedDevice()) {
			AppLog.logDebug(tag, "Card reader is connected");
			AppLog.logDebug(tag, "isStreaming : " + streaming);
			AppLog.logDebug(tag, "the size of queue :" + fileGroups.size());
			if (streaming && !fileGroups.isEmpty()) {
				startStreaming();
				handler.removeMessages(1);
			} 
		}

	}

	/**
	 * Needs a prior successful validation to have stored tmsResponse; with none this throws
	 * NullPointerException.
	 */
	public void processTmsData() {
		queueFiles(tmsResponse.getData());
	}
	
	public void requestValidation(boolean promptIfNew) {
		if (listener != null) listener.onValidationStarted();
		validationRequest = new TmsUpgradeRequest(deviceInfo);
		validationRequest.execute(new TmsValidationCallback(this, promptIfNew));
	}
	
	/**
	 * Each map key becomes one FileGroup mapping file name (primary) to its private path, and
	 * every file also joins the flat download queue. Example: {"A":[f1,f2],"B":[f3]} gives
	 * downloads f1, f2, f3 and groups A with two files and B with one. The map must hold at least
	 * one file, because startDownload removes the queue head and removeFirst throws
	 * NoSuchElementException on an empty list.
	 */
	void queueFiles(Map<String, List<SettingValues>> files) {	
		for (Map.Entry<String, List<SettingValues>> dataItem : files.entrySet()) {
			FileGroup group = new FileGroup();
			group.setName(dataItem.getKey());
			List<SettingValues> fileNames = dataItem.getValue();
			for (SettingValues file : fileNames) {
				pendingFiles.add(file);
				AppLog.logDebug(tag, "filename:" + file.getPrimary());
				group.getFiles().put(file.getPrimary(), PathUtils.getPrivateFilePath(context, file.getPrimary()));
			}
			fileGroups.add(group);
		}
		startDownload();
	}

	private void startDownload() {
		
		if (listener == null) return;
		
		currentFile = pendingFiles.removeFirst();

		receiver.setListener(this);

		Intent intent = new Intent(context, AutoUpdateService.class);
		// The URL is the configured region prefix followed by the file's quaternary value.
		String url = GlobalSettings.getRegion() + currentFile.getQuaternary();
		intent.putExtra("url", url);
		intent.putExtra("fileName", currentFile.getPrimary());
		intent.putExtra("fileType", currentFile.getSecondary());
		intent.putExtra("receiver", receiver);
		context.startService(intent);
	}

	/**
	 * fileGroups must be non-empty, since getFirst throws NoSuchElementException otherwise; the
	 * group stays queued until onComplete removes it.
	 */
	public void startStreaming() {

		FileGroup group = fileGroups.getFirst();
		AppLog.logDebug(tag, "Streaming => " + group.name);
		
		for (String path : group.files.values()) {
			AppLog.logDebug(tag, "Streaming file: => " + path);
		}
		
		currentGroupName = group.name;
		
		installService.startInstall(group.files);
	    if (listener != null) listener.showProgress(0, "Installing " + group.getName());
	}

	
	public boolean isValidated() {
		return validated;
	}
	
	/**
	 * Chains the downloads: each finished file starts the next, and streaming of the first group
	 * begins only after the last one.
	 */
	private void onDownloadFinished() {
		if (listener == null) return;
		if (!pendingFiles.isEmpty()) {
			startDownload();
		} else {
			currentFile = null;
			streaming = true;
			bluetoothHandler = BluetoothHandler.getBluetoothHandler(context, this);
			startStreaming();
		}
	}

	@Override
	public void onCardReaderConnected() {

	}

	@Override
	public void onError(MIURAError e) {
		installService.abort(true);
		// A retry needs streaming to be on and an error code from isRetryableError, and the
		// reconnect fires after 15 seconds. Any other error, or any error during downloading,
		// reaches onFailure wrapped with code 45003.
		if (streaming && isRetryableError(e)) {
			handler.sendEmptyMessageDelayed(RECONNECT_WHAT, 15000);
		} else {
			if (listener != null) {
				ErrorHolder errorHolder = ErrorFactory.createErrorHolder(e.getErrorMessage(),
																		 e.getErrorCode(),
																		 45003);
				listener.onFailure(errorHolder);
			}
		}
	}


	/**
	 * Four reader error codes count as retryable; any other code fails the update.
	 */
	private boolean isRetryableError(MIURAError error) {
		int errorCode = error.getErrorCode();
		switch (errorCode) {
			case 1002:
			case 10009:
			case 1008:
			case 1007:
				return true;
            default:
                return false;
		}
	}

	@Override
	public void onProgress(float progress) {
		if (listener != null) {
			listener.showProgress((int) (progress * 100), "Installing " + currentGroupName );
		}
	}

	@Override
	public void onComplete() {
		AppLog.logDebug(tag, "Streaming finished");
		fileGroups.removeFirst();

		// With a null listener (after stop), the else branch runs even when no groups remain; the
		// scheduled reconnect then finds streaming off and does nothing.
		if (fileGroups.isEmpty() && listener != null) {
			AppLog.logDebug(tag, "streaming all files, call TMSComplete");
			installService.abort(false);
			streaming = false;
			listener.onFinished(true, emptyResponse);
		}  else {
			// more groups to stream: abort the current session and reconnect the reader
			installService.abort(true);
			handler.sendEmptyMessageDelayed(1, 15000);
		}
	}


	/**
	 * Clears the listener, cancels a pending reconnect, aborts the install session and finishes
	 * any validation in flight. Queued files and groups are left as they are.
	 */
	public void stop(boolean closeBluetooth) {
		listener = null;
		streaming = false;
		currentGroupName = "";
		currentFile = null;
		handler.removeMessages(RECONNECT_WHAT);

		if (closeBluetooth && bluetoothHandler != null) {
			bluetoothHandler.closeBluetoothConnection();
		}

		installService.abort(false);
		
		if (validationRequest != null) { validationRequest.finish(); }
	}

	/**
	 * One install batch: a group name and a map from file name to local path, passed whole to
	 * startInstall.
	 */
	class FileGroup {
		private String name = "";
		private HashMap<String, String> files = new HashMap<String, String>();

		public String getName() {
			return name;
		}

		public void setName(String group) {
			name = group;
		}

		public HashMap<String, String> getFiles() {
			return files;
		}
		
	}
	


	@Override
	public void onResult(int resultCode, Bundle resultData) {
		
		if (resultCode == 10001) {
			int progress = resultData.getInt("progress");
			String fileType = resultData.getString("fileType");
			if (listener != null) listener.showProgress(progress, "Downloading " + fileType);
		}
		else if (resultCode == 10002) {
			if (listener != null) {
				String errorMsg = resultData.getString("errorMessage");
				ErrorHolder errorHolder = ErrorFactory.createErrorHolder(errorMsg, resultCode, 45008);
				listener.onFailure(errorHolder);
			}
		} 
		else if (resultCode == 10003) {
			this.onDownloadFinished();
		}
	}
}
