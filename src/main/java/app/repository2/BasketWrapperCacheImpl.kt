/*
 * Stores baskets in the in-memory cache database. It flattens each nested basket entity into one
 * wide row and writes its lists into child tables, then rebuilds the baskets on read. Writes go
 * through insert and delete, each in its own transaction, and reads go through query, which turns
 * a cursor into a list using a row reader. readBasket pulls every embedded value out of prefixed
 * columns with the Cursor helpers in the companion, and issues nested queries for shares, items
 * and inspection reports. readItem and readService fetch services and related services the same
 * way. The observe methods wrap these readers in Room LiveData that recomputes when a listed table
 * changes.
 */
package app.repository2

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.core.content.contentValuesOf
import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import app.clientdb.ClientDaoImpl
import app.converters.TypeConverters
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import ua.lanlefen.domain.models.entity.BasketAbatementEntity
import ua.lanlefen.domain.models.entity.BasketBundleEntity
import ua.lanlefen.domain.models.entity.BasketCacheEntity
import ua.lanlefen.domain.models.entity.BasketCreditBankEntity
import ua.lanlefen.domain.models.entity.BasketCreditEntity
import ua.lanlefen.domain.models.entity.BasketCreditProductEntity
import ua.lanlefen.domain.models.entity.BasketDeliveryEntity
import ua.lanlefen.domain.models.entity.BasketEntity
import ua.lanlefen.domain.models.entity.BasketInspectionReportEntity
import ua.lanlefen.domain.models.entity.BasketItemCacheEntity
import ua.lanlefen.domain.models.entity.BasketItemDeliveryEntity
import ua.lanlefen.domain.models.entity.BasketItemSourceEntity
import ua.lanlefen.domain.models.entity.BasketItemWithBundleEntity
import ua.lanlefen.domain.models.entity.BasketRelatedServiceEntity
import ua.lanlefen.domain.models.entity.BasketServiceCacheEntity
import ua.lanlefen.domain.models.entity.BasketServiceEntity
import ua.lanlefen.domain.models.entity.BasketShareEntity
import ua.lanlefen.domain.models.entity.BasketTalriNorEntity
import ua.lanlefen.domain.models.entity.BasketTalriNorNameEntity
import ua.lanlefen.domain.models.entity.ClientEntity
import ua.lanlefen.domain.models.entity.CreditProductTotalEntity
import ua.lanlefen.domain.models.entity.DeliveryAddressCityEntity
import ua.lanlefen.domain.models.entity.DeliveryAddressDepartmentEntity
import ua.lanlefen.domain.models.entity.DeliveryAddressEntity
import ua.lanlefen.domain.models.entity.DeliveryAddressHouseEntity
import ua.lanlefen.domain.models.entity.DeliveryAddressStateEntity
import ua.lanlefen.domain.models.entity.DeliveryAddressStreetEntity
import ua.lanlefen.domain.models.entity.DeliveryDayEntity
import ua.lanlefen.domain.models.entity.DeliveryIntervalEntity
import ua.lanlefen.domain.models.entity.DeliveryLorlaVelEntity
import ua.lanlefen.domain.models.entity.DeliveryRecipientEntity
import ua.lanlefen.domain.models.entity.DeliveryRecipientNameEntity
import ua.lanlefen.domain.models.entity.DeliveryRecipientOnDateEntity
import ua.lanlefen.domain.models.entity.DeliveryServiceEntity
import ua.lanlefen.domain.models.entity.DeliveryServiceGroupEntity
import ua.lanlefen.domain.models.entity.DeliveryShippingEntity
import ua.lanlefen.domain.models.entity.DeliveryShippingWarehouseEntity
import ua.lanlefen.domain.models.entity.GracePeriodEntity
import ua.lanlefen.domain.models.entity.GracePeriodPaymentAmountEntity
import ua.lanlefen.domain.models.entity.RepaymentPeriodEntity
import ua.lanlefen.domain.models.network.BasketItemAbatement

/**
 * The basket DAO of MemoryCache, over the tables that MemoryCache_Impl creates (baskets, items,
 * services, related_services, bundles, basket_shares, inspection_report). Embedded values sit in
 * prefixed columns (credit_, delivery_shipping_, installation_address_ ...) and are read back as null
 * when all their columns are null. A basket is read with its shares, items (with their services and
 * related services), inspection reports, bundles and client.
 */
class BasketWrapperCacheImpl(private val database: RoomDatabase) : BasketWrapperCache() {
    /**
     * Shared by insertBasket and the readers, so that a value written by one converter method is
     * read back by its pair, such as paymentTypeToString and parsePaymentType.
     */
    private val converters = TypeConverters()
    /**
     * Looks up a basket's client by id while baskets are read; it works on the same database.
     */
    private val clients = ClientDaoImpl(database)
    /**
     * Writes and reads the abatements columns of items and services as JSON arrays.
     */
    private val json = jacksonObjectMapper()

