/*
 * Binds RenriRoScreen.ViewState to the credit-offers screen. init sets the empty-state image and
 * text and attaches the single adapter to the list once. render is then called with each new state
 * to rewrite the prices, click listeners, indicators and row list. The empty and loading
 * indicators go through the inherited setEmptyVisible and setProgressVisible.
 */
package credit.presenter

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import app.ui.state.StatusViewController as BaseScreen
import app.util2.PriceFormatter
import ua.lanlefen.digitalassistant.R

class RenriRoScreen(private val rootView: ViewGroup): BaseScreen(rootView) {

  private val adapter = RenriRoAdapter()

  init {
    setEmptyImage(ContextCompat.getDrawable(rootView.context, R.drawable.ic_empty_logo_2))
    setEmptyText(rootView.context.getString(R.string.credit_offers_no_offers))
    rootView.findViewById<RecyclerView>(ViewIds.recyclerView).apply {
      setHasFixedSize(false)
      itemAnimator = DefaultItemAnimator()
      adapter = this@RenriRoScreen.adapter
    }
  }

  private fun onBackClicked(state: ViewState, view: View) {
    state.onBackClick()
  }

  private fun onApplyAllClicked(state: ViewState, view: View) {
    state.applyAllValidOffersHandler()
  }

  fun render(state: ViewState) {
    // Listeners are replaced on every render, so clicks always call the callbacks of the latest
    // state.
    rootView.findViewById<Toolbar>(ViewIds.toolbar).setNavigationOnClickListener {
      onBackClicked(state, it)
    }
    val applyAllValidOffersButton = rootView.findViewById<Button>(ViewIds.applyAllValidOffersButton)
    applyAllValidOffersButton.setOnClickListener {
      onApplyAllClicked(state, it)
    }
    rootView.findViewById<TextView>(ViewIds.discountPriceText).text =
        PriceFormatter.formatPrice(state.discountPrice, rootView.resources)
    rootView.findViewById<TextView>(ViewIds.firstPaymentText).text =
        PriceFormatter.formatPrice(state.firstPayment, rootView.resources)
    rootView.findViewById<TextView>(ViewIds.creditAmountText).text =
        PriceFormatter.formatPrice(state.creditAmount, rootView.resources)
    setEmptyVisible(state.isEmptyIndicatorVisible)
    setProgressVisible(state.isProgressIndicatorVisible)
    rootView.findViewById<ProgressBar>(ViewIds.applyAllValidOffersProgressContainer).visibility =
            if (state.isProgressApplyAllValidOffersVisible) View.VISIBLE else View.GONE
    // The button shows only when apply-all is not loading and not hidden. For example, loading
    // true gives GONE whatever the hide flag is, while loading false with the flag false gives
    // VISIBLE, so the button and its progress bar never show together.
    applyAllValidOffersButton.visibility =
            if (!state.isProgressApplyAllValidOffersVisible && !state.isInvisibleApplyAllValidOffers) View.VISIBLE else View.GONE
    // setData redraws every row, so each render rebinds the whole list even when only a price
    // changed.
    adapter.setData(state.renriRo)
  }

  data class ViewState(
      val discountPrice: Float,
      val firstPayment: Float,
      val creditAmount: Float,
      val renriRo: List<RenriRoAdapter.ViewState>,
      val isEmptyIndicatorVisible: Boolean,
      val isProgressIndicatorVisible: Boolean,
      val isProgressApplyAllValidOffersVisible: Boolean,
      val isInvisibleApplyAllValidOffers: Boolean,
      val onBackClick: () -> Unit,
      val applyAllValidOffersHandler: () -> Unit)
}
