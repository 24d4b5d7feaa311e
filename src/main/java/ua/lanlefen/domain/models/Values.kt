/*
 * Maps domain enums to API request strings, label string resources and cache lifetimes, each
 * through a when used as an expression, so it must be exhaustive and a new constant fails to
 * compile until it gets a branch here.
 */
package ua.lanlefen.domain.models

import java.util.concurrent.TimeUnit

import res.Strings

/**
 * API sort code for each sorting: ascending and descending sort by retail price, while RELEVANT
 * uses a different key.
 */
fun SortingType.api() = when (this) {
    SortingType.ASCENDING -> "RETAIL_PRICE_ASC"
    SortingType.DESCENDING -> "RETAIL_PRICE_DESC"
    SortingType.RELEVANT -> "FUZZY_REMAINS_DESC"
}

// String resource id of the label shown for this sorting
fun SortingType.displayText() = when (this) {
    SortingType.ASCENDING -> Strings.sortingAscending
    SortingType.DESCENDING -> Strings.sortingDescending
    SortingType.RELEVANT -> Strings.sortingRelevant
}

/**
 * Cache lifetime in milliseconds: 10 minutes (600000) for COMPETITORS and LAST_SALES, 1 hour
 * (3600000) for every other type.
 */
fun NetworkCacheType.expiration() = when (this) {
  NetworkCacheType.COMPETITORS -> TimeUnit.MINUTES.toMillis(10)
  NetworkCacheType.SPECIFICATIONS -> TimeUnit.HOURS.toMillis(1)
  NetworkCacheType.REVIEWS -> TimeUnit.HOURS.toMillis(1)
  NetworkCacheType.SHOPS -> TimeUnit.HOURS.toMillis(1)
  NetworkCacheType.LAST_SALES -> TimeUnit.MINUTES.toMillis(10)
  NetworkCacheType.AREAS -> TimeUnit.HOURS.toMillis(1)
  NetworkCacheType.CITIES -> TimeUnit.HOURS.toMillis(1)
  NetworkCacheType.STREETS -> TimeUnit.HOURS.toMillis(1)
}

/**
 * Each availability value is sent as a string equal to its own constant name.
 */
fun AvailabilityType.api() = when(this) {
    AvailabilityType.ANY -> "ANY"
    AvailabilityType.AVAILABLE_ONLY -> "AVAILABLE_ONLY"
    AvailabilityType.SHOP_ONLY -> "SHOP_ONLY"
    AvailabilityType.DC_ONLY -> "DC_ONLY"
}
