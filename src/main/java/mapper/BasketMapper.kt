/*
 * Converts a network basket (Basket and its delivery, installation, credit, sale, gift card and
 * item data) into entity objects, plus one conversion back from an on-date recipient entity to its
 * network form. The public methods toBasketEntity, toItemEntities, toBundleEntities,
 * toInspectionReportEntities and toShareEntity are the entry points, and they call the private
 * helpers that each map one nested part. The child-list methods stamp every result with basket.id
 * so the rows can be linked back to the basket row that toBasketEntity builds. Items flagged
 * isOptimizing are dropped by toItemEntities, while the first such item reappears as
 * assistOptimization in toBasketEntity, so the two calls together cover every item. The class
 * holds no fields, so its methods can be called in any order and repeated without side effects.
 */
package mapper

import ua.lanlefen.domain.models.AreaCityId
import ua.lanlefen.domain.models.AreaId
import ua.lanlefen.domain.models.PhoneNumber
import ua.lanlefen.domain.models.StreetId
import ua.lanlefen.domain.models.entity.BasketAbatementEntity
import ua.lanlefen.domain.models.entity.BasketBundleEntity
import ua.lanlefen.domain.models.entity.BasketCreditBankEntity
import ua.lanlefen.domain.models.entity.BasketTalriNorEntity
import ua.lanlefen.domain.models.entity.BasketTalriNorNameEntity
import ua.lanlefen.domain.models.entity.BasketCreditEntity
import ua.lanlefen.domain.models.entity.BasketCreditProductEntity
import ua.lanlefen.domain.models.entity.BasketDeliveryEntity
import ua.lanlefen.domain.models.entity.BasketEntity
import ua.lanlefen.domain.models.entity.BasketInspectionReportEntity
import ua.lanlefen.domain.models.entity.BasketItemDeliveryEntity
import ua.lanlefen.domain.models.entity.BasketItemSourceEntity
import ua.lanlefen.domain.models.entity.BasketItemWithBundleEntity
import ua.lanlefen.domain.models.entity.BasketItemWithServicesWrapperEntity
import ua.lanlefen.domain.models.entity.BasketRelatedServiceEntity
import ua.lanlefen.domain.models.entity.BasketServiceEntity
import ua.lanlefen.domain.models.entity.BasketServiceWithRelatedServicesWrapperEntity
import ua.lanlefen.domain.models.entity.BasketShareEntity
import ua.lanlefen.domain.models.entity.Client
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
import ua.lanlefen.domain.models.network.Basket
import ua.lanlefen.domain.models.network.BasketAbatement
import ua.lanlefen.domain.models.network.BasketDelivery
import ua.lanlefen.domain.models.network.BasketItemDelivery
import ua.lanlefen.domain.models.network.BasketItemSource
import ua.lanlefen.domain.models.network.BasketShare
import ua.lanlefen.domain.models.network.DeliveryAddress
import ua.lanlefen.domain.models.network.DeliveryAddressCity
import ua.lanlefen.domain.models.network.DeliveryAddressDepartment
import ua.lanlefen.domain.models.network.DeliveryAddressHouse
import ua.lanlefen.domain.models.network.DeliveryAddressState
import ua.lanlefen.domain.models.network.DeliveryAddressStreet
import ua.lanlefen.domain.models.network.DeliveryDay
import ua.lanlefen.domain.models.network.DeliveryInterval
import ua.lanlefen.domain.models.network.DeliveryLorlaVel
import ua.lanlefen.domain.models.network.DeliveryRecipientName
import ua.lanlefen.domain.models.network.DeliveryRecipientOnDate
import ua.lanlefen.domain.models.network.DeliveryRecipientShipping
import ua.lanlefen.domain.models.network.DeliveryServiceGroup
import ua.lanlefen.domain.models.network.DeliveryServiceSmall
import ua.lanlefen.domain.models.network.DeliveryShipping
import ua.lanlefen.domain.models.network.DeliveryShippingWarehouse

/**
 * Stateless mapper: every call builds new entity objects from its arguments alone, so one instance
 * can be shared between callers.
 */
class BasketMapper {

