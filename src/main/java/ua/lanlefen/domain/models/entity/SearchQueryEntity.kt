/*
 * Records a search query, the login that made it and when, so it can be passed in a Parcel. The
 * two strings are written first, followed by the date as a Serializable.
 */
package ua.lanlefen.domain.models.entity

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class SearchQueryEntity(
    val query: String,
    val userLogin: String,
    val date: Date
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(query)
            writeString(userLogin)
            // Date is stored through Java serialization, and the reader casts it back with as
            // Date. A null or non-Date value would fail at that cast.
            writeSerializable(date)
        }

    }

    companion object CREATOR : Parcelable.Creator<SearchQueryEntity> {
        override fun createFromParcel(parcel: Parcel): SearchQueryEntity {
            return parcel.run {
                SearchQueryEntity(
                    query = readString()!!,
                    userLogin = readString()!!,
                    date = readSerializable() as Date
                )
            }
        }

        override fun newArray(size: Int): Array<SearchQueryEntity?> {
            return arrayOfNulls(size)

        }

    }
}
