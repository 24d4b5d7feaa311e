/*
 * Wraps a list of reviews with an optional aggregate rating and total count, as received in JSON
 * and passed through a Parcel. Every JSON key here is optional in the annotations. The parcel
 * layout is two marker-guarded optionals, then a count, then that many inline Review records, and
 * createFromParcel reads them in the same sequence.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ReviewsList(
    @JsonProperty("rating") val rating: Float?,
    @JsonProperty("totalCount") val totalCount: Int?,
    @JsonProperty("reviews") val reviews: List<Review>
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Each optional is preceded by a 0/1 marker: a null rating with totalCount 12 writes 0,
        // then 1 and 12.
        if (rating == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(rating)
        }
        if (totalCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(totalCount)
        }
        // The reviews follow as a count and then each Review's inline fields, including its nested
        // replies.
        out.writeInt(reviews.size)
        for (review in reviews) {
            review.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReviewsList> {
        override fun createFromParcel(parcel: Parcel): ReviewsList {
            val rating = if (parcel.readInt() == 0) null else parcel.readFloat()
            // The marker and the value are two separate readInt calls; reading them out of order
            // would misalign every field after them.
            val totalCount = if (parcel.readInt() == 0) null else parcel.readInt()
            val reviewsCount = parcel.readInt()
            val reviews = ArrayList<Review>(reviewsCount)
            for (i in 0 until reviewsCount) {
                reviews.add(Review.CREATOR.createFromParcel(parcel))
            }
            return ReviewsList(rating, totalCount, reviews)
        }

        override fun newArray(size: Int): Array<ReviewsList?> {
            return Array(size) { null }
        }
    }
}
