/*
 * Rebuilds ApplicationSelectionItem objects for its CREATOR field. createFromParcel and newArray
 * forward to parseItem and newItemArray, which call the Parcel constructor or allocate a
 * null-filled array of the requested size.
 */
package com.cyvenia.mintegrate.core.models;

import android.os.Parcel;
import android.os.Parcelable;

final class ApplicationSelectionItemCreator implements Parcelable.Creator {
    @Override
    public ApplicationSelectionItem createFromParcel(Parcel parcel) {
        return parseItem(parcel);
    }

    @Override
    public ApplicationSelectionItem[] newArray(int size) {
        return newItemArray(size);
    }

    public ApplicationSelectionItem parseItem(Parcel parcel) {
        return new ApplicationSelectionItem(parcel);
    }

    public ApplicationSelectionItem[] newItemArray(int size) {
        return new ApplicationSelectionItem[size];
    }
}
