/*
 * Loads the category list once, when the view model is created, and records loading, success or
 * error in State. The search query is kept alongside the result, and the fragment's mapper applies
 * it as a filter.
 */
package app.jaltara

import timber.log.Timber
import app.ui.state.StateViewModel as BaseViewModel
import app.ui.state.Result as Resource
import app.repository3.JaltaraRepository
import app.paging.Schedulers as SchedulerProvider
import io.reactivex.disposables.Disposable
import ua.lanlefen.digitalassistant.domain.model.network.JaltaraCategory
import javax.inject.Inject

class JaltaraCategoriesViewModel(
	useCase: JaltaraRepository,
	schedulers: SchedulerProvider,
	initialState: State
) : BaseViewModel<JaltaraCategoriesViewModel.State>(schedulers, initialState) {

	private var loadDisposable: Disposable?
	private var searchDisposable: Disposable? = null

	init {
		// Work runs on the io scheduler and results arrive on the ui scheduler. doOnSubscribe
		// marks the state as loading before any result comes in.
		loadDisposable =
			useCase
				.getJaltaraCategories()
				.subscribeOn(schedulers.io())
				.observeOn(schedulers.ui())
				.doOnSubscribe {
					updateState { state ->
						state.copy(
							categoriesResponse = Resource.loading()
						)
					}
				}
				.subscribe(
					{ categories ->
						updateState { state ->
							state.copy(
								categoriesResponse = Resource.success(
									categories
								)
							)
						}
					},
					{ error ->
						updateState { state ->
							state.copy(
								categoriesResponse = Resource.error(
									error
								)
							)
						}
						// On failure the error is both stored in State and logged.
						Timber.e(error)
					}
				)
	}

	/**
	 * The injected constructor starts with both fields null. The mapper shows neither the progress
	 * bar nor the empty indicator for a null response.
	 */
	@Inject constructor(
		useCase: JaltaraRepository,
		schedulers: SchedulerProvider
	) : this(useCase, schedulers, State(null, null))

	/**
	 * Only the query is stored here. Filtering happens in the mapper each time a new state is
	 * mapped.
	 */
	fun setSearchQuery(value: String?) {
		updateState { state ->
			state.copy(
				searchQuery = value
			)
		}
	}

	override fun onCleared() {
		super.onCleared()
		// Disposing the load stops a pending request from updating the state after the view model
		// is cleared.
		loadDisposable?.dispose()
		searchDisposable?.dispose()
	}

	data class State(
		val categoriesResponse: Resource<List<JaltaraCategory>>?,
		val searchQuery: String?
	)
}
