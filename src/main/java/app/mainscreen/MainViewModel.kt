/*
 * Holds main-screen state that runs repository calls on the io scheduler, delivers results on the
 * main scheduler, and publishes them into private MutableLiveData exposed as read-only LiveData.
 * Every subscription goes into one CompositeDisposable that is disposed in onCleared. Creating the
 * ViewModel starts one inventory invalidation. The count and profile getters pass repository
 * LiveData straight through.
 */
package app.mainscreen

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.basket2.BasketRepository
import common.Resource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import app.repository3.AuthService
import app.repository3.CheckoutRepository
import app.repository3.InventoryRepository
import repository.ProfileRepository
import schedulers.SchedulerProvider
import timber.log.Timber
import ua.lanlefen.domain.models.entity.Client

class MainViewModel(
    private val basketUseCase: BasketRepository,
    private val comparisonUseCase: CheckoutRepository,
    private val profileUseCase: ProfileRepository,
    private val inventoryUseCase: InventoryRepository,
    private val authorizationUseCase: AuthService,
    private val scheduler: SchedulerProvider
) : ViewModel() {

    /**
     * Moves from loading to success or error for each linkClientToBasket call.
     */
    private val navigationEvents = MutableLiveData<Resource<Unit>>()
    private val visibilityFlag = MutableLiveData<Boolean>()
    private val hasBasketInPresentation = MutableLiveData<Boolean>()

    private val rxDisposables = CompositeDisposable()

    init {
        inventoryUseCase.invalidate()
            .subscribeOn(scheduler.io())
            .observeOn(scheduler.main())
            // Errors are only logged and the chain completes normally.
            .onErrorComplete { e ->
                Timber.e(e)
                // Returning true absorbs every error type, not only selected ones.
                true
            }
            .subscribe()
            .addTo(rxDisposables)
    }

    fun getNavigationEvents(): LiveData<Resource<Unit>> = navigationEvents

    /**
     * The loading value is set in doOnSubscribe, which runs synchronously on the calling thread
     * (subscribeOn only moves the upstream work). So this method must be called on the main
     * thread, as LiveData.value requires.
     */
    fun linkClientToBasket(client: Client) {
        basketUseCase.setClient(client)
            .subscribeOn(scheduler.io())
            .observeOn(scheduler.main())
            .doOnSubscribe { navigationEvents.value = Resource.loading() }
            .subscribe(
                {
                    navigationEvents.value = Resource.success(Unit)
                },
                { e ->
                    navigationEvents.value = Resource.error(e)
                }
            )
            .addTo(rxDisposables)
    }

    override fun onCleared() {
        super.onCleared()
        // Pending calls are cancelled so their callbacks no longer write to LiveData. Anything
        // added to the disposed container afterwards is disposed at once.
        rxDisposables.dispose()
    }

    /**
     * Publishes whatever isBasketEmpty emits, unchanged, and publishes false on any error.
     */
    fun checkHasBasketInPresentation() {
        basketUseCase.isBasketEmpty()
            .subscribeOn(scheduler.io())
            .observeOn(scheduler.main())
            .subscribe(
                {
                    hasBasketInPresentation.value = it
                },
                {
                    hasBasketInPresentation.value = false
                }
            )
            .addTo(rxDisposables)
    }

    /**
     * The success value is ignored and errors are only logged. Any lasting effect comes from
     * AuthService itself.
     */
    fun checkAuthorization() {
        authorizationUseCase.fetchAuthorization()
            .subscribeOn(scheduler.io())
            .observeOn(scheduler.main())
            .subscribe(
                {
                },
                { error ->
                    Timber.e(error)
                }
            )
            .addTo(rxDisposables)
    }

    fun getHasBasket(): LiveData<Boolean> = hasBasketInPresentation
    fun getProfileValue(): LiveData<Int> = profileUseCase.profileValue()
    fun getVisibilityFlag(): LiveData<Boolean> = visibilityFlag
    /**
     * Uses setValue, so callers must be on the main thread.
     */
    fun setVisibilityFlag(flag: Boolean) {
        visibilityFlag.value = flag
    }

    fun getBasketCount(): LiveData<Int> = basketUseCase.getBasketItemCount()
    fun getComparisonCount(): LiveData<Int> = comparisonUseCase.getCount()
}
