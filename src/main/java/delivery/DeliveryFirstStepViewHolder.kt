/*
 * Binds the delivery first step screen by exposing address type choices as a stream of AddressType
 * values and drawing an immutable ViewState onto the views. Callers subscribe to
 * addressTypeSelections for input and call render with each new state. The saved address list uses
 * one adapter that is created with the holder and refilled on every render. Views are looked up by
 * id on each render rather than cached.
 */
package delivery

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.delivery.firststep.DeliveryFirstStepViewModel as DeliveryFirstStepContract
import com.jakewharton.rxbinding3.widget.checkedChanges
import io.reactivex.Observable
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.presentation.share.widget.DeliveryRecipientView
import ua.lanlefen.domain.models.PhoneNumber

class DeliveryFirstStepViewHolder(private val rootView: View) {

    private val adapter = DeliveryAddressAdapter()

    /**
     * Each checked change on the radio group goes through AddressTypeMapper, so an id it does not
     * know makes this stream fail.
     */
    val addressTypeSelections: Observable<DeliveryFirstStepContract.AddressType> =
        rootView.findViewById<RadioGroup>(R.id.deliveryFirstStepAddressTypeRadioGroup).checkedChanges()
            .map(AddressTypeMapper)

    /**
     * The adapter is attached once here, so render only has to replace its items.
     */
    init {
        rootView.findViewById<RecyclerView>(R.id.deliveryFirstStepSavedAddressesRecyclerView)
            .adapter = adapter
    }

    fun render(state: ViewState) {
        rootView.findViewById<DeliveryRecipientView>(R.id.deliveryFirstStepRecipientView).apply {
            setName(state.recipient?.name)
            setPhoneNumber(state.recipient?.phoneNumber)
            // A missing recipient gives null, which is not true, so the indicator shows both when
            // there is no recipient and when its info is insufficient.
            setNotEnoughDataIndicator(state.recipient?.enoughInfo != true)
            // Click listeners are replaced on every render, so clicks always call the lambdas of
            // the latest state.
            setOnClickListener { state.onEditRecipientClick() }
        }
        rootView.findViewById<LinearLayout>(R.id.deliveryFirstStepEmptyMessageContainer).apply {
            isVisible = state.emptyMessage != null
            // Texts are set only when a message exists. Otherwise the container is hidden and
            // keeps its previous texts.
            state.emptyMessage?.let {
                rootView.findViewById<TextView>(R.id.deliveryFirstStepEmptyMessageTitle)
                    .setText(it.title)
                rootView.findViewById<TextView>(R.id.deliveryFirstStepEmptyMessageSubtitle)
                    .setText(it.subtitle)
            }
        }
        rootView.findViewById<ProgressBar>(R.id.deliveryFirstStepSavedAddressesProgressBar)
            .isVisible = state.isSaveAddressesProgressVisible
        rootView.findViewById<Group>(R.id.deliveryFirstStepSavedAddressesGroup)
            .isVisible = state.savedAddressesVisible
        adapter.setItems(state.savedAddresses)
        rootView.findViewById<Button>(R.id.deliveryFirstStepNextButton).apply {
            isEnabled = state.isNextEnabled
            setOnClickListener { state.onNextClick() }
        }
    }

    data class ViewState(
        val savedAddressesVisible: Boolean,
        val savedAddresses: List<DeliveryAddressAdapter.SavedAddress>,
        val isSaveAddressesProgressVisible: Boolean,
        val isNextEnabled: Boolean,
        val emptyMessage: EmptyMessage?,
        val recipient: Recipient?,
        val onEditRecipientClick: () -> Unit,
        val onNextClick: () -> Unit,
    ) {

        data class EmptyMessage(
            val title: String,
            val subtitle: String,
        )

        data class Recipient(
            val name: String,
            val phoneNumber: PhoneNumber,
            val enoughInfo: Boolean,
        )
    }
}
