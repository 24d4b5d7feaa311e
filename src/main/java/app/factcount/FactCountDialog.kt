/*
 * Shows a bottom sheet that asks for a whole-number count, opening the keyboard when the view is
 * created and toggling it off on dismiss. The confirm button is enabled while the field has text
 * and disabled once it is cleared. Confirm parses the text, passes the number to onConfirm and
 * dismisses, while cancel only dismisses. onStart stops the sheet from being hidden and, after the
 * first layout pass, sets its peek height to the full content height so all of the content shows
 * at once.
 */
package app.factcount

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputEditText
import app.ids.ViewIds
import app.ui.extensions.TextChangeListener
import app.ui.extensions.isKeyboardVisibleFragment
import app.ui.extensions.showKeyboard
import ua.lanlefen.digitalassistant.R

class FactCountDialog : BottomSheetDialogFragment() {

    companion object Factory {

        fun newInstance() = FactCountDialog().apply {

            // The style has to be set before the dialog is created, which is why it is applied
            // right after construction.
            setStyle(STYLE_NORMAL, R.style.AppTheme_BottomSheet_ShowKeyboard)
        }
    }

    /**
     * Set by the caller to receive the parsed count.
     */
    var onConfirm: ((Int) -> Unit)? = null
    var onCancel: (() -> Unit)? = null

    private fun confirmCount(dialogView: View, view: View) {
        // Parses the field's text as a decimal Int, e.g. "12" gives 12.
        val count = dialogView.findViewById<TextInputEditText>(ViewIds.dialogInventoryFactCountValueEditText).text.toString().toInt()
        onConfirm?.invoke(count)
        // Dismisses only after the callback has run.
        dismiss()
    }

    private fun cancelDialog(view: View) {
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        super.onCreateView(inflater, container, savedInstanceState)

        return inflater.inflate(
            R.layout.dialog_inventory_fact_count,
            container,
            false)
    }

    override fun onDismiss(dialog: DialogInterface) {

        // The keyboard was forced open for the input, so toggle it back while it is still shown
        if (isKeyboardVisibleFragment()) {

            (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                ?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        }

        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()

        (dialog as? BottomSheetDialog)?.behavior?.run {
            // The sheet cannot be dragged down to hide; it closes through the buttons or other
            // dismiss paths.
            isHideable = false
            view?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {

                override fun onGlobalLayout() {

                    // The listener is removed first, so the height is applied only once, on the
                    // first layout after start.
                    view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)

                    // Uses the laid-out content height, e.g. a 480 px view peeks all 480 px; if
                    // there is no view it falls back to the automatic peek height.
                    peekHeight = view?.height ?: BottomSheetBehavior.PEEK_HEIGHT_AUTO
                }
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        view.findViewById<TextInputEditText>(ViewIds.dialogInventoryFactCountValueEditText).run {

            addTextChangedListener(TextChangeListener().apply {
                // Runs on every edit: null or empty text disables confirm, and any character
                // enables it.
                setOnTextChanged { s, _, _, _ ->
                    view.findViewById<Button>(ViewIds.dialogInventoryFactCountConfirmButton).isEnabled = s.isNullOrEmpty().not()
                }
            })
        }

        view.findViewById<Button>(ViewIds.dialogInventoryFactCountConfirmButton).setOnClickListener { confirmCount(view, it) }
        view.findViewById<Button>(ViewIds.dialogInventoryFactCountCancelButton).setOnClickListener { cancelDialog(it) }

        // Opens the keyboard for the count field as soon as the view exists.
        view.showKeyboard()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
