/*
 * Shows a confirmation dialog with a check number and reports either a confirmation or any other
 * kind of close to caller-supplied callbacks. newInstance puts the number into the arguments,
 * onCreate reads it back from saved state or the arguments, and onSaveInstanceState writes it
 * again so a recreated fragment finds it. The confirmed flag links the positive button to
 * onDismiss, so only one callback fires per close.
 */
package app.checknumber

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.dialog2.InfoDialog
import ua.lanlefen.digitalassistant.R

class CheckNumberDialogFragment: DialogFragment() {

    private lateinit var checkNumber: String

    var onConfirm: (() -> Unit)? = null
    var onDismissCallback: (() -> Unit)? = null
    /**
     * Set before dismiss() in the positive handler, so onDismiss can tell a confirmation from a
     * cancel or back-press.
     */
    private var confirmed: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored state takes precedence over the initial arguments
        val bundle = savedInstanceState ?: arguments
        require(bundle?.containsKey(".bundle.check_number") == true) {
            "Value with key .bundle.check_number not found."
        }
        requireNotNull(bundle)
        check(bundle.containsKey(".bundle.check_number")) { "Value with key .bundle.check_number not found." }
        // The as? cast yields null for a non-String value, and requireNotNull turns that into an
        // exception.
        checkNumber = requireNotNull(bundle.get(".bundle.check_number") as? String)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        return InfoDialog.create(requireContext()) {
            setTitle(R.string.order_alert_title)
            setMessage(getString(R.string.order_alert_text, checkNumber))
            setPositiveButton(R.string.order_alert_ok) { _, _ ->
                confirmed = true
                onConfirm?.invoke()
                dismiss()
            }
            setNegativeButton(getString(R.string.order_alert_cancel)) { _, _ -> dismiss() }
        }.build()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Also reached after the positive button, because it calls dismiss(); the flag stops
        // onDismissCallback from firing then.
        if (!confirmed) {
            onDismissCallback?.invoke()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(".bundle.check_number", checkNumber)
    }

    companion object {
        fun newInstance(checkNumber: String): CheckNumberDialogFragment {
            val fragment = CheckNumberDialogFragment()
            fragment.arguments = Bundle().apply {
                putString(".bundle.check_number", checkNumber)
            }
            return fragment
        }
    }

}
