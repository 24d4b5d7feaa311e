/*
 * Three-constant enum naming animation kinds, with no data or behaviour of its own.
 */
package ua.lanlefen.domain.models

enum class AnimationType {
    ADD_PRODUCT_TO_BASKET,
    ADD_PRODUCT_TO_COMPARISON,
    BASKET_TUTORIAL
}
