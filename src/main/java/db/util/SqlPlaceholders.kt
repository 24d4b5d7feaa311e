/*
 * Builds comma-separated SQL "?" placeholder lists in a caller-supplied StringBuilder, and exposes
 * an empty nullable String array constant.
 */
@file:JvmName("SqlPlaceholders")

package db.util

@JvmField
val EMPTY: Array<String?> = arrayOfNulls<String>(0)

// Appends placeholderCount comma-separated "?" placeholders.
fun appendPlaceholders(builder: StringBuilder, placeholderCount: Int) {
    for (i in 0 until placeholderCount) {
        builder.append("?")
        // Commas go only between placeholders, so a count of 3 gives "?,?,?".
        if (i < placeholderCount - 1) {
            builder.append(",")
        }
    }
}

fun newStringBuilder(): StringBuilder = StringBuilder()
