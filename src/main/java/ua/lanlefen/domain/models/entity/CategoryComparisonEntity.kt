/*
 * Holds a category comparison's id and name as a Parcelable value.
 */
package ua.lanlefen.domain.models.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class CategoryComparisonEntity(
    val id: String,
    val name: String
) : Parcelable
