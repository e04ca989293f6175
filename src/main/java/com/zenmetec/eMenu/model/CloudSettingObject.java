/*
 * Holds one flat set of configuration values: text settings such as keys, URLs, numbering,
 * timeouts and a socket address, plus many boolean switches. Every member is a private field with
 * a plain getter and setter, with no validation, parsing or defaults beyond Java's own, so an
 * unset string reads as null and an unset switch as false. Values that look numeric, such as
 * ports, timeouts and intervals, are kept as text, so a caller needing a number must parse it and
 * handle null or non-numeric values itself. CloudSettingData carries one instance in its data
 * field.
 */
package com.zenmetec.eMenu.model;

public class CloudSettingObject {
    /**
     * Text settings; each is null until its setter runs, and none is checked or trimmed.
     */
    private  String serverurlkey;
    private  String cfwnamekey;
    private  String appkey;
    private  String PrinterUrlKey;
    private  String imgUrl;
    private  String masterdataurlkey;
    private  String databasenamekey;
    private  String table_prefix;
    private  String start_no;
    /**
     * Timeout and interval values are Strings, so a caller must parse them into numbers and decide
     * what to do with null or non-numeric text.
     */
    private  String timeout_checking_table_status;
    private  String timeout_viewing_favorite;
    private  String interval_timer_check_payment_status;
    private  String time_updating;
    /**
     * The socket address and its port are stored as two separate Strings, independent of the port
     * field below.
     */
    private  String server_socket_ip;
    private  String server_port_number;
    /**
     * A separate value from server_port_number; nothing links or compares the two.
     */
    private  String port;
    /**
     * Kept as free text; no set of allowed values is enforced here.
     */
    private  String kioskModeType;
    /**
     * Primitive booleans, so every switch reads false unless a setter turns it on.
     */
    private  boolean ZenmetecLogoKey;
    private  boolean landscapemode;
    private  boolean feedbackSetting;
    private  boolean ShowDecimalsKey;
    private  boolean multilanguagekey;
    private  boolean QuickAdditionModeKey;
    private  boolean fixedViewMode;
    private  boolean viewOrderSetting;
    private  boolean viewBillSetting;
    private  boolean screensavermode;
    private  boolean languageSetting;
    private  boolean dishtagkey;
    private  boolean isHideConfirmedOrderSetting;
    /**
     * One boolean per name such as zh_CN or ja. Each is set on its own, and nothing here ties them
     * to multilanguagekey or languageSetting.
     */
    private  boolean zh_CN;
    private  boolean ja;
    private  boolean ko;
    private  boolean fr;
    private  boolean es;
    /**
     * Despite its name this is a boolean switch like its neighbours, not an identifier of the
     * object.
     */
    private  boolean id;
    private  boolean searchSetting;
    private  boolean infoSetting;
    private  boolean favoritesSetting;
    private  boolean specialrequest;
    private  boolean phoneNoRequest;
    private  boolean KioskWithoutPreScreen;
    private  boolean emailPaymentKey;
    private  boolean swiffPayment;
    private  boolean safariMode;
    private  boolean enableSMSPayment;

    public String getAppkey() {
        return appkey;
    }

    /**
     * Stores the given value as is, null included, replacing any earlier one; every setter in this
     * class works the same way.
     */
    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public String getCfwnamekey() {
        return cfwnamekey;
    }

    public void setCfwnamekey(String cfwnamekey) {
        this.cfwnamekey = cfwnamekey;
    }

    public String getDatabasenamekey() {
        return databasenamekey;
    }

    public void setDatabasenamekey(String databasenamekey) {
        this.databasenamekey = databasenamekey;
    }

    public boolean isDishtagkey() {
        return dishtagkey;
    }

    public void setDishtagkey(boolean dishtagkey) {
        this.dishtagkey = dishtagkey;
    }

    public boolean isEmailPaymentKey() {
        return emailPaymentKey;
    }

    public void setEmailPaymentKey(boolean emailPaymentKey) {
        this.emailPaymentKey = emailPaymentKey;
    }

    public boolean isEnableSMSPayment() {
        return enableSMSPayment;
    }

    public void setEnableSMSPayment(boolean enableSMSPayment) {
        this.enableSMSPayment = enableSMSPayment;
    }

    public boolean isEs() {
        return es;
    }

