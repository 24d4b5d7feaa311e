/*
 * Drives a credit offer detail screen inside a given root view. It attaches a CreditDetailAdapter
 * to the details list and routes action button and toolbar navigation clicks to listeners supplied
 * later. It also fills the header, button state and progress indicators on request. The progress
 * overlay is shown from init and stays until setCheckedState or setLoading(false) is called.
 */
package credit.offer.detail

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.presentation.share.widget.ProgressLayout
import ua.lanlefen.domain.models.entity.BasketCreditEntity
import ua.lanlefen.domain.models.entity.logo

class CreditOfferDetailView(private val rootView: ViewGroup) {

    private val adapter = CreditDetailAdapter()

    /**
     * Both callbacks stay null until their setters run, so a click before that does nothing.
     */
    private var onBackClick: (() -> Unit)? = null
    private var onActionClick: (() -> Unit)? = null

    init {
        rootView.findViewById<ProgressLayout>(R.id.editCreditProgressLayout).progressIsVisible = true
        rootView.findViewById<RecyclerView>(R.id.detailsRecycler).apply {
            setHasFixedSize(false)
            itemAnimator = DefaultItemAnimator()
            adapter = this@CreditOfferDetailView.adapter
        }
        // The click handlers read the callback fields at click time, so listeners set after
        // construction still take effect.
        rootView.findViewById<Button>(R.id.actionButton).setOnClickListener(::onActionButtonClicked)
        rootView.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(::onBackButtonClicked)
    }

    private fun onActionButtonClicked(view: View) {
        onActionClick?.invoke()
    }

    private fun onBackButtonClicked(view: View) {
        onBackClick?.invoke()
    }

    fun showCredit(credit: BasketCreditEntity, totalAmount: Float) {
        adapter.setCredit(credit, totalAmount)
    }

    /**
     * A missing bank or product leaves the text null; the logo comes from the logo extension on
     * the bank.
     */
    fun bindHeader(credit: BasketCreditEntity) = with(rootView) {
        findViewById<TextView>(R.id.titleTextView).text = credit.bank?.name
        findViewById<TextView>(R.id.subtitleTextView).text = credit.product?.name
        findViewById<ImageView>(R.id.logoImageView).setImageDrawable(credit.bank?.logo(context))
    }

    /**
     * A checked offer gets the uncheck title on a red background, an unchecked one gets the check
     * title on the accent background; in both cases the loading progress is cleared.
     */
    fun setCheckedState(checked: Boolean) = with(rootView) {
        val (buttonTitleRes, buttonBackgroundRes) =
            if (checked) {
                R.string.credit_offer_detail_uncheck_offer to R.drawable.bg_image_button_red
            } else {
                R.string.credit_offer_detail_check_offer to R.drawable.bg_image_button_accent
            }
        val actionButton = findViewById<Button>(R.id.actionButton)
        actionButton.text = actionButton.context.getString(buttonTitleRes)
        actionButton.background = ContextCompat.getDrawable(actionButton.context, buttonBackgroundRes)
        findViewById<ProgressLayout>(R.id.editCreditProgressLayout).progressIsVisible = false
    }

    /**
     * Unlike setLoading, this changes the whole layout's visibility rather than its progress flag.
     */
    fun setProgressVisibility(visible: Boolean) {
        rootView.findViewById<ProgressLayout>(R.id.editCreditProgressLayout).visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    fun setOnBackClickListener(listener: () -> Unit) {
        onBackClick = listener
    }

    fun setOnActionClickListener(listener: () -> Unit) {
        onActionClick = listener
    }

    fun setLoading(loading: Boolean) {
        rootView.findViewById<ProgressLayout>(R.id.editCreditProgressLayout).progressIsVisible = loading
    }
}
