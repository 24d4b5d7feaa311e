/*
 * Describes, for Retrofit, product-side HTTP calls: item lookup by id or barcode, specifications,
 * categories, reviews, accessories, bundles, remains, competitors, services, packages, search,
 * filters and shelf-space layout data. Most calls return an RxJava Single, which emits an error on
 * a non-2xx status; getCyneVex and getPackets are suspend functions and throw HttpException
 * instead. The Authorization value is passed in on each call. Several query parameters are
 * nullable, and Retrofit leaves out a query parameter whose value is null, so those filters are
 * optional.
 */
package rb

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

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

interface ProductService {

    /**
     * withSubstandardGroup is non-null, so it is always sent as true or false alongside shopId.
     */
    @GET("digital-assist/mobile/goods/{itemId}")
    fun getProduct(
        @Path("itemId") itemId: String,
        @Query("shopId") shopId: String,
        @Query("withSubstandardGroup") withSubstandardGroup: Boolean,
        @Header("Authorization") token: String
    ): Single<Product>

    /**
     * spacesTypes is nullable. With null, the shelfSpacesTypes parameter is left out, as in
     * item?barCode=X&shopId=Y; with 2, the query gains &shelfSpacesTypes=2.
     */
    @GET("digital-assist/mobile/goods/item")
    fun getProductByBarcode(
        @Query("barCode") barCode: String,
        @Query("shopId") shopId: String,
        @Query("shelfSpacesTypes") spacesTypes: Int?,
        @Header("Authorization") token: String
    ): Single<Product>

    @GET("digital-assist/mobile/goods/{itemId}/specifications")
    fun getSpecifications(
        @Path("itemId") itemId: String,
        @Header("Authorization") token: String
    ): Single<SpecificationsList>

    @GET("digital-assist/mobile/goods/categories")
    fun getCategories(
        @Header("Authorization") token: String
    ): Single<CategoriesList>

    @GET("digital-assist/mobile/goods/business/subcategories")
    fun getLayoutCategories(
        @Query("language") language: String,
        @Header("Authorization") token: String
    ): Single<LayoutCategoriesResponse>

    @POST("digital-assist/mobile/goods/shelf-spaces/recommendations")
    fun getLayoutRecommendations(
        @Query("shopId") shopId: String,
        @Body body: LayoutRecommendationsRequest,
        @Header("Authorization") token: String
    ): Single<RenroTixResponse>

    /**
     * barCode is nullable, so a null value drops the parameter and the request goes to
     * goods/protection with no barcode at all.
     */
    @GET("digital-assist/mobile/goods/protection")
    suspend fun getCyneVex(
        @Query("barCode") barCode: String?,
        @Header("Authorization") token: String
    ): CyneVex

    @GET("digital-assist/mobile/goods/items/for-inventory")
    fun getProductForInventory(
        @Query("barCode") barCode: String,
        @Query("shopId") shopId: String,
        @Header("Authorization") token: String
    ): Single<ProductForInventory>

    /**
     * Here resultSize comes before offset, the reverse of fetchFavorites in ClientService. For
     * example, limit 10 and offset 20 send resultSize=10&offset=20.
     */
    @GET("digital-assist/mobile/goods/{itemId}/reviews")
    fun getReviews(
        @Path("itemId") itemId: String,
        @Query("resultSize") limit: Int,
        @Query("offset") offset: Int,
        @Header("Authorization") token: String
    ): Single<ReviewsList>

    @GET("digital-assist/mobile/goods/{itemId}/accessories")
    fun getAccessories(
        @Path("itemId") itemId: String,
        @Query("shopId") shopId: String,
        @Header("Authorization") token: String
    ): Single<AccessoriesList>

    @GET("digital-assist/mobile/goods/{itemId}/bundles")
    fun getBundles(
        @Path("itemId") itemId: String,
        @Query("shopId") shopId: String,
        @Header("Authorization") token: String
    ): Single<BundlesList>

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * part of the base URL, unlike every other path in this file, which is relative.
     * includeShowCase is nullable, so null omits it.
     */
    @GET("/digital-assist/mobile/goods/{itemId}/remains")
    fun getRemainsCities(
        @Path("itemId") itemId: String,
        @Query("includeShowCase") includeShowCase: Boolean?,
        @Header("Authorization") token: String
    ): Single<RemainsCitiesList>

    @GET("digital-assist/mobile/goods/{itemId}/competitors")
    fun getCompetitors(
        @Path("itemId") itemId: String,
        @Header("Authorization") token: String
    ): Single<CompetitorsList>

    /**
     * shopId is nullable here, so a null shop sends the request without any shopId parameter.
     */
    @GET("digital-assist/mobile/goods/packages/list")
    suspend fun getPackets(
        @Query("shopId") shopId: String?,
        @Header("Authorization") token: String
    ): PacketsResponse

    @GET("digital-assist/mobile/goods/{itemId}/services")
    fun getServices(
        @Path("itemId") itemId: String,
        @Query("shopId") shopId: String,
        @Header("Authorization") token: String
    ): Single<ServicesGroups>

    /**
     * Search sends its criteria in the body and the shop in the query string. By contrast,
     * filterProducts below has no shopId parameter.
     */
    @POST("digital-assist/mobile/goods/search")
    fun searchProducts(
        @Query("shopId") shopId: String,
        @Body body: SearchRequest,
        @Header("Authorization") token: String
    ): Single<SearchResult>

    @POST("digital-assist/mobile/goods/filters")
    fun filterProducts(
        @Body body: ProductFilterRequest,
        @Header("Authorization") token: String
    ): Single<ProductFilterResponse>

    /**
     * This lives in the product service but calls the shops path. Here shopId is a path segment, not a query
     * parameter as in the other calls in this file.
     */
    @GET("digital-assist/mobile/shops/{shopId}/shelf-spaces")
    fun getLayoutBrandZones(
        @Path("shopId") shopId: String,
        @Query("types") type: Int,
        @Header("Authorization") token: String
    ): Single<LayoutBrandZonesResponse>

}
