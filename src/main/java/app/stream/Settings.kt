/*
 * Stores up to ten integer settings by id, with a bitmask recording which ids were assigned so the
 * getters can fall back to defaults for unset ones. merge copies only the ids set in the other
 * instance, overwriting ours.
 */
package app.stream

class Settings {
    /** Bitmask of the ids that hold a value. */
    private var presentMask: Int = 0
    private val values = IntArray(10)

    fun merge(other: Settings) {
        for (i in 0 until 10) {
            if (other.isSet(i)) set(i, other.get(i))
        }
    }

    operator fun set(id: Int, value: Int): Settings {
        // Out-of-range ids are silently ignored, but this is still returned for chaining.
        if (id < 0 || id >= values.size) return this
        presentMask = presentMask or (1 shl id)
        values[id] = value
        return this
    }

    /**
     * get ignores presentMask, so an id that was never set reads 0.
     */
    fun get(id: Int): Int = values[id]

    fun getHeaderTableSize(): Int = if (presentMask and (1 shl 1) != 0) values[1] else -1

    fun getInitialWindowSize(): Int = if (presentMask and (1 shl 7) != 0) values[7] else 65535

    fun getMaxConcurrentStreams(): Int =
        if (presentMask and (1 shl 4) != 0) values[4] else Int.MAX_VALUE

    fun getMaxFrameSize(defaultValue: Int): Int =
        if (presentMask and (1 shl 5) != 0) values[5] else defaultValue

    fun isSet(id: Int): Boolean = presentMask and (1 shl id) != 0

    /**
     * Counts assigned ids: for example, setting ids 1 and 7 gives 2.
     */
    fun size(): Int = Integer.bitCount(presentMask)

    companion object
}
