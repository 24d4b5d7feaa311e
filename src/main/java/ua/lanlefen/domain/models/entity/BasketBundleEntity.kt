/*
 * Links a bundle to a basket at a price and carries it through Android Parcels. The id is optional
 * and is written behind a presence flag, so writeToParcel and Creator must handle that flag the
 * same way.
 */
package ua.lanlefen.domain.models.entity

import android.os.Parcel
import android.os.Parcelable

data class BasketBundleEntity(
    val id: Long? = null,
    var basketId: String,
    val bundleId: String,
    val price: Double
) : Parcelable {
  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    // A leading int marks whether id is present: 0 means null and no long follows, 1 means one
    // long follows.
    if (id == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeLong(id)
    }
    out.writeString(basketId)
    out.writeString(bundleId)
    out.writeDouble(price)
  }

  class Creator : Parcelable.Creator<BasketBundleEntity> {
    /**
     * Reads the flag first, so 1 then 42 gives id 42 and 0 gives null; either null string makes !!
     * throw.
     */
    override fun createFromParcel(parcel: Parcel) = BasketBundleEntity(
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readDouble()
    )

    override fun newArray(size: Int): Array<BasketBundleEntity?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<BasketBundleEntity> = Creator()
  }
}
