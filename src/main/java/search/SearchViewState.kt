/*
 * Builds the search screen's view state from the view model's state. At most five products and
 * three categories become result rows, history becomes a titled list, and the visibility flags
 * follow the query and the search status. The click lambdas post SearchViewModel events, and the
 * search, product and category clicks also record history.
 */
package search

import android.content.Context
import app.ui.state.Failure
import app.ui.state.Loading
import app.ui.state.Success
import app.util2.PriceFormatter
import app.util2.throttleAction
import app.di.cart.SearchViewModel
import ua.lanlefen.digitalassistant.R

fun createViewState(state: SearchViewModel.State, context: Context, vm: SearchViewModel): SearchScreen.ViewState {
    // Products and categories are read only from a Success status; loading, failure or any other
    // status gives empty lists.
    val products = (state.searchStatus as? Success)?.value?.products ?: listOf()
    val limitedProducts = products.take(5)
    val categories = (state.searchStatus as? Success)?.value?.categories ?: listOf()
    val limitedCategories = categories.take(3)
    val query = state.query
    // The search action is null while loading or when no product was found. With seven products
    // (five shown) and a query, the query is saved and the results screen opens with all
    // categories. With exactly one product, its id is saved and its detail screen opens. With
    // several products but a null query, nothing happens.
    val goToSearchResultsScreen = {
        when {
            limitedProducts.size > 1 && query != null -> {
                vm.addQueryToSearchHistory(query, showLoading = true)
                vm.postEvent(SearchViewModel.SearchEvent.SearchResultByQuery(query, categories))
            }
            limitedProducts.size == 1 -> {
                vm.addQueryToSearchHistory(limitedProducts.first().id, showLoading = true)
                vm.postEvent(SearchViewModel.SearchEvent.ProductDetail(limitedProducts.first().id))
            }
        }
    }.takeIf { state.searchStatus !is Loading && products.isNotEmpty() }
    val history = state.listSearchHistory.map { query -> SearchHistoryAdapter.SearchRow.SearchQueryRow(query) }
    val fullHistoryRows = listOf(SearchHistoryAdapter.SearchRow.SectionTitleRow) + history
    // The section title is added first only when history exists: ["a", "b"] gives [title, a, b],
    // and an empty history gives no rows.
    val historyRows = fullHistoryRows.takeIf { state.listSearchHistory.isNotEmpty() } ?: listOf()
    val relatedQueries = mutableListOf<SearchAdapter.SearchRow>()
    if (limitedProducts.isNotEmpty()) {
        relatedQueries += SearchAdapter.SearchRow.SubTitleRow(context.getString(R.string.search_label_products))
        relatedQueries += limitedProducts.map {
            SearchAdapter.SearchRow.ProductRow(
                product = it,
                price = it.prices?.let { prices -> PriceFormatter.format(prices.discountPrice, context) },
                clickHandler = {
                    vm.postEvent(SearchViewModel.SearchEvent.ProductDetail(it.id))
                    vm.addQueryToSearchHistory(query)
                }
            )
        }
    }
    if (limitedCategories.isNotEmpty()) {
        relatedQueries += SearchAdapter.SearchRow.SubTitleRow(context.getString(R.string.search_label_categories))
        relatedQueries += limitedCategories.map {
            SearchAdapter.SearchRow.CategoryRow(it) {
                vm.postEvent(SearchViewModel.SearchEvent.SearchResultByCatedory(it))
                vm.addQueryToSearchHistory(query)
            }
        }
    }
    // Scan button and history show while the query is empty; the empty state means a successful
    // search that found neither products nor categories.
    return SearchScreen.ViewState(
        isScanButtonVisible = query.isNullOrEmpty(),
        isSearchHistoryRecyclerVisible = query.isNullOrEmpty(),
        isListsEmpty = products.isEmpty() && categories.isEmpty() && state.searchStatus is Success,
        isProgressVisible = state.searchStatus is Loading,
        listSearchResult = relatedQueries.toList(),
        listSearchHistory = historyRows,
        error = (state.searchStatus as? Failure)?.error,
        onSearchClick = goToSearchResultsScreen,
        onScanClick = { vm.postEvent(SearchViewModel.SearchEvent.OpenScanner) }.throttleAction(),
        onBackClick = { vm.postEvent(SearchViewModel.SearchEvent.CloseSearch) },
        onClearQuery = vm::clearQuery
    )
}
