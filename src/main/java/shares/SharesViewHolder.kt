/*
 * Drives the shares screen's views: the toolbar back button, a two-state payment switch, a pager
 * without swiping, and bank and product filter dialogs. The pager's current page is the payment
 * state: page 0 reads as CASH and any other page reads as CREDIT. A click on the switch flips that
 * state, moves the pager and re-anchors a marker view. A pick in a dialog closes it, goes to the
 * matching callback and is written into its text field. Lists come in through setBanks and
 * setProducts, and callbacks can be passed to the constructor or replaced later through the
 * setters.
 */
package shares

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentManager
import androidx.transition.TransitionManager
import androidx.viewpager.widget.ViewPager
import app.creditbank.filter.WelteVioController
import app.lanvarel.CreditProductListController
import app.dialog2.FilterDialog
import app.resources.ViewIds
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.presentation.share.widget.ExpansionLayout
import ua.lanlefen.digitalassistant.presentation.share.widget.NonSwipeableViewPager
import ua.lanlefen.domain.models.PaymentType
import ua.lanlefen.domain.models.network.CreditBank
import ua.lanlefen.domain.models.network.CreditProduct

class SharesViewHolder(
        private val rootView: ViewGroup,
        fragmentManager: FragmentManager,

        onCreditBankSelected: ((CreditBank?) -> Unit)? = null,
        onCreditProductSelected: ((CreditProduct?) -> Unit)? = null,
        onBackClick: (() -> Unit)? = null
) {

    /**
     * The constructor values are kept in vars so the setters can swap them after construction;
     * while a callback is null, a pick only updates the dialog and the field.
     */
    private var onCreditBankSelected = onCreditBankSelected
    private var onCreditProductSelected = onCreditProductSelected
    private var onBackClick = onBackClick

    /**
     * Lazy, but first read in init when the pager's adapter is set, so in practice it is built
     * during construction.
     */
    private val fragmentsAdapter by lazy { SharesPagerAdapter(fragmentManager) }

    /**
     * The fallback titles are resolved only when a null selection, meaning "all", is first shown.
     */
    private val allBanksTitle by lazy { rootView.context.getString(R.string.conditional_shares_all_banks) }
    private val allCreditProductsTitle by lazy { rootView.context.getString(R.string.conditional_shares_all_credit_products) }

    /**
     * Both dialogs and their pickers are property initializers declared before init, so they exist
     * before any click listener is attached.
     */
    private val bankDialog = FilterDialog.create(rootView.rootView.context) {
        setTitle(R.string.conditional_shares_credit_bank_dialog_title)
        setNegativeButton(R.string.conditional_shares_dismiss_dialog_button_text) { dialog, _ -> dialog.dismiss() }
    }
    private val banksPicker = WelteVioController(bankDialog.contentView).configure {
        this.onCreditBankSelected = { bank -> onBankSelected(bank) }
    }

    private val productDialog = FilterDialog.create(rootView.rootView.context) {
        setTitle(R.string.conditional_shares_credit_product_dialog_title)
        setNegativeButton(R.string.conditional_shares_dismiss_dialog_button_text) { dialog, _ -> dialog.dismiss() }
    }
    private val productsPicker = CreditProductListController(productDialog.contentView).setup {
        setOnCreditProductSelected { creditProduct -> onProductSelected(creditProduct) }
    }

    init {
        rootView.findViewById<Toolbar>(ViewIds.id_toolbar).setNavigationOnClickListener(::onBackClicked)
        rootView.findViewById<ConstraintLayout>(ViewIds.id_payment_switch).setOnClickListener(::onPaymentSwitchClicked)

        rootView.findViewById<NonSwipeableViewPager>(ViewIds.id_shares_view_pager).apply {
            adapter = fragmentsAdapter
            // post defers reading currentItem until the pager has processed its new adapter; the
            // first state is applied without animation.
            post { initPaymentState(this) }
        }

        rootView.findViewById<EditText>(ViewIds.id_et_select_bank).setOnClickListener(::onBankFieldClicked)
        rootView.findViewById<EditText>(ViewIds.id_et_select_product).setOnClickListener(::onProductFieldClicked)
    }

    private fun initPaymentState(viewPager: NonSwipeableViewPager) {
        updatePaymentType(viewPager.readPaymentType(), animate = false)
    }

    /**
     * The switch's current constraints are cloned and the marker is re-anchored to the selected
     * label. For example, CREDIT with animate=true expands the credit section, connects the
     * marker's START, TOP, END and BOTTOM to paymentCreditLabelTextView and animates the move. Any
     * type other than CASH takes the credit branch.
     */
    private fun updatePaymentType(type: PaymentType, animate: Boolean = true) {
        val constraintSet = ConstraintSet().also {
            it.clone(rootView.findViewById<ConstraintLayout>(ViewIds.id_payment_switch))
        }
        val selectedLabelViewId: Int
        if (type == PaymentType.CASH) {
            rootView.findViewById<ExpansionLayout>(ViewIds.id_shares_expansion_layout).setCashExpanded(animate)
            selectedLabelViewId = R.id.paymentCashLabelTextView
        } else {
            rootView.findViewById<ExpansionLayout>(ViewIds.id_shares_expansion_layout).setCreditExpanded(animate)
            selectedLabelViewId = R.id.paymentCreditLabelTextView
        }
        constraintSet.applyMarkerConstraints(R.id.paymentMarkerView, selectedLabelViewId, ConstraintSet.START, ConstraintSet.TOP, ConstraintSet.END, ConstraintSet.BOTTOM)
        val paymentSwitch = rootView.findViewById<ConstraintLayout>(ViewIds.id_payment_switch)
        // The delayed transition has to start before applyTo so it captures the constraint change
        // and animates it.
        if (animate) TransitionManager.beginDelayedTransition(paymentSwitch)
        constraintSet.applyTo(paymentSwitch)
    }

    private fun ConstraintSet.applyMarkerConstraints(markerViewId: Int, anchorViewId: Int, vararg sides: Int) {
        // Each side is cleared before it is connected, so an earlier anchor on that side does not
        // remain.
        for (side in sides) {
            clear(markerViewId, side)
            connect(markerViewId, side, anchorViewId, side)
        }
    }

    private fun onBackClicked(v: View) {
        onBackClick?.invoke()
    }

    private fun onPaymentSwitchClicked(v: View) {
        // CASH and CREDIT swap; any other value throws instead of choosing a page.
        val selectedType = when (getPaymentType()) {
            PaymentType.CASH -> PaymentType.CREDIT
            PaymentType.CREDIT -> PaymentType.CASH
            else -> throw IllegalStateException("Incorrect payment type in shares: ${getPaymentType()}")
        }
        selectPaymentType(selectedType)
    }

    private fun onBankFieldClicked(v: View) {
        bankDialog.show()
    }
    private fun onProductFieldClicked(v: View) {
        productDialog.show()
    }

    /**
     * The dialog closes before the callback runs. A null bank means no filter, so the field shows
     * the "all banks" title.
     */
    private fun onBankSelected(bank: CreditBank?) {
        bankDialog.dismiss()
        onCreditBankSelected?.invoke(bank)
        rootView.findViewById<EditText>(ViewIds.id_et_select_bank).setText(bank?.name ?: allBanksTitle)
    }
    private fun onProductSelected(creditProduct: CreditProduct?) {
        productDialog.dismiss()
        onCreditProductSelected?.invoke(creditProduct)
        rootView.findViewById<EditText>(ViewIds.id_et_select_product).setText(creditProduct?.name
                ?: allCreditProductsTitle)
    }

    private fun selectPaymentType(paymentType: PaymentType) {
        val sharesViewPager = rootView.findViewById<NonSwipeableViewPager>(ViewIds.id_shares_view_pager)
        // The page changes first and the switch follows with the default animation.
        sharesViewPager.setPagerPosition(paymentType)
        updatePaymentType(paymentType)
    }

    /**
     * The current selection is passed along so the picker can mark it among the new banks.
     */
    fun setBanks(banks: List<CreditBank>, selected: CreditBank?) {
        banksPicker.showBanks(banks, selected)
    }
    fun setProducts(products: List<CreditProduct>, selected: CreditProduct?) {
        productsPicker.showProducts(products, selected)
    }

    private fun ViewPager.setPagerPosition(paymentType: PaymentType) {
        // CASH maps to page 0 and every other type maps to page 1, which is the mirror of
        // readPaymentType.
        currentItem = if (paymentType == PaymentType.CASH) 0 else 1
    }

    fun setOnBackClickListener(function: (() -> Unit)?) {
        onBackClick = function
    }
    fun setOnCreditBankSelectedListener(function: ((CreditBank?) -> Unit)?) {
        onCreditBankSelected = function
    }
    fun setOnCreditProductSelectedListener(function: ((CreditProduct?) -> Unit)?) {
        onCreditProductSelected = function
    }

    // Reads the pager found through this view's root view, not the holder's rootView field
    private fun ViewPager.readPaymentType(): PaymentType {
        return when (rootView.findViewById<NonSwipeableViewPager>(ViewIds.id_shares_view_pager).currentItem) {
            0 -> PaymentType.CASH
            else -> PaymentType.CREDIT
        }
    }

    /**
     * Called as an extension on the pager, so the lookup in readPaymentType searches from that
     * pager's root view.
     */
    private fun getPaymentType() = rootView.findViewById<NonSwipeableViewPager>(ViewIds.id_shares_view_pager).readPaymentType()

    private companion object
}
