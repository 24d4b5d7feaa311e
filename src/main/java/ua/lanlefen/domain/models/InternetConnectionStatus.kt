/*
 * Two-state enum telling whether an internet connection is available.
 */
package ua.lanlefen.domain.models

enum class InternetConnectionStatus {
    AVAILABLE, NOT_AVAILABLE
}
