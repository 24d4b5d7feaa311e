/*
 * Models three kinds of layout target as Parcelable values: a category with its subcategory ids, a
 * single brand zone named by a shelf space id, or a promo place covering brand zone ids. Each
 * subclass writes only its own field, and its CREATOR reads that field back in the same form.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable

sealed class LayoutType : Parcelable {
  class Category(
    val subcategoriesIds: List<String>
  ) : LayoutType() {
    override fun describeContents() = 0
    /**
     * No subclass marker is written, so a reader using these CREATORs directly must already know
     * which subclass the parcel holds.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeStringList(subcategoriesIds)
    }

    companion object CREATOR : Parcelable.Creator<Category> {
      override fun createFromParcel(parcel: Parcel) = Category(parcel.createStringArrayList())
      override fun newArray(size: Int) = arrayOfNulls<Category>(size)
    }
  }

  class BrandZone(
    val shelfSpaceId: String
  ) : LayoutType() {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeString(shelfSpaceId)
    }

    companion object CREATOR : Parcelable.Creator<BrandZone> {
      /**
       * The double-bang throws if a null string sits at this position; writeToParcel always writes
       * the non-null id here.
       */
      override fun createFromParcel(parcel: Parcel) = BrandZone(parcel.readString()!!)
      override fun newArray(size: Int) = arrayOfNulls<BrandZone>(size)
    }
  }

  class PromoPlace(
    val brandZonesIds: List<String>
  ) : LayoutType() {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeStringList(brandZonesIds)
    }

    companion object CREATOR : Parcelable.Creator<PromoPlace> {
      override fun createFromParcel(parcel: Parcel) = PromoPlace(parcel.createStringArrayList())
      override fun newArray(size: Int) = arrayOfNulls<PromoPlace>(size)
    }
  }
}