    /**
     * Writes one row and returns its row id. CONFLICT_REPLACE means that a row clashing with a
     * stored key is deleted and written again, so inserting the same basket twice keeps one row
     * with the newer values. Each value goes through contentValuesOf, which accepts strings,
     * numbers, booleans and null, and throws IllegalArgumentException on any other type.
     */
    private fun insert(table: String, vararg values: Pair<String, Any?>): Long = database.runInTransaction<Long> {
        database.openHelper.writableDatabase.insert(table, SQLiteDatabase.CONFLICT_REPLACE, contentValuesOf(*values))
    }

    /**
     * Deletes the rows that match where, with args bound to its ? marks, and returns how many rows
     * went. A null where removes every row of the table.
     */
    private fun delete(table: String, where: String?, vararg args: Any?): Int = database.runInTransaction<Int> {
        database.openHelper.writableDatabase.delete(table, where, args)
    }

    /**
     * Runs sql with args and maps each row through read, closing the cursor afterwards even when
     * read throws. read sees the cursor on the current row and must not move it. It must also not
     * return null, because a null ends generateSequence and drops the remaining rows. Readers may
     * run nested queries, since each of those gets its own cursor.
     */
    private fun <T> query(sql: String, vararg args: Any?, read: (Cursor) -> T): List<T> =
        database.query(sql, args).use { c -> generateSequence { if (c.moveToNext()) read(c) else null }.toList() }

    /**
     * Builds LiveData whose value comes from block. The invalidation tracker runs block again when
     * any of the given tables changes while the LiveData is observed. The false flag means block
     * is not wrapped in a transaction, so its several queries may see the tables in different
     * states.
     */
    private fun <T> live(tables: Array<String>, block: () -> T): LiveData<T> =
        database.invalidationTracker.createLiveData(tables, false) { block() }

    /**
     * An empty list becomes [], which Cursor.abatements turns back into an empty list.
     */
    private fun abatements(list: List<BasketItemAbatement>) = json.writeValueAsString(list)

    /**
     * Reads a JSON array written by abatements(list) back into a list; the column is expected to
     * hold such an array.
     */
    private fun Cursor.abatements(column: String) =
        json.readValue(str(column), Array<BasketItemAbatement>::class.java).toList()

