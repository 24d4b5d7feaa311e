/*
 * Creates a new positional source on each create call and publishes it through LiveData, so
 * listings can read its load state and call refresh or retry.
 */
package app.paging

import androidx.paging.DataSource
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single

class RxDataSourceFactory<T>(
  private val loadFactory: (startPosition: Int, loadSize: Int) -> Single<List<T>>,
  private val schedulers: Schedulers
) : DataSource.Factory<Int, T>() {

  private val sourceLiveData = MutableLiveData<RxPositionalDataSource<T>>()

  override fun create(): DataSource<Int, T> {
    val source = RxPositionalDataSource(loadFactory, schedulers)
    // postValue can be called from any thread.
    sourceLiveData.postValue(source)
    return source
  }

  fun getLiveData(): LiveData<RxPositionalDataSource<T>> = sourceLiveData
}
