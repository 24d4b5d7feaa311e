/*
 * Scans barcodes with the Play Services Vision API, showing the camera on a SurfaceView. The
 * surface callback starts the CameraSource when the surface appears and stops it when the surface
 * goes away. The detector's detections pass through FocusProcessor, which picks one barcode inside
 * the centred focus area. They then reach BarcodeTracker, which converts new items to CodeValue
 * and debounces them by 300 ms. When a value settles, the scanner stops the camera and reports it.
 * release detaches the callback and frees the camera and the subscription.
 */
package barcode

import io.reactivex.subjects.PublishSubject
import android.annotation.SuppressLint
import android.graphics.RectF
import android.hardware.Camera
import android.view.SurfaceHolder
import android.view.SurfaceView
import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.FocusingProcessor
import com.google.android.gms.vision.Tracker
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import io.reactivex.disposables.Disposable
import logging.ErrorLogger
import app.paging.Schedulers as SchedulerProvider
import app.di.scanner.CodeValue
import app.di.scanner.RectCalculator
import java.util.concurrent.TimeUnit
import kotlin.reflect.full.memberProperties
import kotlin.reflect.jvm.isAccessible

class VisionScanner constructor(private val surfaceView: SurfaceView,
                                onBarcodeScanned: (CodeValue) -> Unit,
                                barcodeFormats: Int = Barcode.CODE_128 or Barcode.EAN_13 or Barcode.UPC_A or Barcode.UPC_E) : BarcodeScanner {

    /**
     * Kept in a field so release removes the same instance that init added.
     */
    private val callback = SurfaceCallback()
    /**
     * Stopping before the callback halts the camera on a scan, so no further frames are detected
     * until start runs again.
     */
    private val tracker = BarcodeTracker(
      onScanBarcode = {
          stop()
          onBarcodeScanned(it)
      })

    /**
     * The detector feeds detections through the processor to the tracker, and the source feeds the
     * detector camera frames.
     */
    private val cameraSource = run {
        val barcodeDetector = BarcodeDetector.Builder(surfaceView.context)
          .setBarcodeFormats(barcodeFormats)
          .build()
        barcodeDetector.setProcessor(FocusProcessor(barcodeDetector, tracker))
        CameraSource.Builder(surfaceView.context, barcodeDetector)
          .setAutoFocusEnabled(true)
          .build()
    }

    init {
        // Registering here means the camera starts by itself, torch off, once the surface is
        // created.
        surfaceView.holder.addCallback(callback)
    }

    // CameraSource does not expose its Camera, so it is read through reflection
    private fun setFlash(cameraSource: CameraSource, isFlash: Boolean) {
        try {
            val cls = CameraSource::class
            // The property is found by its Kotlin type string, the platform type Camera!; first
            // throws if none matches, and the catch logs that.
            val cameraProperty = cls.memberProperties.first { it.returnType.toString() == "android.hardware.Camera!" }
            cameraProperty.isAccessible = true
            // as? yields null when the value is not a Camera, and then nothing is changed.
            val camera = cameraProperty.get(cameraSource) as? Camera
            if (camera != null) {
                val parameters = camera.parameters
                if (parameters != null) {
                    parameters.flashMode = if (isFlash) {
                        Camera.Parameters.FLASH_MODE_TORCH
                    } else {
                        Camera.Parameters.FLASH_MODE_OFF
                    }
                }
                camera.parameters = parameters
            }
        } catch (throwable: Throwable) {
            // Throwable is caught rather than Exception because reflection failures may be Errors.
            ErrorLogger.log(throwable)
        }
    }

    @SuppressLint("MissingPermission")
    override fun start(isFlash: Boolean) {
        // This needs a created surface, which is why SurfaceCallback drives it, and the torch is
        // set only after the camera is running.
        cameraSource.start(surfaceView.holder)
        setTorch(isFlash)
    }

    override fun setTorch(isFlash: Boolean) {
        setFlash(cameraSource, isFlash)
    }

    override fun release() {
        // Removing the callback first keeps a later surfaceCreated from restarting a released
        // source.
        surfaceView.holder.removeCallback(callback)
        cameraSource.release()
        tracker.dispose()
    }

    fun stop() {
        cameraSource.stop()
    }

    private inner class SurfaceCallback : SurfaceHolder.Callback {
        override fun surfaceCreated(holder: SurfaceHolder) {
            start(false)
        }

        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        }

        override fun surfaceDestroyed(holder: SurfaceHolder) {
            // Stopping rather than releasing lets the camera restart when the surface is created
            // again.
            stop()
        }
    }

    // Focuses on the first barcode that lies fully inside the focus area
    private class FocusProcessor(detector: BarcodeDetector,
                                 tracker: Tracker<Barcode>) : FocusingProcessor<Barcode>(detector, tracker) {
        private val mapper: RectCalculator = RectCalculator()
        private val focusArea: RectF = RectF()

        /**
         * Returns the SparseArray key of the barcode to follow, or -1 when none qualifies; e.g.
         * with a focus area spanning 100 to 500 horizontally, a box from 120 to 480 passes while
         * one from 90 to 480 fails.
         */
        override fun selectFocus(detections: Detector.Detections<Barcode>?): Int {
            if (detections == null) return -1
            val barcodes = detections.detectedItems
            if (barcodes == null || barcodes.size() == 0) return -1
            val size = barcodes.size()
            // Recomputed for each frame from that frame's width and height into the reused
            // focusArea.
            mapper.setCenteredInset(focusArea, detections.frameMetadata.width, detections.frameMetadata.height)
            for (i in 0 until size) {
                val key = barcodes.keyAt(i)
                val barcode = barcodes.get(key)
                // The bounds checks are inclusive, so a box touching an edge of the area counts
                // but one crossing it does not.
                if (barcode.boundingBox.left >= focusArea.left &&
                  barcode.boundingBox.right <= focusArea.right &&
                  barcode.boundingBox.top >= focusArea.top &&
                  barcode.boundingBox.bottom <= focusArea.bottom
                ) {
                    return key
                }
            }
            return -1
        }
    }

    private class BarcodeTracker(private val schedulers: SchedulerProvider = SchedulerProvider(),
                                 private val onScanBarcode: (CodeValue) -> Unit) : Tracker<Barcode>() {

        private val subject: PublishSubject<CodeValue> = PublishSubject.create()
        /**
         * debounce emits only after 300 ms pass with no newer value, so while codes keep arriving
         * only the last reaches onScanBarcode, on the main thread.
         */
        private val disposable: Disposable = subject
          .debounce(300, TimeUnit.MILLISECONDS)
          .subscribeOn(schedulers.computation())
          .observeOn(schedulers.mainThread())
          .subscribe { barcode ->
              onScanBarcode(barcode)
          }

        override fun onNewItem(id: Int, barcode: Barcode?) {
            if (barcode == null) return
            // onNewItem fires once per newly tracked barcode; when createCopy returns null, the
            // elvis return drops the item.
            subject.onNext(CodeValue.factory.createCopy(barcode.rawValue, barcode.format) ?: return)
        }

        fun dispose() {
            disposable.dispose()
        }
    }

}
