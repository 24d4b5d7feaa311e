/*
 * Binds one ViewState onto the credit-change layout: each render call looks up the views under
 * root by id and writes texts, logo and visibilities, then replaces both button click listeners.
 * The holder keeps no state beyond root. Callers therefore build a complete ViewState and call
 * render again for every change, and clicks forward to the lambdas of the most recently rendered
 * state.
 */
package basket2

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import app.resources.ViewIds

class CreditAbovePermissibleChangeViewHolder(private val root: View) {

    /**
     * Fully precomputed display data. A null text or logo is assigned as it is, which clears that
     * view rather than keeping its old content.
     */
    data class ViewState(
        val bankLogo: Drawable?,
        val bankName: String?,
        val creditName: String?,
        val firstPayment: String?,
        val firstPaymentIsVisible: Boolean,
        val progressIsVisible: Boolean,
        val onUnderstandablyButtonClick: () -> Unit,
        val onChangeButtonClick: () -> Unit
    )

    fun render(state: ViewState) = with(root) {

        findViewById<TextView>(ViewIds.bankNameTextView).text = state.bankName

        findViewById<TextView>(ViewIds.creditNameTextView).text = state.creditName

        findViewById<TextView>(ViewIds.firstPaymentTextView).text = state.firstPayment

        findViewById<ImageView>(ViewIds.bankLogoImageView).setImageDrawable(state.bankLogo)

        findViewById<TextView>(ViewIds.firstPaymentTitleTextView).visibility =
            if (state.firstPaymentIsVisible) View.VISIBLE else View.GONE

        findViewById<TextView>(ViewIds.firstPaymentTextView).visibility =
            if (state.firstPaymentIsVisible) View.VISIBLE else View.GONE

        findViewById<ProgressBar>(ViewIds.progressBar).visibility =
            if (state.progressIsVisible) View.VISIBLE else View.GONE

        /**
         * While progress is shown, both buttons become INVISIBLE rather than GONE, so they keep
         * their space and the layout does not shift when loading ends.
         */
        findViewById<Button>(ViewIds.understandablyButton).visibility =
            if (state.progressIsVisible) View.INVISIBLE else View.VISIBLE

        findViewById<Button>(ViewIds.changeButton).visibility =
            if (state.progressIsVisible) View.INVISIBLE else View.VISIBLE

        /**
         * Listeners are reassigned on every render, so a click always runs the callbacks carried
         * by the latest state.
         */
        findViewById<Button>(ViewIds.understandablyButton).setOnClickListener {
            onUnderstandablyClicked(state, it)
        }

        findViewById<Button>(ViewIds.changeButton).setOnClickListener {
            onChangeClicked(state, it)
        }
    }

    private fun onUnderstandablyClicked(state: ViewState, view: View) =
        state.onUnderstandablyButtonClick()

    private fun onChangeClicked(state: ViewState, view: View) =
        state.onChangeButtonClick()
}
