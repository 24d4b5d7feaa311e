/*
 * Holds a review's main text and its optional advantages and disadvantages, taken from JSON where
 * only text is required. The three strings go into a Parcel in a fixed order, which Review depends
 * on because it writes and reads them inline between its own fields.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ReviewContent(
    @JsonProperty("text", required = true) val text: String,
    @JsonProperty("advantages") val advantages: String?,
    @JsonProperty("disadvantages") val disadvantages: String?
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(text)
        out.writeString(advantages)
        out.writeString(disadvantages)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReviewContent> {
        override fun createFromParcel(parcel: Parcel): ReviewContent {
            // text was written non-null, so the !! holds for a well-formed parcel, while the two
            // optional strings return null when null was written.
            val text = parcel.readString()!!
            val advantages = parcel.readString()
            val disadvantages = parcel.readString()
            return ReviewContent(text, advantages, disadvantages)
        }

        override fun newArray(size: Int): Array<ReviewContent?> {
            return Array(size) { null }
        }
    }
}
