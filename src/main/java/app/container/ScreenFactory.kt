package app.container

import androidx.fragment.app.Fragment
import androidx.fragment.app.n_2
import app.accessories.AccessoriesListFragment
import app.cma.CmaFragment
import app.compare.holders.CompareDetailFragment
import app.injection.form.InventoryDetailFragment
import app.renrotix.RenroTixFragment
import app.di.order.TalvaTecFragment
import app.selvofen.SelvoFenFragment
import app.productdetail.ProductDetailFragment
import app.ui.list.InventoryProductsFragment
import app.ui.selection.LayoutPickerFragment
import basket.BasketFragment
import client.detail.ClientDetailFragment
import sysanix.SysaNixFragment
import comparison.ui.ComparisonFragment
import di.dialog.MissionsFragment
import welcome.WelcomeFragment
import h4.f_2
import layout.LayoutFragment
import markdown.MarkdownFragment
import help.HelpFragment
import map.MapFragment
import cart.CartFragment
import productbundle.ProductBundleFragment
import pricetag.PriceTagFragment
import pricetag3.ElraTraFragment as PriceTagViewModelFragment
import product.list.SearchResultFragment
import profile.ProfileFragment
import ratings.RatingFragment
import scanner.ScannerFragment
import search.SearchFragment
import elratra.ElraTraFragment
import shares.SharesFragment
import ua.lanlefen.domain.models.entity.Client
import ua.lanlefen.domain.models.entity.ComparisonCategoryWithProducts
import ua.lanlefen.domain.models.entity.PieceClient
import ua.lanlefen.domain.models.entity.PriceTagEntity
import ua.lanlefen.domain.models.network.Accessory
import ua.lanlefen.domain.models.network.LayoutBrandZone
import ua.lanlefen.domain.models.network.LayoutCategory
import ua.lanlefen.domain.models.network.RenroTixProduct
import ua.lanlefen.domain.models.network.LayoutType
import ua.lanlefen.domain.models.network.Product
import ua.lanlefen.domain.models.network.SearchCategory
import login.LoginFragment

/**
 * Builds the navigation screens; each screen creates its fragment lazily when navigated to.
 */
object ScreenFactory {
    /**
     * Builds ScannerFragment for the given type. The type is captured by the lambda and read only
     * when the fragment is built.
     */
    fun layoutTypeScreenFactory(type: LayoutType): f_2 {
        return f_2 { layoutTypeScreen(type, it) }
    }

    private fun layoutTypeScreen(type: LayoutType, fragmentFactory: n_2): Fragment {
        return ScannerFragment.newInstance(type)
    }

    fun accessoryScreenFactory(accessory: Accessory): f_2 {
        return f_2 { accessoryScreen(accessory, it) }
    }

    private fun accessoryScreen(accessory: Accessory, fragmentFactory: n_2): Fragment {
        return AccessoriesListFragment.newInstance(accessory)
    }

    /**
     * The lambda keeps a reference to this list, not a snapshot. Whatever the list holds when the
     * screen is built is what ElraTraFragment receives.
     */
    fun priceTagsScreenFactory(priceTags: List<PriceTagEntity>): f_2 {
        return f_2 { priceTagsScreen(priceTags, it) }
    }

    private fun priceTagsScreen(priceTags: List<PriceTagEntity>, fragmentFactory: n_2): Fragment {
        return ElraTraFragment.newInstance(priceTags)
    }

    fun productScreenFactory(productId: String): f_2 {
        return f_2 { productScreen(productId, it) }
    }

    private fun productScreen(productId: String, fragmentFactory: n_2): Fragment {
        return ProductDetailFragment.newInstance(productId)
    }

    fun clientScreenFactory(client: Client): f_2 {
        return f_2 { clientScreen(client, it) }
    }

    private fun clientScreen(client: Client, fragmentFactory: n_2): Fragment {
        return ClientDetailFragment.newInstance(client)
    }

    /**
     * Builds the same ClientDetailFragment as clientScreenFactory, but enters through
     * newInstanceByPieceClient.
     */
    fun pieceClientScreenFactory(client: PieceClient): f_2 {
        return f_2 { pieceClientScreen(client, it) }
    }

