/*
 * Maps a JSON object whose "competitors" array holds Competitor entries, skipping unknown keys,
 * and lets the list travel in an Android Parcel. The parcel form is a count followed by each
 * Competitor's own parcel form. Creator reads them back in the same order, so the two sides must
 * stay in step.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class CompetitorsList(
    @JsonProperty(required = true, value = "competitors")
    val competitors: List<Competitor>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // The size goes first so Creator knows how many Competitor reads to repeat; 3 here
            // means three records follow back to back.
            writeInt(competitors.size)
            competitors.forEach { it.writeToParcel(dest, flags) }
        }
    }

    class Creator : Parcelable.Creator<CompetitorsList> {
        override fun createFromParcel(parcel: Parcel): CompetitorsList {
            return CompetitorsList(
                mutableListOf<Competitor>().apply { repeat(parcel.readInt()) {
                    add(Competitor.CREATOR.createFromParcel(parcel)) }
                }
            )
        }

        override fun newArray(size: Int): Array<CompetitorsList?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CompetitorsList> = Creator()
    }
}
