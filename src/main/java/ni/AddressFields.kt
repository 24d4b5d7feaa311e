package ni

/** An optional address field (apartment, housing, door code) as sent to the server: trimmed, null when blank. */
fun normalizeAddressField(value: String): String? = value.trim().takeIf { it.isNotEmpty() }
