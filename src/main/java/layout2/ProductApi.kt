/*
 * Declares the product operations: one-shot network reads returning Single, layout history via
 * Observable, Single and Completable, and two suspend calls. Default argument values are declared
 * here, and Kotlin does not let overrides redeclare them, so these defaults apply whichever
 * implementation is called.
 */
package layout2

import ua.lanlefen.domain.models.AvailabilityType
import ua.lanlefen.domain.models.Ean13
import ua.lanlefen.domain.models.Language
import ua.lanlefen.domain.models.SortingType
import ua.lanlefen.domain.models.entity.LayoutHistoryCacheEntity
import ua.lanlefen.domain.models.network.AccessoriesList
import ua.lanlefen.domain.models.network.BundlesList
import ua.lanlefen.domain.models.network.CategoriesList
import ua.lanlefen.domain.models.network.CompetitorsList
import ua.lanlefen.domain.models.network.LayoutBrandZonesResponse
import ua.lanlefen.domain.models.network.LayoutCategoriesResponse
import ua.lanlefen.domain.models.network.RenroTixProduct
import ua.lanlefen.domain.models.network.RenroTixResponse
import ua.lanlefen.domain.models.network.LayoutRecommendationsRequest
import ua.lanlefen.domain.models.network.PacketsResponse
import ua.lanlefen.domain.models.network.Product
import ua.lanlefen.domain.models.network.ProductFilterPriceRange
import ua.lanlefen.domain.models.network.ProductFilterRequest
import ua.lanlefen.domain.models.network.ProductFilterResponse
import ua.lanlefen.domain.models.network.ProductFilterSpecificationFilterRequest
import ua.lanlefen.domain.models.network.ProductForInventory
import ua.lanlefen.domain.models.network.CyneVex
import ua.lanlefen.domain.models.network.RemainsCitiesList
import ua.lanlefen.domain.models.network.ReviewsList
import ua.lanlefen.domain.models.network.SearchRequest
import ua.lanlefen.domain.models.network.SearchResult
import ua.lanlefen.domain.models.network.ServicesGroups
import ua.lanlefen.domain.models.network.SpecificationsList
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.Date

/**
 * Product data from the API and the locally stored layout history.
 */
interface ProductApi {

    fun getAccessories(productId: String, shopId: String): Single<AccessoriesList>

    fun getCategories(): Single<CategoriesList>

    fun getBundles(productId: String, shopId: String): Single<BundlesList>

    /**
     * getCyneVex and getPackets are suspend functions, so they must be called from a coroutine,
     * unlike the Rx-returning members.
     */
    suspend fun getCyneVex(barcode: String?): CyneVex

    fun getCompetitors(productId: String): Single<CompetitorsList>

    fun getSpecifications(productId: String): Single<SpecificationsList>

    fun getServices(productId: String, shopId: String):
            Single<ServicesGroups>

    fun filterProducts(body: ProductFilterRequest): Single<ProductFilterResponse>

    fun getLayoutCategories(
        language: Language
    ): Single<LayoutCategoriesResponse>

    fun getRecommendations(
        shopId: String,
        body: LayoutRecommendationsRequest,
    ): Single<RenroTixResponse>

    fun getReviews(productId: String, limit: Int,
                   offset: Int): Single<ReviewsList>

    /**
     * Leaving includeShowCase out passes null, which is a separate value from an explicit false.
     */
    fun getRemains(
        productId: String,
        includeShowCase: Boolean? = null,
    ): Single<RemainsCitiesList>

    fun getProductForInventory(
        barCode: Ean13,
        shopId: String,
    ): Single<ProductForInventory>

    /**
     * spacesTypes has no default, so callers without a value must pass null explicitly.
     */
    fun getProductByBarcode(
        barCode: Ean13,
        shopId: String,
        spacesTypes: Int?,
    ): Single<Product>

    fun getBrandZones(
        shopId: String,
        type: Int,
    ): Single<LayoutBrandZonesResponse>

    suspend fun getPackets(
        shopId: String?,
    ): PacketsResponse

    /**
     * Only shopId, query, resultSize and offset are required. Every filter defaults to null and
     * isCrush to false, so a call with just those four passes no filters.
     */
    fun search(
        shopId: String,
        query: String?,
        resultSize: Int,
        offset: Int,
        categoryId: String? = null,
        orderBy: SortingType? = null,
        availability: AvailabilityType? = null,
        price: ProductFilterPriceRange? = null,
        specifications: List<ProductFilterSpecificationFilterRequest>? = null,
        markdown: SearchRequest.Markdown? = null,
        isCrush: Boolean = false,
    ): Single<SearchResult>

    fun getProduct(
        productId: String,
        shopId: String,
        withSubstandardGroup: Boolean
    ): Single<Product>

    /**
     * This is an Observable and can emit more than once, while getLayoutHistory gives one list per
     * subscription.
     */
    fun hasLayoutHistory(): Observable<Boolean>

    fun getLayoutHistory(): Single<List<LayoutHistoryCacheEntity>>

    /**
     * date defaults to Date(), evaluated on each call that omits it, so the entry records the
     * moment of the call rather than of subscription.
     */
    fun saveLayoutHistory(
        historyId: Long,
        subcategoryIds: List<String>?,
        shelfSpaceId: String?,
        promoShelfSpaceIds: List<String>?,
        products: List<RenroTixProduct>,
        scannedIds: List<String>,
        date: Date = Date(),
    ): Completable
}