    /**
     * Flattens the whole basket into one baskets row. Every nested object that is null leaves all
     * of its prefixed columns null, and the read side takes that as absent: with credit = null
     * each credit_ column is null, so readCredit returns null. A present object fills as many of
     * its columns as its own fields allow. For example, a credit without a bank leaves only the
     * credit_bank_ columns null and reads back with bank = null. Nested lists are written
     * separately through insertBundles, insertShares, insertInspectionReports, insertItem and
     * insertService.
     */
    override fun insertBasket(basket: BasketEntity) {
        // These locals shorten the long ?. chains below. onDate, shipping and address are null
        // whenever any object above them is null.
        val credit = basket.credit
        val onDate = basket.delivery?.lorlaVel
        val shipping = basket.delivery?.shipping
        val address = shipping?.address
        val installation = basket.installation
        // Column names must match the baskets table exactly, because SQLite rejects an insert that
        // names a column the table lacks. Booleans are stored as 1 or 0.
        insert(
            "baskets",
            "id" to basket.id, "username" to basket.username, "shop_id" to basket.shopId,
            "payment_type" to converters.paymentTypeToString(basket.paymentType), "price" to basket.price,
            "discount_price" to basket.discountPrice, "items_limitation" to basket.itemsLimitation,
            "in_veldarel" to basket.inVeldarel, "write_off_bonuses" to basket.writeOfBonuses,
            "client_id" to converters.clientIdToString(basket.clientId), "recommendation_text" to basket.recommendationText,
            "required_equipment_task" to basket.requiredEquipmentTask,
            "abatement_bonus_amount" to basket.abatement.bonusAmount, "abatement_discount_amount" to basket.abatement.discountAmount,
            "abatement_total_benefit" to basket.abatement.totalBenefit, "abatement_marked_bonus_amount" to basket.abatement.markedBonusAmount,
            "credit_first_payment" to credit?.firstPayment, "credit_months" to credit?.months, "credit_pan_end" to credit?.panEnd,
            "credit_bank_id" to credit?.bank?.id, "credit_bank_name" to credit?.bank?.name,
            "credit_product_id" to credit?.product?.id, "credit_product_name" to credit?.product?.name,
            "credit_product_type" to converters.creditTypeToInt(credit?.product?.type), "credit_product_isTerminal" to credit?.product?.isTerminal,
            "credit_grace_period_repayment_amount" to credit?.gracePeriod?.repaymentAmount,
            "credit_grace_period_duration" to credit?.gracePeriod?.duration,
            "credit_grace_period_payment_amount_without_repayment_period" to credit?.gracePeriod?.paymentAmount?.withoutRepaymentPeriod,
            "credit_grace_period_payment_amount_with_repayment_period" to credit?.gracePeriod?.paymentAmount?.withRepaymentPeriod,
            "credit_repayment_period_payment_amount" to credit?.repaymentPeriod?.paymentAmount,
            "credit_repayment_period_overpayment_per_day_amount" to credit?.repaymentPeriod?.overpaymentPerDayAmount,
            "credit_repayment_period_repayment_amount" to credit?.repaymentPeriod?.repaymentAmount,
            "credit_repayment_period_duration" to credit?.repaymentPeriod?.duration,
            "credit_total_duration" to credit?.total?.duration, "credit_total_basket_amount" to credit?.total?.basketAmount,
            "credit_total_credit_amount" to credit?.total?.creditAmount, "credit_total_insurance_amount" to credit?.total?.insuranceAmount,
            "credit_total_first_payment_amount" to credit?.total?.firstPaymentAmount, "credit_total_increased_amount" to credit?.total?.increasedAmount,
            "credit_client_id" to credit?.client?.id, "credit_client_phone" to credit?.client?.phone,
            "credit_client_name_first" to credit?.client?.name?.first, "credit_client_name_last" to credit?.client?.name?.last,
            "credit_client_name_middle" to credit?.client?.name?.middle,
            "delivery_issue_on_date_date" to converters.dateToMillis(onDate?.date),
            "delivery_issue_on_date_recipient_phone" to converters.phoneNumberToString(onDate?.recipient?.phone),
            "delivery_issue_on_date_recipient_name_first" to onDate?.recipient?.name?.first,
            "delivery_issue_on_date_recipient_name_last" to onDate?.recipient?.name?.last,
            "delivery_issue_on_date_recipient_name_middle" to onDate?.recipient?.name?.middle,
            "delivery_shipping_price" to shipping?.price, "delivery_shipping_comment" to shipping?.comment,
            "delivery_shipping_is_preliminary_call" to shipping?.isPreliminaryCall,
            "delivery_shipping_recipient_phone" to converters.phoneNumberToString(shipping?.recipient?.phone),
            "delivery_shipping_recipient_secondaryPhone" to converters.phoneNumberToString(shipping?.recipient?.secondaryPhone),
            "delivery_shipping_recipient_name_first" to shipping?.recipient?.name?.first,
            "delivery_shipping_recipient_name_last" to shipping?.recipient?.name?.last,
            "delivery_shipping_recipient_name_middle" to shipping?.recipient?.name?.middle,
            "delivery_shipping_day_date" to converters.dateToMillis(shipping?.day?.date),
            "delivery_shipping_day_interval_id" to shipping?.day?.interval?.id, "delivery_shipping_day_interval_name" to shipping?.day?.interval?.name,
            "delivery_shipping_day_interval_carrierId" to shipping?.day?.interval?.carrierId, "delivery_shipping_service_id" to shipping?.service?.id,
            "delivery_shipping_address_state_id" to address?.state?.id, "delivery_shipping_address_state_name" to address?.state?.name,
            "delivery_shipping_address_city_id" to address?.city?.id, "delivery_shipping_address_city_name" to address?.city?.name,
            "delivery_shipping_address_street_id" to address?.street?.id, "delivery_shipping_address_street_name" to address?.street?.name,
            "delivery_shipping_address_house_number" to address?.house?.number, "delivery_shipping_address_house_apartment" to address?.house?.apartment,
            "delivery_shipping_address_house_floor" to address?.house?.floor, "delivery_shipping_address_house_is_lift" to address?.house?.isLift,
            "delivery_shipping_address_house_housing" to address?.house?.housing, "delivery_shipping_address_house_doorCode" to address?.house?.doorCode,
            "delivery_shipping_address_department_id" to address?.department?.id, "delivery_shipping_address_department_name" to address?.department?.name,
            "installation_is_preliminary_call" to installation?.isPreliminaryCall,
            "installation_address_state_id" to converters.areaIdToString(installation?.address?.state?.id),
            "installation_address_state_name" to installation?.address?.state?.name,
            "installation_address_city_id" to converters.areaCityIdToLong(installation?.address?.city?.id),
            "installation_address_city_name" to installation?.address?.city?.name,
            "installation_address_street_id" to converters.streetIdToLong(installation?.address?.street?.id),
            "installation_address_street_name" to installation?.address?.street?.name,
            "installation_address_house_number" to installation?.address?.house?.number,
            "installation_address_house_apartment" to installation?.address?.house?.apartment,
            "installation_address_house_floor" to installation?.address?.house?.floor,
            "installation_address_house_lift" to installation?.address?.house?.lift,
            "installation_address_house_housing" to installation?.address?.house?.housing,
            "installation_address_house_doorCode" to installation?.address?.house?.doorCode,
            "installation_recipient_phone" to installation?.recipient?.phone,
            "installation_recipient_secondary_phone" to installation?.recipient?.secondaryPhone,
            "installation_recipient_name_first" to installation?.recipient?.name?.first,
            "installation_recipient_name_last" to installation?.recipient?.name?.last,
            "installation_recipient_name_middle" to installation?.recipient?.name?.middle,
            "sale_id" to basket.sale?.id, "sale_internet_id" to basket.sale?.internetId,
            "sale_invoice_date" to converters.dateToMillis(basket.sale?.invoice?.date), "sale_invoice_number" to basket.sale?.invoice?.number,
            "assist_optimization_id" to basket.assistOptimization?.id, "assist_optimization_name" to basket.assistOptimization?.name,
            "assist_optimization_discountPrice" to basket.assistOptimization?.discountPrice,
            "gift_cards_write_off" to basket.giftCards?.writeOff, "gift_cards_list" to basket.giftCards?.let { converters.giftCardsToJson(it.cards) }
        )
    }

