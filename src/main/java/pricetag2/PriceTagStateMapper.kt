/*
 * Turns the view model's State into the dialog's ViewState. Only a Success response that carries
 * data becomes a Product: its text is formatted through the given context, and its add and remove
 * handlers call back into the view model. Loading and Failure only set flags. The public
 * mapViewState passes straight through to the private builder.
 */
package pricetag2

import android.content.Context
import app.ui.extensions.formatShortMoney
import app.ui.state.Loading
import app.ui.state.Failure
import app.ui.state.Success
import pricetag2.SearchPriceTagDialog.ViewState
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.bonusWithGiftAndDiscount

object PriceTagStateMapper {
	/**
	 * The product is null both for non-Success states and for a Success whose data is null. In
	 * both cases the card is hidden rather than showing an error.
	 */
	private fun buildViewState(state: PriceTagViewModel.State, context: Context, viewModel: PriceTagViewModel): ViewState {
		val product = state.productResponse
		val productUi = when (product) {
			is Success -> product.data?.let {
				ViewState.Product(
						id = it.id,
						name = it.name,
						remains = context.getString(R.string.label_quantity_short_format, it.availability.shop),
						isAvailable = it.availability.shop > 0,
						imageUrl = it.images?.avatarUrl,
						// the regular price is shown only when it differs from the discount price
						price = it.prices
								?.price
								?.takeIf { price -> price != it.prices?.discountPrice }
								?.formatShortMoney(context),
						discountPrice = it.prices?.discountPrice?.formatShortMoney(context),
						bonuses = it.bonusWithGiftAndDiscount(context),
						isAddVisible = !state.priceTagExists,
						addClickHandler = { viewModel.addPriceTag(it) },
						removeCLickHandler = { viewModel.removePriceTag(it) }
				)
			}
			else -> null
		}
		// Only Failure shows the error and only Loading shows progress; other states show
		// neither.
		return ViewState(
				product = productUi,
				errorVisible = product is Failure,
				searchProgressVisible = product is Loading
		)
	}

	fun mapViewState(state: PriceTagViewModel.State, context: Context, viewModel: PriceTagViewModel): ViewState {
		return buildViewState(state, context, viewModel)
	}
}
