/*
 * Runs the barcode-scanning screen. Once camera permission is granted it builds one of two
 * scanners, passes each decoded code to ScannerViewModel, and reacts to the view model's LiveData
 * by showing a progress bar, a toast for repeats, an add-to-print dialog for new products, or a
 * timed error text. The repeat, error and dialog-dismiss paths call the scanner's start again with
 * the current torch state. The layout type comes from arguments or saved state and is handed to
 * the view model in onCreate, before any scan can run.
 */
package scanner

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.SurfaceView
import android.view.View
import android.view.ViewStub
import android.widget.ImageButton
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker.Event
import app.container.ScreenFactory
import app.state.PermissionRequester
import app.state.createFragmentPermissionRequester
import app.ui.state.Failure
import app.ui.state.Loading
import app.ui.state.Result
import app.ui.state.Success
import app.ui.extensions.routerOf
import app.ui.extensions.showToastRes as showMessage
import barcode.BarcodeScanner
import barcode.VisionScanner as CameraSourceScanner
import barcode.CameraXScanner
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.mlkit.vision.barcode.Barcode
import dagger.android.support.AndroidSupportInjection
import jf.AddToPrintDialog
import javax.inject.Inject
import navigation.Router
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.exception.ProductNotFoundException
import ua.lanlefen.domain.models.Ean13
import ua.lanlefen.domain.models.network.LayoutType
import ua.lanlefen.domain.models.network.Product

/**
 * Fragment for scanning product barcodes
 */
class ScannerFragment : Fragment(R.layout.fragment_layout_scanner) {

    /**
     * Implemented by the host activity; onCreate casts the activity to it and throws
     * ClassCastException if it does not implement it. The bar is hidden in onViewCreated and shown
     * again in onDestroyView.
     */
    interface BottomViewController {
        fun setVisible(visible: Boolean)
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var analytic: AnalyticsTracker

    private lateinit var viewModel: ScannerViewModel
    private lateinit var router: Router

    private lateinit var permissionManager: PermissionRequester
    private lateinit var layoutType: LayoutType

    private lateinit var bottomViewController: BottomViewController
    /**
     * Null until permission is granted and setupScanner runs, so every use goes through a safe
     * call.
     */
    private var scanner: BarcodeScanner? = null
    /**
     * Runs the delayed hideError; onDestroyView clears it so no pending callback touches a
     * destroyed view.
     */
    private val handler = Handler()
    /**
     * Torch state mirrored on the flash button and passed to every start call; reset to false for
     * each new view.
     */
    private var flashOn: Boolean = false

    override fun onAttach(context: Context) {
        // Fills viewModelFactory and analytic before onCreate reads them.
        AndroidSupportInjection.inject(this)

        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        router = requireParentFragment().routerOf()
        bottomViewController = (requireActivity() as? BottomViewController)
            ?: throw ClassCastException("Activity does not implement BottomNavigationViewController")

        // Saved state wins over arguments; onSaveInstanceState writes the same key, so a recreated
        // fragment reads it back from there. A missing key or a value that is not a LayoutType
        // throws here.
        val bundle = savedInstanceState ?: arguments
        require(bundle?.containsKey(ARG_LAYOUT_TYPE) == true) { "Value with key $ARG_LAYOUT_TYPE not found." }
        requireNotNull(bundle)
        check(bundle.containsKey(ARG_LAYOUT_TYPE)) { "Value with key $ARG_LAYOUT_TYPE not found." }
        layoutType = requireNotNull(bundle.get(ARG_LAYOUT_TYPE) as? LayoutType)
        viewModel = ViewModelProvider(this, viewModelFactory).get(ScannerViewModel::class.java)
        // Must be set before any handleBarcode call, which reads the view model's lateinit
        // layoutType.
        viewModel.layoutType = layoutType
    }

    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
        bottomViewController.setVisible(true)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the result so the requester can invoke the onGranted or onDenied callback
        // registered in onViewCreated.
        permissionManager.handleResult(requestCode, permissions, grantResults)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(ARG_LAYOUT_TYPE, layoutType)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bottomViewController.setVisible(false)
        flashOn = false

