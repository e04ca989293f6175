/*
 * Finds a paired card reader among the bonded Bluetooth devices, connects to it through
 * ConnectionManager, and confirms that it answers before reporting success. getBluetoothHandler
 * creates the single instance and stores the listener. iteratePairedDevice must find a device
 * before connectToDevice starts the connect thread with it. ConnectionManager posts to the
 * main-looper MessageHandler, which sends a confirmation packet and calls startTimeout, and
 * onEvent turns the E1 reply into MSG_DEVICE_CONFIRMED. device, listener, connectionState,
 * bTService and instance are static and shared with MessageHandler; shutDown clears them so the
 * next getBluetoothHandler call builds a new instance.
 */
package com.cyvenia.mintegrate.chipandpin.driver.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.cyvenia.mintegrate.chipandpin.driver.dto.DriverContextHolder;
import com.cyvenia.mintegrate.chipandpin.driver.dto.MIURAError;
import com.cyvenia.mintegrate.chipandpin.driver.response.ParsedResponse;
import com.cyvenia.mintegrate.chipandpin.driver.services.BaseDriver;
import com.cyvenia.mintegrate.chipandpin.driver.services.BaseDriverListener;
import com.cyvenia.mintegrate.chipandpin.driver.support.DriverLogger;
import com.cyvenia.mintegrate.chipandpin.driver.support.ThreadUtils;
import com.cyvenia.mintegrate.chipandpin.driver.tlv.TlvResult;

import de.greenrobot.event.EventBus;

import java.util.Locale;
import java.util.Set;

public class BluetoothHandler extends BaseDriver {

	/**
	 * These codes go in the what field of messages sent to handler, and MessageHandler switches on
	 * them.
	 */
	public static final int MUIRA_COMMAND_READ = 2;
	
	public static final int MUIRA_COMMAND_SEND = 1;
	
	public static final int MUIRA_DEVICE_CONNECTED = 3;
	
	public static final int MUIRA_DEVICE_CONNECT_UNSUCCESSFULL = 4;
	
	public static final int MUIRA_DEVICE_DISCONNECTED = 5;
	
	
	/**
	 * Static, so while it is non-null connectToDevice returns false without doing anything; only
	 * shutDown sets it back to null.
	 */
	private static ConnectionManager bTService;
	/**
	 * Replaced on every getBluetoothHandler(context, listener) call; iteratePairedDevice and
	 * ConnectionLostCallback report errors to it.
	 */
	static BaseDriverListener listener;
	/**
	 * Written by iteratePairedDevice and handed to ConnectionManager by connectToDevice.
	 */
	static BluetoothDevice device;
	private BluetoothAdapter adapter = null;
	
	/**
	 * MessageHandler matches this value as the literal 6, so the two must change together.
	 */
	private static final int MSG_DEVICE_CONFIRMED = 6;
	
	/**
	 * Lets shutDown call unregisterReceiver only after connectToDevice has registered
	 * disconnectReceiver.
	 */
	private boolean receiverRegistered;
	private static final String TAG = "BluetoothHandler"; 
	
	private BluetoothHandler(Context context) {
		
		// Null on hardware without Bluetooth; the availability checks below all test for this.
		adapter = BluetoothAdapter.getDefaultAdapter();
		DriverContextHolder.setContext(context);
		responseBuffer = new PacketAssembler();
		connectionState = ConnectionState.DEVICE_STATUS_NONE;
		
	}
	
	/*
	 * returns TRUE if setup is fine else false
	 */
	private boolean isAdapterAvailable() {
		
		return (adapter != null);
		
	}
	
	/*
	 * checks if bluetooth is turned on
	 */
	private boolean isBluetoothEnabled() {
		
		if(!isAdapterAvailable())
			return false;
		
		return adapter.isEnabled();
		
	}
	
	private void openBluetoothSettings() {
		
		if(adapter == null) {
			throw new UnsupportedOperationException("This device does not support bluetooth");
		}
		
		if(!isBluetoothEnabled()) {
			
			Intent i = new Intent();
			i.setAction(Settings.ACTION_BLUETOOTH_SETTINGS);
			DriverContextHolder.getContext().startActivity(i);
			
		}
		
	}
	
	private Set<BluetoothDevice> getBondedDevices() {
		
		if(adapter != null) {
		
			return adapter.getBondedDevices();
			
		}
		
		return null;
		
	}
	
