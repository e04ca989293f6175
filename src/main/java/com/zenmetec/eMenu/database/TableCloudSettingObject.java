/*
 * Persists CloudSettingObject configuration records in a SQLite table of 46 columns with no
 * declared primary key. saveCloudSettingObject writes every field as text or a 1/0 flag, inserts a
 * new row and reads it back by rowid. getAllCloudSettingObjects returns every stored row. Both
 * reads go through cursorToCloudSettingObject, which maps columns by position, so the create
 * statement, the projection array and the index reads must list the columns in one order. Nothing
 * here updates or deletes rows, so each save adds one more row.
 */
package com.zenmetec.eMenu.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenmetec.eMenu.model.CloudSettingObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Works on a caller-supplied database handle and keeps no other state.
 */
public class TableCloudSettingObject {

    /**
     * Shared by both public methods; it is opened and closed by the caller.
     */
    private SQLiteDatabase database;

    public static final String TABLE_CLOUD_SETTING_OBJECT = "cloud_setting_object";

    /**
     * Column-name strings. Some differ from their Java constant names: TABSQUARELOGOKEY is stored
     * as ZenmetecLogoKey and SWIFTPAYMENT as swiffPayment. A search for a column must use the
     * string value.
     */
    public static final String CLOUD_SETTING_OBJECT_MASTERDATAKEYURL = "masterdataurlkey";
    public static final String CLOUD_SETTING_OBJECT_SERVERURLKEY = "serverurlkey";
    public static final String CLOUD_SETTING_OBJECT_SERVER_SOCKET_IP = "server_socket_ip";
    public static final String CLOUD_SETTING_OBJECT_DATABASENAMEKEY = "databasenamekey";
    public static final String CLOUD_SETTING_OBJECT_TIMEUPDATING = "time_updating";
    public static final String CLOUD_SETTING_OBJECT_SPECIALREQUEST = "specialrequest";
    public static final String CLOUD_SETTING_OBJECT_FAVORITESSETTING = "favoritesSetting";
    public static final String CLOUD_SETTING_OBJECT_VIEWBILLSETTING = "viewBillSetting";
    public static final String CLOUD_SETTING_OBJECT_FEEDBACKSETTING = "feedbackSetting";
    public static final String CLOUD_SETTING_OBJECT_SEARCHSETTING = "searchSetting";
    public static final String CLOUD_SETTING_OBJECT_LANGUAGESETTING = "languageSetting";
    public static final String CLOUD_SETTING_OBJECT_VIEWORDERSETTING = "viewOrderSetting";
    public static final String CLOUD_SETTING_OBJECT_INFOSETTING = "infoSetting";
    public static final String CLOUD_SETTING_OBJECT_KIOSKMODETYPE = "kioskModeType";
    public static final String CLOUD_SETTING_OBJECT_DISHTAGKEY = "dishtagkey";
    public static final String CLOUD_SETTING_OBJECT_FIXEDVIEWMODE = "fixedViewMode";
    public static final String CLOUD_SETTING_OBJECT_PHONENOREQUEST = "phoneNoRequest";
    public static final String CLOUD_SETTING_OBJECT_LANDSCAPEMODE = "landscapemode";
    public static final String CLOUD_SETTING_OBJECT_SCREENSAVERMODE = "screensavermode";
    public static final String CLOUD_SETTING_OBJECT_SAFARIMODE = "safariMode";
    public static final String CLOUD_SETTING_OBJECT_SWIFTPAYMENT = "swiffPayment";
    public static final String CLOUD_SETTING_OBJECT_KIOSKWITHOUTPRESCREEN = "KioskWithoutPreScreen";
    public static final String CLOUD_SETTING_OBJECT_TABSQUARELOGOKEY = "ZenmetecLogoKey";
    public static final String CLOUD_SETTING_OBJECT_QUICKADDITIONALMODEKEY = "QuickAdditionModeKey";
    public static final String CLOUD_SETTING_OBJECT_SHOWDECIMALSKEY = "ShowDecimalsKey";
    public static final String CLOUD_SETTING_OBJECT_SERVERPORTNUMBER = "server_port_number";
    public static final String CLOUD_SETTING_OBJECT_PRINTERURLKEY = "PrinterUrlKey";
    public static final String CLOUD_SETTING_OBJECT_PORT = "port";
    public static final String CLOUD_SETTING_OBJECT_CFWNAMEKEY = "cfwnamekey";
    public static final String CLOUD_SETTING_OBJECT_IMGURL = "imgUrl";
    public static final String CLOUD_SETTING_OBJECT_APPKEY = "appkey";
    public static final String CLOUD_SETTING_OBJECT_TABLEPREFIX = "table_prefix";
    public static final String CLOUD_SETTING_OBJECT_STARTNO = "start_no";
    public static final String CLOUD_SETTING_OBJECT_TIMEOUTVIEWINGFAVORITE = "timeout_viewing_favorite";
    public static final String CLOUD_SETTING_OBJECT_TIMEOUTCHECKINGTABLESTATUS = "timeout_checking_table_status";
    public static final String CLOUD_SETTING_OBJECT_EMAILPAYMENTKEY = "emailPaymentKey";
    public static final String CLOUD_SETTING_OBJECT_MULTILANGUAGEKEY = "multilanguagekey";
    public static final String CLOUD_SETTING_OBJECT_ZH_CN = "zh_CN";
    public static final String CLOUD_SETTING_OBJECT_JA = "ja";
    public static final String CLOUD_SETTING_OBJECT_KO = "ko";
    /**
     * The "id" column is a 1/0 flag written from isId(), not a row key. Rows are addressed only by
     * SQLite's implicit rowid.
     */
    public static final String CLOUD_SETTING_OBJECT_ID = "id";
    public static final String CLOUD_SETTING_OBJECT_FR = "fr";
    public static final String CLOUD_SETTING_OBJECT_ES = "es";
    public static final String CLOUD_SETTING_OBJECT_INTERVALTIMERCHECKPAYMENTSTATUS = "interval_timer_check_payment_status";
    public static final String CLOUD_SETTING_OBJECT_ENABLESMSPAYMENT = "enableSMSPayment";
    public static final String CLOUD_SETTING_OBJECT_ISHIDECONFIRMEDORDERSETTING = "isHideConfirmedOrderSetting";