    public void setEs(boolean es) {
        this.es = es;
    }

    public boolean isFavoritesSetting() {
        return favoritesSetting;
    }

    public void setFavoritesSetting(boolean favoritesSetting) {
        this.favoritesSetting = favoritesSetting;
    }

    public boolean isFeedbackSetting() {
        return feedbackSetting;
    }

    public void setFeedbackSetting(boolean feedbackSetting) {
        this.feedbackSetting = feedbackSetting;
    }

    public boolean isFixedViewMode() {
        return fixedViewMode;
    }

    public void setFixedViewMode(boolean fixedViewMode) {
        this.fixedViewMode = fixedViewMode;
    }

    public boolean isFr() {
        return fr;
    }

    public void setFr(boolean fr) {
        this.fr = fr;
    }

    /**
     * Returns the boolean id switch; this class has no numeric id.
     */
    public boolean isId() {
        return id;
    }

    public void setId(boolean id) {
        this.id = id;
    }

    /**
     * Returns the stored text exactly; no base address or path is joined here.
     */
    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public boolean isInfoSetting() {
        return infoSetting;
    }

    public void setInfoSetting(boolean infoSetting) {
        this.infoSetting = infoSetting;
    }

    /**
     * Returns the raw text, or null when unset; no number is parsed here.
     */
    public String getInterval_timer_check_payment_status() {
        return interval_timer_check_payment_status;
    }

    public void setInterval_timer_check_payment_status(String interval_timer_check_payment_status) {
        this.interval_timer_check_payment_status = interval_timer_check_payment_status;
    }

    /**
     * The field and the getter share the name isHideConfirmedOrderSetting, while the setter is
     * setHideConfirmedOrderSetting without the is.
     */
    public boolean isHideConfirmedOrderSetting() {
        return isHideConfirmedOrderSetting;
    }

    /**
     * Assigns without this because the parameter name differs from the field, so there is no
     * shadowing.
     */
    public void setHideConfirmedOrderSetting(boolean hideConfirmedOrderSetting) {
        isHideConfirmedOrderSetting = hideConfirmedOrderSetting;
    }

    public boolean isJa() {
        return ja;
    }

    public void setJa(boolean ja) {
        this.ja = ja;
    }

    /**
     * Callers comparing this text must handle null, since no default string is assigned.
     */
    public String getKioskModeType() {
        return kioskModeType;
    }

    public void setKioskModeType(String kioskModeType) {
        this.kioskModeType = kioskModeType;
    }

    public boolean isKioskWithoutPreScreen() {
        return KioskWithoutPreScreen;
    }

    /**
     * The parameter starts lower case and the field upper case; Java names are case-sensitive, so
     * the bare assignment reaches the field.
     */
    public void setKioskWithoutPreScreen(boolean kioskWithoutPreScreen) {
        KioskWithoutPreScreen = kioskWithoutPreScreen;
    }

    public boolean isKo() {
        return ko;
    }

    public void setKo(boolean ko) {
        this.ko = ko;
    }

    public boolean isLandscapemode() {
        return landscapemode;
    }

    public void setLandscapemode(boolean landscapemode) {
        this.landscapemode = landscapemode;
    }

    public boolean isLanguageSetting() {
        return languageSetting;
    }

    public void setLanguageSetting(boolean languageSetting) {
        this.languageSetting = languageSetting;
    }

    public String getMasterdataurlkey() {
        return masterdataurlkey;
    }

    public void setMasterdataurlkey(String masterdataurlkey) {
        this.masterdataurlkey = masterdataurlkey;
    }

    public boolean isMultilanguagekey() {
        return multilanguagekey;
    }

    public void setMultilanguagekey(boolean multilanguagekey) {
        this.multilanguagekey = multilanguagekey;
    }

    public boolean isPhoneNoRequest() {
        return phoneNoRequest;
    }

