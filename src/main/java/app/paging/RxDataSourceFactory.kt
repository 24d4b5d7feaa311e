package app.paging

import a1.d_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.z_2
import io.reactivex.w_2

class RxDataSourceFactory<T>(
  private val loadFactory: (startPosition: Int, loadSize: Int) -> w_2<List<T>>,
  private val schedulers: Schedulers
) : d_2.a_2<Int, T>() {

  private val sourceLiveData = z_2<RxPositionalDataSource<T>>()

  /**
   * Each call builds a fresh source and publishes it, so observers follow the newest one.
   */
  override fun a(): d_2<Int, T> {
    val source = RxPositionalDataSource(loadFactory, schedulers)
    sourceLiveData.l(source)
    return source
  }

  fun getLiveData(): LiveData<RxPositionalDataSource<T>> = sourceLiveData
}
