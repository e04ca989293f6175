/*
 * Creates Firebase Performance traces for loading the dish list and for loading one dish's detail,
 * each tagged with the merchant key and table number as custom attributes. Both methods return the
 * trace without starting it, so the caller must start and later stop it for anything to be
 * recorded.
 */
package com.zenmetec.eMenu.performance;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

/**
 * setup Firebase performance for Load Dishes, Load Dish detail In IDP
 */
public class ZenmeTecFirebasePerformance {

    private static String TRACE_LOAD_DISHES = "trace_load_dishes";
    private static String TRACE_LOAD_DISH_IN_IDP = "trace_load_dish_detail_in_idp";

    private static String KEY_MERCHANT = "merchant_key";
    private static String KEY_TABLE_NUMBER = "table_number";

    /**
     * Each call builds a new trace from the name and attribute keys held in the static fields
     * above.
     */
    public static Trace setupLoadDishTracer(String merchantKey, String tableNumber) {

        Trace trace = FirebasePerformance.getInstance().newTrace(TRACE_LOAD_DISHES);
        trace.putAttribute(KEY_MERCHANT, merchantKey);
        trace.putAttribute(KEY_TABLE_NUMBER, tableNumber);

        return trace;
    }

    public static Trace setupLoadDishInIdpTracer(String merchantKey, String tableNumber) {

        Trace trace = FirebasePerformance.getInstance().newTrace(TRACE_LOAD_DISH_IN_IDP);
        trace.putAttribute(KEY_MERCHANT, merchantKey);
        trace.putAttribute(KEY_TABLE_NUMBER, tableNumber);

        return trace;
    }

}
