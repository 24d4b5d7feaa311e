/*
 * Maps stored comparison records into the shapes used to list and compare products. A record is
 * built from a network product and its specifications and keyed by a hash of the user login and
 * product id. A list of records is either grouped per category into product summaries or merged
 * into a table. In that table each specification group holds its distinct params, and each param
 * holds one value string per record, in record order. The mapper keeps no state.
 */
package app.comparison

import security.ValueAdapter
import ua.lanlefen.domain.models.entity.CategoryComparisonEntity
import ua.lanlefen.domain.models.entity.CompareDetailProduct
import ua.lanlefen.domain.models.entity.CompareDetailSpecificationGroup
import ua.lanlefen.domain.models.entity.CompareDetailSpecificationParam
import ua.lanlefen.domain.models.entity.ComparisonCategoryWithProducts
import ua.lanlefen.domain.models.entity.ComparisonEntity
import ua.lanlefen.domain.models.entity.ProductComparisonEntity
import ua.lanlefen.domain.models.entity.ProductsWithSpecifications
import ua.lanlefen.domain.models.network.Product
import ua.lanlefen.domain.models.network.Specification
import ua.lanlefen.domain.models.network.valuesInColumn

class ComparisonMapper {

    fun groupByCategory(products: List<ComparisonEntity>): List<ComparisonCategoryWithProducts> {
        // groupBy keeps categories in first-seen order and never yields an empty list, so first()
        // cannot throw; the name shown comes from the first record with that id.
        return products.groupBy { it.category.id }.map { (categoryId, products) ->
            ComparisonCategoryWithProducts(
                categoryId,
                products.first().category.name,
                products.map {
                    CompareDetailProduct(
                        id = it.product.id,
                        name = it.product.name,
                        price = it.product.price,
                        imageUrl = it.product.imageUrl,
                    )
                }
            )
        }
    }

    /**
     * A product without a category gets an empty category id and name, so all such products fall
     * into one group in groupByCategory.
     */
    fun buildComparisonEntity(
        userLogin: String,
        product: Product,
        specification: List<Specification>,
    ) = ComparisonEntity(
        id = hashComparisonId(userLogin, product.id),
        userLogin = userLogin,
        category = CategoryComparisonEntity(
            id = product.category?.id ?: "",
            name = product.category?.name ?: "",
        ),
        product = ProductComparisonEntity(
            id = product.id,
            name = product.name,
            brand = product.brand,
            imageUrl = product.images?.avatarUrl,
            price = product.prices?.discountPrice,
            specifications = specification,
        ),
    )

    /**
     * Empty input gives a null category name and empty product and group lists.
     */
    fun buildProductsWithSpecifications(
        compareEntities: List<ComparisonEntity>,
    ): ProductsWithSpecifications = ProductsWithSpecifications(
        categoryName = compareEntities.firstOrNull()?.category?.name,
        products = compareEntities.map {
            CompareDetailProduct(
                id = it.product.id,
                name = it.product.name,
                price = it.product.price,
                imageUrl = it.product.imageUrl,
            )
        },
        specificationGroups = compareEntities.flatMap {
            // Groups are gathered from every record, then deduplicated by groupId, keeping the
            // first record's groupName; params start empty and are filled by the next two passes.
            it.product.specifications.map { groupValue ->
                CompareDetailSpecificationGroup(
                    groupId = groupValue.groupId,
                    groupName = groupValue.groupName,
                    params = emptyList(),
                )
            }
        }.distinctBy { it.groupId }.map { group ->
            group.copy(
                params = compareEntities.flatMap {
                    // A group's params come from every record's specs with that groupId,
                    // deduplicated by paramId, so a param shared by several products appears once.
                    it.product.specifications.filter { s ->
                        s.groupId == group.groupId
                    }.flatMap { specification ->
                        specification.values.map { v ->
                            CompareDetailSpecificationParam(
                                paramId = v.id,
                                paramName = v.name,
                                values = emptyList(),
                            )
                        }
                    }
                }.distinctBy { it.paramId },
            )
        }.map {
            // Values line up by position with products; e.g. if records A and B exist and only A
            // has param p1, its values are [A's value, ""].
            it.copy(
                params = it.params.map { param ->
                    param.copy(
                        values = compareEntities.map { e ->
                            findSpecificationValue(e, param.paramId)
                        }
                    )
                }
            )
        }
    )

    private companion object {

        // Searches values across every spec group of the record, not just the param's group, and
        // renders the first matching id with valuesInColumn; no match gives an empty string.
        private fun findSpecificationValue(entity: ComparisonEntity, specificationId: String): String {
            return entity.product.specifications.flatMap {
                it.values
            }.find {
                it.id == specificationId
            }?.valuesInColumn() ?: ""
        }

        private fun hashComparisonId(
            userLogin: String,
            id: String,
        ): String {
            // The same login and product id always build the same input string to hash.
            return ValueAdapter.hash("userLogin: $userLogin id: $id")
        }
    }
}