    private fun pieceClientScreen(client: PieceClient, fragmentFactory: n_2): Fragment {
        return ClientDetailFragment.newInstanceByPieceClient(client)
    }

    fun categoryScreenFactory(categoryId: String): f_2 {
        return f_2 { categoryScreen(categoryId, it) }
    }

    private fun categoryScreen(categoryId: String, fragmentFactory: n_2): Fragment {
        return RatingFragment.newInstance(categoryId)
    }

    /**
     * Builds SysaNixFragment, not ClientDetailFragment.
     */
    fun clientOverviewScreenFactory(client: Client): f_2 {
        return f_2 { clientOverviewScreen(client, it) }
    }

    private fun clientOverviewScreen(client: Client, fragmentFactory: n_2): Fragment {
        return SysaNixFragment.newInstance(client)
    }

    fun searchCategoryScreenFactory(category: SearchCategory): f_2 {
        return f_2 { searchCategoryScreen(category, it) }
    }

    private fun searchCategoryScreen(category: SearchCategory, fragmentFactory: n_2): Fragment {
        return SearchResultFragment.newInstanceByCategory(category)
    }

    /**
     * Differs from searchCategoryScreenFactory only by the true passed as the second argument to
     * newInstanceByCategory.
     */
    fun searchCategoryTopScreenFactory(category: SearchCategory): f_2 {
        return f_2 { searchCategoryTopScreen(category, it) }
    }

    private fun searchCategoryTopScreen(category: SearchCategory, fragmentFactory: n_2): Fragment {
        return SearchResultFragment.newInstanceByCategory(category, true)
    }

    fun searchResultsScreenFactory(
        query: String,
        categories: List<SearchCategory>
    ): f_2 {
        return f_2 { searchResultsScreen(query, categories, it) }
    }

    private fun searchResultsScreen(
        query: String,
        categories: List<SearchCategory>,
        fragmentFactory: n_2
    ): Fragment {
        return SearchResultFragment.newInstanceByQuery(query, categories)
    }

    fun comparisonCategoryScreenFactory(category: ComparisonCategoryWithProducts): f_2 {
        return f_2 { comparisonCategoryScreen(category, it) }
    }

    private fun comparisonCategoryScreen(
        category: ComparisonCategoryWithProducts,
        fragmentFactory: n_2
    ): Fragment {
        return CompareDetailFragment.newInstance(category)
    }

    /**
     * productId comes first and categoryId second, matching InventoryDetailFragment.newInstance.
     * Both are Strings, so swapping them at a call site still compiles.
     */
    fun productInCategoryScreenFactory(productId: String, categoryId: String): f_2 {
        return f_2 { productInCategoryScreen(productId, categoryId, it) }
    }

    private fun productInCategoryScreen(
        productId: String,
        categoryId: String,
        fragmentFactory: n_2
    ): Fragment {
        return InventoryDetailFragment.newInstance(productId, categoryId)
    }

    /**
     * taskId comes first and categoryId second, matching InventoryProductsFragment.newInstance.
     * Both are Strings, so swapping them still compiles.
     */
    fun taskScreenFactory(taskId: String, categoryId: String): f_2 {
        return f_2 { taskScreen(taskId, categoryId, it) }
    }

    private fun taskScreen(taskId: String, categoryId: String, fragmentFactory: n_2): Fragment {
        return InventoryProductsFragment.newInstance(taskId, categoryId)
    }

    fun productBundleScreenFactory(productId: String, showBundle: Boolean): f_2 {
        return f_2 { productBundleScreen(productId, showBundle, it) }
    }

    private fun productBundleScreen(
        productId: String,
        showBundle: Boolean,
        fragmentFactory: n_2
    ): Fragment {
        return ProductBundleFragment.newInstance(productId, showBundle)
    }

    /**
     * The consumer is captured by the lambda and handed to the fragment. Anything it references
     * stays reachable for as long as either of them holds it.
     */
    fun resultPickerScreenFactory(
        resultConsumer: (LayoutPickerFragment.Result) -> Unit
    ): f_2 {
        return f_2 { resultPickerScreen(resultConsumer, it) }
    }

