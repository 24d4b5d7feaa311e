/*
 * Small helpers that change or check lists in place.
 */
package app.ui.extensions

fun <T> MutableList<T>.toggle(element: T) {

    // Removes only the first equal element when duplicates are present.
    if (contains(element)) remove(element) else add(element)
}

fun <T> MutableList<T>.swap(indexA: Int, indexB: Int) {
    this[indexA] = this[indexB].also { this[indexB] = this[indexA] }
}

fun <T> List<T>.nonEmptyOrNull(): List<T>? = if (isEmpty()) null else this
