/*
 * Implements ProductApi on top of the ProductService network interface and builds request objects
 * from the caller's arguments. Each request is tied to the shop stored in Preferences.
 * Single-valued calls mostly delegate and unwrap one field of the response with map. Reviews and
 * product search are instead built through create from PagedListings, with PAGE_SIZE items per
 * page and the given Schedulers. Product search also reads the current sorting and availability
 * from UserUseCase on every page load.
 */
package data.product

import androidx.lifecycle.LiveData
import app.data.prefs.Preferences
import app.paging.PagedListing
import app.paging.PagedListings
import app.paging.Schedulers
import app.paging.SingleLiveEvent
import io.reactivex.Observable
import io.reactivex.Single
import layout2.ProductApi as ProductService
import ua.lanlefen.domain.models.AvailabilityType
import ua.lanlefen.domain.models.Ean13
import ua.lanlefen.domain.models.Language
import ua.lanlefen.domain.models.SortingType
import ua.lanlefen.domain.models.entity.LayoutHistoryCacheEntity
import ua.lanlefen.domain.models.network.AccessoriesList
import ua.lanlefen.domain.models.network.BundlesList
import ua.lanlefen.domain.models.network.CategoriesList
import ua.lanlefen.domain.models.network.CompetitorsList
import ua.lanlefen.domain.models.network.LayoutBrandZone
import ua.lanlefen.domain.models.network.LayoutCategory
import ua.lanlefen.domain.models.network.RenroTixProduct
import ua.lanlefen.domain.models.network.LayoutRecommendationsRequest
import ua.lanlefen.domain.models.network.LayoutType
import ua.lanlefen.domain.models.network.PacketsResponse
import ua.lanlefen.domain.models.network.Product
import ua.lanlefen.domain.models.network.ProductFilterPriceRange
import ua.lanlefen.domain.models.network.ProductFilterRequest
import ua.lanlefen.domain.models.network.ProductFilterResponse
import ua.lanlefen.domain.models.network.ProductFilterSpecificationFilterRequest
import ua.lanlefen.domain.models.network.ProductForInventory
import ua.lanlefen.domain.models.network.CyneVex
import ua.lanlefen.domain.models.network.RemainsCitiesList
import ua.lanlefen.domain.models.network.Review
import ua.lanlefen.domain.models.network.ReviewsList
import ua.lanlefen.domain.models.network.SearchRequest
import ua.lanlefen.domain.models.network.SearchResult
import ua.lanlefen.domain.models.network.ServicesGroups
import ua.lanlefen.domain.models.network.SpecificationsList
import ua.lanlefen.domain.models.network.productsOrEmpty
import ua.lanlefen.domain.models.network.toShelfSpace
import app.repository3.UserUseCase

