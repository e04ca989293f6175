/*
 * Shared driver constants: EMV tag names, a response code, Bluetooth service UUID strings, buffer
 * sizes, and the country codes that CountryPaymentPolicy compares against.
 */
package com.cyvenia.mintegrate.chipandpin.driver.support;

public class DriverConstants {

	public static final String EMV_TAG_DFAE57 = "DFAE57";
	public static final String EMV_TAG_DFAE02 = "DFAE02";
	public static final String EMV_TAG_DFAE03 = "DFAE03";
	public static final String EMV_TAG_DFAE04 = "DFAE04";
	public static final String EMV_TAG_DFAE05 = "DFAE05";
	public static final String EMV_TAG_DFAE22 = "DFAE22";

	public static final String EMV_TAG_DFA208 = "DFA208";


	public static final String EMV_RSP_SUCCESS = "9000";

	// Protocol UUID Constants
    public static final String SPP_PROTOCOL_UUID = "00001101-0000-1000-8000-00805f9b34fb";


    public static final String PNP_PROTOCOL_UUID = "00001200-0000-1000-8000-00805f9b34fb";

	public static final String PLACEHOLDER_UUID_VALUE = "00000000-deca-fade-deca-deafdecacaff";

	public static final String DRIVER_PACKAGE_NAME = "com.mintegrate.chipandpin.driver";


	public static final int BUFFER_SIZE = 1304;

	/**
	 * CHUNK_SIZE is 24 less than BUFFER_SIZE.
	 */
	public static final int CHUNK_SIZE = 1280;


	/**
	 * Compared with String.equals, so the request's country code must match exactly, including its
	 * leading zeros.
	 */
	public static final String COUNTRY_CODE_AUSTRALIA =  "0036";
	public static final String COUNTRY_CODE_NEWZEALAND =  "0554";

}
