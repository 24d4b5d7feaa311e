/*
 * Runs basket changes and competitor lookups as Rx streams on the io scheduler and delivers the
 * results on the main thread into LiveData that the screen observes. Each basket operation
 * publishes a Triple of loading, success or failure state, the item id, and whether the item is
 * now in the basket. All three basket operations share addStatus, so an observer sees only the
 * latest one. Every subscription goes into one CompositeDisposable, which onCleared disposes so
 * that pending work stops reporting once the ViewModel is gone.
 */
package app.competitors

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.basket2.BasketRepository
import app.paging.Schedulers
import app.ui.state.Result
import data.product.ProductApi
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import ua.lanlefen.domain.models.network.CompetitorsList

class ProductDetailViewModel @Inject constructor(
    private val productUseCase: ProductApi,
    private val basketUseCase: BasketRepository,
    private val scheduler: Schedulers
) 
: ViewModel() {

    private val disposables = CompositeDisposable()
    private val competitorsLiveData = MutableLiveData<Result<CompetitorsList>>()
    // Request state, item id and whether the item ended up in the basket
    private val addStatusLiveData = MutableLiveData<Triple<Result<Unit>, String, Boolean>>()
    val addStatus: LiveData<Triple<Result<Unit>, String, Boolean>> = addStatusLiveData
    val competitors: LiveData<Result<CompetitorsList>> = competitorsLiveData

    /**
     * Returns the repository's LiveData directly, with no Rx scheduling or disposal here, unlike
     * the other calls.
     */
    fun isInBasket(itemId: String): LiveData<Boolean> =
        basketUseCase.observeItemChecked(itemId)

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    fun addOneMoreItemToBasket(itemId: String) {
        // Raises the quantity of an item by one; success reports the item as in the basket, while
        // loading and failure report false, as addProductToBasket does.
        basketUseCase.increaseItemQuantity(itemId, 1)
            .subscribeOn(scheduler.io())
            .observeOn(scheduler.mainThread())
            .doOnSubscribe { addStatusLiveData.value = Triple(Result.loading(), itemId, false) }
            .subscribe(
                { addStatusLiveData.value = Triple(Result.success(Unit), itemId, true) },
                { addStatusLiveData.value = Triple(Result.failure(it), itemId, false) }
            )
            .addTo(disposables)
    }

    fun addProductToBasket(itemId: String) {
        basketUseCase.addItemToActiveBasket(itemId)
            .subscribeOn(scheduler.io())
            .observeOn(scheduler.mainThread())
            .doOnSubscribe { addStatusLiveData.value = Triple(Result.loading(), itemId, false) }
            .subscribe(
                { addStatusLiveData.value = Triple(Result.success(Unit), itemId, true) },
                { addStatusLiveData.value = Triple(Result.failure(it), itemId, false) }
            )
            .addTo(disposables)
    }

    /**
     * Reports into addStatus too; success reports the item as no longer in the basket.
     */
    fun removeFromBasket(itemId: String) {
        // The Boolean is inverted compared with adding: loading and failure report true, because
        // the item stays in the basket until the removal succeeds.
        basketUseCase.removeItemFromActiveBasket(itemId)
            .subscribeOn(scheduler.io())
            .observeOn(scheduler.mainThread())
            .doOnSubscribe { addStatusLiveData.value = Triple(Result.loading(), itemId, true) }
            .subscribe(
                { addStatusLiveData.value = Triple(Result.success(Unit), itemId, false) },
                { addStatusLiveData.value = Triple(Result.failure(it), itemId, true) }
            )
            .addTo(disposables)
    }

    /**
     * Emits loading on subscribe, then either the fetched CompetitorsList or the error; the stored
     * value does not carry the productId it was fetched for.
     */
    fun fetchCompetitors(productId: String) {
        productUseCase.getCompetitors(productId)
            .subscribeOn(scheduler.io())
            .observeOn(scheduler.mainThread())
            .doOnSubscribe { competitorsLiveData.value = Result.loading() }
            .subscribe(
                { competitorsLiveData.value = Result.success(it) },
                { competitorsLiveData.value = Result.failure(it) }
            )
            .addTo(disposables)
    }

    private companion object
}