    /**
     * Makes one insert, and so one transaction, per bundle; an empty list writes nothing.
     */
    override fun insertBundles(bundles: List<BasketBundleEntity>) = bundles.forEach {
        insert("bundles", "id" to it.id, "basket_id" to it.basketId, "bundle_id" to it.bundleId, "price" to it.price)
    }

    /**
     * isWorked is stored in the worked column as 1 or 0, and Cursor.bool reads it back.
     */
    override fun insertShares(shares: List<BasketShareEntity>) = shares.forEach {
        insert("basket_shares", "id" to it.id, "basket_id" to it.basketId, "name" to it.name, "worked" to it.isWorked)
    }

    /**
     * The state enum is stored as text through inspectionItemStateToString. readBasket parses it
     * back with parseInspectionItemState and requires a non-null result.
     */
    override fun insertInspectionReports(reports: List<BasketInspectionReportEntity>) = reports.forEach {
        insert(
            "inspection_report", "id" to it.id, "basket_id" to it.basketId, "item_id" to it.itemId, "comment" to it.comment,
            "state" to converters.inspectionItemStateToString(it.state)
        )
    }

    /**
     * Returns the row id. readItem later attaches only the services whose item_id equals the
     * item's id column. delivery, serviceGroup and shippingWarehouse are read without ?., so they
     * must be present, while source, remains, reserve and message may be null.
     */
    override fun insertItem(item: BasketItemWithBundleEntity): Long = insert(
        "items", "id" to item.id, "basket_id" to item.basketId, "item_id" to item.itemId, "qty" to item.qty, "name" to item.name,
        "image_url" to item.imageUrl, "price" to item.price, "discount_price" to item.discountPrice,
        "optimizing_amount" to item.optimizingAmount, "bundle_id" to item.bundleId, "bundle_part_id" to item.bundlePart,
        "abatements" to abatements(item.abatements), "is_immutable" to item.isImmutable,
        "delivery_classification" to item.deliveryClassification,
        "available_discount_levels" to converters.stringListToJson(item.availableDiscountLevels), "discount_level" to item.discountLevel,
        "delivery_service_group_id" to converters.deliveryServiceGroupTypeToString(item.delivery.serviceGroup.type),
        "delivery_service_group_name" to item.delivery.serviceGroup.name,
        "delivery_service_group_nearest_delivery_date" to item.delivery.serviceGroup.nearestDeliveryDate,
        "delivery_shipping_warehouse_id" to item.delivery.shippingWarehouse.id,
        "delivery_shipping_warehouse_name" to item.delivery.shippingWarehouse.name,
        "delivery_shipping_warehouse_is_vendor" to item.delivery.shippingWarehouse.isVendor,
        "source_seller" to item.source?.seller, "source_promoter" to item.source?.promoter,
        "availability_shop" to item.remains?.shop, "availability_other_shops" to item.remains?.otherShops,
        "availability_distribution_center" to item.remains?.distributionCenter, "reserve_shop" to item.reserve?.shop,
        "message_type" to converters.basketItemMessageTypeToString(item.message?.type), "message_text" to item.message?.text
    )

    /**
     * Column names here are camelCase, unlike items, and readService reads the same names.
     * readItem attaches this service to the item whose id equals service.itemId, and readService
     * attaches the related services whose service_id equals this service's id column.
     */
    override fun insertService(service: BasketServiceEntity): Long = insert(
        "services", "id" to service.id, "item_id" to service.itemId, "service_id" to service.serviceId, "name" to service.name,
        "price" to service.price, "discountPrice" to service.discountPrice, "isNew" to service.isNew,
        "withDelivery" to service.withDelivery, "requiredAdditionalData" to service.requiredAdditionalData,
        "installationDate" to converters.dateToMillis(service.installationDate), "abatements" to abatements(service.abatements),
        "available_discount_levels" to converters.stringListToJson(service.availableDiscountLevels),
        "discount_level" to service.discountLevel, "requiredInsurance" to service.requiredInsurance,
        "source_seller" to service.source?.seller, "source_promoter" to service.source?.promoter
    )

    /**
     * Each row links to its parent through service_id, which readService matches against the
     * services id column.
     */
    override fun insertRelatedServices(services: List<BasketRelatedServiceEntity>) = services.forEach {
        insert(
            "related_services", "id" to it.id, "service_id" to it.serviceId, "related_service_id" to it.relatedServiceId,
            "name" to it.name, "price" to it.price
        )
    }

    /**
     * Recomputes the full list whenever any of the TABLES changes, including clients, since each
     * basket carries its client.
     */
    override fun observeBaskets(): LiveData<List<BasketCacheEntity>> = live(TABLES) { getAllBaskets() }

