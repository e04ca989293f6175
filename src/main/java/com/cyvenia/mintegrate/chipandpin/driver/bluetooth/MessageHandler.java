/*
 * Runs on the main looper and turns the message codes posted by ConnectionManager and
 * BluetoothHandler into changes of the static BluetoothHandler.connectionState and into
 * ResultStatus events on the event bus. After the socket connects, it sends a confirmation packet
 * and leaves the state at DEVICE_CONNECTING. Only message 6 from BluetoothHandler.onEvent moves
 * the state to DEVICE_CONNECTED and posts success. Incoming bytes are hex-encoded and passed to
 * the owner's PacketAssembler.
 */
package com.cyvenia.mintegrate.chipandpin.driver.bluetooth;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cyvenia.mintegrate.chipandpin.driver.request.ModePacket;
import com.cyvenia.mintegrate.chipandpin.driver.status.ResultStatus;
import com.cyvenia.mintegrate.chipandpin.driver.support.DriverLogger;
import com.cyvenia.mintegrate.chipandpin.driver.support.HexUtils;
import com.cyvenia.mintegrate.chipandpin.driver.support.ThreadUtils;

class MessageHandler extends Handler {

	final BluetoothHandler owner;
	
	MessageHandler(BluetoothHandler owner, Looper looper) {
		super(looper);
		this.owner = owner;
	}
	
	private static final String TAG = "BluetoothHandler";
	
	@Override
	public void handleMessage(Message msg) {
		 byte[] readBuf;
		 String readMessage;
		 byte[] tmp;
		
		switch(msg.what) {
			
			case BluetoothHandler.MUIRA_DEVICE_CONNECTED:
				
				DriverLogger.log(TAG, "Device connected -- Waiting to confirm packet");
				
				/*
				 * waiting to confirm if the connection is established
				 * 
				 */
				
				BluetoothHandler.connectionState = BluetoothHandler.ConnectionState.DEVICE_CONNECTING;
				
				/*
				 * sending a request to confirm the device is ready
				 */
				
				sendConfirmationRequest();
				
				break;
				
				case BluetoothHandler.MUIRA_DEVICE_CONNECT_UNSUCCESSFULL:
				
				DriverLogger.log(TAG, "Device connection unsuccessfull");
				
				BluetoothHandler.connectionState = BluetoothHandler.ConnectionState.DEVICE_CONNECTION_FAILED;
				
				ResultStatus status = new ResultStatus();
				status.setSuccess(false);
				status.setRetryable(true);
				status.setErrorCode(1008);
				status.setErrorMessage("Unable to connect to the paired device. Please try again.");
				ThreadUtils.postToEventBus(status);
				
				break;
				
			case BluetoothHandler.MUIRA_COMMAND_SEND:
				
				DriverLogger.log(TAG, "Write message: " + (String)msg.obj);
				
				break;
				
			case BluetoothHandler.MUIRA_COMMAND_READ:
				
				/*
				 * the bytes read are hex encoded and
				 * handed to the packet assembler
				 */
				
				
				readBuf = (byte[]) msg.obj;
				// arg1 holds the byte count of the read, so only that many bytes of the 258-byte
				// buffer are copied; a 5-byte read becomes 10 hex characters.
				tmp = new byte[msg.arg1];
				System.arraycopy(readBuf, 0, tmp, 0, msg.arg1);
				readMessage = HexUtils.bytesToHex(tmp);
				
				// false marks the text as new data to add to the assembler's buffer.
				owner.responseBuffer.append(readMessage, false);
				
				break;
				
			// device confirmed, sent by BluetoothHandler after the E1 response
			case 6:
				
				DriverLogger.log(TAG, "Device connected and packet confirmed");
				
				BluetoothHandler.connectionState = BluetoothHandler.ConnectionState.DEVICE_CONNECTED;
				owner.cancelTimeout();
				
				ResultStatus result = new ResultStatus();
				result.setSuccess(true);
				result.setRetryable(false);
				ThreadUtils.postToEventBus(result);
				
				break;
			
			case BluetoothHandler.MUIRA_DEVICE_DISCONNECTED:
				
				DriverLogger.log(TAG, "Device disconnected");
				
				// A drop during confirmation is a retryable failure (1008) and the connection is
				// left in place. A drop after confirmation shuts down and reports a non-retryable
				// 1007. In any other state nothing happens.
				if(BluetoothHandler.connectionState == BluetoothHandler.ConnectionState.DEVICE_CONNECTING) {
					owner.cancelTimeout();
					BluetoothHandler.connectionState = BluetoothHandler.ConnectionState.DEVICE_CONNECTION_FAILED;
					ResultStatus disconnect = new ResultStatus();
					disconnect.setSuccess(false);
					disconnect.setRetryable(true);
					disconnect.setErrorCode(1008);
					disconnect.setErrorMessage("Unable to connect to the paired device. Please try again.");
					ThreadUtils.postToEventBus(disconnect);
					break;
				}
				
				if(BluetoothHandler.connectionState == BluetoothHandler.ConnectionState.DEVICE_CONNECTED) {
				
					owner.shutDown();
					
					// Set after shutDown because shutDown resets the state to DEVICE_STATUS_NONE.
					BluetoothHandler.connectionState = BluetoothHandler.ConnectionState.DEVICE_DISCONNECTED;
					
					ResultStatus status1 = new ResultStatus();
					status1.setSuccess(false);
					status1.setRetryable(false);
					status1.setErrorCode(1007);
					status1.setErrorMessage("Bluetooth connection lost. Please try again.");
					
					ThreadUtils.postToEventBus(status1);
				
				}
				
				break;
			
			default:
			
				break;
			
		}
	}
	
	private void sendConfirmationRequest() {
		
		// Listening starts before the packet is written so that the reader's reply is not missed.
		owner.startTimeout(105);
		ModePacket packet = new ModePacket(true);
		
		if(BluetoothHandler.instance != null) {
			
			 BluetoothHandler.instance.sendCommand(packet.toBytes());
			
		}
		
	}
	
}
