/*
 * Holds a status together with an error message and an error code, and writes all three into an
 * Android Parcel.
 */
package com.cyvenia.mintegrate.core.responses;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceRegisterResponse extends BaseResponse implements Parcelable {
    /**
     * unknown is the starting value of status until setStatus is called.
     */
    public enum ResponseStatus {
        success, failed, failure, unknown
    }

    public static final Creator<DeviceRegisterResponse> CREATOR
            = new DeviceRegisterResponseCreator();

    private String error_message;
    private String error_code;
    private ResponseStatus status = ResponseStatus.unknown;

    /**
     * @return the message
     */
    public String getMessage() {
        return error_message;
    }

    public void setMessage(String message) {
        this.error_message = message;
    }

    public String getResponseCode() {
        return error_code;
    }

    public void setResponseCode(String code) {
        this.error_code = code;
    }

    public void setStatus(ResponseStatus status) {
        this.status = status;
    }

    public ResponseStatus getStatus() {
        return status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(error_message);
        dest.writeString(error_code);

        // The enum goes in as a Serializable object after the two strings, not as a name or
        // ordinal, so a reader must take it out the same way and in this position.
        dest.writeSerializable(status);
    }
}
