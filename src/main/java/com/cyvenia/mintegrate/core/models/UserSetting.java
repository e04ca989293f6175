/*
 * Describes one user setting and sends all of it across a Parcel: a property name, enabled and
 * editable flags, a type and sub-type, and an untyped value. The class has no Parcel constructor.
 * UserSettingCreator reads the fields back through setters in the exact order writeToParcel writes
 * them, so a new field must go at the same position in both places.
 */
package com.cyvenia.mintegrate.core.models;

import android.os.Parcel;
import android.os.Parcelable;

public class UserSetting implements Parcelable {

    /**
     * Defines the sub types of the UserSetting
     */
    public enum SubType {
        PERCENTAGE,
        AMOUNT,
        UNKNOW
    }

    /**
     * Defines the types of the UserSetting
     */
    public enum Type {
        NUMERIC,
        BOOLEAN,
        TEXT,
        UNKNOW
    }

    public static final Creator<UserSetting> CREATOR = new UserSettingCreator();
    private String property;
    private boolean enabled;
    /**
     * Both enums start at UNKNOW, so a setting whose type was never set still parcels a non-null
     * enum.
     */
    private Type type = Type.UNKNOW;
    private SubType subType = SubType.UNKNOW;
    private Object value;
    private boolean editAllowed;

    public String getProperty() {
        return property;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public SubType getSubType() {
        return subType;
    }

    public void setSubType(SubType subType) {
        this.subType = subType;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public boolean isEditAllowed() {
        return editAllowed;
    }

    public void setEditAllowed(boolean editAllowed) {
        this.editAllowed = editAllowed;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(property);
        // Booleans go out as one byte, 1 or 0, and the creator treats any nonzero byte as true.
        out.writeByte((byte) (enabled ? 1 : 0));
        out.writeSerializable(type);
        out.writeSerializable(subType);
        // writeValue accepts only types Parcel knows, such as String, Integer or Boolean, and
        // throws at run time for any other object stored in value.
        out.writeValue(value);
        out.writeByte((byte) (editAllowed ? 1 : 0));
    }

}
