/*
 * Runs a camera barcode scanner whose handling of each scanned code depends on a mode passed in
 * the launching intent. The mode is read in onCreate, the camera permission is requested, and once
 * it is granted a Google Vision or a CameraX scanner is built that feeds each code into
 * dispatchScanEvent. That method either finishes at once with the raw code or hands the code to
 * ScannerViewModel. The view model's actions are observed to show dialogs or finish with a
 * ScanResult, and its result state is observed to drive the progress bar and timed error messages.
 * Dialog dismissals and failures restart the scanner with the current torch setting.
 */
package ua.lanlefen.digitalassistant.presentation.screens.scanner

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.view.SurfaceView
import android.view.View
import android.view.ViewStub
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import barcode.BarcodeScanner
import barcode.CameraXScanner
import barcode.VisionScanner
import app.checknumber.CheckNumberDialogFragment as BarcodeDialogFragment
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import app.ralmeren.InventoryDialogFragment
import javax.inject.Inject
import kotlinx.android.parcel.Parcelize
import app.state.PermissionRequester as PermissionManager
import app.state.createPermissionRequester
import ua.lanlefen.addtobasket.AddProductToBasketDialog as ProductDialogFragment
import di.repository.PriceTagDialog as ProductInfoDialogFragment
import app.ui.state.Failure
import app.ui.state.Loading
import app.ui.state.Success
import app.di.scanner.CodeValue
import app.di.scanner.ScannerViewModel
import dagger.android.AndroidInjection
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.presentation.screens.categorization.CategorizationActivity
import ua.lanlefen.domain.exception.ApiException
import ua.lanlefen.domain.exception.ProductNotFoundException
import ua.lanlefen.domain.models.entity.Client
import ua.lanlefen.domain.models.network.Product
import ua.lanlefen.domain.models.network.ProductForInventory

class ScannerActivity : AppCompatActivity(R.layout.activity_scanner) {

    /**
     * Must be injected before it is read, which is why AndroidInjection.inject runs first in
     * onCreate.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Only schedules hideError; its queue is cleared when a new error is shown and in onDestroy.
     */
    private val handler: Handler = Handler()
    private lateinit var viewModel: ScannerViewModel
    /**
     * Stays null until the camera permission is granted, so every use goes through a safe call.
     */
    private var scanner: BarcodeScanner? = null
    /**
     * Torch state that the flash button and every scanner restart in applyTorchState read from.
     */
    private var flashEnabled: Boolean = false
    private lateinit var mode: ScannerMode
    private lateinit var permissionManager: PermissionManager

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection precedes super.onCreate so viewModelFactory is set before anything uses it.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        val extras = intent?.extras
        // A launch without the mode extra fails here with an exception instead of running with no
        // mode; use one of the companion start functions.
        require(extras?.containsKey(ARG_SCANNER_MODE) == true) { "Value with key $ARG_SCANNER_MODE not found." }
        requireNotNull(extras)
        check(extras.containsKey(ARG_SCANNER_MODE)) { "Value with key $ARG_SCANNER_MODE not found." }
        mode = requireNotNull(extras.get(ARG_SCANNER_MODE) as? ScannerMode)
        // The observers are registered while the view model is created, so actions and states are
        // handled for the whole activity lifecycle.
        viewModel = ViewModelProvider(this, viewModelFactory)[ScannerViewModel::class.java].apply {
            observeAlerts(this)
            observeLoading(this)
        }

        // The scanner is created only in onGranted; a denial closes the screen, so no camera code
        // runs without permission.
        permissionManager = createPermissionRequester().apply {
            request(
                permission = Manifest.permission.CAMERA,
                onGranted = { initScanner() },
                onDenied = { finish() }
            )
        }

