/*
 * Binds a basket screen for one product: a horizontal list of services, a detail panel for one
 * service, a "without base" switch, a toolbar back button and a basket button with a progress bar.
 * Callers set listeners inside the `configure` block, and `configure` then attaches the view
 * listeners. Those view listeners read the listener fields only when an event fires, so a listener
 * set later still takes effect and a null one is skipped. A basket click swaps the button for the
 * progress bar until `setBasketState` or `setAvailable` calls `updateBasketButton`, which swaps
 * them back.
 */
package app.basket3

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toolbar
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.ui.state.StatusViewController as BaseViewHolder
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import di.glide.GlideApp
import app.ui.extensions.formatShortMoneyRes
import app.ui.extensions.setGone as gone
import app.ui.extensions.setVisible as visible
import ua.lanlefen.digitalassistant.presentation.share.widget.BasketButton
import ua.lanlefen.domain.models.network.Service
import ui.servicelist.ServiceAdapter

class BasketViewHolder(private val rootView: View) : BaseViewHolder(rootView) {

    private var onServiceSelectedListener: ((Service) -> Unit)? = null

    private var onSwitchChangedListener: ((Boolean) -> Unit)? = null

    private var onBackListener: (() -> Unit)? = null

    private var onBasketClickListener: (() -> Unit)? = null

    /**
     * Combined with `available` in `updateBasketButton`; only the blocked-and-unavailable case
     * makes the button inaccessible.
     */
    private var blocked = false

    private var available = false

    private var plusOneState = false

    /**
     * Created on first use, which is inside `init`, before the RecyclerView is given it.
     */
    private val adapter: ServiceAdapter by lazy { ServiceAdapter() }

    init {
        with(rootView) {
            with(adapter) {
                // A tap goes through `onServiceClicked`, so the outside listener is notified and
                // the detail panel shows the tapped service.
                setOnServiceSelected { service, _ -> onServiceClicked(service) }
            }

            findViewById<RecyclerView>(R.id.servicesRecyclerView).apply {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                itemAnimator = DefaultItemAnimator()
                adapter = this@BasketViewHolder.adapter
            }
        }
    }

    /**
     * Hands the adapter the ids of services already in the basket for this product.
     */
    fun updateServiceIds(servicesIds: List<String>) {
        adapter.updateBasket(servicesIds)
    }


    /**
     * `init` runs before the view listeners are attached, so it can set any listener field;
     * returns this for chaining.
     */
    fun configure(init: BasketViewHolder.() -> Unit): BasketViewHolder {
        init.invoke(this)
        with(rootView) {
            findViewById<SwitchCompat>(R.id.withoutBaseSwitch)
                .setOnCheckedChangeListener { _, isChecked ->
                    onSwitchChangedListener?.invoke(isChecked)
                }
            findViewById<Toolbar>(R.id.servicesToolbar)
                .setNavigationOnClickListener { onBackListener?.invoke() }
            // INVISIBLE keeps the button's layout space while the progress bar shows; both stay
            // this way until the next `updateBasketButton` call.
            findViewById<BasketButton>(R.id.basketButton).setOnClickListener {
                findViewById<BasketButton>(R.id.basketButton).visibility = View.INVISIBLE
                findViewById<ProgressBar>(R.id.basketProgressBar).visibility = View.VISIBLE
                onBasketClickListener?.invoke()
            }
        }

        return this
    }

    fun showServices(services: List<Service>) {
        // With zero or one service the list is hidden and the adapter is not updated, so it keeps
        // its previous list.
        if (services.size < 2) {
            rootView.findViewById<RecyclerView>(R.id.servicesRecyclerView).gone()
        } else {
            rootView.findViewById<RecyclerView>(R.id.servicesRecyclerView).visible()
            adapter.setServices(services)
        }

        // The first service fills the detail panel; an empty list leaves the panel as it was.
        services.firstOrNull()?.let(::bindServiceDetails)
    }

    fun setBasketState(blocked: Boolean, plusOne: Boolean) {
        this.blocked = blocked
        this.plusOneState = plusOne
        updateBasketButton()
    }

    fun setAvailable(available: Boolean) {
        this.available = available
        updateBasketButton()
    }

    private fun onServiceClicked(service: Service) {
        this.onServiceSelectedListener?.invoke(service)
        bindServiceDetails(service)
    }

    private fun updateBasketButton() {
        rootView.findViewById<BasketButton>(R.id.basketButton).apply {
            // Example: blocked=true with available=false gives false; blocked=true with
            // available=true gives true; blocked=false gives true.
            setAccessible(!blocked || available)
            setPlusOneState(plusOneState)
        }.visibility = View.VISIBLE
        rootView.findViewById<ProgressBar>(R.id.basketProgressBar).visibility = View.GONE
    }

    private fun bindServiceDetails(service: Service) {
        with(rootView) {
            // The discounted price is shown, formatted with the view's resources.
            findViewById<TextView>(R.id.servicePrice).text =
                service.price.discountPrice.formatShortMoneyRes(resources)
            findViewById<TextView>(R.id.serviceName).text = service.name
            findViewById<TextView>(R.id.serviceDetails).text = service.importantDetails
            GlideApp.with(context)
                .load(service.imageUrl)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(findViewById<ImageView>(R.id.serviceImage))
        }
    }

    fun setChecked(checked: Boolean) {
        // Changing the checked state from code also fires the switch listener attached in
        // `configure`, so `onSwitchChangedListener` can run from this call.
        rootView.findViewById<SwitchCompat>(R.id.withoutBaseSwitch).isChecked = checked
    }

    fun setOnBackClickListener(listener: (() -> Unit)?) {
        onBackListener = listener
    }

    fun setOnSwitchChangedListener(listener: ((Boolean) -> Unit)?) {
        onSwitchChangedListener = listener
    }

    fun setOnServiceSelectedListener(listener: ((Service) -> Unit)?) {
        onServiceSelectedListener = listener
    }

    fun setOnBasketClickListener(listener: (() -> Unit)?) {
        onBasketClickListener = listener
    }

    private companion object
}
