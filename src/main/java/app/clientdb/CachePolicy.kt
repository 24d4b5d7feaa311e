package app.clientdb

import ua.lanlefen.domain.models.NetworkCacheType
import ua.lanlefen.domain.models.entity.NetworkCacheEntity

/**
 * Cached network responses (the network_cache table), keyed by key and type.
 */
interface CachePolicy {
    fun getByKeyAndType(key: String, type: NetworkCacheType): NetworkCacheEntity?

    fun insert(entity: NetworkCacheEntity): Long
}
