/*
 * Holds one shipping record that Jackson fills from JSON, ignoring unknown keys, and that can be
 * passed between Android components as a Parcel. writeToParcel stores every nullable field except
 * comment as an int presence flag (0 for null, 1 for present) followed by the value. CREATOR reads
 * the same sequence back in the same order. Nested recipient, day, service and address objects
 * write and read themselves through their own writeToParcel and CREATOR, so the stream stays
 * readable only while both sides agree.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class DeliveryShipping(
	@JsonProperty(value = "price", required = false) val price: Float?,
	@JsonProperty(value = "comment", required = false) val comment: String?,
	@JsonProperty(value = "isPreliminaryCall", required = true) val preliminaryCall: Boolean?,
	@JsonProperty(value = "recipient", required = false) val recipient: DeliveryRecipientShipping?,
	@JsonProperty(value = "day", required = false) val day: DeliveryDay?,
	@JsonProperty(value = "service", required = false) val service: DeliveryServiceSmall?,
	@JsonProperty(value = "address", required = false) val address: DeliveryAddress?
) : Parcelable {
	override fun describeContents(): Int = 0

	/**
	 * Writes fields in the order price, comment, preliminaryCall, recipient, day, service,
	 * address; adding, removing or reordering a field means changing createFromParcel identically,
	 * or every later read is shifted.
	 */
	override fun writeToParcel(out: Parcel, flags: Int) {
		if (price == null) {
			out.writeInt(0)    // price == null
		} else {
			out.writeInt(1)    // price != null
			out.writeFloat(price)
		}
		// No presence flag here, because writeString accepts null itself and readString returns
		// that null again.
		out.writeString(comment)
		if (preliminaryCall == null) {
			out.writeInt(0)    // preliminaryCall == null
		} else {
			out.writeInt(1)    // preliminaryCall != null
			// The Boolean takes two ints: true becomes 1,1, false becomes 1,0, and null becomes a
			// single 0.
			out.writeInt(if (preliminaryCall) 1 else 0)
		}
		if (recipient == null) {
			out.writeInt(0)    // recipient == null
		} else {
			out.writeInt(1)    // recipient != null
			// The nested object is written inline with no length prefix, so the reader depends on
			// the nested CREATOR reading exactly what this call wrote.
			recipient.writeToParcel(out, flags)
		}
		if (day == null) {
			out.writeInt(0)    // day == null
		} else {
			out.writeInt(1)    // day != null
			day.writeToParcel(out, flags)
		}
		if (service == null) {
			out.writeInt(0)    // service == null
		} else {
			out.writeInt(1)    // service != null
			service.writeToParcel(out, flags)
		}
		if (address == null) {
			out.writeInt(0)    // address == null
		} else {
			out.writeInt(1)    // address != null
			address.writeToParcel(out, flags)
		}
	}

	companion object {
		@JvmField val CREATOR: Parcelable.Creator<DeliveryShipping> =
			object : Parcelable.Creator<DeliveryShipping> {
				// Kotlin evaluates named arguments in the order they appear at the call site, so
				// the reads below follow the write order.
				override fun createFromParcel(parcel: Parcel): DeliveryShipping {
					return DeliveryShipping(
						price = if (parcel.readInt() == 0) {
							null  // price == null
						} else {
							// The float is read only after a flag of 1; reading it after a 0 would
							// consume the next field's data.
							parcel.readFloat()
						},
						comment = parcel.readString(),
						preliminaryCall = if (parcel.readInt() == 0) {
							null  // preliminaryCall == null
						} else {
							// Any nonzero int becomes true, not just 1.
							parcel.readInt() != 0
						},
						recipient = if (parcel.readInt() == 0) {
							null  // recipient == null
						} else {
							DeliveryRecipientShipping.CREATOR.createFromParcel(parcel)
						},
						day = if (parcel.readInt() == 0) {
							null  // day == null
						} else {
							DeliveryDay.CREATOR.createFromParcel(parcel)
						},
						service = if (parcel.readInt() == 0) {
							null  // service == null
						} else {
							DeliveryServiceSmall.CREATOR.createFromParcel(parcel)
						},
						address = if (parcel.readInt() == 0) {
							null  // address == null
						} else {
							DeliveryAddress.CREATOR.createFromParcel(parcel)
						}
					)
				}

				override fun newArray(size: Int): Array<DeliveryShipping?> = arrayOfNulls(size)
			}
	}
}
