/*
 * Serves the comparison screens from the comparisons DAO. Reads come back as LiveData that track
 * the table, grouped or reshaped by ComparisonMapper. Each write is a Completable that calls the
 * DAO only on subscription. Adding a product takes the same path as updating its specifications:
 * the mapper builds a whole row, which the DAO inserts with replace.
 */
package app.data.impl

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import app.comparison.ComparisonMapper
import app.data.CompareRepository
import io.reactivex.Completable
import ua.lanlefen.data.local.Database
import ua.lanlefen.domain.models.entity.CompareDetailProduct
import ua.lanlefen.domain.models.entity.ComparisonCategoryWithProducts
import ua.lanlefen.domain.models.entity.ProductsWithSpecifications
import ua.lanlefen.domain.models.network.Product
import ua.lanlefen.domain.models.network.Specification

/**
 * The comparison list of each user, kept in the local database's comparisons table.
 */
class CompareRepositoryImpl(
    database: Database,
    private val mapper: ComparisonMapper
) : CompareRepository {

    private val dao = database.comparisonDao()

    /**
     * Changes only the name, image and price of rows already compared; a product not in the list
     * is not added.
     */
    override fun saveComparisonProduct(userLogin: String, product: CompareDetailProduct): Completable =
        Completable.fromAction { dao.updateProduct(userLogin, product.id, product.name, product.imageUrl, product.price) }

    override fun getComparisonCategories(userLogin: String): LiveData<List<ComparisonCategoryWithProducts>> =
        Transformations.map(dao.observeAll(userLogin)) { mapper.groupByCategory(it) }

    override fun getComparisonCategoryIds(userLogin: String): LiveData<List<String>> = dao.observeCategoryIds(userLogin)

    override fun getComparisonCount(userLogin: String): LiveData<Int> = dao.observeCount(userLogin)

    override fun isInComparison(userLogin: String, id: String): LiveData<Boolean> = dao.observeContains(userLogin, id)

    /**
     * Adds the product through updateComparisonSpecifications with no specifications.
     */
    override fun addToComparison(userLogin: String, product: Product): Completable =
        updateComparisonSpecifications(userLogin, product, emptyList())

    /**
     * The mapper reshapes the category's rows each time the DAO emits again.
     */
    override fun getComparisonProducts(userLogin: String, categoryId: String): LiveData<ProductsWithSpecifications> =
        Transformations.map(dao.observeCategory(userLogin, categoryId)) { mapper.buildProductsWithSpecifications(it) }

    override fun clearComparison(userLogin: String): Completable = Completable.fromAction { dao.deleteAll(userLogin) }

    /**
     * Removes the user's whole category, every product in it, not a single product.
     */
    override fun removeFromComparison(userLogin: String, categoryId: String): Completable =
        Completable.fromAction { dao.deleteCategory(userLogin, categoryId) }

    override fun removeProduct(userLogin: String, productId: String): Completable =
        Completable.fromAction { dao.deleteProduct(userLogin, productId) }

    override fun updateComparisonSpecifications(
        userLogin: String,
        product: Product,
        specifications: List<Specification>
    ): Completable = Completable.fromAction { dao.insert(mapper.buildComparisonEntity(userLogin, product, specifications)) }
}
