// Stand-in for play-services-vision (not served by Maven Central): a detected barcode.
package com.google.android.gms.vision.barcode;

import android.graphics.Rect;

/**
 * Only four of the library's format flags are declared here.
 */
public class Barcode {
    public static final int CODE_128 = 1;
    public static final int EAN_13 = 32;
    public static final int UPC_A = 512;
    public static final int UPC_E = 1024;

    public int format;
    public String rawValue;
    public Rect boundingBox;

    public Barcode(int format, String rawValue, Rect boundingBox) {
        this.format = format;
        this.rawValue = rawValue;
        this.boundingBox = boundingBox;
    }
}
