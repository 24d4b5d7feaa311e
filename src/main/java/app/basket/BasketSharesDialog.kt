/*
 * Shows a dialog where the user picks one share value for an item, or the empty choice, and hands
 * that pick to a listener on confirm. newInstance packs the item id, service id, current selection
 * and choices into a Parcelable stored in the arguments. onCreate reads that Parcelable back,
 * preferring saved state, and onSaveInstanceState writes it again under the same key.
 * onViewCreated wires the two buttons and fills the adapter, and the confirm handler passes out
 * the adapter's selection before dismissing. The listener lives only in a field and is not put in
 * any bundle, so after the dialog is recreated it is null until set again.
 */
package app.basket

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import ua.lanlefen.digitalassistant.R
import app.ui.binding.ItemsDialogBinding as DialogBasketSharesBinding
import viewbinding.viewBinding

class BasketSharesDialog : DialogFragment() {

    private val binding: DialogBasketSharesBinding by viewBinding(DialogBasketSharesBinding::bind)
    private val adapter = BasketSharesAdapter()

    /**
     * Gets itemId, serviceId and the chosen value, which is null when the empty row was picked;
     * while this is null, confirm only dismisses.
     */
    private var onConfirmListener: ((itemId: String, serviceId: String?, value: String?) -> Unit)? = null
    /**
     * Assigned in onCreate; because it is lateinit, reading it any earlier throws.
     */
    private lateinit var params: BasketSharesParams

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state takes precedence over the arguments.
        val bundle = savedInstanceState ?: arguments
        // Fails when neither saved state nor arguments hold the params key, for example for a
        // dialog built with the plain constructor instead of newInstance.
        require(bundle?.containsKey(".bundle.params") ?: false) { "Value with key .bundle.params not found." }
        requireNotNull(bundle)
        check(bundle.containsKey(".bundle.params")) { "Value with key .bundle.params not found." }
        // The safe cast yields null for a value of another type, and requireNotNull turns that
        // into an exception.
        params = requireNotNull(bundle.get(".bundle.params") as? BasketSharesParams)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.dialog_basket_shares, container, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(".bundle.params", params)
    }

    override fun onStart() {
        super.onStart()
        // Stretches the window to full width with wrapped height, and makes the window background
        // transparent so that only the inflated layout draws anything.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(binding)
    }

    fun setOnConfirmListener(listener: ((itemId: String, serviceId: String?, value: String?) -> Unit)?) {
        this.onConfirmListener = listener
    }

    private fun bindViews(binding: DialogBasketSharesBinding) {
        binding.closeButton.setOnClickListener { onCancelClicked(this, it) }
        binding.continueButton.setOnClickListener { onConfirmClicked(this, it) }
        binding.itemsRecyclerView.adapter = adapter
        // The selection is set before the items, but either order gives the same rows, because the
        // adapter matches the selection by value when it binds.
        adapter.setSelectedValue(params.getSelected())
        // A trailing null stands for the empty choice.
        adapter.setItems(params.getItems() + null)
    }

    companion object FACTORY {
        fun newInstance(itemId: String, serviceId: String?, selected: String?, items: List<String>): BasketSharesDialog {
            return BasketSharesDialog().apply {
                arguments = Bundle().apply {
                    putParcelable(".bundle.params", BasketSharesParams(itemId, serviceId, selected, items))
                }
            }
        }

        private fun onCancelClicked(dialog: BasketSharesDialog, view: View) {
            dialog.dismiss()
        }

        private fun onConfirmClicked(dialog: BasketSharesDialog, view: View) {
            // The value is read at click time, so it is the last row tapped, or params' initial
            // selection if no row was tapped.
            dialog.onConfirmListener?.invoke(dialog.params.getItemId(), dialog.params.getServiceId(), dialog.adapter.getSelectedValue())
            dialog.dismiss()
        }
    }

    private class BasketSharesParams(
        private val itemId: String,
        private val serviceId: String?,
        private val selected: String?,
        private val items: List<String>
    ) : Parcelable {
        fun getItemId(): String = itemId
        fun getServiceId(): String? = serviceId
        fun getSelected(): String? = selected
        fun getItems(): List<String> = items

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(itemId)
            dest.writeString(serviceId)
            dest.writeString(selected)
            dest.writeStringList(items)
        }

        /**
         * Reads the fields back in the exact order writeToParcel wrote them; itemId and items were
         * written non-null, which is what the !! assertions depend on.
         */
        companion object CREATOR : Parcelable.Creator<BasketSharesParams> {
            override fun createFromParcel(source: Parcel): BasketSharesParams {
                return BasketSharesParams(
                    source.readString()!!,
                    source.readString(),
                    source.readString(),
                    source.createStringArrayList()!!
                )
            }

            override fun newArray(size: Int): Array<BasketSharesParams?> {
                return arrayOfNulls(size)
            }
        }
    }
}
