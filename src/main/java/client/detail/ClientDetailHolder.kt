/*
 * Fills a client detail screen on a given view tree with the client's name and initial, phone,
 * favorite menu state, balances, a basket badge and a sales list, and reports user actions through
 * optional callbacks. Callers store callbacks with the setters, usually inside the configure
 * lambda. configure then attaches the click listeners, which read the callback fields only when a
 * click happens. onSaleItemClick is the exception: configure copies it into the adapter once, so
 * it must be set before configure returns. Data arrives through bindClient or bindPieceClient,
 * setBaskets and setSales, and each writes straight into its views. The app bar offset listener
 * registered in init drives the header animation as the bar collapses.
 */
package client.detail

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import app.ui.state.StatusViewController
import app.util2.PriceFormatter
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.entity.BasketCacheEntity
import ua.lanlefen.domain.models.entity.Client
import ua.lanlefen.domain.models.entity.PieceClient
import ua.lanlefen.domain.models.entity.size
import ua.lanlefen.domain.models.network.ClientSalesResponse

class ClientDetailHolder(private val rootView: View) : StatusViewController(rootView) {

    private var onNavigateBack: (() -> Unit)? = null
    private var onBasketOpenClick: (() -> Unit)? = null
    private var onBasketAddClick: (() -> Unit)? = null
    private var onCallClick: (() -> Unit)? = null
    private var onFavoriteChanged: ((Boolean) -> Unit)? = null
    private var onSaleItemClick: ((ClientSalesResponse.Sale.Item) -> Unit)? = null
    private var onTextCopied: ((String) -> Unit)? = null

    /**
     * True only after setBaskets received a non-empty list; it decides whether a basket icon tap
     * opens the basket or adds one.
     */
    private var basketActive: Boolean = false
    private val salesAdapter = client.PurchaseAdapter()

    /**
     * The custom setter formats the value and writes it to its TextView, so each assignment
     * refreshes the screen.
     */
    private var balance: Float = 0f
        set(value) {
            field = value
            rootView.findViewById<TextView>(ViewIds.clientBalanceTextView).text =
                PriceFormatter.format(value, rootView.resources)
        }

    private var availableBalance: Float = 0f
        set(value) {
            field = value
            rootView.findViewById<TextView>(ViewIds.clientAvailableBalanceTextView).text =
                PriceFormatter.format(value, rootView.resources)
        }

    /**
     * The badge is hidden for zero or negative counts, and the text is clamped to 0..99; for
     * example, 150 shows "99".
     */
    private var basketCount: Int = 0
        set(value) {
            field = value
            rootView.findViewById<TextView>(ViewIds.clientBasketCountTextView).apply {
                this.visibility = if (value > 0) View.VISIBLE else View.GONE
                text = minOf(0.coerceAtLeast(value), 99).toString()
            }
        }

    /**
     * Looked up once on first use. It is null when the content's layout params are not
     * CoordinatorLayout params or the behavior is not a ScrollingViewBehavior, and then the
     * overlap update is skipped. NONE means no synchronization, so the first access must come from
     * a single thread.
     */
    private val appBarBehavior by lazy(LazyThreadSafetyMode.NONE) {
        (rootView.findViewById<View>(ViewIds.clientDetailContent)
            .layoutParams as? CoordinatorLayout.LayoutParams)
            ?.behavior as? AppBarLayout.ScrollingViewBehavior
    }

