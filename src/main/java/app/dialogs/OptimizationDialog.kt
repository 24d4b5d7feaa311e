/*
 * Shows a dialog with a title and a scrolling list of text lines, both passed in through
 * newInstance. newInstance packs the name and items into a parcelable DialogParams under one
 * bundle key. onCreate reads it back from the saved state or the arguments, and
 * onSaveInstanceState writes it out again. onViewCreated then puts the title and the rows, via
 * TextListAdapter, into the bound views.
 */
package app.dialogs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.binding.ItemsCloseBinding
import viewbinding.viewBinding
import ua.lanlefen.digitalassistant.R

class OptimizationDialog: DialogFragment() {

    private val binding: ItemsCloseBinding by viewBinding(ItemsCloseBinding::bind)
    private val adapter = TextListAdapter()
    private lateinit var params: DialogParams

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Params come from the saved state on recreation, otherwise from the arguments.
        val bundle = savedInstanceState ?: arguments
        // Fails with IllegalArgumentException before any view is built when neither source holds
        // the key, such as a dialog created without newInstance.
        require(bundle?.containsKey(DialogParams.BUNDLE_PARAM_KEY) == true) {
            "Value with key ${DialogParams.BUNDLE_PARAM_KEY} not found."
        }
        requireNotNull(bundle)
        check(bundle.containsKey(DialogParams.BUNDLE_PARAM_KEY)) {
            "Value with key ${DialogParams.BUNDLE_PARAM_KEY} not found."
        }
        // The safe cast yields null for a value of another type, and requireNotNull then throws
        // instead of leaving params unset.
        params = requireNotNull(bundle.get(DialogParams.BUNDLE_PARAM_KEY) as? DialogParams)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.dialog_optimization, container, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Without this, the saved-state branch in onCreate would find no key after recreation and
        // throw.
        outState.putParcelable(DialogParams.BUNDLE_PARAM_KEY, params)
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog's window exists only by then: full width, height
        // wrapping the content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Clears the window's default background so only what the inflated layout draws is
        // visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // params is set in onCreate, which runs before onViewCreated, so the lateinit is ready
        // here.
        binding.bindViews()
    }

    private fun ItemsCloseBinding.bindViews() {
        // Qualified with the fragment label because inside this extension the receiver is the
        // binding.
        closeButton.setOnClickListener { this@OptimizationDialog.dismiss() }
        titleTextView.text = params.name

        itemsRecyclerView.adapter = adapter
        adapter.setItems(params.items)
    }

    /**
     * Parcelled by hand: writeToParcel writes the name then the list, and ParamsCreator must read
     * them back in that order.
     */
    private class DialogParams(
        val name: String,
        val items: List<String>
    ): Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
            out.writeStringList(items)
        }

        private class ParamsCreator: Parcelable.Creator<DialogParams> {
            override fun createFromParcel(src: Parcel): DialogParams =
                DialogParams(
                    name = src.readString()!!,
                    items = src.createStringArrayList()!!
                )
            override fun newArray(size: Int): Array<DialogParams?> = arrayOfNulls(size)
        }

        companion object {
            /**
             * JvmField exposes CREATOR as a static field, which is where Android's Parcelable
             * loading looks for it.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<DialogParams> = ParamsCreator()

            const val BUNDLE_PARAM_KEY = ".bundle.params"
        }
    }

    companion object {
        fun newInstance(
            name: String,
            items: List<String>
        ): OptimizationDialog {
            val fragment = OptimizationDialog()

            val bundle = Bundle()
            // Passed through arguments rather than the constructor, because the framework
            // recreates fragments with the no-arg constructor but keeps their arguments.
            bundle.putParcelable(
                DialogParams.BUNDLE_PARAM_KEY,
                DialogParams(
                    name = name,
                    items = items
                )
            )
            fragment.arguments = bundle

            return fragment
        }
    }
}
