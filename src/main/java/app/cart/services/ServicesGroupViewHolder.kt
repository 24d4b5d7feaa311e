/*
 * Binds one service group row: its texts, price and image come from the chosen variant, a nested
 * horizontal list lets the user pick another variant, and a basket button shows add or in-basket
 * state. The init block wires the view listeners to the three callback properties, which the
 * adapter sets on every bind. A basket tap swaps the button for a progress bar, and the next bind
 * swaps them back.
 */
package app.cart.services

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import app.util2.PriceFormatter
import app.ui.extensions.setGone as gone
import app.ui.extensions.setInvisible as hide
import app.ui.extensions.setVisible as show
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import di.glide.GlideHelper
import ua.lanlefen.digitalassistant.presentation.share.widget.BasketButton
import ua.lanlefen.domain.models.network.ServicesGroup
import variants.ServiceVariantsAdapter

class ServicesGroupViewHolder(itemView: View, viewPool: RecyclerView.RecycledViewPool) : RecyclerView.ViewHolder(itemView) {
    private val adapter = ServiceVariantsAdapter()

    var onDetailsClick: (() -> Unit)? = null
    var onQuantityChanged: ((Int) -> Unit)? = null
    var onBasketClick: (() -> Unit)? = null

    init {
        // Only the tapped variant's index is forwarded; the adapter stores it and rebinds, so this
        // row's texts change on the next bind.
        adapter.setOnServiceIndexClick { _, position -> onQuantityChanged?.invoke(position) }
        itemView.setOnClickListener(::handleDetailsClick)
        itemView.findViewById<BasketButton>(ViewIds.basketButton).setOnClickListener(::handleBasketClick)
        itemView.findViewById<RecyclerView>(ViewIds.servicesRecyclerView).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            itemAnimator = DefaultItemAnimator()
            // Shares the pool passed in by the outer adapter with the other rows' variant lists.
            setRecycledViewPool(viewPool)
            adapter = this@ServicesGroupViewHolder.adapter
        }
    }

    private fun handleDetailsClick(view: View) {
        onDetailsClick?.invoke()
    }

    private fun handleBasketClick(view: View) {
        onBasketClick?.invoke()
        // The spinner stays until the next bind, which hides it and shows the button again.
        itemView.findViewById<ProgressBar>(ViewIds.addToBasketProgressBar).show()
        itemView.findViewById<BasketButton>(ViewIds.basketButton).hide()
    }

    fun bind(
        group: ServicesGroup,
        selectedIndex: Int,
        basketButtonState: Pair<Boolean, Boolean>,
        addedServicesId: List<String>,
        fromPromo: Boolean,
    ) {
        // selectedIndex must be a valid index into group.services, or this throws.
        val selectedService = group.services[selectedIndex]
        itemView.findViewById<TextView>(ViewIds.name).text = selectedService.name
        itemView.findViewById<TextView>(ViewIds.importantDetails).text = selectedService.importantDetails
        itemView.findViewById<TextView>(ViewIds.price).text =
            PriceFormatter.format(selectedService.price.discountPrice, itemView.resources)

        GlideHelper.getManager(itemView.context)
            .load(selectedService.imageUrl)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(itemView.findViewById<ImageView>(ViewIds.image))

        // The variant strip appears only when there is a choice; a single-service group hides it
        // and does not update the inner adapter.
        if (group.services.size >= 2) {
            itemView.findViewById<RecyclerView>(ViewIds.servicesRecyclerView).show()
            adapter.updateServices(group.services, selectedIndex, addedServicesId)
        } else {
            itemView.findViewById<RecyclerView>(ViewIds.servicesRecyclerView).gone()
        }

        itemView.findViewById<ProgressBar>(ViewIds.addToBasketProgressBar).hide()
        itemView.findViewById<BasketButton>(ViewIds.basketButton).show()
        val (isAccessible, isInBasket) = basketButtonState
        with(itemView.findViewById<BasketButton>(ViewIds.basketButton)) {
            setPlusOneState(isInBasket)
            // The accessibility flag is inverted unless in a promotion: (true, false) gives
            // setAccessible(false) outside a promotion and setAccessible(true) inside one.
            setAccessible(!isAccessible || fromPromo)
        }
    }

    private companion object
}
