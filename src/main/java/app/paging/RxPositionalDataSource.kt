package app.paging

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.z_2
import io.reactivex.w_2

class RxPositionalDataSource<T>(
  private val loadFactory: (startPosition: Int, loadSize: Int) -> w_2<List<T>>,
  private val scheduler: Schedulers
) : a1.k_2<T>() {

  /**
   * Initial and range loads share this one slot. Any success clears it, and the latest failure
   * overwrites it.
   */
  private var retryAction: (() -> Any)? = null
  private val initialLoadState = z_2<Result<List<T>>>()
  private val rangeLoadState = z_2<Result<List<T>>>()
  @Synchronized
  fun retry() {
    // Cleared before running, so the retried load's own failure handler can install a fresh
    // action.
    val action = retryAction
    retryAction = null
    action?.invoke()
  }

  @SuppressLint("CheckResult")
  override fun h(
    params: a1.k_2.d_2,
    callback: a1.k_2.b_2<T>
  ) {
    // The initial load always starts at position 0.
    loadFactory(0, params.b)
        .B(scheduler.io2())
        .v(scheduler.mainThread2())
        .j {
          initialLoadState.l(Result.loading())
        }
        .z({
          callback.a(it, 0)
          initialLoadState.l(Result.success(it))
          retryAction = null
        }, {
          initialLoadState.l(Result.failure(it))
          // A retry reruns the same load with the same params and callback.
          retryAction = {
            h(params, callback)
            Unit
          }
        })
  }

  @SuppressLint("CheckResult")
  override fun i(
    params: a1.k_2.g_2,
    callback: a1.k_2.e_2<T>
  ) {
    loadFactory(params.a, params.b)
        .B(scheduler.io2())
        .v(scheduler.mainThread2())
        .j {
          rangeLoadState.l(Result.loading())
        }
        .z({
          callback.a(it)
          rangeLoadState.l(Result.success(it))
          retryAction = null
        }, {
          rangeLoadState.l(Result.failure(it))
          // Replaces any pending initial-load retry, so only the last failure is retried.
          retryAction = {
            i(params, callback)
            Unit
          }
        })
  }

  fun getInitialLiveData(): LiveData<Result<List<T>>> = initialLoadState

  fun getRangeLiveData(): LiveData<Result<List<T>>> = rangeLoadState
}
