/*
 * Turns a service response whose "data" array lists confirmed order lines into a
 * ConfirmedOrderServiceData holding one Dish per line, in array order. Each line object first has
 * its JSON null fields removed. After that, each known field is read only when present and, for
 * most fields, only when it is not an empty string. Values fill the Dish directly or through a
 * Category and a Sku attached to it. Customisation entries are split into selected options, kept
 * on the Dish and, when a Sku exists, as one group on it, and special request text. Any exception
 * while parsing makes the whole call return null instead of a partial list.
 */
package com.zenmetec.eMenu.model.CustomDeserializerGson;

import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.zenmetec.eMenu.model.Category;
import com.zenmetec.eMenu.model.ConfirmedOrderServiceData;
import com.zenmetec.eMenu.model.Customisation_options;
import com.zenmetec.eMenu.model.Customisations;
import com.zenmetec.eMenu.model.Dish;
import com.zenmetec.eMenu.model.Sku;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Custom Deserializer to parse  Json service object .
 */

public class ConfirmedOrderDeserializer implements JsonDeserializer<ConfirmedOrderServiceData> {

    /**
     * Log tag for the price traces written while each order line is parsed.
     */
    private static final String TAG = "COrderDeserializer";

    /**
     * typeOfT and context are not used; the JSON tree is walked by hand.
     */
    @Override
    public ConfirmedOrderServiceData deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        try {

            // A JSON null body gives null, the same result a parse failure gives.
            if (json.isJsonNull())
                return null;

            List<Dish> orders = new ArrayList<>();
            // The body must be an object whose "data" is an array; otherwise the cast throws and
            // the catch below returns null.
            JsonArray jArray = json.getAsJsonObject().get("data").getAsJsonArray();
            for (int i = 0; i < jArray.size(); i++) {
                JsonObject objOrder = jArray.get(i).getAsJsonObject();
                // JSON nulls are dropped, so a null field reads as an absent one below.
                for (String key : new ArrayList<>(objOrder.keySet())) {
                    // Keys are iterated from a copy so that removing them does not disturb the
                    // loop; the removal also changes the parsed tree passed in.
                    if (objOrder.get(key).isJsonNull()) objOrder.remove(key);
                }
                Dish confirmedOrder = new Dish();

                //Category
                String subitemID = "";
                if (objOrder.get("selected_sub_category_id") != null) {
                    subitemID = objOrder.get("selected_sub_category_id").toString();
                }
                // A Category is kept only when a sub category id is present, and it is then marked
                // as level 2.
                Category category = new Category();
                // toString gives the JSON text of the value, so an empty string reads as two quote
                // characters while a number reads as its digits: "" is skipped, and 5 and "5" both
                // pass, with getAsInt turning either into 5.
                if (!subitemID.equals("\"\"") && !subitemID.isEmpty()) {
                    category.setCategory_id(objOrder.get("selected_sub_category_id").getAsInt());
                    category.setLevel(2);
                } else {
                    category = null;
                }

                String mainitemID = "";
                if (objOrder.get("selected_category_id") != null) {
                    mainitemID = objOrder.get("selected_category_id").toString();
                }
                // The main category id becomes the parent of the sub category and is dropped when
                // no sub category was found.
                if (!mainitemID.equals("\"\"") && !mainitemID.isEmpty()) {
                    if (category != null)
                        category.setParent_id(objOrder.get("selected_category_id").getAsInt());
                }

                if (category != null)
                    confirmedOrder.setCategoryContainAddedItem(category);

                //attribute of Dish_ID
                String dish_id_conf = "";
                if (objOrder.get("dish_id") != null){
                    dish_id_conf = objOrder.get("dish_id").toString();
                }
                // An absent or JSON null id leaves the text empty and the id null.
                if(!dish_id_conf.equals( "\"\"") && !dish_id_conf.isEmpty())
                    confirmedOrder.setDish_id(objOrder.get("dish_id").getAsInt());
                else
                    confirmedOrder.setDish_id(null);

                // Attribute of  orderItemId
                confirmedOrder.setConfirmed(true);
                // A missing or empty item order id is stored as -1 rather than null.
                String itemorderId = "";
                if (objOrder.get("item_order_id") != null) {
                    itemorderId = objOrder.get("item_order_id").toString();
                }
                if (!itemorderId.equals("\"\"") && !itemorderId.isEmpty())
                    confirmedOrder.setOrderItemId(objOrder.get("item_order_id").getAsInt());
                else
                    confirmedOrder.setOrderItemId(-1);

                // opentypeitem
                String openTypeId = "";
                if (objOrder.get("open_item_type_id") != null) {
                    openTypeId = objOrder.get("open_item_type_id").toString();
                }
                if (!openTypeId.equals("\"\"") && !openTypeId.isEmpty())
                    confirmedOrder.setOpen_item_type_id(objOrder.get("open_item_type_id").getAsInt());
                else
                    confirmedOrder.setOpen_item_type_id(null);

                // Attribute of  quantity
                String quantity = "";
                if (objOrder.get("quantity") != null) {
                    quantity = objOrder.get("quantity").toString();
                }
                // Quantity defaults to 0 when absent or empty.
                if (!quantity.equals("\"\"") && !quantity.isEmpty())
                    confirmedOrder.setQuantity(objOrder.get("quantity").getAsInt());
                else
                    confirmedOrder.setQuantity(0);

                //attribute of SkuId
                Sku sku = new Sku();
                // The Sku exists only when sku_id is present; the price and customisations below
                // reach it only in that case.
                String skuId = "";
                if (objOrder.get("sku_id") != null) {
                    skuId = objOrder.get("sku_id").toString();
                }
                if (!skuId.equals("\"\"") && !skuId.isEmpty()) {
                    sku.setId(objOrder.get("sku_id").getAsInt());
                } else {
                    sku = null;
                }

                // Attribute of  type dish_type
                String type = "";
                if (objOrder.get("type") != null) {
                    type = objOrder.get("type").toString();
                }

                // type stays unset when absent or empty; it is read again below to choose the name
                // of promotion lines.
                if (!type.equals("\"\"") && !type.isEmpty()) {
                    confirmedOrder.setType(objOrder.get("type").getAsString());
                }

                // attribute of  Price
                String price = "";
                if (objOrder.get("price") != null) {
                    price = objOrder.get("price").toString();
                    // Logs the raw text; the value is parsed only after the empty check further
                    // down.
                    Log.d(TAG, "setPrice2 " + price);
                } else
                    Log.d(TAG, "setPrice empty");

                // Example: "price": 9.5 with "sku_id": 3 gives a Sku with id 3 and price 9.5;
                // without sku_id the price is logged but not stored.
                if (!price.equals("\"\"") && !price.isEmpty()) {
                    if (sku != null) {
                        Log.d(TAG, "setPrice1 " + objOrder.get("price").getAsDouble());
                        sku.setPrice(objOrder.get("price").getAsDouble());
                    }
                }

                // Attribute of  value_no_unit / orignial Price
                String orignalPrice = "";
                // The Sku is stored on the Dish before customisations are read, because the
                // customisation step fetches it back through getSelectedSku.
                if (sku != null) {
                    confirmedOrder.setSelectedSku(sku);
                }
                if (objOrder.get("value_no_unit") != null) {
                    orignalPrice = objOrder.get("value_no_unit").toString();
                }
                // value_no_unit fills the Dish's own price, separate from the Sku price set above.
                if (!orignalPrice.equals("\"\"") && !orignalPrice.isEmpty()) {
                    confirmedOrder.setPrice(objOrder.get("value_no_unit").getAsDouble());
                }

                // Attribute of  is_recommendation
                if (objOrder.get("is_recommendation") != null) {
                    // For a string value getAsBoolean parses the text, so "true" also counts.
                    confirmedOrder.setRecommendation(objOrder.get("is_recommendation").getAsBoolean());
                }

                // Attribute of  dish_id display
                if (objOrder.get("dish_id_display") != null) {
                    // Unlike the ids above, this has no empty-string check, so a non-numeric value
                    // throws and the whole call returns null.
                    confirmedOrder.setDish_id_display(objOrder.get("dish_id_display").getAsInt());
                }

                // attribute of Dish Name confirmedOrder
                if (objOrder.get("dish_name") != null) {
                    // get dish Name
                    confirmedOrder.setDish_name(objOrder.get("dish_name").getAsString());
                } else if (objOrder.get("type") != null && objOrder.get("type").getAsString().equals("promotion")) {
                    // name is only a fallback for promotion lines; any other line without
                    // dish_name gets no name set here.
                    if (objOrder.get("name") != null) {
                        // get package and promotion Name
                        confirmedOrder.setDish_name(objOrder.get("name").getAsString());
                    }
                }

                // attribute of Append to Cust Options for confirmedOrder
                if (objOrder.get("customisations") != null && !objOrder.get("customisations").isJsonNull()) {

                    JsonArray jArrayCus = objOrder.get("customisations").getAsJsonArray();
                    List<Customisation_options> customisation_options = new ArrayList<>();
                    for (int k = 0; k < jArrayCus.size(); k++) {
                        // Each entry has its nulls removed like the order line; an entry without
                        // special_req_type then throws on the read below, and the whole call
                        // returns null.
                        JsonObject objCustomisationsOption = jArrayCus.get(k).getAsJsonObject();
                        for (String key : new ArrayList<>(objCustomisationsOption.keySet())) {
                            if (objCustomisationsOption.get(key).isJsonNull()) objCustomisationsOption.remove(key);
                        }
                        //add customisations_option  by customisations_option
                        boolean isSpecialReq = objCustomisationsOption.get("special_req_type").getAsBoolean();
                        // special_req_type is read as a boolean and, when it is not a JSON boolean,
                        // also as an int. Only entries that are false and at most 0 become options;
                        // all others go through the special request branch.
                        if (!isSpecialReq && (objCustomisationsOption.get("special_req_type").getAsJsonPrimitive().isBoolean()
                                || objCustomisationsOption.get("special_req_type").getAsInt() <= 0)) {
                            // Each option field follows the same present-and-non-empty rule as the
                            // order line; skipped fields are not set.
                            Customisation_options mCustomisations_option = new Customisation_options();

                            // customisation_id becomes the option id, while id and name below
                            // become the customisation id and name.
                            String customizationId = "";
                            if (objCustomisationsOption.get("customisation_id") != null) {
                                customizationId = objCustomisationsOption.get("customisation_id").toString();
                            }
                            if (!customizationId.equals("\"\"") && !customizationId.isEmpty())
                                mCustomisations_option.setOption_id(objCustomisationsOption.get("customisation_id").getAsInt());

                            String quantitys = "";
                            if (objCustomisationsOption.get("quantity") != null) {
                                quantitys = objCustomisationsOption.get("quantity").toString();
                            }
                            if (!quantitys.equals("\"\"") && !quantitys.isEmpty())
                                mCustomisations_option.setSelectedQuantity(objCustomisationsOption.get("quantity").getAsInt());

                            String cusOptionPrice = "";
                            if (objCustomisationsOption.get("price") != null) {
                                cusOptionPrice = objCustomisationsOption.get("price").toString();
                            }
                            if (!cusOptionPrice.equals("\"\"") && !cusOptionPrice.isEmpty())
                                mCustomisations_option.setOption_price(objCustomisationsOption.get("price").getAsDouble());

                            String optionsName = "";
                            if (objCustomisationsOption.get("customisation_name") != null) {
                                optionsName = objCustomisationsOption.get("customisation_name").toString();
                            }
                            if (!optionsName.equals("\"\"") && !optionsName.isEmpty())
                                mCustomisations_option.setOptions_name(objCustomisationsOption.get("customisation_name").getAsString());

                            String customizationIds = "";
                            if (objCustomisationsOption.get("id") != null) {
                                customizationIds = objCustomisationsOption.get("id").toString();
                            }
                            if (!customizationIds.equals("\"\"") && !customizationIds.isEmpty())
                                mCustomisations_option.setCustomization_id(objCustomisationsOption.get("id").getAsInt());

                            String cusName = "";
                            if (objCustomisationsOption.get("name") != null) {
                                cusName = objCustomisationsOption.get("name").toString();
                            }
                            if (!cusName.equals("\"\"") && !cusName.isEmpty())
                                mCustomisations_option.setCustomization_name(objCustomisationsOption.get("name").getAsString());

                            mCustomisations_option.setIs_selected(true);//Set is selected true for data received from service.
                            customisation_options.add(mCustomisations_option);
                        } else {
                            // Each special request entry overwrites the text, so only the last one
                            // of a line is kept; an entry without customisation_name throws and
                            // the whole call returns null.
                            confirmedOrder.setSpecialRequest(objCustomisationsOption.get("customisation_name").getAsString());
                        }

                    }
                    Sku bindingSKU = confirmedOrder.getSelectedSku();
                    // Options reach the Sku only when the line had a sku_id and at least one
                    // option.
                    if (bindingSKU != null && customisation_options.size() > 0) {


                        if (bindingSKU.getCustomisations() == null)
                            bindingSKU.setCustomisations(new ArrayList());

                        // A separate list is built so the Sku group and the Dish hold different
                        // list objects, though both point at the same option objects.
                        List<Customisation_options> copyCusOptions = new ArrayList<>();
                        copyCusOptions.addAll(customisation_options);

                        // All options form one Customisations group with paid_after 0, and this
                        // one-group list replaces whatever the Sku held.
                        Customisations cusNew = new Customisations();
                        cusNew.setCustomisationOptions(copyCusOptions);
                        cusNew.setPaid_after(0);

                        List<Customisations> listCus = new ArrayList<>();
                        listCus.add(cusNew);

                        bindingSKU.setCustomisations(listCus);
                        //add customisation options to sku.opt
                    }


                    // Set whenever a customisations array exists, even when every entry was a
                    // special request and the list is empty.
                    confirmedOrder.setSelectedCustomisationOption(customisation_options);
                }


                orders.add(confirmedOrder);
            }

            ConfirmedOrderServiceData confirmedOrderServiceData = new ConfirmedOrderServiceData();
            confirmedOrderServiceData.setData(orders);


            return confirmedOrderServiceData;
        } catch (Exception exception) {
            // Any failure, from a missing field to a type mismatch, is logged and turns into null,
            // so callers never get a partial list.
            Log.e("Deserialize", exception.getLocalizedMessage());
            return null;
        }
    }
}
