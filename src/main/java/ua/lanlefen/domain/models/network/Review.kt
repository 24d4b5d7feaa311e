/*
 * Models one review with an optional rating, a nickname, a timestamp, content and its replies,
 * read from JSON and sent through a Parcel. writeToParcel writes the fields in a fixed order,
 * nesting ReviewContent and each Reply inline. Because a Parcel carries no field names,
 * createFromParcel must consume the fields in exactly that order. Missing required JSON keys fail
 * deserialization.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

@JsonIgnoreProperties(ignoreUnknown = true)
data class Review(
    @JsonProperty("id", required = true) val id: Int,
    @JsonProperty("rating") val rating: Float?,
    @JsonProperty("nickname", required = true) val nickname: String,
    @JsonProperty("datetime", required = true)
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd'T'HH:mm:ss")
    val date: Date,
    @JsonProperty("content", required = true) val content: ReviewContent,
    @JsonProperty("replies", required = true) val replies: List<Reply>
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        // A nullable Float has no direct parcel form, so a 0/1 marker int goes first: null writes
        // only 0, while 4.5 writes 1 and then 4.5.
        if (rating == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(rating)
        }
        out.writeString(nickname)
        out.writeSerializable(date)
        content.writeToParcel(out, flags)
        // The count goes before the replies so the reader knows how many Reply records to pull; an
        // empty list writes just 0.
        out.writeInt(replies.size)
        for (reply in replies) {
            reply.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Review> {
        override fun createFromParcel(parcel: Parcel): Review {
            val id = parcel.readInt()
            // The marker is read first, and the float is read only when the marker is non-zero,
            // matching the writer.
            val rating = if (parcel.readInt() == 0) null else parcel.readFloat()
            val nickname = parcel.readString()!!
            val date = parcel.readSerializable() as Date
            val content = ReviewContent.CREATOR.createFromParcel(parcel)
            val repliesCount = parcel.readInt()
            // The list is presized to the stored count; with 0 the loop is skipped and replies is
            // empty.
            val replies = ArrayList<Reply>(repliesCount)
            for (i in 0 until repliesCount) {
                replies.add(Reply.CREATOR.createFromParcel(parcel))
            }
            return Review(id, rating, nickname, date, content, replies)
        }

        override fun newArray(size: Int): Array<Review?> {
            return Array(size) { null }
        }
    }
}