    /**
     * Declares no primary key or unique constraint, so identical settings saved twice become two
     * rows. Flags use integer and everything else uses text, including ports, timeouts and start
     * numbers.
     */
    public static final String DATABASE_CREATE_CLOUD_SETTING_OBJECT = "create table " + TABLE_CLOUD_SETTING_OBJECT + "("
            + CLOUD_SETTING_OBJECT_MASTERDATAKEYURL  + " text, "
            + CLOUD_SETTING_OBJECT_SERVERURLKEY + " text, "
            + CLOUD_SETTING_OBJECT_SERVER_SOCKET_IP + " text, "
            + CLOUD_SETTING_OBJECT_DATABASENAMEKEY + " text, "
            + CLOUD_SETTING_OBJECT_TIMEUPDATING + " text, "
            + CLOUD_SETTING_OBJECT_SPECIALREQUEST + " integer, "
            + CLOUD_SETTING_OBJECT_FAVORITESSETTING + " integer, "
            + CLOUD_SETTING_OBJECT_VIEWBILLSETTING + " integer, "
            + CLOUD_SETTING_OBJECT_FEEDBACKSETTING + " integer, "
            + CLOUD_SETTING_OBJECT_SEARCHSETTING + " integer, "
            + CLOUD_SETTING_OBJECT_LANGUAGESETTING + " integer, "
            + CLOUD_SETTING_OBJECT_VIEWORDERSETTING + " integer, "
            + CLOUD_SETTING_OBJECT_INFOSETTING + " integer, "
            + CLOUD_SETTING_OBJECT_KIOSKMODETYPE + " text, "
            + CLOUD_SETTING_OBJECT_DISHTAGKEY + " integer, "
            + CLOUD_SETTING_OBJECT_FIXEDVIEWMODE + " integer, "
            + CLOUD_SETTING_OBJECT_PHONENOREQUEST + " integer, "
            + CLOUD_SETTING_OBJECT_LANDSCAPEMODE + " integer, "
            + CLOUD_SETTING_OBJECT_SCREENSAVERMODE + " integer, "
            + CLOUD_SETTING_OBJECT_SAFARIMODE + " integer, "
            + CLOUD_SETTING_OBJECT_SWIFTPAYMENT + " integer, "
            + CLOUD_SETTING_OBJECT_KIOSKWITHOUTPRESCREEN + " integer, "
            + CLOUD_SETTING_OBJECT_TABSQUARELOGOKEY + " integer, "
            + CLOUD_SETTING_OBJECT_QUICKADDITIONALMODEKEY + " integer, "
            + CLOUD_SETTING_OBJECT_SHOWDECIMALSKEY + " integer, "
            + CLOUD_SETTING_OBJECT_SERVERPORTNUMBER + " text, "
            + CLOUD_SETTING_OBJECT_PRINTERURLKEY + " text, "
            + CLOUD_SETTING_OBJECT_PORT + " text, "
            + CLOUD_SETTING_OBJECT_CFWNAMEKEY + " text, "
            + CLOUD_SETTING_OBJECT_IMGURL + " text, "
            + CLOUD_SETTING_OBJECT_APPKEY + " text, "
            + CLOUD_SETTING_OBJECT_TABLEPREFIX + " text, "
            + CLOUD_SETTING_OBJECT_STARTNO + " text, "
            + CLOUD_SETTING_OBJECT_TIMEOUTVIEWINGFAVORITE + " text, "
            + CLOUD_SETTING_OBJECT_TIMEOUTCHECKINGTABLESTATUS + " text, "
            + CLOUD_SETTING_OBJECT_EMAILPAYMENTKEY + " integer, "
            + CLOUD_SETTING_OBJECT_MULTILANGUAGEKEY + " integer, "
            + CLOUD_SETTING_OBJECT_ZH_CN + " integer, "
            + CLOUD_SETTING_OBJECT_JA + " integer, "
            + CLOUD_SETTING_OBJECT_KO + " integer, "
            + CLOUD_SETTING_OBJECT_ID + " integer, "
            + CLOUD_SETTING_OBJECT_FR + " integer, "
            + CLOUD_SETTING_OBJECT_ES + " integer, "
            + CLOUD_SETTING_OBJECT_INTERVALTIMERCHECKPAYMENTSTATUS + " text, "
            + CLOUD_SETTING_OBJECT_ENABLESMSPAYMENT + " integer, "
            + CLOUD_SETTING_OBJECT_ISHIDECONFIRMEDORDERSETTING + " integer "
            + "); ";