    public void setPhoneNoRequest(boolean phoneNoRequest) {
        this.phoneNoRequest = phoneNoRequest;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getPrinterUrlKey() {
        return PrinterUrlKey;
    }

    /**
     * Same pattern as the other capitalised fields: the lower-case parameter does not shadow
     * PrinterUrlKey.
     */
    public void setPrinterUrlKey(String printerUrlKey) {
        PrinterUrlKey = printerUrlKey;
    }

    public boolean isQuickAdditionModeKey() {
        return QuickAdditionModeKey;
    }

    public void setQuickAdditionModeKey(boolean quickAdditionModeKey) {
        QuickAdditionModeKey = quickAdditionModeKey;
    }

    public boolean isSafariMode() {
        return safariMode;
    }

    public void setSafariMode(boolean safariMode) {
        this.safariMode = safariMode;
    }

    public boolean isScreensavermode() {
        return screensavermode;
    }

    public void setScreensavermode(boolean screensavermode) {
        this.screensavermode = screensavermode;
    }

    public boolean isSearchSetting() {
        return searchSetting;
    }

    public void setSearchSetting(boolean searchSetting) {
        this.searchSetting = searchSetting;
    }

    /**
     * Returns the port as text; turning it into an int is left to the caller, who must handle null
     * or bad text.
     */
    public String getServer_port_number() {
        return server_port_number;
    }

    public void setServer_port_number(String server_port_number) {
        this.server_port_number = server_port_number;
    }

    /**
     * Returns the address text as stored; no format check is made on it.
     */
    public String getServer_socket_ip() {
        return server_socket_ip;
    }

    public void setServer_socket_ip(String server_socket_ip) {
        this.server_socket_ip = server_socket_ip;
    }

    public String getServerurlkey() {
        return serverurlkey;
    }

    public void setServerurlkey(String serverurlkey) {
        this.serverurlkey = serverurlkey;
    }

    public boolean isShowDecimalsKey() {
        return ShowDecimalsKey;
    }

    public void setShowDecimalsKey(boolean showDecimalsKey) {
        ShowDecimalsKey = showDecimalsKey;
    }

    public boolean isSpecialrequest() {
        return specialrequest;
    }

    public void setSpecialrequest(boolean specialrequest) {
        this.specialrequest = specialrequest;
    }

    /**
     * Kept as text; any arithmetic on it needs parsing by the caller.
     */
    public String getStart_no() {
        return start_no;
    }

    public void setStart_no(String start_no) {
        this.start_no = start_no;
    }

    public boolean isSwiffPayment() {
        return swiffPayment;
    }

    public void setSwiffPayment(boolean swiffPayment) {
        this.swiffPayment = swiffPayment;
    }

    /**
     * Returns the prefix text or null; joining it with any number is left to the caller.
     */
    public String getTable_prefix() {
        return table_prefix;
    }

    public void setTable_prefix(String table_prefix) {
        this.table_prefix = table_prefix;
    }

    public boolean isZenmetecLogoKey() {
        return ZenmetecLogoKey;
    }

    public void setZenmetecLogoKey(boolean zenmetecLogoKey) {
        ZenmetecLogoKey = zenmetecLogoKey;
    }

    /**
     * Returns raw text; no time format is checked or parsed here.
     */
    public String getTime_updating() {
        return time_updating;
    }

    public void setTime_updating(String time_updating) {
        this.time_updating = time_updating;
    }

    /**
     * Returns the stored text unchanged; a caller using it as a timeout must parse it and pick a
     * fallback for null.
     */
    public String getTimeout_checking_table_status() {
        return timeout_checking_table_status;
    }

    public void setTimeout_checking_table_status(String timeout_checking_table_status) {
        this.timeout_checking_table_status = timeout_checking_table_status;
    }

    public String getTimeout_viewing_favorite() {
        return timeout_viewing_favorite;
    }

    public void setTimeout_viewing_favorite(String timeout_viewing_favorite) {
        this.timeout_viewing_favorite = timeout_viewing_favorite;
    }

    public boolean isViewBillSetting() {
        return viewBillSetting;
    }

    public void setViewBillSetting(boolean viewBillSetting) {
        this.viewBillSetting = viewBillSetting;
    }

    public boolean isViewOrderSetting() {
        return viewOrderSetting;
    }

    public void setViewOrderSetting(boolean viewOrderSetting) {
        this.viewOrderSetting = viewOrderSetting;
    }

    /**
     * Reads only its own switch; the other language switches are independent, so several can be
     * true at once.
     */
    public boolean isZh_CN() {
        return zh_CN;
    }

    public void setZh_CN(boolean zh_CN) {
        this.zh_CN = zh_CN;
    }
}
