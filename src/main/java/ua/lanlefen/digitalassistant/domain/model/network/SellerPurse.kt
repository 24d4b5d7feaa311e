/*
 * Models a seller's purse record decoded from JSON, where every listed field is required and extra
 * keys are ignored, and flattens it into a Parcel. writeToParcel writes nested objects inline
 * through their own writeToParcel and writes each list as a count followed by its items. The
 * private Parcel constructor reads them back in the same sequence through each type's creator.
 * Only shop goes through writeParcelable and readParcelable, which store its class name so the
 * matching creator is found on read.
 */
package ua.lanlefen.digitalassistant.domain.model.network

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import ua.lanlefen.domain.models.network.Shop

@JsonIgnoreProperties(ignoreUnknown = true)
data class SellerPurse(
    @param:JsonProperty("name", required = true)
    val name: SellerFullName,
    @param:JsonProperty("categoryId", required = true)
    val categoryId: String,
    @param:JsonProperty("employeeNumber", required = true)
    val employeeNumber: String,
    @param:JsonProperty("shop", required = true)
    val shop: Shop,
    @param:JsonProperty("timesheet", required = true)
    val timeSheet: SellerTimeSheet,
    @param:JsonProperty("params", required = true)
    val params: List<SellerParam>,
    @param:JsonProperty("motivation", required = true)
    val motivation: List<SellerMotivation>,
    @param:JsonProperty("salary", required = true)
    val salary: SellerSalary,
    @param:JsonProperty("premiumMain", required = true)
    val premiumMain: Float,
    @param:JsonProperty("premiumMax", required = true)
    val premiumMax: Float
) : Parcelable {
    /**
     * The read order must match writeToParcel field by field, because a single shifted read
     * misaligns every read after it.
     */
    private constructor(source: Parcel) : this(
        parcelableCreator<SellerFullName>().createFromParcel(source),
        source.readString()!!,
        source.readString()!!,
        source.readParcelable(SellerPurse::class.java.classLoader)!!,
        SellerTimeSheet.CREATOR.createFromParcel(source),
        // size-prefixed list of items written without type markers
        source.readInt().let { size ->
            ArrayList<SellerParam>(size).apply {
                // For example, a size of 2 makes two createFromParcel calls, each reading an id, a
                // name and a value. A size of 0 gives an empty list.
                repeat(size) { add(SellerParam.CREATOR.createFromParcel(source)) }
            }
        },
        source.readInt().let { size ->
            ArrayList<SellerMotivation>(size).apply {
                repeat(size) { add(SellerMotivation.CREATOR.createFromParcel(source)) }
            }
        },
        SellerSalary.CREATOR.createFromParcel(source),
        source.readFloat(),
        source.readFloat()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        name.writeToParcel(dest, flags)
        dest.writeString(categoryId)
        dest.writeString(employeeNumber)
        dest.writeParcelable(shop, flags)
        timeSheet.writeToParcel(dest, flags)
        // This count tells the constructor how many SellerParam records to read before it reads
        // the motivation count.
        dest.writeInt(params.size)
        for (param in params) {
            param.writeToParcel(dest, flags)
        }
        dest.writeInt(motivation.size)
        for (item in motivation) {
            item.writeToParcel(dest, flags)
        }
        salary.writeToParcel(dest, flags)
        // Both premium floats come after salary, so the constructor reads them last.
        dest.writeFloat(premiumMain)
        dest.writeFloat(premiumMax)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SellerPurse> = object : Parcelable.Creator<SellerPurse> {
            override fun createFromParcel(source: Parcel): SellerPurse {
                return SellerPurse(source)
            }

            override fun newArray(size: Int): Array<SellerPurse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
