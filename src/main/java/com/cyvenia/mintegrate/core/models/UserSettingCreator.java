/*
 * Rebuilds UserSetting objects for its CREATOR by creating an empty setting and filling it through
 * setters. Each field is read in the order UserSetting.writeToParcel wrote it, and newSettingArray
 * returns a null-filled array.
 */
package com.cyvenia.mintegrate.core.models;

import android.os.Parcel;
import android.os.Parcelable;

final class UserSettingCreator implements Parcelable.Creator {
    @Override
    public UserSetting createFromParcel(Parcel parcel) {
        return parseSetting(parcel);
    }

    @Override
    public UserSetting[] newArray(int size) {
        return newSettingArray(size);
    }

    public UserSetting parseSetting(Parcel parcel) {
        UserSetting setting = new UserSetting();

        setting.setProperty(parcel.readString());
        setting.setEnabled(parcel.readByte() != 0);
        setting.setType((UserSetting.Type) parcel.readSerializable());
        setting.setSubType((UserSetting.SubType) parcel.readSerializable());
        // The class loader lets readValue resolve value classes that this app defines, not only
        // framework classes.
        setting.setValue(parcel.readValue(UserSetting.class.getClassLoader()));
        setting.setEditAllowed(parcel.readByte() != 0);

        return setting;
    }

    public UserSetting[] newSettingArray(int size) {
        return new UserSetting[size];
    }
}
