/*
 * Lets the user look up orders by id, by phone number or by a scanned barcode, shows what the view
 * model finds, and hands a parcelable NavigationResult back to the activity that started it. In
 * onCreate the view model is obtained, and two flows are collected: state is mapped to ViewState
 * off the main thread and then drawn by renderState, while actions drive navigation through
 * handleNavigation. Search input, back presses and scanner results all go to the view model.
 * Paid-order actions start PaidOrderActivity, and its result is turned into a NavigationResult in
 * onActivityResult before the activity finishes.
 */
package ua.lanlefen.presentation

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import dagger.android.AndroidInjection
import ua.lanlefen.commons.widgets.maskedEditText.MaskedEditText
import ua.lanlefen.feature_internet_order.R
import ua.lanlefen.feature_internet_order.databinding.ActivityRaldaRiaBinding
import ua.lanlefen.presentation.paid_order.PaidOrderActivity
import ua.lanlefen.scan.screens.ScanActivity
import app.di.internet.ActionAdapter
import raldaria.RaldaRiaViewModel
import app.di.internet.SectionAdapter
import raldaria.toViewState
import app.ui.extensions.hideKeyboard
import app.ui.extensions.showKeyboard
import viewbinding.viewBinding
import javax.inject.Inject

class RaldaRiaActivity : AppCompatActivity() {

    companion object {

        /**
         * Started for a result, so the caller gets RESULT_OK with a NavigationResult under
         * ".extras.internet_order_result", or RESULT_CANCELED when the activity finishes without
         * setResult.
         */
        fun start(activity: Activity, requestCode: Int) {
            activity.startActivityForResult(
                Intent(activity, RaldaRiaActivity::class.java),
                requestCode
            )
        }
    }

    /**
     * Screen-ready model built by toViewState from the view model state. Click handlers travel
     * inside it as lambdas, so the adapters and renderState only invoke them.
     */
    data class ViewState(
        val header: Header,
        val isSearchTypeSelectionVisible: Boolean,
        val orders: List<Order>,
        val isProgressVisible: Boolean,
        @StringRes val notFoundMessage: Int?,
        val history: History?
    ) {

        /**
         * renderState applies each flag through isInvisible, so a hidden header view keeps its
         * space and the toolbar layout does not shift between search modes.
         */
        data class Header(
            val isTitleVisible: Boolean,
            val isSearchByIdVisible: Boolean,
            val isSearchByPhoneVisible: Boolean,
            val isClearVisible: Boolean
        )

        data class History(
            val items: List<Item>
        ) {

            data class Item(
                val text: String,
                val onClick: () -> Unit
            )
        }

        data class Order(
            val title: String,
            @DrawableRes val titleIcon: Int,
            val onTitleClick: () -> Unit,
            val isExpanded: Boolean,
            val items: List<OrderEntry>
        ) {

            /**
             * Rows shown for one order; they reach SectionAdapter through the orders list passed
             * to setItems.
             */
            sealed class OrderEntry {

                data class MainInfo(
                    val client: Client,
                    val recipient: Client
                ) : OrderEntry() {

                    data class Client(
                        val phoneNumber: String?,
                        val fullName: String?
                    )
                }

                data class OrderHeader(
                    val title: String,
                    val sellerId: String?
                ) : OrderEntry()

                data class LorlaVel(
                    val check: String?,
                    val date: String?
                ) : OrderEntry()

                data class Credit(
                    val icon: Drawable?,
                    val productName: String,
                    val firstPayment: String?
                ) : OrderEntry()

                data class Product(
                    val id: String,
                    val name: String,
                    val imageUrl: String,
                    val price: String,
                    val services: List<Service>?,
                    val count: String,
                    val cell: String?,
                    val remains: String?,
                    val reserve: String?,
                    val marker: QualityMarker?
                ) : OrderEntry() {

                    data class QualityMarker(
                        @ColorInt val color: Int,
                        val text: String
                    )

                    data class Service(
                        val name: String,
                        val price: String
                    )
                }

                data class Price(
                    val price: String
                ) : OrderEntry()

                /**
                 * Empty and Unavailable are singletons carrying no data; only NotPaid and Paid
                 * bring callbacks for their buttons.
                 */
                sealed class PaymentStatus : OrderEntry() {

                    object Empty : PaymentStatus()

                    object Unavailable : PaymentStatus()

                    data class NotPaid(
                        val basketButtonClick: () -> Unit,
                        val printOrInternetButtonClick: () -> Unit,
                        @DrawableRes val leftButtonIcon: Int
                    ) : PaymentStatus()

                    data class Paid(
                        val onRefusalClick: () -> Unit,
                        val onIssuanceClick: () -> Unit,
                        val readyToSale: Boolean,
                        val isIssuanceEnabled: Boolean,
                        val isCancelEnabled: Boolean,
                        val rejectionReason: String?
                    ) : PaymentStatus()
                }
            }
        }
    }

