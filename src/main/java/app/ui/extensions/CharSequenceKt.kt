/*
 * Returns null for empty or whitespace-only text, and otherwise the text as a String.
 */
package app.ui.extensions

fun CharSequence.nullIfBlank(): String? = ifBlank { null }?.toString()
