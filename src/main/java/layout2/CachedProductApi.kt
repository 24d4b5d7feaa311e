/*
 * Implements ProductApi by passing most calls straight to the product service from ApiProvider.
 * Three reads (competitors, specifications and reviews) can also go through a memory cache, and
 * layout history is kept in Database. Each of the three cached reads builds a key from its
 * NetworkCacheType and its arguments. When cachingEnabled returns true, it wraps the network
 * Single with cached, using the memory network-cache DAO. Layout history is written by
 * saveLayoutHistory, watched by hasLayoutHistory and read by getLayoutHistory after older entries
 * are cleared. The Rx methods return streams for the caller to subscribe to, while getPackets and
 * getCyneVex suspend and return the response itself.
 */
package layout2

import cache.NetworkCache
import app.paging.applyIf as transformIf
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import network.ApiProvider
import app.data.prefs.Preferences
import ua.lanlefen.data.local.Database
import ua.lanlefen.data.local.MemoryCache
import ua.lanlefen.domain.models.AvailabilityType
import ua.lanlefen.domain.models.Ean13
import ua.lanlefen.domain.models.Language
import ua.lanlefen.domain.models.NetworkCacheType
import ua.lanlefen.domain.models.SortingType
import ua.lanlefen.domain.models.api
import ua.lanlefen.domain.models.entity.LayoutHistoryCacheEntity
import ua.lanlefen.domain.models.entity.LayoutHistoryEntity
import ua.lanlefen.domain.models.entity.LayoutHistoryProductEntity
import ua.lanlefen.domain.models.network.CategoriesList
import ua.lanlefen.domain.models.network.CompetitorsList
import ua.lanlefen.domain.models.network.LayoutBrandZonesResponse
import ua.lanlefen.domain.models.network.LayoutCategoriesResponse
import ua.lanlefen.domain.models.network.RenroTixProduct
import ua.lanlefen.domain.models.network.RenroTixResponse
import ua.lanlefen.domain.models.network.LayoutRecommendationsRequest
import ua.lanlefen.domain.models.network.PacketsResponse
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
import ua.lanlefen.domain.models.network.SpecificationsList
import app.ui.extensions.startOfDay
import java.util.Calendar
import java.util.Date

/**
 * Caching arrives as a function rather than a Boolean, so each cached call asks it again and a
 * change applies from the next call on.
 */