    /**
     * The id goes through the same clientIdToString as insertBasket, so the string compared equals
     * the stored one.
     */
    override fun observeBasketsByClient(id: ClientEntity.Id): LiveData<List<BasketCacheEntity>> =
        live(TABLES) { baskets("SELECT * FROM baskets WHERE client_id = ?", converters.clientIdToString(id)) }

    /**
     * Reads every basket with all of its nested rows; an empty table gives an empty list.
     */
    override fun getAllBaskets(): List<BasketCacheEntity> = baskets("SELECT * FROM baskets")

    /**
     * Emits null while no basket has this id, and the full basket once one is inserted.
     */
    override fun observeBasket(basketId: String): LiveData<BasketCacheEntity?> = live(TABLES) { getBasket(basketId) }

    /**
     * firstOrNull gives null when no row matches.
     */
    override fun getBasket(basketId: String): BasketCacheEntity? = baskets("SELECT * FROM baskets WHERE id = ?", basketId).firstOrNull()

    override fun getBasketCount(id: String): Int = delete("baskets", "id = ?", id)

    /**
     * COUNT(*) returns exactly one row, so first() always has a value: 0 for a basket without
     * items. Only items is tracked, so changes to other tables do not recompute the count.
     */
    override fun observeBasketItemCount(basketId: String): LiveData<Int> =
        live(arrayOf("items")) { query("SELECT COUNT(*) FROM items WHERE basket_id = ?", basketId) { it.getInt(0) }.first() }

    /**
     * Returns qty from the first matching row, or 0 when the basket holds no row for this item. If
     * there are further rows for the same item, they are ignored.
     */
    override fun getItemCount(basketId: String, itemId: String): Int =
        query("SELECT qty FROM items WHERE basket_id = ? AND item_id = ?", basketId, itemId) { it.getInt(0) }.firstOrNull() ?: 0

    /**
     * Runs the same lookup as getItemCount, recomputed when items changes.
     */
    override fun observeItemCount(basketId: String, itemId: String): LiveData<Int> = live(arrayOf("items")) { getItemCount(basketId, itemId) }

    /**
     * Counts the baskets of every client; recomputed only when baskets changes.
     */
    override fun observeBasketCount(): LiveData<Int> = live(arrayOf("baskets")) { query("SELECT COUNT(*) FROM baskets") { it.getInt(0) }.first() }

    /**
     * Passes a null where, so every row of items goes. The statement names no other table.
     */
    override fun deleteItems() {
        delete("items", null)
    }

    /**
     * Removes every baskets row in one statement; child tables such as items are not named here.
     */
    override fun deleteBaskets() {
        delete("baskets", null)
    }

    /**
     * Reads each matching basket with readBasket, then fills the two fields its constructor does
     * not take: bundles, from the bundles table, and clientEntity. args are spread again with *,
     * so they reach query as separate values rather than as one array.
     */
    private fun baskets(sql: String, vararg args: Any?): List<BasketCacheEntity> = query(sql, *args) { readBasket(it) }.onEach { basket ->
        basket.bundles = query("SELECT * FROM bundles WHERE basket_id = ?", basket.id) {
            // id is passed as read, possibly null. basket_id, bundle_id and price must be set, or
            // !! throws NullPointerException.
            BasketBundleEntity(it.long("id"), it.str("basket_id")!!, it.str("bundle_id")!!, it.double("price")!!)
        }
        // The client is held in a list: empty when clientId is null or getById returns null, and
        // one element otherwise.
        basket.clientEntity = listOfNotNull(basket.clientId?.let { clients.getById(it) })
    }

    /**
     * Builds one basket from the current row. Columns read with !! are required: a NULL there
     * throws NullPointerException, so rows must come from insertBasket with those fields set.
     * Optional embedded values are rebuilt only when has finds a non-null column under their
     * prefix. Shares, items and inspection reports are loaded by nested queries keyed by the
     * basket id.
     */
    private fun readBasket(c: Cursor): BasketCacheEntity {
        // Read before the constructor call, because the nested queries for shares, items and
        // inspection reports need it.
        val id = c.str("id")!!
        return BasketCacheEntity(
            id = id, username = c.str("username")!!, shopId = c.str("shop_id")!!,
            paymentType = converters.parsePaymentType(c.str("payment_type"))!!, price = c.double("price")!!,
            discountPrice = c.float("discount_price")!!, writeOfBonuses = c.float("write_off_bonuses"),
            clientId = converters.toClientId(c.str("client_id")), itemsLimitation = c.bool("items_limitation"),
            inVeldarel = c.bool("in_veldarel")!!, recommendationText = c.str("recommendation_text"),
            requiredEquipmentTask = c.bool("required_equipment_task"),
            abatement = BasketAbatementEntity(
                c.int("abatement_bonus_amount")!!, c.int("abatement_discount_amount")!!,
                c.int("abatement_total_benefit")!!, c.float("abatement_marked_bonus_amount")!!
            ),
            credit = readCredit(c), delivery = readDelivery(c), installation = readInstallation(c),
            sale = if (c.has("sale_")) BasketEntity.Sale(
                c.str("sale_id")!!, c.str("sale_internet_id"),
                if (c.has("sale_invoice_")) BasketEntity.Invoice(converters.millisToDate(c.long("sale_invoice_date")), c.str("sale_invoice_number")) else null
            ) else null,
            assistOptimization = if (c.has("assist_optimization_")) BasketEntity.AssistOptimization(
                c.str("assist_optimization_id")!!, c.str("assist_optimization_name")!!, c.float("assist_optimization_discountPrice")!!
            ) else null,
            giftCards = if (c.has("gift_cards_")) BasketEntity.GiftCards(
                c.float("gift_cards_write_off")!!, converters.parseGiftCards(c.str("gift_cards_list")).orEmpty()
            ) else null,
            shares = query("SELECT * FROM basket_shares WHERE basket_id = ?", id) {
                // worked comes back true for any non-zero integer, so a stored true (1) reads as
                // true.
                BasketShareEntity(it.str("id")!!, it.str("basket_id")!!, it.str("name")!!, it.bool("worked")!!)
            },
            items = query("SELECT * FROM items WHERE basket_id = ?", id) { readItem(it) },
            inspectionReports = query("SELECT * FROM inspection_report WHERE basket_id = ?", id) {
                // id is passed as read; the state text must parse to a non-null value, or !!
                // throws.
                BasketInspectionReportEntity(
                    it.long("id"), it.str("basket_id")!!, it.str("item_id")!!, it.str("comment")!!,
                    converters.parseInspectionItemState(it.str("state"))!!
                )
            }
        )
    }

