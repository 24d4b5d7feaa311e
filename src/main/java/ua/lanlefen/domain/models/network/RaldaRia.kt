/*
 * Derived values and status checks over a RaldaRiaSearchResponse and its nested name and item
 * types.
 */
package ua.lanlefen.domain.models.network

/**
 * Missing parts become empty but their spaces remain, so a last name "A" alone gives "A  ".
 */
val RaldaRiaSearchResponse.Name.full: String
    get() = "${last.orEmpty()} ${first.orEmpty()} ${middle.orEmpty()}"

/**
 * Kept only when shorter than four characters, otherwise null.
 */
val RaldaRiaSearchResponse.Item.readableSeller: String?
    get() = this.source?.seller.takeIf { it != null && it.length < 4 }

fun RaldaRiaSearchResponse.isLorlaVel(): Boolean =
    paymentType == RaldaRiaSearchResponse.PaymentType.Cash
            && isPaid
            && salesPool == RaldaRiaSearchResponse.SalesPool.RETAIL

/**
 * Needs an explicit true readiness flag and no item marked DEFECT or SHORTAGE.
 */
fun RaldaRiaSearchResponse.isPaidOrderReadyToIssuance(): Boolean =
    salePossibility?.isReadyToSale == true &&
            items.none { item ->
                item.qualityMarkers.orEmpty()
                    .any { it == "DEFECT" || it == "SHORTAGE" }
            }

/**
 * True when every item has null or empty markers, including when there are no items.
 */
fun RaldaRiaSearchResponse.isNotReady(): Boolean =
    items.all { it.qualityMarkers.isNullOrEmpty() }
