/*
 * Declares the product data operations that screens use: lookups by id or barcode, filtered and
 * paged search, reviews, recommendations, layout data, stock remains, services, bundles and
 * accessories. Nearly every call is scoped to a shop. Callers either pass the shop explicitly or
 * rely on getShopId, which the bundle and accessory defaults call. Paged results come back as
 * PagedListing objects rather than single responses, and the reviews call also pairs its listing
 * with a LiveData carrying per-page metadata.
 */
package data.product

import androidx.lifecycle.LiveData
import app.paging.PagedListing
import io.reactivex.Observable
import io.reactivex.Single
import ua.lanlefen.domain.models.AvailabilityType
import ua.lanlefen.domain.models.Ean13
import ua.lanlefen.domain.models.SortingType
import ua.lanlefen.domain.models.entity.LayoutHistoryCacheEntity
import ua.lanlefen.domain.models.network.AccessoriesList
import ua.lanlefen.domain.models.network.BundlesList
import ua.lanlefen.domain.models.network.CategoriesList
import ua.lanlefen.domain.models.network.CompetitorsList
import ua.lanlefen.domain.models.network.LayoutBrandZone
import ua.lanlefen.domain.models.network.LayoutCategory
import ua.lanlefen.domain.models.network.RenroTixProduct
import ua.lanlefen.domain.models.network.LayoutType
import ua.lanlefen.domain.models.network.PacketsResponse
import ua.lanlefen.domain.models.network.Product
import ua.lanlefen.domain.models.network.ProductFilterPriceRange
import ua.lanlefen.domain.models.network.ProductFilterResponse
import ua.lanlefen.domain.models.network.ProductFilterSpecificationFilterRequest
import ua.lanlefen.domain.models.network.ProductForInventory
import ua.lanlefen.domain.models.network.CyneVex
import ua.lanlefen.domain.models.network.RemainsCitiesList
import ua.lanlefen.domain.models.network.Review
import ua.lanlefen.domain.models.network.ReviewsList
import ua.lanlefen.domain.models.network.SearchResult
import ua.lanlefen.domain.models.network.ServicesGroups
import ua.lanlefen.domain.models.network.SpecificationsList

/**
 * Most calls return Rx streams. getPackets and getCyneVex are suspend functions.
 */
interface ProductApi {

    /**
     * withSubstandardGroup defaults to false, so callers must opt in explicitly.
     */
    fun searchProductById(id: String, withSubstandardGroup: Boolean = false): Single<Product>

    /**
     * Returns the shop every shop-scoped call below is bound to, and is used as a default argument
     * by getBundles and getAccessories.
     */
    fun getShopId(): String

    /**
     * Each parameter is nullable, so a caller can leave out any filter by passing null.
     */
    fun filterProducts(
        searchString: String?,
        categoryId: String?,
        availability: AvailabilityType?,
        price: ProductFilterPriceRange?,
        specifications: List<ProductFilterSpecificationFilterRequest>?
    ): Single<ProductFilterResponse>

    fun observeAvailability(): Observable<Boolean>

    fun getInventory(barCode: Ean13): Single<ProductForInventory>

    /**
     * The first value carries the metadata of the pages the second value loads, so a screen needs
     * both to show a header and the list.
     */
    fun getReviews(productId: String): Pair<LiveData<ReviewsList>, PagedListing<Review>>

    fun getProductForLayout(barcode: Ean13, layoutType: LayoutType): Single<Product>

    fun getProductByBarcode(barcode: Ean13): Single<Product>

    /**
     * The shape of the request depends on the layout type as well as the products.
     */
    fun getRecommendations(products: List<Product>, type: LayoutType): Single<List<RenroTixProduct>>

    fun getServices(productId: String): Single<ServicesGroups>

    fun getRemainsCities(productId: String): Single<RemainsCitiesList>

    fun getSpecifications(productId: String): Single<SpecificationsList>

    fun getCompetitors(productId: String): Single<CompetitorsList>

    suspend fun getPackets(): PacketsResponse

    fun getLayoutCategories(): Single<List<LayoutCategory>>

    /**
     * Unlike filterProducts, this returns a paged listing, so results are fetched page by page as
     * the listing asks for them.
     */
    fun searchProducts(
        query: String?,
        categoryId: String?,
        price: ProductFilterPriceRange?,
        specifications: List<ProductFilterSpecificationFilterRequest>?,
        markdown: List<Int>?,
        isCrush: Boolean,
    ): PagedListing<Product>

    fun getBrandZones(isPromo: Boolean): Single<List<LayoutBrandZone>>

    fun getLayoutHistory(): Single<List<LayoutHistoryCacheEntity>>

    /**
     * orderBy is optional and defaults to null.
     */
    fun search(query: String, resultSize: Int, orderBy: SortingType? = null): Single<SearchResult>

    fun getCategories(): Single<CategoriesList>

    /**
     * The default shopId is computed by calling getShopId on the implementation at each call where
     * the argument is left out, so an explicit null is the only way to reach the implementation
     * with no shop.
     */
    fun getBundles(productId: String, shopId: String? = getShopId()): Single<BundlesList>

    fun getAccessories(productId: String, shopId: String? = getShopId()): Single<AccessoriesList>

    suspend fun getCyneVex(barcode: String?): CyneVex
}
