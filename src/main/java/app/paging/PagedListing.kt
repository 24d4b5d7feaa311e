/*
 * Groups one listing's paged list, its initial and range load states, and its refresh and retry
 * actions, so callers can observe and control the listing through one value.
 */
package app.paging

import androidx.paging.PagedList
import androidx.lifecycle.LiveData

data class PagedListing<T>(private val pagedLiveData: LiveData<PagedList<T>>,
  private val initialRequestLiveData: LiveData<Result<List<T>>>,
  private val rangeRequestLiveData: LiveData<Result<List<T>>>,
  private val refresh: () -> Unit,
  private val retry: () -> Unit) {

  fun getInitialRequestLiveData() = initialRequestLiveData

  fun getPagedLiveData() = pagedLiveData

  fun getRangeRequestLiveData() = rangeRequestLiveData

  fun getRefresh() = refresh

  fun getRetry() = retry
}
