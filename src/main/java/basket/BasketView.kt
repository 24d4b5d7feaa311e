/*
 * Binds a basket screen's view state to the views found under root. Construction attaches the two
 * adapters, a two-column grid for conditional shares, strike-through styling on the crossed-out
 * price, and an app-bar listener that switches bounce and the motivation block on or off. Each
 * render call pushes the sections of a ViewState into their views, skips nullable sections that
 * are null so those views keep their last values, and hands the lists to the adapters. Click
 * listeners are set again on every render so they capture the latest section, and the private
 * click methods forward to lambdas carried in that state.
 */
package basket

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.main.BasketConditionalShareAdapter
import app.ui.extensions.strikeThrough
import bounce.BounceDecorator
import bounce.RecyclerBounceHelper
import com.google.android.material.appbar.AppBarLayout
import app.resources.ViewIds
import ua.lanlefen.digitalassistant.R

/**
 * Views are looked up by id under root on every access, and none are cached, so root must contain
 * all of these ids.
 */
class BasketView(
    private val root: View,
) {

    /**
     * Both adapters live as long as this object and receive new lists on each render.
     */
    private val itemsAdapter = BasketAdapter()
    private val sharesAdapter = BasketConditionalShareAdapter()

    init {
        root.findViewById<RecyclerView>(ViewIds.basketItemsRecyclerView).apply {
            adapter = this@BasketView.itemsAdapter
        }
        // The decorator wraps the same items RecyclerView that the adapter was just attached to.
        val bounceDecorator = BounceDecorator(
            RecyclerBounceHelper(root.findViewById<RecyclerView>(ViewIds.basketItemsRecyclerView))
        )
        // Bounce and the motivation block are active only while the app bar is fully expanded
        root.findViewById<AppBarLayout>(ViewIds.basketAppBarLayout).addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                if (verticalOffset == 0) {
                    bounceDecorator.enableBounce()
                    root.findViewById<ConstraintLayout>(ViewIds.basketMotivationContainer).visibility = View.VISIBLE
                } else {
                    bounceDecorator.disableBounce()
                    root.findViewById<ConstraintLayout>(ViewIds.basketMotivationContainer).visibility = View.GONE
                }
            }
        )
        root.findViewById<TextView>(ViewIds.basketCrossedOutPriceTextView).apply {
            strikeThrough()
        }
        root.findViewById<RecyclerView>(ViewIds.basketConditionalSharesRecyclerView).apply {
            adapter = this@BasketView.sharesAdapter
            // Two columns, so for example five shares fill three rows.
            layoutManager = GridLayoutManager(context, 2)
        }
    }

    /**
     * Returns Unit when the footer is present and null when it is absent, because the result is
     * the value of the footer's run block.
     */
    fun render(state: ViewState): Unit? {
        // A null header leaves the client, counter and share buttons exactly as the previous
        // render left them.
        state.header?.run {
            root.findViewById<TextView>(ViewIds.basketsCountTextView).text = basketsCount
            root.findViewById<TextView>(ViewIds.basketClientNameTextView).text = client.name
            root.findViewById<TextView>(ViewIds.basketClientPhoneTextView).text = client.phoneNumber
            // The client container and the add-client button are mutually exclusive, and only the
            // phone number decides which one is shown; a name without a phone still shows the add
            // button.
            root.findViewById<LinearLayout>(ViewIds.basketClientContainer).visibility =
                if (client.phoneNumber != null) View.VISIBLE else View.GONE
            root.findViewById<Button>(ViewIds.basketAddClientButton).visibility =
                if (client.phoneNumber == null) View.VISIBLE else View.GONE
            // One flag enables both the conditional-shares and the SelvoFen buttons together.
            root.findViewById<ImageButton>(ViewIds.basketConditionalSharesButton).isEnabled = sharesEnabled
            root.findViewById<ImageButton>(ViewIds.basketSelvoFenButton).isEnabled = sharesEnabled

            // Each listener captures this Header instance, so a click invokes the handlers of the
            // most recent non-null header.
            root.findViewById<LinearLayout>(ViewIds.basketClientContainer).setOnClickListener { onClientClick(this, it) }
            root.findViewById<Button>(ViewIds.basketAddClientButton).setOnClickListener { onAddClientClick(this, it) }
            root.findViewById<FrameLayout>(ViewIds.basketMultiBasketContainer).setOnClickListener { onMultiBasketClick(this, it) }
            root.findViewById<ImageButton>(ViewIds.basketConditionalSharesButton).setOnClickListener { onConditionalSharesClick(this, it) }
            root.findViewById<ImageButton>(ViewIds.basketSelvoFenButton).setOnClickListener { onSelvoFenClick(this, it) }
        }
        state.bonuses?.run {
            root.findViewById<TextView>(ViewIds.basketBonusTextView).text = bonus
            root.findViewById<TextView>(ViewIds.basketDiscountTextView).text = discount
            root.findViewById<TextView>(ViewIds.basketBenefitTextView).text = benefit
            root.findViewById<Group>(ViewIds.basketCreditAbovePermissibleGroup).visibility =
                if (creditAbovePermissibleVisible) View.VISIBLE else View.GONE
            // creditAbovePermissibleDrawable is a drawable resource id, so it must be a valid
            // resource or setImageResource fails.
            root.findViewById<ImageButton>(ViewIds.basketCreditAbovePermissibleButton).setImageResource(creditAbovePermissibleDrawable)
            root.findViewById<ImageButton>(ViewIds.basketCreditAbovePermissibleButton).setOnClickListener { onCreditAbovePermissibleClick(this, it) }
        }
        // Motivation is not nullable, so these texts are overwritten on every render, unlike the
        // other sections.
        state.motivation.run {
            root.findViewById<TextView>(ViewIds.basketPrimaryTextView).text = primary
            root.findViewById<TextView>(ViewIds.basketPremiumTextView).text = premium
            root.findViewById<TextView>(ViewIds.basketMarkedTextView).text = marked
            root.findViewById<FrameLayout>(ViewIds.basketMotivationProgressContainer).visibility =
                if (progressVisible) View.VISIBLE else View.GONE
        }
        sharesAdapter.setItems(state.conditionalShares)
        // INVISIBLE keeps the list's layout space while loading, whereas the progress bar is
        // removed entirely with GONE when loading ends.
        root.findViewById<RecyclerView>(ViewIds.basketConditionalSharesRecyclerView).visibility =
            if (state.conditionalSharesProgressVisible) View.INVISIBLE else View.VISIBLE
        root.findViewById<ProgressBar>(ViewIds.basketConditionalSharesProgressBar).visibility =
            if (state.conditionalSharesProgressVisible) View.VISIBLE else View.GONE
        // The items list is handed over even while its progress bar is shown, so both can be on
        // screen together.
        itemsAdapter.setItems(state.items)
        root.findViewById<ProgressBar>(ViewIds.basketItemsProgressBar).visibility =
            if (state.itemsProgressVisible) View.VISIBLE else View.GONE
        root.findViewById<AppCompatTextView>(ViewIds.basketInternetIdTextView).run {
            // Visibility follows raldaRiaId, but the text is formatted even when it is null.
            visibility = if (state.raldaRiaId != null) View.VISIBLE else View.GONE
            text = root.context.getString(R.string.basket_internet_order, state.raldaRiaId)
        }
        state.info?.run {
            // When assist is null the group is hidden and both texts are cleared to null.
            root.findViewById<Group>(ViewIds.basketAssistGroup).visibility =
                if (assist != null) View.VISIBLE else View.GONE
            root.findViewById<TextView>(ViewIds.basketAssistNameTextView).text = assist?.name
            root.findViewById<AppCompatTextView>(ViewIds.basketAssistValueTextView).text = assist?.value

            // The click is forwarded through onInfoAssistClick, which does nothing if this Info
            // has no assist.
            root.findViewById<TextView>(ViewIds.basketAssistNameTextView).setOnClickListener { onInfoAssistClick(this, it) }
        }
        return state.footer?.run {
            root.findViewById<TextView>(ViewIds.basketPriceTitleTextView).text = priceTitle
            root.findViewById<TextView>(ViewIds.basketCrossedOutPriceTextView).text = crossedOutPrice
            // The crossed-out price is hidden when null, so a visible price never sits next to an
            // empty struck-through view.
            root.findViewById<TextView>(ViewIds.basketCrossedOutPriceTextView).visibility =
                if (crossedOutPrice != null) View.VISIBLE else View.GONE
            root.findViewById<TextView>(ViewIds.basketPriceTextView).text = price
            root.findViewById<TextView>(ViewIds.basketEncryptedLoginTextView).text = encryptedLogin
            root.findViewById<Button>(ViewIds.basketCreateOrderButton).isEnabled = createOrderEnabled
            // While the order is being created the button turns INVISIBLE instead of GONE, so it
            // keeps its space as the progress bar appears; afterwards the bar is GONE.
            root.findViewById<Button>(ViewIds.basketCreateOrderButton).visibility =
                if (!createProgressVisible) View.VISIBLE else View.INVISIBLE
            root.findViewById<ProgressBar>(ViewIds.basketCreateOrderProgressBar).visibility =
                if (createProgressVisible) View.VISIBLE else View.GONE
            root.findViewById<Button>(ViewIds.basketCreateOrderButton).setOnClickListener { onCreateOrderClick(this, it) }
        }
    }

    /**
     * The click view parameter is not used, and the same holds for the other forwarding methods
     * below.
     */
    private fun onCreateOrderClick(info: ViewState.Footer, click: View) {
        info.createOrderClickHandler()
    }

    private fun onClientClick(header: ViewState.Header, click: View) {
        header.client.clientClickHandler()
    }

    private fun onAddClientClick(header: ViewState.Header, click: View) {
        header.client.addClickHandler()
    }

    private fun onMultiBasketClick(header: ViewState.Header, click: View) {
        header.multiBasketClickHandler()
    }

    private fun onConditionalSharesClick(header: ViewState.Header, click: View) {
        header.conditionalSharesClickHandler()
    }

    private fun onSelvoFenClick(header: ViewState.Header, click: View) {
        header.selvoFenClickHandler()
    }

    private fun onCreditAbovePermissibleClick(bonuses: ViewState.Bonuses, click: View) {
        bonuses.creditAbovePermissibleHandler()
    }

    private fun onInfoAssistClick(info: ViewState.Info, click: View) {
        // The double safe call makes a click with no assist, or no onClick, a no-op.
        info.assist?.onClick?.invoke()
    }

    /**
     * Immutable snapshot of the whole screen; a nullable section left null means the screen keeps
     * what it last showed for that section.
     */
    data class ViewState(
        val header: Header?,
        val bonuses: Bonuses?,
        val motivation: Motivation,
        val info: Info?,
        val footer: Footer?,
        val conditionalShares: List<BasketConditionalShareAdapter.ViewState>,
        val conditionalSharesProgressVisible: Boolean,
        val items: List<BasketAdapter.BasketItem2>,
        val itemsProgressVisible: Boolean,
        val raldaRiaId: String?,
    ) {

        /**
         * Carries the client plus the handlers for the three header buttons that render wires up.
         */
        data class Header(
            val client: Client,
            val basketsCount: String?,
            val sharesEnabled: Boolean,
            val conditionalSharesClickHandler: () -> Unit,
            val selvoFenClickHandler: () -> Unit,
            val multiBasketClickHandler: () -> Unit,
        ) {

            data class Client(
                val name: String?,
                val phoneNumber: String?,
                val addClickHandler: () -> Unit,
                val clientClickHandler: () -> Unit,
            )
        }

        /**
         * Strings are shown as given, so all formatting of amounts happens before the state
         * reaches this view.
         */
        data class Bonuses(
            val bonus: String,
            val discount: String,
            val benefit: String,
            val creditAbovePermissibleVisible: Boolean,
            val creditAbovePermissibleDrawable: Int,
            val creditAbovePermissibleHandler: () -> Unit,
        )

        data class Motivation(
            val primary: String,
            val premium: String,
            val marked: String,
            val progressVisible: Boolean,
        )

        /**
         * Only assist is read by render, and assist decides whether the assist group appears.
         */
        data class Info(
            val itemsLimitation: Boolean,
            val assist: Assist?
        ) {

            data class Assist(
                val name: String,
                val value: String,
                val onClick: () -> Unit,
            )
        }

        /**
         * createOrderEnabled and createProgressVisible are independent, so the button may be
         * disabled yet visible, or hidden while still enabled.
         */
        data class Footer(
            val priceTitle: String,
            val price: String,
            val crossedOutPrice: String?,
            val createOrderEnabled: Boolean,
            val createOrderClickHandler: () -> Unit,
            val createProgressVisible: Boolean,
            val encryptedLogin: String,
        )
    }
}