    /**
     * Price and comment are copied directly, and the network flag preliminaryCall becomes
     * isPreliminaryCall. Recipient, day, service and address are each mapped only when present and
     * stay null otherwise, so a shipping with only a price yields an entity whose four nested
     * parts are all null.
     */
    private fun toShippingEntity(shipping: DeliveryShipping) = DeliveryShippingEntity(
        price = shipping.price,
        comment = shipping.comment,
        isPreliminaryCall = shipping.preliminaryCall,
        recipient = shipping.recipient?.let(::toRecipientShippingEntity),
        day = shipping.day?.let(::toDayEntity),
        service = shipping.service?.let(::toServiceEntity),
        address = shipping.address?.let(::toAddressEntity)
    )

    /**
     * Builds the nested BasketEntity.Installation types rather than the shared delivery address
     * and recipient entities. Once an address is present, its state, city, street and house are
     * read without null checks, so the network model must supply all four. The state, city and
     * street ids are wrapped in the typed AreaId, AreaCityId and StreetId.
     */
    private fun toInstallationEntity(installation: Basket.Installation) = BasketEntity.Installation(
        isPreliminaryCall = installation.isPreliminaryCall,
        address = installation.address?.let {
            // House fields are copied one by one, and the entity keeps the field name lift here,
            // whereas toHouseEntity writes to isLift.
            BasketEntity.Installation.Address(
                state = BasketEntity.Installation.Address.State(
                    id = AreaId(it.state.id),
                    name = it.state.name
                ),
                city = BasketEntity.Installation.Address.City(
                    id = AreaCityId(it.city.id),
                    name = it.city.name
                ),
                street = BasketEntity.Installation.Address.Street(
                    id = StreetId(it.street.id),
                    name = it.street.name
                ),
                house = BasketEntity.Installation.Address.House(
                    number = it.house.number,
                    apartment = it.house.apartment,
                    floor = it.house.floor,
                    lift = it.house.lift,
                    housing = it.house.housing,
                    doorCode = it.house.doorCode
                )
            )
        },
        recipient = installation.recipient?.let {
            // Both phone values pass through unchanged, unlike toRecipientShippingEntity, which
            // wraps them in PhoneNumber. The name is read without a null check, so a present
            // recipient must carry one.
            BasketEntity.Installation.Recipient(
                phone = it.phone,
                secondaryPhone = it.secondaryPhone,
                name = BasketEntity.Installation.Recipient.Name(
                    first = it.name.first,
                    last = it.name.last,
                    middle = it.name.middle
                )
            )
        }
    )

    /**
     * An Invoice object is always created. When sale.invoice is null, both date and number become
     * null inside a non-null Invoice, so the entity never holds a null invoice.
     */
    private fun toSaleEntity(sale: Basket.Sale) = BasketEntity.Sale(
        id = sale.id,
        internetId = sale.internetId,
        invoice = BasketEntity.Invoice(
            date = sale.invoice?.date,
            number = sale.invoice?.number
        )
    )

    /**
     * Either part may be missing; a delivery with only shipping gives lorlaVel = null and a mapped
     * shipping.
     */
    private fun toDeliveryEntity(delivery: BasketDelivery) = BasketDeliveryEntity(
        lorlaVel = delivery.lorlaVel?.let(::toLorlaVelEntity),
        shipping = delivery.shipping?.let(::toShippingEntity)
    )

    /**
     * Neither the service group nor the warehouse is null-checked, so every item must carry both
     * to be mapped.
     */
    private fun toItemDeliveryEntity(itemDelivery: BasketItemDelivery) = BasketItemDeliveryEntity(
        serviceGroup = toServiceGroupEntity(itemDelivery.serviceGroup),
        shippingWarehouse = toWarehouseEntity(itemDelivery.shippingWarehouse)
    )

    /**
     * Shared by items and their services; seller and promoter are copied as they are.
     */
    private fun toItemSourceEntity(itemSource: BasketItemSource) = BasketItemSourceEntity(
        seller = itemSource.seller,
        promoter = itemSource.promoter
    )

    /**
     * State and city are required and always mapped, while street, house and department are
     * optional. For example, an address carrying only a department yields street = null and house
     * = null with the department filled.
     */
    private fun toAddressEntity(address: DeliveryAddress) = DeliveryAddressEntity(
        state = toStateEntity(address.state),
        city = toCityEntity(address.city),
        street = address.street?.let(::toStreetEntity),
        house = address.house?.let(::toHouseEntity),
        department = address.department?.let(::toDepartmentEntity)
    )

    /**
     * The date is copied, and the interval is converted only when the day has one.
     */
    private fun toDayEntity(day: DeliveryDay) =
        DeliveryDayEntity(date = day.date, interval = day.interval?.let(::toIntervalEntity))

