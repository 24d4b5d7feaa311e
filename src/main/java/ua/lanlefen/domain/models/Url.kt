/*
 * Wraps a URL string so it can pass through an Android Parcel as a single string.
 */
package ua.lanlefen.domain.models

import android.os.Parcel
import android.os.Parcelable

class Url(val value: String) : Parcelable {

  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(value)
  }

  class Creator : Parcelable.Creator<Url> {
    /**
     * The !! makes a null string in the parcel throw instead of building a Url.
     */
    override fun createFromParcel(`in`: Parcel) = Url(`in`.readString()!!)

    override fun newArray(size: Int): Array<Url?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Url> = Creator()
  }
}
