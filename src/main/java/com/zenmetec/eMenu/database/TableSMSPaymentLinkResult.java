/*
 * Defines the name and columns of the sms_payment_link_result table: payment status,
 * table-finalized flag and message. An instance keeps the database it is given and a column list,
 * and the class has no methods that read or write rows.
 */
package com.zenmetec.eMenu.database;

import android.database.sqlite.SQLiteDatabase;

public class TableSMSPaymentLinkResult {

    /**
     * Lists the three columns in the order the create statement declares them.
     */
    private String[] allServiceListData = {SMS_PAYMENT_LINK_RESULT_PAYMENTSTATUS, SMS_PAYMENT_LINK_RESULT_ISTABLEFINALIZED, SMS_PAYMENT_LINK_RESULT_MESSAGE};
    private SQLiteDatabase database;

    public static final String TABLE_SMS_PAYMENT_LINK_RESULT = "sms_payment_link_result";
    public static final String SMS_PAYMENT_LINK_RESULT_PAYMENTSTATUS = "paymentStatus";
    public static final String SMS_PAYMENT_LINK_RESULT_ISTABLEFINALIZED = "isTableFinalized";
    public static final String SMS_PAYMENT_LINK_RESULT_MESSAGE = "message";

    /**
     * The table has no primary key, so the schema allows identical rows.
     */
    public static final String DATABASE_CREATE_SMS_PAYMENT_LINK_RESULT =
            "create table " + TABLE_SMS_PAYMENT_LINK_RESULT + "("
                    + SMS_PAYMENT_LINK_RESULT_PAYMENTSTATUS + " integer, "
                    + SMS_PAYMENT_LINK_RESULT_ISTABLEFINALIZED + " integer, "
                    + SMS_PAYMENT_LINK_RESULT_MESSAGE + " text "
                    + ");";

    public TableSMSPaymentLinkResult(SQLiteDatabase database) {
        this.database = database;
    }



}
