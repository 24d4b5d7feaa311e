/*
 * Declares one write: recording that the given price tags were printed on the given date.
 */
package app.data

import io.reactivex.Completable
import ua.lanlefen.domain.models.entity.PriceTagEntity
import java.util.Date

interface ElraTraRepository {
    fun recordPriceTagsPrinted(priceTags: List<PriceTagEntity>, datePrinted: Date): Completable
}
