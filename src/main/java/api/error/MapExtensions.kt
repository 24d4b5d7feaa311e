/*
 * Converts any map into an org.json JSONObject holding the same entries.
 */
package api.error

import org.json.JSONObject

fun <K, V> Map<K, V>.toJsonObject(): JSONObject {
    return JSONObject(this)
}
