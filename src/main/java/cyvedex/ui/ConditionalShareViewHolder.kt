/*
 * Binds one conditional share row: its name, best credit product, three amounts and a nested,
 * collapsible list of banks. The nested list keeps no separate expanded flag; its layout height is
 * the state, with zero meaning collapsed and MATCH_PARENT meaning expanded. A toggle click reads
 * that height, turns the arrow, reports the new state through onExpandChanged and then flips the
 * height. bind restores the height and arrow without animation from the flag the adapter passes
 * in.
 */
package cyvedex.ui

import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.setAmountText
import app.ui.extensions.setRotationAnimated
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.ConditionalShare

internal class ConditionalShareViewHolder(
    rootView: View,
    sharedRecyclerViewPool: RecyclerView.RecycledViewPool
) : RecyclerView.ViewHolder(rootView) {

    private companion object

    /**
     * Invoked with the new state before the height is changed, so the adapter can record it.
     */
    var onExpandChanged: ((isExpanded: Boolean) -> Unit)? = null
    var onAddClick: (() -> Unit)? = null

    private val banksAdapter by lazy { CreditBanksAdapter() }

    init {
        itemView.findViewById<RecyclerView>(R.id.banksAndProductsRecyclerView).apply {
            // Sharing one pool lets nested bank rows be reused across every share row created by
            // the same adapter.
            setRecycledViewPool(sharedRecyclerViewPool)
            setHasFixedSize(false)
            adapter = banksAdapter
        }

        itemView.findViewById<View>(R.id.vToggle).setOnClickListener(::handleExpandClick)
        itemView.findViewById<ImageButton>(R.id.vAdd).setOnClickListener(::handleAddClick)
    }

    /**
     * Assigning layoutParams back, rather than only changing its height field, makes the view
     * request a new layout.
     */
    private fun setViewHeight(view: View, height: Int) {
        val layoutParams = view.layoutParams
        layoutParams.height = height
        view.layoutParams = layoutParams
    }

    private fun handleExpandClick(view: View) {

        // A collapsed list has zero height, so a click on it expands it
        val isExpanding = itemView.findViewById<RecyclerView>(R.id.banksAndProductsRecyclerView).height == 0

        // arrowRotation is read here, before the height flips, so expanding (height 0) turns the
        // arrow to 0 degrees and collapsing turns it to 180, matching the angles bind sets.
        itemView.findViewById<ImageView>(R.id.toggleArrowImageView)
            .setRotationAnimated(arrowRotation, duration = 100)

        onExpandChanged?.invoke(isExpanding)

        val vBanksAndProducts = itemView.findViewById<RecyclerView>(R.id.banksAndProductsRecyclerView)
        // Uses the same zero-height test as isExpanding, so the height chosen here agrees with the
        // state just reported.
        val height = if (vBanksAndProducts.height == 0) {
            ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            0
        }
        setViewHeight(vBanksAndProducts, height)
    }

    private fun handleAddClick(view: View) {
        onAddClick?.invoke()
    }

    private val arrowRotation: Float
        get() = if (itemView.findViewById<RecyclerView>(R.id.banksAndProductsRecyclerView).height == 0) 0F else 180F

    fun bind(item: ConditionalShare, isExpanded: Boolean) {

        itemView.findViewById<TextView>(R.id.vName).text = item.name
        itemView.findViewById<TextView>(R.id.vBestCreditProduct).text = item.bestCreditProductId

        itemView.findViewById<TextView>(R.id.bonusesValueTextView)
            .setAmountText(item.bonusAmount, R.string.conditional_shares_label_amount_none)

        itemView.findViewById<TextView>(R.id.discountValueTextView)
            .setAmountText(item.discountAmount, R.string.conditional_shares_label_amount_none)

        itemView.findViewById<TextView>(R.id.benefitValueTextView)
            .setAmountText(item.totalBenefit, R.string.conditional_shares_label_amount_none)

        // The nested list is resubmitted on every bind, so a recycled row never shows another
        // share's banks.
        banksAdapter.submitList(item.creditBanks)

        // For example, isExpanded = true yields MATCH_PARENT and 0 degrees, and false yields
        // height 0 and 180 degrees.
        val (height, rotation) = if (isExpanded) {
            ViewGroup.LayoutParams.MATCH_PARENT to 0F
        } else {
            0 to 180F
        }

        val vBanksAndProducts = itemView.findViewById<RecyclerView>(R.id.banksAndProductsRecyclerView)
        setViewHeight(vBanksAndProducts, height)
        itemView.findViewById<ImageView>(R.id.toggleArrowImageView)
            .setRotationAnimated(degrees = rotation, animated = false)
    }
}