    private fun resultPickerScreen(
        resultConsumer: (LayoutPickerFragment.Result) -> Unit,
        fragmentFactory: n_2
    ): Fragment {
        return LayoutPickerFragment.newInstance(resultConsumer)
    }

    /**
     * Pre-selected brand zones and the consumer both go to newInstanceForBrandZones. The list is
     * held by reference until the fragment is built.
     */
    fun brandZonePickerScreenFactory(
        selected: List<LayoutBrandZone>,
        resultConsumer: (LayoutPickerFragment.Result) -> Unit
    ): f_2 {
        return f_2 { brandZonePickerScreen(selected, resultConsumer, it) }
    }

    private fun brandZonePickerScreen(
        selected: List<LayoutBrandZone>,
        resultConsumer: (LayoutPickerFragment.Result) -> Unit,
        fragmentFactory: n_2
    ): Fragment {
        return LayoutPickerFragment.newInstanceForBrandZones(selected, resultConsumer)
    }

    /**
     * Same shape as brandZonePickerScreenFactory, but for categories through
     * newInstanceForCategories.
     */
    fun categoryPickerScreenFactory(
        selected: List<LayoutCategory>,
        resultConsumer: (LayoutPickerFragment.Result) -> Unit
    ): f_2 {
        return f_2 { categoryPickerScreen(selected, resultConsumer, it) }
    }

    private fun categoryPickerScreen(
        selected: List<LayoutCategory>,
        resultConsumer: (LayoutPickerFragment.Result) -> Unit,
        fragmentFactory: n_2
    ): Fragment {
        return LayoutPickerFragment.newInstanceForCategories(selected, resultConsumer)
    }

    /**
     * Public and returning the same type as the factories, though named without the Factory
     * suffix. It builds TalvaTecFragment.
     */
    fun productListScreen(products: List<Product>, type: LayoutType): f_2 {
        return f_2 { productsScreen(products, type, it) }
    }

    private fun productsScreen(
        products: List<Product>,
        type: LayoutType,
        fragmentFactory: n_2
    ): Fragment {
        return TalvaTecFragment.newInstance(products, type)
    }

    /**
     * Builds RenroTixFragment through newInstanceAlt. scannedProductsGridFactory takes
     * the same three arguments but calls newInstance instead.
     */
    fun scannedProductsFactory(
        products: List<RenroTixProduct>,
        scannedIds: List<String>,
        layoutType: LayoutType
    ): f_2 {
        return f_2 {
            scannedProductsAltScreen(products, scannedIds, layoutType, it)
        }
    }

    private fun scannedProductsAltScreen(
        products: List<RenroTixProduct>,
        scannedIds: List<String>,
        layoutType: LayoutType,
        fragmentFactory: n_2
    ): Fragment {
        return RenroTixFragment.newInstanceAlt(products, scannedIds, layoutType)
    }

    /**
     * Same arguments as scannedProductsFactory, but uses RenroTixFragment.newInstance
     * rather than newInstanceAlt.
     */
    fun scannedProductsGridFactory(
        products: List<RenroTixProduct>,
        scannedIds: List<String>,
        layoutType: LayoutType
    ): f_2 {
        return f_2 {
            scannedProductsScreen(products, scannedIds, layoutType, it)
        }
    }

    private fun scannedProductsScreen(
        products: List<RenroTixProduct>,
        scannedIds: List<String>,
        layoutType: LayoutType,
        fragmentFactory: n_2
    ): Fragment {
        return RenroTixFragment.newInstance(products, scannedIds, layoutType)
    }

    /**
     * Each no-argument factory below is tied to one fragment type by the private builder its
     * lambda calls, not by the factory's own name. For example, aboutScreenFactory builds a
     * PriceTagFragment and scannerScreenFactory builds a BasketFragment. Check the builder before
     * reusing a factory for a given screen.
     */
    fun settingsScreenFactory(): f_2 {
        return f_2 { selvoFenScreen(it) }
    }

    /**
     * Builds MarkdownFragment.
     */
    fun profileScreenFactory(): f_2 {
        return f_2 { markdownScreen(it) }
    }

    fun helpScreenFactory(): f_2 {
        return f_2 { helpScreen(it) }
    }

