/*
 * Declares the reads and writes on comparison rows, each scoped by user login. The observe queries
 * return LiveData, and the writes insert a row, refresh a product's name, image and price, or
 * delete by login, category or product.
 */
package app.clientdb

import androidx.lifecycle.LiveData
import ua.lanlefen.domain.models.entity.ComparisonEntity

abstract class ComparisonDao {

    abstract fun insert(comparison: ComparisonEntity)

    abstract fun observeAll(userLogin: String): LiveData<List<ComparisonEntity>>

    abstract fun observeCategory(userLogin: String, categoryId: String): LiveData<List<ComparisonEntity>>

    abstract fun observeCount(userLogin: String): LiveData<Int>

    abstract fun observeCategoryIds(userLogin: String): LiveData<List<String>>

    abstract fun observeContains(userLogin: String, productId: String): LiveData<Boolean>

    abstract fun updateProduct(userLogin: String, productId: String, name: String, imageUrl: String?, price: Float?)

    abstract fun deleteAll(userLogin: String)

    abstract fun deleteCategory(userLogin: String, categoryId: String)

    abstract fun deleteProduct(userLogin: String, productId: String)
}
