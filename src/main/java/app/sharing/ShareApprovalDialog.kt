/*
 * Shows a bottom-sheet dialog for entering an approval code, with the input handling delegated to
 * ApprovalCodeInput. onViewCreated links that helper's submit and cancel to hiding the keyboard
 * and dismissing. Submit first hands the code to the listener set through setOnCodeEntered.
 * onStart stops the sheet from being hidden by swipe and, after the first layout, sets its peek
 * height to the content height.
 */
package app.sharing

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.DialogFragment
import app.util2.hideKeyboardForFragment
import app.util2.hideKeyboardFromView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ua.lanlefen.digitalassistant.R

class ShareApprovalDialog: BottomSheetDialogFragment() {

    private var codeInput: ApprovalCodeInput? = null
    private var codeEnteredListener: ((String) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.dialog_share_manager_approval, container, false)
    }

    /**
     * Covers dismissals that bypass the button handlers, such as the back key.
     */
    override fun onDismiss(dialog: DialogInterface) {
        this.hideKeyboardForFragment()
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()

        // The cast throws if no dialog exists when onStart runs.
        val dialog = getDialog() as BottomSheetDialog
        val bottomSheetBehavior = dialog.behavior
        // The sheet cannot be swiped to the hidden state, so closing goes through dismissal.
        bottomSheetBehavior.isHideable = false

        // Pass the content's height to the behaviour once it has been laid out.
        view
            ?.viewTreeObserver
            ?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Unregistered on the first call so later layout passes don't reset the peek
                    // height.
                    view
                        ?.viewTreeObserver
                        ?.removeOnGlobalLayoutListener(this)
                    // Peeking at the full content height shows the whole sheet at once; with no
                    // view it falls back to -1.
                    bottomSheetBehavior.peekHeight = view?.height ?: -1
                }
            })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        codeInput = ApprovalCodeInput(view).apply {
            setOnSubmit { code ->
                codeEnteredListener?.invoke(code)
                view.hideKeyboardFromView()
                dismiss()
            }
            setOnCancel {
                view.hideKeyboardFromView()
                dismiss()
            }
        }
    }

    fun getOnCodeEntered(): ((String) -> Unit)? = codeEnteredListener

    fun setOnCodeEntered(listener: ((String) -> Unit)?) {
        codeEnteredListener = listener
    }

    companion object {
        fun newInstance(): ShareApprovalDialog {
            val fragment = ShareApprovalDialog()
            // The style must be set before the dialog is created, which is why it is applied here
            // and not in a lifecycle method.
            fragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_BottomSheet_AboveKeyboard)
            return fragment
        }
    }
}