	private boolean isMiuraDevice(BluetoothDevice dev) {
		
		// A device matches only if all three tests pass: major class PERIPHERAL, full device class
		// exactly 1304, and a lowercase name containing one of the listed words. For example, a
		// peripheral named "Miura 42" with any other device class is rejected.
		int mclass = dev.getBluetoothClass().getMajorDeviceClass();
		int dclass = dev.getBluetoothClass().getDeviceClass();
		
		// getName() can return null for a bonded device; such a device is treated as not matching.
		String name = dev.getName() == null ? "" : dev.getName().toLowerCase(Locale.getDefault());
		
		return 
				(mclass == BluetoothClass.Device.Major.PERIPHERAL &&
				dclass == 1304 &&
				(name.contains("mint") || name.contains("mintmpos") || name.contains("myob") || 
				name.contains("miura") || name.contains("paydirect")|| name.contains("payclip") || name.contains("mobile pos")));
		
	}
	
	/*
	 * Finds a paired Miura device
	*/
	private BluetoothDevice findMiuraDevice() {
		
		Set<BluetoothDevice> pairedDevices = getBondedDevices();
		BluetoothDevice result = null;
		
		// With no bonded devices this returns null; otherwise the first match in the set's
		// iteration order is returned.
		if(pairedDevices == null || pairedDevices.size() == 0)
			return null;
		
		if (pairedDevices.size() > 0) {
			
			for (BluetoothDevice dev : pairedDevices) {
				
				int mclass = dev.getBluetoothClass().getMajorDeviceClass();
				int dclass = dev.getBluetoothClass().getDeviceClass();
				
				DriverLogger.log(TAG, "-------------------------\n");
				DriverLogger.log(TAG, "Address: " + dev.getAddress());
				DriverLogger.log(TAG, "bt class " + dev.getBluetoothClass().toString());
				DriverLogger.log(TAG, "major device class: " + mclass);
				DriverLogger.log(TAG, "device class: " + dclass);
				DriverLogger.log(TAG, "Name: " + dev.getName());
				
				if(isMiuraDevice(dev)) {
					
					return dev;
					
				}
			
				// The closing separator is logged only for devices that did not match.
				DriverLogger.log(TAG, "-------------------------\n");
				
			}
		}
		
		return result;
		
	}
	
	public boolean isMuiraDeviceConnected() {
		// DEVICE_CONNECTING counts as connected, so this is true from connectToDevice until the
		// attempt fails, the link drops or shutDown runs.
		return (connectionState != null &&
				(connectionState == ConnectionState.DEVICE_CONNECTED || connectionState == ConnectionState.DEVICE_CONNECTING)
				);
	}
	
	/*
	 * iterates over paired devices; the first one for which
	 * isMiuraDevice() returns true is saved in the static
	 * device field. Reports an error to the listener otherwise.
	*/
	public boolean iteratePairedDevice() {
		
		boolean result = false;
		
		// Each failure is reported to listener before returning false: 10009 when there is no
		// adapter, 1002 when Bluetooth is off, and 10009 when no paired device matches.
		if(!isAdapterAvailable()) {
			
			MIURAError error = new MIURAError();
			error.setErrorCode(10009);
			error.setErrorMessage("This device does not support bluetooth");
			listener.onError(error);
			return false;
		}
		
		if(!isBluetoothEnabled()) {
			
			MIURAError error = new MIURAError();
			error.setErrorCode(1002);
			error.setErrorMessage("Please turn on bluetooth.");
			listener.onError(error);
			
			return false;
		}
		
		Set<BluetoothDevice> pairedDevices = adapter.getBondedDevices();
		
		if (pairedDevices != null &&
					pairedDevices.size() !=0) {
						
			// Overwrites the static device, with null when nothing matches.
			device = findMiuraDevice();
						
			if (device != null) {
			
				result = true;
						
			}
		
		} else {
			
			DriverLogger.log(TAG, "No bonded devices - Please pair first.");
			
		}
		
		if(!result) {
			
			MIURAError error = new MIURAError();
			error.setErrorCode(10009);
			error.setErrorMessage("Card reader not paired.");
			listener.onError(error);
			
		}
		
		return result;
		
	}
	
	/*
	 * if a static miura device is found, this
	 * method will return TRUE
	 */
	public boolean isMiuraDeviceFound() {
		
		return (device != null);
		
	}
	
