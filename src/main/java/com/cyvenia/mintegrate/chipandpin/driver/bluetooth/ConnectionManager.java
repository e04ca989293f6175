package com.cyvenia.mintegrate.chipandpin.driver.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.util.Log;

import com.cyvenia.mintegrate.chipandpin.driver.services.BaseDriver;
import com.cyvenia.mintegrate.chipandpin.driver.support.DriverLogger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.UUID;

/*
 * This class does all the work for setting up a socket
 * connection between remote bluetooth device and local
 * device . It has the ConnectThread to start a new 
 * outgoing connection with a paired device, and
 * ConnectedThread to manages communication between
 * local and remote devices.
 * 
 */
public class ConnectionManager extends BaseDriver {

	private BluetoothSocket socket = null;
	private String tag = ConnectionManager.class.getSimpleName();;
	private ConnectedThread connectedThread;
	private ConnectThread connectThread;
	
  
    // current connection state
    private int state;
    private BluetoothDevice device;
    private Handler handler;

    // Constructor
    public ConnectionManager(Handler handler, BluetoothDevice device) {
    	
        this.handler = handler;
        this.device = device;
    	state = STATE_NONE;
    	
    }
       

    /**
     * Return the current connection state. */
    public synchronized int getState() {
        return state;
    }

    /** Set the current state of the connection 
     * @param state  An integer defining the current connection state */
    private synchronized void setState(int state) {
        this.state = state;
    }
    
    public static final int STATE_NONE = 0;
    public static final int STATE_LISTEN = 1;
    public static final int STATE_CONNECTING = 2;
    public static final int STATE_CONNECTED = 3;//  Now connected to a remote device.

    /**
     * Starts the ConnectThread to connect to the device. */
    public void start() {
        
    	// Start the thread to connect to the given device
        setState(STATE_CONNECTING);
        connectThread = new ConnectThread(device);
        connectThread.start();
        
    }

    
    public void listen() {
    	
    	setState(STATE_LISTEN);
    }
    
    /**
     * Stop all threads
     */
    public void stop() {
        
    	// Clearing the state first makes a ConnectThread that has not yet connected return early.
    	state = STATE_NONE;
        if (connectThread != null) {
        	connectThread.cancel();
        }
        if (connectedThread != null) {
        	connectedThread.cancel();
        }
    }
 
    /**
     * Write to the ConnectedThread in an unsynchronized manner
     * @param out The bytes to write
     * @see ConnectedThread#write(byte[])
     */
    public void write(byte[] out) {
    	
        // Synchronize a copy of the ConnectedThread
        ConnectedThread r;
        synchronized (this) {
            // Writes before the connection is established are dropped silently.
            if (state != STATE_CONNECTED) return;
            r = connectedThread;
        }
        // Perform the write unsynchronized
        r.write(out);
        
    }
    
    /**
     * This thread runs while attempting to make an outgoing connection
     * with a device. It runs straight through; the connection either
     * succeeds or fails.
     */
    private class ConnectThread extends Thread {
  
        public ConnectThread(BluetoothDevice device) {
        	
        	BluetoothSocket tmp = null;
        	
            // Get a BluetoothSocket for a connection with the
            // given BluetoothDevice

            try {
            	tmp = device.createRfcommSocketToServiceRecord(SPP_UUID);
            } catch (IOException e) {
            	 e.printStackTrace();
            	 DriverLogger.log(tag, "socket create failed");
            }  
            socket = tmp;
            
        }
        
      //SPP sockets require this UUID
  	    private final UUID SPP_UUID =
  	            UUID.fromString("00001101-0000-1000-8000-00805f9b34fb");
    
        public void run() {
        	
            // Cancel discovery because it will slow down a connection
            BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
            // Make a connection to the BluetoothSocket
            try {
                // This is a blocking call and will only return on a
                // successful connection or an exception
            	
            	if(state != STATE_CONNECTING) return;
                // Connect the device through the socket. This will block
                // until it succeeds or throws an exception
            	 if(socket != null) {
            		 DriverLogger.log(tag, "Socket normal: " + socket);
            		 socket.connect();
            	 } else {
            		 throw new IOException("socket create failed");
            	 }
               
            } catch (Exception e1) {
            	DriverLogger.log(tag, "e1 exception");
            	e1.printStackTrace();
            	try {
            		if(socket != null) {
            			socket.close();
            			socket = null;
            		}
            		
            		//Connect using reflection
            		connectWithReflection();
            	} catch(Exception e2) {
            		DriverLogger.log(tag, "e exception");
            		e2.printStackTrace();
            		try {
            			if(socket != null) {
	            			DriverLogger.log(tag, "Closing socket");
	            			socket.close();
	            			socket = null;
            			}
        			} catch (Exception x) {
        				DriverLogger.log(tag, "e2 exception");
        				x.printStackTrace();
        			}
            		
            		handler.obtainMessage(BluetoothHandler.MUIRA_DEVICE_CONNECT_UNSUCCESSFULL)
            		.sendToTarget();
            		
            		return;
            	}
            }
            //If a connection was accepted
            // Do work to manage the connection (in a separate thread)
            	// Reset the ConnectThread because we're done
                synchronized (ConnectionManager.this) {
                	connectThread = null;
                }
                
                // socket is null here when the attempt was stopped before connecting, so no
                // connection is reported.
                if(socket != null) {
                	DriverLogger.log(tag, "Connected");
                	onConnected(socket, device);
                }
         
        }
        
