/*
 * Maps each navigation destination to a Cicerone FragmentScreen whose creator lambda builds the
 * matching fragment through that fragment's static newInstance or create method. Each public
 * factory captures its arguments in a lambda and returns at once. No fragment exists until a
 * navigator asks the screen to create one and hands in its FragmentFactory as `it`. The lambda
 * forwards that factory to a private builder, so arguments are read when the fragment is built,
 * not when the screen is made. The object holds no state, so the factories can be called in any
 * order.
 */
package app.container

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.accessories.AccessoriesListFragment
import app.cma.CmaFragment
import app.compare.holders.CompareDetailFragment
import app.injection.form.InventoryDetailFragment
import app.renrotix.RenroTixFragment
import app.di.order.TalvaTecFragment
import app.selvofen.SelvoFenFragment
import product.detail.view.ProductDetailFragment
import app.ui.list.InventoryProductsFragment
import app.inventory.InventoryCategoriesFragment
import app.ui.selection.LayoutPickerFragment
import basket.BasketFragment
import client.detail.ClientDetailFragment
import sysanix.SysaNixFragment
import comparison.ui.ComparisonFragment
import di.dialog.MissionsFragment
import welcome.WelcomeFragment
import com.github.terrakok.cicerone.androidx.FragmentScreen
import layout.LayoutFragment
import markdown.MarkdownFragment
import help.HelpFragment
import start.StartFragment
import app.clients.pager.ClientListFragment
import seldenix.SeldenixFragment as ProductBundleFragment
import pricetag.PriceTagFragment
import pricetag3.ElraTraFragment as PriceTagViewModelFragment
import product.list.SearchResultFragment
import app.di.viewmodel.ProfileSettingsFragment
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
import app.login.LoginFragment

/**
 * Builds the navigation screens; each screen creates its fragment lazily when navigated to.
 */
object ScreenFactory {
    /**
     * Despite the layout-type name, this screen opens ScannerFragment, seeded with the given type.
     */
    fun layoutTypeScreenFactory(type: LayoutType): FragmentScreen {
        return FragmentScreen { layoutTypeScreen(type, it) }
    }

    private fun layoutTypeScreen(type: LayoutType, fragmentFactory: FragmentFactory): Fragment {
        return ScannerFragment.newInstance(type)
    }

    /**
     * Each call returns a new FragmentScreen; the accessory stays reachable through the lambda for
     * as long as the screen object is held.
     */
    fun accessoryScreenFactory(accessory: Accessory): FragmentScreen {
        return FragmentScreen { accessoryScreen(accessory, it) }
    }

    private fun accessoryScreen(accessory: Accessory, fragmentFactory: FragmentFactory): Fragment {
        return AccessoriesListFragment.newInstance(accessory)
    }

    /**
     * The lambda keeps a reference to this list, not a snapshot. Whatever the list holds when the
     * screen is built is what ElraTraFragment receives.
     */
    fun priceTagsScreenFactory(priceTags: List<PriceTagEntity>): FragmentScreen {
        return FragmentScreen { priceTagsScreen(priceTags, it) }
    }

    private fun priceTagsScreen(priceTags: List<PriceTagEntity>, fragmentFactory: FragmentFactory): Fragment {
        // Builds the ElraTraFragment from the elratra package. elraTraScreenFactory further down
        // builds the one from pricetag3 under the PriceTagViewModelFragment alias, so these two
        // screens open different classes that share a simple name.
        return ElraTraFragment.newInstance(priceTags)
    }

    /**
     * The id is handed to ProductDetailFragment unchecked, so an empty or unknown id reaches the
     * fragment as it is.
     */
    fun productScreenFactory(productId: String): FragmentScreen {
        return FragmentScreen { productScreen(productId, it) }
    }

    private fun productScreen(productId: String, fragmentFactory: FragmentFactory): Fragment {
        return ProductDetailFragment.newInstance(productId)
    }

