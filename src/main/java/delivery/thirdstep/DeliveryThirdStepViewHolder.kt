/*
 * Binds the delivery third step screen to one immutable ViewState. render pushes each field onto
 * its view, switches the progress, empty and error states through StatusViewController, and
 * attaches fresh click handlers on every call. Comment edits leave through commentChanges rather
 * than through the state. The comment field is only overwritten when isPreFillData is set.
 */
package delivery.thirdstep

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import app.resources.ViewIds
import com.jakewharton.rxbinding3.widget.textChanges
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.presentation.share.widget.DatePickView
import ua.lanlefen.domain.models.PhoneNumber
import app.ui.state.StatusViewController

class DeliveryThirdStepViewHolder(root: View) : StatusViewController(root) {
    private val view = root

    /**
     * Emits the comment text on each change. skipInitialValue drops the value sent at
     * subscription, but the setText in render while prefilling still sends an emission here.
     */
    val commentChanges =
        root.findViewById<EditText>(ViewIds.deliveryThirdStepCommentEditText)
            .textChanges()
            .skipInitialValue()

    init {
        setEmptyImage(ContextCompat.getDrawable(root.context, R.drawable.ic_empty_logo_2))
        setEmptyText(root.resources.getString(R.string.delivery_third_step_empty_title))
    }

    /**
     * Looked up again on every access and typed as View, so callers get the view but not its text
     * methods.
     */
    val timeView: View
        get() = view.findViewById<TextView>(ViewIds.deliveryThirdStepTimeTextView)

    fun render(state: ViewState) {
        setProgressVisible(state.isProgressVisible)
        setEmptyVisible(state.isEmptyViewVisible)

        val error = state.error
        if (error != null) showError(error)
        else hideError()

        view.findViewById<Group>(ViewIds.deliveryThirdStepTimeContainer).setVisibility(
            if (state.isIntervalVisible) View.VISIBLE else View.GONE
        )

        view.findViewById<Button>(ViewIds.deliveryThirdStepFooterDoneButton)
            .setEnabled(state.isDoneAvailable)

        view.findViewById<TextView>(ViewIds.deliveryThirdStepTimeTextView)
            .setText(state.selectedInterval)

        // Writing the comment only when prefilling keeps each render from replacing what the user
        // is typing and from sending that text back into commentChanges.
        if (state.isPreFillData) {
            view.findViewById<EditText>(ViewIds.deliveryThirdStepCommentEditText)
                .setText(state.comment)
        }

        // A null phone sets null text, which leaves the field empty.
        view.findViewById<TextView>(ViewIds.deliveryThirdStepRecipientPhoneTextView)
            .setText(state.recipientPhone?.formattedPhoneNumber())

        view.findViewById<TextView>(ViewIds.deliveryThirdStepRecipientNameTextView)
            .setText(state.recipientName)

        view.findViewById<ProgressBar>(ViewIds.deliveryThirdStepFooterDoneProgressBar).setVisibility(
            if (state.isDoneProgressVisible) View.VISIBLE else View.GONE
        )

        // The button becomes INVISIBLE rather than GONE, so it keeps its space while the progress
        // bar shows. For example, isDoneProgressVisible true gives a visible progress bar and a
        // hidden button.
        view.findViewById<Button>(ViewIds.deliveryThirdStepFooterDoneButton).setVisibility(
            if (state.isDoneProgressVisible) View.INVISIBLE else View.VISIBLE
        )

        // Listeners are set again on every render, so a click calls the callbacks of the latest
        // state, not an older one.
        view.findViewById<TextView>(ViewIds.deliveryThirdStepTimeTextView).setOnClickListener {
            handleIntervalClick(state, it)
        }
        view.findViewById<Button>(ViewIds.deliveryThirdStepFooterDoneButton).setOnClickListener {
            handleDoneClick(
                state,
                it
            )
        }
        // When dateParams is null, the DatePickView keeps whatever params it was given before.
        state.dateParams?.let {
            view.findViewById<DatePickView>(
                ViewIds.deliveryThirdStepDatePickView
            ).setParams(it)
        }
    }

    private fun handleDoneClick(state: ViewState, view: View) {
        state.onDoneClick()
    }

    private fun handleIntervalClick(state: ViewState, view: View) {
        state.onIntervalChange()
    }

    /**
     * A snapshot that render applies in full. The two callbacks it carries are what the interval
     * and Done clicks invoke.
     */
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
