/*
 * Builds a PagedListing from a page loader: the factory makes data sources, LivePagedListBuilder
 * drives them, and the state streams follow whichever source is current.
 */
package app.paging

import androidx.lifecycle.Transformations
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import io.reactivex.Single

interface PagedListings {
  fun <T> create(
    pageSize: Int,
    schedulers: Schedulers,
    loadFactory: (startPosition: Int, loadSize: Int) -> Single<List<T>>
  ): PagedListing<T> {
    val sourceFactory =
      RxDataSourceFactory(loadFactory, schedulers)

    val config = PagedList.Config.Builder()
        .setEnablePlaceholders(false)
        .setInitialLoadSizeHint(pageSize)
        .setPageSize(pageSize)
        .build()
    val pagedLiveData = LivePagedListBuilder(sourceFactory, config).build()
    // switchMap moves to each new source the factory posts, so state keeps flowing after a
    // refresh.
    val initialRequestLiveData = Transformations.switchMap(sourceFactory.getLiveData()) { it.getInitialLiveData() }
    val rangeRequestLiveData = Transformations.switchMap(sourceFactory.getLiveData()) { it.getRangeLiveData() }
    // Before any source has been posted, value is null, so refresh does nothing.
    val refresh: () -> Unit = { sourceFactory.getLiveData().value?.invalidate() }
    val retry: () -> Unit = { sourceFactory.getLiveData().value?.retry() }
    return PagedListing(pagedLiveData, initialRequestLiveData, rangeRequestLiveData, refresh, retry)
  }
}
