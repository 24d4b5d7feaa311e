/*
 * Holds a department record: its opening days, id and name, read from JSON by Jackson and carried
 * in a Parcel. The days object is written first through its own writeToParcel and read back first
 * through the creator that parcelize's parcelableCreator looks up. The two strings follow it. The
 * companion also builds a placeholder instance with no real data.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class Department(
	@JsonProperty(value = "days", required = true) val days: DepartmentDays,
	@JsonProperty(value = "id", required = true) val id: String,
	@JsonProperty(value = "name", required = true) val name: String
) : Parcelable {
	override fun describeContents(): Int = 0

	override fun writeToParcel(out: Parcel, flags: Int) {
		days.writeToParcel(out, flags)
		out.writeString(id)
		out.writeString(name)
	}

	companion object {
		@JvmField val CREATOR: Parcelable.Creator<Department> =
			object : Parcelable.Creator<Department> {
				override fun createFromParcel(parcel: Parcel): Department {
					return Department(
						days = parcelableCreator<DepartmentDays>().createFromParcel(parcel),
						id = parcel.readString()!!,
						name = parcel.readString()!!
					)
				}

				override fun newArray(size: Int): Array<Department?> = arrayOfNulls(size)
			}

		/**
		 * Fills all seven DepartmentDay arguments, and both id and name, with empty strings. This
		 * gives a non-null Department where the non-null fields leave no null option.
		 */
		fun empty(): Department = Department(
			DepartmentDays(DepartmentDay("", ""), DepartmentDay("", ""), DepartmentDay("", ""),
				   DepartmentDay("", ""), DepartmentDay("", ""), DepartmentDay("", ""),
				   DepartmentDay("", "")
			), "", ""
		)
	}
}
