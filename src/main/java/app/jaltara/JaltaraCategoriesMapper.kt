/*
 * Turns the view model's State into the fragment's ViewState by filtering the loaded categories
 * with the search query and wrapping each click handler in a throttle.
 */
package app.jaltara

import app.ui.state.Loading
import app.ui.state.Success
import app.jaltara.JaltaraCategoriesViewModel.State
import app.ui.extensions.throttleAction
import ua.lanlefen.digitalassistant.domain.model.network.JaltaraCategory

fun toViewState(
	state: JaltaraCategoriesViewModel.State,
	onClick: (category: JaltaraCategory) -> Unit
) = with(state) {
	buildViewState(
		onClick
	)
}

private fun State.buildViewState(
	onClick: (JaltaraCategory) -> Unit
): JaltaraCategoriesFragment.ViewState {
	// Only a Success result contributes items. A loading, error or null response yields an empty
	// list.
	val sourceCategories = (categoriesResponse as? Success)?.data.orEmpty()

	val categories = sourceCategories
		.filter {
			// A null or blank query keeps every category. Otherwise matching is case-insensitive
			// and can occur anywhere in the name, so "ab" matches "Cabin".
			searchQuery?.takeIf { it.isNotBlank() }?.let { query ->
				it.name.contains(query, ignoreCase = true)
						|| it.name.startsWith(query, ignoreCase = true)
			} ?: true
		}.map { category ->
			JaltaraCategoryAdapter.ViewState(
				name = category.name,
				clickHandler = { onClick(category) }.throttleAction()
			)
		}

	return JaltaraCategoriesFragment.ViewState(
		categories = categories,
		isProgressVisible = categoriesResponse is Loading,
		isEmptyIndicatorVisible = categories.isEmpty() && categoriesResponse is Success
	)
}
