/*
 * Wraps every loaded value in Result.success for LiveData mapping, so this step never yields a
 * loading or failure state.
 */
package app.compare.holders

import androidx.arch.core.util.Function
import app.ui.state.Result
import ua.lanlefen.domain.models.entity.ProductsWithSpecifications

class ProductSpecificationsMapper : Function<ProductsWithSpecifications, Result<ProductsWithSpecifications>> {

    override fun apply(specifications: ProductsWithSpecifications): Result<ProductsWithSpecifications> =
            Result.success(specifications)
}
