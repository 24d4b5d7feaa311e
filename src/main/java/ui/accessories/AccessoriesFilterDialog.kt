/*
 * Lets the user pick an availability filter in a dialog with two radio buttons: in-shop only, or
 * everything. The starting type comes from saved state or from the arguments set by newInstance.
 * It preselects the matching button and is written back to saved state. Apply maps the checked
 * button back to a type, passes it to the listener set with setOnSelectionListener and dismisses
 * the dialog, while cancel only dismisses it.
 */
package ui.accessories

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.RadioGroup

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import resources.ViewIds

import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.AvailabilityType

class AccessoriesFilterDialog : DialogFragment() {

    private lateinit var availabilityType: AvailabilityType

    private var onSelectionChanged: ((AvailabilityType) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state takes precedence over the arguments.
        val bundle = savedInstanceState ?: arguments
        // The type must be in one of the bundles, otherwise creation fails with
        // IllegalArgumentException.
        require(bundle?.containsKey(ARGUMENT_AVAILABILITY_TYPE) == true) {
            "Value with key $ARGUMENT_AVAILABILITY_TYPE not found."
        }
        requireNotNull(bundle)
        check(bundle.containsKey(ARGUMENT_AVAILABILITY_TYPE)) {
            "Value with key $ARGUMENT_AVAILABILITY_TYPE not found."
        }
        availabilityType = requireNotNull(bundle.get(ARGUMENT_AVAILABILITY_TYPE) as? AvailabilityType)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        // The root is null because the AlertDialog attaches the view itself through setView.
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_accessories_filter, null, false)
        view.findViewById<Button>(ViewIds.dialogAccessoriesFilterCancelButton).setOnClickListener { onCancelClick() }
        view.findViewById<Button>(ViewIds.dialogAccessoriesFilterApplyButton).setOnClickListener { onApplyClick(view) }
        val radioGroup = view.findViewById<RadioGroup>(ViewIds.dialogAccessoriesFilterRadioGroup)
        // Preselecting a button means a known id is checked when apply is pressed.
        radioGroup.check(radioIdFor(availabilityType))
        return AlertDialog.Builder(requireContext())
                .setView(view)
                .create()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(ARGUMENT_AVAILABILITY_TYPE, availabilityType)
    }

    /**
     * Any id other than the two buttons, such as -1 when nothing is checked, throws
     * IllegalStateException.
     */
    private fun typeFromRadioId(id: Int): AvailabilityType = when (id) {
        R.id.dialogAccessoriesFilterInShopRadioButton -> AvailabilityType.SHOP_ONLY
        R.id.dialogAccessoriesFilterShowAllRadioButton -> AvailabilityType.ANY
        else -> error("Unknown radio button id: $id")
    }

    /**
     * Every type other than SHOP_ONLY, including ANY, selects the show-all button.
     */
    private fun radioIdFor(type: AvailabilityType): Int = when (type) {
        AvailabilityType.SHOP_ONLY -> R.id.dialogAccessoriesFilterInShopRadioButton
        else -> R.id.dialogAccessoriesFilterShowAllRadioButton
    }

    /**
     * Without a listener, apply only dismisses the dialog.
     */
    fun setOnSelectionListener(listener: (AvailabilityType) -> Unit) {
        onSelectionChanged = listener
    }

    /**
     * The checked button is read at click time, so the reported type is the user's current choice,
     * while availabilityType stays as it was.
     */
    private fun onApplyClick(view: View) {
        val id = view.findViewById<RadioGroup>(ViewIds.dialogAccessoriesFilterRadioGroup).checkedRadioButtonId
        val type = typeFromRadioId(id)
        onSelectionChanged?.invoke(type)
        dismiss()
    }

    private fun onCancelClick() {
        dismiss()
    }

    companion object {

        /**
         * The same key serves the arguments and saved state, so onCreate reads either bundle the
         * same way.
         */
        private const val ARGUMENT_AVAILABILITY_TYPE = "bundle.availability_type"

        fun newInstance(availabilityType: AvailabilityType): AccessoriesFilterDialog {
            return AccessoriesFilterDialog().apply {
                val arg = Bundle()
                arg.putSerializable(ARGUMENT_AVAILABILITY_TYPE, availabilityType)
                arguments = arg
            }
        }
    }
}
