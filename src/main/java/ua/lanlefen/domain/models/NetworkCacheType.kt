/*
 * Eight-constant enum naming kinds of data held in a network cache; it carries no behaviour.
 */
package ua.lanlefen.domain.models

enum class NetworkCacheType {
    COMPETITORS,
    SPECIFICATIONS,
    REVIEWS,
    SHOPS,
    LAST_SALES,
    AREAS,
    CITIES,
    STREETS
}