    /**
     * Arguments are positional, so they must stay in the constructor's order of date first, then
     * recipient.
     */
    private fun toLorlaVelEntity(lorlaVel: DeliveryLorlaVel) =
        DeliveryLorlaVelEntity(lorlaVel.date, toRecipientOnDateEntity(lorlaVel.recipient))

    /**
     * Both the main and secondary phone are wrapped in PhoneNumber. The name conversion is shared
     * with toRecipientOnDateEntity, so both recipient kinds store names the same way.
     */
    private fun toRecipientShippingEntity(recipient: DeliveryRecipientShipping) = DeliveryRecipientEntity(
        phone = PhoneNumber(recipient.phone),
        secondaryPhone = PhoneNumber(recipient.secondaryPhone),
        name = toRecipientNameEntity(recipient.name)
    )

    /**
     * Unlike the shipping recipient, this one has no secondary phone; only one phone and the name
     * are kept.
     */
    private fun toRecipientOnDateEntity(recipient: DeliveryRecipientOnDate) = DeliveryRecipientOnDateEntity(
        phone = PhoneNumber(recipient.phone),
        name = toRecipientNameEntity(recipient.name)
    )

    /**
     * Produces one row per bundle, each carrying the basket id, so two bundles in basket "B1"
     * yield two entities with basketId "B1". The lambda parameter named price holds the whole
     * bundle, from which both id and price are read. An empty bundle list gives an empty result.
     */
    fun toBundleEntities(basket: Basket) = basket.bundles.map { price ->
        BasketBundleEntity(
            basketId = basket.id,
            bundleId = price.id,
            price = price.price
        )
    }

    /**
     * A missing report and a report with null items both fall through orEmpty to an empty list, so
     * the result is never null. Each row copies the item's id, comment and state and is keyed by
     * basket.id.
     */
    fun toInspectionReportEntities(basket: Basket) = basket.inspectionReport?.items.orEmpty().map { item ->
        BasketInspectionReportEntity(
            basketId = basket.id,
            itemId = item.id,
            comment = item.comment,
            state = item.state
        )
    }

    /**
     * Items flagged isOptimizing are filtered out first; toBasketEntity exposes the first of them
     * as assistOptimization instead. For example, three items with one optimizing give two
     * wrappers. Each wrapper pairs the item entity with its services, and each service is paired
     * with its related services, whose prices are converted to Double. A null services or
     * relatedServices list stays null, while an empty list stays empty. Availability, reserve and
     * delivery are read without null checks. The bundle fields, delivery classification, source
     * and message become null when absent.
     */
    fun toItemEntities(
        basket: Basket
    ): List<BasketItemWithServicesWrapperEntity> = basket.items
        .filter { item -> !item.isOptimizing }
        .map { item ->
            BasketItemWithServicesWrapperEntity(
                BasketItemWithBundleEntity(
                    basketId = basket.id,
                    itemId = item.id,
                    qty = item.qty,
                    name = item.name,
                    price = item.price,
                    discountPrice = item.discountPrice,
                    optimizingAmount = item.optimizingAmount,
                    imageUrl = item.imageUrl,
                    bundleId = item.bundle?.id,
                    bundlePart = item.bundle?.partId,
                    abatements = item.abatements,
                    availableDiscountLevels = item.availableDiscountLevels,
                    discountLevel = item.discountLevel,
                    isImmutable = item.isImmutable,
                    deliveryClassification = item.weightSizeCharacteristics?.deliveryClassification,
                    delivery = toItemDeliveryEntity(item.delivery),
                    source = item.source?.let(::toItemSourceEntity),
                    remains = BasketItemWithBundleEntity.Remains(
                        shop = item.availability.shop,
                        otherShops = item.availability.otherShops,
                        distributionCenter = item.availability.distributionCenter
                    ),
                    reserve = BasketItemWithBundleEntity.Reserve(
                        shop = item.reserve.shop
                    ),
                    message = item.message?.let { message ->
                        BasketItemWithBundleEntity.Message(
                            type = message.type,
                            text = message.text
                        )
                    }
                ),
                item.services?.map { service ->
                    BasketServiceWithRelatedServicesWrapperEntity(
                        BasketServiceEntity(
                            serviceId = service.id,
                            itemId = 0,
                            name = service.name,
                            price = service.price,
                            discountPrice = service.discountPrice,
                            isNew = service.isNew,
                            withDelivery = service.withDelivery,
                            abatements = service.abatements,
                            availableDiscountLevels = service.availableDiscountLevels,
                            discountLevel = service.discountLevel,
                            requiredAdditionalData = service.requiredAdditionalData,
                            installationDate = service.installationDate,
                            requiredInsurance = service.requiredInsurance,
                            source = service.source?.let(::toItemSourceEntity)
                        ),
                        service.relatedServices?.map { relatedService ->
                            BasketRelatedServiceEntity(
                                serviceId = 0,
                                relatedServiceId = relatedService.id,
                                name = relatedService.name,
                                price = relatedService.price.toDouble()
                            )
                        }
                    )
                }
            )
        }

