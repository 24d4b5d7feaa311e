/*
 * Parcelable record pairing a required id and phone with an optional, separately structured name.
 */
package ua.lanlefen.domain.models.entity

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class BasketTalriNorEntity(
    val id: String,
    val phone: String,
    val name: BasketTalriNorNameEntity?,
): Parcelable
