/*
 * Holds only the name and the single-integer-column schema of the sms_payment_link_service_data
 * table.
 */
package com.zenmetec.eMenu.database;

public class TableSMSPaymentLinkServiceData {

    public static final String TABLE_SMS_PAYMENT_LINK_SERVICE_DATA = "sms_payment_link_service_data";
    public static final String SMS_PAYMENT_LINK_SERVICE_DATA = "data";


    /**
     * The table has no key, so the schema alone does not limit it to one row.
     */
    public static final String DATABASE_CREATE_SMS_PAYMENT_LINK_SERVICE_DATA =
            "create table " + TABLE_SMS_PAYMENT_LINK_SERVICE_DATA + "("
                    + SMS_PAYMENT_LINK_SERVICE_DATA + " integer " + "); ";


}
