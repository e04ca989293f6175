package com.cyvenia.mintegrate.chipandpin.driver.bluetooth;

import com.cyvenia.mintegrate.chipandpin.driver.response.ResponseParser;
import com.cyvenia.mintegrate.chipandpin.driver.support.DriverLogger;
import com.cyvenia.mintegrate.chipandpin.driver.support.HexUtils;

import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * Reassembles hex-encoded packets from chunked reads. Byte 2 of a packet gives the payload length,
 * and completed packets are queued for the worker to parse.
 */
public class PacketAssembler {
	
	/*
	 * data comes byte-by-byte, 
	 * A single response
	 * can be composed of
	 * multiple inter-byte
	 */
	
	private LinkedBlockingDeque<String> queue = new LinkedBlockingDeque<String>();
	private ResponseWorker worker;
	private boolean running;
	private ResponseParser responseParser;
	private StringBuffer buffer;
	private String tag = PacketAssembler.class.getSimpleName();
	
	/*
	 * constructor for this class
	 */
	public PacketAssembler() {
		
		worker = null;
		running = false;
		responseParser = new ResponseParser();
		buffer = new StringBuffer();
		
	}
	
	
	public void stop() {
		
		/*
		 * kills the worker thread,
		 * and clears the msg queue
		 */
		
		running = false;
		if(worker != null) {
			try {
				worker.interrupt();
			} catch (SecurityException sec) {
			}
		}
		
		queue.clear();
		
	}
	
	
	private String takeNext() {
		
		try {
			if(!queue.isEmpty()) {
				return queue.poll();
			}
		} catch (NoSuchElementException nse) {
			nse.printStackTrace();
		}
		
		running = false;
		return null;
		
	}
	
	
	public synchronized void append(String message, boolean isResidual) {
		
		/*
		 * fix the inter-byte issue 
		 * by collecting them in 
		 * the entity
		 */
		if(message == null || message.isEmpty()) {
			return;
		}
		
		DriverLogger.log(tag, "Put Response: " + message);
		
		if(!isResidual) {
			buffer.append(message);
		}
			
		try {

			// Characters 4 to 5 are the hex length byte. For "0102" + "03" + 6 characters, len 3
			// gives a packet of 6+6=12 characters.
			String lengthStr = buffer.substring(4, 6);
			int len = HexUtils.hexToInt(lengthStr);
			// Returns, or throws StringIndexOutOfBoundsException, while the packet or its two trailing
			// characters are incomplete, leaving the partial data buffered for the next append.
			if(buffer.length() < 8+(len*2)) {
				return;
			}
			String exactMessage = buffer.substring(0, 6+(len*2)); 
			//adding exact response to the queue
			queue.add(exactMessage);
			DriverLogger.log(tag, "Exact Packet: " + exactMessage);
			
			/*
			 * start the worker thread
			 */
			running = true;
			notifyWorker();
			
			// keep what follows the packet and its two trailing characters
			buffer.delete(0, Math.min(buffer.length(), exactMessage.length()+2));
			DriverLogger.log(tag, "Residual bytes: " + buffer.toString());
			// Recursion drains further complete packets from the residual. An empty residual stops
			// at the null/empty guard.
			append(buffer.toString(), true);
			
		} catch (StringIndexOutOfBoundsException e) {
			e.printStackTrace();
		}
		
	}
	
	private void notifyWorker() {
		
		if(worker == null) {
			
			startWorker();
			
		}
		
		ResponseWorker current = worker;
		if(current != null) {
			synchronized (current) {
				
				if(current.getState() == Thread.State.WAITING)
					current.notify();
				
			}
		}
		
		
	}
	
	private void startWorker() {
		
		if(worker == null) {
			
			worker = new ResponseWorker();
			
		}
		
		// Thread.start() throws if the same worker was already started and has finished; worker is
		// cleared only when run() exits.
		worker.start();
		
	}
	
	
	class ResponseWorker extends Thread {
		
		private final String tag = ResponseWorker.class.getSimpleName();
		
		@Override
		public void run() {
			
			
			synchronized (worker) {
			
				while(running || !queue.isEmpty()) {
					
					String msg = takeNext();
				
					if(msg == null) {
						
						running = false;
						try {
							
							// wait() releases the worker monitor, so notifyWorker() can take it
							// and wake the thread after new packets are queued.
							wait();
							
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						
						continue;
						
					}
					if(responseParser != null) {
						// The parser is fed upper-case hex, whatever case HexUtils produced.
						responseParser.feed(msg.toUpperCase(Locale.US));
						responseParser.parseBuffer();
					}
				}
				
			}
			
			worker = null;
			
		}
		
	}

}
