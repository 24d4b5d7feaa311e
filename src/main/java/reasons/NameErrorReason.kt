package reasons

/** Why a name field fails its check. */
data class NameErrorReason(val kind: NameErrorKind)

enum class NameErrorKind {
    WRONG_LENGTH,
    WRONG_SYMBOLS
}