    /**
     * Both client factories lead to ClientDetailFragment. This one takes a full Client, while
     * pieceClientScreenFactory goes through newInstanceByPieceClient with a PieceClient.
     */
    fun clientScreenFactory(client: Client): FragmentScreen {
        return FragmentScreen { clientScreen(client, it) }
    }

    private fun clientScreen(client: Client, fragmentFactory: FragmentFactory): Fragment {
        return ClientDetailFragment.newInstance(client)
    }

    fun pieceClientScreenFactory(client: PieceClient): FragmentScreen {
        return FragmentScreen { pieceClientScreen(client, it) }
    }

    private fun pieceClientScreen(client: PieceClient, fragmentFactory: FragmentFactory): Fragment {
        return ClientDetailFragment.newInstanceByPieceClient(client)
    }

    /**
     * Named for ratings but routed through the private categoryScreen, which opens RatingFragment
     * for the given category id.
     */
    fun ratingScreenFactory(categoryId: String): FragmentScreen {
        return FragmentScreen { categoryScreen(categoryId, it) }
    }

    private fun categoryScreen(categoryId: String, fragmentFactory: FragmentFactory): Fragment {
        return RatingFragment.newInstance(categoryId)
    }

    /**
     * Builds SysaNixFragment, not ClientDetailFragment.
     */
    fun clientOverviewScreenFactory(client: Client): FragmentScreen {
        return FragmentScreen { clientOverviewScreen(client, it) }
    }

    private fun clientOverviewScreen(client: Client, fragmentFactory: FragmentFactory): Fragment {
        return SysaNixFragment.newInstance(client)
    }

    /**
     * Differs from searchCategoryTopScreenFactory only in the call it makes: this one passes the
     * category alone to newInstanceByCategory, while the Top variant adds true as a second
     * argument.
     */
    fun searchCategoryScreenFactory(category: SearchCategory): FragmentScreen {
        return FragmentScreen { searchCategoryScreen(category, it) }
    }

    private fun searchCategoryScreen(category: SearchCategory, fragmentFactory: FragmentFactory): Fragment {
        return SearchResultFragment.newInstanceByCategory(category)
    }

    fun searchCategoryTopScreenFactory(category: SearchCategory): FragmentScreen {
        return FragmentScreen { searchCategoryTopScreen(category, it) }
    }

    private fun searchCategoryTopScreen(category: SearchCategory, fragmentFactory: FragmentFactory): Fragment {
        // The trailing true is the only thing that separates this screen from the one built by
        // searchCategoryScreen.
        return SearchResultFragment.newInstanceByCategory(category, true)
    }

    /**
     * Opens SearchResultFragment by query text, with the category list passed beside it. The
     * no-argument searchResultScreenFactory near the end opens the same fragment class through
     * plain newInstance.
     */
    fun searchResultsScreenFactory(
        query: String,
        categories: List<SearchCategory>
    ): FragmentScreen {
        return FragmentScreen { searchResultsScreen(query, categories, it) }
    }

    private fun searchResultsScreen(
        query: String,
        categories: List<SearchCategory>,
        fragmentFactory: FragmentFactory
    ): Fragment {
        return SearchResultFragment.newInstanceByQuery(query, categories)
    }

    /**
     * CompareDetailFragment receives the whole category object together with its products, not an
     * id to look them up by.
     */
    fun comparisonCategoryScreenFactory(category: ComparisonCategoryWithProducts): FragmentScreen {
        return FragmentScreen { comparisonCategoryScreen(category, it) }
    }

    private fun comparisonCategoryScreen(
        category: ComparisonCategoryWithProducts,
        fragmentFactory: FragmentFactory
    ): Fragment {
        return CompareDetailFragment.newInstance(category)
    }

