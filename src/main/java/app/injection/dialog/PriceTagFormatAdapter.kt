/*
 * Shows a list of price tag formats and tracks which one the user picked. The current choice lives
 * in a BehaviorSubject seeded with the initial format. Each row is labelled from string resources
 * and clicking it pushes that format into the subject. The click then rebinds every row, so the
 * row equal to the subject's value is marked selected. Callers read or observe the choice through
 * selectionSubject.
 */
package app.injection.dialog

import io.reactivex.subjects.BehaviorSubject
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.PriceTagFormat

class PriceTagFormatAdapter(
    private val items: List<PriceTagFormat>,
    selected: PriceTagFormat
) : RecyclerView.Adapter<PriceTagFormatAdapter.FormatViewHolder>() {

    /**
     * Seeding the subject means selection.value is set before the first bind, and a late
     * subscriber gets the current choice at once.
     */
    private val selection =
        BehaviorSubject.create<PriceTagFormat>().apply { onNext(selected) }

    val selectionSubject: BehaviorSubject<PriceTagFormat> get() = this.selection

    class FormatViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(format: PriceTagFormat, selected: Boolean, onClick: () -> Unit) {
            val label = getFormatLabel(format)
            itemView.findViewById<TextView>(ViewIds.formatText).text = label
            itemView.findViewById<TextView>(ViewIds.formatText).isSelected = selected
            itemView.setOnClickListener { onClick() }
        }

        /**
         * The when has no else branch, so adding a PriceTagFormat value stops this from compiling
         * until it gets a label.
         */
        private fun getFormatLabel(format: PriceTagFormat, context: Context = itemView.context): String =
            context.getString(
                when (format) {
                    PriceTagFormat.Auto     -> R.string.price_tag_format_auto
                    PriceTagFormat.Media    -> R.string.price_tag_format_media
                    PriceTagFormat.PromoA3  -> R.string.price_tag_format_promo_3
                    PriceTagFormat.PromoA4  -> R.string.price_tag_format_promo_4
                    PriceTagFormat.PromoA5  -> R.string.price_tag_format_promo_5
                    PriceTagFormat.First    -> R.string.price_tag_format_1
                    PriceTagFormat.Second   -> R.string.price_tag_format_2
                    PriceTagFormat.Third    -> R.string.price_tag_format_3
                    PriceTagFormat.Fourth   -> R.string.price_tag_format_4
                    PriceTagFormat.Fifth    -> R.string.price_tag_format_5
                    PriceTagFormat.Sixth    -> R.string.price_tag_format_6
                    PriceTagFormat.Seventh  -> R.string.price_tag_format_7
                    PriceTagFormat.Eighth   -> R.string.price_tag_format_8
                }
            )
    }
    /**
     * Emits on every click, even when the same format is clicked again. The full rebind is what
     * clears the old row's selected state.
     */
    private fun selectFormat(format: PriceTagFormat){
        selection.onNext(format)
        notifyDataSetChanged()

    }

    override fun onCreateViewHolder(
        parent: android.view.ViewGroup,
        viewType: Int
    ): FormatViewHolder =
        FormatViewHolder(
            android.view.LayoutInflater.from(parent.context)
                .inflate(R.layout.item_dialog_price_tag_format, parent, false)
        )

    override fun onBindViewHolder(holder: FormatViewHolder, position: Int) {
        val format = items[position]
        // With Media selected, clicking Third emits Third, and after the rebind only rows equal to
        // Third are selected.
        holder.bind(format, format == selection.value) { selectFormat(format) }
    }

    override fun getItemCount() = items.size
}
