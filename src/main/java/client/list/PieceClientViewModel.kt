/*
 * Exposes a paged list of PieceClient items and the result of its first page load as LiveData,
 * driven by a refresh trigger. Each call to refreshPieces asks the repository for a fresh
 * PagedListing, and both list streams switch to that listing. Deleting a client runs on the io
 * scheduler, then refreshes the current listing on the main scheduler.
 */
package client.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import androidx.paging.PagedList
import app.paging.PagedListing
import app.paging.Result
import app.paging.Schedulers as SchedulerProvider
import app.domain.client.ClientRepository
import javax.inject.Inject
import ua.lanlefen.domain.models.entity.PieceClient

class PieceClientViewModel @Inject constructor(private val clientUseCase: ClientRepository,
                           private val scheduler: SchedulerProvider) : ViewModel() {
    private val disposables = CompositeDisposable()

    private val refreshTrigger = MutableLiveData<Unit>()
    /**
     * Emits nothing until refreshPieces first sets the trigger, so both list getters stay empty
     * before that call.
     */
    private val pieceResult: Lazy<LiveData<PagedListing<PieceClient>>> = lazy(LazyThreadSafetyMode.NONE) {
        refreshTrigger.map { clientUseCase.getClientsPaged() }
    }
    private val pieceState: Lazy<LiveData<PagedList<PieceClient>>> = lazy(LazyThreadSafetyMode.NONE) {
        pieceResult.value.switchMap { it.getPagedLiveData() }
    }
    private val pieceListResult: Lazy<LiveData<Result<List<PieceClient>>>> = lazy(LazyThreadSafetyMode.NONE) {
        pieceResult.value.switchMap { it.getInitialRequestLiveData() }
    }
    private val clientUpdates: Lazy<LiveData<Unit>> = lazy(LazyThreadSafetyMode.NONE) {
        // Drops each emitted value so observers only learn that the clients changed.
        clientUseCase.observeClients().map { }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes any deletion still in flight so its callback cannot run after the view model is
        // cleared.
        disposables.dispose()
    }

    fun removeClient(value: PieceClient) {
        clientUseCase
            .deleteClient(value.id)
            .subscribeOn(scheduler.io())
            .observeOn(scheduler.main())
            .subscribe {
                    this.run {
                        runPendingAction()
                    }
                }
            .addTo(disposables)
    }

    fun refreshPieces() {
        refreshTrigger.value = Unit
    }

    fun getPieceList(): LiveData<Result<List<PieceClient>>> {
        return pieceListResult.value
    }

    fun getPieceState(): LiveData<PagedList<PieceClient>> {
        return pieceState.value
    }

    fun getClientUpdates(): LiveData<Unit> {
        return clientUpdates.value
    }

    fun runPendingAction() {
        // Does nothing when no listing has been mapped yet, such as before refreshPieces runs or
        // while the mapped result has no observer.
        pieceResult.value.value?.getRefresh()?.invoke()
    }
}
