package app.paging

import a1.e_2
import a1.g_2
import androidx.lifecycle.m0_2
import io.reactivex.w_2

interface PagedListings {
  fun <T> create(
    pageSize: Int,
    schedulers: Schedulers,
    loadFactory: (startPosition: Int, loadSize: Int) -> w_2<List<T>>
  ): PagedListing<T> {
    val sourceFactory =
      RxDataSourceFactory(loadFactory, schedulers)

    val config = g_2.e_2.a_2()
        .b(false)
        .c(pageSize)
        .d(pageSize)
        .a()
    val pagedLiveData = e_2(sourceFactory, config).a()
    // Both state streams come from the factory's latest-source stream, not from one fixed source.
    val initialRequestLiveData = m0_2.b(sourceFactory.getLiveData()) { it.getInitialLiveData() }
    val rangeRequestLiveData = m0_2.b(sourceFactory.getLiveData()) { it.getRangeLiveData() }
    // Both act on the latest source. Before any source exists the value is null and nothing
    // happens.
    val refresh: () -> Unit = { sourceFactory.getLiveData().e()?.b() }
    val retry: () -> Unit = { sourceFactory.getLiveData().e()?.retry() }
    return PagedListing(pagedLiveData, initialRequestLiveData, rangeRequestLiveData, refresh, retry)
  }
}
