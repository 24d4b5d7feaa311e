/*
 * Packs one product's comparison data into a Parcel and rebuilds it. writeToParcel and
 * createFromParcel must agree field by field. The nullable price is written as a presence flag
 * followed by an optional float. The specification list is written as a count followed by each
 * item, and each item uses Specification's own parcel format.
 */
package ua.lanlefen.domain.models.entity

import android.os.Parcel
import android.os.Parcelable
import ua.lanlefen.domain.models.network.Specification

class ProductComparisonEntity(
    val id: String,
    val name: String,
    val brand: String,
    val imageUrl: String?,
    val price: Float?,
    val specifications: List<Specification>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(id)
            writeString(name)
            writeString(brand)
            writeString(imageUrl)
            // Parcel has no nullable float, so a flag of 0 or 1 comes first; a null price writes
            // only the 0, while 9.5f writes 1 then 9.5f.
            if (price == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeFloat(price)
            }
            // The count is written before the items so the reader knows how many Specification
            // records follow; an empty list writes just 0.
            writeInt(specifications.size)
            specifications.forEach { it.writeToParcel(out, flags) }
        }
    }


    companion object CREATOR : Parcelable.Creator<ProductComparisonEntity> {


        override fun createFromParcel(parcel: Parcel): ProductComparisonEntity {
            return parcel.run {

                val id = readString()!!
                val name = readString()!!
                val brand = readString()!!
                val imageUrl = readString()
                val priceHasValueFlag = readInt()
                // The float is read only when the flag is nonzero, which mirrors the writer;
                // reading it unconditionally would consume the next field's bytes.
                val price = if (priceHasValueFlag == 0) null else readFloat()
                val sizeOfSpecifications = readInt()

                // Each Specification reads itself from the shared parcel position, so the items
                // come back in the order they were written.
                val specifications = Array(sizeOfSpecifications) {
                    Specification.CREATOR.createFromParcel(this)
                }

                ProductComparisonEntity(
                    id = id,
                    name = name,
                    brand = brand,
                    imageUrl = imageUrl,
                    price = price,
                    specifications = specifications.toList()
                )


            }
        }

        override fun newArray(size: Int): Array<ProductComparisonEntity?> {
            return arrayOfNulls(size)

        }

    }

}
