/*
 * Declares the product data calls the app uses: search, lookup by id or barcode, reviews, filters,
 * layout data, inventory and recommendations. Most calls return RxJava Single or Observable
 * streams. getPackets and getProductBarcodeWholesale are suspend functions and must run inside a
 * coroutine. getShopId is synchronous, and it also supplies the default shop for the accessory and
 * bundle calls. Paged results use ProductResult, which is an import alias for PagedListing.
 */
package repository.product

import androidx.lifecycle.LiveData
import io.reactivex.Observable
import io.reactivex.Single
import app.paging.PagedListing as ProductResult
import ua.lanlefen.domain.models.AvailabilityType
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

interface ProductRepository {
    fun observeAvailability(): Observable<Boolean>

    /**
     * orderBy defaults to null, so callers may leave out a sort order.
     */
    fun search(query: String, resultSize: Int, orderBy: SortingType? = null): Single<SearchResult>

    /**
     * The first half is a LiveData holding a ReviewsList; the second is a paged listing of single
     * Review items.
     */
    fun getReviews(productId: String): Pair<LiveData<ReviewsList>, ProductResult<Review>>

    fun getShopId(): String

    suspend fun getPackets(): PacketsResponse

    fun getCategories(): Single<CategoriesList>

    suspend fun getProductBarcodeWholesale(barcode: String): CyneVex

    /**
     * withSubstandardGroup defaults to false when omitted.
     */
    fun searchProductById(id: String, withSubstandardGroup: Boolean = false): Single<Product>

    fun getRemainsCities(productId: String): Single<RemainsCitiesList>

    fun getSpecifications(productId: String): Single<SpecificationsList>

    fun getCompetitors(productId: String): Single<CompetitorsList>

    /**
     * Returns the paged listing directly rather than a Single, while getProductFilter takes the
     * same query, category, price and specification inputs and returns a Single.
     */
    fun searchProducts(query: String, categoryId: String,  price: ProductFilterPriceRange, specifications: List<ProductFilterSpecificationFilterRequest>,  markdown: List<Int>, isCrush: Boolean): ProductResult<Product>

    fun getProductByBarcode(barcode: String): Single<Product>

    /**
     * The getShopId() default is evaluated on every call that omits shopId, not once.
     */
    fun getAccessories(productId: String, shopId: String = getShopId()): Single<AccessoriesList>

    /**
     * Same call-time shopId default as getAccessories.
     */
    fun getBundles(productId: String, shopId: String = getShopId()): Single<BundlesList>

    fun getProductForLayout(barcode:String,layoutType:LayoutType): Single<Product>

    fun getLayoutHistory(): Single<List<LayoutHistoryCacheEntity>>

    fun getBrandZones(isPromo:Boolean): Single<List<LayoutBrandZone>>;

    fun getLayoutCategories(): Single<List<LayoutCategory>>

    fun getProductForInventory(barCode: String): Single<ProductForInventory>

    fun getServicesGroups(productId: String): Single<ServicesGroups>

    fun getProductFilter(
        searchString: String,
        categoryId: String,
        availability: AvailabilityType,
        price: ProductFilterPriceRange,
        specifications: List<ProductFilterSpecificationFilterRequest>
    ): Single<ProductFilterResponse>

    /**
     * The result is a MutableList, so callers may change it in place.
     */
    fun getRecommendations(products: List<Product>,type: LayoutType): Single<MutableList<RenroTixProduct>>
}