        // The permission is requested for each new view; granting builds the scanner, denying
        // leaves the screen through router.exit.
        permissionManager = createFragmentPermissionRequester(this)
            .apply {
                request(Manifest.permission.CAMERA,
                    onGranted = { setupScanner(this@ScannerFragment) },
                    onDenied = { router.exit() })
            }

        view.findViewById<View>(R.id.layout_scanner_close_button).setOnClickListener { onCloseClicked(this, it) }
        view.findViewById<View>(R.id.layout_scanner_next_button).setOnClickListener { onNextClicked(this, it) }
        view.findViewById<View>(R.id.layout_scanner_flash_button).setOnClickListener { onFlashClicked(this, view, it) }

        // Both observers are bound to the view lifecycle, so they stop with onDestroyView.
        viewModel.hasProducts.observe(viewLifecycleOwner, EnabledObserver(view))
        viewModel.results.observe(viewLifecycleOwner, ScanResultObserver(view, this))
    }

    private fun setupScanner(c: ScannerFragment) {
        var scanner: BarcodeScanner

        // Wraps the raw decoded text in Ean13 and hands it to the view model; the trailing Unit
        // makes the lambda type (String) -> Unit.
        val onDetected = { code: String ->
            c.viewModel.handleBarcode(Ean13(code))
            Unit
        }

        // True when Play services report SUCCESS. In that case the Vision-based scanner draws into
        // the inflated SurfaceView stub; otherwise the CameraX scanner uses the PreviewView stub
        // and the main executor.
        val needsGmsAlternative = GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable(c.requireContext()) == ConnectionResult.SUCCESS

        if (needsGmsAlternative) {
            val view = c.requireView().findViewById<ViewStub>(R.id.layout_scanner_gms_viewstub).inflate() as SurfaceView
            scanner = CameraSourceScanner(
                surfaceView = view,
                onBarcodeScanned = { onDetected(it.value) }
            )

        } else {
            val future = ProcessCameraProvider.getInstance(c.requireContext())
            val executor = ContextCompat.getMainExecutor(c.requireContext())
            val view = c.requireView().findViewById<ViewStub>(R.id.layout_scanner_camerax_viewstub).inflate() as PreviewView
            // Started at once with the torch off, which matches flashOn being false in a fresh
            // view.
            scanner = CameraXScanner(
                cameraProviderFuture = future,
                executor = executor,
                lifecycleOwner = c,
                previewView = view,
                onBarcodeScanned = { onDetected(it.value) }
            )
                .apply { start(false) }

        }

        // Stored on the fragment so the flash button and the result observer can reach it.
        c.scanner = scanner

        // The label tells which of the two scanners was chosen.
        c.requireView().findViewById<TextView>(R.id.layout_scanner_type_text).setText(
            if (needsGmsAlternative) c.getString(R.string.scanner_type_gv)
            else c.getString(R.string.scanner_type_mlk))
    }

    /**
     * Logs a close event, flagged as promo when the layout type is PromoPlace, then leaves the
     * screen.
     */
    private fun onCloseClicked(fragment: ScannerFragment, view: View) {
        fragment.analytic.track(
            Event.Layout.scanClose(
                isPromo = fragment.layoutType is LayoutType.PromoPlace
            )
        )
        fragment.router.exit()
    }

    /**
     * Opens the product list with a snapshot of the scanned products and the same layout type.
     */
    private fun onNextClicked(fragment: ScannerFragment, view: View) {
        fragment.analytic.track(
            Event.Layout.scanFurther(
                isPromo = fragment.layoutType is LayoutType.PromoPlace
            )
        )
        fragment.router.navigateTo(
            ScreenFactory.productListScreen(
                fragment.viewModel.scannedList, fragment.layoutType
            )
        )
    }

    /**
     * Toggles the state, mirrors it in the button's selected look, and applies it to the scanner
     * if one exists yet.
     */
    private fun onFlashClicked(fragment: ScannerFragment, rootView: View, clickedView: View) {
        fragment.flashOn = !fragment.flashOn
        rootView.findViewById<ImageButton>(R.id.layout_scanner_flash_button).isSelected = fragment.flashOn
        fragment.scanner?.setTorch(fragment.flashOn)
    }

