/*
 * Lets a SparseIntArray travel in a Parcel. Writing puts the size first, then all keys, then all
 * values in index order, and reading rebuilds the map from the same three parts in the same order.
 */
package app.util.parcel

import android.os.Parcel
import android.os.Parcelable
import android.util.SparseIntArray

class SparseIntArrayParcelable : SparseIntArray, Parcelable {
    companion object CREATOR : Parcelable.Creator<SparseIntArrayParcelable?> {
        override fun createFromParcel(source: Parcel): SparseIntArrayParcelable {
            return SparseIntArrayParcelable().apply {
                val size = source.readInt()
                val keys = IntArray(size)
                val values = IntArray(size)
                // readIntArray needs an array of exactly the written length, so both arrays are
                // sized from the count read first.
                source.readIntArray(keys)
                source.readIntArray(values)
                for (i in keys.indices) {
                    put(keys[i], values[i])
                }
            }
        }

        override fun newArray(size: Int): Array<SparseIntArrayParcelable?> = arrayOfNulls(size)
    }

    constructor() : super()

    constructor(initialCapacity: Int) : super(initialCapacity)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val keys = IntArray(size())
        val values = IntArray(size())

        // Index order follows SparseIntArray's ascending key order, so keys[i] and values[i] stay
        // paired.
        for (i in 0 until size()) {
            keys[i] = keyAt(i)
            values[i] = valueAt(i)
        }

        dest.apply {
            writeInt(size())
            writeIntArray(keys)
            writeIntArray(values)
        }
    }
}