    /**
     * Returns null when every credit_ column is NULL. Within a credit, each part is built only
     * when has sees a value under its own prefix. For example, a row with credit_months = 12 and
     * every credit_bank_ column NULL yields a credit with months 12 and bank null. Once a part is
     * present, its !! fields must be set as well.
     */
    private fun readCredit(c: Cursor): BasketCreditEntity? = if (!c.has("credit_")) null else BasketCreditEntity(
        firstPayment = c.float("credit_first_payment"), months = c.int("credit_months"), panEnd = c.str("credit_pan_end"),
        bank = if (c.has("credit_bank_")) BasketCreditBankEntity(c.str("credit_bank_id")!!, c.str("credit_bank_name")!!) else null,
        product = if (c.has("credit_product_")) BasketCreditProductEntity(
            c.str("credit_product_id")!!, c.str("credit_product_name")!!,
            converters.toCreditType(c.int("credit_product_type"))!!, c.bool("credit_product_isTerminal")!!
        ) else null,
        gracePeriod = if (c.has("credit_grace_period_")) GracePeriodEntity(
            c.float("credit_grace_period_repayment_amount")!!, c.int("credit_grace_period_duration")!!,
            GracePeriodPaymentAmountEntity(
                c.float("credit_grace_period_payment_amount_without_repayment_period")!!,
                c.float("credit_grace_period_payment_amount_with_repayment_period")!!
            )
        ) else null,
        repaymentPeriod = if (c.has("credit_repayment_period_")) RepaymentPeriodEntity(
            c.float("credit_repayment_period_payment_amount")!!, c.float("credit_repayment_period_overpayment_per_day_amount")!!,
            c.float("credit_repayment_period_repayment_amount")!!, c.int("credit_repayment_period_duration")!!
        ) else null,
        total = if (c.has("credit_total_")) CreditProductTotalEntity(
            c.int("credit_total_duration")!!, c.float("credit_total_basket_amount")!!, c.float("credit_total_credit_amount")!!,
            c.float("credit_total_insurance_amount")!!, c.float("credit_total_first_payment_amount")!!,
            c.float("credit_total_increased_amount")!!
        ) else null,
        client = if (c.has("credit_client_")) BasketTalriNorEntity(
            c.str("credit_client_id")!!, c.str("credit_client_phone")!!,
            if (c.has("credit_client_name_")) BasketTalriNorNameEntity(
                c.str("credit_client_name_first"), c.str("credit_client_name_last"), c.str("credit_client_name_middle")
            ) else null
        ) else null
    )

    /**
     * First and last names are required and the middle name is optional. prefix ends with an
     * underscore, so prefix + first names a column such as delivery_shipping_recipient_name_first.
     */
    private fun Cursor.recipientName(prefix: String) =
        DeliveryRecipientNameEntity(str(prefix + "first")!!, str(prefix + "last")!!, str(prefix + "middle"))

