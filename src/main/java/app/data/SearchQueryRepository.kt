/*
 * Saves search queries and reads or clears the history per user login, returning the history as
 * LiveData of query strings.
 */
package app.data

import androidx.lifecycle.LiveData
import io.reactivex.Completable
import ua.lanlefen.domain.models.entity.SearchQueryEntity

interface SearchQueryRepository {
    fun saveSearchQuery(queryEntity: SearchQueryEntity): Completable
    fun getSearchHistory(userLogin: String): LiveData<List<String>>
    fun clearSearchHistory(userLogin: String): Completable
}
