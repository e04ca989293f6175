/*
 * Converts a key-injection JSON reply into a KeyInjectionResponse. It copies the response code and
 * error message, and when a loadFiles object is present it turns each of that object's seven
 * Base64 key fields into a hex string through decodeField. deserialize only forwards to
 * parseKeyInjectionResponse, so either method can serve as the entry point.
 */
package com.cyvenia.mintegrate.sdk.deserializers;

import android.util.Base64;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.cyvenia.mintegrate.chipandpin.driver.support.HexUtils;
import com.cyvenia.mintegrate.sdk.dto.KeyInjectionResponse;
import com.cyvenia.mintegrate.sdk.dto.KeyLoadFiles;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class KeyInjectionResponseDeserializer implements JsonDeserializer {

	@Override
	public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
			throws JsonParseException {
		return parseKeyInjectionResponse(json, typeOfT, context);
	}

	public KeyInjectionResponse parseKeyInjectionResponse(JsonElement json, Type typeOfT,
			JsonDeserializationContext context) throws JsonParseException {
        KeyInjectionResponse response = new KeyInjectionResponse();
		JsonObject obj = json.getAsJsonObject();
        response.setResponseCode(obj.get("responseCode").getAsString());
        // Unlike loadFiles, errorMessage has no has() check, so the key must be present, though it
        // may be JSON null.
        if (!obj.get("errorMessage").isJsonNull()) {
            response.setErrorMessage(obj.get("errorMessage").getAsString());
        }
        if (obj.has("loadFiles") && !obj.get("loadFiles").isJsonNull()) {
            JsonObject loadFilesObj = obj.get("loadFiles").getAsJsonObject();
            if (loadFilesObj != null) {
                ArrayList<KeyLoadFiles> loadFileList = new ArrayList<KeyLoadFiles>();
                // Exactly one KeyLoadFiles is built and wrapped in a list. Each of the seven keys
                // below must be present as a string, because the result of get() is dereferenced
                // directly.
                KeyLoadFiles loadFile = new KeyLoadFiles();
                loadFile.setDukptPinTr31(decodeField(loadFilesObj.get("dukpt_pin_0001_tr31").getAsString()));
                loadFile.setDukptPinIksn(decodeField(loadFilesObj.get("dukpt_pin_iksn_0001_txt").getAsString()));
                loadFile.setDukptSredTr31(decodeField(loadFilesObj.get("dukpt_sred_0001_tr31").getAsString()));
                loadFile.setDukptSredIksn(decodeField(loadFilesObj.get("dukpt_sred_iksn_0001_txt").getAsString()));
                loadFile.setHsmCertificate(decodeField(loadFilesObj.get("hsm_crt").getAsString()));
                loadFile.setKbpkRsa(decodeField(loadFilesObj.get("kbpk_0001_rsa").getAsString()));
                loadFile.setKbpkRsaSignature(decodeField(loadFilesObj.get("kbpk_0001_rsa_sig").getAsString()));
                loadFileList.add(loadFile);
                response.setLoadFiles(loadFileList);
            }
        }
        return response;
	}

    /**
     * Decodes Base64 text to raw bytes and renders those bytes as hex, so for example "AQI="
     * becomes the bytes 01 02 and then the hex text 0102.
     */
    public String decodeField(String field) {
        byte[] base64_decodedBytes = Base64.decode(field.getBytes(), Base64.DEFAULT);
        String hex = HexUtils.bytesToHex(base64_decodedBytes);
        return hex;
    }
}