    /**
     * Follows the same scheme as readCredit under delivery_: the result is null when all delivery_
     * columns are NULL, and each nested value is null when its own prefix is empty. service is the
     * exception: it is built from delivery_shipping_service_id alone and is null when that column
     * is NULL. Within an address, state and city are always built, so their columns must be set
     * whenever any delivery_shipping_address_ column holds a value.
     */
    private fun readDelivery(c: Cursor): BasketDeliveryEntity? = if (!c.has("delivery_")) null else BasketDeliveryEntity(
        lorlaVel = if (c.has("delivery_issue_on_date_")) DeliveryLorlaVelEntity(
            converters.millisToDate(c.long("delivery_issue_on_date_date"))!!,
            DeliveryRecipientOnDateEntity(
                converters.parsePhoneNumber(c.str("delivery_issue_on_date_recipient_phone"))!!,
                c.recipientName("delivery_issue_on_date_recipient_name_")
            )
        ) else null,
        shipping = if (c.has("delivery_shipping_")) DeliveryShippingEntity(
            price = c.float("delivery_shipping_price"), comment = c.str("delivery_shipping_comment"),
            isPreliminaryCall = c.bool("delivery_shipping_is_preliminary_call"),
            recipient = if (c.has("delivery_shipping_recipient_")) DeliveryRecipientEntity(
                converters.parsePhoneNumber(c.str("delivery_shipping_recipient_phone"))!!,
                converters.parsePhoneNumber(c.str("delivery_shipping_recipient_secondaryPhone"))!!,
                c.recipientName("delivery_shipping_recipient_name_")
            ) else null,
            day = if (c.has("delivery_shipping_day_")) DeliveryDayEntity(
                converters.millisToDate(c.long("delivery_shipping_day_date"))!!,
                if (c.has("delivery_shipping_day_interval_")) DeliveryIntervalEntity(
                    c.str("delivery_shipping_day_interval_id")!!, c.str("delivery_shipping_day_interval_name")!!,
                    c.str("delivery_shipping_day_interval_carrierId")
                ) else null
            ) else null,
            service = c.str("delivery_shipping_service_id")?.let { DeliveryServiceEntity(it) },
            address = if (c.has("delivery_shipping_address_")) DeliveryAddressEntity(
                DeliveryAddressStateEntity(c.str("delivery_shipping_address_state_id")!!, c.str("delivery_shipping_address_state_name")!!),
                DeliveryAddressCityEntity(c.long("delivery_shipping_address_city_id")!!, c.str("delivery_shipping_address_city_name")!!),
                if (c.has("delivery_shipping_address_street_")) DeliveryAddressStreetEntity(
                    c.long("delivery_shipping_address_street_id")!!, c.str("delivery_shipping_address_street_name")!!
                ) else null,
                if (c.has("delivery_shipping_address_house_")) DeliveryAddressHouseEntity(
                    c.str("delivery_shipping_address_house_number")!!, c.str("delivery_shipping_address_house_apartment"),
                    c.int("delivery_shipping_address_house_floor"), c.bool("delivery_shipping_address_house_is_lift")!!,
                    c.str("delivery_shipping_address_house_housing"), c.str("delivery_shipping_address_house_doorCode")
                ) else null,
                if (c.has("delivery_shipping_address_department_")) DeliveryAddressDepartmentEntity(
                    c.str("delivery_shipping_address_department_id")!!, c.str("delivery_shipping_address_department_name")!!
                ) else null
            ) else null
        ) else null
    )

    /**
     * Under installation_, only address and recipient are checked with has. Inside an address,
     * state, city, street and house are all built, so each of their required columns must be set
     * once any installation_address_ column holds a value. The ids go back through toAreaId,
     * toAreaCityId and toStreetId, the counterparts of the converters that insertBasket used.
     */
    private fun readInstallation(c: Cursor): BasketEntity.Installation? = if (!c.has("installation_")) null else BasketEntity.Installation(
        isPreliminaryCall = c.bool("installation_is_preliminary_call"),
        address = if (c.has("installation_address_")) BasketEntity.Installation.Address(
            BasketEntity.Installation.Address.State(
                converters.toAreaId(c.str("installation_address_state_id"))!!, c.str("installation_address_state_name")!!
            ),
            BasketEntity.Installation.Address.City(
                converters.toAreaCityId(c.long("installation_address_city_id"))!!, c.str("installation_address_city_name")!!
            ),
            BasketEntity.Installation.Address.Street(
                converters.toStreetId(c.long("installation_address_street_id"))!!, c.str("installation_address_street_name")!!
            ),
            BasketEntity.Installation.Address.House(
                c.str("installation_address_house_number")!!, c.str("installation_address_house_apartment"),
                c.int("installation_address_house_floor"), c.bool("installation_address_house_lift")!!,
                c.str("installation_address_house_housing"), c.str("installation_address_house_doorCode")
            )
        ) else null,
        recipient = if (c.has("installation_recipient_")) BasketEntity.Installation.Recipient(
            c.str("installation_recipient_phone")!!, c.str("installation_recipient_secondary_phone")!!,
            BasketEntity.Installation.Recipient.Name(
                c.str("installation_recipient_name_first")!!, c.str("installation_recipient_name_last")!!,
                c.str("installation_recipient_name_middle")
            )
        ) else null
    )

