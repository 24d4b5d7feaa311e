/*
 * Parcelable record linking a user login to one compared category and one compared product.
 */
package ua.lanlefen.domain.models.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class ComparisonEntity(
    val id: String,
    val userLogin: String,
    val category: CategoryComparisonEntity,
    val product: ProductComparisonEntity
) : Parcelable
