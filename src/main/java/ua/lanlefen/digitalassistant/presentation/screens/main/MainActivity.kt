/*
 * Hosts the app's tabbed main screen. Tab selections from a drawer layout are debounced and turned
 * into show/hide transactions over one container fragment per ContainerType, each tagged with the
 * type's name. Fragments inside those containers call back through the implemented navigator
 * interfaces, which switch tabs, reset a container or start another activity, often with a request
 * code. onActivityResult routes each code's result back into a tab container, the basket view
 * model or a follow-up activity. BasketViewModel LiveData, all observed from onCreate, drives tab
 * badges, progress overlays and one activity launch.
 */
package ua.lanlefen.digitalassistant.presentation.screens.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsTracker
import app.container.ContainerController
import app.container.ContainerFragment
import app.container.ContainerNavigatorProvider
import app.container.ContainerType
import app.container.MainNavigationController
import app.container.ScreenFactory
import app.gallery.ProductGalleryFragment
import dagger.android.AndroidInjection
import dagger.android.HasAndroidInjector
import logging.ErrorLogger as Logger
import app.paging.Schedulers
import product.detail.view.ProductDetailFragment
import app.cynevex.CyneVexFragment
import app.productsheet.ProductSheetFragment
import io.reactivex.rxkotlin.addTo
import app.search.product.ProductSearchDialog
import app.ui.state.Failure
import app.ui.state.Loading
import app.ui.state.Success
import app.util2.ConnectivityHelper
import app.util2.currentFragment
import app.dialog2.InfoDialog
import app.accessories.AccessoriesListFragment
import app.clients.pager.ClientListFragment
import basket.BasketFragment
import sysanix.SysaNixFragment
import connectivity.ConnectivityLiveData
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import di.main.BasketViewModel
import app.mainscreen.MainScreenHolder as MainViewHolder
import filter.FilterFragment
import io.reactivex.disposables.CompositeDisposable
import app.di.viewmodel.ProfileSettingsFragment as ProfileFragment
import product.list.SearchResultFragment
import scanner.ScannerFragment
import search.SearchFragment
import shares.SharesFragment
import start.StartFragment
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ua.lanlefen.digitalassistant.domain.model.ui.FiltersParam
import ua.lanlefen.digitalassistant.presentation.screens.authorization.AuthorizationActivity
import ua.lanlefen.digitalassistant.presentation.screens.basketList.BasketListActivity
import ua.lanlefen.digitalassistant.presentation.screens.clientChange.ClientChangeActivity
import ua.lanlefen.digitalassistant.presentation.screens.clientSearch.ClientSearchActivity
import ua.lanlefen.digitalassistant.presentation.screens.competitors.CompetitorsActivity
import ua.lanlefen.digitalassistant.presentation.screens.creditAbovePermissible.CreditAbovePermissibleActivity
import ua.lanlefen.digitalassistant.presentation.screens.invoice.InvoiceActivity
import ua.lanlefen.digitalassistant.presentation.screens.norleLin.NorleLinActivity
import ua.lanlefen.digitalassistant.presentation.screens.veldarel.VeldarelActivity
import ua.lanlefen.digitalassistant.presentation.screens.remains.RemainsActivity
import ua.lanlefen.digitalassistant.presentation.screens.saleDetail.SaleDetailActivity
import ua.lanlefen.digitalassistant.presentation.screens.scanner.ScannerActivity
import ua.lanlefen.digitalassistant.presentation.screens.searchFilters.SearchFiltersActivity
import ua.lanlefen.digitalassistant.presentation.screens.serviceDetail.ServiceDetailActivity
import ua.lanlefen.digitalassistant.presentation.screens.successfulDocument.SuccessfulDocumentActivity
import ua.lanlefen.digitalassistant.presentation.screens.technicalSettings.TechnicalSettingsActivity
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.AnimationType
import ua.lanlefen.domain.models.Ean13
import ua.lanlefen.domain.models.entity.Client
import ua.lanlefen.domain.models.network.BasketInspectionReportIds
import ua.lanlefen.domain.models.network.DeliveryAvailabilityResponse
import ua.lanlefen.domain.models.network.Product
import ua.lanlefen.domain.models.network.ProductLabel
import ua.lanlefen.domain.models.network.SearchCategory
import ua.lanlefen.domain.models.network.ServicesGroup
import ua.lanlefen.feature_product.screens.gallery.GalleryActivity
import ua.lanlefen.presentation.RaldaRiaActivity
import ua.lanlefen.product_protection.presentation.CyneVexActivity
import seldenix.SeldenixFragment

