/*
 * Holds three float values named primary, premium and markedBonus together.
 */
package ua.lanlefen.digitalassistant.domain.model.ui

data class Motivation(
    val primary: Float,
    val premium: Float,
    val markedBonus: Float
)