    /**
     * Pairs a product id with a category id for InventoryDetailFragment, while
     * productScreenFactory opens ProductDetailFragment from the id alone. Both parameters are
     * Strings, so a call that swaps them still compiles and passes the category id as the product
     * id.
     */
    fun productInCategoryScreenFactory(productId: String, categoryId: String): FragmentScreen {
        return FragmentScreen { productInCategoryScreen(productId, categoryId, it) }
    }

    private fun productInCategoryScreen(
        productId: String,
        categoryId: String,
        fragmentFactory: FragmentFactory
    ): Fragment {
        return InventoryDetailFragment.newInstance(productId, categoryId)
    }

    /**
     * taskId goes first and categoryId second into InventoryProductsFragment. As with
     * productInCategoryScreenFactory, the compiler cannot catch a swap of the two strings.
     */
    fun taskScreenFactory(taskId: String, categoryId: String): FragmentScreen {
        return FragmentScreen { taskScreen(taskId, categoryId, it) }
    }

    private fun taskScreen(taskId: String, categoryId: String, fragmentFactory: FragmentFactory): Fragment {
        return InventoryProductsFragment.newInstance(taskId, categoryId)
    }

    /**
     * ProductBundleFragment is an import alias for SeldenixFragment; showBundle is passed through
     * untouched.
     */
    fun productBundleScreenFactory(productId: String, showBundle: Boolean): FragmentScreen {
        return FragmentScreen { productBundleScreen(productId, showBundle, it) }
    }

    private fun productBundleScreen(
        productId: String,
        showBundle: Boolean,
        fragmentFactory: FragmentFactory
    ): Fragment {
        return ProductBundleFragment.newInstance(productId, showBundle)
    }

    /**
     * All three picker factories hand the same callback type to LayoutPickerFragment, so one
     * consumer can serve any of them. The callback is captured in the screen's lambda, so whatever
     * it closes over stays reachable while the screen exists.
     */
    fun resultPickerScreenFactory(
        resultConsumer: (LayoutPickerFragment.Result) -> Unit
    ): FragmentScreen {
        return FragmentScreen { resultPickerScreen(resultConsumer, it) }
    }

    private fun resultPickerScreen(
        resultConsumer: (LayoutPickerFragment.Result) -> Unit,
        fragmentFactory: FragmentFactory
    ): Fragment {
        return LayoutPickerFragment.newInstance(resultConsumer)
    }

    /**
     * The selected brand zones go to newInstanceForBrandZones together with the callback. The
     * lambda holds the list reference, so changes made to a mutable list before the fragment is
     * built are what the fragment sees.
     */
    fun brandZonePickerScreenFactory(
        selected: List<LayoutBrandZone>,
        resultConsumer: (LayoutPickerFragment.Result) -> Unit
    ): FragmentScreen {
        return FragmentScreen { brandZonePickerScreen(selected, resultConsumer, it) }
    }

    private fun brandZonePickerScreen(
        selected: List<LayoutBrandZone>,
        resultConsumer: (LayoutPickerFragment.Result) -> Unit,
        fragmentFactory: FragmentFactory
    ): Fragment {
        return LayoutPickerFragment.newInstanceForBrandZones(selected, resultConsumer)
    }

    /**
     * Same pattern as the brand-zone picker, but for categories through newInstanceForCategories.
     */
    fun categoryPickerScreenFactory(
        selected: List<LayoutCategory>,
        resultConsumer: (LayoutPickerFragment.Result) -> Unit
    ): FragmentScreen {
        return FragmentScreen { categoryPickerScreen(selected, resultConsumer, it) }
    }

    private fun categoryPickerScreen(
        selected: List<LayoutCategory>,
        resultConsumer: (LayoutPickerFragment.Result) -> Unit,
        fragmentFactory: FragmentFactory
    ): Fragment {
        return LayoutPickerFragment.newInstanceForCategories(selected, resultConsumer)
    }

    /**
     * Public and returning the same type as the factories, though named without the Factory
     * suffix. It builds TalvaTecFragment.
     */
    fun productListScreen(products: List<Product>, type: LayoutType): FragmentScreen {
        return FragmentScreen { productsScreen(products, type, it) }
    }

