/*
 * Queries a card reader over Bluetooth for its identity, battery level, configuration file list,
 * KSN and key-status entries, and gathers them into one MIURAGetDeviceInfoResponse. getDeviceInfo
 * connects if needed and sends a cancel request; after that, each ParsedResponse from EventBus
 * drives a state machine. The handler for the current state parses the reply, sends the next
 * request through sendCommand2 and moves the state on, while sendCommand2 arms a default timeout
 * that the handler cancels once the expected tag arrives. The steps run as reset, reader info
 * (battery), device id (configuration), terminal status (KSN), key status, then completion on a
 * background thread. Parse, status, connection and timeout failures cancel the run and report a
 * MIURAError to the listener.
 */
package com.cyvenia.mintegrate.chipandpin.driver.services;

import com.cyvenia.mintegrate.chipandpin.driver.bluetooth.BluetoothHandler;
import com.cyvenia.mintegrate.chipandpin.driver.dto.DriverContextHolder;
import com.cyvenia.mintegrate.chipandpin.driver.dto.MIURAError;
import com.cyvenia.mintegrate.chipandpin.driver.parser.DeviceInfoParser;
import com.cyvenia.mintegrate.chipandpin.driver.request.BasePacket;
import com.cyvenia.mintegrate.chipandpin.driver.request.CancelRequest;
import com.cyvenia.mintegrate.chipandpin.driver.request.GetDeviceIdRequest;
import com.cyvenia.mintegrate.chipandpin.driver.request.GetKeyStatusRequest;
import com.cyvenia.mintegrate.chipandpin.driver.request.GetReaderInfoRequest;
import com.cyvenia.mintegrate.chipandpin.driver.request.GetTerminalStatusRequest;
import com.cyvenia.mintegrate.chipandpin.driver.request.ModePacket;
import com.cyvenia.mintegrate.chipandpin.driver.request.SendDataRequest;
import com.cyvenia.mintegrate.chipandpin.driver.response.MIURAGetDeviceInfoResponse;
import com.cyvenia.mintegrate.chipandpin.driver.response.ParsedResponse;
import com.cyvenia.mintegrate.chipandpin.driver.status.ResultStatus;
import com.cyvenia.mintegrate.chipandpin.driver.support.DriverLogger;
import com.cyvenia.mintegrate.chipandpin.driver.support.HexUtils;
import com.cyvenia.mintegrate.chipandpin.driver.support.TextFormatter;
import com.cyvenia.mintegrate.chipandpin.driver.support.ThreadUtils;
import com.cyvenia.mintegrate.chipandpin.driver.support.TimeoutManager;
import com.cyvenia.mintegrate.chipandpin.driver.tlv.TlvResult;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;

