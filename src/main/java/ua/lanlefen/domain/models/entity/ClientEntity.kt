/*
 * ClientEntity holds the same client data as Client but without isFavorite, and it is not
 * Parcelable itself. Its nested value types Id, Name, Identification and Card each implement
 * Parcelable, and Client's parcel code calls them. In each nested type, writeToParcel and its
 * CREATOR.createFromParcel must touch the same values in the same order. Nullable primitives carry
 * an int presence flag, while nullable strings rely on writeString and readString handling null
 * directly.
 */
package ua.lanlefen.domain.models.entity

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import ua.lanlefen.domain.models.Ean13
import ua.lanlefen.domain.models.Email
import ua.lanlefen.domain.models.PhoneNumber
import ua.lanlefen.domain.models.network.ClientUpdateInfoRequest

data class ClientEntity(
	val id: Id,
	val phoneNumber: PhoneNumber,
	val createDate: Date,
	val birthDate: Date?,
	val email: Email?,
	val name: Name?,
	val card: Card?,
	val identification: Identification?
) {

	/**
	 * The Id is parcelled as a single string, and reading it with !! throws NullPointerException
	 * if a null string was stored.
	 */
	class Id(val value: String) : Parcelable {

		override fun describeContents(): Int = 0

		override fun writeToParcel(parcel: Parcel, flags: Int) {
			parcel.writeString(value)
		}

		companion object CREATOR : Parcelable.Creator<Id> {

			override fun createFromParcel(parcel: Parcel): Id {
				return Id(parcel.readString()!!)
			}

			override fun newArray(size: Int): Array<Id?> {
				return arrayOfNulls(size)
			}
		}
	}

	/**
	 * No presence flags are needed here, because writeString accepts null and readString returns
	 * it. The three strings are stored as first, last and middle.
	 */
	data class Name(val first: String?, val last: String?, val middle: String?) : Parcelable {

		override fun describeContents(): Int = 0
		override fun writeToParcel(parcel: Parcel, flags: Int) {
			parcel.writeString(first)
			parcel.writeString(last)
			parcel.writeString(middle)
		}

		companion object CREATOR : Parcelable.Creator<Name> {
			override fun createFromParcel(parcel: Parcel): Name {
				return Name(parcel.readString(), parcel.readString(), parcel.readString())
			}

			override fun newArray(size: Int): Array<Name?> {
				return arrayOfNulls(size)
			}
		}
	}

	data class Identification(
		val number: String,
		val validationType: ClientUpdateInfoRequest.IdentificationNumberValidationType
	) : Parcelable {

		override fun describeContents(): Int = 0
		override fun writeToParcel(parcel: Parcel, flags: Int) {
			parcel.writeString(number)
			// The enum is stored by its constant name. On read, valueOf throws
			// IllegalArgumentException if the string matches no constant.
			parcel.writeString(validationType.name)
		}

		companion object CREATOR : Parcelable.Creator<Identification> {
			override fun createFromParcel(parcel: Parcel): Identification {
				return Identification(
					parcel.readString()!!, ClientUpdateInfoRequest.
					IdentificationNumberValidationType.valueOf(parcel.readString()!!)
				)
			}

			override fun newArray(size: Int): Array<Identification?> {
				return arrayOfNulls(size)
			}
		}
	}

	data class Card(
		val number: Ean13?,
		val totalBalance: Float?,
		val availableBalance: Float?,
		val reservedBalance: Float?
	) : Parcelable {

		override fun describeContents(): Int = 0
		/**
		 * writeFloat cannot represent null, so each field gets a 0/1 flag first. For example, a
		 * null number with totalBalance 12.5 writes 0, then 1, then 12.5, and then the remaining
		 * two fields.
		 */
		override fun writeToParcel(parcel: Parcel, flags: Int) {
			if (number == null) parcel.writeInt(0) else {
				parcel.writeInt(1)
				number.writeToParcel(parcel, flags)
			}
			if (totalBalance == null) parcel.writeInt(0) else {
				parcel.writeInt(1)
				parcel.writeFloat(totalBalance)
			}
			if (availableBalance == null) parcel.writeInt(0) else {
				parcel.writeInt(1)
				parcel.writeFloat(availableBalance)
			}
			if (reservedBalance == null) parcel.writeInt(0) else {
				parcel.writeInt(1)
				parcel.writeFloat(reservedBalance)
			}
		}

		companion object CREATOR : Parcelable.Creator<Card> {
			/**
			 * The reads follow the order of writeToParcel. The last argument inverts its test, but
			 * it still reads a float only when the flag is nonzero.
			 */
			override fun createFromParcel(parcel: Parcel) = Card(
				if (parcel.readInt() == 0) null else Ean13.CREATOR.createFromParcel(parcel),
				if (parcel.readInt() == 0) null else parcel.readFloat(),
				if (parcel.readInt() == 0) null else parcel.readFloat(),
				if (parcel.readInt() != 0) parcel.readFloat() else null
			)

			override fun newArray(size: Int): Array<Card?> {
				return arrayOfNulls(size)
			}
		}
	}
}
