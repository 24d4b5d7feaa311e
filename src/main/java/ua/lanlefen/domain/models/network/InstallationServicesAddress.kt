/*
 * Groups the four required parts of an installation address, state, city, street and house, each
 * of which is itself Parcelable. Writing hands the one Parcel to each part in turn. Reading calls
 * each part's CREATOR on that same Parcel, so each part consumes its own bytes before the next one
 * starts.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class InstallationServicesAddress(
	@JsonProperty("state", required = true)
    val state: InstallationServicesAddressState,
	@JsonProperty("city", required = true)
    val city: InstallationServicesAddressCity,
	@JsonProperty("street", required = true)
    val street: InstallationServicesAddressStreet,
	@JsonProperty("house", required = true)
    val house: InstallationServicesAddressHouse
) : Parcelable {

	/**
	 * The order state, city, street, house must match the constructor below. All reads share one
	 * Parcel position, so a mismatch would hand one part's bytes to another.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		this.state.writeToParcel(dest, flags)
		this.city.writeToParcel(dest, flags)
		this.street.writeToParcel(dest, flags)
		this.house.writeToParcel(dest, flags)
	}

	override fun describeContents(): Int {
    	return 0
	}

	companion object CREATOR : Parcelable.Creator<InstallationServicesAddress> {

		override fun createFromParcel(parcel: Parcel): InstallationServicesAddress {
    		return InstallationServicesAddress(parcel)
		}

		override fun newArray(size: Int): Array<InstallationServicesAddress?> {
    		return arrayOfNulls(size)
		}
	}

	private constructor(parcel: Parcel) : this(
		InstallationServicesAddressState.CREATOR.createFromParcel(parcel),
		InstallationServicesAddressCity.CREATOR.createFromParcel(parcel),
		InstallationServicesAddressStreet.CREATOR.createFromParcel(parcel),
		InstallationServicesAddressHouse.CREATOR.createFromParcel(parcel)
	)
}
