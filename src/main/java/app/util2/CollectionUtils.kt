package app.util2

/**
 * Replaces the whole content of an adapter's list with new data; the callers name the same step
 * differently.
 */
object CollectionUtils {

    fun <T> replaceAll(items: MutableCollection<T>, data: Collection<T>) {
        items.clear()
        items.addAll(data)
    }

    fun <T> replace(items: MutableCollection<T>, data: Collection<T>) = replaceAll(items, data)

    fun <T> setAll(items: MutableCollection<T>, data: Collection<T>) = replaceAll(items, data)

    fun <T> update(items: MutableCollection<T>, data: Collection<T>) = replaceAll(items, data)

    fun <T> addAll(items: MutableCollection<T>, data: Collection<T>) = replaceAll(items, data)
}
