/*
 * Holds one API error as a code and a text, which Jackson reads from JSON and which Android passes
 * between components as a Parcelable. Jackson requires both the "code" and "text" fields and
 * ignores any other field.
 */
package api.error

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class Error(
    @JsonProperty(required = true, value = "code")
    val code: String,

    @JsonProperty(required = true, value = "text")
    val text: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Error> = ErrorDetailsCreator()
    }

    class ErrorDetailsCreator : Parcelable.Creator<Error> {
        override fun createFromParcel(source: Parcel): Error {
            // Fields must be read in the order writeToParcel writes them, code first and then
            // text. Swapping the order on either side would swap the two values.
            return Error(

                code = source.readString(),
                text = source.readString()
            )
        }

        override fun newArray(count: Int): Array<Error?> {
            return arrayOfNulls(count)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(code)
        writeString(text)
    }
}
