/*
 * Holds one reply to a review, decoded from JSON by Jackson and passed through an Android Parcel.
 * Unknown JSON keys are skipped, and datetime is parsed with a seconds-precision pattern.
 * writeToParcel lays the fields out in a fixed order, and CREATOR reads them back in that same
 * order. The nested content is handled by ReplyContent's own writer and reader.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

@JsonIgnoreProperties(ignoreUnknown = true)
data class Reply(
    @JsonProperty("id", required = true) val id: Int,
    @JsonProperty("nickname", required = true) val nickname: String,
    @JsonProperty("datetime", required = true)
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd'T'HH:mm:ss")
    val date: Date,
    @JsonProperty("content", required = true) val content: ReplyContent
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(nickname)
        out.writeSerializable(date)
        // Content is written inline rather than as a separate Parcelable, so createFromParcel must
        // call ReplyContent.CREATOR at exactly this position.
        content.writeToParcel(out, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Reply> {
        override fun createFromParcel(parcel: Parcel): Reply {
            val id = parcel.readInt()
            // The !! holds because writeToParcel always writes a non-null nickname; a null here
            // means the parcel reads are out of step.
            val nickname = parcel.readString()!!
            val date = parcel.readSerializable() as Date
            val content = ReplyContent.CREATOR.createFromParcel(parcel)
            return Reply(id, nickname, date, content)
        }

        override fun newArray(size: Int): Array<Reply?> {
            return Array(size) { null }
        }
    }
}
