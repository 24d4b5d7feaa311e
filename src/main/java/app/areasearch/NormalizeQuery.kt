package app.areasearch

// Queries shorter than three characters are treated as empty.
internal object NormalizeQuery : (String) -> String {
    /**
     * "ab" becomes "", "abc" is unchanged; spaces count toward the length.
     */
    override fun invoke(query: String): String {
        return if (query.length < 3) "" else query
    }
}
