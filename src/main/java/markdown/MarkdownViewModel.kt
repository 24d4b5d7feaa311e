/*
 * Loads the category list as soon as the view model is created. The loaded list and the current
 * search query are kept in one State, updated through updateState. Loading, success and failure
 * are stored as Result values, while the query is only stored here and is filtered later by the
 * mapper.
 */
package markdown

import logging.ErrorLogger as Logger
import app.paging.Schedulers
import app.ui.state.Result
import app.ui.state.StateViewModel
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import data.product.ProductApi
import ua.lanlefen.domain.models.network.SearchCategory

class MarkdownViewModel(
    useCase: ProductApi,
    schedulers: Schedulers,
    initialState: MarkdownViewModel.State
) : StateViewModel<MarkdownViewModel.State>(schedulers, initialState) {

    /**
     * The injected constructor starts with no response and no query.
     */
    @Inject constructor(
        useCase: ProductApi,
        schedulers: Schedulers
    ) : this(
            useCase = useCase,
            schedulers = schedulers,
            initialState = State(null, null)
    )

    private var searchSubscription: Disposable? = null
    private var categoriesSubscription: Disposable? = null

    init {
        categoriesSubscription = useCase
            .getCategories()
            .subscribeOn(schedulers.io2())
            .observeOn(schedulers.mainThread2())
            .doOnSubscribe { updateState { state -> state.copy(categoriesResponse = Result.loading()) } }
            .subscribe(
                { response -> updateState { state -> state.copy(categoriesResponse = Result.success(response.categories)) } },
                {
                    updateState { state -> state.copy(categoriesResponse = Result.failure(it)) }
                    Logger.error(it)
                }
            )
    }


    override fun onCleared() {
        super.onCleared()
        categoriesSubscription?.dispose()
        searchSubscription?.dispose()
    }

    fun setSearchQuery(query: String?) {
        // Surrounding spaces are removed, so "  shoe " is stored as "shoe"; a null query stays
        // null.
        updateState { state -> state.copy(searchQuery = query?.trim()) }
    }

    data class State(
        val categoriesResponse: Result<List<SearchCategory>>?,
        val searchQuery: String?
    )
}
