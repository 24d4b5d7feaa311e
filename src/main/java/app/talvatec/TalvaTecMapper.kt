/*
 * Turns the view model's ServiceAction into the fragment's ViewState. Each product becomes an
 * adapter row with formatted prices, labels and callbacks. Those callbacks report analytics and
 * call back into the same view model, so user actions on a row go straight back into the view
 * model's state. The recommendations button shows unless the state marks the form as hidden.
 */
package app.talvatec

import android.content.Context
import app.analytics.AnalyticsTracker
import app.util2.PriceFormatter
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.LayoutType
import ua.lanlefen.domain.models.network.bonusWithGiftAndDiscount
import ua.lanlefen.domain.models.network.withDiscount

object TalvaTecMapper {
    fun map(
        state: RenroTixViewModel.ServiceAction,
        viewModel: RenroTixViewModel,
        context: Context
    ): TalvaTecFragment.ViewState = state.mapState(viewModel, context)

    private fun RenroTixViewModel.ServiceAction.mapState(
        viewModel: RenroTixViewModel,
        context: Context
    ): TalvaTecFragment.ViewState {
        // Rows keep the order of products, one row per product.
        val items = products.map { product ->
            // The regular price is only shown when a discount applies
            val priceText = product.prices
                ?.let { PriceFormatter.format(it.price, context) }
                ?.takeIf { product.withDiscount() }

            // With no prices the discount text is null. Otherwise it is always formatted, with or
            // without a discount.
            val discountPriceText = product.prices
                ?.let { PriceFormatter.format(it.discountPrice, context) }

            // isSelectable is true only while the id is not in selectedIds. isBooked is true when
            // shop availability is above zero. The frame is light_blue for PromoPlace and yellow
            // otherwise. A creditMarkId of 12 gives the payment plan "P12". Missing optional
            // fields give null.
            TalvaTecAdapter.ProductItem(
                productId = product.id,
                onLayoutAdditionClick = {
                    viewModel.trackEvent(AnalyticsTracker.Event.Layout.layoutDelete(isPromoPlace = layoutType is LayoutType.PromoPlace))
                    viewModel.selectProduct(product)
                },
                onLayoutSliding = {
                    viewModel.trackEvent(AnalyticsTracker.Event.Layout.layoutSwipePt(isPromoPlace = layoutType is LayoutType.PromoPlace))
                    viewModel.deselectProduct(product)
                },
                isSelectable = !selectedIds.contains(product.id),
                name = product.name,
                selectedFormatted = context.getString(
                    R.string.label_quantity_short_format,
                    product.availability.shop
                ),
                isBooked = product.availability.shop > 0,
                priceFormatted = priceText,
                discountPriceFormatted = discountPriceText,
                bonusPrint = product.bonusWithGiftAndDiscount(context),
                imageUrl = product.images?.avatarUrl,
                brandZoneName = product.brandZones?.firstOrNull()?.name,
                priceFrameColor = if (layoutType is LayoutType.PromoPlace) R.color.light_blue else R.color.yellow,
                rmaName = product.markers?.rma?.name,
                paymentPlan = product.markers?.creditMarkId?.let { "P${it.toInt()}" },
                onProductClick = {
                    viewModel.emitEvent(
                        RenroTixViewModel.NavigationAction.OpenProduct(
                            productId = product.id
                        )
                    )
                },
                onProductSwipe = { viewModel.trackEvent(AnalyticsTracker.Event.Layout.layoutSwipe(isPromoPlace = layoutType is LayoutType.PromoPlace)) }
            )
        }

        // formButtonVisible is the inverse of isFormHidden. renderViewState uses it to switch
        // between the button and the progress bar.
        return TalvaTecFragment.ViewState(
            items = items,
            formButtonVisible = !isFormHidden
        )
    }
}
