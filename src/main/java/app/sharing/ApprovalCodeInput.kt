/*
 * Connects a masked code field and confirm and cancel buttons inside a given view to callbacks set
 * by the caller. The mask watcher reports on each edit whether the input fills the mask, and that
 * flag enables or disables the confirm button. Confirm sends the field's current text to the
 * submit callback, and cancel calls the cancel callback. Views are looked up by id on each use
 * rather than cached.
 */
package app.sharing

import android.view.View
import android.widget.Button
import androidx.appcompat.widget.AppCompatEditText
import com.redmadrobot.inputmask.MaskedTextChangedListener
import app.resources.ViewIds

internal class ApprovalCodeInput(private val rootView: View) {

    private var submitListener: ((String) -> Unit)? = null
    private var cancelListener: (() -> Unit)? = null
    /**
     * Declared before the init block, so Kotlin builds it first and init can attach it to the
     * field.
     */
    private val maskWatcher = MaskedTextChangedListener(
        "[00].[00].[0000]_[_…]",
        rootView.findViewById<AppCompatEditText>(ViewIds.dialogShareManagerApprovalCodeEditText),
        object : MaskedTextChangedListener.ValueListener {
            override fun onTextChanged(
                complete: Boolean,
                extractedValue: String,
                formattedValue: String,
                tailPlaceholder: String
            ) {
                // The confirm button is enabled only while the mask reports the input as complete.
                setSubmitEnabled(complete)
            }
        }
    )

    init {
        rootView.findViewById<AppCompatEditText>(ViewIds.dialogShareManagerApprovalCodeEditText).apply {
            addTextChangedListener(maskWatcher)
            // The watcher also receives focus changes, not only text edits.
            onFocusChangeListener = maskWatcher
        }
        rootView.findViewById<Button>(ViewIds.dialogShareManagerApprovalConfirmButton).setOnClickListener {
            // Sends the field's formatted text, literal mask characters included, not the
            // extractedValue. The listener is read at click time, so it can be set after
            // construction.
            submitListener?.invoke(getCode().toString())
        }
        rootView.findViewById<Button>(ViewIds.dialogShareManagerApprovalCancelButton).setOnClickListener {
            cancelListener?.invoke()
        }
    }

    fun setOnSubmit(listener: ((String) -> Unit)?) {
        submitListener = listener
    }

    fun setOnCancel(listener: (() -> Unit)?) {
        cancelListener = listener
    }

    private fun getCode(): CharSequence =
        rootView.findViewById<AppCompatEditText>(ViewIds.dialogShareManagerApprovalCodeEditText).text ?: ""

    private fun setSubmitEnabled(value: Boolean) {
        rootView.findViewById<Button>(ViewIds.dialogShareManagerApprovalConfirmButton).isEnabled = value
    }
}
