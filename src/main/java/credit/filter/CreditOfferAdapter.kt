/*
 * Shows a list of credit offers in a RecyclerView, one row per CreditOfferAdapter.ViewState.
 * addItems passes the new list to replaceWith and then redraws every row. Rows are recycled, so
 * bind sets every part of a row on each call: the click listener, the logo, the offer name with
 * its end drawable, and the conditions text, which is hidden when null.
 */
package credit.filter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView

import app.resources.ViewIds

import app.util2.hideKeyboardFromView
import app.util2.replaceWith
import app.ui.extensions.setCompoundDrawablesWithBounds as setDrawablesRes

import ua.lanlefen.digitalassistant.R

class CreditOfferAdapter: RecyclerView.Adapter<CreditOfferAdapter.CreditOfferViewHolder>() {
    private val items = mutableListOf<ViewState>()

    data class ViewState(
        val bankLogoImageView: Drawable?,
        val creditOfferName: String?,
        val creditOfferConditions: String?,
        val onClickHandler: () -> Unit,
        @DrawableRes val creditOfferApprovedDrawRes: Int
    )

    class CreditOfferViewHolder(root: View): RecyclerView.ViewHolder(root) {
        // A recycled row still holds the previous item's listener and visibility, so each one is
        // set again here. A click runs the current state's handler first and then hides the
        // keyboard.
        fun bind(state: ViewState) = with(itemView) {
            setOnClickListener {
                state.onClickHandler()
                hideKeyboardFromView()
            }
            findViewById<ImageView>(ViewIds.itemCreditAbovePermissibleBankLogoImageView).setImageDrawable(state.bankLogoImageView)
            findViewById<TextView>(ViewIds.itemCreditAbovePermissibleOfferTextView).apply {
                text = state.creditOfferName
                setDrawablesRes(end = state.creditOfferApprovedDrawRes)
            }
            findViewById<TextView>(ViewIds.itemCreditAbovePermissibleConditionsTextView).apply {
                text = state.creditOfferConditions
                // Gone rather than invisible, so a row with no conditions gives up that space. A
                // non-null value makes the view visible again when the row is reused.
                isGone = state.creditOfferConditions == null
            }
        }
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CreditOfferViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_credit_filter_offer, parent, false)
    )

    override fun onBindViewHolder(holder: CreditOfferViewHolder, position: Int) {
        holder.bind(items[position])
    }

    /**
     * Each call replaces all rows. notifyDataSetChanged rebinds every visible row, with no
     * per-item diff or change animation.
     */
    fun addItems(data: List<ViewState>) {
        items.replaceWith(data)
        notifyDataSetChanged()
    }
}
