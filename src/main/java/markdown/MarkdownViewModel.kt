package markdown

import ab.Logger
import app.paging.Schedulers
import app.ui.state.Result
import app.ui.state.StateViewModel
import c8.c_2
import data.product.ProductApi
import ua.lanlefen.domain.models.network.SearchCategory

class MarkdownViewModel(
    useCase: ProductApi,
    schedulers: Schedulers,
    initialState: MarkdownViewModel.State
) : StateViewModel<MarkdownViewModel.State>(schedulers, initialState) {

    constructor(
        useCase: ProductApi,
        schedulers: Schedulers
    ) : this(
            useCase = useCase,
            schedulers = schedulers,
            initialState = State(null, null)
    )

    private var searchSubscription: c_2? = null
    private var categoriesSubscription: c_2? = null

    init {
        categoriesSubscription = useCase
            .getCategories()
            .B(schedulers.io2())
            .v(schedulers.mainThread2())
            .j { updateState { state -> state.copy(categoriesResponse = Result.loading()) } }
            .z(
                { response -> updateState { state -> state.copy(categoriesResponse = Result.success(response.categories)) } },
                {
                    // Storing the failure hides the progress bar. The mapper then shows neither
                    // rows nor the empty indicator.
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
        // Trimming means surrounding spaces never affect matching. A whitespace-only query becomes
        // empty and filters nothing.
        updateState { state -> state.copy(searchQuery = query?.trim()) }
    }

    data class State(
        val categoriesResponse: Result<List<SearchCategory>>?,
        val searchQuery: String?
    )
}