        //Connect using Reflection
  	  private void connectWithReflection() throws Exception {
  		  
  		 if(state != STATE_CONNECTING) return;
  		DriverLogger.log(tag, "Connecting using reflection");
  		  Method m = device.getClass()
  				  .getMethod("createRfcommSocket", new Class[] {int.class});
  		  socket = (BluetoothSocket) m.invoke(device, 1);
  		DriverLogger.log(tag, "Socket: " + socket);
  		  socket.connect();
  		  
  	  }
  	  
  	  
  	  //called once the socket is connected
        private void onConnected(BluetoothSocket socket, BluetoothDevice device) {
        	
           // The state must be CONNECTED before write() will pass any bytes to the new thread.
           setState(STATE_CONNECTED);

            // Start the thread to manage the connection and perform transmissions
            connectedThread = new ConnectedThread(socket);
            connectedThread.start();
            
            handler.obtainMessage(BluetoothHandler.MUIRA_DEVICE_CONNECTED)
            		.sendToTarget();
            
        }
        
        public void cancel() {
            try {
            	DriverLogger.log(tag, "Closing socket");
            	if(socket != null) {
            		socket.close();
            		socket = null;
            	}
            } catch (IOException e) { 
            	DriverLogger.log(tag, "Socket Close failed");
            	e.printStackTrace();
            }
        }
        
    }
    
    
    /**
     * This thread runs during a connection with a remote device.
     * It handles all incoming and outgoing transmissions.
     */
    private class ConnectedThread extends Thread {
    	
        private final BluetoothSocket connectedSocket;
        private final InputStream inputStream;
        private final OutputStream outputStream;

        public ConnectedThread(BluetoothSocket socket) {
        
            connectedSocket = socket;
            InputStream tmpIn = null;
            OutputStream tmpOut = null;
            // Get the BluetoothSocket input and output streams
            try {
                
            	tmpIn = socket.getInputStream();
                tmpOut = socket.getOutputStream();
                
            } catch (IOException e) {
                DriverLogger.log(tag, "temp sockets not created:\n" + e);
            }
            inputStream = tmpIn;
            outputStream = tmpOut;
        }

        public void run() {
        	
        
            // Keep listening to the InputStream while connected
            while (true) {
                try {
                	
                	if (inputStream != null) {
                		int length = -1;
                		// A fresh buffer each read, because the handler keeps a reference to the
                		// array after it is posted.
                		byte[] bluetoothBuffer1 = new byte[258];
                		length = inputStream.read(bluetoothBuffer1);
                		if (length > 0) {
                			
                			DriverLogger.log(tag, "length fetched: " + length);
                			// Send the obtained bytes to the handler
                			handler.obtainMessage(BluetoothHandler.MUIRA_COMMAND_READ, length, -1, bluetoothBuffer1).sendToTarget();
                			
                		}
                	} else {
                		DriverLogger.log(tag, "inputStream is empty");
                	}

                } catch (IOException e) {
                    Log.e(tag, "disconnected", e);
                    // On a read error the state becomes LISTEN, which blocks further writes. No
                    // disconnect message is sent from here.
                    listen();
                    break;
                }
            }//while
        }
        
        // allows outgoing write
        public void write(byte[] buffer) {
        
        	try {
                
            	outputStream.write(buffer);
                
            } catch (IOException e) {
            	DriverLogger.log(tag, "Exception during write: " + e);
            }
        	
        }
        
        
        public void cancel() {
            try {
            	
            	DriverLogger.log(tag, "Closing socket");
            	if(connectedSocket != null) {
            		connectedSocket.close();
            		// This clears the outer socket field, not the final connectedSocket.
            		socket = null;
            	}
            	
            } catch (IOException e) {
            	DriverLogger.log(tag, "close() of connect socket failed: " + e);
            }
            
        }
      
	}//inner class

}