    /**
     * The basket id comes from the caller rather than from the share, so the caller must pass the
     * id of the basket the share belongs to.
     */
    fun toShareEntity(value: BasketShare, basketId: String) = BasketShareEntity(
        id = value.id,
        basketId = basketId,
        name = value.name,
        isWorked = value.isWorked
    )

    /**
     * Builds the single top-level row. clientId comes from the separate client argument and is
     * null when no client is given. Only the first recommendation's text is kept, so an empty list
     * gives null. The abatement is always mapped, since it is not null-checked. assistOptimization
     * takes the first item with isOptimizing, so with two such items the second is ignored, and
     * with none the field is null. The delivery, installation and sale parts each go through their
     * private helper only when present.
     */
    fun toBasketEntity(
        basket: Basket,
        client: Client?
    ) = BasketEntity(
        id = basket.id,
        username = basket.username,
        shopId = basket.shopId,
        paymentType = basket.paymentType,
        price = basket.price,
        discountPrice = basket.discountPrice,
        itemsLimitation = basket.itemsLimitation,
        inVeldarel = basket.inVeldarel,
        writeOfBonuses = basket.bonuses?.writeOff,
        clientId = client?.id,
        requiredEquipmentTask = basket.miscellaneous?.requiredEquipmentTask,
        recommendationText = basket.recommendations.firstOrNull()?.text,
        abatement = toAbatementEntity(basket.abatement),
        credit = basket.credit?.let {
            // Every credit sub-part (bank, product, grace period, repayment period, totals,
            // client) is optional and mapped independently. Inside a present grace period,
            // paymentAmount is read without a null check, so a grace period must always carry it.
            BasketCreditEntity(
                firstPayment = it.firstPayment,
                months = it.months,
                panEnd = it.panEnd,
                bank = it.bank?.let { bank ->
                    BasketCreditBankEntity(
                        id = bank.id,
                        name = bank.name
                    )
                },
                product = it.product?.let { product ->
                    BasketCreditProductEntity(
                        id = product.id,
                        name = product.name,
                        type = product.type,
                        isTerminal = product.isTerminal
                    )
                },
                gracePeriod = it.gracePeriod?.let { gracePeriod ->
                    GracePeriodEntity(
                        repaymentAmount = gracePeriod.repaymentAmount,
                        duration = gracePeriod.duration,
                        paymentAmount = GracePeriodPaymentAmountEntity(
                            withoutRepaymentPeriod = gracePeriod.paymentAmount.withoutRepaymentPeriod,
                            withRepaymentPeriod = gracePeriod.paymentAmount.withRepaymentPeriod
                        )
                    )
                },
                repaymentPeriod = it.repaymentPeriod?.let { gracePeriod ->
                    RepaymentPeriodEntity(
                        paymentAmount = gracePeriod.paymentAmount,
                        overpaymentPerDayAmount = gracePeriod.overpaymentPerDayAmount,
                        repaymentAmount = gracePeriod.repaymentAmount,
                        duration = gracePeriod.duration
                    )
                },
                total = it.total?.let { total ->
                    CreditProductTotalEntity(
                        duration = total.duration,
                        basketAmount = total.basketAmount,
                        creditAmount = total.creditAmount,
                        firstPaymentAmount = total.firstPaymentAmount,
                        insuranceAmount = total.insuranceAmount,
                        increasedAmount = total.increasedAmount
                    )
                },
                client = it.client?.let { client ->
                    BasketTalriNorEntity(
                        id = client.id,
                        phone = client.phone,
                        name = client.name?.let { name ->
                            BasketTalriNorNameEntity(
                                last = name.last,
                                first = name.first,
                                middle = name.middle
                            )
                        }
                    )
                }
            )
        },
        delivery = basket.delivery?.let(::toDeliveryEntity),
        installation = basket.installation?.let(::toInstallationEntity),
        sale = basket.sale?.let(::toSaleEntity),
        assistOptimization = basket.items.firstOrNull { it.isOptimizing }
            ?.let { item ->
                BasketEntity.AssistOptimization(
                    id = item.id,
                    name = item.name,
                    discountPrice = item.discountPrice
                )
            },
        giftCards = basket.giftCards?.let {
            // Cards are mapped positionally as id then balance, keeping the list order. An empty
            // list yields an empty cards list rather than null, because null is only produced when
            // giftCards itself is absent.
            BasketEntity.GiftCards(
                cards = it.list.map { value -> BasketEntity.GiftCards.Card(value.id, value.balance) },
                writeOff = it.writeOff,
            )
        }
    )

