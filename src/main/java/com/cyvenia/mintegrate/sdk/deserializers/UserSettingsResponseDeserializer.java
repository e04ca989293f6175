/*
 * Converts a user-settings JSON reply into a SessionSettings holding one UserSetting per element
 * of the settings array, in array order. The response code is stored through setToken and the
 * error message through setDeviceId. For each element, the type and subType strings are matched
 * case-insensitively against the enums' toString text, and the type then decides how the value is
 * read.
 */
package com.cyvenia.mintegrate.sdk.deserializers;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.cyvenia.mintegrate.core.models.UserSetting;
import com.cyvenia.mintegrate.sdk.session.SessionSettings;

import java.lang.reflect.Type;

public class UserSettingsResponseDeserializer implements JsonDeserializer {

	@Override
	public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
			throws JsonParseException {
		return parseUserSettingsResponse(json, typeOfT, context);
	}

	public SessionSettings parseUserSettingsResponse(JsonElement json, Type typeOfT,
			JsonDeserializationContext context) throws JsonParseException {
		JsonObject obj = json.getAsJsonObject();
		SessionSettings settings = new SessionSettings();
		settings.setToken(obj.get("responseCode").getAsString());
		// errorMessage and settings have no has() check, so both keys must be present;
		// errorMessage may be JSON null.
		if (!obj.get("errorMessage").isJsonNull()) {
			settings.setDeviceId(obj.get("errorMessage").getAsString());
		}
		JsonArray userSettings = obj.get("settings").getAsJsonArray();
		for (int i = 0; i < userSettings.size(); i++) {
			JsonObject item = userSettings.get(i).getAsJsonObject();
			UserSetting setting = new UserSetting();
			if (item.has("property") && !item.get("property").isJsonNull()) {
				setting.setProperty(item.get("property").getAsString());
			}
			if (item.has("enabled") && !item.get("enabled").isJsonNull()) {
				setting.setEnabled(item.get("enabled").getAsBoolean());
			}
			if (item.has("type") && !item.get("type").isJsonNull()) {
				String type = item.get("type").getAsString();
				// Any type text matching none of NUMERIC, BOOLEAN or TEXT becomes UNKNOW, and
				// likewise any subType other than PERCENTAGE or AMOUNT becomes UNKNOW.
				if (type.compareToIgnoreCase(UserSetting.Type.NUMERIC.toString()) == 0) {
					setting.setType(UserSetting.Type.NUMERIC);
				} else if (type.compareToIgnoreCase(UserSetting.Type.BOOLEAN.toString()) == 0) {
					setting.setType(UserSetting.Type.BOOLEAN);
				} else if (type.compareToIgnoreCase(UserSetting.Type.TEXT.toString()) == 0) {
					setting.setType(UserSetting.Type.TEXT);
				} else {
					setting.setType(UserSetting.Type.UNKNOW);
				}
			}
			if (item.has("subType") && !item.get("subType").isJsonNull()) {
				String subType = item.get("subType").getAsString();
				if (subType.compareToIgnoreCase(UserSetting.SubType.PERCENTAGE.toString()) == 0) {
					setting.setSubType(UserSetting.SubType.PERCENTAGE);
				} else if (subType.compareToIgnoreCase(UserSetting.SubType.AMOUNT.toString()) == 0) {
					setting.setSubType(UserSetting.SubType.AMOUNT);
				} else {
					setting.setSubType(UserSetting.SubType.UNKNOW);
				}
			}
			if (item.has("value") && !item.get("value").isJsonNull()) {
				// The value step depends on the type set just above, so the type must be parsed
				// first. Every NUMERIC subtype keeps the value as a string, BOOLEAN reads it as a
				// boolean, and an UNKNOW type stores no value.
				switch (setting.getType()) {
				case NUMERIC:
					if (setting.getSubType() == UserSetting.SubType.PERCENTAGE) {
						setting.setValue(item.get("value").getAsString());
					} else if (setting.getSubType() == UserSetting.SubType.AMOUNT) {
						setting.setValue(item.get("value").getAsString());
					} else {
						setting.setValue(item.get("value").getAsString());
					}
					break;
				case BOOLEAN:
					setting.setValue(item.get("value").getAsBoolean());
					break;
				case TEXT:
					setting.setValue(item.get("value").getAsString());
					break;
				default:
					break;
				}
			}
			if (item.has("editAllowed") && !item.get("editAllowed").isJsonNull()) {
				setting.setEditAllowed(item.get("editAllowed").getAsBoolean());
			}
			// Each setting is appended to the list from getUserSettings, even when none of its
			// fields were present.
			settings.getUserSettings().add(setting);
		}
		return settings;
	}

}
