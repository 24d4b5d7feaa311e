/*
 * Pushes one immutable ViewState snapshot onto the third delivery step screen, finding each view
 * by id under the root. bindState first applies the shared progress, empty and error status
 * through the base controller, then sets visibility, text and enabled flags on the step's own
 * views. It also rewires the click handlers to the lambdas in that state. The empty icon and title
 * are set once, at construction.
 */
package app.delivery.edit

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import io.reactivex.n_2
import app.ui.state.StatusViewController as BaseViewHolder
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.presentation.share.widget.DatePickView
import ua.lanlefen.domain.models.PhoneNumber
import ids.ViewIds

class DeliveryThirdStepHolder(root: View) : BaseViewHolder(root) {

    private val rootView = root

    /**
     * A getter, so the view is looked up again on every access instead of being cached.
     */
    val timeView: View get() = rootView.findViewById<TextView>(ViewIds.deliveryThirdStepTimeTextView)
    /**
     * Built once at construction from the comment EditText, so that view must already be in the
     * root layout.
     */
    val commentChanges : n_2<CharSequence> = i7.g_2.a(rootView.findViewById<EditText>(ViewIds.deliveryThirdStepCommentEditText)).d()

    fun bindState(state: ViewState) {
        bindStateViews(state)

        rootView.apply {

            findViewById<Group>(ViewIds.deliveryThirdStepTimeContainer).isVisible = state.isIntervalVisible

            findViewById<Button>(ViewIds.deliveryThirdStepFooterDoneButton).isEnabled = state.isDoneAvailable

            findViewById<TextView>(ViewIds.deliveryThirdStepTimeTextView).text = state.selectedInterval

            // setText would overwrite what the user has typed, so the comment is pushed into the
            // field only for prefill states.
            if (state.isPreFillData){
                findViewById<EditText>(ViewIds.deliveryThirdStepCommentEditText).setText(state.comment)
            }

            // A null phone clears the text; formattedPhoneNumber runs only when a number exists.
            findViewById<TextView>(ViewIds.deliveryThirdStepRecipientPhoneTextView).text = state.recipientPhone?.formattedPhoneNumber()

            findViewById<TextView>(ViewIds.deliveryThirdStepRecipientNameTextView).text = state.recipientName

            findViewById<ProgressBar>(ViewIds.deliveryThirdStepFooterDoneProgressBar).isVisible = state.isDoneProgressVisible

            // The button and its progress bar swap: while progress shows, the button is INVISIBLE
            // rather than GONE, so it keeps its space.
            findViewById<Button>(ViewIds.deliveryThirdStepFooterDoneButton).apply {
                isInvisible = state.isDoneProgressVisible
            }

            // Listeners are replaced on every bind, so clicks always reach the latest state's
            // lambdas.
            findViewById<TextView>(ViewIds.deliveryThirdStepTimeTextView).setOnClickListener {
                state.onIntervalChange.invoke()
            }

            findViewById<Button>(ViewIds.deliveryThirdStepFooterDoneButton).setOnClickListener {
                state.onDoneClick.invoke()
            }

            // With null params the picker keeps whatever params it was given before.
            state.dateParams?.let {
                findViewById<DatePickView>(ViewIds.deliveryThirdStepDatePickView).setParams(it)
            }

        }
    }

    private fun bindStateViews(state: ViewState) {
        setProgressVisible(state.isProgressVisible)

        setEmptyVisible(state.isEmptyViewVisible)

        // A non-null error is shown; otherwise any error is hidden.
        state.error?.let { showError(it) } ?: hideError()
    }

    init {
        setEmptyIcon(ContextCompat.getDrawable(root.context, R.drawable.ic_empty_logo_2))
        setEmptyTitle(root.resources.getString(R.string.delivery_third_step_empty_title))
    }

    data class ViewState(
        val isProgressVisible: Boolean,
        val isDoneProgressVisible: Boolean,
        val isEmptyViewVisible: Boolean,
        val isIntervalVisible: Boolean,
        val isPreFillData: Boolean,
        val error: Throwable?,
        val isDoneAvailable: Boolean,
        val isRecipientFilled: Boolean,
        val selectedDate: String?,
        val selectedInterval: String?,
        val recipientPhone: PhoneNumber?,
        val recipientName: String?,
        val comment: String?,
        val onIntervalChange: () -> Unit,
        val onDoneClick: () -> Unit,
        val dateParams: DatePickView.Params?
    )
}
