/*
 * Full-screen barcode scanner that hands the first detection it receives back to the caller
 * through setResult. Callers launch it with start and startActivityForResult. onCreate asks for
 * the camera permission, and only a grant leads to startScanner, while a refusal or the close
 * button just finishes with no result. startScanner picks a scanner backend depending on whether
 * Google Play services report SUCCESS, inflates the matching view stub and stores the scanner so
 * onDestroy can release it. Permission results must be forwarded to the requester in
 * onRequestPermissionsResult for either callback to fire.
 */
package ua.lanlefen.scan.screens

import android.Manifest.permission.CAMERA
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.SurfaceView
import android.view.ViewStub
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.mlkit.vision.barcode.Barcode
import app.state.PermissionRequester as PermissionManager
import app.state.createPermissionRequester
import scan.R
import scanner2.CameraBarcodeScanner
import scanner2.Releasable as BarcodeScanner
import scanner2.SurfaceBarcodeScanner

class ScanActivity : AppCompatActivity(R.layout.scan_activity) {
    /**
     * Null until the permission is granted and a backend is built. The safe call in onDestroy
     * means a screen closed before that point releases nothing.
     */
    private var scanner: BarcodeScanner? = null
    private lateinit var permissionManager: PermissionManager

    /**
     * Sets RESULT_OK with the barcode wrapped in Result under the key the caller must read, then
     * closes the screen.
     */
    private fun returnResult(barcode: String) {
        val result = Result(barcode)
        val intent = Intent().putExtra(".result.scanner_data", result)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        permissionManager = createPermissionRequester()
        permissionManager.request(
            CAMERA,
            this::launchScanner
        ) { closeOnPermissionDeclined(listOf(CAMERA)) }

        findViewById<TextView>(R.id.close_button).setOnClickListener { finish() }
    }

    override fun onDestroy() {
        super.onDestroy()
        scanner?.release()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Without this forwarding the requester never learns the outcome, and neither
        // launchScanner nor the decline handler runs.
        permissionManager.handleResult(requestCode, permissions, grantResults)
    }

    private fun closeOnPermissionDeclined(permissions: List<String>) {
        finish()
    }

    private fun launchScanner() {
        startScanner {
            returnResult(it)
        }
    }

    /**
     * ViewStub.inflate throws once the stub has been replaced in the layout, so calling this twice
     * on one activity instance fails.
     */
    private fun startScanner(onDetected: (String) -> Unit) {
        val useGms = GoogleApiAvailability
            .getInstance()
            .isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS
        // With Play services the surface-based scanner gets the formats as a single bit mask.
        // Otherwise a CameraX scanner is bound to this activity's lifecycle and receives the
        // main-thread executor.
        val scanner = if (useGms) {
            val surfaceView = findViewById<ViewStub>(R.id.surface_stub).inflate() as SurfaceView
            // bit mask of the values listed in barcodeFormats below
            SurfaceBarcodeScanner(surfaceView, onDetected, 1569)
        } else {
            val cameraProvider = ProcessCameraProvider.getInstance(this)
            val executor = ContextCompat.getMainExecutor(this)
            val scannerView = findViewById<ViewStub>(R.id.preview_stub).inflate() as PreviewView
            // Keep barcodeFormats in step with the GMS mask: 1 + 32 + 512 + 1024 = 1569.
            val scanner = CameraBarcodeScanner(
                cameraProviderFuture = cameraProvider,
                executor = executor,
                lifecycleOwner = this,
                previewView = scannerView,
                onBarcodeScanned = onDetected,
                barcodeFormats = listOf(Barcode.FORMAT_CODE_128, Barcode.FORMAT_EAN_13, Barcode.FORMAT_UPC_A, Barcode.FORMAT_UPC_E)
            )
            scanner.start(false)
            scanner
        }

        this.scanner = scanner
        // Each backend shows its own hint string.
        findViewById<TextView>(R.id.result_text).text = if (useGms) {
            getString(R.string.scan_hint_gms)
        } else {
            getString(R.string.scan_hint_camera)
        }
    }

    /**
     * Parcelable carrier for the scanned code. writeToParcel and createFromParcel must handle the
     * same single string, and createFromParcel throws if that string reads back as null.
     */
    data class Result(val barcode: String) : Parcelable {
        companion object CREATOR : Parcelable.Creator<Result> {
            override fun createFromParcel(parcel: Parcel) = Result(parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<Result>(size)
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(barcode)
        }

        override fun describeContents() = 0
    }

    companion object {
        /**
         * The host gets the outcome in onActivityResult under requestCode: RESULT_OK with a Result
         * extra after a scan, or RESULT_CANCELED when the screen finishes without setting a
         * result.
         */
        fun start(host: Activity, requestCode: Int) {
            val intent = Intent(host, ScanActivity::class.java)
            host.startActivityForResult(
                intent,
                requestCode
            )
        }
    }
}
