/*
 * Stand-in for Google Play Services Vision's Barcode (play-services-vision is not served here):
 * one detected barcode and its text.
 */
package com.google.android.gms.vision.barcode;

public class Barcode {

    public static final int QR_CODE = 256;

    /**
     * The library also fills rawValue and format.
     */
    public String displayValue;

    public Barcode(String displayValue) {
        this.displayValue = displayValue;
    }
}