    /**
     * Index order here must match both the create statement and cursorToCloudSettingObject. Entry
     * 0 is masterdataurlkey and entry 45 is isHideConfirmedOrderSetting. Adding a column means
     * appending it in all three places at the same position.
     */
    private String[] allCloudSettingObjectData = {
            CLOUD_SETTING_OBJECT_MASTERDATAKEYURL,
            CLOUD_SETTING_OBJECT_SERVERURLKEY,
            CLOUD_SETTING_OBJECT_SERVER_SOCKET_IP,
            CLOUD_SETTING_OBJECT_DATABASENAMEKEY,
            CLOUD_SETTING_OBJECT_TIMEUPDATING,
            CLOUD_SETTING_OBJECT_SPECIALREQUEST,
            CLOUD_SETTING_OBJECT_FAVORITESSETTING,
            CLOUD_SETTING_OBJECT_VIEWBILLSETTING,
            CLOUD_SETTING_OBJECT_FEEDBACKSETTING,
            CLOUD_SETTING_OBJECT_SEARCHSETTING,
            CLOUD_SETTING_OBJECT_LANGUAGESETTING,
            CLOUD_SETTING_OBJECT_VIEWORDERSETTING,
            CLOUD_SETTING_OBJECT_INFOSETTING,
            CLOUD_SETTING_OBJECT_KIOSKMODETYPE,
            CLOUD_SETTING_OBJECT_DISHTAGKEY,
            CLOUD_SETTING_OBJECT_FIXEDVIEWMODE,
            CLOUD_SETTING_OBJECT_PHONENOREQUEST,
            CLOUD_SETTING_OBJECT_LANDSCAPEMODE,
            CLOUD_SETTING_OBJECT_SCREENSAVERMODE,
            CLOUD_SETTING_OBJECT_SAFARIMODE,
            CLOUD_SETTING_OBJECT_SWIFTPAYMENT,
            CLOUD_SETTING_OBJECT_KIOSKWITHOUTPRESCREEN,
            CLOUD_SETTING_OBJECT_TABSQUARELOGOKEY,
            CLOUD_SETTING_OBJECT_QUICKADDITIONALMODEKEY,
            CLOUD_SETTING_OBJECT_SHOWDECIMALSKEY,
            CLOUD_SETTING_OBJECT_SERVERPORTNUMBER,
            CLOUD_SETTING_OBJECT_PRINTERURLKEY,
            CLOUD_SETTING_OBJECT_PORT,
            CLOUD_SETTING_OBJECT_CFWNAMEKEY,
            CLOUD_SETTING_OBJECT_IMGURL,
            CLOUD_SETTING_OBJECT_APPKEY,
            CLOUD_SETTING_OBJECT_TABLEPREFIX,
            CLOUD_SETTING_OBJECT_STARTNO,
            CLOUD_SETTING_OBJECT_TIMEOUTVIEWINGFAVORITE,
            CLOUD_SETTING_OBJECT_TIMEOUTCHECKINGTABLESTATUS,
            CLOUD_SETTING_OBJECT_EMAILPAYMENTKEY,
            CLOUD_SETTING_OBJECT_MULTILANGUAGEKEY,
            CLOUD_SETTING_OBJECT_ZH_CN,
            CLOUD_SETTING_OBJECT_JA,
            CLOUD_SETTING_OBJECT_KO,
            CLOUD_SETTING_OBJECT_ID,
            CLOUD_SETTING_OBJECT_FR,
            CLOUD_SETTING_OBJECT_ES,
            CLOUD_SETTING_OBJECT_INTERVALTIMERCHECKPAYMENTSTATUS,
            CLOUD_SETTING_OBJECT_ENABLESMSPAYMENT,
            CLOUD_SETTING_OBJECT_ISHIDECONFIRMEDORDERSETTING
    };

