/*
 * Wraps a product identifier string so it can pass through an Android Parcel, stored as one
 * string.
 */
package ua.lanlefen.domain.models

import android.os.Parcel
import android.os.Parcelable

class ProductId(val value: String) : Parcelable {

  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(value)
  }

  class Creator : Parcelable.Creator<ProductId> {
    /**
     * The !! throws if the parcel held a null string, so value is never null.
     */
    override fun createFromParcel(`in`: Parcel) = ProductId(`in`.readString()!!)

    override fun newArray(size: Int): Array<ProductId?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ProductId> = Creator()
  }
}
