/*
 * Serializes a basket record and every nested section of it into an Android Parcel and rebuilds it
 * from one, using hand-written Parcelable code. In each type, writeToParcel appends the fields in
 * a fixed sequence and CREATOR.createFromParcel reads them back in exactly that sequence. The
 * parcel holds no field names, so moving, adding or retyping a field on only one side breaks every
 * read after it. Optional non-string values are preceded by an int marker, 0 for absent and 1 for
 * present, and booleans travel as ints. Nested types write themselves into the same parcel the
 * parent hands them, along with the parent's flags.
 */
package ua.lanlefen.domain.models.entity

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import ua.lanlefen.domain.models.AreaCityId
import ua.lanlefen.domain.models.AreaId
import ua.lanlefen.domain.models.PaymentType
import ua.lanlefen.domain.models.StreetId
import java.util.Date

/**
 * The order of these constructor parameters has no effect on the parcel; the layout is set only by
 * writeToParcel and createFromParcel at the bottom of the class, and those two must stay in step.
 */
data class BasketEntity(
        val id: String,
        val username: String,
        val shopId: String,
        val paymentType: PaymentType,
        val price: Double,
        val discountPrice: Float,
        val itemsLimitation: Boolean?,
        val inVeldarel: Boolean,
        val writeOfBonuses: Float?,
        val clientId: ClientEntity.Id?,
        val recommendationText: String?,
        val requiredEquipmentTask: Boolean?,
        val abatement: BasketAbatementEntity,
        val credit: BasketCreditEntity?,
        val delivery: BasketDeliveryEntity?,
        val installation: Installation?,
        val sale: Sale?,
        val assistOptimization: AssistOptimization?,
        val giftCards: GiftCards?
) : Parcelable {

    /**
     * Its nullable strings need no marker, because writeString and readString carry null
     * themselves; the optional Invoice does get a marker.
     */
    data class Sale(
            val id: String,
            val internetId: String?,
            val invoice: Invoice?
    ) : Parcelable {
        /**
         * Returns 0 because no field holds a file descriptor; the same reasoning applies to every
         * nested type here.
         */
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.run {
                writeString(id)
                writeString(internetId)
                // invoice is a val, so the else branch smart-casts it to non-null; the reader
                // checks the same 0 or 1 marker before it calls Invoice.CREATOR.
                if (invoice == null) writeInt(0)
                else {
                    writeInt(1)
                    invoice.writeToParcel(this, flags)
                }
            }
        }

        /**
         * Naming the companion CREATOR makes Kotlin emit it as a static field with that name,
         * which is where Android's Parcelable machinery looks for the creator.
         */
        companion object CREATOR : Parcelable.Creator<Sale> {
            override fun createFromParcel(parcel: Parcel) =
                    Sale(
                            id = parcel.readString(),
                            internetId = parcel.readString(),
                            invoice = if (parcel.readInt() == 0) null else Invoice.CREATOR.createFromParcel(parcel)
                    )

            /**
             * Returns an array of nulls of the requested size, for Parcel code that reads typed
             * arrays of this class.
             */
            override fun newArray(size: Int): Array<out Sale?> = arrayOfNulls(size)
        }
    }

    data class Invoice(
            val date: Date?,
            val number: String?
    ): Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.run {
                // The Date goes through writeSerializable, whose encoding records null itself, so
                // no presence marker comes before it; readSerializable hands back the object,
                // which is cast back to Date?.
                writeSerializable(date)
                writeString(number)
            }
        }

        companion object CREATOR : Parcelable.Creator<Invoice> {
            override fun createFromParcel(parcel: Parcel): Invoice =
                    Invoice(
                            date = parcel.readSerializable() as Date?,
                            number = parcel.readString()
                    )

            override fun newArray(size: Int): Array<out Invoice?> = arrayOfNulls(size)
        }
    }

    data class Installation(
            val isPreliminaryCall: Boolean?,
            val address: Address?,
            val recipient: Recipient?
    ) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.run {
                // A nullable Boolean takes up to two ints: null writes only 0, false writes 1 then
                // 0, and true writes 1 then 1. The reader consumes the second int only when the
                // marker is non-zero.
                if (isPreliminaryCall == null) writeInt(0)
                else {
                    writeInt(1)
                    writeInt(if (isPreliminaryCall) 1 else 0)
                }
                if (address == null) writeInt(0)
                else {
                    writeInt(1)
                    address.writeToParcel(this, flags)
                }
                if (recipient == null) writeInt(0)
                else {
                    writeInt(1)
                    recipient.writeToParcel(this, flags)
                }
            }
        }

        /**
         * True only when both address and recipient are present; isPreliminaryCall is not checked,
         * so an installation whose call preference is null can still count as filled.
         */
        fun isFilled(): Boolean = address != null && recipient != null

        companion object CREATOR : Parcelable.Creator<Installation> {
            override fun createFromParcel(parcel: Parcel) =
                    Installation(
                            isPreliminaryCall = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                            address = if (parcel.readInt() == 0) null else Address.CREATOR.createFromParcel(parcel),
                            recipient = if (parcel.readInt() == 0) null else Recipient.CREATOR.createFromParcel(parcel)
                    )

            override fun newArray(size: Int): Array<out Installation?> = arrayOfNulls(size)
        }

        data class Address(
                val state: State,
                val city: City,
                val street: Street,
                val house: House
        ) : Parcelable {
            override fun describeContents(): Int = 0

            /**
             * All four parts are non-null, so they are written back to back with no markers, and
             * the Address creator must call the four creators in this same order.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.run {
                    state.writeToParcel(this, flags)
                    city.writeToParcel(this, flags)
                    street.writeToParcel(this, flags)
                    house.writeToParcel(this, flags)
                }
            }

            data class State(
                    val id: AreaId,
                    val name: String
            ) : Parcelable {
                override fun describeContents(): Int = 0

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.run {
                        // The id serializes itself before the name string, so State.CREATOR must
                        // call AreaId.CREATOR first; City and Street below follow the same
                        // id-then-name layout.
                        id.writeToParcel(this, flags)
                        writeString(name)
                    }
                }

                companion object CREATOR : Parcelable.Creator<State> {
                    override fun createFromParcel(parcel: Parcel) =
                            State(
                                    id = AreaId.CREATOR.createFromParcel(parcel),
                                    name = parcel.readString()
                            )

                    override fun newArray(size: Int): Array<out State?> = arrayOfNulls(size)
                }
            }

            data class City(
                    val id: AreaCityId,
                    val name: String
            ) : Parcelable {
                override fun describeContents(): Int = 0

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.run {
                        id.writeToParcel(this, flags)
                        writeString(name)
                    }
                }

                companion object CREATOR : Parcelable.Creator<City> {
                    override fun createFromParcel(parcel: Parcel) =
                            City(
                                    id = AreaCityId.CREATOR.createFromParcel(parcel),
                                    name = parcel.readString()
                            )

                    override fun newArray(size: Int): Array<out City?> = arrayOfNulls(size)
                }
            }

            data class Street(
                    val id: StreetId,
                    val name: String
            ) : Parcelable {
                override fun describeContents(): Int = 0

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.run {
                        id.writeToParcel(this, flags)
                        writeString(name)
                    }
                }

                companion object CREATOR : Parcelable.Creator<Street> {
                    override fun createFromParcel(parcel: Parcel) =
                            Street(
                                    id = StreetId.CREATOR.createFromParcel(parcel),
                                    name = parcel.readString()
                            )

                    override fun newArray(size: Int): Array<out Street?> = arrayOfNulls(size)
                }
            }

            data class House(
                    val number: String,
                    val apartment: String?,
                    val floor: Int?,
                    val lift: Boolean,
                    val housing: String?,
                    val doorCode: String?
            ) : Parcelable {
                override fun describeContents(): Int = 0

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.run {
                        writeString(number)
                        writeString(apartment)
                        // A nullable Int uses a marker: floor 3 writes 1 and then 3, while null
                        // writes only 0. lift is non-null and takes a single int, 1 for true and 0
                        // for false.
                        if (floor == null) writeInt(0)
                        else {
                            writeInt(1)
                            writeInt(floor)
                        }
                        writeInt(if (lift) 1 else 0)
                        writeString(housing)
                        writeString(doorCode)
                    }
                }

                companion object CREATOR : Parcelable.Creator<House> {
                    override fun createFromParcel(parcel: Parcel) =
                            House(
                                    number = parcel.readString(),
                                    apartment = parcel.readString(),
                                    floor = if (parcel.readInt() == 0) null else parcel.readInt(),
                                    lift = parcel.readInt() != 0,
                                    housing = parcel.readString(),
                                    doorCode = parcel.readString()
                            )

                    override fun newArray(size: Int): Array<out House?> = arrayOfNulls(size)
                }
            }

            companion object CREATOR : Parcelable.Creator<Address> {
                override fun createFromParcel(parcel: Parcel) =
                        Address(
                                state = State.CREATOR.createFromParcel(parcel),
                                city = City.CREATOR.createFromParcel(parcel),
                                street = Street.CREATOR.createFromParcel(parcel),
                                house = House.CREATOR.createFromParcel(parcel)
                        )

                override fun newArray(size: Int): Array<out Address?> = arrayOfNulls(size)
            }
        }

        data class Recipient(
                val phone: String,
                val secondaryPhone: String,
                val name: Name
        ) : Parcelable {
            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.run {
                    writeString(phone)
                    writeString(secondaryPhone)
                    // The Name is non-null, so it is written with no marker right after the two
                    // phone strings; Recipient.CREATOR reads both strings before delegating to
                    // Name.CREATOR.
                    name.writeToParcel(this, flags)
                }
            }

            data class Name(
                    val first: String,
                    val last: String,
                    val middle: String?
            ) : Parcelable {
                override fun describeContents(): Int = 0

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.run {
                        writeString(first)
                        writeString(last)
                        writeString(middle)
                    }
                }

                companion object CREATOR : Parcelable.Creator<Name> {
                    override fun createFromParcel(parcel: Parcel) =
                            Name(
                                    first = parcel.readString(),
                                    last = parcel.readString(),
                                    middle = parcel.readString()
                            )

                    override fun newArray(size: Int): Array<out Name?> = arrayOfNulls(size)
                }
            }

            companion object CREATOR : Parcelable.Creator<Recipient> {
                override fun createFromParcel(parcel: Parcel) =
                        Recipient(
                                phone = parcel.readString(),
                                secondaryPhone = parcel.readString(),
                                name = Name.CREATOR.createFromParcel(parcel)
                        )

                override fun newArray(size: Int): Array<out Recipient?> = arrayOfNulls(size)
            }
        }
    }

    data class AssistOptimization(
            val id: String,
            val name: String,
            val discountPrice: Float
    ) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.run {
                writeString(id)
                writeString(name)
                // discountPrice is a Float here, so the reader must use readFloat; reading it with
                // another width would shift the bytes of whatever follows.
                writeFloat(discountPrice)
            }
        }

        companion object CREATOR : Parcelable.Creator<AssistOptimization> {
            override fun createFromParcel(parcel: Parcel) =
                    AssistOptimization(
                            id = parcel.readString(),
                            name = parcel.readString(),
                            discountPrice = parcel.readFloat()
                    )

            override fun newArray(size: Int): Array<out AssistOptimization?> = arrayOfNulls(size)
        }
    }

    data class GiftCards(
            val writeOff: Float,
            val cards: List<Card>
    ) : Parcelable {
        /**
         * Recomputed on every access as the Float sum of all card balances and never written to
         * the parcel; an empty card list gives 0.0, and balances of 100.0 and 50.5 give 150.5.
         */
        val availableBalance get() = cards.map(Card::balance).sum()

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.run {
                writeFloat(writeOff)
                // The count is written before the cards so that the reader knows how many Card
                // records to pull. With two cards the layout is writeOff, 2, id1, balance1, id2,
                // balance2.
                writeInt(cards.size)
                cards.forEach { it.writeToParcel(this, flags) }
            }
        }

        companion object CREATOR : Parcelable.Creator<GiftCards> {
            override fun createFromParcel(parcel: Parcel): GiftCards =
                    GiftCards(
                            writeOff = parcel.readFloat(),
                            cards = (0 until parcel.readInt()).map { Card.CREATOR.createFromParcel(parcel) }
                    )

            override fun newArray(size: Int): Array<out GiftCards?> = arrayOfNulls(size)
        }


        data class Card(val id: String, val balance: Float) : Parcelable {
            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.run {
                    writeString(id)
                    writeFloat(balance)
                }
            }

            companion object CREATOR : Parcelable.Creator<Card> {
                /**
                 * The positional arguments are evaluated left to right, so the id string is read
                 * before the balance float, matching the write order.
                 */
                override fun createFromParcel(parcel: Parcel) = Card(parcel.readString(), parcel.readFloat())
                override fun newArray(size: Int): Array<out Card?> = arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    /**
     * The top-level layout is: three strings, the payment type name, price as a double,
     * discountPrice as a float, and then the flagged and unflagged fields in the order below.
     * Every nested section ends up inline in this one parcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(id)
            writeString(username)
            writeString(shopId)
            // The enum is stored as its constant name. On read, PaymentType.valueOf throws
            // IllegalArgumentException for a name that is not a current constant, so renaming a
            // constant makes parcels holding the old name fail to restore.
            writeString(paymentType.name)
            // price is a Double and discountPrice a Float, so the reader must pair readDouble with
            // readFloat in exactly that order.
            writeDouble(price)
            writeFloat(discountPrice)
            if (itemsLimitation == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(if (itemsLimitation) 1 else 0)
            }
            writeInt(if (inVeldarel) 1 else 0)
            // A nullable Float gets its own marker: 12.5 writes 1 and then 12.5, while null writes
            // only 0 and no float follows.
            if (writeOfBonuses == null) writeInt(0)
            else {
                writeInt(1)
                writeFloat(writeOfBonuses)
            }
            // clientId writes itself through ClientEntity.Id, and on the read side the marker
            // decides whether ClientEntity.Id.CREATOR is called at all.
            if (clientId == null) writeInt(0)
            else {
                writeInt(1)
                clientId.writeToParcel(this, flags)
            }
            writeString(recommendationText)
            if (requiredEquipmentTask == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(if (requiredEquipmentTask) 1 else 0)
            }
            // abatement is non-null, so it is written with no marker, and the reader calls
            // BasketAbatementEntity.CREATOR unconditionally at this position.
            abatement.writeToParcel(this, flags)
            if (credit == null) writeInt(0)
            else {
                writeInt(1)
                credit.writeToParcel(this, flags)
            }
            if (delivery == null) writeInt(0)
            else {
                writeInt(1)
                delivery.writeToParcel(this, flags)
            }
            // Each optional section below follows the same rule: 0 alone for null, or 1 followed
            // by the section's own bytes. The reader must test these markers in the same order:
            // credit, delivery, installation, sale, assistOptimization, giftCards.
            if (installation == null) writeInt(0)
            else {
                writeInt(1)
                installation.writeToParcel(this, flags)
            }
            if (sale == null) writeInt(0)
            else {
                writeInt(1)
                sale.writeToParcel(this, flags)
            }
            if (assistOptimization == null) writeInt(0)
            else {
                writeInt(1)
                assistOptimization.writeToParcel(this, flags)
            }
            if (giftCards == null) writeInt(0)
            else {
                writeInt(1)
                giftCards.writeToParcel(this, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<BasketEntity> {
        override fun createFromParcel(parcel: Parcel) = BasketEntity(
                id = parcel.readString(),
                username = parcel.readString(),
                shopId = parcel.readString(),
                paymentType = PaymentType.valueOf(parcel.readString()),
                price = parcel.readDouble(),
                discountPrice = parcel.readFloat(),
                itemsLimitation = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                inVeldarel = parcel.readInt() != 0,
                writeOfBonuses = if (parcel.readInt() == 0) null else parcel.readFloat(),
                clientId = if (parcel.readInt() == 0) null else ClientEntity.Id.CREATOR.createFromParcel(parcel),
                recommendationText = parcel.readString(),
                requiredEquipmentTask = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                abatement = BasketAbatementEntity.CREATOR.createFromParcel(parcel),
                credit = if (parcel.readInt() == 0) null else parcelableCreator<BasketCreditEntity>().createFromParcel(parcel),
                delivery = if (parcel.readInt() == 0) null else BasketDeliveryEntity.CREATOR.createFromParcel(parcel),
                installation = if (parcel.readInt() == 0) null else Installation.CREATOR.createFromParcel(parcel),
                sale = if (parcel.readInt() == 0) null else Sale.CREATOR.createFromParcel(parcel),
                assistOptimization = if (parcel.readInt() == 0) null else AssistOptimization.CREATOR.createFromParcel(parcel),
                giftCards = if (parcel.readInt() == 0) null else GiftCards.CREATOR.createFromParcel(parcel)
        )

        /**
         * Returns a null-filled array of the given size, for Parcel when it reads arrays of
         * BasketEntity.
         */
        override fun newArray(size: Int): Array<BasketEntity?> = arrayOfNulls(size)
    }
}