/**
 * Several navigator methods are plain aliases: goBack, close and navigateBack all go through
 * onBackPressed, openImages goes to openGallery, openService goes to onServiceSelected, and
 * openProductSheet goes to openBasketDetails, so a change to the target changes every alias.
 */
class MainActivity : AppCompatActivity(),
    HasAndroidInjector,
    SearchFragment.Navigator,
    SearchResultFragment.Navigator,
    ProductDetailFragment.Navigator,
    AccessoriesListFragment.Navigator,
    ProfileFragment.Navigator,
    BasketFragment.Navigator,
    FilterFragment.Navigator,
    ProductGalleryFragment.Navigator,
    CyneVexFragment.Navigator,
    ScannerFragment.BottomViewController,
    ProductSheetFragment.Navigator,
    SysaNixFragment.Navigator,
    SharesFragment.Navigator,
    ClientListFragment.Navigator,
    StartFragment.Navigator,
    SeldenixFragment.Navigator,
    MainNavigationController {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var internetAvailableLiveData: ConnectivityLiveData

    @Inject
    lateinit var analytic: AnalyticsTracker

    @Inject
    lateinit var schedulers: Schedulers

    /**
     * Set at the end of the view model block in onCreate; the badge and navigation observers read
     * viewHolder, not this field.
     */
    private lateinit var viewModel: BasketViewModel
    private lateinit var viewHolder: MainViewHolder

    /**
     * Holds the tab-selection subscription so onDestroy can drop it together with the activity.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Maps a view id to the view found for it, so repeated lookups skip findViewById.
     */
    private val viewCache = mutableMapOf<Int, View>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the injected fields, androidInjector included,
        // are set before restored fragments ask for injection during super.onCreate.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // The observers are registered before viewHolder is assigned. This holds because LiveData
        // calls an observer only once the lifecycle is at least STARTED, which comes after
        // onCreate returns.
        val viewModel = ViewModelProvider(this, viewModelFactory)[BasketViewModel::class.java]
        viewModel.observeBasketBadge()
        viewModel.observeCompareBadge()
        viewModel.observeCabinetBadge()
        viewModel.observeProgress()
        viewModel.observeFlagState()
        viewModel.checkHasBasketInPresence()
        viewModel.observeVeldarel()
        viewModel.checkAuthorization()
        this.viewModel = viewModel

        // The cast requires activity_main to contain drawerLayout; a missing view makes the cast
        // of null throw.
        viewHolder = MainViewHolder(findViewCached(R.id.drawerLayout) as DrawerLayout).apply {
            // Debounce lets a selection through only after 200 ms with no newer one. For example,
            // tapping CLIENT and then BASKET 100 ms later switches only to BASKET, and only BASKET
            // is tracked.
            navigationSelectedObservable
                .debounce(DEFAULT_DEBOUNCE_MS, TimeUnit.MILLISECONDS, schedulers.mainThread2())
                .subscribe { container ->
                    supportFragmentManager.switchTab(container)

                    // Only the CLIENT and CABINET tabs send an analytics event; every other tab
                    // maps to null and nothing is tracked.
                    val action = when (container) {
                        ContainerType.CLIENT -> AnalyticsTracker.Event.CustomersOpen()
                        ContainerType.CABINET -> AnalyticsTracker.Event.PurseOpen()
                        else -> null
                    }
                    if (action != null) analytic.track(action)
                }
                .addTo(disposables)
        }

        viewModel.observeInternetConnection()
    }

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    override fun onDestroy() {
        super.onDestroy()
        // Disposing the composite stops the debounced tab subscription, so no switchTab runs on a
        // destroyed activity's fragment manager.
        disposables.dispose()
    }

    override fun editName(client: Client) {
        ClientChangeActivity.startDetails(this, client, 3)
    }

    override fun openLabels(sales: List<ProductLabel>) {
        SaleDetailActivity.start(this, sales)
    }

    override fun showFilteredResults(params: FiltersParam, availableCategories: List<SearchCategory>) {
        SearchFiltersActivity.start(this, params, availableCategories, 7)
    }

    /**
     * The checks run in order: an open drawer is closed first, a visible blocking progress
     * swallows the press, and only then is the current tab's back stack consulted.
     */
    override fun onBackPressed() {
        when {
            viewHolder.isDrawerOpen() -> viewHolder.setDrawerOpen(false)
            viewHolder.isBlockingProgressVisible() -> return // disable back when progress is blocked
            else -> {
                val currentFragment = supportFragmentManager.currentFragment
                if (currentFragment != null) {
                    // A tab with child back-stack entries pops inside the tab through its
                    // navigator. A tab at its root, or no current fragment at all, asks before
                    // leaving the activity.
                    if (currentFragment.childFragmentManager.backStackEntryCount > 0) {
                        // close tab fragment
                        (currentFragment as? ContainerNavigatorProvider)
                                ?.getNavigator()
                                ?.exit()
                    } else {
                        // close activity
                        showExitDialog { super.onBackPressed() }
                    }
                } else {
                    // close activity
                    showExitDialog { super.onBackPressed() }
                }
            }
        }
    }

    /**
     * Dismisses the dialog on both buttons; positive runs only after the dismiss, and only for the
     * positive button.
     */
    private fun showExitDialog(positive: () -> Unit) = InfoDialog.show(this) {
        setMessage(R.string.exit_information_alert_message)
        setPositiveButton(R.string.exit_information_alert_action_positive) { dialog, _ ->
            dialog.dismiss()
            positive.invoke()
        }
        setNegativeButton(R.string.exit_information_alert_action_negative) { dialog, _ ->
            dialog.dismiss()
        }
    }

    /**
     * Resets every top-level fragment that is a ContainerController, not just the visible tab.
     * Tabs that were never created have no fragment and are untouched.
     */
    fun clearTabBackStacks() {
        supportFragmentManager.fragments
            .mapNotNull { fragment -> fragment as? ContainerController }
            .forEach { controller -> controller.resetScreen() }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request codes used by this activity: 1 for scanner results, 2 for successful-document
        // screens, 4 and 5 for client search, 6 for NorleLin, 7 for filters, 8 for RaldaRia and 9
        // for the protection scanner. Codes 0 (basket list), 3 (client change) and any others fall
        // through to super.
        when (requestCode) {
            1 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val scannerResult: ScannerActivity.ScanResult = data.requireExtra(".result.scanner_data")
                    // Posting runs the navigation on a later main-loop turn, after this result
                    // callback has returned, rather than inside result delivery.
                    Handler().post { handleScanResult(scannerResult) }
                }
            }
            // Reached after a successful-document screen started by openSuccessfulDocument returns
            // OK. The app goes back to the START tab and every tab returns to its root.
            2 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // Reinitialize all tabs
                    viewHolder.selectTab(ContainerType.START)
                    clearTabBackStacks()
                }
            }
            4 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val clientSearchResult: ClientSearchActivity.ClientResult =
                        data.requireExtra("ua.lanlefen.digitalassistant.result.data.client_search")
                    val client = clientSearchResult.client
                    // The client screen is pushed only if the CLIENT container already exists;
                    // findTabController returns null for a tab never opened, and the result is
                    // then dropped. The tab is not selected here.
                    supportFragmentManager.findTabController(ContainerType.CLIENT)?.navigateTo(ScreenFactory.clientScreenFactory(client))
                }
            }
            // Same search result as code 4, but this path links the client to the basket. Progress
            // and failure then appear through observeProgress.
            5 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val clientSearchResult: ClientSearchActivity.ClientResult =
                        data.requireExtra("ua.lanlefen.digitalassistant.result.data.client_search")
                    val client = clientSearchResult.client
                    viewModel.linkClientToBasket(client)
                }
            }
            6 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val checkResult: NorleLinActivity.Result =
                        data.requireExtra(".result.data.preliminary_check_activity")
                    // A ComfyCheck code or an Equipment number both open a successful-document
                    // screen under code 2, whose OK result resets the tabs. Done resets them at
                    // once.
                    when (checkResult) {
                        is NorleLinActivity.Result.ComfyCheck -> {
                            val code = checkResult.code
                            openSuccessfulDocument(code)
                        }
                        is NorleLinActivity.Result.Equipment -> {
                            val number = checkResult.number
                            openSuccessfulDocument(number)
                        }
                        is NorleLinActivity.Result.Done -> {
                            viewHolder.selectTab(ContainerType.START)
                            clearTabBackStacks()
                        }
                    }
                }
            }
            7 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // The result reaches the SearchResultFragment only when it is the current
                    // screen of the current tab; otherwise it is ignored.
                    val currentTabFragment = supportFragmentManager.currentFragment as? ContainerController
                    val searchResultFragment = currentTabFragment?.currentScreen as? SearchResultFragment
                    searchResultFragment?.onActivityResult(requestCode, resultCode, data)
                }
            }
            // Each RaldaRia outcome maps to one follow-up: Finished selects the basket tab,
            // Basket2 opens the invoice for its basket id, Cancelled and OrderResult open the
            // matching successful-document screen.
            8 -> if (resultCode == Activity.RESULT_OK) {
                val orderResult: RaldaRiaActivity.NavigationResult = data.requireExtra(".extras.internet_order_result")
                when (orderResult) {
                    is RaldaRiaActivity.NavigationResult.Finished -> viewHolder.selectTab(ContainerType.BASKET)
                    is RaldaRiaActivity.NavigationResult.Basket2 -> InvoiceActivity.openRaldaRia(this, orderResult.basketId)
                    is RaldaRiaActivity.NavigationResult.Cancelled -> SuccessfulDocumentActivity.launchCancelled(this)
                    is RaldaRiaActivity.NavigationResult.OrderResult -> SuccessfulDocumentActivity.launchCheck(this, orderResult.orderId, orderResult.date)
                }
            }
            9 -> if (resultCode == Activity.RESULT_OK) {
                // The cast in requireExtra uses the reified BarcodeScanned type, so the stored
                // result's actual class is checked at runtime.
                val scannerResult: ScannerActivity.ScanResult.BarcodeScanned = data.requireExtra(".result.scanner_data")
                CyneVexActivity.start(this, scannerResult.value)
            }
            else -> {
                // handle other activity request codes
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    // Reads a required extra: a missing key or a value of another type is an error
    @Suppress("DEPRECATION")
    private inline fun <reified T : Any> Intent?.requireExtra(key: String): T {
        val extras = this?.extras
        require(extras?.containsKey(key) == true) { "Value with key $key not found." }
        val bundle = requireNotNull(extras)
        check(bundle.containsKey(key)) { "Value with key $key not found." }
        // The safe cast yields null for a value of another type, and requireNotNull turns that
        // null into an exception rather than returning it.
        return requireNotNull(bundle.get(key) as? T)
    }

    private fun handleScanResult(scanResult: ScannerActivity.ScanResult) {
        // Only found products and found clients navigate; the product goes to the START tab, the
        // client to the CLIENT tab. Every other scan result is ignored.
        when (scanResult) {
            is ScannerActivity.ScanResult.FoundProduct -> {
                supportFragmentManager.findTabController(ContainerType.START)?.navigateTo(ScreenFactory.productScreenFactory(scanResult.product.id))
            }
            is ScannerActivity.ScanResult.FoundClient -> {
                supportFragmentManager.findTabController(ContainerType.CLIENT)?.navigateTo(ScreenFactory.clientScreenFactory(scanResult.client))
            }
            else -> Unit
        }
    }

    /**
     * Looks a tab container up by its ContainerType name, the same tag switchTab adds it with, and
     * returns its navigator. The result is null if the tab was never shown or does not provide a
     * navigator.
     */
    private fun FragmentManager.findTabController(type: ContainerType) = findFragmentByTag(type.name)
        ?.let { fragment -> fragment as? ContainerNavigatorProvider }
        ?.let { fragment -> fragment.getNavigator() }

    private fun openSuccessfulDocumentByEan(ean: Ean13) = SuccessfulDocumentActivity.startForOrderResult(this, ean.value, 2)

    /**
     * Uses code 2, so an OK result from the document screen resets all tabs.
     */
    private fun openSuccessfulDocument(orderId: String) = SuccessfulDocumentActivity.startForOrderResult(this, orderId, 2)

    override fun openTechnicalSettings() = TechnicalSettingsActivity.start(this)

    override fun openBasketDetails() {
        // The tag lookup keeps repeated calls from stacking a second dialog while one is already
        // attached.
        val dialog = supportFragmentManager.findFragmentByTag(PRODUCT_SEARCH_DIALOG_TAG) as? ProductSearchDialog
        if (dialog == null) {
            ProductSearchDialog.create().show(supportFragmentManager, PRODUCT_SEARCH_DIALOG_TAG)
        }
    }

    override fun openProductDetails(product: Product) = RemainsActivity.start(this, product)

    override fun openComparison(product: Product) = CompetitorsActivity.start(this, product)

    override fun openBasket() = viewHolder.selectTab(ContainerType.BASKET)

    override fun openComparison() = viewHolder.selectTab(ContainerType.COMPARE)

    override fun openProductSheet() = openBasketDetails()

    override fun onNavigate() = ScannerActivity.startStartForResult(this, 1)

    override fun goBack() = onBackPressed()

    override fun onBackClick() = viewHolder.setDrawerOpen(false)

    override fun openGallery(photoUrls: List<String>, startPosition: Int) = GalleryActivity.start(this, photoUrls, startPosition)

    override fun openImages(imageUrls: List<String>, position: Int) = openGallery(imageUrls, position)

    override fun editBirthDate(client: Client) = ClientChangeActivity.startEdit(this, client, 3)

    override fun editEmail(client: Client) = ClientChangeActivity.startChange(this, client, 3)

    override fun openLogout() {
        // Analytics identity is cleared before the authorization screen starts, and this activity
        // then finishes, so back does not return here.
        analytic.setUserLogin(null)
        analytic.setShopId(null)
        AuthorizationActivity.start(this)
        finish()
    }

    /**
     * Selecting the tab goes through the view holder, while the reset runs at once on the BASKET
     * container if it already exists.
     */
    override fun popToRoot() {
        viewHolder.selectTab(ContainerType.BASKET)
        (supportFragmentManager
            .fragments
            .find { fragment -> fragment.tag == ContainerType.BASKET.name } as? ContainerController)?.resetScreen()
    }

    /**
     * Code 0 has no case in onActivityResult, so its result goes to super.
     */
    override fun openBasketListScreen() = BasketListActivity.start(this, 0)

    override fun openSearch() = ClientSearchActivity.start(this, 4)

    /**
     * Shares code 1 with openScannerForBasket; both results go through handleScanResult, and only
     * the analytics event differs.
     */
    fun openScannerForComparison() {
        ScannerActivity.startStartForResult(this, 1)
        analytic.track(AnalyticsTracker.Event.SearchByScannerOpen())
    }

    override fun openScannerForBasket() {
        ScannerActivity.startStartForResult(this, 1)
        analytic.track(AnalyticsTracker.Event.SearchCustomerByScanner())
    }

    override fun onServiceSelected(serviceGroup: ServicesGroup, productId: String) =
        ServiceDetailActivity.start(this, serviceGroup, productId)

    override fun openService(serviceGroup: ServicesGroup, productId: String) = onServiceSelected(serviceGroup, productId)

    override fun close() = onBackPressed()

    override fun openScanner() {
        ScannerActivity.startScanner(this)
    }

    /**
     * Uses code 1, so this scanner's result is also dispatched through handleScanResult.
     */
    override fun openCheckout() = ScannerActivity.startComfyCheckForResult(this, 1)

    override fun navigateToNorleLinScreen(
        deliveryAvailability: DeliveryAvailabilityResponse,
        basketInspectionReportIds: BasketInspectionReportIds
    ) = NorleLinActivity.start(this, deliveryAvailability, basketInspectionReportIds, 6)

    override fun refreshBasket() {
        viewHolder.setAnimation(AnimationType.BASKET_TUTORIAL)
    }

    companion object {
        private const val PRODUCT_SEARCH_DIALOG_TAG = "ProductSearchBottomDialog"
        private const val FILTER_FRAGMENT_TAG = "FilterFragment"
        private const val DEFAULT_DEBOUNCE_MS = 200L

        /**
         * Starts the activity with a plain intent and no flags.
         */
        fun start(context: Context) = context.startActivity(
            Intent(context, MainActivity::class.java)
        )
    }

    override fun navigateBack() {
        onBackPressed()
    }

    override fun onBasketChanged() {
        viewHolder.setAnimation(AnimationType.ADD_PRODUCT_TO_BASKET)
    }

    override fun onComparisonChanged() {
        viewHolder.setAnimation(AnimationType.ADD_PRODUCT_TO_COMPARISON)
    }

    override fun navigateToAll() {
        viewHolder.setDrawerOpen(true)
    }

    override fun openScannerForProtection() {
        // Code 9 expects a BarcodeScanned result. Any other result type fails the cast in
        // requireExtra.
        ScannerActivity.startProductBarcodeForResult(this, 9)
    }

    /**
     * Shares code 9 with openScannerForProtection, so its result also opens CyneVexActivity with
     * the scanned value.
     */
    override fun openProtectionSettings() = openScannerForProtection()

    override fun onServicesConfirmed() {
        viewHolder.setDrawerOpen(false)
    }

    override fun onServicesCancelled() {
        // Code 5 links the chosen client to the basket instead of opening the client tab.
        ClientSearchActivity.start(this, 5)
    }

    fun openCreditAbovePermissible() {
        CreditAbovePermissibleActivity.start(this)
    }

    override fun setVisible(visible: Boolean) {
        viewHolder.setTabsVisible(visible)
    }

    // MainNavigationController

    override fun setCurrentFragment(fragment: Fragment) {
        // ProductSheetFragment gets a white status bar, ProductDetailFragment bright gray, and
        // every other screen primary_dark.
        window?.statusBarColor = when {
            fragment is ProductSheetFragment -> getColor(R.color.white)
            fragment is ProductDetailFragment -> getColor(R.color.bright_gray)
            else -> getColor(R.color.primary_dark)
        }

        val showFilter = fragment is SearchResultFragment

        if (showFilter) {
            val filterFragment = FilterFragment.newInstance()
            // Precondition: SearchResultFragment and AccessoriesListFragment must implement
            // FilterFragment.FilterListener, or this cast throws. A fresh FilterFragment replaces
            // the drawer content each time such a screen becomes current.
            filterFragment.listener = fragment as FilterFragment.FilterListener
            showFilterFragment(this, filterFragment)
        } else if (fragment is AccessoriesListFragment) {
            val filterFragment = FilterFragment.newInstance()
            filterFragment.listener = fragment as FilterFragment.FilterListener
            showFilterFragment(this, filterFragment)
        } else {
            // Any other screen removes the tagged filter fragment, so the end drawer never keeps a
            // listener pointing at a screen that is no longer current.
            supportFragmentManager
                .findFragmentByTag(FILTER_FRAGMENT_TAG)
                ?.let { fragment ->
                    supportFragmentManager.beginTransaction().remove(fragment).commit()
                }
        }
        // The filter control is enabled exactly when a filter fragment was just installed above.
        viewHolder.setFilterEnabled(showFilter || fragment is AccessoriesListFragment)
    }

    private fun showFilterFragment(activity: MainActivity, filterFragment: FilterFragment) {
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.mainEndDrawerContainer, filterFragment, FILTER_FRAGMENT_TAG)
            .commit()
    }

    private fun BasketViewModel.observeBasketBadge() {
        // A null count is shown as badge 0; the same rule applies to the compare and cabinet
        // badges.
        getBasketCount().observe(this@MainActivity) { number ->
            viewHolder.setBadge(ContainerType.BASKET, number ?: 0)
        }
    }

    private fun BasketViewModel.observeCompareBadge() {
        getComparisonCount().observe(this@MainActivity) { number ->
            viewHolder.setBadge(ContainerType.COMPARE, number ?: 0)
        }
    }

    private fun BasketViewModel.observeCabinetBadge() {
        getProfileCount().observe(this@MainActivity) { number ->
            viewHolder.setBadge(ContainerType.CABINET, number ?: 0)
        }
    }

    private fun BasketViewModel.observeProgress() {
        // Loading shows the progress and Success hides it. Failure hides it, shows the
        // link-to-basket error toast and logs the error.
        getNavigationEvent().observe(this@MainActivity) { data ->
            when (data) {
                is Loading -> viewHolder.setProgressVisible(true)
                is Success -> viewHolder.setProgressVisible(false)
                is Failure -> {
                    viewHolder.setProgressVisible(false)
                    ConnectivityHelper.showToast(this@MainActivity, R.string.client_error_link_to_basket)
                    Logger.logError(data.error)
                }
            }
        }
    }

    private fun BasketViewModel.observeFlagState() {
        // While this flag is true the blocking progress stays visible, which also makes
        // onBackPressed ignore back presses.
        getBasketInPresence().observe(this@MainActivity) { isInPresence ->
            viewHolder.setBlockingProgressVisible(isInPresence)
        }
    }

    /**
     * LiveData redelivers its latest value to a new observer. A true already stored when the
     * observer is registered was handled before recreation, so that first delivery is skipped.
     */
    private fun BasketViewModel.observeVeldarel() {
        val hasBasketFlag = getHasBasketFlag()
        // Example: the stored value is true at registration, so the first true delivered is
        // swallowed and the flag cleared. A later false does nothing, and the next true starts
        // VeldarelActivity.
        var skipStoredValue = hasBasketFlag.value == true
        hasBasketFlag.observe(this@MainActivity) { inVeldarel ->
            if (skipStoredValue) {
                skipStoredValue = false
            } else if (inVeldarel) {
                VeldarelActivity.start(this@MainActivity)
            }
        }
    }

    private fun BasketViewModel.observeInternetConnection() {
        // Null statuses are skipped, so the view holder keeps the last non-null status.
        internetAvailableLiveData.observe(this@MainActivity) { connectionStatus ->
            connectionStatus?.let { status ->
                viewHolder.setInternetStatus(status)
            }
        }
    }

    private fun findViewCached(@IdRes id: Int): View? {
        val view = viewCache[id]
        // Only views that were found are cached; an id with no view is looked up again on each
        // call.
        if (view == null) {
            val nonCacheView = findViewById<View>(id)
            if (nonCacheView != null) viewCache[id] = nonCacheView
            return nonCacheView
        }
        return view
    }

    private fun FragmentManager.switchTab(tab: ContainerType) {
        val currentFragment = currentFragment
        // A tab's container is created on first use and added under the tab's name, so later
        // lookups by that tag find it.
        val controllerFragment = findFragmentByTag(tab.name) ?: ContainerFragment.newInstance(tab.name)

        // Reselecting the visible tab resets it to its root if it has a child back stack. Equality
        // with the non-null controllerFragment means currentFragment is non-null in this branch.
        if (currentFragment == controllerFragment) {
            // reset current screen
            if (currentFragment!!.childFragmentManager.backStackEntryCount > 0) {
                val controller = currentFragment as? ContainerController
                controller?.resetScreen()
            }
        } else {
            beginTransaction()
                .apply {
                    // Add happens only once per container; later switches only hide the old tab
                    // and show the new one, keeping each tab's back stack.
                    if (!controllerFragment.isAdded) {
                        add(R.id.fragmentContainer, controllerFragment, tab.name)
                    }
                    if (currentFragment != null) {
                        hide(currentFragment)
                    }
                    show(controllerFragment)
                }
                .commitNowAllowingStateLoss()
        }

        // set current controller fragment
        (controllerFragment as? ContainerController)?.currentScreen?.also(::setCurrentFragment)
    }
}
