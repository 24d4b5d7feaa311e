/*
 * Loads one category's comparison products as LiveData, and each value the use case emits becomes
 * a successful Result through ProductSpecificationsMapper.
 */
package app.compare.holders

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import app.ui.state.Result
import ua.lanlefen.domain.models.entity.ProductsWithSpecifications

/**
 * Implemented as a function from category id, so an instance can be passed straight to switchMap.
 */
class CategoryProductsLoader(
    private val viewModel: CompareViewModel
) : (String) -> LiveData<Result<ProductsWithSpecifications>> {

    override fun invoke(categoryId: String): LiveData<Result<ProductsWithSpecifications>> {
        return Transformations.map(viewModel.comparisonUseCase.getComparisonProducts(categoryId), ProductSpecificationsMapper())
    }
}
