/*
 * Base bottom sheet fragment that strips the sheet container's background and stops the sheet from
 * being swiped away. It sets the peek height to the content's height and hides a visible keyboard
 * on dismiss. The work hooks into dialog show, start and dismiss, while subclasses supply the
 * content.
 */
package app.ui.state

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import app.util2.isKeyboardVisibleForFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ua.lanlefen.digitalassistant.R

open class SheetFragment : BottomSheetDialogFragment() {

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        dialog?.run {
            setOnShowListener {
                // Clears the material sheet container's background once the dialog shows, so only
                // the fragment's own view background is drawn.
                findViewById<View>(R.id.design_bottom_sheet)?.background = null
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }


    override fun onDismiss(dialog: DialogInterface) {
        if (isKeyboardVisibleForFragment()) {
            val systemService = context?.getSystemService(Context.INPUT_METHOD_SERVICE)
            (systemService as? InputMethodManager)?.apply {
                // The keyboard is visible here, so toggling it hides it before the dialog goes.
                toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
            }
        }
        super.onDismiss(dialog)
    }


    override fun onStart() {
        super.onStart()

        (dialog as? BottomSheetDialog)?.apply {
            behavior?.apply {
                this.isHideable = false

                // Runs once, after the next layout pass of the fragment's view
                view?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                        // The peek height becomes the laid-out view height, so the sheet opens
                        // showing all of its content; -1 is BottomSheetBehavior's automatic peek
                        // height, used if the view is gone.
                        peekHeight = view?.height ?: -1
                    }
                })
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
