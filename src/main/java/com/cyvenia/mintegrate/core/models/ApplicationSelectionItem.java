/*
 * Holds one option offered during card application selection, an applicationLabel plus an aidICC
 * string, and moves it across a Parcel. writeToParcel writes the two strings in the same order
 * that the Parcel constructor reads them, and CREATOR rebuilds instances through that constructor.
 */
package com.cyvenia.mintegrate.core.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ApplicationSelectionItem implements Parcelable {
    public static final Parcelable.Creator<ApplicationSelectionItem> CREATOR = new ApplicationSelectionItemCreator();
    private String applicationLabel;
    private String aidICC;

    public String getApplicationLabel() {
        return applicationLabel;
    }

    public void setApplicationLabel(String applicationLabel) {
        this.applicationLabel = applicationLabel;
    }

    public String getAidICC() {
        return aidICC;
    }

    public void setAidICC(String aidICC) {
        this.aidICC = aidICC;
    }

    /**
     * Reads the fields in the order writeToParcel writes them; swapping either side alone would
     * put the label into aidICC and the aidICC into the label.
     */
    public ApplicationSelectionItem(Parcel parcel) {
        applicationLabel = parcel.readString();
        aidICC = parcel.readString();
    }

    public ApplicationSelectionItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(applicationLabel);
        out.writeString(aidICC);
    }
}
