package app.usecase

import io.reactivex.Completable
import io.reactivex.Single
import ua.lanlefen.domain.models.PriceTagFormat
import ua.lanlefen.domain.models.entity.PriceTagEntity
import ua.lanlefen.domain.models.network.LayoutType
import ua.lanlefen.domain.models.network.RenroTixProduct

/**
 * Printing on the shop's printers: documents, price tags and shelf layouts.
 */
interface PrintingUseCase {
    fun getPrinters(): Single<List<String>>

    fun printDocument(printerName: String, documentPath: String): Completable

    /** The invoice of the given basket (the cached active basket when null), stored as a file: its path. */
    fun getDocumentFilePath(basketId: String?): Single<String>

    /** The personal-data agreement that a credit client signs, stored as a file: its path. */
    fun getPersonalDataAgreement(): Single<String>

    fun print(priceTags: List<PriceTagEntity>, format: PriceTagFormat, withoutRemains: Boolean, copiesCount: Int): Completable

    fun printLayoutWithProducts(
        historyId: Long,
        products: List<RenroTixProduct>,
        scannedIds: List<String>,
        type: LayoutType,
        printerName: String,
        addToHistory: Boolean
    ): Completable

    fun printLayoutWithoutProducts(type: LayoutType, scannedIds: List<String>, printerName: String): Completable
}
