/*
 * Holds the state behind a basket screen: counts taken straight from the profile, basket and
 * comparison sources, a flag the screen sets, and the results of linking a client, checking for a
 * basket and checking authorization. Each call subscribes on the io scheduler, observes on the
 * main thread and is added to one CompositeDisposable. Init also subscribes to invalidated
 * inventory items for as long as the ViewModel lives. onCleared disposes the whole composite.
 */
package di.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.basket2.BasketRepository
import app.paging.Schedulers
import app.ui.state.Result
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.plusAssign
import logging.ErrorLogger as Logger
import javax.inject.Inject
import ua.lanlefen.domain.models.entity.Client
import app.repository3.AuthService as AuthUseCase
import app.usecase.ComparisonUseCase
import app.usecase.InventoryUseCase
import app.usecase.ProfileUseCase

class BasketViewModel @Inject constructor(
    private val basketUseCase: BasketRepository,
    private val comparisonUseCase: ComparisonUseCase,
    private val profileUseCase: ProfileUseCase,
    private val inventoryUseCase: InventoryUseCase,
    private val authorizationUseCase: AuthUseCase,
    private val scheduler: Schedulers
) : ViewModel() {
    /**
     * Carries loading, then success or failure, for linking a client; observers see loading as
     * soon as the call is subscribed.
     */
    private val navigationEvent = MutableLiveData<Result<Unit>>()
    private val basketInPresence = MutableLiveData<Boolean>()
    private val hasBasketFlag = MutableLiveData<Boolean>()

    private val disposables = CompositeDisposable()

    fun linkClientToBasket(client: Client) {
        basketUseCase
            .setClient(client)
            .subscribeOn(scheduler.io())
            .observeOn(scheduler.mainThread())
            .doOnSubscribe { navigationEvent.value = Result.loading() }
            .subscribe(
                { navigationEvent.value = Result.success(Unit) },
                { navigationEvent.value = Result.failure(it) }
            )
            .addTo(disposables)
    }

    fun getNavigationEvent(): LiveData<Result<Unit>> = navigationEvent

    fun getProfileCount(): LiveData<Int> = profileUseCase.profileCount()

    fun getBasketCount(): LiveData<Int> = basketUseCase.getBasketItemCount()

    fun getBasketInPresence(): LiveData<Boolean> = basketInPresence

    fun setBasketInPresence(hasBasketInPresence: Boolean){
        basketInPresence.value = hasBasketInPresence
    }

    fun getHasBasketFlag(): LiveData<Boolean> = hasBasketFlag

    fun getComparisonCount(): LiveData<Int> = comparisonUseCase.getComparisonCount()

    init {
        // Errors are logged and swallowed so the invalidation completes.
        disposables += inventoryUseCase
            .invalidatedItems()
            .subscribeOn(scheduler.io())
            .observeOn(scheduler.mainThread())
            .onErrorComplete {
                // Returning true makes every error end the stream quietly instead of reaching
                // subscribe, which has no error handler.
                Logger.error(it)
                true
            }
            .subscribe()
    }

    override fun onCleared() {
        super.onCleared()
        // Unlike clear, dispose leaves the composite unusable: anything added to it later is
        // disposed at once.
        disposables.dispose()
    }

    /**
     * The seller's baskets are fetched first and the active one goes live (the badge, the product
     * card and the basket follow it). A failed check counts as no basket, so the flag is set
     * whichever way the call ends.
     */
    fun checkHasBasketInPresence(){
         // clearItems must complete before isBasketEmpty runs; its Boolean is written straight
         // into hasBasketFlag.
         basketUseCase.clearItems()
            .andThen(basketUseCase.isBasketEmpty())
            .subscribeOn(scheduler.io())
            .observeOn(scheduler.mainThread())
            .subscribe(
                hasBasketFlag::setValue,
                { hasBasketFlag.value = false }
            )
            .addTo(disposables)
    }

    fun checkAuthorization() {
        authorizationUseCase
            .checkAuthorization()
            .subscribeOn(scheduler.io())
            .observeOn(scheduler.mainThread())
            .subscribe(
                {  },
                { Logger.error(it) }
            )
            .addTo(disposables)
    }
}
