package app.ui.extensions

import java.util.ArrayList

/**
 * Returns a list containing all elements except matching elements that which are replaced with new value.
 * @param newValue the element to replace obsolete values with.
 * @param predicate function to define which value should be replaced with new value.
 * @see kotlin.collections.List<T>.filterNot
 */
inline fun <T> Collection<T>.replaceWhere(newValue: T, predicate: (T) -> Boolean): List<T> {
    // The result keeps the source order and size; each match is replaced by the same newValue
    // instance.
    val destination = ArrayList<T>(size)
    for (item in this) {
        if (predicate(item)) {
            destination.add(newValue)
        } else {
            destination.add(item)
        }
    }
    return destination
}

fun <T> MutableCollection<T>.replaceAll(elements: List<T>): Boolean {

    // Returns false when elements is empty; the collection is left empty.
    clear()
    return addAll(elements)
}
