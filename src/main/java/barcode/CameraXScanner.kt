/*
 * Scans barcodes from a CameraX camera. Once the provider future completes, bindCamera ties a
 * preview and a frame analyzer to the lifecycle owner. Each analyzed frame is wrapped as an
 * InputImage and pushed into a subject. start subscribes to that subject, lets at most one frame
 * per 300 ms window through to a blocking ML Kit decode, and hands the results to the callback on
 * the main thread. Frames emitted before start subscribes are dropped. stop tears down the
 * subscription, the camera binding and the analysis thread, and release also closes the decoder.
 */
package barcode

import io.reactivex.subjects.PublishSubject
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
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import logging.ErrorLogger
import app.di.scanner.CodeValue
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class CameraXScanner(private val cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
                     private val executor: Executor,
                     private val lifecycleOwner: LifecycleOwner,
                     private val previewView: PreviewView,
                     private val onBarcodeScanned: (CodeValue) -> Unit,
                     // EAN-13, UPC-A, UPC-E and Code 128
                     barcodeFormats: List<Int> = listOf(Barcode.FORMAT_EAN_13,
                       Barcode.FORMAT_UPC_A,
                       Barcode.FORMAT_UPC_E,
                       Barcode.FORMAT_CODE_128),
                     private val cameraSelectorValue: Int = CameraSelector.LENS_FACING_BACK,
                     private val scheduler: Scheduler = Schedulers.computation()) : BarcodeScanner {

    /**
     * Built eagerly, so an empty format list throws while the scanner itself is being constructed.
     */
    private val analyzer = BarcodeDecoder(barcodeFormats)
    /**
     * Set only once the future resolves inside bindCamera; a stop before that finds null and
     * unbinds nothing.
     */
    private var cameraProvider: ProcessCameraProvider? = null
    /**
     * Each start disposes the previous subscription before replacing it, so repeated starts never
     * leave two pipelines reporting the same barcode.
     */
    private var disposable: Disposable? = null
    private var camera: Camera? = null
    /**
     * Created lazily by bindCamera and reused across rebinds; stop shuts it down and nulls it so
     * the next bind makes a fresh thread.
     */
    private var analysisExecutor: ExecutorService? = null
    /**
     * Bridge from the analysis thread to the Rx pipeline; a PublishSubject keeps no backlog, so
     * frames sent with no subscriber are lost.
     */
    private val imageSubject: PublishSubject<InputImage> = PublishSubject.create()

    @SuppressLint("UnsafeExperimentalUsageError")
    override fun start(isFlash: Boolean) {
        // Binding waits for the provider future; if it has already completed, the listener runs
        // right away on executor.
        cameraProviderFuture.addListener(Runnable { bindCamera(isFlash) }, executor)

        disposable?.dispose()
        disposable = imageSubject
          .throttleFirst(300, TimeUnit.MILLISECONDS)
          .map { image: InputImage ->
              val code = try {
                  // Blocks the computation thread until ML Kit finishes this frame.
                  analyzer.decode(image)
              } catch (exc: Exception) {
                  ErrorLogger.logException(exc)
                  null
              }
              // RxJava's map must not emit null, so a failed or empty decode becomes a placeholder
              // CodeValue for the blank check below to filter.
              code ?: CodeValue.Numeric("")
          }
          .subscribeOn(scheduler)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe { barcode ->
              if (!barcode.value.isBlank()) {
                  onBarcodeScanned(barcode)
              }
          }
    }

    override fun setTorch(isFlash: Boolean) {
        // Before the camera is bound this does nothing; the isFlash passed to start covers that
        // period.
        camera?.cameraControl?.enableTorch(isFlash)
    }

    override fun release() {
        // release is final for this instance: the decoder is created once in the constructor and
        // closed here, whereas stop leaves it open so start can run again.
        stop()
        analyzer.close()
    }

    fun stop() {
        disposable?.dispose()
        cameraProvider?.unbindAll()
        // shutdown lets a running analysis task finish; nulling the field makes the next
        // bindCamera create a new executor.
        analysisExecutor?.shutdown()
        analysisExecutor = null
    }

    private fun bindCamera(isFlash: Boolean) {
        val preview = Preview.Builder().build()
        val cameraSelector = CameraSelector.Builder().requireLensFacing(cameraSelectorValue).build()

        val imageAnalyzer = ImageAnalysis.Analyzer { imageProxy ->
            analyzeImage(imageProxy)
        }
        // A single thread means frames are analyzed one at a time, in arrival order.
        val frameExecutor = analysisExecutor
            ?: Executors.newSingleThreadExecutor().also { analysisExecutor = it }
        // KEEP_ONLY_LATEST drops frames that arrive while one is still being analyzed, so a slow
        // consumer never builds a queue of camera buffers.
        val imageAnalysis = ImageAnalysis.Builder().setTargetResolution(Size(1280, 720))
          .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
          .build()
          .apply { setAnalyzer(frameExecutor, imageAnalyzer) }

        try {
            // A camera that fails to start (none on the device) is logged like a failed binding.
            cameraProvider = cameraProviderFuture.get()
            // Unbinding first removes use cases from an earlier start, so the new ones can bind to
            // the same lifecycle owner.
            cameraProvider?.unbindAll()
            camera = cameraProvider?.bindToLifecycle(lifecycleOwner, cameraSelector, preview, imageAnalysis)
                ?.apply {
                    cameraControl.enableTorch(isFlash)
                }

            preview.setSurfaceProvider(previewView.surfaceProvider)
        } catch (exc: Exception) {
            ErrorLogger.logException(exc)
        }
    }

    private fun analyzeImage(imageProxy: ImageProxy) {
        // image can be null, in which case the frame is only released.
        val mediaImage = imageProxy.image
        if (mediaImage != null) {
            val image = InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)
            imageSubject.onNext(image)
        }
        // Every proxy is closed, whether decoded or not, so CameraX gets its buffer back and can
        // deliver the next frame.
        imageProxy.close()
    }

    private class BarcodeDecoder(barcodeFormats: List<Int>) {

        private val options: BarcodeScannerOptions = BarcodeScannerOptions.Builder()
          .apply {
              if (barcodeFormats.isEmpty()) error("Barcode formats list is empty")
              // setBarcodeFormats takes one required format plus varargs, so the list is split
              // into head and rest; e.g. [A, B, C] becomes A with [B, C].
              val format = barcodeFormats.drop(1).toIntArray()
              setBarcodeFormats(barcodeFormats.first(), *format)
          }
          .build()

        private val scanner = BarcodeScanning.getClient(options)

        fun close() = scanner.close()

        fun decode(image: InputImage): CodeValue? {
            // Tasks.await blocks the caller and throws if processing fails; the map in start
            // catches and logs that.
            val barcodes = Tasks.await(scanner.process(image))
            // With several barcodes in one frame the last in ML Kit's list is used; no detection
            // yields null.
            val barcode = when {
                barcodes.isEmpty() -> null
                barcodes.size == 1 -> barcodes.first()
                else -> barcodes.last()
            } ?: return null
            // A null rawValue is passed on as an empty string, together with ML Kit's format code.
            return CodeValue.factory.create(barcode.rawValue ?: "", barcode.format)
        }
    }
}
