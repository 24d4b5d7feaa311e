/*
 * Ean13 counts as valid when its value has exactly 13 characters; the characters themselves are
 * not checked.
 */
package ua.lanlefen.domain.models

val Ean13.isValid: Boolean
    get() = value.length == 13