    init {
        // Drives the header motion and the content overlap from the app bar's collapse offset.
        rootView.findViewById<AppBarLayout>(ViewIds.clientAppBarLayout).addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appbarLayout, verticalOffset ->
                val overScrollProgress = abs(verticalOffset).toFloat() /
                    appbarLayout.totalScrollRange
                (appbarLayout.findViewById<MotionLayout>(ViewIds.clientHeaderMotionLayout)).progress =
                    overScrollProgress
                // The overlap is half of the scroll range that remains, using integer division.
                // With totalScrollRange 200 and verticalOffset -50, progress is 0.25 and the
                // overlay top is (200 - 50) / 2 = 75.
                appBarBehavior?.setOverlayTop(
                    (appbarLayout.totalScrollRange - abs(verticalOffset)) / 2
                )
            }
        )

        // The menu is cleared before inflating so the favorite item is not added twice when the
        // toolbar already has a menu.
        rootView.findViewById<Toolbar>(ViewIds.clientToolbar).apply {
            menu?.clear()
            inflateMenu(R.menu.client_detail)
        }

        rootView.findViewById<RecyclerView>(ViewIds.clientSalesRecyclerView).apply {
            setHasFixedSize(false)
            itemAnimator = DefaultItemAnimator()
            adapter = salesAdapter
        }
    }

    /**
     * Runs the lambda with this holder as receiver, so it can call the setters, then attaches the
     * listeners, and returns the same instance for chaining.
     */
    fun configure(init: ClientDetailHolder.() -> Unit): ClientDetailHolder {
        this.init()
        // This is a one-time copy, so a later setOnSaleItemClick call does not reach the adapter.
        this.salesAdapter.onItemProductClick = onSaleItemClick

        rootView.findViewById<Toolbar>(ViewIds.clientToolbar).setNavigationOnClickListener {
            onNavigateBack?.invoke()
        }

        rootView.findViewById<ImageView>(ViewIds.clientCallImageView).setOnClickListener {
            onCallClick?.invoke()
        }
        rootView.findViewById<ImageView>(ViewIds.clientBasketImageView).setOnClickListener {
            // basketActive, set by setBaskets, chooses which of the two basket callbacks runs.
            if (basketActive) {
                onBasketOpenClick?.invoke()
            } else {
                onBasketAddClick?.invoke()
            }
        }
        rootView.findViewById<Toolbar>(ViewIds.clientToolbar).setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.favoriteMenuItem -> {
                    // Sends the requested state, the opposite of the current check. The item
                    // itself is not toggled here; its check mark, icon and title change only when
                    // setFavorite runs through a later bind.
                    onFavoriteChanged?.invoke(!item.isChecked)
                    true
                }

                else -> false
            }
        }

        // Reads the phone text at the moment of the press and returns true, which consumes the
        // long click.
        rootView.findViewById<TextView>(ViewIds.clientPhoneTextView).setOnLongClickListener {
            onTextCopied?.invoke(
                rootView.findViewById<TextView>(ViewIds.clientPhoneTextView).text.toString()
            )
            true
        }

        return this
    }

    /**
     * title and description are string resource ids, resolved through the root view's context
     * before they are passed to showEmptyIndicator.
     */
    fun showEmptyState(title: Int, description: Int) {
        getEmptyView()?.run {
            findViewById<ImageView>(ViewIds.emptyStateImageView)
                ?.setImageResource(R.drawable.ic_empty_logo_2)
        }

        // Copies the constraints of the empty-state container, moves the description to a vertical
        // bias of 0.4, and applies the result back to the same container.
        ConstraintSet().run {
            clone(
                getEmptyView()
                    ?.findViewById<ConstraintLayout>(ViewIds.emptyStateContainer)
            )
            setVerticalBias(
                R.id
                    .descriptionTextView,
                0.4f
            )
            applyTo(
                getEmptyView()
                    ?.findViewById<ConstraintLayout>(ViewIds.emptyStateContainer)
            )
        }

        showEmptyIndicator(
            rootView.context.getString(
                title
            ),
            rootView.context.getString(
                description
            )
        )
    }

    fun setSales(sales: List<ClientSalesResponse.Sale>) {
        salesAdapter.submitSales(sales)
    }

    /**
     * The badge count comes from the first basket only; an empty list gives 0, which hides the
     * badge.
     */
    fun setBaskets(clientBaskets: List<BasketCacheEntity>) {
        basketActive = clientBaskets.isNotEmpty()
        rootView.findViewById<ImageView>(ViewIds.clientBasketImageView)
            .setImageResource(
                if (clientBaskets.isNotEmpty()) {
                    R.drawable.ic_nav_basket_inactive
                } else {
                    R.drawable.ic_new_basket
                }
            )
        basketCount = clientBaskets.firstOrNull()?.size() ?: 0
    }

    /**
     * Every missing piece falls back to a default: the no-name label, no phone, not favorite, and
     * balances of 0.
     */
    fun bindClient(client: Client?) {
        setClientName(
            name = client?.name?.first
        )
        setPhone(
            phone = client?.phoneNumber?.formattedPhoneNumber()
        )
        setFavorite(
            favorite = client?.isFavorite ?: false
        )
        setBalance(
            balance = client?.card?.totalBalance ?: 0f
        )
        setAvailableBalance(
            availableBalance = client?.card?.availableBalance ?: 0f
        )
    }

    /**
     * Applies the same defaults as bindClient to a PieceClient.
     */
    fun bindPieceClient(client: PieceClient?) {
        setClientName(client?.name?.first)
        setPhone(client?.phoneNumber?.formattedPhoneNumber())
        setFavorite(client?.isFavorite ?: false)
        setBalance(client?.card?.totalBalance ?: 0f)
        setAvailableBalance(client?.card?.availableBalance ?: 0f)
    }

    private fun setClientName(name: CharSequence?) {
        // A null or empty name is replaced by the no-name label, and the initial is the uppercased
        // first character of the shown text; for example, "anna" gives "A".
        val displayName = if (name.isNullOrEmpty()) {
            rootView.context.getString(
                R.string.label_client_no_name
            )
        } else {
            name
        }
        rootView.findViewById<TextView>(ViewIds.clientNameTextView).text = displayName
        rootView.findViewById<TextView>(ViewIds.clientInitialTextView).text = displayName.first().uppercaseChar().toString()
    }

    private fun setPhone(phone: CharSequence?) {
        rootView.findViewById<TextView>(ViewIds.clientPhoneTextView).text = phone
    }

    private fun setFavorite(favorite: Boolean) {
        val toolbar = rootView.findViewById<Toolbar>(ViewIds.clientToolbar)
        val (iconRes, titleRes) = if (favorite) {
            R.drawable.ic_star_green to R.string.client_detail_action_favorite_remove
        } else {
            R.drawable.ic_star_gray to R.string.client_detail_action_favorite_add
        }
        // If the menu or the favorite item is absent, the safe calls skip the update and nothing
        // changes.
        toolbar
            .menu
            ?.findItem(R.id.favoriteMenuItem)
            ?.run {
                isChecked = favorite
                icon = toolbar.context.getDrawable(iconRes)
                title = toolbar.context.getString(titleRes)
            }
    }

    /**
     * The balance property's custom setter compiles to a JVM method setBalance(float), so this
     * function needs a different JVM name to avoid a signature clash.
     */
    @JvmName("bindBalance")
    private fun setBalance(balance: Float) {
        this.balance = balance
    }

    /**
     * Renamed for the same JVM clash, here with availableBalance's setter.
     */
    @JvmName("bindAvailableBalance")
    private fun setAvailableBalance(availableBalance: Float) {
        this.availableBalance = availableBalance
    }

    /**
     * The callback setters only store the lambda; the click listeners read it when a click
     * happens.
     */
    fun setOnNavigateBack(onNavigateBack: (() -> Unit)?) {
        this.onNavigateBack = onNavigateBack
    }

    fun setOnBasketOpenClick(onBasketOpenClick: (() -> Unit)?) {
        this.onBasketOpenClick = onBasketOpenClick
    }

    fun setOnFavoriteChanged(onFavoriteChanged: ((Boolean) -> Unit)?) {
        this.onFavoriteChanged = onFavoriteChanged
    }

    fun setOnBasketAddClick(onBasketAddClick: (() -> Unit)?) {
        this.onBasketAddClick = onBasketAddClick
    }

    /**
     * Must be called before configure finishes, because configure copies this value into the
     * adapter once.
     */
    fun setOnSaleItemClick(onSaleItemClick: ((ClientSalesResponse.Sale.Item) -> Unit)?) {
        this.onSaleItemClick = onSaleItemClick
    }

    fun setOnTextCopied(onTextCopied: ((String) -> Unit)?) {
        this.onTextCopied = onTextCopied
    }

    fun setOnCallClick(onCallClick: (() -> Unit)?) {
        this.onCallClick = onCallClick
    }
}
