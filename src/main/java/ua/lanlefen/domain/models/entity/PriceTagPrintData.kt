/*
 * Bundles a price tag format, a flag for printing without remains and a copy count so they can
 * travel in a Parcel. The reader must take the fields in the order the writer put them: format
 * name, flag, copy count.
 */
package ua.lanlefen.domain.models.entity

import android.os.Parcel
import android.os.Parcelable
import ua.lanlefen.domain.models.PriceTagFormat

data class PriceTagPrintData(
    val format: PriceTagFormat,
    val withoutRemains: Boolean,
    val copiesCount: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            // The enum goes in by name and comes back through valueOf, so a name that no longer
            // matches a constant throws when read.
            writeString(format.name)
            writeInt(if (withoutRemains) 1 else 0)
            writeInt(copiesCount)
        }
    }

    companion object CREATOR : Parcelable.Creator<PriceTagPrintData> {
        override fun createFromParcel(parcel: Parcel): PriceTagPrintData {
            return parcel.run {
                PriceTagPrintData(
                    format = PriceTagFormat.valueOf(readString()!!),
                    withoutRemains = readInt() != 0,
                    copiesCount = readInt()
                )
            }
        }

        override fun newArray(size: Int): Array<PriceTagPrintData?> {
            return arrayOfNulls(size)
        }
    }
}
