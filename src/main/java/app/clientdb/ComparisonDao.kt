package app.clientdb

/**
 * The comparisons table; no query of it is called yet.
 */
abstract class ComparisonDao
