package app.clientdb

import androidx.lifecycle.LiveData
import java.util.Date
import ua.lanlefen.domain.models.entity.SearchQueryEntity

/**
 * The search_history table; SearchQueryDao holds the SQL.
 */
abstract class SearchQueryDaoBase {
    abstract fun delete(entities: List<@JvmWildcard SearchQueryEntity>)

    /**
     * Newest first, only those dated after dateLimit.
     */
    abstract fun getSearchQueries(userLogin: String, dateLimit: Date): List<SearchQueryEntity>

    abstract fun deleteByLogin(login: String)

    abstract fun observeSearchQueries(userLogin: String, dateLimit: Date): LiveData<List<String>>

    abstract fun insert(entity: SearchQueryEntity): Long

    /**
     * Stores the query, then keeps only the maxItems newest queries of its login after
     * historyThreshold.
     */
    open fun replace(entity: SearchQueryEntity, maxItems: Int, historyThreshold: Date) {
        insert(entity)
        delete(getSearchQueries(entity.userLogin, historyThreshold).drop(maxItems))
    }
}
