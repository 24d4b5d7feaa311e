package app.data

import io.reactivex.Completable
import io.reactivex.Single
import ua.lanlefen.domain.models.PriceTagFormat
import ua.lanlefen.domain.models.entity.PriceTagEntity
import ua.lanlefen.domain.models.network.RenroTixProduct
import ua.lanlefen.domain.models.network.LayoutType

/**
 * Printing needs both a printer name and a shop id.
 */
interface PrintRepository {

    /**
     * Получить принтеры доступные в конкретном магазине.
     */
    fun getPrinters(shopId: String): Single<List<String>>

    /**
     * Получить принтер по умолчанию
     */
    fun getDefaultPrinter(): Single<String>

    /**
     * Получить документ по номеру корзины.
     * */
    fun getBasketDocument(basketId: String): Single<String>

    /**
     * Получить накладную по номеру и дате.
     * */
    fun getInvoiceDocument(number: String, invoiceDate: String): Single<String>

    /**
     * The personal-data agreement template, stored as a file: its path.
     */
    fun getPersonalData(): Single<String>

    /**
     * The categorization document of a scanned journal code, stored as a file: its path.
     */
    suspend fun getCategorization(journalId: String): String

    /**
     * Отправить документ на печать.
     * */
    fun printDocument(printerName: String, shopId: String, documentPath: String): Completable

    /**
     * Распечатать ценники
     */
    fun printPriceTags(
        shopId: String,
        priceTags: List<PriceTagEntity>,
        format: PriceTagFormat,
        withoutRemains: Boolean,
        copiesCount: Int,
        addToHistory: Boolean
    ): Completable

    /**
     * Распечатать раскладку по отсканированным товарам
     */
    fun printLayout(
        type: LayoutType,
        scannedIds: List<String>,
        printerName: String,
        shopId: String
    ): Completable

    /**
     * Распечатать рекомендации по раскладке
     */
    fun printLayoutRecommendations(
        shopId: String,
        historyId: Long,
        scannedIds: List<String>,
        products: List<RenroTixProduct>,
        type: LayoutType,
        printerName: String,
        addToHistory: Boolean
    ): Completable
}
