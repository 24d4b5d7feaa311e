/*
 * Shows one row per InspectionReport with its product name, a Packed/Unpacked radio group and a
 * comment field, and passes user edits out through the constructor callbacks. The adapter never
 * changes its own list; rows change only when setItems hands in a new list. Each view holder
 * attaches its text watcher and radio listener once, at creation, and these read the holder's
 * current listener fields when they fire. Binding clears those fields first, fills the views, then
 * sets fresh listeners bound to the new item.
 */
package app.inspection

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.extensions.replaceAll
import app.ui.extensions.setBackgroundTintColorRes
import kotlinx.android.synthetic.main.item_inspection_report.view.*
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.InspectionReport
import ua.lanlefen.domain.models.network.Basket
import app.validation.ValidationResult
import app.validation.Invalid as InvalidField
import app.validation.ErrorType as InvalidReason
import app.validation.ValidResult as ValidField

/**
 * The two callbacks receive the InspectionReport that was bound to the row, not an edited copy, so
 * the receiver must find its own current state by that item.
 */
class InspectionReportAdapter(
    private val onCommentChanged: (InspectionReport, String?) -> Unit,
    private val onStatusChanged: (InspectionReport, Basket.InspectionReport.Item.State) -> Unit,
    private val commentValidationRule: (String?) -> ValidationResult
) : RecyclerView.Adapter<InspectionReportAdapter.InspectionItemViewHolder>() {

    private val items: MutableList<InspectionReport> = mutableListOf()

    override fun onBindViewHolder(holder: InspectionItemViewHolder, position: Int) {
        val item = items[position]

        // Clearing both listeners before bind means the setText and check calls inside bind cannot
        // report the new row's values, or a recycled row's old values, as user edits against any
        // item.
        holder.setCommentListener(null)
        holder.setStatusListener(null)
        holder.bind(item)
        // Each lambda captures the item for this position, so an edit is reported against
        // whichever item the holder last bound.
        holder.setCommentListener {
            onCommentChanged.invoke(item, it)
        }
        holder.setStatusListener {
            onStatusChanged.invoke(item, it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InspectionItemViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_inspection_report, parent, false)
        return InspectionItemViewHolder(commentValidationRule, itemView)
    }


    /**
     * Copies the given list into items through replaceAll and rebinds every row, so later changes
     * to the caller's list do not reach the adapter until setItems is called again.
     */
    fun setItems(data: List<InspectionReport>) {
        items.replaceAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    class InspectionItemViewHolder(
        private val commentValidationRule: (String?) -> ValidationResult,
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        private var onCommentChanged: ((String?) -> Unit)? = null
        private var onStatusChanged: ((Basket.InspectionReport.Item.State) -> Unit)? = null

        /**
         * Both listeners are attached once per holder here rather than in bind, so rebinding never
         * stacks duplicate watchers on the same views.
         */
        init {
            bindCommentWatcher()
            bindStatusRadioGroup()
        }

        fun bind(item: InspectionReport) = with(itemView) {
            productName.text = item.productName
            // check can fire the checked-change listener, which also sets the comment field's
            // visibility; the status callback is null at this point, so nothing is reported.
            statusRadioGroup.check(radioButtonId(item.state))
            itemInspectionReportCommentEditText.setText(item.comment)
        }

        fun getCommentListener(): ((String?) -> Unit)? = onCommentChanged

        fun setCommentListener(listener: ((String?) -> Unit)?) {
            onCommentChanged = listener
        }

        fun setStatusListener(listener: ((Basket.InspectionReport.Item.State) -> Unit)?) {
            onStatusChanged = listener
        }

        private fun radioButtonId(state: Basket.InspectionReport.Item.State): Int {
            return when (state) {
                Basket.InspectionReport.Item.State.Packed -> R.id.itemInspectionReportPackedRadioButton
                Basket.InspectionReport.Item.State.Unpacked -> R.id.itemInspectionReportUnpackedRadioButton
            }
        }

        // Validates the comment on every edit, tints the field and shows the matching error.
        private fun bindCommentWatcher() = with(itemView) {
            val watcher = object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    val comment: String? = editable?.toString()
                    val validationResult: ValidationResult = commentValidationRule.invoke(comment)
                    val isValid: Boolean = validationResult is ValidField
                    // This when has no else, so it only compiles while ValidField and InvalidField
                    // cover every ValidationResult.
                    val colorRes: Int = when (validationResult) {
                        is ValidField -> R.color.stone_gray
                        is InvalidField -> R.color.accent_red
                    }
                    itemInspectionReportCommentEditText.setBackgroundTintColorRes(colorRes)
                    // Only the SYMBOLS reason has a message; any other invalid reason leaves error
                    // null, so the error view is made visible with its text cleared.
                    val errorReason = (validationResult as? InvalidField)?.errorType
                    val error: String? = errorReason.takeIf { it == InvalidReason.SYMBOLS }?.let {
                        context.getString(R.string.inspection_report_commentary_error)
                    }

                    itemInspectionReportCommentErrorTextView.text = error
                    itemInspectionReportCommentErrorTextView.visibility = if (isValid) View.INVISIBLE else View.VISIBLE
                    // The comment is passed on even when it is invalid; blocking invalid input is
                    // left to whoever reads the validation state.
                    getCommentListener()?.invoke(comment)
                }

                override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
            }

            itemInspectionReportCommentEditText.addTextChangedListener(watcher)
            // The watcher is returned only as the value of the with block; nothing keeps it, so it
            // cannot be removed later.
            return@with watcher
        }

        private fun bindStatusRadioGroup() = itemView.run {
            statusRadioGroup.setOnCheckedChangeListener { group, checkedId ->
                onStatusRadioChanged(group, checkedId)
            }
        }

        // The comment field is only shown for unpacked items.
        private fun onStatusRadioChanged(group: RadioGroup, checkedId: Int) {
            // Any other id, including -1 when the group has no checked button, throws.
            val state = when (checkedId) {
                R.id.itemInspectionReportPackedRadioButton -> Basket.InspectionReport.Item.State.Packed
                R.id.itemInspectionReportUnpackedRadioButton -> Basket.InspectionReport.Item.State.Unpacked
                else -> throw IllegalStateException("Unknown id: $checkedId")
            }
            itemView.itemInspectionReportCommentEditText.isVisible = state == Basket.InspectionReport.Item.State.Unpacked
            onStatusChanged?.invoke(state)
        }
    }
}
