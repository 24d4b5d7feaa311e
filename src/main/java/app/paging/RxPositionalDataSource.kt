/*
 * Runs the supplied loader on the io scheduler, delivers pages on the main thread, and posts each
 * load's Loading, Success or Failure to LiveData. A failed load stores a closure that repeats the
 * same request, and both retry and a later success clear it.
 */
package app.paging

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PositionalDataSource
import io.reactivex.Single

class RxPositionalDataSource<T>(
  private val loadFactory: (startPosition: Int, loadSize: Int) -> Single<List<T>>,
  private val scheduler: Schedulers
) : PositionalDataSource<T>() {

  /**
   * Holds the last failed request, or null when there is nothing to repeat.
   */
  private var retryAction: (() -> Any)? = null
  private val initialLoadState = MutableLiveData<Result<List<T>>>()
  private val rangeLoadState = MutableLiveData<Result<List<T>>>()
  @Synchronized
  fun retry() {
    // Clears the action before running it, so a repeat that fails again can store a new one.
    val action = retryAction
    retryAction = null
    action?.invoke()
  }

  @SuppressLint("CheckResult")
  override fun loadInitial(
    params: LoadInitialParams,
    callback: LoadInitialCallback<T>
  ) {
    loadFactory(0, params.requestedLoadSize)
        .subscribeOn(scheduler.io2())
        .observeOn(scheduler.mainThread2())
        .doOnSubscribe {
          initialLoadState.postValue(Result.loading())
        }
        .subscribe({
          // Position 0 matches the start passed to the loader.
          callback.onResult(it, 0)
          initialLoadState.postValue(Result.success(it))
          retryAction = null
        }, {
          initialLoadState.postValue(Result.failure(it))
          retryAction = {
            loadInitial(params, callback)
            Unit
          }
        })
  }

  @SuppressLint("CheckResult")
  override fun loadRange(
    params: LoadRangeParams,
    callback: LoadRangeCallback<T>
  ) {
    // Loads exactly the window that was asked for; for example, start 20 with size 20 covers items
    // 20 to 39.
    loadFactory(params.startPosition, params.loadSize)
        .subscribeOn(scheduler.io2())
        .observeOn(scheduler.mainThread2())
        .doOnSubscribe {
          rangeLoadState.postValue(Result.loading())
        }
        .subscribe({
          callback.onResult(it)
          rangeLoadState.postValue(Result.success(it))
          retryAction = null
        }, {
          rangeLoadState.postValue(Result.failure(it))
          retryAction = {
            loadRange(params, callback)
            Unit
          }
        })
  }

  fun getInitialLiveData(): LiveData<Result<List<T>>> = initialLoadState

  fun getRangeLiveData(): LiveData<Result<List<T>>> = rangeLoadState
}
