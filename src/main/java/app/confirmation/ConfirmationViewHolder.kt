/*
 * Wraps the confirmation dialog's inflated view. It stores the click callbacks and the phone
 * number, writes the formatted number into the message text, and swaps the progress indicator with
 * the positive button. Button listeners are attached only in setup, after its configuration block
 * has run.
 */
package app.confirmation

import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.PhoneNumber

internal class ConfirmationViewHolder(private val rootView: View) {

    private var onPositiveClick: (() -> Unit)? = null
    private var onNegativeClick: (() -> Unit)? = null

    private var phoneNumber: PhoneNumber? = null

    fun setOnNegativeClick(onClickAction: (() -> Unit)?) {
        onNegativeClick = onClickAction
    }

    fun setOnPositiveClick(onClickAction: (() -> Unit)?) {
        onPositiveClick = onClickAction
    }

    fun setPhoneNumber(phoneNumber: PhoneNumber?) {
        val numberColumn = rootView.findViewById<TextView>(R.id.dialogClientCreationConfirmationMessage)

        this.phoneNumber = phoneNumber
        // A null number clears the message text instead of formatting it.
        numberColumn.text = phoneNumber?.let {
            numberColumn.resources.getString(
                R.string.dialog_client_creation_confirmation_message_format,
                it.formattedPhoneNumber()
            )
        }
    }

    /**
     * The positive button becomes invisible rather than gone, so it keeps its space in the layout
     * while the indicator shows; passing false reverses both.
     */
    fun setLoading(value: Boolean) {
        rootView.findViewById<ProgressBar>(R.id.dialogClientCreationConfirmationProgressIndicator)
            .isVisible = value

        rootView.findViewById<Button>(R.id.dialogClientCreationConfirmationPositiveButton)
            .isInvisible = value
    }

    fun setup(block: ConfirmationViewHolder.() -> Unit) = apply {
        block()

        // The listeners read the callback fields at click time, so a setter called after setup
        // still changes what a click does.
        rootView.findViewById<Button>(R.id.dialogClientCreationConfirmationPositiveButton)
            .setOnClickListener { onPositiveClick?.invoke() }

        rootView.findViewById<Button>(R.id.dialogClientCreationConfirmationNegativeButton)
            .setOnClickListener { onNegativeClick?.invoke() }
    }
}
