/*
 * Carries the fields for updating a client and converts them to an Android Parcel and back.
 * writeToParcel writes the phone number and id first, then each optional field.
 * CREATOR.createFromParcel reads the fields in that same order, so any change to one method must
 * be matched in the other. The nested Identification pairs a number with a validation type and
 * uses the same write and read pairing.
 */
package ua.lanlefen.domain.models.entity

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import ua.lanlefen.domain.models.Email
import ua.lanlefen.domain.models.PhoneNumber
import ua.lanlefen.domain.models.network.ClientUpdateInfoRequest

data class ClientUpdate(
    val phoneNumber: PhoneNumber,
    val id: ClientEntity.Id,
    val itn: Identification? = null,
    val birthDate: Date? = null,
    val email: Email? = null,
    val name: ClientEntity.Name? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        phoneNumber.writeToParcel(parcel, flags)
        id.writeToParcel(parcel, flags)
        // Each nullable Parcelable field is preceded by an int marker, 0 for null and 1 for
        // present, which createFromParcel checks before reading the body; for example, a null itn
        // writes only the 0.
        itn.let { model ->
            if (model == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                model.writeToParcel(parcel, flags)
            }
        }
        // birthDate has no marker of its own; readSerializable restores it straight into a Date?
        // on the read side.
        parcel.writeSerializable(birthDate)
        email.let { model ->
            if (model == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                model.writeToParcel(parcel, flags)
            }
        }
        name.let { model ->
            if (model == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                model.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int = 0

    data class Identification(
        val number: String,
        val validationType: ClientUpdateInfoRequest.IdentificationNumberValidationType
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(number)
            // The enum is stored by its constant name, so renaming a constant breaks parcels
            // written earlier, and valueOf throws on a name it does not know.
            parcel.writeString(validationType.name)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Identification> {
            /**
             * Both strings are asserted non-null, so a parcel holding a null string at either
             * position throws here.
             */
            override fun createFromParcel(parcel: Parcel): Identification = Identification(
                parcel.readString()!!,
                ClientUpdateInfoRequest.IdentificationNumberValidationType.valueOf(
                    parcel.readString()!!
                )
            )

            override fun newArray(size: Int): Array<Identification?> = arrayOfNulls(size)
        }
    }

    companion object CREATOR : Parcelable.Creator<ClientUpdate> {
        override fun createFromParcel(parcel: Parcel): ClientUpdate = ClientUpdate(
            PhoneNumber.CREATOR.createFromParcel(parcel),
            ClientEntity.Id.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() != 0) Identification.CREATOR.createFromParcel(parcel) else null,
            parcel.readSerializable() as Date?,
            if (parcel.readInt() != 0) Email.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) ClientEntity.Name.CREATOR.createFromParcel(parcel) else null
        )

        override fun newArray(size: Int): Array<ClientUpdate?> = arrayOfNulls(size)
    }
}
