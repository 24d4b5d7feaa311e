/*
 * Implements the comparison use case by passing each call to the comparison store, scoped to the
 * login that preferences hold at the moment of the call. Only adding a product does more: it first
 * fetches the product's specifications from the product API, then saves them with the product.
 */
package app.repository3

import androidx.lifecycle.LiveData
import app.data.CompareRepository as ComparisonRepository
import app.usecase.ComparisonUseCase
import layout2.ProductApi as ProductRepository
import settings.PreferencesStore
import ua.lanlefen.domain.models.entity.CompareDetailProduct
import ua.lanlefen.domain.models.entity.ComparisonCategoryWithProducts
import ua.lanlefen.domain.models.entity.ProductsWithSpecifications
import ua.lanlefen.domain.models.network.Product

class ComparisonRepositoryImpl(
    private val comparisons: ComparisonRepository,
    private val products: ProductRepository,
    private val preferences: PreferencesStore,
) : ComparisonUseCase {
    /**
     * This getter reads preferences again on every access, so it throws NullPointerException when
     * no login is stored. LiveData that was already returned stays tied to the login it was built
     * with.
     */
    private val loginId get() = preferences.getLogin() ?: throw NullPointerException("Login not specified")

    /**
     * The login is read inside the flatMapCompletable lambda, so a missing login becomes an error
     * of the returned Completable. If fetching the specifications fails, nothing is saved.
     */
    override fun addProduct(product: Product) = products.getSpecifications(product.id)
        .flatMapCompletable { comparisons.updateComparisonSpecifications(loginId, product, it.specifications) }

    override fun updateComparison(product: CompareDetailProduct) = comparisons.saveComparisonProduct(loginId, product)

    override fun getComparisonCount(): LiveData<Int> = comparisons.getComparisonCount(loginId)

    override fun getCategoryIds(): LiveData<List<String>> = comparisons.getComparisonCategoryIds(loginId)

    override fun getComparisonProducts(categoryId: String): LiveData<ProductsWithSpecifications> =
        comparisons.getComparisonProducts(loginId, categoryId)

    override fun isInComparison(id: String): LiveData<Boolean> = comparisons.isInComparison(loginId, id)

    /**
     * Both removeProduct overloads remove only by id.
     */
    override fun removeProduct(product: Product) = comparisons.removeProduct(loginId, product.id)

    override fun removeProduct(product: CompareDetailProduct) = comparisons.removeProduct(loginId, product.id)

    override fun clearCategory(categoryId: String) = comparisons.removeFromComparison(loginId, categoryId)

    override fun clearComparisons() = comparisons.clearComparison(loginId)

    override fun getComparisonCategories(): LiveData<List<ComparisonCategoryWithProducts>> =
        comparisons.getComparisonCategories(loginId)
}
