/*
 * Carries a reduced set of client data as a Parcelable value, reusing ClientEntity's nested types
 * for its fields.
 */
package ua.lanlefen.domain.models.entity

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import ua.lanlefen.domain.models.PhoneNumber

@Parcelize
data class PieceClient(
    val id: ClientEntity.Id,
    val phoneNumber: PhoneNumber,
    val isFavorite: Boolean,
    val name: ClientEntity.Name,
    val card: ClientEntity.Card
) : Parcelable