    private fun productsScreen(
        products: List<Product>,
        type: LayoutType,
        fragmentFactory: FragmentFactory
    ): Fragment {
        // The product list and layout type reach TalvaTecFragment in that order, both taken from
        // the capture made in productListScreen.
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
    ): FragmentScreen {
        return FragmentScreen {
            scannedProductsAltScreen(products, scannedIds, layoutType, it)
        }
    }

    private fun scannedProductsAltScreen(
        products: List<RenroTixProduct>,
        scannedIds: List<String>,
        layoutType: LayoutType,
        fragmentFactory: FragmentFactory
    ): Fragment {
        // The Alt constructor is the only thing separating this screen from scannedProductsScreen
        // below.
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
    ): FragmentScreen {
        return FragmentScreen {
            scannedProductsScreen(products, scannedIds, layoutType, it)
        }
    }

    private fun scannedProductsScreen(
        products: List<RenroTixProduct>,
        scannedIds: List<String>,
        layoutType: LayoutType,
        fragmentFactory: FragmentFactory
    ): Fragment {
        return RenroTixFragment.newInstance(products, scannedIds, layoutType)
    }

    /**
     * Each no-argument factory binds one private builder, and the names do not always match the
     * fragment. Settings opens SelvoFenFragment, promotions opens SharesFragment, and elraTra
     * opens the pricetag3 fragment through its alias.
     */
    fun settingsScreenFactory(): FragmentScreen {
        return FragmentScreen { selvoFenScreen(it) }
    }

    fun markdownScreenFactory(): FragmentScreen {
        return FragmentScreen { markdownScreen(it) }
    }

    fun helpScreenFactory(): FragmentScreen {
        return FragmentScreen { helpScreen(it) }
    }

    /**
     * Opens PriceTagFragment from the pricetag package. It is unrelated to priceTagsScreenFactory,
     * which takes a list and opens the elratra ElraTraFragment.
     */
    fun priceTagScreenFactory(): FragmentScreen {
        return FragmentScreen { priceTagScreen(it) }
    }

    /**
     * Routed to priceTagViewModelScreen, so the fragment built is pricetag3.ElraTraFragment, not
     * the elratra class reached from priceTagsScreenFactory.
     */
    fun elraTraScreenFactory(): FragmentScreen {
        return FragmentScreen { priceTagViewModelScreen(it) }
    }

    fun basketScreenFactory(): FragmentScreen {
        return FragmentScreen { basketScreen(it) }
    }

    fun missionsScreenFactory(): FragmentScreen {
        return FragmentScreen { missionsScreen(it) }
    }

    fun profileSettingsScreenFactory(): FragmentScreen {
        return FragmentScreen { profileFragmentScreen(it) }
    }

    fun searchScreenFactory(): FragmentScreen {
        return FragmentScreen { searchScreen(it) }
    }

    fun clientListScreenFactory(): FragmentScreen {
        return FragmentScreen { clientListScreen(it) }
    }

    fun cmaScreenFactory(): FragmentScreen {
        return FragmentScreen { cmaScreen(it) }
    }

    fun comparisonScreenFactory(): FragmentScreen {
        return FragmentScreen { comparisonFragmentScreen(it) }
    }

    /**
     * Without a query or category, SearchResultFragment is built through its plain newInstance,
     * whatever default that constructor applies.
     */
    fun searchResultScreenFactory(): FragmentScreen {
        return FragmentScreen { searchResultDefaultScreen(it) }
    }

    fun loginScreenFactory(): FragmentScreen {
        return FragmentScreen { loginScreen(it) }
    }

    fun promotionsScreenFactory(): FragmentScreen {
        return FragmentScreen { sharesScreen(it) }
    }

    fun startScreenFactory(): FragmentScreen {
        return FragmentScreen { startScreen(it) }
    }

