// Stand-in for play-services-vision (not served by Maven Central): a detector of the chosen formats.
package com.google.android.gms.vision.barcode;

import android.content.Context;
import com.google.android.gms.vision.Detector;

public class BarcodeDetector extends Detector<Barcode> {
    /**
     * Formats are only stored; detections sent to receiveFrame are not filtered by them.
     */
    private final int formats;

    private BarcodeDetector(int formats) {
        this.formats = formats;
    }

    public int getFormats() {
        return formats;
    }

    public static class Builder {
        private int formats;

        public Builder(Context context) {
        }

        public Builder setBarcodeFormats(int formats) {
            this.formats = formats;
            return this;
        }

        public BarcodeDetector build() {
            return new BarcodeDetector(formats);
        }
    }
}
