/*
 * Keeps product comparison lists scoped by user login, which every call takes. Reads return
 * LiveData for observing, while writes return Completable. Products are grouped by category:
 * removeFromComparison takes a category id, while removeProduct takes a product id.
 * updateComparisonSpecifications replaces the specifications of one product.
 */
package app.data

import androidx.lifecycle.LiveData
import io.reactivex.Completable
import ua.lanlefen.domain.models.entity.CompareDetailProduct
import ua.lanlefen.domain.models.entity.ComparisonCategoryWithProducts
import ua.lanlefen.domain.models.entity.ProductsWithSpecifications
import ua.lanlefen.domain.models.network.Product
import ua.lanlefen.domain.models.network.Specification

interface CompareRepository {

    fun saveComparisonProduct(
        userLogin: String,
        product: CompareDetailProduct
    ): Completable

    fun getComparisonCategories(userLogin: String): LiveData<List<ComparisonCategoryWithProducts>>

    fun getComparisonCategoryIds(userLogin: String): LiveData<List<String>>

    fun getComparisonCount(userLogin: String): LiveData<Int>

    fun isInComparison(userLogin: String, id: String): LiveData<Boolean>

    fun addToComparison(userLogin: String, product: Product): Completable

    fun getComparisonProducts(userLogin: String, categoryId: String): LiveData<ProductsWithSpecifications>

    fun clearComparison(userLogin: String): Completable

    fun removeFromComparison(userLogin: String, categoryId: String): Completable

    fun removeProduct(userLogin: String, productId: String): Completable

    fun updateComparisonSpecifications(
        userLogin: String,
        product: Product,
        specifications: List<Specification>
    ): Completable
}
