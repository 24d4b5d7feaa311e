package app.product

/**
 * Tells a product list that the basket or comparison state of one product changed.
 */
data class ProductUpdate(val productId: String)
