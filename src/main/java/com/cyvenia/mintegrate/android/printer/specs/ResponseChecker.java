/*
 * Succeeds when the first byte is the character '0'; null or empty data throws a RuntimeException.
 */
package com.cyvenia.mintegrate.android.printer.specs;

public class ResponseChecker {
    public static boolean isStatusOk(byte[] data){
        boolean isSuccess= true;
        if(data!= null && data.length> 0)
            isSuccess= data[0] == '0';
        else throw new RuntimeException("Invalid printer data");
        return isSuccess;
    }
}
