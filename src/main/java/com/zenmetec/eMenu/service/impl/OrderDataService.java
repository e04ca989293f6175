/*
 * Sends a table's order to the server and fetches the items already confirmed for a table,
 * reporting each outcome through a callback. Each public method first builds Volley listeners
 * bound to its callback and stores them in fields. It then builds the request URL and fires the
 * request with those fields, so the subscribe step must come first. sendOrder turns the dishes
 * into order items with parseData, which sums the subtotal into a field that sendOrder then reads
 * and posts; createOrderItem maps one dish to one item. A confirmed-orders reply is decoded twice:
 * first to check the common result, then with a custom deserializer.
 */
package com.zenmetec.eMenu.service.impl;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.common.CommonUtil;
import com.zenmetec.eMenu.model.CommonResultData;
import com.zenmetec.eMenu.model.ConfirmedOrderServiceData;
import com.zenmetec.eMenu.model.CustomDeserializerGson.ConfirmedOrderDeserializer;
import com.zenmetec.eMenu.model.Customisation_options;
import com.zenmetec.eMenu.model.Dish;
import com.zenmetec.eMenu.model.OrderCustomisationOption;
import com.zenmetec.eMenu.model.OrderItem;
import com.zenmetec.eMenu.model.Sku;
import com.zenmetec.eMenu.model.TableRestaurant;
import com.zenmetec.eMenu.service.IOrderDataService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class OrderDataService extends BaseService implements IOrderDataService{

    private static final String TAG = "OrderDataService";

    /**
     * Request tags handed to the execute helpers, one per kind of request.
     */
    private final String TAG_SEND_ORDERS = "TAG_SEND_ORDERS";
    private final String TAG_GET_CONFIRMED_ORDERS = "TAG_GET_CONFIRMED_ORDERS";
    /**
     * Success listener for the order post, replaced at the start of every sendOrder call so it
     * wraps that call's callback.
     */
    private Response.Listener<String> createStringReqSuccessListener;
    /**
     * Running order total, reset to 0.0 by sendOrder, written by parseData and read back by
     * sendOrder when filling sub_total_of_order.
     */
    private Double subTotal;

    @Override
    public void sendOrder(TableRestaurant tableRestaurant, List<Dish> dishes, boolean isPrintOrder, Double totalDiscount, Integer promotion_id, String promotionName,
                          Dish dishPinPad, final sendOrdersCallback mCallBack) {

        // The listeners must exist before the request below, because executePostStringRequest is
        // handed the field values as they stand at that moment.
        subscribeSendOrderListener(mCallBack);

        subTotal = 0.0;
        // parseData receives 0.0 as its starting sum; reassigning a Double parameter inside it
        // cannot reach this caller, so the final sum comes back through the subTotal field
        // instead.
        List<OrderItem> orderItems = parseData(dishes, subTotal, dishPinPad);
        //mapping data to POST args
        Gson gson = new Gson();

        // Server address and service path come from shared preferences, with built-in defaults
        // when the keys are absent.
        String mServerUrl = EmenuApp.getSharedPreferences().getString("server_url", "http://192.168.100.77:2606");
        String mDbName = EmenuApp.getSharedPreferences().getString("database_name", "/RELEASE/4_Nov/eMenu/eMenuSvc");
        // A stored path without a leading slash gets one, so "eMenuSvc" becomes "/eMenuSvc" and
        // joins the host correctly.
        if (!mDbName.startsWith("/")) {
            mDbName = "/"+mDbName;
        }

        // url is the inherited field read by the request helpers; here it is host, path and
        // update_order_list.
        url = mServerUrl + mDbName + "/update_order_list";
        Map<String, String> params = new HashMap<>();
        // A failure while filling the map, such as a null totalDiscount throwing on toString, is
        // only logged; the request below is still sent with the entries added before the failure.
        try {
            params.put("merchant_key", EmenuApp.getSharedPreferences().getString("merchant_key", ""));
            params.put("app_key", CommonUtil.appKey());
            params.put("table_no", tableRestaurant.getTable_no());
            params.put("menu_header_id", String.valueOf(tableRestaurant.getMenu_header_id()));
            params.put("print_order", String.valueOf(isPrintOrder));
            params.put("pax", EmenuApp.getPax());
            params.put("staff_id", String.valueOf(EmenuApp.getStaffId()));
            // The order items are serialised to one JSON array string and posted as a single form
            // value.
            params.put("order_list", gson.toJson(orderItems));
            params.put("sub_total_of_order", subTotal.toString());
            params.put("total_discount",totalDiscount.toString());
            // A null promotion id is sent as an empty string.
            params.put("promotion_id", promotion_id == null ? "" : promotion_id.toString());
            params.put("promtion_name", promotionName);

            params.put("use_sms_payment", String.valueOf(false));
            // customer_id is empty when the app holds no customer.
            params.put("customer_id",  EmenuApp.getCustomer() == null ? "" : String.valueOf(EmenuApp.getCustomer().getId()));

        } catch (Exception e) {
            Log.e("HashMap", e.getLocalizedMessage());
        }

        Log.d(TAG, " url  sendOrder" +  url);
        Log.d("TAG_SEND", subTotal.toString() + " --------");
        // The error listener is the inherited field just set by subscribeSendOrderListener; any
        // later subscribe call on this service replaces it.
        executePostStringRequest(createStringReqSuccessListener, createReqErrorListener,url, params, TAG_SEND_ORDERS);

    }

    @Override
    public void getConfirmedOrders(TableRestaurant tableRestaurant, final getConfirmedOrdersCallback mCallBack) {
        subscribeGetConfirmedItemsListener(mCallBack);

        // Query values are appended as they are, without URL encoding; use_sms_payment is false
        // and customer_id empty for every call of this method.
        url = CommonUtil.getServiceUrl("get_confirmed_items")
                + "&table_no=" + tableRestaurant.getTable_no()
                + "&menu_header_id=" + tableRestaurant.getMenu_header_id()
                + "&use_sms_payment=" + false
                + "&app_key=" + CommonUtil.appKey()
                + "&customer_id=" +"";

        Log.d(TAG, " url getConfirmedOrders" + url);
        // The JSON success listener built by subscribeGetConfirmedItemsListener receives the
        // decoded response object.
        executePostRequest(createReqSuccessListener, createReqErrorListener, url, TAG_GET_CONFIRMED_ORDERS);

    }


    //private method area
    private void subscribeSendOrderListener(final sendOrdersCallback callBack){

        // The update_order_list reply arrives as plain text and is decoded here into a
        // CommonResultData.
        createStringReqSuccessListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "setCommonData response " + response);

                // The raw reply is stored on the app before decoding, so it is kept even when
                // result is false or decoding throws.
                EmenuApp.setCommonData(response);

                // Any exception while decoding or checking result goes to onError with its
                // message; the second onError argument is null on every path.
                try {
                    mCommonResultData = mGsonConverter.fromJson(response, CommonResultData.class);
                    if (mCommonResultData.isResult()) {
                        callBack.onSuccess();
                    } else {
                        callBack.onError(mCommonResultData.getMessage(),null);
                    }
                }catch (Exception e){
                    callBack.onError(e.getLocalizedMessage(),null);
                }

            }
        };

        // Network and HTTP failures report the Volley error message; getConfirmedOrders reuses
        // this field, so whichever subscribe ran last owns it.
        createReqErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.onError(error.getMessage(),null);
            }
        };
    }

    /**
     * Maps one dish to the posted order item. A confirmed dish is marked unchanged (has_changed 0)
     * and keeps its dish id as item_order_id; an unconfirmed one is marked changed with
     * item_order_id -1. Client keys, client item id and group id go out empty, and link_item_type
     * is 0.
     */
    private OrderItem createOrderItem(Dish dish)
    {
        OrderItem orderItem = new OrderItem();
        if (dish.isConfirmed()){
            orderItem.setHas_changed(0);
            orderItem.setItem_order_id(dish.getDish_id());
        } else {
            orderItem.setHas_changed(1);
            orderItem.setItem_order_id(-1);
        }
        orderItem.setDish_name(dish.getDish_name());
        orderItem.setName(dish.getDish_name());
        orderItem.setIs_recommendation(dish.isRecommendation() ? 1 : 0);
        orderItem.setDish_id_display(dish.getDish_id().toString());
        orderItem.setQuantity(dish.getQuantity());
        orderItem.setPrice(dish.getPrice());
        orderItem.setClient_key_parent("");
        orderItem.setDish_id(dish.getDish_id());
        orderItem.setClient_item_order_id("");
        orderItem.setLink_item_type(0);
        orderItem.setPromo_discount(dish.getPromoDiscount());
        orderItem.setClient_key_root("");
        // A missing category, whether a null id or a null category object that throws, is only
        // logged and leaves the sub category unset.
        try {
            if(dish.getCategoryContainAddedItem().getCategory_id() != null) {
                orderItem.setSelected_sub_category_id(dish.getCategoryContainAddedItem().getCategory_id());
            } else {
                Log.e("Send Order", "Cannot get sub category id of dish id" + dish.getDish_id());
            }
        } catch (Exception e) {
            Log.e("Send Order", "Cannot get sub category id of dish id" + dish.getDish_id());
        }

        // Only open item type 1 is forwarded, as the string "1"; any other value is sent as an
        // empty string.
        if (dish.getOpen_item_type_id() == 1){
            orderItem.setOpen_item_type_id("1");
        }else{
            orderItem.setOpen_item_type_id("");
        }
        orderItem.setGroup_id("");
        // sku_id is set only when a selected SKU with an id exists; otherwise the OrderItem keeps
        // its own default.
        if (dish.getSelectedSku() != null && dish.getSelectedSku().getId() != null) {
            orderItem.setSku_id(dish.getSelectedSku().getId());
        }
        // The list starts empty so that options and the special request below can be appended;
        // options without an option id are skipped.
        orderItem.setCustomisations(new ArrayList<OrderCustomisationOption>());
        if (dish.getSelectedCustomisationOption() != null) {
            for (Customisation_options item: dish.getSelectedCustomisationOption()) {
                if (item.getOption_id() != null) {
                    OrderCustomisationOption customisationOption = new OrderCustomisationOption();
                    customisationOption.setCustomisation_id(item.getOption_id());
                    customisationOption.setCustomisation_name(item.getOptions_name());
                    customisationOption.setOpen_item_type_id("");
                    customisationOption.setQuantity(item.getSelectedQuantity());
                    customisationOption.setPrice(item.getOption_price());
                    customisationOption.setId(item.getCustomization_id());
                    customisationOption.setName(item.getCustomization_name());

                    orderItem.getCustomisations().add(customisationOption);
                }
            }
        }


        // A non-empty special request travels as an extra customisation with both ids -1, price
        // 0.0 and quantity 1, its text carried in customisation_name.
        if (dish.getSpecialRequest() != null && ! dish.getSpecialRequest().isEmpty()){
            OrderCustomisationOption request = new OrderCustomisationOption();
            request.setCustomisation_id(-1);
            request.setCustomisation_name(dish.getSpecialRequest());
            request.setPrice(0.0);
            request.setQuantity(1);
            request.setId(-1);
            request.setOpen_item_type_id("");
            request.setName("");
            orderItem.getCustomisations().add(request);
        }

        return orderItem;
    }



    /**
     * Builds the order item list and the subtotal for the given dishes. For an empty list, the
     * result holds at most the pin pad item and the sum stays at its starting value. The pin pad
     * dish is appended last and never counted in the subtotal.
     */
    private List<OrderItem> parseData(List<Dish> dishes, Double subTotal
            ,Dish dishPinPad){
        List<OrderItem> orderItems = new ArrayList<>();

        for (Dish dish: dishes ) {
            OrderItem orderItem = createOrderItem(dish);
            orderItems.add(orderItem);

            Log.d("TG_OPTIONS", dish.getSelectedCustomisationOption() + " -----");
            // Dishes with at least one selected option add dish.total(sku) plus the option cost; a
            // null or empty option list falls to the else branch.
            if (dish.getSelectedCustomisationOption() != null && dish.getSelectedCustomisationOption().size()!=0){
                Sku sku = dish.getSelectedSku();
                Double optionPrice = 0.0;
                for (Customisation_options item: dish.getSelectedCustomisationOption()) {
                    if (item.getOption_price()!=null) {
                        // Each option costs its price times the dish quantity times its own
                        // selected quantity, and an option with no price adds nothing. For
                        // example, price 2.0, dish quantity 3 and selected quantity 1 add 6.0.
                        optionPrice = optionPrice + item.getOption_price() * dish.getQuantity()* item.getSelectedQuantity();
                    }
                    Log.d(TAG," optionPrice "+ item.getOptions_name());
                    Log.d(TAG," optionPrice "+ optionPrice);
                }
                Log.d("TG_OPTIONS", " masuk ke looping-----");
                subTotal = subTotal + (dish.total(sku) + optionPrice);
            }else {
                Log.d("TG_OPTIONS", " tidak masuk ke looping-----");
                // Without options, the dish must have a selected SKU: its price times the quantity
                // is added, so 5.0 and quantity 2 add 10.0.
                subTotal = subTotal + dish.getSelectedSku().getPrice() * dish.getQuantity();
            }
            Log.d("TAGS_total", subTotal + " ----");
        }
        if (dishPinPad != null){
            OrderItem orderItem = createOrderItem(dishPinPad);
            orderItems.add(orderItem);
        }
        // Writing the sum back to the field is how sendOrder sees it.
        this.subTotal  = subTotal;
        return orderItems;
    }

    private void subscribeGetConfirmedItemsListener(final getConfirmedOrdersCallback callBack){
        // The reply is decoded first as CommonResultData to check result and read the message,
        // then, on success, again with ConfirmedOrderDeserializer registered for
        // ConfirmedOrderServiceData.
        createReqSuccessListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    String result = response.toString();
                    mCommonResultData = mGsonConverter.fromJson(result, CommonResultData.class);
                    if (mCommonResultData.isResult()) {
                        try {
                            GsonBuilder gsonBuilder = new GsonBuilder();
                            gsonBuilder.registerTypeAdapter(ConfirmedOrderServiceData.class, new ConfirmedOrderDeserializer());
                            Gson customGson = gsonBuilder.create();

                            ConfirmedOrderServiceData getConfirmedOrder = customGson.fromJson(result, ConfirmedOrderServiceData.class);
                            // A null decode result is still reported as success, with null data.
                            if (getConfirmedOrder != null) {
                                callBack.onSuccess(getConfirmedOrder.getData());
                            } else {
                                callBack.onSuccess(null);
                            }
                        } catch (JsonParseException e) {
                            Log.e("GSon", e.getLocalizedMessage());
                            callBack.onError(e.getLocalizedMessage());
                        }
                    } else {
                        callBack.onError(mCommonResultData.getMessage());
                    }
                } catch (JsonSyntaxException e) {
                    Log.e("GSon", e.getLocalizedMessage());
                    callBack.onError(e.getLocalizedMessage());
                } catch (Exception e){
                    callBack.onError("Response data error");
                }

            }
        };

        // Only the message of a Volley failure is passed on, because this callback's onError takes
        // a single argument.
        createReqErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.onError(error.getMessage());
            }
        };
    }
}
