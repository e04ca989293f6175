/*
 * Declares only the name, column names and create statement of the recommendation-set date-details
 * table; the class has no database access of its own.
 */
package com.zenmetec.eMenu.database;

public class TableRecommendationSetDateDetails
{
    public static final String TABLE_RECOMMENDATION_SET_DATE_DETAILS = "recommendation_set_date_details";
    public static final String RECOMMENDATION_SET_DATE_DETAILS_ID = "id";
    public static final String RECOMMENDATION_SET_DATE_DETAILS_SETID = "set_id";
    public static final String RECOMMENDATION_SET_DATE_DETAILS_ISACTIVE = "is_active";
    public static final String RECOMMENDATION_SET_DATE_DETAILS_ISDELETED = "is_deleted";
    public static final String RECOMMENDATION_SET_DATE_DETAILS_FROMDATE = "from_date";
    public static final String RECOMMENDATION_SET_DATE_DETAILS_TODATE = "to_date";
    public static final String RECOMMENDATION_SET_DATE_DETAILS_FROMDATELOCAL = "from_date_local";
    public static final String RECOMMENDATION_SET_DATE_DETAILS_TODATELOCAL = "to_date_local";

    /**
     * to_date_local is created before from_date_local, the reverse of the constant order above, so
     * any code that maps this table by index must follow this statement. SQLite gives the declared
     * types boolean and long NUMERIC affinity, since neither contains INT.
     */
    public static final String DATABASE_CREATE_RECOMMENDATION_SET_DATE_DETAILS = "create table "
            + TABLE_RECOMMENDATION_SET_DATE_DETAILS + "("
            + RECOMMENDATION_SET_DATE_DETAILS_ID + " integer primary key, "
            + RECOMMENDATION_SET_DATE_DETAILS_SETID + " integer, "
            + RECOMMENDATION_SET_DATE_DETAILS_ISACTIVE + " boolean, "
            + RECOMMENDATION_SET_DATE_DETAILS_ISDELETED + " boolean, "
            + RECOMMENDATION_SET_DATE_DETAILS_FROMDATE + " text, "
            + RECOMMENDATION_SET_DATE_DETAILS_TODATE + " text, "
            + RECOMMENDATION_SET_DATE_DETAILS_TODATELOCAL + " long, "
            + RECOMMENDATION_SET_DATE_DETAILS_FROMDATELOCAL + " long "

            + ");";
}