    /**
     * Builds one item from the current items row. remains and reserve are never null here, since
     * their NULL counts become 0. message is built only when message_type is set, and then
     * message_text is required.
     */
    private fun readItem(c: Cursor): BasketItemCacheEntity = BasketItemCacheEntity(
        id = c.long("id"), basketId = c.str("basket_id")!!, itemId = c.str("item_id")!!, qty = c.int("qty")!!,
        name = c.str("name")!!, imageUrl = c.str("image_url")!!, price = c.double("price")!!,
        discountPrice = c.float("discount_price")!!, optimizingAmount = c.float("optimizing_amount")!!,
        bundleId = c.str("bundle_id"), bundlePartId = c.int("bundle_part_id"), abatements = c.abatements("abatements"),
        isImmutable = c.bool("is_immutable")!!, deliveryClassification = c.str("delivery_classification"),
        availableDiscountLevels = converters.parseStringList(c.str("available_discount_levels")),
        discountLevel = c.str("discount_level"),
        source = if (c.has("source_")) BasketItemSourceEntity(c.str("source_seller"), c.str("source_promoter")) else null,
        delivery = BasketItemDeliveryEntity(
            DeliveryServiceGroupEntity(
                converters.parseDeliveryServiceGroupType(c.str("delivery_service_group_id"))!!,
                c.str("delivery_service_group_name")!!, c.str("delivery_service_group_nearest_delivery_date")
            ),
            DeliveryShippingWarehouseEntity(
                c.str("delivery_shipping_warehouse_id")!!, c.str("delivery_shipping_warehouse_name")!!,
                c.bool("delivery_shipping_warehouse_is_vendor")!!
            )
        ),
        remains = BasketItemWithBundleEntity.Remains(
            c.int("availability_shop") ?: 0, c.int("availability_other_shops") ?: 0, c.int("availability_distribution_center") ?: 0
        ),
        reserve = BasketItemWithBundleEntity.Reserve(c.int("reserve_shop") ?: 0),
        message = c.str("message_type")?.let {
            // The type text must parse to a non-null value, or !! throws.
            BasketItemWithBundleEntity.Message(converters.parseBasketItemMessageType(it)!!, c.str("message_text")!!)
        }
    ).apply {
        // id here is the item's id column, so services are matched on services.item_id equal to
        // it. Each service gets its related services in readService.
        services = query("SELECT * FROM services WHERE item_id = ?", id) { readService(it) }
    }

    /**
     * Builds one service from the current services row; the camelCase column names match
     * insertService, and item_id must be set.
     */
    private fun readService(c: Cursor): BasketServiceCacheEntity = BasketServiceCacheEntity(
        id = c.long("id"), itemId = c.long("item_id")!!, serviceId = c.str("service_id")!!, name = c.str("name")!!,
        price = c.double("price")!!, discountPrice = c.float("discountPrice")!!, isNew = c.bool("isNew")!!,
        requiredInsurance = c.bool("requiredInsurance")!!, withDelivery = c.bool("withDelivery"),
        requiredAdditionalData = c.bool("requiredAdditionalData"),
        installationDate = converters.millisToDate(c.long("installationDate")), abatements = c.abatements("abatements"),
        availableDiscountLevels = converters.parseStringList(c.str("available_discount_levels")),
        discountLevel = c.str("discount_level"),
        source = if (c.has("source_")) BasketItemSourceEntity(c.str("source_seller"), c.str("source_promoter")) else null
    ).apply {
        // Related services are matched on service_id against this service's id column; no match
        // gives an empty list.
        relatedServices = query("SELECT * FROM related_services WHERE service_id = ?", id) {
            // id may be null; service_id, related_service_id, name and price are required.
            BasketRelatedServiceEntity(it.long("id"), it.long("service_id")!!, it.str("related_service_id")!!, it.str("name")!!, it.double("price")!!)
        }
    }

    companion object {
        /**
         * Lists every table that a basket read touches, so the observe methods that read whole
         * baskets recompute on a change to any of them. clients is included because of
         * clientEntity.
         */
        private val TABLES = arrayOf("baskets", "items", "services", "related_services", "bundles", "basket_shares", "clients", "inspection_report")

        /**
         * Returns an empty list: there are no converter classes to supply.
         */
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()

        /**
         * Gives the index of the named column, or null when the current row holds NULL there; a
         * name the cursor lacks throws IllegalArgumentException. Through it, every typed reader
         * below returns null for NULL.
         */
        private fun Cursor.column(name: String) = getColumnIndexOrThrow(name).takeUnless { isNull(it) }
        private fun Cursor.str(name: String) = column(name)?.let { getString(it) }
        private fun Cursor.long(name: String) = column(name)?.let { getLong(it) }
        private fun Cursor.int(name: String) = column(name)?.let { getInt(it) }
        private fun Cursor.double(name: String) = column(name)?.let { getDouble(it) }
        private fun Cursor.float(name: String) = column(name)?.let { getFloat(it) }
        /**
         * Booleans are stored as integers, so any non-zero value reads as true and 0 as false.
         * has, below, applies the same NULL test to every column that starts with a prefix:
         * has("sale_") is true when sale_id or any sale_invoice_ column holds a value.
         */
        private fun Cursor.bool(name: String) = column(name)?.let { getInt(it) != 0 }

        /** True when one column of the embedded value under this prefix holds a value. */
        private fun Cursor.has(prefix: String) = columnNames.any { it.startsWith(prefix) && !isNull(getColumnIndex(it)) }
    }
}
