/*
 * Turns the layout screen's view-model state into the fragment's view state. Each product becomes
 * one list row. The row's click, swipe, delete and price-tag handlers call back into the given
 * view model. The form button is hidden while recommendations are being formed.
 */
package app.di.order

import android.content.Context
import app.analytics.AnalyticsTracker.TitledScreen
import app.ui.extensions.formatShortMoney
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.LayoutType
import ua.lanlefen.domain.models.network.bonusWithGiftAndDiscount
import ua.lanlefen.domain.models.network.withDiscount

object LayoutStateMapper {
    fun mapState(state: LayoutViewModel.State, viewModel: LayoutViewModel, context: Context): TalvaTecFragment.ViewState {
        return state.run {
            // Rows keep the order of state.products. The old price appears only when
            // withDiscount() holds, while the discount price appears whenever prices exist. The
            // price-tag action is disabled once the product id is already in
            // productIdsInPriceTags. Analytics calls and the brand-zone colour depend on whether
            // the layout type is PromoPlace; the handlers read that from the state passed here,
            // not from later state.
            val items = state.products.map { product ->
                ScanResultAdapter.ViewState(
                    id = product.id,
                    deleteClickHandler = {
                        viewModel.trackEvent(TitledScreen.ScanResultEvents.ProductActions.delete(state.type is LayoutType.PromoPlace))
                        viewModel.removeProduct(product)
                    },
                    priceTagClickHandler = {
                        viewModel.trackEvent(TitledScreen.ScanResultEvents.ProductActions.priceTag(state.type is LayoutType.PromoPlace))
                        viewModel.addPriceTag(product)
                    },
                    priceTagEnabled = !state.productIdsInPriceTags.contains(product.id),
                    name = product.name,
                    remains = context.getString(R.string.label_quantity_short_format, product.availability.shop),
                    isAvailable = product.availability.shop > 0,
                    price = product.prices?.let { it.price.formatShortMoney(context) }?.takeIf { product.withDiscount() },
                    discountPrice = product.prices?.let { it.discountPrice.formatShortMoney(context) },
                    bonuses = product.bonusWithGiftAndDiscount(context),
                    imageUrl = product.images?.avatarUrl,
                    brandZone = product.brandZones?.firstOrNull()?.name,
                    brandZoneColorRes = if (state.type is LayoutType.PromoPlace) R.color.light_blue else R.color.yellow,
                    rma = product.markers?.rma?.name,
                    creditMarker = product.markers?.creditMarkId?.let { "P${it.toInt()}" },
                    onClick = {
                        viewModel.postEvent(LayoutViewModel.LayoutEvent.Product(product.id))
                    },
                    onSwipe = { viewModel.trackEvent(TitledScreen.ScanResultEvents.ProductActions.swipe(state.type is LayoutType.PromoPlace)) }
                )
            }
            // formButtonVisible is the inverse of formInProgress, so the button is hidden between
            // the start of formRecommendations and its success or error.
            TalvaTecFragment.ViewState(
                items = items,
                formButtonVisible = !state.formInProgress
            )
        }
    }
}
