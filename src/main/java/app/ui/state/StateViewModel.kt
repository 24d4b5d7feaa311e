/*
 * Base ViewModel that changes its state only through queued operations. dispatch pushes each
 * (State?) -> State function into a subject, and one stream applies them in order on the
 * computation scheduler. It drops repeats and writes each result to a MediatorLiveData on the UI
 * scheduler. addSource turns LiveData emissions into operations, and observeViewState maps the
 * state off the UI thread for a lifecycle-bound renderer.
 */
package app.ui.state

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.paging.Schedulers
import logging.ErrorLogger as Logger
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.UnicastSubject

open class StateViewModel<State>(private val schedulers: Schedulers, initialState: State?) : ViewModel() {

    private val stateLiveData = MediatorLiveData<State?>()

    // Held until the scan below subscribes on the computation scheduler, so the operations that a
    // subclass dispatches from its init are not lost.
    private val operations = UnicastSubject.create<(State?) -> State>()

    private val disposables = CompositeDisposable()

    init {
        var latestState: State? = null
        disposables.add(
                (if (initialState != null) operations.scan<State?>(initialState) { state, stateTransformation -> stateTransformation(state) }
                else operations.map<State?> { stateTransformation -> stateTransformation(latestState).also { latestState = it } })
                        .distinctUntilChanged()
                        .subscribeOn(schedulers.computation)
                        .observeOn(schedulers.ui)
                        .subscribe({ stateLiveData.value = it }, ErrorLogger)
        )

        // Set synchronously so getState sees the initial state at once, before the scheduled
        // stream delivers it.
        if (initialState != null) {
            stateLiveData.value = initialState
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    protected fun <Source> addSource(
            source: LiveData<Source>,
            transformation: (Source, State?) -> State
    ) {
        // The transformation runs inside the queued operation, so it sees the state from the
        // stream, not stateLiveData's possibly older value.
        stateLiveData.addSource(source) { value ->
            dispatch { transformation(value, it) }
        }
    }

    protected fun dispatch(operation: (State?) -> State) {
        operations.onNext(operation)
    }

    fun <ViewState> observeViewState(
            lifecycleOwner: LifecycleOwner,
            renderer: (ViewState) -> Any,
            transform: (State?) -> ViewState
    ) {
        val liveViewState = MediatorLiveData<ViewState>()

        // Held until the map below subscribes on the computation scheduler, so the state that the
        // mediator hands on as soon as lifecycleOwner starts is rendered.
        val workingState = UnicastSubject.create<State?>()
        disposables.add(
                workingState
                        .map(transform)
                        .subscribeOn(schedulers.computation)
                        .observeOn(schedulers.ui)
                        .subscribe({ liveViewState.value = it }, ViewStateErrorLogger)
        )

        liveViewState.addSource(stateLiveData) {
            // Null states are skipped, so transform is only ever called with a non-null state.
            workingState.onNext(it ?: return@addSource)
        }

        liveViewState.observe(lifecycleOwner, Observer { viewState ->
            renderer(viewState)
        })

    }

    /**
     * Returns the last state written on the UI thread, which does not yet reflect operations still
     * queued.
     */
    protected fun getState() = stateLiveData.value

    // The names the view models (imported as BaseViewModel) call these by.
    protected fun updateState(operation: (State) -> State) = dispatch { operation(it!!) }
    protected fun reduce(operation: (State) -> State) = updateState(operation)
    protected fun setState(operation: (State) -> State) = updateState(operation)
    protected fun currentState() = getState()
    fun <ViewState> observeState(lifecycleOwner: LifecycleOwner, renderer: (ViewState) -> Any, transform: (State?) -> ViewState) =
            observeViewState(lifecycleOwner, renderer, transform)

    protected fun requireState() = getState() ?: throw NullPointerException("State is null")

    private object ErrorLogger : Consumer<Throwable> {

        override fun accept(t: Throwable) {
            Logger.logError(t)
        }
    }

    private object ViewStateErrorLogger : Consumer<Throwable> {

        override fun accept(t: Throwable) {
            Logger.logException(t)
        }
    }

}
