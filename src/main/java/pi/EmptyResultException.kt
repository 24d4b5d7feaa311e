package pi

/**
 * A request that ended with no result where one was expected.
 */
class EmptyResultException : RuntimeException("Empty result")
