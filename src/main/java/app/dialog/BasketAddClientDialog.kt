/*
 * Shows a bottom sheet with confirm and cancel buttons and passes the dialog to whichever callback
 * the host set through setConfirmListener or setCancelListener. The listeners live only in fields,
 * so they are not restored when the fragment is recreated and must be set again. A null listener
 * makes its button do nothing. The viewCache map is emptied whenever the view is destroyed.
 */
package app.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.resources.ViewIds
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ua.lanlefen.digitalassistant.R

class BasketAddClientDialog : BottomSheetDialogFragment() {
    val viewCache = mutableMapOf<Int, View>()

    private var confirmListener: ((DialogInterface) -> Unit)? = null
    private var cancelListener: ((DialogInterface) -> Unit)? = null


    private fun onConfirmClick(view: View) {
        confirmListener?.invoke(requireDialog())
    }

    private fun onCancelClick(view: View) {
        cancelListener?.invoke(requireDialog())
    }

    override fun onCreateView(
        inflater: LayoutInflater, 
        container: ViewGroup?, 
        savedInstanceState: Bundle?
    )
    : View? {
        // Discards the result of super and inflates the layout without attaching it, leaving
        // BottomSheetDialogFragment to place the view in its dialog.
        return super.onCreateView(inflater, container, savedInstanceState)
            .let { inflater.inflate(R.layout.dialog_basket_add_client, container, false) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(ViewIds.confirmButton).setOnClickListener(::onConfirmClick)
        view.findViewById<Button>(ViewIds.cancelButton).setOnClickListener(::onCancelClick)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    fun setConfirmListener(listener: ((DialogInterface) -> Unit)?) {
        confirmListener = listener
    }

    fun setCancelListener(listener: ((DialogInterface) -> Unit)?) {
        cancelListener = listener
    }

    companion object {
        fun newInstance() = BasketAddClientDialog()
    }
}
