/*
 * Loads share groups together with the active basket and exposes them and the selected share ids
 * through LiveData. It also filters the groups by a text query and submits the selection.
 * fetchSelvoFen needs to run first: it fills the private groups cache that search filters and
 * falls back to, and it seeds the selection from the basket's shares. Each Rx chain runs its work
 * off the main thread and posts loading, success or failure on the main thread. Search keeps its
 * own subscription so that a new query cancels the previous filter.
 */
package app.selvofen

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.basket2.BasketRepository
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.zipWith
import app.paging.Schedulers
import app.ui.state.Result
import ua.lanlefen.domain.models.PaymentType
import ua.lanlefen.domain.models.network.SelvoFenGroup
import app.repository3.ProductRepository as ManualSharesUseCase
import javax.inject.Inject
import util.removeItem
import util.replace

class SelvoFenViewModel @Inject constructor(
    private val scheduler: Schedulers,
    private val sharesUseCase: ManualSharesUseCase,
    private val basketUseCase: BasketRepository
) : ViewModel() {

    private var searchDisposable: Disposable? = null
    private val disposables = CompositeDisposable()
    /**
     * Unfiltered groups from the last successful fetch; search builds filtered copies and never
     * writes back here.
     */
    private val groups = mutableListOf<SelvoFenGroup>()
    private val _groups = MutableLiveData<Result<List<SelvoFenGroup>>>()
    private val _shares = MutableLiveData<List<String>>() // ids of the selected shares
    private val _sharesApplied = MutableLiveData<Unit>()
    private val _result = MutableLiveData<Result<Unit>>()

    val result: LiveData<Result<Unit>>
        get() = _result

    val groupsLiveData: LiveData<Result<List<SelvoFenGroup>>>
        get() = _groups

    val sharesLiveData: LiveData<List<String>>
        get() = _shares

    val sharesAppliedLiveData: LiveData<Unit>
        get() = _sharesApplied

    fun hasSpecialBenefitRA000079(): Boolean = isShareSelectable("RA000079")
    fun hasSpecialBenefitRA000139(): Boolean = isShareSelectable("RA000139")

    // selected, but not yet present in the cached basket
    private fun isShareSelectable(id: String): Boolean {
        val selectedShares = _shares.value.orEmpty()
        // If the cached basket value is null, the id list is empty and all() is true, so a
        // selected id counts as selectable.
        return id in selectedShares && basketUseCase.getActiveBasketLive().value?.shares?.map { it.id }.orEmpty().all { it != id }
    }

    fun fetchSelvoFen() {
        sharesUseCase.fetchSelvoFen()
            .zipWith(basketUseCase.getBasket())
            .subscribeOn(scheduler.io)
            .observeOn(scheduler.mainThread)
            .doOnSubscribe { _groups.value = Result.loading() }
            .subscribe({
                // zipWith emits only when both the fetch and the basket request succeed; a failure
                // in either goes to the error branch and leaves the cache and selection untouched.
                val (response, basket) = it
                groups.replace(response.groups)
                _groups.value = Result.success(response.groups)
                _shares.value = basket.shares.map { share -> share.id }
            }, { e ->
                _groups.value = Result.failure(e)
            }).addTo(disposables)
    }

    fun removeShare(id: String) {
        val shares = _shares.value.orEmpty().toMutableList()
        val size = shares.size
        shares.removeItem(id)
        _shares.value = shares
        // notify once the selection has grown to four shares
        if (shares.size == 4 && size < shares.size) {
            _sharesApplied.value = Unit
        }
    }

    fun applyShares(managerCode: String? = null, amount: Int? = null) {
        val shares = _shares.value.orEmpty()
        // The credit payment type is sent only when that id is selected; otherwise null is passed.
        val paymentType = if (shares.contains("RA000081")) PaymentType.CREDIT else null
        sharesUseCase.applyShare(shares, managerCode, amount, paymentType).subscribeOn(scheduler.io)
            .observeOn(scheduler.mainThread)
            .doOnSubscribe { _result.value = Result.loading() }
            .subscribe({
                _result.value = Result.success(Unit)
            }, { e ->
                _result.value = Result.failure(e)
            }).addTo(disposables)
    }

    fun search(query: CharSequence?) {
        // Cancelling first stops an earlier, slower filter from overwriting the results of a newer
        // query.
        searchDisposable?.dispose()
        if (query != null) {
            searchDisposable = Single.fromCallable { filterGroups(groups, query) }
                .subscribeOn(scheduler.computation)
                .observeOn(scheduler.mainThread)
                .doOnSubscribe { _groups.value = Result.loading() }
                .subscribe({ items ->
                    _groups.value = Result.success(items)
                }, { e ->
                    _groups.value = Result.failure(e)
                })
        } else {
            // A null query shows the full cached list without any background work.
            _groups.value = Result.success(groups)
        }
    }

    private fun filterGroups(
        groups: MutableList<SelvoFenGroup>,
        query: CharSequence
    ): List<SelvoFenGroup> {
        // For example, " tea " matches share names containing "tea" in any case, and groups left
        // with no shares are dropped. A blank query matches every name, so every group that has
        // shares is kept.
        val seq = query.trim()
        return groups.mapNotNull { g ->
            g.copy(shares = g.shares.filter { s -> s.name.contains(seq, ignoreCase = true) })
                .takeIf { c -> c.shares.isNotEmpty() }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // The search subscription is not in disposables, so it has to be released separately.
        searchDisposable?.dispose()
        disposables.dispose()
    }
}
