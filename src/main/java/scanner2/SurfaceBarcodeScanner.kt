/*
 * Scans barcodes with the Play Services Vision CameraSource, rendering into a SurfaceView. The
 * detector passes each frame to FocusProcessor, which chooses one barcode lying inside the focus
 * square. BarcodeTracker normalises that code and debounces it for 300 ms before sending it to the
 * main thread. CodeCallback then stops the camera and calls the caller. The surface callback
 * starts the camera when the surface is created and stops it when the surface is destroyed;
 * release unregisters that callback, frees the camera source and disposes the tracker's
 * subscription.
 */
package scanner2

import android.annotation.SuppressLint
import android.graphics.RectF
import android.view.SurfaceHolder
import android.view.SurfaceView
import app.paging.Schedulers
import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.FocusingProcessor
import com.google.android.gms.vision.Tracker
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * barcodeFormats is a bitmask of Vision format flags passed unchanged to the detector.
 */
class SurfaceBarcodeScanner constructor(
        private val surfaceView: SurfaceView,
        private val onBarcodeScanned: (String) -> Unit,
        barcodeFormats: Int
) : Releasable {
    private val cameraSource: CameraSource
    private val surfaceCallback = SurfaceCallback()
    private val codeCallback = CodeCallback()
    /**
     * Declared before init because property initializers and init blocks run in textual order, and
     * init hands tracker to FocusProcessor.
     */
    private val tracker = BarcodeTracker(onScanBarcode = codeCallback::onCodeScanned)

    init {
        val context = surfaceView.context
        val detector =
                BarcodeDetector.Builder(context)
                        .setBarcodeFormats(barcodeFormats)
                        .build().apply {
                            setProcessor(
                                    FocusProcessor(
                                            detector = this,
                                            tracker = tracker
                                    )
                            )
                        }

        cameraSource = CameraSource.Builder(context, detector)
                .setAutoFocusEnabled(true)
                .build()

        // Camera start is driven by surface creation, because the camera source needs an existing
        // holder.
        surfaceView.holder.addCallback(surfaceCallback)
    }

    @SuppressLint("MissingPermission")
    fun start(enableTorch: Boolean) {
        // Camera permission lint is suppressed, so the caller must already hold it.
        cameraSource.start(surfaceView.holder)
        onStarted(enableTorch)
    }

    /**
     * The surface callback is removed first, so a late surface event cannot restart a released
     * camera source.
     */
    override fun release() {
        surfaceView.holder.removeCallback(surfaceCallback)
        cameraSource.release()
        tracker.dispose()
    }

    fun onStarted(enableTorch: Boolean) {
    }

    fun stop() {
        cameraSource.stop()
    }

    /**
     * The focusing processor calls onNewItem only when it begins tracking a new barcode id, so a
     * barcode held in view is pushed once.
     */
    private class BarcodeTracker(
            private val schedulers: Schedulers = Schedulers(),
            private val onScanBarcode: (String) -> Unit
    ) : Tracker<Barcode>() {
        private val barcodeSubject: io.reactivex.subjects.PublishSubject<String> = io.reactivex.subjects.PublishSubject.create()
        private val subscription: Disposable
        private val codeForwarder = CodeForwarder()

        init {
            // debounce emits a code only after 300 ms without a newer one; codes at 0 and 200 ms
            // yield just the second, at 500 ms.
            subscription = barcodeSubject
                    .debounce(300L, TimeUnit.MILLISECONDS)
                    .subscribeOn(schedulers.computation2())
                    .observeOn(schedulers.mainThread2())
                    .subscribe(codeForwarder::forwardCode)
        }

        override fun onNewItem(id: Int, item: Barcode?) {
            item
                    ?.extractCode()
                    ?.also { barcodeSubject.onNext(it) }
        }

        fun dispose() {
            subscription.dispose()
        }

        // UPC and EAN-13 values are left-padded with zeros to 13 digits, a UPC-E once expanded.
        private fun Barcode.extractCode(): String {
            return when (format) {
                Barcode.UPC_A,
                Barcode.EAN_13 -> rawValue.padStart(13, '0')
                // An 8-digit UPC-E becomes 12 digits through zxing, and then 13.
                Barcode.UPC_E -> expandUpcE(rawValue).padStart(13, '0')
                else -> rawValue
            }

        }

        private companion object

        private inner class CodeForwarder {
            fun forwardCode(code: String) {
                onScanBarcode.invoke(code)
            }
        }
    }

    /**
     * Surface-driven starts always pass enableTorch as false.
     */
    private inner class SurfaceCallback : SurfaceHolder.Callback {
        override fun surfaceCreated(holder: SurfaceHolder) {
            this@SurfaceBarcodeScanner.start(enableTorch = false)
        }

        override fun surfaceDestroyed(holder: SurfaceHolder) {
            this@SurfaceBarcodeScanner.stop()
        }

        override fun surfaceChanged(
                holder: SurfaceHolder,
                format: Int,
                width: Int,
                height: Int) {
        }
    }

    /**
     * Stops the camera before calling the caller, so no new frames are detected.
     */
    private inner class CodeCallback {
        fun onCodeScanned(code: String) {
            stop()
            onBarcodeScanned(code)
        }
    }

    /**
     * Replaces the default focus choice with one limited to FocusRegion's square, recomputed for
     * each frame.
     */
    private class FocusProcessor constructor(
            detector: BarcodeDetector,
            tracker: Tracker<Barcode>
    ) : FocusingProcessor<Barcode>(detector, tracker) {
        private val focusRegion = FocusRegion()
        private val focusRect = RectF()

        // Picks the first barcode lying completely inside the focus region.
        override fun selectFocus(detections: Detector.Detections<Barcode>?): Int {
            val barcodes = detections?.detectedItems

            // Returning -1 means no barcode is chosen, so the tracker receives nothing for this
            // frame.
            if (detections == null || barcodes == null || barcodes.size() == 0) {
                return -1;
            }

            // For a 1280x720 frame the square spans x 128 to 1152 and y -152 to 872, so only the
            // horizontal inset limits which barcodes qualify.
            focusRegion.setFocusRect(focusRect,
                    detections.frameMetadata.width,
                    detections.frameMetadata.height
            )

            val size = barcodes.size()

            // SparseArray keys are sorted, so the lowest qualifying id wins.
            for (i in 0 until size) {
                val id = barcodes.keyAt(i)
                val barcode = barcodes.get(id);

                if (barcode.boundingBox.left >= focusRect.left
                        && barcode.boundingBox.right <= focusRect.right
                        && barcode.boundingBox.top >= focusRect.top
                        && barcode.boundingBox.bottom <= focusRect.bottom) {
                    return id;
                }
            }

            return -1;
        }
    }
}
