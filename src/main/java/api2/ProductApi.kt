/*
 * Forwards product-related lookups, searches and filters to ProductService, adding the current
 * authorization token from tokenSupplier to every call. Each method maps to exactly one service
 * method, sometimes under a different name, and passes its arguments through untouched, including
 * the nullable ones. Most return RxJava Single, while getCyneVex and getPackets are suspend
 * functions. No state is kept beyond the injected service and supplier, so the methods can be
 * called in any order.
 */
package api2

import io.reactivex.Single
import rb.ProductService
import ua.lanlefen.domain.models.network.AccessoriesList
import ua.lanlefen.domain.models.network.BundlesList
import ua.lanlefen.domain.models.network.CategoriesList
import ua.lanlefen.domain.models.network.CompetitorsList
import ua.lanlefen.domain.models.network.LayoutBrandZonesResponse
import ua.lanlefen.domain.models.network.LayoutCategoriesResponse
import ua.lanlefen.domain.models.network.RenroTixResponse
import ua.lanlefen.domain.models.network.LayoutRecommendationsRequest
import ua.lanlefen.domain.models.network.PacketsResponse
import ua.lanlefen.domain.models.network.Product
import ua.lanlefen.domain.models.network.ProductFilterRequest
import ua.lanlefen.domain.models.network.ProductFilterResponse
import ua.lanlefen.domain.models.network.ProductForInventory
import ua.lanlefen.domain.models.network.CyneVex
import ua.lanlefen.domain.models.network.RemainsCitiesList
import ua.lanlefen.domain.models.network.ReviewsList
import ua.lanlefen.domain.models.network.SearchRequest
import ua.lanlefen.domain.models.network.SearchResult
import ua.lanlefen.domain.models.network.ServicesGroups
import ua.lanlefen.domain.models.network.SpecificationsList

/**
 * Suppresses unused-declaration warnings for the whole class, so the compiler does not flag
 * methods that no caller currently uses.
 */
@Suppress("unused")
class ProductApi(
    private val service: ProductService,
    private val tokenSupplier: () -> String
) {

    fun getAccessories(productId: String, shopId: String): Single<AccessoriesList>  = service.getAccessories(productId, shopId, tokenSupplier())

    fun getBundles(productId: String, shopId: String): Single<BundlesList>  = service.getBundles(productId, shopId, tokenSupplier())

    fun getCategories(): Single<CategoriesList> = service.getCategories(tokenSupplier())

    fun getCompetitors(itemId: String): Single<CompetitorsList>  = service.getCompetitors(itemId, tokenSupplier())

    /**
     * includeShowCase is nullable and forwarded as it is, so null reaches the service unchanged.
     * The call goes to getRemainsCities even though this method is named getRemains.
     */
    fun getRemains(productId: String, includeShowCase: Boolean?): Single<RemainsCitiesList>  = service.getRemainsCities(productId, includeShowCase, tokenSupplier())

    /**
     * The parameter order is limit then offset, the reverse of ClientApi.getFavoriteClients, so
     * positional callers must take care; for example, getReviews(id, 10, 20) sends limit 10 and
     * offset 20.
     */
    fun getReviews(productId: String, limit: Int, offset: Int): Single<ReviewsList>  = service.getReviews(productId, limit, offset, tokenSupplier())

    fun getServices(productId: String, shopId: String): Single<ServicesGroups>  = service.getServices(productId, shopId, tokenSupplier())

    fun getSpecifications(productId: String): Single<SpecificationsList> = service.getSpecifications(productId, tokenSupplier())

    /**
     * Named getRecommendations here, but it calls getLayoutRecommendations with the shop id and
     * request body.
     */
    fun getRecommendations(shopId: String, body: LayoutRecommendationsRequest): Single<RenroTixResponse> =
        service.getLayoutRecommendations(shopId, body, tokenSupplier())

    fun search(shopId: String, body: SearchRequest): Single<SearchResult> =
        service.searchProducts(shopId, body, tokenSupplier())

    /**
     * spacesTypes may be null and is passed through unchanged, as are the barcode and shop id.
     */
    fun getProductByBarcode(barcode: String, shopId: String, spacesTypes: Int?): Single<Product> =
        service.getProductByBarcode(barcode, shopId, spacesTypes, tokenSupplier())

    fun getProductForInventory(barCode: String, shopId: String): Single<ProductForInventory> = service.getProductForInventory(barCode, shopId, tokenSupplier())

    /**
     * withSubstandardGroup has no default, so every caller must choose it explicitly.
     */
    fun getProduct(productId: String, shopId: String, withSubstandardGroup: Boolean): Single<Product>  = service.getProduct(productId, shopId, withSubstandardGroup, tokenSupplier())

    /**
     * type is a raw Int forwarded to getLayoutBrandZones without any validation.
     */
    fun getBrandZones(shopId: String, type: Int): Single<LayoutBrandZonesResponse> =
        service.getLayoutBrandZones(shopId, type, tokenSupplier())

    fun getLayoutCategories(language: String): Single<LayoutCategoriesResponse> =
        service.getLayoutCategories(language, tokenSupplier())

    fun filterProducts(body: ProductFilterRequest): Single<ProductFilterResponse> =
        service.filterProducts(body, tokenSupplier())

    /**
     * As a suspend function it reads the token when the coroutine reaches this call. barcode may
     * be null and is passed on, and a failure thrown by the service propagates as an exception.
     */
    suspend fun getCyneVex(barcode: String?): CyneVex =
        service.getCyneVex(barcode, tokenSupplier())

    /**
     * shopId is nullable here, while the other shop-scoped methods in this class require a
     * non-null shop id.
     */
    suspend fun getPackets(shopId: String?): PacketsResponse =
        service.getPackets(shopId, tokenSupplier())

}
