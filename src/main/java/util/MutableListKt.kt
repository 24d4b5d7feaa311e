package util

/** Replaces the whole content with the given items. */
fun <T> MutableList<T>.replace(items: List<T>) {
    clear()
    addAll(items)
}

/** Removes the item when present, else adds it: a selection toggle. */
fun <T> MutableList<T>.removeItem(item: T) {
    if (!remove(item)) add(item)
}
