/*
 * Turns the view model's State into what the screen draws. Loaded categories are flattened one
 * level, filtered by the query and wrapped as clickable rows, alongside flags for the progress bar
 * and empty indicator.
 */
package markdown

import app.ui.state.Loading
import app.ui.state.Success
import app.util2.throttleAction
import ua.lanlefen.domain.models.network.SearchCategory

object MarkdownStateMapper {

    fun toViewState(
        state: MarkdownViewModel.State,
        onCategoryClick: (SearchCategory) -> Unit
    ): MarkdownFragment.ViewState {
        return buildViewState(state, onCategoryClick)
    }


    private fun buildViewState(
        state: MarkdownViewModel.State,
        onCategoryClick: (SearchCategory) -> Unit
    ): MarkdownFragment.ViewState {
        // Only a Success result yields rows. Each category is followed by its own subcategories,
        // so A with subcategories B and C gives A, B, C; deeper levels are not expanded.
        val categories = (state.categoriesResponse as? Success<List<SearchCategory>>)
                ?.data
                .orEmpty()
                .flatMap { category ->
                    listOf(category) + category.subcategories.orEmpty()
                }
                .filter { category ->
                    val query = state.searchQuery?.takeIf { it.isNotBlank() }
                    // A null or blank query keeps every category. Otherwise a name matches
                    // case-insensitively anywhere, so "shoe" keeps "Running Shoes".
                    query == null ||
                            category.name.contains(query, ignoreCase = true) ||
                            category.name.startsWith(query, ignoreCase = true)
                }
                .map { category ->
                    MarkdownAdapter.ViewState(
                            name = category.name,
                            clickHandler = {
                                onCategoryClick(category)
                            }.throttleAction()
                    )
                }

        // The empty indicator shows only after a successful load with no matches. While loading or
        // after a failure, the list is just empty.
        return MarkdownFragment.ViewState(
                categories = categories,
                isProgressVisible = state.categoriesResponse is Loading,
                isEmptyIndicatorVisible = categories.isEmpty() && state.categoriesResponse is Success<*>,
        )
    }
}
