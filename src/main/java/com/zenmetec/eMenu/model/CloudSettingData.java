/*
 * Adds one CloudSettingObject, in data, to what CommonResultData holds.
 */
package com.zenmetec.eMenu.model;

public class CloudSettingData extends CommonResultData{
 private CloudSettingObject data;

    public CloudSettingObject getData() {
        return data;
    }

    public void setData(CloudSettingObject data) {
        this.data = data;
    }
}