    /**
     * Only stores the handle; no query runs until a method is called.
     */
    public TableCloudSettingObject(SQLiteDatabase database){
        this.database = database;
    }

    /**
     * Inserts the object as a brand-new row, never replacing an earlier one. It returns what the
     * database now holds for that row, not the argument.
     */
    public CloudSettingObject saveCloudSettingObject(CloudSettingObject cloudSettingObject){

        ContentValues values = new ContentValues();
        // Text fields are written as returned by their getters.
        values.put(CLOUD_SETTING_OBJECT_MASTERDATAKEYURL, cloudSettingObject.getMasterdataurlkey());
        values.put(CLOUD_SETTING_OBJECT_SERVERURLKEY, cloudSettingObject.getServerurlkey());
        values.put(CLOUD_SETTING_OBJECT_SERVER_SOCKET_IP, cloudSettingObject.getServer_socket_ip());
        values.put(CLOUD_SETTING_OBJECT_DATABASENAMEKEY, cloudSettingObject.getDatabasenamekey());
        values.put(CLOUD_SETTING_OBJECT_TIMEUPDATING, cloudSettingObject.getTime_updating());
        // Boolean getters are stored as 1 for true and 0 for false. The reader turns only 1 back
        // into true, so the round trip preserves each flag.
        values.put(CLOUD_SETTING_OBJECT_SPECIALREQUEST, cloudSettingObject.isSpecialrequest() ? 1 : 0);
        values.put(CLOUD_SETTING_OBJECT_FAVORITESSETTING, cloudSettingObject.isFavoritesSetting() ? 1 : 0);
        values.put(CLOUD_SETTING_OBJECT_VIEWBILLSETTING, cloudSettingObject.isViewBillSetting() ? 1 : 0);
        values.put(CLOUD_SETTING_OBJECT_FEEDBACKSETTING, cloudSettingObject.isFeedbackSetting() ? 1 : 0);
        values.put(CLOUD_SETTING_OBJECT_SEARCHSETTING, cloudSettingObject.isSearchSetting() ? 1 : 0);
        values.put(CLOUD_SETTING_OBJECT_LANGUAGESETTING, cloudSettingObject.isLanguageSetting() ? 1 : 0);
        values.put(CLOUD_SETTING_OBJECT_VIEWORDERSETTING, cloudSettingObject.isViewOrderSetting() ? 1 : 0);
        values.put(CLOUD_SETTING_OBJECT_INFOSETTING, cloudSettingObject.isInfoSetting() ? 1 : 0);
        // kioskModeType is the only mode value stored as text instead of a 1/0 flag.
        values.put(CLOUD_SETTING_OBJECT_KIOSKMODETYPE, cloudSettingObject.getKioskModeType());
        values.put(CLOUD_SETTING_OBJECT_DISHTAGKEY, cloudSettingObject.isDishtagkey() ? 1 : 0);
        values.put(CLOUD_SETTING_OBJECT_FIXEDVIEWMODE, cloudSettingObject.isFixedViewMode() ? 1 : 0);
        values.put(CLOUD_SETTING_OBJECT_PHONENOREQUEST, cloudSettingObject.isPhoneNoRequest() ? 1 : 0);
        values.put(CLOUD_SETTING_OBJECT_LANDSCAPEMODE, cloudSettingObject.isLandscapemode() ? 1 : 0);
        values.put(CLOUD_SETTING_OBJECT_SCREENSAVERMODE, cloudSettingObject.isScreensavermode() ? 1 : 0);
        values.put(CLOUD_SETTING_OBJECT_SAFARIMODE, cloudSettingObject.isSafariMode() ? 1 : 0);
        values.put(CLOUD_SETTING_OBJECT_SWIFTPAYMENT, cloudSettingObject.isSwiffPayment() ? 1 : 0);
        values.put(CLOUD_SETTING_OBJECT_KIOSKWITHOUTPRESCREEN, cloudSettingObject.isKioskWithoutPreScreen() ? 1 : 0);
        values.put(CLOUD_SETTING_OBJECT_TABSQUARELOGOKEY, cloudSettingObject.isZenmetecLogoKey() ? 1 : 0);
        values.put(CLOUD_SETTING_OBJECT_QUICKADDITIONALMODEKEY, cloudSettingObject.isQuickAdditionModeKey() ? 1 : 0);
        values.put(CLOUD_SETTING_OBJECT_SHOWDECIMALSKEY, cloudSettingObject.isShowDecimalsKey() ? 1 : 0);
        // The server port, printer URL, port and timeout values are kept as strings. No numeric
        // parsing or range check happens here.
        values.put(CLOUD_SETTING_OBJECT_SERVERPORTNUMBER, cloudSettingObject.getServer_port_number());
        values.put(CLOUD_SETTING_OBJECT_PRINTERURLKEY, cloudSettingObject.getPrinterUrlKey());
        values.put(CLOUD_SETTING_OBJECT_PORT, cloudSettingObject.getPort());
        values.put(CLOUD_SETTING_OBJECT_CFWNAMEKEY, cloudSettingObject.getCfwnamekey());
        values.put(CLOUD_SETTING_OBJECT_IMGURL, cloudSettingObject.getImgUrl());
        values.put(CLOUD_SETTING_OBJECT_APPKEY, cloudSettingObject.getAppkey());
        values.put(CLOUD_SETTING_OBJECT_TABLEPREFIX, cloudSettingObject.getTable_prefix());
        values.put(CLOUD_SETTING_OBJECT_STARTNO, cloudSettingObject.getStart_no());
        values.put(CLOUD_SETTING_OBJECT_TIMEOUTVIEWINGFAVORITE, cloudSettingObject.getTimeout_viewing_favorite());
        values.put(CLOUD_SETTING_OBJECT_TIMEOUTCHECKINGTABLESTATUS, cloudSettingObject.getTimeout_checking_table_status());
        values.put(CLOUD_SETTING_OBJECT_EMAILPAYMENTKEY, cloudSettingObject.isEmailPaymentKey() ? 1 : 0);
        values.put(CLOUD_SETTING_OBJECT_MULTILANGUAGEKEY, cloudSettingObject.isMultilanguagekey() ? 1 : 0);
        values.put(CLOUD_SETTING_OBJECT_ZH_CN, cloudSettingObject.isZh_CN() ? 1 : 0);
        // The ko, id and ja flags are put in a different order from the columns. This is harmless
        // because ContentValues is keyed by column name, not position.
        values.put(CLOUD_SETTING_OBJECT_KO, cloudSettingObject.isKo() ? 1 : 0);
        values.put(CLOUD_SETTING_OBJECT_ID, cloudSettingObject.isId() ? 1 : 0);
        values.put(CLOUD_SETTING_OBJECT_JA, cloudSettingObject.isJa() ? 1 : 0);
        values.put(CLOUD_SETTING_OBJECT_FR, cloudSettingObject.isFr() ? 1 : 0);
        values.put(CLOUD_SETTING_OBJECT_ES, cloudSettingObject.isEs() ? 1 : 0);
        values.put(CLOUD_SETTING_OBJECT_INTERVALTIMERCHECKPAYMENTSTATUS, cloudSettingObject.getInterval_timer_check_payment_status());
        values.put(CLOUD_SETTING_OBJECT_ENABLESMSPAYMENT, cloudSettingObject.isEnableSMSPayment() ? 1 : 0);
        values.put(CLOUD_SETTING_OBJECT_ISHIDECONFIRMEDORDERSETTING, cloudSettingObject.isHideConfirmedOrderSetting() ? 1 : 0);

        // The insert returns the new row's rowid, or -1 on error. The table has no integer primary
        // key, so this value is SQLite's implicit rowid, not any setting field.
        long insertId = database.insert(TABLE_CLOUD_SETTING_OBJECT, null,values);

        // The read-back selects the inserted row by its numeric rowid.
        Cursor cursor = database.query(TABLE_CLOUD_SETTING_OBJECT,
                allCloudSettingObjectData, "rowid = " + insertId, null,null, null, null);

        // The cursor is moved onto the single row matching that rowid before it is mapped. The row
        // is copied into a new object and the cursor is closed before returning.
        cursor.moveToFirst();
        CloudSettingObject newCloudSettingObject = cursorToCloudSettingObject(cursor);
        cursor.close();
        return newCloudSettingObject;
    }

