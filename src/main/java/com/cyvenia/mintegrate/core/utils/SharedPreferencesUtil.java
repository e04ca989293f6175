/*
 * Stores app-switch transaction results, PIN and reader settings, and cached update data in one
 * SharedPreferences file named after the app's package. setFilePath must run before any other
 * method: it sets that file name and builds each fixed key as the package name, a dot and a
 * suffix; before it runs, the name and keys are null. Every write goes through a helper that calls
 * commit, so each save writes to disk synchronously before returning. Getters return a default
 * chosen per key when the key is absent.
 */
package com.cyvenia.mintegrate.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvenia.mintegrate.core.responses.SubmitPaymentResponse;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;

@SuppressWarnings("javadoc")
public class SharedPreferencesUtil {

	/**
	 * This field is both the preferences file name and the prefix of every fixed key below.
	 */
	private static String prefsFileName;
	
    private static String pinKey;
    /**
     * These keys are public and not final, so other classes can read them and also reassign them.
     */
    public static String mPackageNameKey;
    public static String mExternalRefIdKey;
    private static String signatureStatusKey;

    //Keys for AppSwitch params

    public static String mUserNameKey;
    public static String mReturnUrlKey;
    public static String mOperationKey;

    private static String transactionAmountKey;
    private static String transactionDateKey;
    private static String transactionAccountTypeKey;
    private static String transactionRequestIdKey;
    private static String transactionStatusKey;

    private static String pinEnableKey;
    private static String readerDeviceKey;
	private static String readerSerialKey;


	private static String readerDeviceInfoKey;

	public static final String DEVICE_INFO_TMS_SIGNATURE = "signature";
	public static final String DEVICE_INFO_TMS_DEVICE_SERIAL = "serialnumber";
	public static final String DEVICE_INFO_TMS_DATE = "date";

    private static String transactionSurchargeAmountKey;
	private static String maxChipRetryCountKey;
    private static String logTag = SharedPreferencesUtil.class.getSimpleName();
	/**
	 * This is the default chip retry count when none is saved, and also the value written by
	 * defaultMaxChipRetryCountAllow.
	 */
	private static final int unusedZero = 0;
    /**
     * getPin returns this value when no PIN has been saved.
     */
    private static final String defaultPin = "0000";
	private static final Boolean defaultSignatureStatus = true;

    private static String appSwitchAppPidKey;

	/**
	 * Calling this again with a context from another package changes both the file and all keys,
	 * so values saved earlier are no longer found.
	 */
	public static void setFilePath(Context context){
		prefsFileName = context.getPackageName();

		pinKey = String.format("%s.pin", prefsFileName);
		mPackageNameKey = String.format("%s.packagename", prefsFileName);
        mExternalRefIdKey = String.format("%s.externalRefId", prefsFileName);
		signatureStatusKey = String.format("%s.signatureStatus", prefsFileName);

        //AppSwitch params
        mUserNameKey = String.format("%s.appswitchusername", prefsFileName);
        mReturnUrlKey = String.format("%s.returnurl", prefsFileName);
        mOperationKey = String.format("%s.operation", prefsFileName);
        transactionAmountKey = String.format("%s.transactionAmount", prefsFileName);
        transactionDateKey = String.format("%s.transactionDate", prefsFileName);
        transactionRequestIdKey = String.format("%s.transactionRequestId", prefsFileName);
        transactionStatusKey = String.format("%s.transactionStatus", prefsFileName);
        transactionAccountTypeKey = String.format("%s.transactionAccountType", prefsFileName);
        transactionSurchargeAmountKey = String.format("%s.transactionSurchargeAmount", prefsFileName);
		maxChipRetryCountKey = String.format("%s.mMaxChipRetryCountAllow", prefsFileName);
        pinEnableKey = String.format("%s.mPinEnableKey",prefsFileName);
        readerDeviceKey = String.format("%s.mReaderDeviceKey",prefsFileName);
        readerSerialKey = String.format("%s.mReaderSerialKey",prefsFileName);
		readerDeviceInfoKey = String.format("%s.mReaderDeviceInfo",prefsFileName);

        appSwitchAppPidKey = String.format("%s.mAppSwitchAppsPid",prefsFileName);
	}

