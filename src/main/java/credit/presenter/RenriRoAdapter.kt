/*
 * Shows credit-offer cards in a RecyclerView. setData replaces the held list of row states and
 * redraws every row. onCreateViewHolder inflates the same card layout for every row, and bind
 * copies one ViewState into that card's views and wires its two click callbacks. What a click does
 * lives in the lambdas carried by each ViewState, so the adapter holds no state beyond the list.
 */
package credit.presenter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import app.util2.CollectionUtils
import app.ui.extensions.setBackgroundColorRes
import ua.lanlefen.digitalassistant.R

class RenriRoAdapter() : RecyclerView.Adapter<RenriRoAdapter.CreditOfferViewHolder>() {

  /**
   * onBindViewHolder reads rows from this list by position, so it may only change together with a
   * notify call, as in setData.
   */
  private val items = mutableListOf<ViewState>()

  override fun getItemCount() = items.size

  override fun onBindViewHolder(creditOfferViewHolder: CreditOfferViewHolder, i: Int) {
    creditOfferViewHolder.bind(items[i])
  }

  override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): CreditOfferViewHolder {
    val view = LayoutInflater.from(viewGroup.context)
      .inflate(R.layout.item_credit_offer, viewGroup, false)
    return CreditOfferViewHolder(view)
  }

  /** The whole list is replaced and redrawn on every call (render calls this each time). */
  fun setData(data: List<ViewState>) {
    CollectionUtils.replaceAll(items, data)
    // There is no per-item diffing, so every visible row is rebound and the item animator gets no
    // item-level changes to animate.
    notifyDataSetChanged()
  }

  /**
   * bankLogoImageView holds a Drawable rather than a view, and a null value clears the logo.
   * monthlyPaymentBackgroundColor is a colour resource id, not a colour value.
   */
  data class ViewState(
      val paymentCount: String,
      val monthlyPayment: String?,
      val bankName: String,
      val creditProductName: String,
      val bankLogoImageView: Drawable?,
      val monthlyPaymentBackgroundColor: Int,
      val addCreditOfferButtonIsEnable: Boolean,
      val onItemClick: () -> Unit,
      val onAddCreditOfferClick: () -> Unit)

  class CreditOfferViewHolder(rootView: View): RecyclerView.ViewHolder(rootView) {

    private fun onItemClicked(state: ViewState, view: View) {
      state.onItemClick()
    }

    private fun onAddCreditOfferClicked(state: ViewState, view: View) {
      state.onAddCreditOfferClick()
    }

    fun bind(state: ViewState) {
      // Listeners are set again on every bind, so a recycled holder calls the callbacks of the row
      // it now shows, not those of an earlier row.
      itemView.findViewById<CardView>(ViewIds.creditOfferCard).setOnClickListener {
        onItemClicked(state, it)
      }
      val addCreditOfferImageButton = itemView.findViewById<ImageButton>(ViewIds.addCreditOfferImageButton)
      addCreditOfferImageButton.setOnClickListener {
        onAddCreditOfferClicked(state, it)
      }
      itemView.findViewById<TextView>(ViewIds.paymentCountText).text = state.paymentCount
      // A null monthlyPayment leaves this text empty.
      itemView.findViewById<TextView>(ViewIds.monthlyPaymentText).text = state.monthlyPayment
      itemView.findViewById<TextView>(ViewIds.bankNameText).text = state.bankName
      itemView.findViewById<TextView>(ViewIds.creditProductNameText).text = state.creditProductName
      itemView.findViewById<ImageView>(ViewIds.bankLogoImageView).setImageDrawable(state.bankLogoImageView)
      itemView.findViewById<View>(ViewIds.monthlyPaymentContainer)
          .setBackgroundColorRes(state.monthlyPaymentBackgroundColor)
      // GONE also removes the button's space from the card layout.
      addCreditOfferImageButton.visibility =
              if (state.addCreditOfferButtonIsEnable) View.VISIBLE else View.GONE
    }
  }
}