    /**
     * Returns one object per stored row, or an empty list for an empty table. There is no ORDER
     * BY, so callers cannot rely on insertion order.
     */
    public List<CloudSettingObject> getAllCloudSettingObjects (){

        List<CloudSettingObject> cloudSettingObjects = new ArrayList<>();
        // SELECT * returns the declared columns in create-statement order; the implicit rowid is
        // not included. That order matches the indexes cursorToCloudSettingObject expects.
        Cursor cursor = database.rawQuery(
                "SELECT * FROM " + TABLE_CLOUD_SETTING_OBJECT, null);

        cursor.moveToFirst();
        // On an empty table isAfterLast is already true, so the loop body never runs.
        while(!cursor.isAfterLast()){
            CloudSettingObject dbCloudSetting = cursorToCloudSettingObject(cursor);
            cloudSettingObjects.add(dbCloudSetting);
            cursor.moveToNext();

        }
        cursor.close();
        return cloudSettingObjects;

    }

    /**
     * Maps the current cursor row to a new object by fixed indexes 0 to 45. This is valid only for
     * cursors whose columns follow the allCloudSettingObjectData order.
     */
    private CloudSettingObject cursorToCloudSettingObject(Cursor cursor){

        CloudSettingObject cloudSettingObjectTemp = new CloudSettingObject();

        // Indexes 0 to 4 are the text settings that precede the first flag.
        cloudSettingObjectTemp.setMasterdataurlkey(cursor.getString(0));
        cloudSettingObjectTemp.setServerurlkey(cursor.getString(1));
        cloudSettingObjectTemp.setServer_socket_ip(cursor.getString(2));
        cloudSettingObjectTemp.setDatabasenamekey(cursor.getString(3));
        cloudSettingObjectTemp.setTime_updating(cursor.getString(4));
        // As with all flags, only a stored 1 becomes true; a null or any other integer becomes
        // false.
        cloudSettingObjectTemp.setSpecialrequest(cursor.getInt(5) == 1);
        cloudSettingObjectTemp.setFavoritesSetting(cursor.getInt(6) == 1);
        cloudSettingObjectTemp.setViewBillSetting(cursor.getInt(7) == 1);
        cloudSettingObjectTemp.setFeedbackSetting(cursor.getInt(8) == 1);
        cloudSettingObjectTemp.setSearchSetting(cursor.getInt(9) == 1);
        cloudSettingObjectTemp.setLanguageSetting(cursor.getInt(10) == 1);
        cloudSettingObjectTemp.setViewOrderSetting(cursor.getInt(11) == 1);
        cloudSettingObjectTemp.setInfoSetting(cursor.getInt(12) == 1);
        // Index 13 is text, between two runs of integer flags, so it is read with getString.
        cloudSettingObjectTemp.setKioskModeType(cursor.getString(13));
        cloudSettingObjectTemp.setDishtagkey(cursor.getInt(14) == 1);
        cloudSettingObjectTemp.setFixedViewMode(cursor.getInt(15) == 1);
        cloudSettingObjectTemp.setPhoneNoRequest(cursor.getInt(16) == 1);
        cloudSettingObjectTemp.setLandscapemode(cursor.getInt(17) == 1);
        cloudSettingObjectTemp.setScreensavermode(cursor.getInt(18) == 1);
        cloudSettingObjectTemp.setSafariMode(cursor.getInt(19) == 1);
        cloudSettingObjectTemp.setSwiffPayment(cursor.getInt(20) == 1);
        cloudSettingObjectTemp.setKioskWithoutPreScreen(cursor.getInt(21) == 1);
        cloudSettingObjectTemp.setZenmetecLogoKey(cursor.getInt(22) == 1);
        cloudSettingObjectTemp.setQuickAdditionModeKey(cursor.getInt(23) == 1);
        cloudSettingObjectTemp.setShowDecimalsKey(cursor.getInt(24) == 1);
        // Indexes 25 to 34 are text columns, returned as stored, or null if the column was null.
        cloudSettingObjectTemp.setServer_port_number(cursor.getString(25));
        cloudSettingObjectTemp.setPrinterUrlKey(cursor.getString(26));
        cloudSettingObjectTemp.setPort(cursor.getString(27));
        cloudSettingObjectTemp.setCfwnamekey(cursor.getString(28));
        cloudSettingObjectTemp.setImgUrl(cursor.getString(29));
        cloudSettingObjectTemp.setAppkey(cursor.getString(30));
        cloudSettingObjectTemp.setTable_prefix(cursor.getString(31));
        cloudSettingObjectTemp.setStart_no(cursor.getString(32));
        cloudSettingObjectTemp.setTimeout_viewing_favorite(cursor.getString(33));
        cloudSettingObjectTemp.setTimeout_checking_table_status(cursor.getString(34));
        cloudSettingObjectTemp.setEmailPaymentKey(cursor.getInt(35) == 1);
        cloudSettingObjectTemp.setMultilanguagekey(cursor.getInt(36) == 1);
        // Indexes 37 to 42 follow the column order zh_CN, ja, ko, id, fr, es, which differs from
        // the order in which save puts them.
        cloudSettingObjectTemp.setZh_CN(cursor.getInt(37) == 1);
        cloudSettingObjectTemp.setJa(cursor.getInt(38) == 1);
        cloudSettingObjectTemp.setKo(cursor.getInt(39) == 1);
        cloudSettingObjectTemp.setId(cursor.getInt(40) == 1);
        cloudSettingObjectTemp.setFr(cursor.getInt(41) == 1);
        cloudSettingObjectTemp.setEs(cursor.getInt(42) == 1);
        cloudSettingObjectTemp.setInterval_timer_check_payment_status(cursor.getString(43));
        cloudSettingObjectTemp.setEnableSMSPayment(cursor.getInt(44) == 1);
        // Index 45 is the last column. A cursor with fewer columns would fail here or earlier.
        cloudSettingObjectTemp.setHideConfirmedOrderSetting(cursor.getInt(45) == 1);

        return cloudSettingObjectTemp;
    }

}
