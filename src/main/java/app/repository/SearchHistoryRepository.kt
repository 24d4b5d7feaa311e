/*
 * Stores and reads per-login search queries in the database DAO and limits the history to ten
 * recent items. The history is cut off at the start of the current day.
 */
package app.repository

import androidx.lifecycle.LiveData
import app.ui.extensions.startOfDay
import io.reactivex.Completable
import java.util.Calendar
import app.data.SearchQueryRepository
import ua.lanlefen.data.local.Database
import ua.lanlefen.domain.models.entity.SearchQueryEntity

class SearchHistoryRepository(private val db: Database) : SearchQueryRepository {

    override fun saveSearchQuery(queryEntity: SearchQueryEntity): Completable {
        // The DAO call runs only on subscription, not when this method is invoked.
        return Completable.fromCallable {
            db.searchQueryDao().replace(
                entity = queryEntity,
                maxItems = HISTORY_SIZE,
                historyThreshold = Calendar.getInstance().startOfDay()
            )
        }
    }

    override fun getSearchHistory(userLogin: String): LiveData<List<String>> {
        return db.searchQueryDao().observeSearchQueries(
            userLogin = userLogin,
            dateLimit = Calendar.getInstance().startOfDay()
        )
    }

    override fun clearSearchHistory(userLogin: String): Completable {
        return Completable.fromCallable {
            db.searchQueryDao().deleteByLogin(userLogin)
        }
    }

    private companion object {
        private const val HISTORY_SIZE = 10
    }
}
