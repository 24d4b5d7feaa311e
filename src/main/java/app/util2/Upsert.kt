package app.util2

/** The list with the element matching predicate replaced by item, or with item added when none matches. */
fun <T> List<T>.upsert(item: T, predicate: (T) -> Boolean): List<T> =
    if (any(predicate)) map { if (predicate(it)) item else it } else this + item
