/*
 * Models a shopping basket that arrives as JSON and can be passed between Android components
 * inside a Parcel. Jackson builds the object tree from JSON, skipping unknown keys and failing
 * when a key marked required is missing. The hand-written Parcelable code flattens the same tree
 * into a parcel and rebuilds it. A parcel carries no field names, so each writeToParcel writes
 * fields in a fixed order and the matching CREATOR.createFromParcel must read them back in exactly
 * that order. A nullable value is preceded by an int presence flag (0 for null, 1 for present),
 * and a list is preceded by its size.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date
import ua.lanlefen.domain.models.PaymentType

/**
 * The constructor parameters also define the JSON schema. The JSON key "withVeldarelAlternatives"
 * maps to the property inVeldarel, and "inspectionCertificate" maps to inspectionReport, so
 * renaming either Kotlin property does not change the key read from JSON.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Basket(
    @JsonProperty(value = "id", required = true) val id: String,
    @JsonProperty(value = "username", required = true) val username: String,
    @JsonProperty(value = "shopId", required = true) val shopId: String,
    @JsonProperty(value = "paymentType", required = true) val paymentType: PaymentType,
    @JsonProperty(value = "price", required = true) val price: Double,
    @JsonProperty(value = "discountPrice", required = true) val discountPrice: Float,
    @JsonProperty(value = "sale", required = false) val sale: Sale?,
    @JsonProperty(value = "client", required = false) val client: BasketClient?,
    @JsonProperty(value = "bundles", required = true) val bundles: List<BasketBundleIdAndPrice>,
    @JsonProperty(value = "items", required = true) val items: List<BasketItem>,
    @JsonProperty(value = "abatement", required = true) val abatement: BasketAbatement,
    @JsonProperty(value = "credit", required = false) val credit: BasketCredit?,
    @JsonProperty(value = "delivery", required = false) val delivery: BasketDelivery?,
    @JsonProperty(value = "installation", required = false) val installation: Installation?,
    @JsonProperty(value = "itemsLimitation", required = false) val itemsLimitation: Boolean?,
    @JsonProperty(value = "withVeldarelAlternatives", required = true) val inVeldarel: Boolean,
    @JsonProperty(value = "recommendations", required = true) val recommendations: List<Recommendation>,
    @JsonProperty(value = "inspectionCertificate", required = false) val inspectionReport: InspectionReport?,
    @JsonProperty(value = "miscellaneous", required = false) val miscellaneous: Miscellaneous?,
    @JsonProperty(value = "bonuses", required = false) val bonuses: Bonuses?,
    @JsonProperty(value = "giftCards", required = false) val giftCards: GiftCards?
) : Parcelable {

    // Writes the basket field by field in an order that CREATOR.createFromParcel depends on, so
    // adding, removing or reordering a field means changing both methods the same way. Nested
    // types write themselves through their own writeToParcel, and flags is passed to them
    // unchanged.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(username)
        parcel.writeString(shopId)
        // The enum is stored as its constant name, not its ordinal, and restored with
        // PaymentType.valueOf, so renaming a PaymentType constant breaks reading any parcel that
        // holds the old name.
        parcel.writeString(paymentType.name)
        parcel.writeDouble(price)
        parcel.writeFloat(discountPrice)
        // Presence-flag pattern: a lone 0 means null, and 1 is followed by the nested object's own
        // fields. The reader tests readInt() == 0, so any non-zero flag counts as present.
        if (sale == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            sale.writeToParcel(parcel, flags)
        }
        if (client == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            client.writeToParcel(parcel, flags)
        }
        // A list is written as its count followed by each element. For an empty list only the 0 is
        // written, and the reader's loop then runs zero times. Elements carry no null marker of
        // their own.
        parcel.writeInt(bundles.size)
        for (bundle in bundles) {
            bundle.writeToParcel(parcel, flags)
        }
        parcel.writeInt(items.size)
        for (item in items) {
            item.writeToParcel(parcel, flags)
        }
        // abatement is non-null, so it is written with no presence flag and read back
        // unconditionally.
        abatement.writeToParcel(parcel, flags)
        if (credit == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            credit.writeToParcel(parcel, flags)
        }
        if (delivery == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            delivery.writeToParcel(parcel, flags)
        }
        if (installation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            installation.writeToParcel(parcel, flags)
        }
        // A nullable Boolean takes two ints: the presence flag, then 1 for true or 0 for false.
        // For example, itemsLimitation = false writes 1, 0, while null writes only 0.
        if (itemsLimitation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (itemsLimitation) 1 else 0)
        }
        // inVeldarel is non-null, so it takes a single int (1 or 0) and has no presence flag.
        parcel.writeInt(if (inVeldarel) 1 else 0)
        // Count first, then each recommendation's text. createFromParcel uses the count to size
        // its list and to bound its loop.
        parcel.writeInt(recommendations.size)
        for (recommendation in recommendations) {
            recommendation.writeToParcel(parcel, flags)
        }
        if (inspectionReport == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            inspectionReport.writeToParcel(parcel, flags)
        }
        if (miscellaneous == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            miscellaneous.writeToParcel(parcel, flags)
        }
        if (bonuses == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            bonuses.writeToParcel(parcel, flags)
        }
        if (giftCards == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            giftCards.writeToParcel(parcel, flags)
        }
    }

    // Returns 0 because nothing written here is a file descriptor. Every nested type returns 0 as
    // well.
    override fun describeContents(): Int {
        return 0
    }

    // Holds a required writeOff amount and a required list of card entries, each with its own id
    // and balance.
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class GiftCards(
        @JsonProperty(value = "writeOff", required = true) val writeOff: Float,
        @JsonProperty(value = "list", required = true) val list: List<CardsList>
    ) : Parcelable {

        /**
         * Writes writeOff first, then the list count and each card. GiftCards.CREATOR reads the
         * same three parts in the same order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeFloat(writeOff)
            parcel.writeInt(list.size)
            for (cardsList in list) {
                cardsList.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        @JsonIgnoreProperties(ignoreUnknown = true)
        data class CardsList(
            @JsonProperty(value = "id", required = true) val id: String,
            @JsonProperty(value = "balance", required = true) val balance: Float
        ) : Parcelable {

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(id)
                parcel.writeFloat(balance)
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * The companion object is named CREATOR, which is the static field name the Android
             * Parcelable runtime looks up. Calls such as CardsList.createFromParcel reach this
             * same object directly.
             */
            companion object CREATOR : Parcelable.Creator<CardsList> {
                /**
                 * readString() returns a nullable String. The !! depends on id having been written
                 * from a non-null property, which the constructor guarantees.
                 */
                override fun createFromParcel(parcel: Parcel): CardsList {
                    return CardsList(
                        parcel.readString()!!,
                        parcel.readFloat()
                    )
                }

                /**
                 * Returns an array of nulls of the requested length for the platform to fill in.
                 */
                override fun newArray(size: Int): Array<CardsList?> {
                    return arrayOfNulls(size)
                }
            }
        }

        companion object CREATOR : Parcelable.Creator<GiftCards> {
            override fun createFromParcel(parcel: Parcel): GiftCards {
                // writeOff must be read before the count because it was written first; reading in
                // the other order would treat the float's bits as the list size.
                val writeOff = parcel.readFloat()
                val size = parcel.readInt()
                // The count read back sizes the ArrayList up front. A list written empty comes
                // back as an empty list, not null.
                val listT = ArrayList<CardsList>(size)
                for (i in 0 until size) {
                    listT.add(CardsList.createFromParcel(parcel))
                }
                return GiftCards(
                    writeOff,
                    listT
                )
            }

            override fun newArray(size: Int): Array<GiftCards?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Wraps a single writeOff amount that the JSON may leave out (required = false), which is why
    // it is nullable here.
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Bonuses(
        @JsonProperty(value = "writeOff", required = false) val writeOff: Float?
    ) : Parcelable {

        /**
         * Null becomes a lone 0. A value becomes 1 followed by the float, matching the
         * readInt/readFloat pair in createFromParcel.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (writeOff == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeFloat(writeOff)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Bonuses> {
            /**
             * The condition readInt() is evaluated before readFloat(), so the flag is consumed
             * first, just as it was written.
             */
            override fun createFromParcel(parcel: Parcel): Bonuses {
                return Bonuses(
                    if (parcel.readInt() == 0) null else parcel.readFloat()
                )
            }

            override fun newArray(size: Int): Array<Bonuses?> {
                return arrayOfNulls(size)
            }
        }
    }

    // All three parts are optional, and each is written behind its own presence flag.
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Installation(
        @JsonProperty(value = "isPreliminaryCall", required = false) val isPreliminaryCall: Boolean?,
        @JsonProperty(value = "address", required = false) val address: Address?,
        @JsonProperty(value = "recipient", required = false) val recipient: Recipient?
    ) : Parcelable {

        /**
         * Layout: flag then boolean int for isPreliminaryCall, flag then Address fields, flag then
         * Recipient fields. For example, an Installation with only a recipient writes 0, 0, 1 and
         * then the recipient's phone, secondaryPhone and name.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (isPreliminaryCall == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (isPreliminaryCall) 1 else 0)
            }
            if (address == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                address.writeToParcel(parcel, flags)
            }
            if (recipient == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                recipient.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Made of four required parts that each serialize themselves. No flags sit between them
         * because none can be null.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        data class Address(
            @JsonProperty(value = "state", required = true) val state: State,
            @JsonProperty(value = "city", required = true) val city: City,
            @JsonProperty(value = "street", required = true) val street: Street,
            @JsonProperty(value = "house", required = true) val house: House
        ) : Parcelable {

            /**
             * The order state, city, street, house must match the Address CREATOR, which calls the
             * four creators in the same sequence.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                state.writeToParcel(parcel, flags)
                city.writeToParcel(parcel, flags)
                street.writeToParcel(parcel, flags)
                house.writeToParcel(parcel, flags)
            }

            override fun describeContents(): Int {
                return 0
            }

            @JsonIgnoreProperties(ignoreUnknown = true)
            data class State(
                @JsonProperty(value = "id", required = true) val id: String,
                @JsonProperty(value = "name", required = true) val name: String
            ) : Parcelable {

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(id)
                    parcel.writeString(name)
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object CREATOR : Parcelable.Creator<State> {
                    /**
                     * Both strings were written from non-null properties, so the two !! assertions
                     * hold for any parcel this class produced.
                     */
                    override fun createFromParcel(parcel: Parcel): State {
                        return State(
                            parcel.readString()!!,
                            parcel.readString()!!
                        )
                    }

                    override fun newArray(size: Int): Array<State?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * The id here is a Long, unlike State, whose id is a String. writeLong and readLong
             * keep the full 64-bit value.
             */
            @JsonIgnoreProperties(ignoreUnknown = true)
            data class City(
                @JsonProperty(value = "id", required = true) val id: Long,
                @JsonProperty(value = "name", required = true) val name: String
            ) : Parcelable {

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeLong(id)
                    parcel.writeString(name)
                }

                override fun describeContents(): Int {
                    return 0
                }

                /**
                 * Reads the Long id before the name, mirroring writeToParcel; swapping them would
                 * misread both values.
                 */
                companion object CREATOR : Parcelable.Creator<City> {
                    override fun createFromParcel(parcel: Parcel): City {
                        return City(
                            parcel.readLong(),
                            parcel.readString()!!
                        )
                    }

                    override fun newArray(size: Int): Array<City?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            @JsonIgnoreProperties(ignoreUnknown = true)
            data class Street(
                @JsonProperty(value = "id", required = true) val id: Long,
                @JsonProperty(value = "name", required = true) val name: String
            ) : Parcelable {

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeLong(id)
                    parcel.writeString(name)
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object CREATOR : Parcelable.Creator<Street> {
                    override fun createFromParcel(parcel: Parcel): Street {
                        return Street(
                            parcel.readLong(),
                            parcel.readString()!!
                        )
                    }

                    override fun newArray(size: Int): Array<Street?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            @JsonIgnoreProperties(ignoreUnknown = true)
            data class House(
                @JsonProperty(value = "number", required = true) val number: String,
                @JsonProperty(value = "apartment", required = false) val apartment: String?,
                @JsonProperty(value = "floor", required = false) val floor: Int?,
                @JsonProperty(value = "lift", required = true) val lift: Boolean,
                @JsonProperty(value = "housing", required = false) val housing: String?,
                @JsonProperty(value = "doorCode", required = false) val doorCode: String?
            ) : Parcelable {

                /**
                 * Nullable Strings (apartment, housing, doorCode) go straight through writeString,
                 * which can store null itself, so they need no flag. The nullable Int floor does
                 * need one because writeInt has no null form.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(number)
                    parcel.writeString(apartment)
                    if (floor == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        parcel.writeInt(floor)
                    }
                    // lift is a required Boolean stored as 1 or 0. The reader treats any non-zero
                    // value as true.
                    parcel.writeInt(if (lift) 1 else 0)
                    parcel.writeString(housing)
                    parcel.writeString(doorCode)
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object CREATOR : Parcelable.Creator<House> {
                    override fun createFromParcel(parcel: Parcel): House {
                        // Constructor arguments are evaluated left to right, so the reads run in
                        // write order: number, apartment, floor flag and value, lift, housing,
                        // doorCode. Only number is asserted non-null, matching its non-null
                        // property.
                        return House(
                            parcel.readString()!!,
                            parcel.readString(),
                            if (parcel.readInt() == 0) null else parcel.readInt(),
                            parcel.readInt() != 0,
                            parcel.readString(),
                            parcel.readString()
                        )
                    }

                    override fun newArray(size: Int): Array<House?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * Builds the four parts in the order they were written. Changing only one side would
             * shift every later read in the parcel.
             */
            companion object CREATOR : Parcelable.Creator<Address> {
                override fun createFromParcel(parcel: Parcel): Address {
                    return Address(
                        State.createFromParcel(parcel),
                        City.createFromParcel(parcel),
                        Street.createFromParcel(parcel),
                        House.createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int): Array<Address?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Both phone numbers are required in JSON and are non-null properties. The reader's !!
         * relies on writeToParcel never having stored a null for them.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        data class Recipient(
            @JsonProperty(value = "phone", required = true) val phone: String,
            @JsonProperty(value = "secondaryPhone", required = true) val secondaryPhone: String,
            @JsonProperty(value = "name", required = true) val name: Name
        ) : Parcelable {

            /**
             * Writes the two phone strings, then the Name's first, last and middle.
             * Recipient.CREATOR reads these in the same order.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(phone)
                parcel.writeString(secondaryPhone)
                name.writeToParcel(parcel, flags)
            }

            override fun describeContents(): Int {
                return 0
            }

            @JsonIgnoreProperties(ignoreUnknown = true)
            data class Name(
                @JsonProperty(value = "first", required = true) val first: String,
                @JsonProperty(value = "last", required = true) val last: String,
                @JsonProperty(value = "middle", required = false) val middle: String?
            ) : Parcelable {

                /**
                 * middle is optional and goes through writeString, which can store null itself.
                 * The reader keeps it as a nullable readString() with no assertion.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(first)
                    parcel.writeString(last)
                    parcel.writeString(middle)
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object CREATOR : Parcelable.Creator<Name> {
                    override fun createFromParcel(parcel: Parcel): Name {
                        return Name(
                            parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.readString()
                        )
                    }

                    override fun newArray(size: Int): Array<Name?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * Reads the two phone strings before calling Name.createFromParcel, matching the order
             * in which writeToParcel emitted them.
             */
            companion object CREATOR : Parcelable.Creator<Recipient> {
                override fun createFromParcel(parcel: Parcel): Recipient {
                    return Recipient(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        Name.createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int): Array<Recipient?> {
                    return arrayOfNulls(size)
                }
            }
        }

        companion object CREATOR : Parcelable.Creator<Installation> {
            /**
             * Each flag readInt() runs before its value read or nested creator because arguments
             * are evaluated left to right. That mirrors writeToParcel, so a 0 flag leaves the
             * following bytes for the next field.
             */
            override fun createFromParcel(parcel: Parcel): Installation {
                return Installation(
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else Address.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Recipient.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<Installation?> {
                return arrayOfNulls(size)
            }
        }
    }

    // internetId is an optional string stored directly with writeString. invoice is optional and
    // guarded by a presence flag.
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Sale(
        @JsonProperty(value = "id", required = true) val id: String,
        @JsonProperty(value = "internetId", required = false) val internetId: String?,
        @JsonProperty(value = "invoice", required = false) val invoice: Invoice?
    ) : Parcelable {

        /**
         * The id string comes first, then internetId, then the invoice flag and, if the flag is 1,
         * the Invoice fields.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(internetId)
            if (invoice == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                invoice.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Sale> {
            override fun createFromParcel(parcel: Parcel): Sale {
                return Sale(
                    parcel.readString()!!,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else Invoice.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<Sale?> {
                return arrayOfNulls(size)
            }
        }
    }

    // In JSON the date is a "yyyy-MM-dd" string, per JsonFormat, so only the day is parsed. The
    // time of day in the resulting Date depends on the time zone Jackson applies.
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Invoice(
        @JsonProperty(value = "date", required = true) @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd") val date: Date,
        @JsonProperty(value = "number", required = true) val number: String
    ) : Parcelable {

        /**
         * The Date is written with writeSerializable, using Java serialization, and restored with
         * readSerializable and a cast. This keeps its exact millisecond value, not just the day.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeSerializable(date)
            parcel.writeString(number)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Invoice> {
            /**
             * The cast to Date holds only for parcels written by writeToParcel above, where the
             * first value is always the serialized Date.
             */
            override fun createFromParcel(parcel: Parcel): Invoice {
                return Invoice(
                    parcel.readSerializable() as Date,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Invoice?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Holds one required text string. The recommendations list in Basket must be present in JSON
    // but may be empty.
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Recommendation(
        @JsonProperty(value = "text", required = true) val text: String
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(text)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Recommendation> {
            override fun createFromParcel(parcel: Parcel): Recommendation {
                return Recommendation(
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Recommendation?> {
                return arrayOfNulls(size)
            }
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    data class InspectionReport(
        @JsonProperty(value = "items", required = true) val items: List<Item>
    ) : Parcelable {

        /**
         * Count first, then each item's id, comment and state name.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(items.size)
            for (item in items) {
                item.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        @JsonIgnoreProperties(ignoreUnknown = true)
        data class Item(
            @JsonProperty(value = "id", required = true) val id: String,
            @JsonProperty(value = "comment", required = true) val comment: String,
            @JsonProperty(value = "state", required = true) val state: State
        ) : Parcelable {

            /**
             * id and comment are non-null, so they are written as plain strings and read back with
             * !!.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(id)
                parcel.writeString(comment)
                // The enum is written by its Kotlin constant name (Packed or Unpacked), not its
                // JSON name (PACKED or UNPACKED). It is read back with State.valueOf, which
                // accepts only the Kotlin spelling.
                parcel.writeString(state.name)
            }

            override fun describeContents(): Int {
                return 0
            }

            enum class State {
                @JsonProperty(value = "PACKED")
                Packed,
                @JsonProperty(value = "UNPACKED")
                Unpacked
            }

            companion object CREATOR : Parcelable.Creator<Item> {
                /**
                 * State.valueOf throws IllegalArgumentException if the stored name is not one of
                 * the two constants.
                 */
                override fun createFromParcel(parcel: Parcel): Item {
                    return Item(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        State.valueOf(parcel.readString()!!)
                    )
                }

                override fun newArray(size: Int): Array<Item?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Reads the count and then exactly that many items, mirroring the loop in writeToParcel. A
         * count of 0 yields an empty list.
         */
        companion object CREATOR : Parcelable.Creator<InspectionReport> {
            override fun createFromParcel(parcel: Parcel): InspectionReport {
                val size = parcel.readInt()
                val listT = ArrayList<Item>(size)
                for (i in 0 until size) {
                    listT.add(Item.createFromParcel(parcel))
                }
                return InspectionReport(
                    listT
                )
            }

            override fun newArray(size: Int): Array<InspectionReport?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Wraps one optional flag, stored like itemsLimitation in Basket: a presence int, then 1 or 0.
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Miscellaneous(
        @JsonProperty(value = "requiredEquipmentTask", required = false) val requiredEquipmentTask: Boolean?
    ) : Parcelable {

        /**
         * The sequences are 0 for null, 1, 1 for true and 1, 0 for false.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (requiredEquipmentTask == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (requiredEquipmentTask) 1 else 0)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Miscellaneous> {
            /**
             * A leading 0 yields null. Otherwise the second int is read, and any non-zero value
             * maps to true.
             */
            override fun createFromParcel(parcel: Parcel): Miscellaneous {
                return Miscellaneous(
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Miscellaneous?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Rebuilds the basket in exactly the order writeToParcel wrote it. Each field is read into its
    // own local first, which makes the read sequence explicit before the constructor call.
    companion object CREATOR : Parcelable.Creator<Basket> {
        override fun createFromParcel(parcel: Parcel): Basket {
            val id = parcel.readString()!!
            val username = parcel.readString()!!
            val shopId = parcel.readString()!!
            // valueOf throws IllegalArgumentException if the stored name is not a PaymentType
            // constant.
            val paymentType = PaymentType.valueOf(parcel.readString()!!)
            val price = parcel.readDouble()
            val discountPrice = parcel.readFloat()
            // The flag is always consumed. For 0 nothing more belongs to sale, and the next int
            // read is client's flag.
            val sale = if (parcel.readInt() == 0) null else Sale.createFromParcel(parcel)
            val client = if (parcel.readInt() == 0) null else BasketClient.createFromParcel(parcel)
            val bundleSize = parcel.readInt()
            val bundles = ArrayList<BasketBundleIdAndPrice>(bundleSize)
            for (i in 0 until bundleSize) {
                bundles.add(BasketBundleIdAndPrice.createFromParcel(parcel))
            }
            // Each BasketItem creator must consume exactly what BasketItem's writeToParcel
            // produced, or every field after items is misread.
            val itemSize = parcel.readInt()
            val items = ArrayList<BasketItem>(itemSize)
            for (i in 0 until itemSize) {
                items.add(BasketItem.CREATOR.createFromParcel(parcel))
            }
            // abatement has no flag here, matching the unconditional write in writeToParcel.
            val abatement = BasketAbatement.createFromParcel(parcel)
            val credit = if (parcel.readInt() == 0) null else BasketCredit.createFromParcel(parcel)
            val delivery = if (parcel.readInt() == 0) null else BasketDelivery.CREATOR.createFromParcel(parcel)
            val installation = if (parcel.readInt() == 0) null else Installation.createFromParcel(parcel)
            // Reads two ints for a present value and one for null: (1, 1) gives true, (1, 0) gives
            // false and (0) gives null.
            val itemsLimitation = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val inVeldarel = parcel.readInt() != 0
            val recommendationSize = parcel.readInt()
            val recommendations = ArrayList<Recommendation>(recommendationSize)
            for (i in 0 until recommendationSize) {
                recommendations.add(Recommendation.createFromParcel(parcel))
            }
            // The four optional trailing blocks are read in the order inspectionReport,
            // miscellaneous, bonuses, giftCards, the same order in which writeToParcel ends.
            val inspectionReport = if (parcel.readInt() == 0) null else InspectionReport.createFromParcel(parcel)
            val miscellaneous = if (parcel.readInt() == 0) null else Miscellaneous.createFromParcel(parcel)
            val bonuses = if (parcel.readInt() == 0) null else Bonuses.createFromParcel(parcel)
            val giftCards = if (parcel.readInt() == 0) null else GiftCards.createFromParcel(parcel)
            // Arguments are positional, so their order must follow the Basket constructor's
            // parameter order. A swap between two fields of the same type, such as two Strings,
            // would compile but mix up their values.
            return Basket(
                id,
                username,
                shopId,
                paymentType,
                price,
                discountPrice,
                sale,
                client,
                bundles,
                items,
                abatement,
                credit,
                delivery,
                installation,
                itemsLimitation,
                inVeldarel,
                recommendations,
                inspectionReport,
                miscellaneous,
                bonuses,
                giftCards
            )
        }

        /**
         * Returns an array of nulls of the requested length, as required of every
         * Parcelable.Creator.
         */
        override fun newArray(size: Int): Array<Basket?> {
            return arrayOfNulls(size)
        }
    }
}