    /**
     * Returned to the caller by finishWithResult. Each subclass writes its fields and reads them
     * back in the same order.
     */
    sealed class NavigationResult : Parcelable {

        object Finished : NavigationResult() {

            @JvmField
            val CREATOR: Parcelable.Creator<Finished> =
                object : Parcelable.Creator<Finished> {
                    override fun createFromParcel(parcel: Parcel): Finished {
                        parcel.readInt()
                        return Finished
                    }

                    override fun newArray(size: Int): Array<Finished?> {
                        return arrayOfNulls(size)
                    }
                }

            override fun describeContents() = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1)
            }
        }

        object Cancelled : NavigationResult() {

            @JvmField
            val CREATOR: Parcelable.Creator<Cancelled> =
                object : Parcelable.Creator<Cancelled> {
                    override fun createFromParcel(parcel: Parcel): Cancelled {
                        parcel.readInt()
                        return Cancelled
                    }

                    override fun newArray(size: Int): Array<Cancelled?> {
                        return arrayOfNulls(size)
                    }
                }

            override fun describeContents() = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1)
            }
        }

        class OrderResult(
            val orderId: String,
            val date: String?
        ) : NavigationResult() {

            override fun describeContents() = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(orderId)
                out.writeString(date)
            }

            /**
             * A companion named CREATOR becomes the static CREATOR field. orderId is written first
             * and is never null, so the !! on the first read holds for parcels written by
             * writeToParcel; date may be null.
             */
            companion object CREATOR : Parcelable.Creator<OrderResult> {

                override fun createFromParcel(parcel: Parcel) = OrderResult(
                    parcel.readString()!!,
                    parcel.readString()
                )

                override fun newArray(size: Int) = arrayOfNulls<OrderResult>(size)
            }
        }

        class Basket2(
            val basketId: String
        ) : NavigationResult() {

            override fun describeContents() = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(basketId)
            }

            /**
             * Same pattern as OrderResult, with basketId as the single non-null field.
             */
            companion object CREATOR : Parcelable.Creator<Basket2> {

                override fun createFromParcel(parcel: Parcel) = Basket2(
                    parcel.readString()!!
                )

                override fun newArray(size: Int) = arrayOfNulls<Basket2>(size)
            }
        }
    }

    /**
     * Set by AndroidInjection.inject in onCreate. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: RaldaRiaViewModel

    private val binding: ActivityRaldaRiaBinding by viewBinding(ActivityRaldaRiaBinding::inflate)

    /**
     * Both adapters are created once; every rendered state replaces their items rather than
     * creating new adapters.
     */
    private val ordersAdapter: SectionAdapter = SectionAdapter()

    private val historyAdapter: ActionAdapter = ActionAdapter()

    private fun setUpListeners(binding: ActivityRaldaRiaBinding) {
        binding.toolbar.setNavigationOnClickListener(::onBackClick)
        binding.searchTypeContainer.byIdButton.setOnClickListener {
            viewModel.setSearchType(RaldaRiaViewModel.State.SearchType.ID)
            // The keyboard request waits 200 ms on lifecycleScope, giving the new search type time
            // to be rendered. The coroutine is cancelled if the activity is destroyed first.
            lifecycleScope.launch {
                delay(200)
                binding.searchEditText.showKeyboard()
            }
        }
        binding.searchTypeContainer.byPhoneButton.setOnClickListener {
            viewModel.setSearchType(RaldaRiaViewModel.State.SearchType.PHONE)
            lifecycleScope.launch {
                delay(200)
                binding.phoneEditText.showKeyboard()
            }
        }
        binding.searchTypeContainer.scanButton.setOnClickListener(::onScanClick)
        binding.ordersRecyclerView.adapter = ordersAdapter
        binding.historyContainer.historyRecyclerView.adapter = historyAdapter
        binding.searchEditText.setOnEditorActionListener(::onSearchEditorAction)
        binding.phoneEditText.setOnEditorActionListener(::onPhoneEditorAction)
    }

    /**
     * The toolbar's back arrow does not finish the activity; the view model decides what happens.
     * The screen closes only through an action or a paid-order result.
     */
    private fun onBackClick(view: View) {
        viewModel.checkSearchType()
    }

    private fun onScanClick(view: View) {
        // request code 0: scanner result
        ScanActivity.start(this, 0)
    }

    /**
     * Searches only on IME_ACTION_SEARCH with non-empty text. Returning false leaves the event
     * unconsumed, so default editor handling still runs.
     */
    private fun onSearchEditorAction(view: TextView, action: Int, event: KeyEvent?): Boolean {
        val query = view.text?.takeIf { it.isNotEmpty() }?.toString()
        if (action == EditorInfo.IME_ACTION_SEARCH && query != null) {
            viewModel.searchById(query)
        }
        return false
    }

    private fun onPhoneEditorAction(view: TextView, action: Int, event: KeyEvent?): Boolean {
        // Uses the unmasked rawText. If the view is not a MaskedEditText, query is null and no
        // search starts.
        val maskedEditText = view as? MaskedEditText
        val query = maskedEditText?.rawText?.takeIf { it.isNotEmpty() }
        if (action == EditorInfo.IME_ACTION_SEARCH && query != null) {
            viewModel.searchByPhone(query)
        }
        return false
    }

    /**
     * Collection lives until the activity is destroyed, not just paused, so an action emitted
     * while the screen is stopped is still handled.
     */
    private fun collectNavigation(viewModel: RaldaRiaViewModel) {
        viewModel.getActions()
            .onEach(::handleNavigation)
            .launchIn(lifecycleScope)
    }

    private fun collectState(viewModel: RaldaRiaViewModel) {
        // flowOn affects only the upstream, so toViewState runs on Dispatchers.Default while
        // onEach, and thus renderState, runs on lifecycleScope's main dispatcher, where views may
        // be touched.
        viewModel.getState()
            .map { it.toViewState(viewModel, this) }
            .flowOn(Dispatchers.Default)
            .onEach { renderState(binding, it) }
            .launchIn(lifecycleScope)
    }

    private fun handleNavigation(navigation: RaldaRiaViewModel.Action) {
        // The keyboard is hidden before every navigation branch, including the ones that finish
        // the activity.
        hideKeyboard()
        // Action.Completed is reported as Finished; Cancelled is produced only by a cancelled
        // paid order. Unavailable finishes without setResult, so the caller gets RESULT_CANCELED.
        when (navigation) {
            is RaldaRiaViewModel.Action.Unavailable -> finish()
            is RaldaRiaViewModel.Action.Completed -> finishWithResult(NavigationResult.Finished)
            is RaldaRiaViewModel.Action.FinishAndInvoiceOpen ->
                finishWithResult(NavigationResult.Basket2(navigation.basketId))
            // request code 1: paid order result
            is RaldaRiaViewModel.Action.IssuancePaid ->
                PaidOrderActivity.startIssuance(this, navigation.orderId, 1)
            is RaldaRiaViewModel.Action.CancelPaid ->
                PaidOrderActivity.startCancel(this, navigation.orderId, 1)
        }
    }

    private fun finishWithResult(result: NavigationResult) {
        // The caller must read this same key. The value is a Parcelable, so the putExtra(String,
        // Parcelable) overload is used.
        val data = Intent().putExtra(".extras.internet_order_result", result)
        setResult(RESULT_OK, data)
        finish()
    }

    private fun renderState(binding: ActivityRaldaRiaBinding, state: ViewState) {
        binding.titleTextView.isInvisible = !state.header.isTitleVisible
        binding.searchEditText.isInvisible = !state.header.isSearchByIdVisible
        binding.phoneEditText.isInvisible = !state.header.isSearchByPhoneVisible
        binding.clearQueryImageButton.isInvisible = !state.header.isClearVisible
        binding.searchTypeContainer.root.isGone = !state.isSearchTypeSelectionVisible
        // The adapter still receives an empty list when the recycler is hidden, so stale rows from
        // an earlier search are cleared.
        binding.ordersRecyclerView.isGone = state.orders.isEmpty()
        ordersAdapter.setItems(state.orders)

        binding.progressBar.isGone = !state.isProgressVisible
        binding.notFoundLayout.isGone = state.notFoundMessage == null
        // The message text is updated only when a message exists; otherwise the layout is just
        // hidden and keeps its previous text.
        state.notFoundMessage?.let {
            binding.notFoundLayout.findViewById<AppCompatTextView>(R.id.messageTextView).setText(it)
        }

        binding.historyContainer.root.isGone = state.history == null
        // When history is null the container is hidden but the adapter keeps its old items until a
        // new history arrives.
        state.history?.let { historyAdapter.setItems(it.items) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled scan or paid-order screen is passed to super unhandled, so the search screen
        // stays as it was.
        if (resultCode != RESULT_OK) return super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // scanner result
            0 -> {
                val extras = data?.extras
                // Throws IllegalArgumentException if the extras or the key are missing. Once it
                // passes, the requireNotNull and check below cannot fail and only let the compiler
                // treat extras as non-null.
                require(extras?.containsKey(".result.scanner_data") == true) {
                    "Value with key .result.scanner_data not found."
                }
                requireNotNull(extras)
                check(extras.containsKey(".result.scanner_data")) {
                    "Value with key .result.scanner_data not found."
                }
                // as? yields null for a value of another type, which makes requireNotNull throw
                // instead of passing a wrong object on.
                val barcodeResult =
                    requireNotNull(extras[".result.scanner_data"] as? ScanActivity.Result)
                viewModel.onBarcodeScanned(barcodeResult.barcode)
            }
            // paid order result
            1 -> {
                val extras = data?.extras
                require(extras?.containsKey(".paid_order.result") == true) {
                    "Value with key .paid_order.result not found."
                }
                requireNotNull(extras)
                check(extras.containsKey(".paid_order.result")) {
                    "Value with key .paid_order.result not found."
                }
                val result = requireNotNull(extras[".paid_order.result"] as? PaidOrderActivity.Result)
                // Both outcomes end the activity with RESULT_OK. A cancel becomes Cancelled, and a
                // created check becomes OrderResult carrying its number and date.
                val navigationResult = when (result) {
                    is PaidOrderActivity.Result.Cancel -> NavigationResult.Cancelled
                    is PaidOrderActivity.Result.CreateCheck ->
                        NavigationResult.OrderResult(result.number, result.date)
                }
                finishWithResult(navigationResult)
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    // region lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so viewModelFactory is set when the view model is
        // requested. The view model must be assigned before the collectors and listeners below,
        // since each of them reads it.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory)[RaldaRiaViewModel::class.java]
        collectState(viewModel)
        collectNavigation(viewModel)
        setUpListeners(binding)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The system back press follows the same path as the toolbar arrow and is left to the view
        // model.
        viewModel.checkSearchType()
    }

    // endregion
}
