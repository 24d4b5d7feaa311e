package app.clientdb

/**
 * The price_tags table: the Room DAO app.repository2.PriceTagRepository, its queries in PriceTagDaoImpl.
 */
abstract class PriceTagDao : app.repository2.PriceTagRepository