	/*
	 * connect to a paired device, 
	 * Using bluetooth socket service
	 * with SPP connection protocol
	 */
	public boolean connectToDevice() {
		
		if(bTService != null) {
			
			//connection already set up
			return false;
		}
		
		// Set before the thread starts, so MessageHandler treats a disconnect during the attempt
		// as a retryable connection failure.
		connectionState = ConnectionState.DEVICE_CONNECTING;
		
		IntentFilter filter = new IntentFilter();
		filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
		receiverRegistered = true;
		// Registered for ACL_DISCONNECTED broadcasts; shutDown unregisters it.
		DriverContextHolder.getContext().registerReceiver(disconnectReceiver, filter);
		bTService = new ConnectionManager(handler, device);
		bTService.start();
		return true;
		
	}
	
	
	/*
	 * after device is connected, sends a generic command
	 * through the bluetooth socket stream
	 */
	public void sendCommand(byte[] command) {
		
		// With no connection, nothing is written and listener gets error 1007 on the main thread.
		if(bTService == null) {
			
			if(listener != null) {
				ThreadUtils.runOnMainThread(new ConnectionLostCallback(this));
			}
			return;
		}
		
		bTService.write(command);
		
	}
	
	
	/*
	 * closes the bluetooth connection
	 */
	public void closeBluetoothConnection() {
		
		DriverLogger.log(TAG, "closeBluetoothConnection");
		
		shutDown();
		
	}
	
	/**
	 * Stops listening first, then closes the connection, clears the static state and instance,
	 * unregisters the receiver and stops the packet assembler. MessageHandler calls it when an
	 * established link drops.
	 */
	final void shutDown() {
		DriverLogger.log(TAG, "shutDownBT");
		cancelTimeout();
		if(bTService != null){
			bTService.stop();
			bTService = null;
		}
		instance = null;
		device = null;
		connectionState = ConnectionState.DEVICE_STATUS_NONE;
		
		if(receiverRegistered) {
			DriverContextHolder.getContext().unregisterReceiver(disconnectReceiver);
		}
		receiverRegistered = false;
		responseBuffer.stop();
	}
	
	/**
	 * Bound to the main looper, so messages posted from ConnectionManager's threads are handled on
	 * the main thread.
	 */
	final Handler handler = new MessageHandler(this, Looper.getMainLooper());
	
	//initial connection state is 'none'
	enum ConnectionState {
		DEVICE_STATUS_NONE,
		DEVICE_CONNECTED,
		DEVICE_DISCONNECTED,
		DEVICE_CONNECTING,
		DEVICE_CONNECTION_FAILED
	}
	
	/**
	 * Static and written directly by MessageHandler.
	 */
	static ConnectionState connectionState;
	
	//buffer to hold the response from incoming packet
	PacketAssembler responseBuffer;
	
	private final BroadcastReceiver disconnectReceiver = new DisconnectReceiver(this);
	
	
	static BluetoothHandler instance;
	
	public static BluetoothHandler getBluetoothHandler(Context context,
														BaseDriverListener listener) {
		
		// Only the first call, or the first after shutDown, creates an instance; context and
		// listener are replaced on every call.
		if(instance == null) {
			
			instance = new BluetoothHandler(context);
			
		}
		
		DriverContextHolder.setContext(context);
		BluetoothHandler.listener = listener;
		
		return instance;
		
	}
	
	/**
	 * Returns null before the first creation or after shutDown.
	 */
	public static BluetoothHandler getBluetoothHandler() {
		
		return instance;
		
	}
	
	/*
	 * returns the bluetooth device name
	 */
	public String getDeviceName() {
		
		if(device != null) {
			return device.getName();
		}
		
		return null;
		
	}
	
	/**
	 * Listens for the reader's confirmation at the given priority, above the services (100/101),
	 * until cancelTimeout.
	 */
	void startTimeout(int priority) {
		register(priority);
	}

	void cancelTimeout() {
		unregister();
	}

	public void onEvent(ParsedResponse response) {
		DriverLogger.log(TAG, "onEvent: ");
		// Once connected, a response only ends the listening.
		if(connectionState == ConnectionState.DEVICE_CONNECTED) {
			cancelTimeout();
			return;
		}
		// Stops lower-priority EventBus subscribers from receiving this response while the
		// connection is being confirmed.
		EventBus.getDefault().cancelEventDelivery(response);
		
		TlvResult result = response.getTransactionData();
		
		if(result == null) {
			return;
		}
		
		switch(result.getTagNumber()) {
		
			case E1:
				cancelTimeout();
				// Goes through handler so that MessageHandler makes the state change and posts the
				// success status.
				handler.obtainMessage(MSG_DEVICE_CONFIRMED).sendToTarget();
				break;
		
			
			default:
				break;
		
		}
		
	}

}
