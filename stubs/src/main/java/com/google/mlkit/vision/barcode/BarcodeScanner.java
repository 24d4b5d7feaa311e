// Stand-in for ML Kit (not served by Maven Central): decoding is handed to zxing core.
package com.google.mlkit.vision.barcode;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class BarcodeScanner {
    private final MultiFormatReader reader = new MultiFormatReader();

    BarcodeScanner(BarcodeScannerOptions options) {
        List<BarcodeFormat> formats = new ArrayList<>();
        for (int format : options.getFormats()) {
            BarcodeFormat zxing = toZxing(format);
            if (zxing != null) formats.add(zxing);
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        reader.setHints(hints);
    }

    /**
     * Decodes at once and gives at most one barcode, since zxing returns a single Result, and it
     * ignores rotation; ML Kit finishes later and returns every barcode found.
     */
    public synchronized Task<List<Barcode>> process(InputImage image) {
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(image.getLuminance(),
                image.getWidth(), image.getHeight(), 0, 0, image.getWidth(), image.getHeight(), false);
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return Task.done(Collections.singletonList(new Barcode(fromZxing(result.getBarcodeFormat()), result.getText())));
        } catch (NotFoundException e) {
            return Task.done(Collections.<Barcode>emptyList());
        } finally {
            reader.reset();
        }
    }

    /**
     * Does nothing here; ML Kit's close releases the scanner.
     */
    public void close() {
    }

    private static BarcodeFormat toZxing(int format) {
        switch (format) {
            case Barcode.FORMAT_CODE_128: return BarcodeFormat.CODE_128;
            case Barcode.FORMAT_EAN_13: return BarcodeFormat.EAN_13;
            case Barcode.FORMAT_UPC_A: return BarcodeFormat.UPC_A;
            case Barcode.FORMAT_UPC_E: return BarcodeFormat.UPC_E;
            default: return null;
        }
    }

    private static int fromZxing(BarcodeFormat format) {
        switch (format) {
            case CODE_128: return Barcode.FORMAT_CODE_128;
            case EAN_13: return Barcode.FORMAT_EAN_13;
            case UPC_A: return Barcode.FORMAT_UPC_A;
            default: return Barcode.FORMAT_UPC_E;
        }
    }
}