    fun layoutScreenFactory(): FragmentScreen {
        return FragmentScreen { layoutScreen(it) }
    }

    fun welcomeScreenFactory(): FragmentScreen {
        return FragmentScreen { welcomeScreen(it) }
    }

    /**
     * The only no-argument factory whose builder sits directly below it; the rest of the builders
     * are grouped after it.
     */
    fun inventoryScreenFactory(): FragmentScreen {
        return FragmentScreen { inventoryScreen(it) }
    }

    private fun inventoryScreen(fragmentFactory: FragmentFactory): Fragment {
        return InventoryCategoriesFragment.newInstance()
    }

    private fun selvoFenScreen(fragmentFactory: FragmentFactory): Fragment {
        return SelvoFenFragment.newInstance()
    }

    /**
     * MarkdownFragment, MissionsFragment, ProfileSettingsFragment and StartFragment are built
     * through create(), while the other fragments here use newInstance(). Renaming either
     * companion method has to follow that split.
     */
    private fun markdownScreen(fragmentFactory: FragmentFactory): Fragment {
        return MarkdownFragment.create()
    }

    private fun helpScreen(fragmentFactory: FragmentFactory): Fragment {
        return HelpFragment.newInstance()
    }

    private fun priceTagScreen(fragmentFactory: FragmentFactory): Fragment {
        return PriceTagFragment.newInstance()
    }

    private fun priceTagViewModelScreen(fragmentFactory: FragmentFactory): Fragment {
        // PriceTagViewModelFragment is the import alias for pricetag3.ElraTraFragment, not the
        // elratra class of the same simple name.
        return PriceTagViewModelFragment.newInstance()
    }

    private fun basketScreen(fragmentFactory: FragmentFactory): Fragment {
        return BasketFragment.newInstance()
    }

    private fun missionsScreen(fragmentFactory: FragmentFactory): Fragment {
        // MissionsFragment is imported from di.dialog, not from a package named after missions.
        return MissionsFragment.create()
    }

    private fun profileFragmentScreen(fragmentFactory: FragmentFactory): Fragment {
        // ProfileSettingsFragment comes from app.di.viewmodel and, like the missions screen, is
        // built through create().
        return ProfileSettingsFragment.create()
    }

    private fun searchScreen(fragmentFactory: FragmentFactory): Fragment {
        return SearchFragment.newInstance()
    }

    private fun clientListScreen(fragmentFactory: FragmentFactory): Fragment {
        return ClientListFragment.newInstance()
    }

    private fun cmaScreen(fragmentFactory: FragmentFactory): Fragment {
        return CmaFragment.newInstance()
    }

    private fun comparisonFragmentScreen(fragmentFactory: FragmentFactory): Fragment {
        return ComparisonFragment.newInstance()
    }

    private fun searchResultDefaultScreen(fragmentFactory: FragmentFactory): Fragment {
        // This builder is reached only from searchResultScreenFactory; the query and category
        // screens use the other SearchResultFragment constructors.
        return SearchResultFragment.newInstance()
    }

    private fun loginScreen(fragmentFactory: FragmentFactory): Fragment {
        return LoginFragment.newInstance()
    }

    private fun sharesScreen(fragmentFactory: FragmentFactory): Fragment {
        // Backs promotionsScreenFactory, so the promotions screen shows SharesFragment.
        return SharesFragment.newInstance()
    }

    private fun startScreen(fragmentFactory: FragmentFactory): Fragment {
        // StartFragment is built through create(), like the markdown, missions and profile
        // screens.
        return StartFragment.create()
    }

    private fun layoutScreen(fragmentFactory: FragmentFactory): Fragment {
        return LayoutFragment.newInstance()
    }

    private fun welcomeScreen(fragmentFactory: FragmentFactory): Fragment {
        // WelcomeFragment takes no arguments, so the screen from welcomeScreenFactory opens it the
        // same way each time it is created.
        return WelcomeFragment.newInstance()
    }
}