    fun aboutScreenFactory(): f_2 {
        return f_2 { priceTagScreen(it) }
    }

    fun notificationsScreenFactory(): f_2 {
        return f_2 { priceTagViewModelScreen(it) }
    }

    /**
     * Builds BasketFragment.
     */
    fun scannerScreenFactory(): f_2 {
        return f_2 { basketScreen(it) }
    }

    fun missionsScreenFactory(): f_2 {
        return f_2 { missionsScreen(it) }
    }

    /**
     * Builds ProfileFragment.
     */
    fun catalogScreenFactory(): f_2 {
        return f_2 { profileFragmentScreen(it) }
    }

    /**
     * Builds SearchFragment.
     */
    fun favoritesScreenFactory(): f_2 {
        return f_2 { searchScreen(it) }
    }

    fun cartScreenFactory(): f_2 {
        return f_2 { cartScreen(it) }
    }

    fun checkoutScreenFactory(): f_2 {
        return f_2 { cmaScreen(it) }
    }

    /**
     * Builds ComparisonFragment.
     */
    fun ordersScreenFactory(): f_2 {
        return f_2 { comparisonFragmentScreen(it) }
    }

    /**
     * Builds a SearchResultFragment through the plain newInstance, with no query and no category,
     * unlike the search factories above.
     */
    fun comparisonScreenFactory(): f_2 {
        return f_2 { searchResultDefaultScreen(it) }
    }

    fun loginScreenFactory(): f_2 {
        return f_2 { loginScreen(it) }
    }

    fun promotionsScreenFactory(): f_2 {
        return f_2 { sharesScreen(it) }
    }

    fun mapScreenFactory(): f_2 {
        return f_2 { mapScreen(it) }
    }

    /**
     * Builds LayoutFragment.
     */
    fun onboardingScreenFactory(): f_2 {
        return f_2 { layoutScreen(it) }
    }

    fun welcomeScreenFactory(): f_2 {
        return f_2 { welcomeScreen(it) }
    }

    private fun selvoFenScreen(fragmentFactory: n_2): Fragment {
        return SelvoFenFragment.newInstance()
    }

    private fun markdownScreen(fragmentFactory: n_2): Fragment {
        return MarkdownFragment.newInstance()
    }

    private fun helpScreen(fragmentFactory: n_2): Fragment {
        return HelpFragment.newInstance()
    }

    private fun priceTagScreen(fragmentFactory: n_2): Fragment {
        return PriceTagFragment.newInstance()
    }

    private fun priceTagViewModelScreen(fragmentFactory: n_2): Fragment {
        return PriceTagViewModelFragment.newInstance()
    }

    private fun basketScreen(fragmentFactory: n_2): Fragment {
        return BasketFragment.newInstance()
    }

    private fun missionsScreen(fragmentFactory: n_2): Fragment {
        return MissionsFragment.newInstance()
    }

    private fun profileFragmentScreen(fragmentFactory: n_2): Fragment {
        return ProfileFragment.newInstance()
    }

    private fun searchScreen(fragmentFactory: n_2): Fragment {
        return SearchFragment.newInstance()
    }

    private fun cartScreen(fragmentFactory: n_2): Fragment {
        return CartFragment.newInstance()
    }

    private fun cmaScreen(fragmentFactory: n_2): Fragment {
        return CmaFragment.newInstance()
    }

    private fun comparisonFragmentScreen(fragmentFactory: n_2): Fragment {
        return ComparisonFragment.newInstance()
    }

    private fun searchResultDefaultScreen(fragmentFactory: n_2): Fragment {
        return SearchResultFragment.newInstance()
    }

    private fun loginScreen(fragmentFactory: n_2): Fragment {
        return LoginFragment.newInstance()
    }

    private fun sharesScreen(fragmentFactory: n_2): Fragment {
        return SharesFragment.newInstance()
    }

    private fun mapScreen(fragmentFactory: n_2): Fragment {
        return MapFragment.newInstance()
    }

    private fun layoutScreen(fragmentFactory: n_2): Fragment {
        return LayoutFragment.newInstance()
    }

    private fun welcomeScreen(fragmentFactory: n_2): Fragment {
        return WelcomeFragment.newInstance()
    }
}
