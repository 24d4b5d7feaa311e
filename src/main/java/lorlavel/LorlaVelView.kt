/*
 * Renders the delivery-date screen from a ViewState, using the progress, empty and error handling
 * inherited from the base view holder. The init block sets the empty-state image and text once.
 * bind then applies every flag and callback, looking up child views by id on each call, so it can
 * be repeated with fresh states.
 */
package lorlavel

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.Toolbar
import androidx.core.content.ContextCompat
import app.ui.state.StatusViewController as BaseViewHolder
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.presentation.share.widget.DatePickView
import ua.lanlefen.digitalassistant.presentation.share.widget.DeliveryRecipientView
import ua.lanlefen.domain.models.PhoneNumber
import views.ViewIds

class LorlaVelView(
  private val rootView: ViewGroup
) : BaseViewHolder(rootView) {

  data class ViewState(
    val isProgressVisible: Boolean,
    val isDoneButtonProgressVisible: Boolean,
    val isEmptyVisible: Boolean,
    val isDoneAvailable: Boolean,
    val isRecipientFill: Boolean,
    val dateParams: DatePickView.Params?,
    val phoneNumber: PhoneNumber?,
    val recipientName: String?,
    val error: Throwable?,
    val onBackClick: () -> Unit,
    val onRecipientClick: () -> Unit,
    val onDoneClick: () -> Unit
  )

  init {
    setEmptyImage(ContextCompat.getDrawable(rootView.context, R.drawable.ic_empty_logo_2))
    setEmptyText(rootView.resources.getString(R.string.issue_on_date_empty_title))
  }

  fun bind(state: ViewState) {
    setProgressVisible(state.isProgressVisible)
    setEmptyVisible(state.isEmptyVisible)
    // An absent error clears any earlier one, so a stale message does not persist.
    state.error?.let { showError(it) } ?: hideError()
    // The recipient view is disabled while the main progress shows.
    rootView.findViewById<DeliveryRecipientView>(ViewIds.recipientView).isEnabled = !state.isProgressVisible
    rootView.findViewById<Button>(ViewIds.lorlaVelFooterDoneButton).isEnabled = state.isDoneAvailable
    // While the done action runs, the button goes INVISIBLE and keeps its space, and the progress
    // bar shows in its place; otherwise the bar is GONE.
    rootView.findViewById<Button>(ViewIds.lorlaVelFooterDoneButton).visibility =
      if (state.isDoneButtonProgressVisible) View.INVISIBLE else View.VISIBLE
    rootView.findViewById<ProgressBar>(ViewIds.lorlaVelFooterDoneProgressBar).visibility =
      if (state.isDoneButtonProgressVisible) View.VISIBLE else View.GONE
    rootView.findViewById<DeliveryRecipientView>(ViewIds.recipientView).apply {
      setPhoneNumber(state.phoneNumber)
      setName(state.recipientName)
      setNotEnoughDataIndicator(!state.isRecipientFill)
    }
    // Listeners are replaced on every bind so they call the latest state's callbacks.
    rootView.findViewById<Toolbar>(ViewIds.toolbar).setNavigationOnClickListener { state.onBackClick() }
    rootView.findViewById<DeliveryRecipientView>(ViewIds.recipientView).setOnClickListener { state.onRecipientClick() }
    rootView.findViewById<Button>(ViewIds.lorlaVelFooterDoneButton).setOnClickListener { state.onDoneClick() }
    // Null params leave the date picker as the previous bind set it.
    state.dateParams?.let { rootView.findViewById<DatePickView>(ViewIds.datePickView).setParams(it) }
  }
}
