package com.cyvenia.mintegrate.sdk.utils;

import com.cyvenia.mintegrate.sdk.dto.ErrorHolder;

import retrofit.RetrofitError;

public class ErrorFactory {

    /**
     *
     * @param message the internal error message
     * @param intCode the internal error code
     * @param extCode the external error code
     * @return an ErrorHolder with the given codes and message
     */

    public static ErrorHolder createErrorHolder(String message, int intCode, int extCode)
    {
        ErrorHolder errorHolder= new ErrorHolder();
        errorHolder.setInternalError(intCode);
        errorHolder.setExternalError(extCode);
        errorHolder.setInternalErrorMessage(message);
        return errorHolder;
    }

    /**
     *
     * @param error
     * @return extracted error code
     */
    public static int mapRetrofitError(RetrofitError error){
        // Every kind except HTTP maps to 70003; HTTP maps to 70004.
        int code = 70003;
        switch(error.getKind()){
            case CONVERSION:
                break;
            case HTTP:
                code = 70004;
                break;
            case NETWORK:
                break;
            case UNEXPECTED:
                break;
            default:
                break;
        }

        return code;
    }
}
