/*
 * Maps a printer product name, compared case-insensitively, to the margin, print width and label
 * length used by printImage. Each getter knows the same three names and returns 0 for any other,
 * e.g. "ZQ520" gives width 500, length 1215 and margin 50; a null name throws
 * NullPointerException.
 */
package com.cyvenia.mintegrate.android.printer.specs;

public class PrinterSpecs {

    public static int getPrintWidth(String productName){
        if(productName.equalsIgnoreCase("imz220"))
            return 360;
        else if(productName.equalsIgnoreCase("zq510"))
            return 500;
        else if(productName.equalsIgnoreCase("zq520"))
            return 500;
        else return 0;
    }

    public static int getLabelLength(String productName){
        if(productName.equalsIgnoreCase("imz220"))
            return 875;
        else if(productName.equalsIgnoreCase("zq510"))
            return 1215;
        else if(productName.equalsIgnoreCase("zq520"))
            return 1215;
        else return 0;
    }

    public static int getMargin(String productName){
        if(productName.equalsIgnoreCase("imz220"))
            return 20;
        else if(productName.equalsIgnoreCase("zq510"))
            return 50;
        else if(productName.equalsIgnoreCase("zq520"))
            return 50;
        else return 0;
    }
}
