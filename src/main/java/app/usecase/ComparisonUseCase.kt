/*
 * Declares the comparison list's operations. Changes return Completable, which does nothing until
 * it is subscribed. Counts, category ids, membership and per-category products are LiveData that
 * the screens observe.
 */
package app.usecase

import androidx.lifecycle.LiveData
import io.reactivex.Completable
import ua.lanlefen.domain.models.entity.CompareDetailProduct
import ua.lanlefen.domain.models.entity.ComparisonCategoryWithProducts
import ua.lanlefen.domain.models.entity.ProductsWithSpecifications
import ua.lanlefen.domain.models.network.Product

/**
 * The signed-in user's comparison list (app.repository3.ComparisonRepositoryImpl).
 */
interface ComparisonUseCase {

    fun addProduct(product: Product): Completable

    fun updateComparison(product: CompareDetailProduct): Completable

    fun getComparisonCount(): LiveData<Int>

    fun getCategoryIds(): LiveData<List<String>>

    fun getComparisonProducts(categoryId: String): LiveData<ProductsWithSpecifications>

    fun isInComparison(id: String): LiveData<Boolean>

    /**
     * Removal has two overloads, one for each product type that the add and update methods take.
     */
    fun removeProduct(product: Product): Completable

    fun removeProduct(product: CompareDetailProduct): Completable

    /**
     * Clears one category only; clearComparisons clears the whole list.
     */
    fun clearCategory(categoryId: String): Completable

    fun clearComparisons(): Completable

    fun getComparisonCategories(): LiveData<List<ComparisonCategoryWithProducts>>
}
