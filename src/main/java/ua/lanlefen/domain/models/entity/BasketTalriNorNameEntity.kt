/*
 * Parcelable name split into first, last and middle parts, each of which may be null.
 */
package ua.lanlefen.domain.models.entity

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class BasketTalriNorNameEntity(
    val first: String?,
    val last: String?,
    val middle: String?,
): Parcelable
