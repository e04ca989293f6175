/*
 * Holds four independent optional strings behind plain getters and setters. Nothing checks or
 * links them, every field starts as null, and unlike the other models here the class does not
 * implement Parcelable.
 */
package com.cyvenia.mintegrate.core.models;

public class SettingValues {

    private String primary;
    private String secondary;
    private String tertiary;
    private String quaternary;

    public String getPrimary() {
        return primary;
    }

    public void setPrimary(String primary) {
        this.primary = primary;
    }

    public String getSecondary() {
        return secondary;
    }

    public void setSecondary(String secondary) {
        this.secondary = secondary;
    }

    public String getTertiary() {
        return tertiary;
    }

    public void setTertiary(String tertiary) {
        this.tertiary = tertiary;
    }

    public String getQuaternary() {
        return quaternary;
    }

    public void setQuaternary(String quaternary) {
        this.quaternary = quaternary;
    }
}