    /**
     * delayMs comes before messageRes, so callers pass messageRes by name to keep the default.
     */
    private fun showError(view: View, delayMs: Long = 2000, @StringRes messageRes: Int) {
        view.findViewById<TextView>(R.id.layoutScannerErrorTextView).also {
            it.setText(messageRes)
            it.visibility = View.VISIBLE
        }

        // Hides the message after delayMs, 2000 ms by default. Each call replaces any pending callback.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({ hideError(view) }, delayMs)
    }

    /**
     * GONE removes the text from layout rather than only hiding it.
     */
    private fun hideError(view: View) {
        view.findViewById<TextView>(R.id.layoutScannerErrorTextView).also {
            it.visibility = View.GONE
        }
    }

    /**
     * Enables Next only while at least one product has been scanned. The value is cast to Boolean,
     * so this observer fits only hasProducts.
     */
    private class EnabledObserver<T>(private val view: View) : Observer<T> {
        override fun onChanged(value: T) {
            view.findViewById<View>(R.id.layout_scanner_next_button).isEnabled = value as Boolean
        }
    }

    private class ScanResultObserver<T>(private val view: View, private val fragment: ScannerFragment) :
        Observer<T> {
        override fun onChanged(value: T) {
            // The pair holds the product and whether it was already in the scanned set before this
            // scan.
            val result = value as Result<Pair<Product, Boolean>>

            // The progress bar is visible only during Loading and is hidden for every other state.
            view.findViewById<View>(R.id.layoutScannerProgressBar)
                .visibility = if (result is Loading) View.VISIBLE else View.GONE

            when (result) {
                is Success -> {
                    val (product, alreadyScanned) = result.value
                    if (alreadyScanned) {
                        fragment.scanner?.start(fragment.flashOn)
                        fragment.showMessage(R.string.layout_scanner_product_already_scanned)

                    } else {
                        val activity = fragment.requireActivity()
                        val tag = AddToPrintDialog::class.simpleName
                        // Reuses a dialog already registered under the class-name tag, for example
                        // one restored by the fragment manager. A new one is created only when
                        // none is found.
                        val dialog = activity.supportFragmentManager.findFragmentByTag(tag) as? AddToPrintDialog
                            ?: AddToPrintDialog.newInstance(product, fragment.layoutType)
                        // Set on found and new dialogs alike, so scanning resumes with the current
                        // torch state when the dialog closes.
                        dialog.setOnDismissCallback { fragment.scanner?.start(fragment.flashOn) }
                        // Skips show for a dialog that is already attached, so it is not added
                        // twice.
                        if (!dialog.isAdded) {
                            dialog.show(activity.supportFragmentManager, tag)
                        }
                    }
                }

                is Failure -> {
                    // Only ProductNotFoundException gets its own message; every other error maps
                    // to the generic scan error.
                    val messageRes = if (result.error is ProductNotFoundException) {
                        R.string.scanner_error_product_not_found
                    } else {
                        R.string.scanner_error_scan
                    }
                    fragment.showError(view, messageRes = messageRes)
                    // Scanning resumes right away while the error text stays up for its 2000 ms.
                    fragment.scanner?.start(fragment.flashOn)
                }
                is Loading -> Unit
            }
        }
    }

    companion object ScannerFragmentFactory {
        /**
         * One key serves both arguments and saved state, so onCreate reads either bundle the same
         * way.
         */
        private const val ARG_LAYOUT_TYPE = ".bundle.layout_type"

        /**
         * Puts the layout type in arguments so onCreate can read it when there is no saved state.
         */
        fun newInstance(layoutType: LayoutType): ScannerFragment {
            return ScannerFragment()
                .apply {
                    arguments = Bundle().apply {
                        putParcelable(ARG_LAYOUT_TYPE, layoutType)
                    }
                }
        }

        // Barcode format flags
        private val supportedFormats = listOf(Barcode.FORMAT_EAN_13, Barcode.FORMAT_UPC_A, Barcode.FORMAT_UPC_E)
    }
}