        // The label text depends only on the mode, and four product modes share one string.
        findViewById<TextView>(R.id.scannerLabelTextView).text = getString(when (mode) {
            is ScannerMode.ProductSearchMode,
            is ScannerMode.ProductDetailsMode,
            is ScannerMode.Inventory,
            is ScannerMode.ProductBarcodeMode -> R.string.scanner_label_product_barcode
            is ScannerMode.ComfyCheckMode -> R.string.scanner_label_comfy_check_barcode
            is ScannerMode.BonusCardMode,
            is ScannerMode.BonusCardScanMode -> R.string.scanner_label_bonus_card_barcode
            is ScannerMode.StartMode -> R.string.scanner_label_start_barcode
        })

        findViewById<TextView>(R.id.scannerCancelTextView).setOnClickListener(::onCloseClick)
        // The flash button starts unselected because flashEnabled is false on every creation.
        val flashView = findViewById<ImageButton>(R.id.scannerFlashImageButton).apply {
            isSelected = flashEnabled
        }
        flashView.setOnClickListener { onFlashClick(flashView, it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending hideError so it cannot run after the activity is gone.
        handler.removeCallbacksAndMessages(null)
        scanner?.release()
    }

    override fun onPause() {
        super.onPause()
        // Every shown DialogFragment is dismissed when the screen pauses.
        dismissDialogFragments()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the result so permissionManager can call the onGranted or onDenied lambda given
        // in onCreate.
        permissionManager.handleResult(requestCode, permissions, grantResults)
    }

    /**
     * Must run only once per activity, because each branch inflates a ViewStub, and a ViewStub can
     * be inflated only once.
     */
    private fun initScanner() {
        // Each decoded code from either scanner goes through this lambda, so mode routing stays in
        // one place.
        val dispatch = { barcode: CodeValue ->
            dispatchScanEvent(viewModel, barcode)
        }
        // Google Vision is used only when Play Services reports SUCCESS; any other status falls
        // back to CameraX.
        val useVision = GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS
        scanner = if (useVision) {
            val surfaceView = findViewById<ViewStub>(R.id.surfaceViewStub)
                .inflate() as SurfaceView
            VisionScanner(surfaceView, dispatch)
        } else {
            val cameraProvider = ProcessCameraProvider.getInstance(this)
            val executor = ContextCompat.getMainExecutor(this)
            val previewView = findViewById<ViewStub>(R.id.previewViewStub).inflate() as PreviewView
            // Only the CameraX branch calls start here, with the torch off.
            CameraXScanner(cameraProvider, executor, this, previewView, dispatch)
                .apply { start(false) }
        }
        // Shows which scanner backend is active.
        findViewById<TextView>(R.id.scannerTypeTextView).text = if (useVision) {
            getString(R.string.scanner_type_gv)
        } else {
            getString(R.string.scanner_type_mlk)
        }
    }

    private fun onCloseClick(view: View) = finish()

    private fun onFlashClick(flashView: ImageButton, view: View) {
        // Toggles the stored state first so that later restarts in applyTorchState keep the torch
        // as the user left it.
        flashEnabled = !flashEnabled
        scanner?.setTorch(flashEnabled)
        flashView.isSelected = flashEnabled
    }

    private fun dispatchScanEvent(viewModel: ScannerViewModel, barcode: CodeValue) {
        // StartMode passes the whole CodeValue, and every other mode passes only its value.
        // ProductBarcodeMode finishes directly without the view model, and Inventory also passes
        // its categoryId.
        when (mode) {
            is ScannerMode.StartMode -> viewModel.checkBarcode(barcode)
            is ScannerMode.ProductSearchMode -> viewModel.searchProductForAddDialog(barcode.value)
            is ScannerMode.ComfyCheckMode -> viewModel.handleBasketBarcode(barcode.value)
            is ScannerMode.BonusCardMode -> viewModel.processClientCode(barcode.value)
            is ScannerMode.BonusCardScanMode -> viewModel.searchClient(barcode.value)
            is ScannerMode.ProductDetailsMode -> viewModel.searchPriceTagProduct(barcode.value)
            is ScannerMode.Inventory -> viewModel.searchProductForInventory(barcode.value, (mode as ScannerMode.Inventory).categoryId)
            is ScannerMode.ProductBarcodeMode -> finishWithResult(ScanResult.BarcodeScanned(barcode.value))
        }
    }

    private fun finishWithResult(result: ScanResult) {
        // Callers of the ForResult start functions get RESULT_OK with the ScanResult as a
        // Parcelable extra under RESULT_SCANNER_DATA.
        Intent().apply { putExtra(RESULT_SCANNER_DATA, result) }
            .let { setResult(Activity.RESULT_OK, it) }
        finish()
    }

    /**
     * Maps each view model action either to a dialog or to finishing the screen, with or without a
     * result.
     */
    private fun observeAlerts(viewModel: ScannerViewModel) = viewModel.actions.observe(
        this, Observer { action ->
            when (action) {
                is ScannerViewModel.Action.AddProductDialog -> showProductDialog(action.product)
                is ScannerViewModel.Action.PriceTagDialog -> showProductInfoDialog(action.product)
                is ScannerViewModel.Action.InventoryDialog -> showInventoryDialog(action.selectedSubcategoryId, action.product)
                is ScannerViewModel.Action.FinishWithFoundClient -> finishWithResult(
                    ScanResult.FoundClient(action.client))
                is ScannerViewModel.Action.FinishWithFoundProduct -> finishWithResult(
                    ScanResult.FoundProduct(action.product))
                is ScannerViewModel.Action.FinishWithLinkedBarcode -> finishWithResult(ScanResult.ComfyCheckCode(action.barcode))
                is ScannerViewModel.Action.BarcodeLinkedToOrderDialog -> showBarcodeDialog(action.barcode)
                is ScannerViewModel.Action.Categorization -> {
                    // The current screen is finished and the categorization screen is started with
                    // the name and file path from the action.
                    finish()
                    CategorizationActivity.start(this, action.name, action.filePath)
                }
                is ScannerViewModel.Action.Done -> finish()
            }
        })

    /**
     * The progress bar is visible only while the state is Loading; Success and Failure both hide
     * it.
     */
    private fun observeLoading(viewModel: ScannerViewModel) = viewModel.result.observe(
        this, Observer { state ->
            findViewById<ProgressBar>(R.id.scannerProgressBar).visibility =
                if (state is Loading) View.VISIBLE else View.GONE

            when (state) {
                is Success -> {
                    findViewById<ProgressBar>(R.id.scannerProgressBar).visibility = View.GONE
                }
                is Failure -> {
                    findViewById<ProgressBar>(R.id.scannerProgressBar).visibility = View.GONE
                    // ProductNotFoundException gets a fixed message. An ApiException uses the
                    // server error text, falling back to the generic message when any part of that
                    // chain is null. Any other error uses the generic message.
                    val message = when (val throwable = state.error) {
                        is ProductNotFoundException ->
                            getString(R.string.scanner_error_product_not_found)
                        is ApiException -> throwable.errorWrapper?.error?.text
                            ?: getString(R.string.scanner_error_scan)
                        else -> getString(R.string.scanner_error_scan)
                    }
                    showError(message = message)
                    // After a failure the scanner is restarted with the current torch state, so
                    // scanning can continue.
                    applyTorchState()
                }
                is Loading -> Unit
            }

        })

    /**
     * The error stays visible for delay milliseconds, ERROR_DELAY by default. Clearing pending
     * callbacks restarts the timer: an error at 0 ms followed by another at 1500 ms is hidden at
     * 3500 ms, not at 2000 ms.
     */
    private fun showError(delay: Long = ERROR_DELAY, message: String) {
        findViewById<TextView>(R.id.scannerErrorTextView).apply { text = message }.apply {
            visibility = View.VISIBLE
        }
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(::hideError, delay)
    }

    private fun hideError() {
        findViewById<TextView>(R.id.scannerErrorTextView).apply {
            visibility = View.GONE
        }
    }

    /**
     * Restarts the scanner through start, passing the torch flag so flash is kept across restarts.
     * It does nothing before initScanner has run.
     */
    private fun applyTorchState() {
        scanner?.start(flashEnabled)
    }

    private fun dismissDialogFragments() =
        supportFragmentManager.fragments
        .filterIsInstance<DialogFragment>()
            .forEach { it.dismiss() }

    /**
     * Looks for an existing dialog by its class-name tag so a second one is not stacked. The setup
     * lambda runs on both a found and a new instance, so the callbacks always point at this
     * activity. The barcode reaches the fragment only through newInstance when none exists, while
     * onConfirm links the barcode passed here.
     */
    private fun showBarcodeDialog(barcode: String) {
        val dismissFunction = { viewModel.linkOrderBarcode(barcode) }
        val onDismissListener = { applyTorchState() }
        val setup: (BarcodeDialogFragment.() -> Unit) = {
            onConfirm = dismissFunction
            onDismissCallback = onDismissListener
        }
        val tag = BarcodeDialogFragment::class.java.simpleName
        val dialog = supportFragmentManager.findFragmentByTag(tag) as? BarcodeDialogFragment
            ?: BarcodeDialogFragment.newInstance(barcode)
        dialog.setup()
        // show is called only when the fragment is not already added, which avoids a duplicate
        // transaction.
        if (!dialog.isAdded) {
            dialog.show(supportFragmentManager, tag)
        }
    }

    /**
     * Follows the same find-or-create pattern as showBarcodeDialog. Dismissing restarts scanning
     * with the current torch state.
     */
    private fun showProductDialog(product: Product) {
        val productDialogCallback = { applyTorchState() }
        val setup: (ProductDialogFragment.() -> Unit) = {
            setOnDismissListener(productDialogCallback)
        }
        val tag = ProductDialogFragment::class.java.simpleName
        val dialog = supportFragmentManager.findFragmentByTag(tag) as? ProductDialogFragment
            ?: ProductDialogFragment.newInstance(product)
        dialog.setup()
        if (!dialog.isAdded) {
            dialog.show(supportFragmentManager, tag)
        }
    }

    /**
     * Same pattern, with the subcategory id and product used only when a new instance is created.
     */
    private fun showInventoryDialog(categoryId: String, product: ProductForInventory) {
        val callback = { applyTorchState() }
        val setup: (InventoryDialogFragment.() -> Unit) = {
            onDismissCallback = callback
        }
        val tag = InventoryDialogFragment::class.java.simpleName
        val dialog = supportFragmentManager.findFragmentByTag(tag) as? InventoryDialogFragment
            ?: InventoryDialogFragment.newInstance(categoryId, product)
        dialog.setup()
        if (!dialog.isAdded) {
            dialog.show(supportFragmentManager, tag)
        }
    }

    /**
     * Same pattern, creating the dialog through create rather than newInstance.
     */
    private fun showProductInfoDialog(product: Product) {
        val dialogCallback = { applyTorchState() }
        val setup: (ProductInfoDialogFragment.() -> Unit) = {
            setDismissCallback(dialogCallback)
        }
        val tag = ProductInfoDialogFragment::class.java.simpleName
        val dialog = supportFragmentManager.findFragmentByTag(tag) as? ProductInfoDialogFragment
            ?: ProductInfoDialogFragment.create(product)
        dialog.setup()
        if (!dialog.isAdded) {
            dialog.show(supportFragmentManager, tag)
        }
    }

    /**
     * Passed through the launch intent as a Parcelable extra. It is private, so only the companion
     * start functions can build one. Inventory is the only mode that carries data.
     */
    private sealed class ScannerMode : Parcelable {

        @Parcelize
        object ProductSearchMode : ScannerMode()

        @Parcelize
        object BonusCardMode : ScannerMode()

        @Parcelize
        object BonusCardScanMode : ScannerMode()

        @Parcelize
        object ComfyCheckMode : ScannerMode()

        @Parcelize
        object ProductDetailsMode : ScannerMode()

        @Parcelize
        object ProductBarcodeMode : ScannerMode()

        @Parcelize
        data class Inventory(val categoryId: String) : ScannerMode()

        @Parcelize
        object StartMode : ScannerMode()
    }

    /**
     * Results delivered back to the caller. BarcodeScanned comes from ProductBarcodeMode, and the
     * other three come from view model actions.
     */
    sealed class ScanResult : Parcelable {

        @Parcelize
        data class BarcodeScanned(val value: String) : ScanResult()

        @Parcelize
        data class FoundProduct(val product: Product) : ScanResult()

        @Parcelize
        data class FoundClient(val client: Client) : ScanResult()

        @Parcelize
        data class ComfyCheckCode(val barcode: String) : ScanResult()
    }

    companion object {
        /**
         * How long an error message stays visible, in milliseconds.
         */
        private const val ERROR_DELAY = 2000L
        /**
         * Key of the intent extra read in onCreate; it must match the key the start functions
         * write.
         */
        private const val ARG_SCANNER_MODE = ".extras.scanner_mode"
        private const val RESULT_SCANNER_DATA = ".result.scanner_data"

        /**
         * Starts product search without expecting a result; found products are shown in a dialog.
         */
        fun startScanner(context: Context) {
            context.startActivity(
                Intent(context, ScannerActivity::class.java).apply {
                    putExtra(ARG_SCANNER_MODE, ScannerMode.ProductSearchMode)
                })
        }

        /**
         * The ForResult variants pass requestCode so the caller can match the returned ScanResult.
         */
        fun startComfyCheckForResult(activity: Activity, requestCode: Int) {
            activity.startActivityForResult(
                Intent(activity, ScannerActivity::class.java).apply {
                    putExtra(ARG_SCANNER_MODE, ScannerMode.ComfyCheckMode)
                }, requestCode)
        }

        /**
         * The view model processes the client code; this launch does not deliver a result to the
         * caller.
         */
        fun startBonusCard(context: Context) {
            context.startActivity(
                Intent(context, ScannerActivity::class.java).apply {
                    putExtra(ARG_SCANNER_MODE, ScannerMode.BonusCardMode)
                })
        }

        /**
         * Returns the client found by searchClient as ScanResult.FoundClient.
         */
        fun startBonusCardScanForResult(activity: Activity, requestCode: Int) {
            activity.startActivityForResult(
                Intent(activity, ScannerActivity::class.java).apply {
                    putExtra(ARG_SCANNER_MODE, ScannerMode.BonusCardScanMode)
                }, requestCode)
        }

        /**
         * Scanned products are shown in a price tag dialog.
         */
        fun startProductDetails(context: Context) {
            context.startActivity(
                Intent(context, ScannerActivity::class.java).apply {
                    putExtra(ARG_SCANNER_MODE, ScannerMode.ProductDetailsMode)
                })
        }

        /**
         * The categoryId is carried in the Inventory mode and passed to every inventory search.
         */
        fun startInventory(context: Context, categoryId: String) {
            context.startActivity(
                Intent(context, ScannerActivity::class.java).apply {
                    putExtra(ARG_SCANNER_MODE, ScannerMode.Inventory(categoryId))
                })
        }

        /**
         * Returns the raw barcode as BarcodeScanned without any lookup.
         */
        fun startProductBarcodeForResult(
            activity: Activity,
            requestCode: Int,
        ) {
            activity.startActivityForResult(
                Intent(activity, ScannerActivity::class.java).apply {
                    putExtra(ARG_SCANNER_MODE, ScannerMode.ProductBarcodeMode)
                }, requestCode)
        }

        /**
         * Codes go to checkBarcode with their full CodeValue; the outcome depends on which action
         * the view model emits.
         */
        fun startStartForResult(activity: Activity, requestCode: Int) {
            activity.startActivityForResult(
                Intent(activity, ScannerActivity::class.java).apply {
                    putExtra(ARG_SCANNER_MODE, ScannerMode.StartMode)
                }, requestCode)
        }
    }
}
