/*
 * newInstance puts the basket and the unlink flag into the arguments. onCreateDialog reads the
 * flag to choose the message, and the three buttons call the open, select and delete listeners.
 * The listeners are plain fields and are not stored in the arguments. After the dialog is
 * re-created they are null until they are set again, and a tap then does nothing.
 */
package xc

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.entity.BasketCacheEntity

/**
 * What to do with a saved basket: open it, select it (its client is unlinked then, when
 * willBeUnlinked is set) or delete it.
 */
class BasketInteractionAlert : DialogFragment() {

    private var onOpen: (() -> Unit)? = null
    private var onDelete: (() -> Unit)? = null
    private var onSelect: (() -> Unit)? = null

    fun setOnOpenListener(listener: () -> Unit) {
        onOpen = listener
    }

    fun setOnDeleteListener(listener: () -> Unit) {
        onDelete = listener
    }

    fun setOnSelectListener(listener: () -> Unit) {
        onSelect = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireArguments throws when the dialog was created without newInstance.
        val willBeUnlinked = requireArguments().getBoolean(ARG_WILL_BE_UNLINKED)
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.basket_list_alert_title)
            .setMessage(if (willBeUnlinked) R.string.basket_list_alert_unlink_message else R.string.basket_list_alert_message)
            .setPositiveButton(R.string.basket_list_alert_open) { _, _ -> onOpen?.invoke() }
            .setNeutralButton(R.string.basket_list_alert_select) { _, _ -> onSelect?.invoke() }
            .setNegativeButton(R.string.basket_list_alert_delete) { _, _ -> onDelete?.invoke() }
            .create()
    }

    companion object {
        private const val ARG_BASKET = "basket"
        private const val ARG_WILL_BE_UNLINKED = "will_be_unlinked"

        /**
         * The basket is stored under ARG_BASKET, but this dialog reads only the flag back.
         */
        fun newInstance(basket: BasketCacheEntity, willBeUnlinked: Boolean) = BasketInteractionAlert().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_BASKET, basket)
                putBoolean(ARG_WILL_BE_UNLINKED, willBeUnlinked)
            }
        }
    }
}
