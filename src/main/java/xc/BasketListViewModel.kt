package xc

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.basket2.BasketRepository
import app.paging.Schedulers
import app.ui.state.Result
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import ua.lanlefen.domain.models.entity.BasketCacheEntity

/**
 * The saved baskets of the seller: the list, the active one, and the operations on them, each
 * reported through its own state (loading, update, remove, unlink).
 */
class BasketListViewModel @Inject constructor(
    private val basketRepository: BasketRepository,
    private val schedulers: Schedulers
) : ViewModel() {

    private val disposables = CompositeDisposable()
    private val loadingState = MutableLiveData<Result<Unit>>()
    private val updateState = MutableLiveData<Result<Unit>>()
    private val removeState = MutableLiveData<Result<Unit>>()
    private val unlinkState = MutableLiveData<Result<Unit>>()

    private val basketsLive by lazy { basketRepository.observeBaskets() }
    private val activeBasketLive by lazy { basketRepository.getActiveBasketLive() }

    fun getBasketList(): LiveData<List<BasketCacheEntity>> = basketsLive
    fun getActiveBasket(): LiveData<BasketCacheEntity?> = activeBasketLive
    fun getLoadingState(): LiveData<Result<Unit>> = loadingState
    fun getUpdateState(): LiveData<Result<Unit>> = updateState
    fun getRemoveState(): LiveData<Result<Unit>> = removeState
    fun getUnlinkState(): LiveData<Result<Unit>> = unlinkState

    /** The basket becomes the active one. */
    fun openBasket(basket: BasketCacheEntity) =
        run(loadingState, Completable.fromAction { basketRepository.setActiveBasket(basket) })

    /** The basket, without its client, becomes the active one. */
    fun selectBasket(basket: BasketCacheEntity) = basket.copy(clientId = null).let { unlinked ->
        run(updateState, basketRepository.updateBasket(unlinked).andThen(Completable.fromAction { basketRepository.setActiveBasket(unlinked) }))
    }

    fun deleteBasket(basket: BasketCacheEntity) = run(removeState, basketRepository.deleteBasket(basket.id))

    /** Deletes every saved basket (as the screen shows them) except the active one. */
    fun clearBaskets() {
        val activeId = activeBasketLive.value?.id
        val saved = basketsLive.value.orEmpty().filter { it.id != activeId }
        run(removeState, Completable.concat(saved.map { basketRepository.deleteBasket(it.id) }))
    }

    /** The basket keeps its items and loses its client. */
    fun unlinkClient(basket: BasketCacheEntity) =
        run(unlinkState, basketRepository.updateBasket(basket.copy(clientId = null)))

    override fun onCleared() {
        disposables.dispose()
    }

    private fun run(state: MutableLiveData<Result<Unit>>, operation: Completable) {
        operation
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .doOnSubscribe { state.value = Result.loading() }
            .subscribe({ state.value = Result.success(Unit) }, { state.value = Result.failure(it) })
            .addTo(disposables)
    }
}
