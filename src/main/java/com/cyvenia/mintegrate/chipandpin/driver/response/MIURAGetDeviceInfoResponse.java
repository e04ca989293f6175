/*
 * Mutable holder for values reported by a device: battery level, an error string, version strings,
 * name, serial number and KSN. It also holds a list of key/value config entries and a free-form
 * key/value map. Both collections are created with the object and returned by reference, so
 * callers fill them directly or through addDeviceInfo.
 */
package com.cyvenia.mintegrate.chipandpin.driver.response;

import java.util.ArrayList;
import java.util.HashMap;

public class MIURAGetDeviceInfoResponse {
	
	/**
	 * Key/value pair whose fields are public as well as having accessors, so both routes read and
	 * change the same values.
	 */
	public static class ConfigFile {
		public String key;
		public String value;
		
		public String getKey() {
			return key;
		}
		public void setKey(String key) {
			this.key = key;
		}
		public String getValue() {
			return value;
		}
		public void setValue(String value) {
			this.value = value;
		}
	}
	
	/**
	 * Stays 0 until setBatteryLevel is called.
	 */
	private int batteryLevel;
	private String errorString;
	private String osVersion;
	private String mpiVersion;
	private String deviceName;
	private String deviceSerialNumber;
	private String deviceKsn;
	/**
	 * Has no setter; the list is changed only through the reference returned by
	 * getConfigFileArray.
	 */
	private ArrayList<ConfigFile> configFileArray = new ArrayList<ConfigFile>();
	private HashMap<String, String> deviceInfo = new HashMap<String, String>();

	public void setBatteryLevel(int batteryLevel) {
		this.batteryLevel = batteryLevel;
	}
	
	public int getBatteryLevel() {
		return this.batteryLevel;
	}
	
	public void setErrorString(String errorString) {
		this.errorString = errorString;
	}
	
	public String getErrorString() {
		return this.errorString;
	}
	
	public String getOSVersion() {
		return this.osVersion;
	}

	public void setOSVersion(String osVersion) {
		this.osVersion = osVersion;
	}

	public String getMPIVersion() {
		return this.mpiVersion;
	}

	public void setMPIVersion(String mpiVersion) {
		this.mpiVersion = mpiVersion;
	}

	public String getDeviceName() {
		return this.deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public String getDeviceSerialNumber() {
		return this.deviceSerialNumber;
	}

	public void setDeviceSerialNumber(String deviceSerialNumber) {
		this.deviceSerialNumber = deviceSerialNumber;
	}

	public String getDeviceKSN() {
		return this.deviceKsn;
	}

	public void setDeviceKSN(String ksn) {
		this.deviceKsn = ksn;
	}

	public ArrayList<ConfigFile> getConfigFileArray() {
		return this.configFileArray;
	}
	
	public HashMap<String, String> getDeviceInfo() {
		return this.deviceInfo;
	}
	
	/**
	 * HashMap.put replaces any earlier value stored under the same key and accepts null keys and
	 * values.
	 */
	public void addDeviceInfo(String key, String value) {
		this.deviceInfo.put(key, value);
	}
}