    /**
     * Each value is committed separately, six synchronous writes in all. The status and account
     * type are passed through toString, so the response must carry non-null values for both or a
     * NullPointerException stops the remaining saves.
     */
    public static void saveAppSwitchTranDetails(SubmitPaymentResponse response, Context context){
        saveString(transactionAmountKey,response.getTransactionAmount(),context);
        saveString(transactionDateKey,response.getTransactionDate(),context);
        saveString(transactionRequestIdKey,response.getTransactionRequestID(),context);
        saveString(transactionStatusKey,response.getTransactionStatus().toString(),context);
        saveString(transactionAccountTypeKey,response.getAccountType().toString(),context);
        saveString(transactionSurchargeAmountKey,response.getSurchargeAmount(),context);
    }


    public static String getTransactionAmount(Context context){
        return getString2(transactionAmountKey,context,"");
    }
    public static String getTransactionRequestId(Context context){
        return getString2(transactionRequestIdKey,context,"");
    }
    public static String getTransactionDate(Context context){
        return getString2(transactionDateKey,context,"");
    }
    public static String getTransactionStatus(Context context){
        return getString2(transactionStatusKey,context,"");
    }
    /**
     * Defaults differ by key: account type falls back to "CREDIT", surcharge to "0", and the other
     * transaction fields to "".
     */
    public static String getTransactionAccountType(Context context){
        return getString2(transactionAccountTypeKey,context,"CREDIT");
    }
    public static String getTransactionSurchargeAmount(Context context){
        return getString2(transactionSurchargeAmountKey,context,"0");
    }
    public static void saveMaxChipRetryCountAllow(int count, Context context){
        saveInt(maxChipRetryCountKey, count, context);
    }

    /**
     * Returns 0 both when nothing is saved and after defaultMaxChipRetryCountAllow has run.
     */
    public static int getMaxChipRetryCountAllow(Context context){
        return getInt2(maxChipRetryCountKey,context,unusedZero);
    }

    /**
     * Resets by writing zero rather than removing the key, so the key stays present in the file.
     */
    public static void defaultMaxChipRetryCountAllow(Context context){
        saveInt(maxChipRetryCountKey, unusedZero, context);
    }
    public static void saveReturnUrl(String url, Context context){
        saveString(mReturnUrlKey,url,context);
    }

    public static String getReturnUrl(Context context){
        return getString2(mReturnUrlKey,context,"");
    }

    public static void saveOperation(String operation, Context context){
        saveString(mOperationKey,operation,context);
    }

    public static String getOperation(Context context){
        return getString2(mOperationKey,context,"");
    }

    public static void saveAppSwitchUserName(String userName, Context context){
        saveString(mUserNameKey,userName,context);
    }

    public static String getAppSwitchUserName(Context context){
        return getString2(mUserNameKey,context,"");
    }

    public static void savePackageName(String packageName, Context context){
        saveString(mPackageNameKey,packageName,context);
    }

    public static String getPackageName(Context context){
        return getString2(mPackageNameKey,context,"");
    }

    public static String getExternalRefId(Context context){
        return getString2(mExternalRefIdKey,context,"");
    }

    public static void saveExternalRefId(String refId, Context context){
        saveString(mExternalRefIdKey,refId,context);
    }

    public static void saveSignatureStatus(boolean tag, Context context){
		saveBoolean(signatureStatusKey,tag,context);
	}

	/**
	 * Reads true when nothing is saved; isSignatureStatusKeyFound tells an unset status apart from
	 * a saved true.
	 */
	public static boolean getSignatureStatus(Context context){
        return getBoolean2(signatureStatusKey, context, defaultSignatureStatus);
	}

