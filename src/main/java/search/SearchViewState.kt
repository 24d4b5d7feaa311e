package search

import android.content.Context
import app.ui.state.Failure
import app.ui.state.Loading
import app.ui.state.Success
import app.util2.PriceFormatter
import app.util2.throttleAction
import ua.lanlefen.digitalassistant.R

fun createViewState(state: CreditAbovePermissibleViewModel.SearchState, context: Context, vm: CreditAbovePermissibleViewModel): SearchViewHolder.ViewState {
    val products = (state.result as? Success)?.value?.products ?: listOf()
    // Five products and three categories are shown, but OpenSearchResults receives the full
    // category list.
    val limitedProducts = products.take(5)
    val categories = (state.result as? Success)?.value?.categories ?: listOf()
    val limitedCategories = categories.take(3)
    val query = state.query
    // Null while loading or when there are no products. With more than one product it opens
    // results only if the query is non-null. With exactly one, that product's id becomes the
    // selected query.
    val goToSearchResultsScreen = {
        when {
            limitedProducts.size > 1 && query != null -> {
                vm.selectQuery(query, setText = true)
                vm.sendCommand(CreditAbovePermissibleViewModel.NavigationCommand.OpenSearchResults(query, categories))
            }
            limitedProducts.size == 1 -> {
                vm.selectQuery(limitedProducts.first().id, setText = true)
                vm.sendCommand(CreditAbovePermissibleViewModel.NavigationCommand.OpenProduct(limitedProducts.first().id))
            }
        }
    }.takeIf { !state.isLoading && products.isNotEmpty() }
    val history = state.history.map { query -> SearchHistoryAdapter.SearchRow.SearchQueryRow(query) }
    val fullHistoryRows = listOf(SearchHistoryAdapter.SearchRow.SectionTitleRow) + history
    // The section title is added only when history is non-empty, so an empty history gives no rows
    // at all.
    val historyRows = fullHistoryRows.takeIf { state.history.isNotEmpty() } ?: listOf()
    val relatedQueries = mutableListOf<SearchAdapter.SearchRow>()
    if (limitedProducts.isNotEmpty()) {
        relatedQueries += SearchAdapter.SearchRow.SubTitleRow(context.getString(R.string.search_label_products))
        relatedQueries += limitedProducts.map {
            SearchAdapter.SearchRow.ProductRow(
                product = it,
                priceText = it.prices?.let { prices -> PriceFormatter.format(prices.discountPrice, context) },
                clickHandler = {
                    vm.sendCommand(CreditAbovePermissibleViewModel.NavigationCommand.OpenProduct(it.id))
                    vm.selectQuery(query)
                }
            )
        }
    }
    if (limitedCategories.isNotEmpty()) {
        relatedQueries += SearchAdapter.SearchRow.SubTitleRow(context.getString(R.string.search_label_categories))
        relatedQueries += limitedCategories.map {
            SearchAdapter.SearchRow.CategoryRow(it) {
                vm.sendCommand(CreditAbovePermissibleViewModel.NavigationCommand.OpenCategory(it))
                vm.selectQuery(query)
            }
        }
    }
    // isSearchInProgress follows the isLoading flag, while isLoading is true only when the result
    // itself is Loading. isSearchingFinished means a successful search that found neither products
    // nor categories. A failure is hidden while a new search is loading.
    return SearchViewHolder.ViewState(
        isEmpty = query.isNullOrEmpty(),
        isSearchInProgress = state.isLoading,
        isSearchingFinished = products.isEmpty() && categories.isEmpty() && state.result is Success && !state.isLoading,
        isLoading = state.result is Loading,
        relatedQueries = relatedQueries.toList(),
        searchHistory = historyRows,
        error = (state.result as? Failure)?.error.takeIf { !state.isLoading },
        showFullSearchResults = goToSearchResultsScreen,
        onClickScanner = throttleAction { vm.sendCommand(CreditAbovePermissibleViewModel.NavigationCommand.OpenScanner) },
        onClickBack = { vm.sendCommand(CreditAbovePermissibleViewModel.NavigationCommand.Back) },
        onClickClear = vm::clearQuery
    )
}
