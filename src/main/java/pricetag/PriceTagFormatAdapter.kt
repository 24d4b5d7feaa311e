/*
 * Lists price-tag formats and lets the user pick exactly one. The current choice lives in
 * selectedFormatSubject, seeded in init with the constructor's selected format. Each click emits
 * the clicked format and rebinds every row. Binding compares each row's item with the subject's
 * latest value to set the title's selected state, so the subject is the only source of the
 * highlight.
 */
package pricetag

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.synthetic.main.item_dialog_price_tag_format.view.tvTitle
import reactive.ValueSubject
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.PriceTagFormat

class PriceTagFormatAdapter(
    private val items: List<PriceTagFormat>,
    selected: PriceTagFormat,
) : RecyclerView.Adapter<PriceTagFormatAdapter.PriceTagFormatViewHolder>() {

    /**
     * The subject is public, so others can read or observe the current choice. Every emission from
     * selectFormat replaces the value that binding compares against.
     */
    val selectedFormatSubject: ValueSubject<PriceTagFormat> = ValueSubject.create()

    init {
        selectedFormatSubject.onNext(selected)
    }

    private fun selectFormat(format: PriceTagFormat) {
        selectedFormatSubject.onNext(format)
        // The whole list is rebound, so the old row loses its highlight and the new row gains it.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: PriceTagFormatViewHolder, position: Int) {
        val item = items[position]
        // The comparison uses equals against the latest value. If selected is not in items, no row
        // is highlighted until a click.
        val isSelected = item == selectedFormatSubject.value
        // The click lambda captures this row's item. Rebinding a recycled holder replaces the
        // listener, so a click always selects the row's current item.
        holder.bind(item, isSelected) { selectFormat(item) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PriceTagFormatViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_dialog_price_tag_format, parent, false)
        return PriceTagFormatViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    class PriceTagFormatViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private fun getLabel(format: PriceTagFormat, context: Context): String {
            // The when is an expression without else, so every PriceTagFormat value needs its own
            // branch here or the code will not compile.
            val stringId = when(format) {
                PriceTagFormat.Auto -> R.string.price_tag_format_auto
                PriceTagFormat.Media -> R.string.price_tag_format_media
                PriceTagFormat.PromoA3 -> R.string.price_tag_format_promo_3
                PriceTagFormat.PromoA4 -> R.string.price_tag_format_promo_4
                PriceTagFormat.PromoA5 -> R.string.price_tag_format_promo_5
                PriceTagFormat.First -> R.string.price_tag_format_1
                PriceTagFormat.Second -> R.string.price_tag_format_2
                PriceTagFormat.Third -> R.string.price_tag_format_3
                PriceTagFormat.Fourth -> R.string.price_tag_format_4
                PriceTagFormat.Fifth -> R.string.price_tag_format_5
                PriceTagFormat.Sixth -> R.string.price_tag_format_6
                PriceTagFormat.Seventh -> R.string.price_tag_format_7
                PriceTagFormat.Eighth -> R.string.price_tag_format_8
            }
            return context.getString(stringId)
        }

        fun bind(format: PriceTagFormat, selected: Boolean, onClick: () -> Unit) {
            itemView.tvTitle.text = getLabel(format, itemView.context)
            itemView.tvTitle.isSelected = selected
            // The listener is reset on each bind, so a holder never keeps a listener from an
            // earlier item.
            itemView.setOnClickListener { onClick() }
        }
    }
}