public class MIURAGetDeviceInfoService extends BaseDriver implements
		TimeoutManager.TimerListener {

	private final String logTag = MIURAGetDeviceInfoService.class
			.getSimpleName();

	/**
	 * Steps are declared in a different order from the one they run in: Battery is handled before
	 * Configuration, because handleResetResponse requests battery and handleBatteryResponse then
	 * requests configuration.
	 */
	static enum DeviceInfoState {
		// / Idle before any action
		DeviceInfoState_Initial,

		// / State for when waiting for a response to the Reset Packet
		DeviceInfoState_WaitFor_Reset_Packet_Response,

		// / State for when waiting for a response to the Configuration Packet
		DeviceInfoState_WaitFor_Configuration_Packet_Response,

		// / State for when waiting for a response to the Battery Packet
		DeviceInfoState_WaitFor_Battery_Packet_Response,

		// / State for when waiting for a response to the KSN request
		DeviceInfoState_Get_KSN,

		// / State for when waiting for a response to the device info request
		DeviceInfoState_Device_Info,

		// / State for when the transaction is complete and the listener is notified
		DeviceInfoState_Completed
	};

	MIURAGetDeviceInfoResponse deviceInfo;

	private DeviceInfoParser validator;

	/**
	 * The field is static, so every instance shares one state, and constructing a new instance
	 * resets the state of any run already in progress.
	 */
	private static DeviceInfoState state;

	private BluetoothHandler bluetoothHandler;

	MIURADeviceInfoServiceListener listener;

	/**
	 * When true, "Checking-Updates" is shown on the reader once the configuration list has been
	 * parsed, before the KSN request.
	 */
	private boolean checkUpdates;

	public MIURAGetDeviceInfoService(MIURADeviceInfoServiceListener dataService, boolean isCheckupdates){
		super();
		this.listener = dataService;
		state = DeviceInfoState.DeviceInfoState_Initial;
		this.checkUpdates = isCheckupdates;

	}

	/**
	 * Stops events and timers; the link is closed only when asked and a handler exists, which
	 * means getDeviceInfo has already run.
	 */
	public void closeDeviceInfoService(boolean isDisconnect){
		super.stopListening();
		TimeoutManager.cancelAllTimers();
		if(bluetoothHandler!=null && isDisconnect)
			bluetoothHandler.closeBluetoothConnection();
	}

	/**
	 * Receives the result of connectToDevice; on success the run continues exactly as if the
	 * device had already been connected.
	 */
	public void onEvent(ResultStatus response) {
		if (response.getSuccess()) {
			listener.onCardReaderConnected();
			onConnected();
		} else {
			super.stopListening();
			TimeoutManager.cancelAllTimers();
			state = DeviceInfoState.DeviceInfoState_Initial;
			MIURAError error = new MIURAError();
			error.setErrorCode(response.getErrorCode());
			error.setErrorMessage(response.getErrorMessage());
			listener.onError(error);
		}
	}

	/**
	 * Sent without arming a timeout; its reply arrives while the state is still Initial, and that
	 * reply starts the reset step.
	 */
	private void sendStatusRequest(){
		CancelRequest request = new CancelRequest();
		bluetoothHandler.sendCommand(request.toBytes());
	}

	public void onEvent(ParsedResponse packet) {
		DriverLogger.log(logTag, "onEvent: ");
		if (packet instanceof ParsedResponse) {

			// Stops this packet from reaching other EventBus subscribers after this one.
			EventBus.getDefault().cancelEventDelivery(packet);

			if (!packet.isErrorStatus()) {
				switch (state) {
				case DeviceInfoState_Initial:
					requestReset();
					break;

				case DeviceInfoState_WaitFor_Reset_Packet_Response:
					handleResetResponse(packet);
					break;

				case DeviceInfoState_WaitFor_Battery_Packet_Response:
					handleBatteryResponse(packet);
					break;

				case DeviceInfoState_WaitFor_Configuration_Packet_Response:
					handleConfigResponse(packet);
					break;

				case DeviceInfoState_Get_KSN:
					parseKsnResponse(packet);
					break;

				case DeviceInfoState_Device_Info:
					parseDeviceInfo(packet);
					break;

				default:
					break;
				}
			} else {
				// The status bytes are joined as text, so a high part "9F" and a low part "0F"
				// give "9F0F".
				String errorStr = packet.getStatusHigh() + packet.getStatusLow();
				if (state != DeviceInfoState.DeviceInfoState_Initial) {
					// A failed KSN request ends the run as a success, keeping whatever was
					// collected but without a KSN or key-status entries.
					if( state == DeviceInfoState.DeviceInfoState_Get_KSN ){
						notifyCompletion();
					}else if(state == DeviceInfoState.DeviceInfoState_Device_Info){

						// Only this status is accepted from the key-status request; it completes
						// the run with no key entries, and any other status fails it.
						if(errorStr.equalsIgnoreCase("9F0F")){
							notifyCompletion();
						}else{
							failInvalidResponse();
						}
					}else {
						failInvalidResponse();
					}
				} else {
					// An error reply in the Initial state, such as a rejected cancel request,
					// still moves on to the reset.
					requestReset();
				}
			}
		}
	}

	/**
	 * Marks the run finished and hands the collected response to CompletionTask, which runs on a
	 * background thread.
	 */
	private void notifyCompletion(){
		super.stopListening();
		TimeoutManager.cancelAllTimers();

		state = DeviceInfoState.DeviceInfoState_Completed;
		ThreadUtils.runInBackground(new CompletionTask(
				this));
	}

	/**
	 * Reads DF0D name entries, each optionally followed by a DF7F value entry.
	 * @param packet
	 */
	private void parseDeviceInfo(ParsedResponse packet){
		TlvResult packetData = packet.getTransactionData();
		ArrayList<String> dataArray;
		if (packetData != null) {
			switch (packetData.getTagNumber()) {
			case E1:
				// Only an E1 reply cancels the timer; any other tag is ignored, so the armed
				// timeout eventually ends the run with error 1005.
				TimeoutManager.cancelLastTimer();
				super.stopListening();
				dataArray = packetData.getEntries();
				try {
					Iterator<String> iterator = dataArray.iterator();
					// The walk reads entries in order. For example, ["DF0D", k1, "DF7F", v1,
					// "DF0D", k2, "C4"] stores k1 with value v1 and k2 with "true", and the
					// trailing "C4" is skipped.
					String entry = iterator.hasNext() ? iterator.next() : null;
					while(entry != null) {
						if(entry.equalsIgnoreCase("DF0D")) {
							// If DF0D is the last entry, next() throws NoSuchElementException,
							// which the catch below absorbs.
							String key = HexUtils.hexToAscii(iterator.next()).toLowerCase();
							entry = iterator.hasNext() ? iterator.next() : null;
							if(entry != null && entry.equalsIgnoreCase("DF7F")){
								String value = HexUtils.hexToAscii(iterator.next()).toLowerCase();
								deviceInfo.addDeviceInfo(key, value);
								entry = iterator.hasNext() ? iterator.next() : null;
							}else{
								// A name with no DF7F after it is stored as a flag. The following
								// tag is already held in entry, so the next loop pass examines it
								// again.
								deviceInfo.addDeviceInfo(key, "true");
							}
						} else {
							entry = iterator.hasNext() ? iterator.next() : null;
						}
					}
				} catch (final RuntimeException e) {
					e.printStackTrace();
				}
				// Completion runs even if the walk threw, keeping the entries added before the
				// exception.
				notifyCompletion();

				break;
			default:
				break;
			}
		}
	}

	/**
	 * The KSN is the entry right after the DFAE03 tag. If the tag is missing, or nothing follows
	 * it, the run goes on to the key-status step without a KSN.
	 */
	private void parseKsnResponse(ParsedResponse packet) {

		TlvResult packetData = packet.getTransactionData();
		ArrayList<String> dataArray;
		if (packetData != null) {
			switch (packetData.getTagNumber()) {
			case EE:
				TimeoutManager.cancelLastTimer();
				dataArray = packetData.getEntries();
				try {
					if (dataArray != null && dataArray.contains("DFAE03")) {
						// With entries ["DFAE03", "X"], the KSN is "X". If DFAE03 is the last
						// entry, get throws, and the catch still moves on.
						String ksn = dataArray.get(dataArray.indexOf("DFAE03") + 1);
						deviceInfo.setDeviceKSN(ksn);
						requestDeviceInfo();
					} else {
						requestDeviceInfo();
					}
				} catch (final RuntimeException e) {
					requestDeviceInfo();
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * The request sent here is a key-status request; its E1 reply supplies the DF0D/DF7F entries
	 * read by parseDeviceInfo.
	 */
	private void requestDeviceInfo() {
		state = DeviceInfoState.DeviceInfoState_Device_Info;
		sendCommand2(new GetKeyStatusRequest());
	}

	private void requestKsn(){
		state = DeviceInfoState.DeviceInfoState_Get_KSN;
		sendCommand2(new GetTerminalStatusRequest());
	}

	private void handleBatteryResponse(ParsedResponse packet) {

		TlvResult packetData = packet.getTransactionData();
		if (packetData != null) {
			switch (packetData.getTagNumber()) {
				case E1:
					TimeoutManager.cancelLastTimer();
					validator.setSource(packet);
					// A true result from the parser is treated as a parse failure.
					if (validator.parseBatteryLevel(deviceInfo)) {
						failInvalidResponse();
						return;
					}
					requestConfig();
					break;
			}
		}
	}

	private void handleResetResponse(ParsedResponse packet){
		validator.setSource(packet);
		TlvResult packetData = packet.getTransactionData();

		if (packetData != null) {
			switch (packetData.getTagNumber()) {
				case E1:
					TimeoutManager.cancelLastTimer();
					if (validator.parseDeviceInfo(deviceInfo)) {
						failInvalidResponse();
						return;
					}
					// requestBattery sets this same state again, so the assignment here has no
					// further effect.
					state = DeviceInfoState.DeviceInfoState_WaitFor_Battery_Packet_Response;
					requestBattery();
					break;
			}
		}
	}

	private void handleConfigResponse(ParsedResponse packet) {
		validator.setSource(packet);
		TlvResult packetData = packet.getTransactionData();

		if (packetData != null) {
			switch (packetData.getTagNumber()) {
				case E1:
					TimeoutManager.cancelLastTimer();
					if(validator.parseConfigFileList(deviceInfo)){
						failInvalidResponse();
						return;
					}
					// A reader that reports no configuration files fails the run, even when the
					// list parsed without error.
					if(deviceInfo.getConfigFileArray()==null || (deviceInfo.getConfigFileArray()!=null && deviceInfo.getConfigFileArray().size()==0)) {
						failInvalidResponse();
						return;
					}
					if(checkUpdates)sendStatusMessage("Checking-Updates");
					requestKsn();

					break;
			}
		}
	}

	/**
	 * Resets the state to Initial so a later getDeviceInfo starts from the beginning, then reports
	 * code 1006.
	 */
	private void failInvalidResponse() {
		state = DeviceInfoState.DeviceInfoState_Initial;

		super.stopListening();
		TimeoutManager.cancelAllTimers();

		MIURAError error = new MIURAError();
		error.setErrorCode(1006);
		error.setErrorMessage("Invalid response packet.");
		listener.onError(error);
	}

	/**
	 * Run transaction of get the device information
	 */

	public void getDeviceInfo(){
		bluetoothHandler = BluetoothHandler.getBluetoothHandler(DriverContextHolder.getContext(),listener);

		// A reader that is not paired is reported before any listening starts or any timer is
		// armed, so no cleanup is needed here.
		if(!bluetoothHandler.isMiuraDeviceFound()){
			MIURAError error = new MIURAError();
			error.setErrorCode(10009);
			error.setErrorMessage("Card reader not paired.");
			listener.onError(error);
			return;
		}
		state = DeviceInfoState.DeviceInfoState_Initial;
		// A new response object and parser are created for each run, so results never carry over
		// from a previous call.
		deviceInfo = new MIURAGetDeviceInfoResponse();
		validator = new DeviceInfoParser();

		// Registering here is what routes expiry of the timers armed by sendCommand2 to
		// onTimerComplete.
		TimeoutManager.setTimeoutListener(this);
		startListening(100);

		// If the device is not yet connected, the run continues later in onEvent(ResultStatus);
		// otherwise it continues here at once.
		if(!bluetoothHandler.isMuiraDeviceConnected()){
			bluetoothHandler.connectToDevice();
		} else {
			onConnected();
		}
	}

	private void onConnected(){
		// deviceInfo is null until getDeviceInfo has run, so the name is recorded only during an
		// active run.
		if(deviceInfo!=null){
			deviceInfo.setDeviceName(bluetoothHandler.getDeviceName());
		}
		sendStatusRequest();

	}

	private void sendStatusMessage(String statusMessage){
		SendDataRequest request = new SendDataRequest(TextFormatter.formatCenteredLines(statusMessage));
		bluetoothHandler.sendCommand(request.toBytes());
	}

	private void requestConfig(){

		state = DeviceInfoState.DeviceInfoState_WaitFor_Configuration_Packet_Response;
		sendCommand2(new GetDeviceIdRequest());
	}

	private void requestBattery(){

		state = DeviceInfoState.DeviceInfoState_WaitFor_Battery_Packet_Response;
		sendCommand2(new GetReaderInfoRequest());
	}

	private void requestReset(){
		state = DeviceInfoState.DeviceInfoState_WaitFor_Reset_Packet_Response;
		sendCommand2(new ModePacket(true));
	}

	/**
	 * Fetches the handler again on each call instead of using the field, then arms the default
	 * timeout after the bytes are sent, so every step after the cancel request is timed.
	 */
	private void sendCommand2(BasePacket packet){
		BluetoothHandler handler = BluetoothHandler.getBluetoothHandler(DriverContextHolder.getContext(), listener);
		handler.sendCommand(packet.toBytes());
		TimeoutManager.scheduleDefaultTimeout();
	}

	@Override
	public void onTimerComplete() {
		// Timeouts report code 1005 after stopping listening and cancelling all timers.
		DriverLogger.log(logTag, "Timeout occured");
		TimeoutManager.cancelAllTimers();
		super.stopListening();
		MIURAError error = new MIURAError();
		error.setErrorCode(1005);
		error.setErrorMessage("Transaction cancelled due to timeout.");
		listener.onError(error);
	}

	/**
	 * MIURAGetDeviceInfoService listener allows responding to service events as set by the integrator
	 */
	public interface MIURADeviceInfoServiceListener extends BaseDriverListener {

		/**
		 * onDeviceInfoCompletion will be called once the service is completed
		 * @param deviceInfo is a MIURAGetDeviceInfoResponse object with device information
		 */
		void onDeviceInfoCompletion(MIURAGetDeviceInfoResponse deviceInfo);
	}
}
