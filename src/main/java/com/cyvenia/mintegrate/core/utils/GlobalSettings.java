package com.cyvenia.mintegrate.core.utils;

import android.content.Context;

import com.cyvenia.mintegrate.core.models.UserSetting;

import java.util.ArrayList;

/**
 * Process-wide static holder for SDK configuration and session credentials. Every field starts as
 * null, false or zero until a setter runs, and nothing here synchronises access across threads.
 */
public class GlobalSettings {

	/**
	 * Lookup name for the fallback setting, intended for findUserSetting.
	 */
	public static final String ALLOW_FALLBACK_KEY = "allowFallback";

	/**
	 * Set to true by Mintegrate.initialise. It stays true until setInitialised(false) is called.
	 */
	private static boolean initialised = false;
	private static String baseUrl;
	private static String apiKey;
	private static String clientSecret;
	private static String merchantId;
	private static String accessToken;
	private static String refreshToken;
	private static String sessionId;
	private static String deviceSerial;
	private static int retryCount;
	private static String currency;
	private static String locale;
	/**
	 * Holds an application context rather than an activity, so the stored reference does not tie
	 * the SDK to one activity's lifetime.
	 */
	private static Context appContext;
	private static String merchantName;
	private static String receiptEmail;
	private static String callbackUrl;
	private static String licenseKey;
	private static String region;
	private static boolean debugMode;
	private static boolean offlineEnabled;
	private static String deviceModel;
	
	private static ArrayList<UserSetting> userSettings;
	
	public static boolean isInitialised() {
		return initialised;
	}
	public static void setInitialised(boolean initialised) {
		GlobalSettings.initialised = initialised;
	}
	public static String getBaseUrl() {
		return baseUrl;
	}
	public static void setBaseUrl(String baseUrl) {
		GlobalSettings.baseUrl = baseUrl;
	}
	public static void setApiKey(String apiKey){
		GlobalSettings.apiKey=apiKey;
	}
	public static String getApiKey(){
		return GlobalSettings.apiKey;
	}
	public static void setClientSecret(String clientSecret){
		GlobalSettings.clientSecret=clientSecret;
	}
	public static String getClientSecret(){
		return GlobalSettings.clientSecret;
	}
	public static void setMerchantId(String merchantId){
		GlobalSettings.merchantId=merchantId;
	}
	public static String getMerchantId(){
		return GlobalSettings.merchantId;
	}
	public static void setAccessToken(String accessToken){
		GlobalSettings.accessToken=accessToken;
	}
	public static void setRefreshToken(String refreshToken){
		GlobalSettings.refreshToken=refreshToken;
	}
	public static String getRefreshToken(){
		return GlobalSettings.refreshToken;
	}
	public static String getAccessToken(){
		return GlobalSettings.accessToken;
	}
	public static void setSessionId(String sessionId){
		GlobalSettings.sessionId=sessionId;
	}
	public static String getSessionId(){
		return GlobalSettings.sessionId;
	}
	public static void setDeviceSerial(String deviceSerial) {
		GlobalSettings.deviceSerial = deviceSerial;
	}
	public static String getDeviceSerial() {
		return GlobalSettings.deviceSerial;
	}
	public static void setRetryCount(int retryCount){
		GlobalSettings.retryCount = retryCount;
	}
	public static int getRetryCount(){
		return GlobalSettings.retryCount;
	}
	public static String getCurrency() {
		return currency;
	}
	public static void setCurrency(String currency) {
		GlobalSettings.currency = currency;
	}
	public static String getLocale() {
		return locale;
	}
	public static void setLocale(String locale) {
		GlobalSettings.locale = locale;
	}
	public static Context getAppContext() {
		return appContext;
	}
	public static void setAppContext(Context appContext) {
		GlobalSettings.appContext = appContext;
	}
	
	public static String getMerchantName() {
		return GlobalSettings.merchantName;
	}
	public static void setMerchantName(String merchantName) {
		GlobalSettings.merchantName = merchantName;
	}
	public static String getReceiptEmail() {
		return GlobalSettings.receiptEmail;
	}
	public static void setReceiptEmail(String receiptEmail) {
		GlobalSettings.receiptEmail = receiptEmail;
	}
	
	
	public static String getCallbackUrl() {
		return callbackUrl;
	}
	public static void setCallbackUrl(String callbackUrl) {
		GlobalSettings.callbackUrl = callbackUrl;
	}
	
	public static String getLicenseKey() {
		return licenseKey;
	}
	public static void setLicenseKey(String licenseKey) {
		GlobalSettings.licenseKey = licenseKey;
	}
	public static String getRegion() {
		return region;
	}
	public static void setRegion(String region) {
		GlobalSettings.region = region;
	}
	
	public static boolean isDebugMode() {
		return debugMode;
	}
	public static void setDebugMode(boolean debugMode) {
		GlobalSettings.debugMode = debugMode;
	}
	
	public static boolean isOfflineEnabled() {
		return offlineEnabled;
	}
	public static void setOfflineEnabled(boolean offlineEnabled) {
		GlobalSettings.offlineEnabled = offlineEnabled;
	}
	
	public static ArrayList<UserSetting> getUserSettings() {
		return userSettings;
	}
	/**
	 * Stores the list reference as given. Later changes made by the caller to that list are seen
	 * by findUserSetting.
	 */
	public static void setUserSettings(ArrayList<UserSetting> userSettings) {
		GlobalSettings.userSettings = userSettings;
	}
	
	public static String getDeviceModel() {
		return deviceModel;
	}
	public static void setDeviceModel(String deviceModel) {
		GlobalSettings.deviceModel = deviceModel;
	}
	
	/**
	 * Returns the first setting whose property matches ignoring case, or null when the list is
	 * null, empty or has no match. A null property argument never matches. A setting whose own
	 * property is null throws NullPointerException.
	 */
	public static UserSetting findUserSetting(String property) {
		if(userSettings==null)
			return null;
		if(userSettings==null||userSettings.size()==0)
			return null;

		for(UserSetting setting:userSettings) {
			if(setting.getProperty().equalsIgnoreCase(property))
				return setting;
		}
		return null;
	}
}
