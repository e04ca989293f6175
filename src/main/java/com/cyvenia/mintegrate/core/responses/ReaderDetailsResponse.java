/*
 * Holds reader hardware details and flattens part of them into an Android Parcel. The Parcel
 * constructor reads serial number, battery status and model in the same order writeToParcel writes
 * them; the contactless flag and hardware name are not parcelled, so a rebuilt instance has false
 * and null for them.
 */
package com.cyvenia.mintegrate.core.responses;

import android.os.Parcel;
import android.os.Parcelable;

public class ReaderDetailsResponse extends BaseResponse implements Parcelable {
    private String mSerialNumber;
    private String mBatteryStatus;
    private String mReaderModel;
    private boolean mSupportsContactless;
    private String mHardwareName;

    public static final Parcelable.Creator<ReaderDetailsResponse> CREATOR = new ReaderDetailsResponseCreator();

    public ReaderDetailsResponse() {
        super();
    }

    /**
     * Goes through the setters, which only assign, so null strings from the parcel are kept as
     * null.
     */
    public ReaderDetailsResponse(Parcel in) {
        setSerialNumber(in.readString());
        setBatteryStatus(in.readString());
        setReaderModel(in.readString());
    }

    public String getSerialNumber() {
        return mSerialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.mSerialNumber = serialNumber;
    }

    public String getBatteryStatus() {
        return mBatteryStatus;
    }
    
    public void setBatteryStatus(String batteryStatus) {
        this.mBatteryStatus = batteryStatus;
    }

    public String getReaderModel() {
        return mReaderModel;
    }

    public void setReaderModel(String readerModel) {
        this.mReaderModel = readerModel;
    }

    public boolean isContactlessSupported() {
        return mSupportsContactless;
    }

    public void setContactlessSupported(boolean supportsContactless) {
        this.mSupportsContactless = supportsContactless;
    }

    public String getHardwareName() {
        return mHardwareName;
    }

    public void setHardwareName(String hardwareName) {
        this.mHardwareName = hardwareName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor; parcelling the contactless flag or hardware
        // name means writing and reading them at the same position in both.
        dest.writeString(mSerialNumber);
        dest.writeString(mBatteryStatus);
        dest.writeString(mReaderModel);
    }
}