    public static void savePin(String pin, Context context){
        saveString(pinKey,pin,context);
    }

    public static String getPin(Context context){
        return getString2(pinKey,context,defaultPin);
    }

    public static void savePinEnable(boolean enable, Context context){
        saveBoolean(pinEnableKey,enable,context);
    }

    /**
     * Reads as enabled until false has been saved explicitly.
     */
    public static boolean getPinEnable(Context context){
        return getBoolean2(pinEnableKey,context,true);
    }

    public static void saveReaderType(String readerDevice, Context context){
        saveString(readerDeviceKey,readerDevice,context);
    }

    public static String getReaderType(Context context){
        return getString2(readerDeviceKey,context,"");
    }

    public static void saveSerialNumber(String serial, Context context){
        saveString(readerSerialKey,serial,context);
    }

    public static String getSerialNumber(Context context){
        return getString2(readerSerialKey,context,"");
    }

    /**
     * fileType is used as the key exactly as given, without the package prefix, so a fileType
     * equal to an existing key overwrites that entry.
     */
    public static void saveCachedSignatureHashValue(String fileType, String value, Context context){
        saveString(fileType, value, context);
    }

    public static String getCachedSignatureHashValue(String fileType, Context context){
        return getString2(fileType, context, "");
    }

	/**
	 * Stored as a decimal string under deviceType plus "-date"; for example, deviceType "X" uses
	 * the key "X-date".
	 */
	public static void saveTMSUpdateDate(String deviceType, long date, Context context){
        saveString(deviceType + "-date", String.valueOf(date), context);
    }


    public static void saveAppSwitchAppPID(String appPid, Context context){
        saveString(appSwitchAppPidKey,appPid,context);
	}

    public static String getAppSwitchAppPID(Context context){
        return getString2(appSwitchAppPidKey,context,"");
    }

    /**
     * A missing key parses as "0", and zero is then replaced by the current time, so a device with
     * no saved date reports the present moment. A stored value that isn't a number makes
     * Long.valueOf throw NumberFormatException.
     */
    public static Date getTMSUpdateDate(String deviceType, Context context){
        Long d = Long.valueOf(getString2(deviceType+"-date",context, "0") );

        if (d == 0){
            d = System.currentTimeMillis();
        }

        Date returnDate = new Date(d);
        return returnDate;
    }

