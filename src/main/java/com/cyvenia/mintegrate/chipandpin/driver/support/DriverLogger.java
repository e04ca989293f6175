/*
 * log discards every message, so logging calls across the driver produce no output; neither field
 * is read.
 */
package com.cyvenia.mintegrate.chipandpin.driver.support;

import java.util.logging.Logger;

public class DriverLogger {
	
	private final static boolean debugEnabled = false;
	private static Logger logger = java.util.logging.Logger.getLogger(" MintegrateCnP ");

	// Logging is disabled; messages are discarded
	public static void log(String tag, String message) {
	}

}