class ProductRepository(
  private val product: ProductService,
  private val userUseCase: UserUseCase,
  private val preferences: Preferences,
  private val scheduler: Schedulers
) : PagedListings, ProductApi {

  /**
   * Throws IllegalStateException when no shop id is stored. Most methods call this while building
   * their Single, so a missing shop fails the method call itself rather than reaching the
   * subscriber through onError.
   */
  override fun getShopId(): String = preferences.getShopId() ?: error("Shop id must not be null")

  override fun searchProductById(id: String, withSubstandardGroup: Boolean): Single<Product> =
    product.getProduct(id, getShopId(), withSubstandardGroup)

  override fun filterProducts(
    searchString: String?,
    categoryId: String?,
    availability: AvailabilityType?,
    price: ProductFilterPriceRange?,
    specifications: List<ProductFilterSpecificationFilterRequest>?
  ): Single<ProductFilterResponse> =
    product.filterProducts(
      body = ProductFilterRequest(
        searchString = searchString,
        categoryId = categoryId,
        shopId = getShopId(),
        availability = availability,
        price = price,
        specifications = specifications
      )
    )

  override fun observeAvailability(): Observable<Boolean> = product.hasLayoutHistory()

  override fun getInventory(barCode: Ean13): Single<ProductForInventory> =
    product.getProductForInventory(barCode = barCode, shopId = getShopId())

  /**
   * The SingleLiveEvent is fed from each page load's success, so it holds the metadata of the most
   * recently loaded page, not just the first.
   */
  override fun getReviews(productId: String): Pair<LiveData<ReviewsList>, PagedListing<Review>> {
    val metaSource = SingleLiveEvent<ReviewsList>()

    return metaSource to create(PAGE_SIZE, scheduler) { fromIndex, toIndex ->
      product.getReviews(productId, toIndex, fromIndex)
        .doOnSuccess { metaSource.postValue(it) }
        .map { it.reviews }
    }
  }

  /**
   * spacesTypes is 1 for every layout type except PromoPlace, which sends 0; for example, a
   * Category layout sends 1.
   */
  override fun getProductForLayout(barcode: Ean13, layoutType: LayoutType): Single<Product> {
    return product.getProductByBarcode(
      barcode,
      getShopId(),
      spacesTypes = if (layoutType !is LayoutType.PromoPlace) 1 else 0,
    )
  }

  /**
   * spacesTypes is sent as null here, unlike getProductForLayout, which always sends 0 or 1.
   */
  override fun getProductByBarcode(barcode: Ean13): Single<Product> {
    return product.getProductByBarcode(
      barCode = barcode,
      shopId = getShopId(),
      spacesTypes = null,
    )
  }

  override fun getRecommendations(
    products: List<Product>,
    type: LayoutType
  ): Single<List<RenroTixProduct>> {

    // Only a Category layout contributes subcategory ids; every other type sends null for them.
    val arguments = LayoutRecommendationsRequest(
      itemIds = products.map { it.id },
      subcategoriesIds = (type as? LayoutType.Category)?.subcategoriesIds,
      shelfSpace = type.toShelfSpace()
    )
    return product.getRecommendations(getShopId(), arguments)
      .map { it.items }
  }

  /**
   * shopId reaches here null only when the caller passes null explicitly, because the interface
   * default calls getShopId, which throws first. The NullPointerException is thrown synchronously,
   * before any Single exists.
   */
  override fun getBundles(productId: String, shopId: String?): Single<BundlesList> {
    return shopId?.let { product.getBundles(productId, it) }
      ?: throw NullPointerException("Shop ID is null")
  }

  override fun getAccessories(productId: String, shopId: String?): Single<AccessoriesList> {
    return shopId?.let { product.getAccessories(productId, it) }
      ?: throw NullPointerException("Shop ID is null")
  }

  override fun getCompetitors(productId: String): Single<CompetitorsList> {
    return product.getCompetitors(productId)
  }

  override fun getSpecifications(productId: String): Single<SpecificationsList> {
    return product.getSpecifications(productId)
  }

  override suspend fun getCyneVex(barcode: String?): CyneVex {
    return product.getCyneVex(barcode)
  }

  override fun getRemainsCities(productId: String): Single<RemainsCitiesList> {
    return product.getRemains(productId)
  }

  override fun getServices(productId: String): Single<ServicesGroups> {
    return product.getServices(productId, getShopId())
  }

  override suspend fun getPackets(): PacketsResponse {
    return product.getPackets(getShopId())
  }

  /**
   * Language.current() is read when this method is called, so a language change affects only
   * categories requested afterwards.
   */
  override fun getLayoutCategories(): Single<List<LayoutCategory>> = product.getLayoutCategories(
    language = Language.current()
  ).map { it.subcategories }

  override fun getLayoutHistory(): Single<List<LayoutHistoryCacheEntity>> {
    return product.getLayoutHistory()
  }

  override fun searchProducts(
    query: String?,
    categoryId: String?,
    price: ProductFilterPriceRange?,
    specifications: List<ProductFilterSpecificationFilterRequest>?,
    markdown: List<Int>?,
    isCrush: Boolean
  ): PagedListing<Product> {
    // The lambda runs once per page, so getShopId, getSorting and getAvailability are read again
    // for every page. A sorting change made mid-scroll applies to the next page loaded.
    return create(PAGE_SIZE, scheduler) { skip, take ->
      product.search(
        getShopId(),
        query,
        take,
        skip,
        categoryId,
        userUseCase.getSorting(),
        userUseCase.getAvailability(),
        price,
        specifications,
        markdown?.let { SearchRequest.Markdown(it) },
        isCrush,
      ).map { it.productsOrEmpty() }
    }
  }

  /**
   * The isPromo flag is inverted into an int: false sends 1 and true sends 0.
   */
  override fun getBrandZones(isPromo: Boolean): Single<List<LayoutBrandZone>> =
    product.getBrandZones(getShopId(), if (!isPromo) 1 else 0)
      .map { it.zones }

  override fun search(query: String, resultSize: Int, orderBy: SortingType?): Single<SearchResult> {
    // Always requests the first resultSize results with no category filter; for example,
    // resultSize 5 sends 5 and an offset of 0.
    return product.search(getShopId(), query, resultSize, 0, null, orderBy)
  }

  override fun getCategories(): Single<CategoriesList> {
    return product.getCategories()
  }

  private companion object {
    /**
     * The page size for both review and product-search listings.
     */
    internal const val PAGE_SIZE = 20
  }
}
