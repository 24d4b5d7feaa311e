/*
 * Turns the search view model's State into the ViewState that SearchProductView renders. A product
 * block is built only when searchResult is a Success holding a product. Loading and error flags
 * come from the result type, and click handlers call back into the view model.
 */
package app.search.product

import android.content.Context

import app.ui.state.Failure
import app.ui.state.Loading
import app.ui.state.Success

import app.util2.PriceFormatter
import search.SearchViewModel as ProductSearchViewModel

import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.Product
import ua.lanlefen.domain.models.network.isAvailable
import ua.lanlefen.domain.models.network.withDiscount

fun mapToViewState(
    state: ProductSearchViewModel.State,
    context: Context,
    viewModel: ProductSearchViewModel
): SearchProductView.ViewState {
    // A Loading or Failure result, or a Success with a null value, gives product = null. price is
    // filled only when withDiscount() is true, so an undiscounted product shows just
    // discountPrice. A shop count of 0 or less marks the product as not in the shop.
    val productViewState = (state.searchResult as? Success<Product>)?.value?.let { product ->
        SearchProductView.ViewState.Product(
            name = product.name,
            imageUrl = product.images?.avatarUrl,
            price = product.prices
                ?.let { itProute -> if (product.withDiscount()) itProute.price else null }
                ?.let { PriceFormatter.format(it, context.resources) },
            discountPrice = product.prices?.let {
                PriceFormatter.format(
                    it.discountPrice,
                    context.resources
                )
            },
            remains = context.getString(
                R.string.label_quantity_short_format,
                product.availability.shop
            ),
            isAvailableInShop = product.availability.shop > 0,
            isAvailableToAdd = product.isAvailable,
            basketClickHandler = { viewModel.addProductToBasket(product.id) },
            addToBasketProgressVisible = state.addToBasketResult is Loading,
            alreadyInBasketState = state.productAlreadyInBasket
        )
    }

    // Only one flag follows from searchResult at a time. For example, Loading gives
    // isLoadingVisible true with error null, Failure gives the error text, and Success gives
    // neither.
    return SearchProductView.ViewState(
        backClickHandler = { viewModel.navigate(ProductSearchViewModel.NavTarget.EXIT) },
        product = productViewState,
        isLoadingVisible = state.searchResult is Loading,
        error = SearchProductView.ViewState.Error(
            text = context.getString(R.string.dialog_search_product_error)
        ).takeIf { state.searchResult is Failure }
    )
}
