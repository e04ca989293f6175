/*
 * Converts a TMS JSON reply into a TMSResponse whose data map groups downloadable file entries by
 * their type. Each element of the data array supplies a type and a files array. Every file becomes
 * a SettingValues tagged with that type, and the resulting list is stored in the map under the
 * type.
 */
package com.cyvenia.mintegrate.sdk.deserializers;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.cyvenia.mintegrate.core.models.SettingValues;
import com.cyvenia.mintegrate.core.responses.TMSResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TmsResponseDeserializer implements JsonDeserializer {

	@Override
	public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
			throws JsonParseException {
		return parseTmsResponse(json, typeOfT, context);
	}

	public TMSResponse parseTmsResponse(JsonElement json, Type typeOfT,
			JsonDeserializationContext context) throws JsonParseException {
		JsonObject obj = json.getAsJsonObject();
		TMSResponse response = new TMSResponse();
		response.setResponseCode(obj.get("responseCode").getAsString());
		if (obj.has("errorMessage") && !obj.get("errorMessage").isJsonNull()) {
			response.setErrorMessage(obj.get("errorMessage").getAsString());
		}
		if (obj.has("data") && !obj.get("data").isJsonNull()) {
			JsonArray typesArray = obj.get("data").getAsJsonArray();
			for (int i = 0; i < typesArray.size(); i++) {
				JsonObject typeObj = typesArray.get(i).getAsJsonObject();
				// An absent or null type falls back to the empty string, which then serves as both
				// the secondary value and the map key.
				String type = "";
				if (typeObj.has("type") && !typeObj.get("type").isJsonNull()) {
					type = typeObj.get("type").getAsString();
				}
				JsonArray fileArray = typeObj.get("files").getAsJsonArray();
				List<SettingValues> files = new ArrayList<SettingValues>();
				for(int j=0;j<fileArray.size();j++)
				{
					JsonObject fileObj = fileArray.get(j).getAsJsonObject();
					// The generic slots are filled as primary = fileName, secondary = type,
					// tertiary = fileVersion and quaternary = url.
					SettingValues file = new SettingValues();
					file.setSecondary(type);
					file.setPrimary(fileObj.get("fileName").getAsString());
					file.setTertiary(fileObj.get("fileVersion").getAsString());
					file.setQuaternary(fileObj.get("url").getAsString());
					files.add(file);
				}
				// When two data entries share a type, only the later list stays in the map, since
				// put replaces the earlier value.
				response.getData().put(type, files);
			}
		}	
		return response;
	}

}
