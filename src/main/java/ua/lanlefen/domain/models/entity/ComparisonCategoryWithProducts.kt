/*
 * Groups compared products under one category id and name as a Parcelable value.
 */
package ua.lanlefen.domain.models.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ComparisonCategoryWithProducts(
    val categoryId: String,
    val categoryName: String,
    val products: List<CompareDetailProduct>
) : Parcelable