    /**
     * Goes the opposite way from toRecipientOnDateEntity, unwrapping PhoneNumber through value. A
     * round trip through both methods therefore keeps the phone and the three name parts
     * unchanged.
     */
    fun toRecipientOnDate(value: DeliveryRecipientOnDateEntity) = DeliveryRecipientOnDate(
        phone = value.phone.value,
        name = DeliveryRecipientName(
            first = value.name.first,
            last = value.name.last,
            middle = value.name.middle
        )
    )

    /**
     * The network field vendor becomes isVendor; id and name are copied.
     */
    private fun toWarehouseEntity(warehouse: DeliveryShippingWarehouse) = DeliveryShippingWarehouseEntity(
        id = warehouse.id,
        name = warehouse.name,
        isVendor = warehouse.vendor
    )

    /**
     * All four amounts are copied unchanged, with no recalculation of totalBenefit from the other
     * values.
     */
    private fun toAbatementEntity(abatement: BasketAbatement) = BasketAbatementEntity(
        bonusAmount = abatement.bonusAmount,
        discountAmount = abatement.discountAmount,
        totalBenefit = abatement.totalBenefit,
        markedBonusAmount = abatement.markedBonusAmount
    )

    /**
     * Only id and name are carried; the address mapper always calls this, because the city is
     * required.
     */
    private fun toCityEntity(city: DeliveryAddressCity) = DeliveryAddressCityEntity(
        id = city.id,
        name = city.name
    )

    /**
     * Called only when the address has a department; otherwise the entity's department stays null.
     */
    private fun toDepartmentEntity(department: DeliveryAddressDepartment) = DeliveryAddressDepartmentEntity(
        id = department.id,
        name = department.name
    )

    /**
     * The network field isLift maps to the entity field isLift.
     */
    private fun toHouseEntity(house: DeliveryAddressHouse) = DeliveryAddressHouseEntity(
        number = house.number,
        apartment = house.apartment,
        floor = house.floor,
        isLift = house.isLift,
        housing = house.housing,
        doorCode = house.doorCode
    )

    /**
     * Like the city, the state is required and always mapped, with id and name copied.
     */
    private fun toStateEntity(state: DeliveryAddressState) = DeliveryAddressStateEntity(
        id = state.id,
        name = state.name
    )

    /**
     * Called only for addresses that include a street.
     */
    private fun toStreetEntity(street: DeliveryAddressStreet) = DeliveryAddressStreetEntity(
        id = street.id,
        name = street.name
    )

    /**
     * Along with id and name, the carrierId is kept so the entity retains which carrier the
     * interval belongs to.
     */
    private fun toIntervalEntity(interval: DeliveryInterval) = DeliveryIntervalEntity(
        id = interval.id,
        name = interval.name,
        carrierId = interval.carrierId
    )

    /**
     * Used by both recipient mappers, so any change here affects shipping and on-date recipients
     * alike.
     */
    private fun toRecipientNameEntity(name: DeliveryRecipientName) = DeliveryRecipientNameEntity(
        last = name.last,
        first = name.first,
        middle = name.middle
    )

    /**
     * Only the id survives; any other data on the network service is not stored.
     */
    private fun toServiceEntity(service: DeliveryServiceSmall) = DeliveryServiceEntity(
        id = service.id
    )

    /**
     * Copies type, name and nearest delivery date for each item's service group, which
     * toItemDeliveryEntity always requires.
     */
    private fun toServiceGroupEntity(group: DeliveryServiceGroup) = DeliveryServiceGroupEntity(
        type = group.type,
        name = group.name,
        nearestDeliveryDate = group.nearestDeliveryDate
    )
}
