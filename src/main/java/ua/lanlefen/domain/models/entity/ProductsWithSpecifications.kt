/*
 * Packs a category name, a product list and a specification group list into a Parcel and rebuilds
 * them. Each list is written as its size followed by the items, and each item uses its own
 * writeToParcel and CREATOR. The reader consumes the same sequence, so the parcel cursor advances
 * through both lists in order.
 */
package ua.lanlefen.domain.models.entity

import android.os.Parcel
import android.os.Parcelable

data class ProductsWithSpecifications(
    val categoryName: String?,
    val products: List<CompareDetailProduct>,
    val specificationGroups: List<CompareDetailSpecificationGroup>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(categoryName)
            // With 2 products and 3 groups, the layout is the category name, 2, the two product
            // records, 3, and then the three group records.
            writeInt(products.size)
            products.forEach { it.writeToParcel(out, flags) }
            writeInt(specificationGroups.size)
            specificationGroups.forEach { it.writeToParcel(out, flags) }
        }
    }

    companion object CREATOR : Parcelable.Creator<ProductsWithSpecifications> {
        override fun createFromParcel(parcel: Parcel): ProductsWithSpecifications {
            return parcel.run {

                val categoryName = readString()
                val sizeOfProducts = readInt()
                // Each createFromParcel call advances the shared parcel cursor. The array
                // therefore has to be filled fully before the group count is read.
                val products = Array(sizeOfProducts) {
                    CompareDetailProduct.CREATOR.createFromParcel(parcel)
                }.toList()

                val sizeOfSpecs = readInt()
                val groups = Array(sizeOfSpecs) {
                    CompareDetailSpecificationGroup.CREATOR.createFromParcel(parcel)
                }.toList()

                ProductsWithSpecifications(
                    categoryName = categoryName,
                    products = products,
                    specificationGroups = groups
                )

            }
        }

        override fun newArray(size: Int): Array<ProductsWithSpecifications?> {
            return arrayOfNulls(size)

        }

    }
}
