/*
 * Wraps the single "error" object that the server sends in an error body. Jackson requires that
 * field and ignores all others.
 */
package api.error

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ErrorWrapper(
    @JsonProperty(required = true, value = "error")
    val error: Error
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ErrorWrapper> = ErrorResponseCreator()
    }

    class ErrorResponseCreator : Parcelable.Creator<ErrorWrapper> {
        override fun createFromParcel(source: Parcel): ErrorWrapper {
            // The parcel holds nothing but the inner Error's two strings, so reading back
            // delegates straight to Error.CREATOR.
            return ErrorWrapper(error = Error.CREATOR.createFromParcel(source))
        }

        override fun newArray(count: Int): Array<ErrorWrapper?> {
            return arrayOfNulls(count)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        error.writeToParcel(dest, flags)
    }
}
