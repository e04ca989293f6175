/*
 * Reads the "data" field of a service response object as a string. A JSON null body, a missing
 * data field, a body that is not an object, or any other failure is logged and gives null.
 */
package com.zenmetec.eMenu.model.CustomDeserializerGson;

import android.util.Log;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Custom Deserializer to parse  Json service object .
 */

public class DataServiceDeserializer implements JsonDeserializer<String> {


    @Override
    public String deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        try {

            if (json.isJsonNull())
                return null;


            // A numeric data value comes back as its text, for example 42 as "42".
            return json.getAsJsonObject().get("data").getAsString();

        } catch (Exception exception) {
            Log.e("Deserialize", exception.getLocalizedMessage());
            return null;
        }
    }
}
