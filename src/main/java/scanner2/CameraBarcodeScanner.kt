/*
 * Shows a CameraX preview and turns analysis frames into barcode strings delivered once on the
 * main thread. Each frame is wrapped as an InputImage and pushed into imageSubject, and the
 * pipeline built in start keeps at most one frame per 300 ms. It decodes that frame with ML Kit on
 * the scheduler thread, drops empty results and hands the first code to ScanCallback, which stops
 * scanning before calling the caller. Camera binding waits for the provider future, so frames
 * start flowing after start returns; release stops everything and then closes the scanner and the
 * analysis thread. expandUpcE is shared with SurfaceBarcodeScanner.
 */
package scanner2

import android.annotation.SuppressLint
import android.util.Size
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.tasks.Tasks
import com.google.common.util.concurrent.ListenableFuture
import com.google.mlkit.vision.barcode.Barcode
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import com.google.zxing.oned.UPCEReader
import logging.ErrorLogger as Logger
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * cameraSelector is a lens-facing constant, not a CameraSelector. An empty barcodeFormats list
 * makes the BarcodeAnalyzer check throw, so construction fails.
 */
class CameraBarcodeScanner constructor(
        private val cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
        private val executor: Executor,
        private val lifecycleOwner: LifecycleOwner,
        private val previewView: PreviewView,
        private val onBarcodeScanned: (String) -> Unit,
        barcodeFormats: List<Int> = listOf(Barcode.FORMAT_EAN_13, Barcode.FORMAT_UPC_A, Barcode.FORMAT_UPC_E),
        private val cameraSelector: Int = CameraSelector.LENS_FACING_BACK,
        private val scheduler: Scheduler = Schedulers.computation()
) : Releasable {

    private val analyzer = BarcodeAnalyzer(barcodeFormats)
    /**
     * A single thread means frames reach processImage one at a time.
     */
    private val analysisExecutor = Executors.newSingleThreadExecutor()
    private var camera: Camera? = null
    /**
     * Set inside bindCamera and read by stop; it stays null until the provider future has
     * completed.
     */
    private var cameraProvider: ProcessCameraProvider? = null
    private var subscription: Disposable? = null
    /**
     * Bridges the analyzer thread and the Rx pipeline; frames pushed while no subscription exists
     * are dropped.
     */
    private val imageSubject: io.reactivex.subjects.PublishSubject<InputImage> = io.reactivex.subjects.PublishSubject.create()

    @SuppressLint("UnsafeExperimentalUsageError")
    fun start(enableTorch: Boolean) {
        val scanCallback = ScanCallback()
        val onBarcodeCallback = scanCallback::onBarcodeScanned

        // Binding waits until the provider future completes, and the listener runs on the injected
        // executor rather than the caller's thread.
        cameraProviderFuture.addListener({ bindCamera(enableTorch) }, executor)

        // Disposes a pipeline left by an earlier start, so repeated calls never deliver one code
        // twice.
        subscription?.dispose()

        // throttleFirst passes the first frame and ignores the rest for 300 ms; frames at 0, 100,
        // 250 and 320 ms let through only 0 and 320. Decoder failures become "" and are filtered
        // out.
        subscription = imageSubject
                .throttleFirst(300L, TimeUnit.MILLISECONDS)
                .map(DecodeMapper())
                .onErrorReturnItem("")
                .filter(NonEmptyFilter)
                .subscribeOn(scheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ValueForwarder(onBarcodeCallback)::accept)
    }

    /**
     * Leaves imageSubject intact, so start can build a new pipeline and rebind afterwards.
     */
    fun stop() {
        subscription?.dispose()
        cameraProvider?.unbindAll()
    }

    /**
     * Stops first so no frame reaches the scanner after it is closed.
     */
    override fun release() {
        stop()
        analyzer.close()
        analysisExecutor.shutdown()
    }

    private fun bindCamera(enableTorch: Boolean) {
        val previewUseCase: Preview = Preview.Builder().build()

        val cameraSelector: CameraSelector = CameraSelector.Builder()
                .requireLensFacing(cameraSelector)
                .build()

        // With keep-only-latest, frames that arrive while analysis is busy are dropped rather than
        // queued.
        val imageAnalysis = ImageAnalysis.Builder()
                .setTargetResolution(Size(1280, 720))
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build()

        imageAnalysis.setAnalyzer(
                analysisExecutor
        ) {
            processImage(it)
        }

        try {
            // This get does not block, because the listener only fires once the future has
            // completed. A camera that fails to start (none on the device) is logged like a failed
            // binding.
            cameraProvider = cameraProviderFuture.get()
            // Clears use cases from an earlier start before binding the new preview and analysis
            // pair.
            cameraProvider?.unbindAll()
            camera = cameraProvider?.bindToLifecycle(
                    lifecycleOwner, cameraSelector, previewUseCase, imageAnalysis
            )

            // Torch control exists only once bindToLifecycle has returned a camera.
            camera?.cameraControl?.enableTorch(enableTorch)
            previewUseCase.setSurfaceProvider(previewView.surfaceProvider)
        } catch (e: Exception) {
            Logger.logError(e)
        }
    }

    /**
     * Runs on analysisExecutor; a frame with no media image is skipped but still closed.
     */
    private fun processImage(imageProxy: ImageProxy) {
        imageProxy.image?.also {
            InputImage.fromMediaImage(
                    it, imageProxy.imageInfo.rotationDegrees
            ).also {
                imageSubject.onNext(it)
            }
        }

        // Closing the proxy lets ImageAnalysis deliver the next frame.
        imageProxy.close()
    }

    /**
     * stop disposes the subscription before the caller runs, so later frames are not delivered.
     */
    private inner class ScanCallback {
        fun onBarcodeScanned(barcode: String) {
            stop()
            onBarcodeScanned.invoke(barcode)
        }
    }

    /**
     * Runs on the scheduler thread; a null decode result and any thrown exception both map to "".
     */
    private inner class DecodeMapper : Function1<InputImage, String> {
        override fun invoke(image: InputImage): String {
            return try {
                analyzer.decode(image) ?: ""
            } catch (e: Exception) {
                Logger.logError(e)
                ""
            }
        }
    }

    private object NonEmptyFilter : Function1<String, Boolean> {
        override fun invoke(barcode: String): Boolean {
            return barcode.isNotEmpty()
        }
    }

    private class ValueForwarder(
            private val callback: (String) -> Unit
    ) {
        fun accept(value: String) {
            callback(value)
        }
    }

    /**
     * setBarcodeFormats takes one format plus a vararg, so [EAN_13, UPC_A, UPC_E] splits into
     * EAN_13 and [UPC_A, UPC_E].
     */
    private class BarcodeAnalyzer(
            barcodeFormats: List<Int>
    ) {
        private val options: BarcodeScannerOptions
        private val scanner: BarcodeScanner

        init {
            check(barcodeFormats.isNotEmpty()) {
                "Barcode formats list is empty"
            }

            val firstFormat = barcodeFormats.first()
            val others = barcodeFormats.drop(1).toIntArray()

            options = BarcodeScannerOptions.Builder()
                    .setBarcodeFormats(firstFormat, *others)
                    .build()
            scanner = BarcodeScanning.getClient(options)
        }

        fun decode(image: InputImage): String? {
            val tasks = scanner.process(image)
            // Tasks.await blocks the calling thread until ML Kit finishes and must not run on the
            // main thread.
            val results = Tasks.await(tasks)
            val barcode = when {
                //no results
                results.isEmpty() -> null
                //the only one result
                results.size == 1 -> results.first()
                //several results: take the last one
                else -> results.last()
            }

            return barcode?.extractValue()
        }

        fun close() {
            scanner.close()
        }

        // UPC and EAN-13 values are left-padded with zeros to 13 digits, a UPC-E once expanded.
        private fun Barcode.extractValue(): String? {
            // A null rawValue gives null, which DecodeMapper turns into "". A 12-digit UPC-A such
            // as 036000291452 becomes 0036000291452.
            return when (format) {
                Barcode.FORMAT_UPC_A,
                Barcode.FORMAT_EAN_13 -> rawValue?.padStart(13, '0')
                Barcode.FORMAT_UPC_E -> rawValue?.let(::expandUpcE)?.padStart(13, '0')
                else -> rawValue
            }

        }
    }
}

/**
 * The 12-digit UPC-A form of a UPC-E code read in its 8 digits (number system, six digits, check
 * digit), as zxing expands it; any other value is returned as it is.
 */
fun expandUpcE(code: String): String = if (code.length == 8) UPCEReader.convertUPCEtoUPCA(code) else code