	/**
	 * A missing key gives "[]" and so an empty array. Malformed JSON prints the trace and returns
	 * null, so callers must handle null.
	 */
	public static JSONArray getDeviceInfo(Context context){
		String deviceInfoJson = getDeviceInfoJson(readerDeviceInfoKey, context);
		JSONArray newDeviceInfoList = null;

		try {
			newDeviceInfoList = new JSONArray(deviceInfoJson);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return newDeviceInfoList;
	}

	public static void putDeviceInfo(JSONArray deviceInfoList, Context context){
		saveDeviceInfoJson(readerDeviceInfoKey, deviceInfoList, context);
	}

	private static String getDeviceInfoJson(String keyName, Context c){
		// Mode 0 is Context.MODE_PRIVATE, the same mode every helper here uses.
		SharedPreferences s = c.getSharedPreferences(prefsFileName, 0);
		return s.getString(keyName, "[]");
	}

	/**
	 * The array is stored as its JSON text under a single string key, and the whole list is
	 * replaced on every save.
	 */
	private static void saveDeviceInfoJson(String keyName, JSONArray value, Context c){
		SharedPreferences s = c.getSharedPreferences(prefsFileName, 0);
		SharedPreferences.Editor e = s.edit();
		e.putString(keyName, value.toString());
		e.commit();
	}


    /**
     * commit writes synchronously and returns whether the write succeeded; that result is
     * discarded here, so a failed save is not reported.
     */
    private static void saveString(String keyName, String value, Context c){
		SharedPreferences s = c.getSharedPreferences(prefsFileName, 0);
		SharedPreferences.Editor e = s.edit();
		e.putString(keyName, value);
		e.commit();
	}

    private static String getString2(String keyName, Context c, String defaultValue){
		SharedPreferences s = c.getSharedPreferences(prefsFileName, 0);
		return s.getString(keyName, defaultValue);
	}

	private static void saveBoolean(String keyName, boolean value, Context c){
		SharedPreferences s = c.getSharedPreferences(prefsFileName, 0);
		SharedPreferences.Editor e = s.edit();
		e.putBoolean(keyName, value);
		e.commit();
	}

	private static boolean getBoolean2(String keyName, Context c, boolean defaultValue){
		SharedPreferences s = c.getSharedPreferences(prefsFileName, 0);
		return s.getBoolean(keyName, defaultValue);
	}
	
	private static void saveInt(String keyName, int value, Context c){
		SharedPreferences s = c.getSharedPreferences(prefsFileName, 0);
		SharedPreferences.Editor e = s.edit();
		e.putInt(keyName, value);
		e.commit();
	}
	
	private static int getInt2(String keyName, Context c, int defaultValue){
		SharedPreferences s = c.getSharedPreferences(prefsFileName, 0);
		return s.getInt(keyName, defaultValue);
	}
	
	/**
	 * Removes only the exact key given, so callers must pass a full prefixed key; removing a key
	 * that isn't present changes nothing.
	 */
	public static void clearSharedPreferences(String keyName, Context c) {
		SharedPreferences s = c.getSharedPreferences(prefsFileName, 0);
		SharedPreferences.Editor e = s.edit();
		e.remove(keyName);
		e.commit();
	}

    /**
     * Treats a non-empty saved package name as the sign that app-switch details exist; the empty
     * default gives false.
     */
    public static boolean hasContents(Context context){
        return getPackageName(context).length() > 0;
    }

    /**
     * Removes eleven transaction and app-switch keys but keeps the app-switch user name, PIN,
     * signature status, reader data, retry count and device info.
     */
    public static void clearTransactionDetails(Context context){
        clearSharedPreferences(mExternalRefIdKey,context);
        clearSharedPreferences(mPackageNameKey,context);
        clearSharedPreferences(mOperationKey,context);
        clearSharedPreferences(mReturnUrlKey,context);
        clearSharedPreferences(transactionStatusKey,context);
        clearSharedPreferences(transactionDateKey,context);
        clearSharedPreferences(transactionAmountKey,context);
        clearSharedPreferences(transactionRequestIdKey,context);
        clearSharedPreferences(appSwitchAppPidKey,context);
        clearSharedPreferences(transactionAccountTypeKey,context);
        clearSharedPreferences(transactionSurchargeAmountKey,context);
    }

    /**
     * Output goes through LogUtil, so it appears only while that logger is enabled; account type
     * and surcharge are not logged.
     */
    public static void log(Context context){
        LogUtil.log(logTag, "PackageName: " + getPackageName(context) );
        LogUtil.log(logTag, "externalId: " + getExternalRefId(context) );
        LogUtil.log(logTag, "Operation: " + getOperation(context) );
        LogUtil.log(logTag, "Transaction Amount: " + getTransactionAmount(context) );
        LogUtil.log(logTag, "Transaction Date: " + getTransactionDate(context) );
        LogUtil.log(logTag, "Transaction Request Id: " + getTransactionRequestId(context) );
        LogUtil.log(logTag, "Transaction Status: " + getTransactionStatus(context) );

    }

	/**
	 * Returns true for any saved value, even one equal to the getter's default.
	 */
	private static boolean containsKey(String keyName, Context c){
		SharedPreferences s = c.getSharedPreferences(prefsFileName, 0);
		return s.contains(keyName);
	}

	public static boolean isSignatureStatusKeyFound(Context context){
		return containsKey(signatureStatusKey, context);
	}
}
