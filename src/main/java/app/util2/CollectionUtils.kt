package app.util2

import app.ui.extensions.replaceAll as replaceAllElements

/**
 * app.ui.extensions' CollectionKt as the adapters call it by class name: each call puts the new
 * elements in place of the old ones.
 */
object CollectionUtils {

    fun <T> replaceAll(items: MutableCollection<T>, elements: List<T>) = items.replaceAllElements(elements)

    fun <T> update(items: MutableCollection<T>, elements: List<T>) = items.replaceAllElements(elements)

    fun <T> setAll(items: MutableCollection<T>, elements: List<T>) = items.replaceAllElements(elements)
}

fun <T> MutableCollection<T>.replaceWith(elements: List<T>) = replaceAllElements(elements)

fun <T> MutableCollection<T>.replaceAllWith(elements: List<T>) = replaceAllElements(elements)
