package app.search.product

import android.content.Context

import app.ui.state.Failure
import app.ui.state.Loading
import app.ui.state.Success

import app.util2.PriceFormatter

import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.Product
import ua.lanlefen.domain.models.network.isAvailable
import ua.lanlefen.domain.models.network.withDiscount

fun mapToViewState(
    state: ProductSearchViewModel.ProductSearchState,
    context: Context,
    viewModel: ProductSearchViewModel
): ProductSearchViewHolder.ViewState {
    // A product card is built only for Success. Loading and Failure leave it null.
    val productViewState = (state.result as? Success<Product>)?.value?.let { product ->
        ProductSearchViewHolder.ViewState.Product2(
            title = product.name,
            imageUrl = product.images?.avatarUrl,
            oldPrice = product.prices
                ?.let { itProute -> if (product.withDiscount()) itProute.price else null }
                ?.let { PriceFormatter.format(it, context.resources) },
            newPrice = product.prices?.let {
                // The discount price is always shown as the current price. The regular price
                // appears as the old price only when the product has a discount.
                PriceFormatter.format(
                    it.discountPrice,
                    context.resources
                )
            },
            quantity = context.getString(
                R.string.label_quantity_short_format,
                product.availability.shop
            ),
            isAvailable = product.availability.shop > 0,
            isEnabled = product.isAvailable,
            onAdd = { viewModel.addToBasket(product.id) },
            showProgress = state.addToBasketState is Loading,
            alreadyAdded = state.alreadyInBasket
        )
    }

    // Close works through an EXIT event, which the dialog observes to dismiss itself. The error
    // appears only on Failure.
    return ProductSearchViewHolder.ViewState(
        onClose = { viewModel.sendEvent(ProductSearchViewModel.Event.EXIT) },
        product = productViewState,
        showProgress = state.result is Loading,
        error = ProductSearchViewHolder.ViewState.Error(
            text = context.getString(R.string.dialog_search_product_error)
        ).takeIf { state.result is Failure }
    )
}
