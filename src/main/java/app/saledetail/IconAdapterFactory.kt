/*
 * Supplies a new SaleIconAdapter as a no-argument function, usable as a lazy initializer.
 */
package app.saledetail

object IconAdapterFactory : () -> SaleIconAdapter {
    override fun invoke() = SaleIconAdapter()
}
