package app.clientdb

/**
 * The price_tags table; no query of it is called yet.
 */
abstract class PriceTagDao
