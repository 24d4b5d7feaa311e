/*
 * Parcelable bank reference of an id and a name, which @Keep shields from code shrinking.
 */
package ua.lanlefen.domain.models.entity

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class BasketCreditBankEntity(
    val id: String,
    val name: String,
): Parcelable
