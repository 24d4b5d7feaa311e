package cache

/** The network cache support under the names its callers use. */
typealias NetworkCache = caching.CachingSupport

typealias NetworkCacheSupport = caching.CachingSupport