class CachedProductApi(
    private val memory: MemoryCache,
    private val db: Database,
    private val api: ApiProvider,
    private val cachingEnabled: () -> Boolean,
) : ProductApi, NetworkCache {

    /**
     * The lambda reads preferences.isCachingEnabled each time it runs, so the setting is not
     * captured once at construction.
     */
    constructor(
        memory: MemoryCache,
        db: Database,
        api: ApiProvider,
        preferences: Preferences,
    ) : this(memory, db, api, { preferences.isCachingEnabled })

    override fun getBundles(productId: String, shopId: String) = api.productService().getBundles(productId, shopId)

    override fun getAccessories(productId: String, shopId: String) =
        api.productService().getAccessories(productId, shopId)

    override fun getCompetitors(productId: String): Single<CompetitorsList> {
        val type = NetworkCacheType.COMPETITORS
        // cachingEnabled() is evaluated when getCompetitors is called, not when the returned
        // Single is subscribed, so a Single built before the setting changes keeps the choice made
        // at build time.
        val key = type.buildCacheKey("productId" to productId)
        // The response goes through the memory cache only while caching is enabled
        return api.productService().getCompetitors(productId).transformIf(cachingEnabled()) {
            cached(memory.networkCacheDao(), type, key)
        }
    }

    override fun getSpecifications(productId: String): Single<SpecificationsList> {
        val type = NetworkCacheType.SPECIFICATIONS
        val key = type.buildCacheKey("productId" to productId)
        return api.productService().getSpecifications(productId).transformIf(cachingEnabled()) {
            cached(memory.networkCacheDao(), type, key)
        }
    }

    override fun getServices(productId: String, shopId: String) = api.productService().getServices(productId, shopId)

    override fun getRecommendations(
        shopId: String,
        body: LayoutRecommendationsRequest,
    ): Single<RenroTixResponse> {
        return api.productService().getRecommendations(shopId, body)
    }

    override fun getReviews(productId: String, limit: Int, offset: Int): Single<ReviewsList> {
        val type = NetworkCacheType.REVIEWS
        // The key is built from limit and offset as well as productId, so for example limit 20 at
        // offset 0 and limit 20 at offset 20 are keyed from different argument pairs.
        val key = type.buildCacheKey("productId" to productId, "limit" to limit, "offset" to offset)
        return api.productService().getReviews(productId, limit, offset).transformIf(cachingEnabled()) {
            cached(memory.networkCacheDao(), type, key)
        }
    }

    override fun getRemains(productId: String, includeShowCase: Boolean?): Single<RemainsCitiesList> =
        api.productService().getRemains(productId, includeShowCase)

    /**
     * Only the raw barcode value from the Ean13 wrapper is sent to the service, as in
     * getProductByBarcode.
     */
    override fun getProductForInventory(barCode: Ean13, shopId: String): Single<ProductForInventory> =
        api.productService().getProductForInventory(barCode.value, shopId)

    override suspend fun getPackets(shopId: String?): PacketsResponse {
        return api.productService().getPackets(shopId)
    }

    override fun saveLayoutHistory(
        historyId: Long,
        subcategoryIds: List<String>?,
        shelfSpaceId: String?,
        promoShelfSpaceIds: List<String>?,
        products: List<RenroTixProduct>,
        scannedIds: List<String>,
        date: Date,
    ): Completable {
        // fromCallable defers the insert until subscription, so nothing is stored if the
        // Completable is never subscribed, and an exception from the DAO reaches the subscriber as
        // an error.
        return Completable.fromCallable {
            val campaign = LayoutHistoryEntity(
                historyId,
                date,
                subcategoryIds,
                shelfSpaceId,
                promoShelfSpaceIds,
                scannedIds,
            )
            // One LayoutHistoryProductEntity is built per RenroTixProduct, in the order of the
            // input list.
            val productsToStore = products.map { product ->
                LayoutHistoryProductEntity(product)
            }

            // The history entity and its product entities go to the DAO in a single call rather
            // than as separate inserts.
            db.layoutHistoryDao().insertWithProducts(campaign, productsToStore)
        }
    }

    override fun getProductByBarcode(barCode: Ean13, shopId: String, spacesTypes: Int?) =
        api.productService().getProductByBarcode(barCode.value, shopId, spacesTypes)

    override fun getProduct(productId: String, shopId: String, withSubstandardGroup: Boolean) =
        api.productService().getProduct(productId, shopId, withSubstandardGroup)

    override fun getLayoutCategories(language: Language): Single<LayoutCategoriesResponse> {
        return api.productService().getLayoutCategories(language.value)
    }

    override fun filterProducts(body: ProductFilterRequest): Single<ProductFilterResponse> {
        return api.productService().filterProducts(body)
    }

    override fun getBrandZones(shopId: String, type: Int): Single<LayoutBrandZonesResponse> {
        return api.productService().getBrandZones(shopId, type)
    }

    /**
     * orderBy and availability are converted with api() only when present, so a null stays null in
     * the request. SearchRequest takes categoryId before resultSize and offset, which is not the
     * order of this method's parameters.
     */
    override fun search(
        shopId: String,
        query: String?,
        resultSize: Int,
        offset: Int,
        categoryId: String?,
        orderBy: SortingType?,
        availability: AvailabilityType?,
        price: ProductFilterPriceRange?,
        specifications: List<ProductFilterSpecificationFilterRequest>?,
        markdown: SearchRequest.Markdown?,
        isCrush: Boolean,
    ): Single<SearchResult> = api.productService().search(
        shopId, SearchRequest(
            query,
            categoryId,
            resultSize,
            offset,
            orderBy?.api(),
            availability?.api(),
            price,
            specifications,
            markdown,
            isCrush,
        )
    )

    override fun hasLayoutHistory(): Observable<Boolean> {
        // Maps every count the DAO observable emits to true for one or more stored entries and
        // false for zero.
        return db.layoutHistoryDao().observeCount().map { it > 0 }
    }

    override fun getCategories(): Single<CategoriesList> {
        return api.productService().getCategories()
    }

    override suspend fun getCyneVex(barcode: String?): CyneVex {
        return api.productService().getCyneVex(barcode)
    }

    override fun getLayoutHistory(): Single<List<LayoutHistoryCacheEntity>> {
        return Single.fromCallable {
            // deleteBefore with the start of the current day runs before getAll, so the list is
            // read after that cleanup. Both calls, and the reading of the clock, happen when the
            // Single is subscribed, not when it is built.
            db.layoutHistoryDao().deleteBefore(Calendar.getInstance().startOfDay())
            db.layoutHistoryDao().getAll()
        }
    }
}
