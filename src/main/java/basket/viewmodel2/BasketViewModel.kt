/*
 * Shows the cached baskets and runs basket changes through the repository, each on the io2
 * scheduler with its result handled on the mainThread2 scheduler. Each change method writes
 * loading, then success or failure, into its own Result LiveData, so the screen observes one
 * stream per action. All subscriptions go into one CompositeDisposable that onCleared disposes.
 */
package basket.viewmodel2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.domain.basket.BasketRepository
import app.paging.Schedulers
import app.ui.state.Result
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import ua.lanlefen.domain.models.entity.BasketCacheEntity

class BasketViewModel(
  private val basketUseCase: BasketRepository,
  private val schedulers: Schedulers,
): ViewModel() {

  /**
   * Holds every subscription started by the action methods; once disposed in onCleared, any later
   * addition is disposed at once.
   */
  private val rxDisposables = CompositeDisposable()

  private val _createResult = MutableLiveData<Result<Unit>>()
  private val _removeResult = MutableLiveData<Result<Unit>>()
  private val _clearResult = MutableLiveData<Result<Unit>>()
  private val _unlinkResult = MutableLiveData<Result<Unit>>()

  /**
   * Lazy, so the repository is only asked for this stream on the first read of baskets or the
   * first call to hasMultipleBaskets.
   */
  private val basketsData: LiveData<List<BasketCacheEntity>> by lazy {
    basketUseCase.observeCachedBaskets()
  }
  private val basketData: LiveData<BasketCacheEntity> by lazy {
    basketUseCase.observeCachedBasket()
  }

  val basket: LiveData<BasketCacheEntity>
    get() = basketData

  val baskets: LiveData<List<BasketCacheEntity>> get() = basketsData
  val clearResult: LiveData<Result<Unit>> get() = _clearResult
  val createResult: LiveData<Result<Unit>> get() = _createResult
  val removeResult: LiveData<Result<Unit>> get() = _removeResult
  val unlinkResult: LiveData<Result<Unit>> get() = _unlinkResult


  fun createNewBasket() {
    basketUseCase.createBasket()
      .subscribeOn(schedulers.io2())
      .observeOn(schedulers.mainThread2())
      .doOnSubscribe {
        // This runs on the thread that called createNewBasket, because doOnSubscribe sits after
        // observeOn; the same holds for each action method, so they must be called on the main
        // thread for these value writes.
        _createResult.value = Result.loading()
      }
      .subscribe({
        _createResult.value = Result.success(Unit)
      }, {
        _createResult.value = Result.failure(it)
      })
      .addTo(rxDisposables)
  }

  fun hasMultipleBaskets(basket: BasketCacheEntity): Boolean {
    // A null value, before any list has arrived, counts as empty and gives false; two cached
    // baskets give 2 > 1, so true.
    return (baskets.value ?: emptyList()).size > 1
  }

  fun removeBasket(basket: BasketCacheEntity) {
    basketUseCase.replaceBasket(basket)
      .subscribeOn(schedulers.io2())
      .observeOn(schedulers.mainThread2())
      .doOnSubscribe {
        _removeResult.value = Result.loading()
      }
      .subscribe({
        _removeResult.value = Result.success(Unit)
      }, {
        _removeResult.value = Result.failure(it)
      })
      .addTo(rxDisposables)
  }

  fun deleteBasket(basket: BasketCacheEntity) {
      basketUseCase.saveBasketLocal(basket)
  }

  fun unlinkClientToBasket(basket: BasketCacheEntity) {
    basketUseCase.saveBasketCache(basket)
      .subscribeOn(schedulers.io2())
      .observeOn(schedulers.mainThread2())
      .doOnSubscribe {
        _unlinkResult.value = Result.loading()
      }
      .subscribe({
        _unlinkResult.value = Result.success(Unit)
      }, {
        _unlinkResult.value = Result.failure(it)
      })
      .addTo(rxDisposables)
  }

  override fun onCleared() {
    super.onCleared()
    // Stops every pending chain, so none of their handlers set a LiveData after the ViewModel is
    // cleared.
    rxDisposables.dispose()
  }

  fun clearBasket(basket: BasketCacheEntity) {
    basketUseCase.restoreBasket(basket)
      .subscribeOn(schedulers.io2())
      .observeOn(schedulers.mainThread2())
      .doOnSubscribe {
        _clearResult.value = Result.loading()
      }
      .subscribe({
        _clearResult.value = Result.success(Unit)
      }, {
        _clearResult.value = Result.failure(it)
      })
      .addTo(rxDisposables)
  }
}
