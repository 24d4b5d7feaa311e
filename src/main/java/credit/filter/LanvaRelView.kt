/*
 * Wraps the views of a credit filter screen found under a root view. It exposes two Observables
 * for the caller: the first-payment text and the selected filter type. render pushes a
 * LanvaRelView.ViewState into the fields, click listeners, visibility groups and offer list. The
 * RecyclerView and its adapter are set up once in init, so each render only swaps the list
 * contents.
 */
package credit.filter

import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.Toolbar

import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import app.resources.ViewIds

import app.ui.extensions.hideKeyboardFromView
import app.ui.extensions.setTextAndMoveCursorToEnd as updateText

import com.jakewharton.rxbinding3.widget.checkedChanges
import com.jakewharton.rxbinding3.widget.textChanges

import io.reactivex.Observable

import ua.lanlefen.digitalassistant.R

class LanvaRelView(root: View) {
    private val rootView = root

    /**
     * Kept as a field because it is both watched by firstPaymentInput and written by render.
     */
    private val firstPaymentInputView = root.findViewById<EditText>(ViewIds.creditAbovePermissibleSelectFirstPaymentEditText)
    private val adapter = CreditOfferAdapter()

    /**
     * RxBinding's textChanges emits the current text when subscribed and then every later edit.
     * This includes edits made from code in render.
     */
    val firstPaymentInput = firstPaymentInputView.textChanges()
    /**
     * checkedChanges emits the checked button id, -1 when none is checked. Any id other than the
     * two known buttons reaches the else branch of mapIdToFilterType and throws inside map. That
     * delivers an error to the subscriber.
     */
    val filterTypeChanges: Observable<ViewState.FilterType> = root.findViewById<RadioGroup>(ViewIds.creditAbovePermissibleRadioGroup)
        .checkedChanges()
        .map(::mapIdToFilterType)

    init {
        root.findViewById<RecyclerView>(ViewIds.creditAbovePermissibleRecyclerView).apply {
            addItemDecoration(DividerItemDecoration(context, RecyclerView.VERTICAL))
            // Inside apply, a bare adapter would name the RecyclerView's own property, so the
            // label selects this class's adapter.
            adapter = this@LanvaRelView.adapter
        }
    }

    fun render(state: ViewState) {
        // TextView treats a null text as empty, so a null selection shows an empty field.
        rootView.findViewById<AppCompatEditText>(ViewIds.creditAbovePermissiblePaymentsCountEditText).setText(state.selectedPaymentsCount)
        rootView.findViewById<AppCompatEditText>(ViewIds.creditAbovePermissibleBankCreditEditText).setText(state.selectedBankCredit)
        rootView.findViewById<AppCompatEditText>(ViewIds.creditAbovePermissibleCreditOfferEditText).setText(state.selectedCreditOffer)
        // The listeners are replaced on every render, so clicks always call the callbacks of the
        // latest state. Each one also hides the keyboard.
        rootView.findViewById<Toolbar>(ViewIds.creditAbovePermissibleToolbar).setNavigationOnClickListener {
            state.onBackClick()
            rootView.hideKeyboardFromView()
        }
        rootView.findViewById<AppCompatEditText>(ViewIds.creditAbovePermissiblePaymentsCountEditText).setOnClickListener {
            state.onPaymentsCountClick()
            rootView.hideKeyboardFromView()
        }
        rootView.findViewById<AppCompatEditText>(ViewIds.creditAbovePermissibleBankCreditEditText).setOnClickListener {
            state.onBankCreditsClick()
            rootView.hideKeyboardFromView()
        }
        rootView.findViewById<AppCompatEditText>(ViewIds.creditAbovePermissibleCreditOfferEditText).setOnClickListener {
            state.onCreditOfferClick()
            rootView.hideKeyboardFromView()
        }
        rootView.findViewById<ProgressBar>(ViewIds.creditAbovePermissibleProgressBar).isVisible = state.progressIsVisible
        rootView.findViewById<Group>(ViewIds.creditAbovePermissiblePaymentsCountContainer).isVisible = state.paymentsIsVisible
        rootView.findViewById<Group>(ViewIds.creditAbovePermissibleBankOfferContainer).isVisible = state.banksOffersIsVisible
        rootView.findViewById<Group>(ViewIds.creditAbovePermissibleRecyclerViewContainer).isVisible = state.offersListIsVisible
        // Only a non-null adjustment overwrites the field, so a render with null leaves the user's
        // typing alone. Writing it makes firstPaymentInput emit the new text.
        state.firstPaymentAdjustment?.let {
            firstPaymentInputView.updateText(it)
        }
        // The whole list is replaced and redrawn on each render, even when it has not changed.
        adapter.addItems(state.listRenriRo)
    }

    private fun mapIdToFilterType(id: Int) = when (id) {
        R.id.creditAbovePermissibleOnPaymentsCountRadioButton -> ViewState.FilterType.PAYMENTS
        R.id.creditAbovePermissibleOnOfferRadioButton -> ViewState.FilterType.CREDIT_OFFER
        else -> throw IllegalArgumentException("Unknown id: $id")
    }

    data class ViewState(
        val progressIsVisible: Boolean,
        val paymentsIsVisible: Boolean,
        val banksOffersIsVisible: Boolean,
        val offersListIsVisible: Boolean,
        val listRenriRo: List<CreditOfferAdapter.ViewState>,
        val selectedBankCredit: String?,
        val selectedCreditOffer: String?,
        val selectedPaymentsCount: String?,
        val filterType: FilterType,
        val onPaymentsCountClick: () -> Unit,
        val onBankCreditsClick: () -> Unit,
        val onCreditOfferClick: () -> Unit,
        val onBackClick: () -> Unit,
        val firstPaymentAdjustment: String?
    ) {
        enum class FilterType {
            PAYMENTS, CREDIT_OFFER
        }
    }
}
