/*
 * Client is a Parcelable client record whose writeToParcel writes each field in a fixed order, and
 * whose CREATOR reads the fields back in that same order. The nested types handle their own
 * fields, and each optional one is preceded by an int presence flag. The two dates travel as
 * serializable objects. Any new or reordered field must change both methods together.
 */
package ua.lanlefen.domain.models.entity

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import ua.lanlefen.domain.models.Email
import ua.lanlefen.domain.models.PhoneNumber

data class Client(
	val id: ClientEntity.Id,
	val phoneNumber: PhoneNumber,
	val isFavorite: Boolean,
	val createDate: Date,
	val birthDate: Date?,
	val email: Email?,
	val name: ClientEntity.Name?,
	val card: ClientEntity.Card?,
	val identification: ClientEntity.Identification?,
) : Parcelable {

	override fun describeContents(): Int = 0

	/**
	 * The field order here must match createFromParcel exactly, because a Parcel stores bare
	 * values with no field names.
	 */
	override fun writeToParcel(out: Parcel, flags: Int) {
		id.writeToParcel(out, flags)
		phoneNumber.writeToParcel(out, flags)
		out.writeInt(if (isFavorite) 1 else 0)
		// Date goes through writeSerializable, which also accepts the null birthDate that
		// createFromParcel reads back via the Date? cast.
		out.writeSerializable(createDate)
		out.writeSerializable(birthDate)
		// A 0 flag means null and nothing follows, while a 1 flag means the value's own data
		// follows. For example, a null email with a name set writes 0, then 1 and the three name
		// strings.
		if (email == null) out.writeInt(0) else {
			out.writeInt(1)
			email.writeToParcel(out, flags)
		}
		if (name == null) out.writeInt(0) else {
			out.writeInt(1)
			name.writeToParcel(out, flags)
		}
		if (card == null) out.writeInt(0) else {
			out.writeInt(1)
			card.writeToParcel(out, flags)
		}
		if (identification == null) out.writeInt(0) else {
			out.writeInt(1)
			identification.writeToParcel(out, flags)
		}
	}

	companion object CREATOR : Parcelable.Creator<Client> {
		/**
		 * The arguments are evaluated left to right, so the reads consume the Parcel in the same
		 * order writeToParcel filled it.
		 */
		override fun createFromParcel(parcel: Parcel) = Client(
			ClientEntity.Id.createFromParcel(parcel),
			PhoneNumber.CREATOR.createFromParcel(parcel),
			parcel.readInt() != 0,
			parcel.readSerializable() as Date,
			parcel.readSerializable() as Date?,
			if (parcel.readInt() == 0) null else Email.CREATOR.createFromParcel(parcel),
			if (parcel.readInt() == 0) null else ClientEntity.Name.createFromParcel(parcel),
			if (parcel.readInt() == 0) null else ClientEntity.Card.createFromParcel(parcel),
			if (parcel.readInt() == 0) null else ClientEntity.Identification.createFromParcel(parcel),
		)

		override fun newArray(size: Int): Array<Client?> = arrayOfNulls(size)
	}
}
