/*
 * Wires dependencies into the app's screens. Each nested injector class keeps only the shared
 * AppComponentImpl. When its inject method runs, it reads values from that component and passes
 * them to a static helper, which assigns them on the given activity, fragment, dialog or bottom
 * sheet. The nested factory classes pass their argument to Checks.checkNotNull and then build a
 * new injector bound to the same component. Every injector fetches its dependencies at inject
 * time, not in its constructor, so the component is the only state any of them holds. All but two
 * injectors supply a ViewModelProvider.Factory; some also supply a Navigator, a user session, a
 * HostController or a SessionManager.
 */
package app.di;

import accessories.AccessoriesFragment;
import accessories.AccessoriesFragment_MembersInjector;
import androidx.lifecycle.ViewModelProvider;
import braridex.BrariDexFragment;
import braridex.BrariDexFragment_MembersInjector;
import app.di.main.BasketFragment;
import app.di.main.ViewModelFactoryInjector;
import callback.CallbackFragment;
import callback.CallbackFragment_MembersInjector;
import app.di.cart.CartActivityInjector;
import cart.CartFragment;
import app.di.checkout.CheckoutActivityInjector;
import checkout.CheckoutFragment;
import app.citychoice.CityChoiceFragment;
import citychoice.CityChoiceFragment_MembersInjector;
import clientprofile.ClientBirthDateFragment;
import clientbirthdate.ClientBirthDateFragment_MembersInjector;
import clientcard.ClientCardFragment;
import clientcard.ClientCardFragment_MembersInjector;
import clientname.ClientChangeNameFragment;
import clientchangename.ClientChangeNameFragment_MembersInjector;
import clientcreate.ClientCreateActivity_MembersInjector;
import clientdetails.ClientDetailsFragment;
import app.di.fragment.FragmentMembersInjector;
import clienthistory.ClientHistoryFragment;
import clienthistory.ClientHistoryFragment_MembersInjector;
import clientlist.ClientListFragment;
import clientlist.ClientListFragment_MembersInjector;
import clientorders.ClientOrdersFragment;
import clientorders.ClientOrdersFragment_MembersInjector;
import clientsearch.ClientSearchFragment;
import clientsearch.ClientSearchFragment_MembersInjector;
import comparison.ComparisonFragment;
import comparison.ComparisonFragment_MembersInjector;
import app.creditdetail.CreditOfferDetailInjector;
import delivery.DeliveryFragment;
import delivery.DeliveryFragment_MembersInjector;
import filters.FiltersFragment;
import filters.FiltersFragment_MembersInjector;
import home.HomeFragment;
import app.factories.ScreenInjector;
import host.HostActivity;
import host.HostActivity_MembersInjector;
import host.HostController;
import inject.Checks;
import injectors.AccessoriesSubcomponent;
import injectors.AppModule_ProvideUserSessionFactory;
import injectors.AreaChoiceSubcomponent;
import injectors.BasketSubcomponent;
import injectors.CallbackSubcomponent;
import injectors.CartSubcomponent;
import injectors.CheckoutSubcomponent;
import injectors.CityChoiceSubcomponent;
import injectors.ClientBirthDateSubcomponent;
import injectors.ClientCardSubcomponent;
import injectors.ClientChangeNameSubcomponent;
import injectors.ClientCreateActivityInjector_Factory_Binder;
import injectors.ClientDetailsSubcomponent;
import injectors.ClientHistorySubcomponent;
import injectors.ClientListFragmentInjector;
import injectors.ClientOrdersSubcomponent;
import injectors.ClientSearchSubcomponent;
import injectors.ComparisonSubcomponent;
import injectors.CreditOfferDetailActivityInjector_Factory_Binder;
import injectors.CreditOffersSubcomponent;
import injectors.DeliverySubcomponent;
import injectors.FiltersSubcomponent;
import injectors.HomeSubcomponent;
import injectors.HostActivitySubcomponent;
import injectors.InspectionReportActivityInjector;
import injectors.OrderConfirmationSubcomponent;
import injectors.OrderStatusSubcomponent;
import injectors.OrderSuccessSubcomponent;
import injectors.PacketDialogSubcomponent;
import injectors.PaymentSubcomponent;
import injectors.PhoneConfirmationSubcomponent;
import injectors.ProductDetailSubcomponent;
import injectors.ProductListSubcomponent;
import injectors.ProductOptionsSubcomponent;
import injectors.ProfileSubcomponent;
import injectors.PromotionsSubcomponent;
import injectors.ReviewsSubcomponent;
import injectors.SearchSubcomponent;
import injectors.ServicesSubcomponent;
import injectors.StartSubcomponent;
import injectors.StreetChoiceSubcomponent;
import injectors.UpsaleSubcomponent;
import injectors.WarrantySubcomponent;
import inspectionreport.InspectionReportActivity_MembersInjector;
import product.detail.view.Navigator;
import orderconfirmation.OrderConfirmationFragment;
import orderconfirmation.OrderConfirmationFragment_MembersInjector;
import orderstatus.OrderStatusFragment;
import orderstatus.OrderStatusFragment_MembersInjector;
import ordersuccess.OrderSuccessFragment;
import ordersuccess.OrderSuccessFragment_MembersInjector;
import packet.PacketDialogFragment;
import packet.PacketDialogFragment_MembersInjector;
import payment.PaymentFragment;
import payment.PaymentFragment_MembersInjector;
import app.confirmation.PhoneConfirmationDialog;
import app.confirmation.ViewModelMembersInjector;
import product.detail.view.ProductDetailFragment;
import productdetail.ProductDetailFragment_MembersInjector;
import productlist.ProductListFragment;
import productlist.ProductListFragment_MembersInjector;
import app.di.bottomsheet.BottomSheetMembersInjector;
import productoptions.ProductOptionsBottomSheet;
import profile.ProfileFragment;
import profile.ProfileFragment_MembersInjector;
import promotions.PromotionsFragment;
import promotions.PromotionsFragment_MembersInjector;
import app.reviews.ReviewsFragment;
import reviews.ReviewsFragment_MembersInjector;
import search.SearchFragment;
import search.SearchFragment_MembersInjector;
import services.ServicesFragment;
import services.ServicesFragment_MembersInjector;
import session.SessionManager;
import start.StartFragment;
import start.StartFragment_MembersInjector;
import fe.StreetChoiceFragment;
import streetchoice.StreetChoiceFragment_MembersInjector;
import ua.lanlefen.digitalassistant.presentation.screens.clientCreate.ClientCreateActivity;
import ua.lanlefen.digitalassistant.presentation.screens.creditOfferDetail.CreditOfferDetailActivity;
import ua.lanlefen.digitalassistant.presentation.screens.renriRo.RenriRoActivity;
import ua.lanlefen.digitalassistant.presentation.screens.inspectionReport.InspectionReportActivity;
import seldenix.SeldenixFragment;
import seldenix.SeldenixFragment_MembersInjector;
import warranty.WarrantyFragment;
import warranty.WarrantyFragment_MembersInjector;

/**
 * Every nested class is private, so code outside DaggerAppComponent reaches them only through the
 * subcomponent and factory interfaces they implement. Inside, each injector is created with a
 * component and pulls from it on demand.
 */
public final class DaggerAppComponent {

  /**
   * Builds nothing of its own: it sets only the view-model factory on an OrderStatusFragment,
   * using the component it was created with.
   */
  private static final class OrderStatusInjector implements OrderStatusSubcomponent {
    private final OrderStatusInjector self = this;

    /**
     * The only state an injector in this class keeps. Every dependency is looked up through this
     * reference on each inject call, so two injectors built on the same component read from the
     * same providers.
     */
    private final AppComponentImpl component;

    /**
     * The fragment is accepted to match the subcomponent's construction shape but is not stored.
     * The fragment that actually gets its members set is the one passed to inject, which may be a
     * different instance.
     */
    private OrderStatusInjector(AppComponentImpl component, OrderStatusFragment fragment) {
      this.component = component;
    }

    private OrderStatusFragment injectOrderStatus(OrderStatusFragment instance) {
      // viewModelFactoryProvider is a static accessor that takes the component and returns a
      // provider, and get() is called fresh on every injection. Whether two screens end up sharing
      // one factory object is decided by that provider, not here. The cast fixes the value's type
      // to what the helper takes; a provider yielding some other type would throw
      // ClassCastException at this point.
      OrderStatusFragment_MembersInjector.injectViewModelFactory(
          instance,
          (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());
      // The helper returns the same object it was given, after its members are assigned; inject
      // does not use this return value.
      return instance;
    }

    @Override
    public void inject(OrderStatusFragment fragment) {
      // inject is the interface entry point; keeping the real work in a private helper means the
      // order and source of each assignment are defined in one method.
      injectOrderStatus(fragment);
    }
  }

  /**
   * Sets only the view-model factory, here on an activity rather than a fragment, through
   * InspectionReportActivity_MembersInjector.
   */
  private static final class InspectionReportInjector implements InspectionReportActivityInjector {
    private final InspectionReportInjector self = this;

    private final AppComponentImpl component;

    private InspectionReportInjector(AppComponentImpl component, InspectionReportActivity activity) {
      // As with every injector in this class, only the component is kept; the activity argument is
      // not stored.
      this.component = component;
    }

    private InspectionReportActivity injectInspectionReport(InspectionReportActivity instance) {
      // Injection happens when inject is called; until then, this class has not assigned the
      // activity's view-model factory.
      InspectionReportActivity_MembersInjector.injectViewModelFactory(
          instance,
          (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());
      return instance;
    }

    @Override
    public void inject(InspectionReportActivity activity) {
      injectInspectionReport(activity);
    }
  }

  /**
   * Although the interface it implements has a name ending in Factory_Binder, this class has no
   * create method. It is itself the injector: inject takes a CreditOfferDetailActivity and assigns
   * one member.
   */
  private static final class CreditOfferDetailActivityInjector
      implements CreditOfferDetailActivityInjector_Factory_Binder {
    private final CreditOfferDetailActivityInjector self = this;

    private final AppComponentImpl component;

    private CreditOfferDetailActivityInjector(
        AppComponentImpl component, CreditOfferDetailActivity activity) {
      this.component = component;
    }

    private CreditOfferDetailActivity injectCreditOfferDetail(CreditOfferDetailActivity instance) {
      // The static helper here is CreditOfferDetailInjector. Like the others, it takes the target
      // instance first and the value second.
      CreditOfferDetailInjector.injectViewModelFactory(
          instance,
          (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());
      return instance;
    }

    @Override
    public void inject(CreditOfferDetailActivity activity) {
      injectCreditOfferDetail(activity);
    }
  }

  /**
   * Assigns two members on a ClientCreateActivity: the view-model factory from the component's
   * provider, then a user session built by the app module.
   */
  private static final class ClientCreateActivityInjector
      implements ClientCreateActivityInjector_Factory_Binder {
    private final ClientCreateActivityInjector self = this;

    private final AppComponentImpl component;

    private ClientCreateActivityInjector(AppComponentImpl component, ClientCreateActivity activity) {
      this.component = component;
    }

    private ClientCreateActivity injectClientCreate(ClientCreateActivity instance) {
      // Each of the two values is fetched independently of the other, so the order of these two
      // calls does not change what either one receives.
      ClientCreateActivity_MembersInjector.injectViewModelFactory(
          instance,
          (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());
      // The user session is not read from a provider. provideUserSession is called directly with
      // appModule(component) on every injection, so whether repeated injections share one session
      // object depends on that module method.
      ClientCreateActivity_MembersInjector.injectUserSession(
          instance,
          AppModule_ProvideUserSessionFactory.provideUserSession(
              AppComponentImpl.appModule(component)));
      return instance;
    }

    @Override
    public void inject(ClientCreateActivity activity) {
      injectClientCreate(activity);
    }
  }

  /**
   * Despite its name, this factory builds ClientListInjector instances for ClientListFragment,
   * serving the ClientListFragmentInjector.Factory interface.
   */
  private static final class ProfileEditSubcomponentFactory
      implements ClientListFragmentInjector.Factory {
    private final AppComponentImpl component;

    /**
     * Created with the component it will pass on; each injector it produces shares this same
     * component.
     */
    private ProfileEditSubcomponentFactory(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public ClientListFragmentInjector create(ClientListFragment fragment) {
      // The fragment is passed to Checks.checkNotNull before the injector is built, even though
      // the injector's constructor keeps only the component.
      Checks.checkNotNull(fragment);
      // No caching: each create call returns a new injector, so two calls with the same fragment
      // yield two distinct injectors over one component.
      return new ClientListInjector(component, fragment);
    }
  }

  /**
   * Factory for PacketDialogInjector, below. It follows the same check-then-construct steps as the
   * other factories in this class.
   */
  private static final class PacketDialogFactory implements PacketDialogSubcomponent.Factory {
    private final AppComponentImpl component;

    private PacketDialogFactory(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public PacketDialogSubcomponent create(PacketDialogFragment fragment) {
      // Validates the dialog fragment first, then wraps the shared component in a fresh
      // PacketDialogInjector.
      Checks.checkNotNull(fragment);
      return new PacketDialogInjector(component, fragment);
    }
  }

  /**
   * Factory for ClientDetailsInjector, defined near the end of this class; it passes along the
   * component it holds.
   */
  private static final class ClientDetailsFactory implements ClientDetailsSubcomponent.Factory {
    private final AppComponentImpl component;

    private ClientDetailsFactory(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public ClientDetailsSubcomponent create(ClientDetailsFragment fragment) {
      // Same order as the other factories: check the argument, then construct. Nothing is stored
      // between create calls.
      Checks.checkNotNull(fragment);
      return new ClientDetailsInjector(component, fragment);
    }
  }

  /**
   * Each create call returns a new RenriRoInjector for the given activity.
   */
  private static final class RenriRoFactory implements CreditOffersSubcomponent.Factory {
    /**
     * Handed unchanged to each injector that create returns.
     */
    private final AppComponentImpl component;

    private RenriRoFactory(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public CreditOffersSubcomponent create(RenriRoActivity activity) {
      // The activity is checked the same way the fragment factories check theirs, before any
      // injector exists.
      Checks.checkNotNull(activity);
      return new RenriRoInjector(component, activity);
    }
  }

  /**
   * The only activity injector here that receives no view-model factory. It gets a Navigator and a
   * HostController, both read from component providers.
   */
  private static final class HostActivityInjector implements HostActivitySubcomponent {
    private final HostActivityInjector self = this;

    private final AppComponentImpl component;

    private HostActivityInjector(AppComponentImpl component, HostActivity activity) {
      this.component = component;
    }

    private HostActivity injectHostActivity(HostActivity instance) {
      // navigatorProvider supplies the Navigator that many of the fragment injectors below also
      // receive. Whether they get the same object depends on that provider.
      HostActivity_MembersInjector.injectNavigator(
          instance, (Navigator) AppComponentImpl.navigatorProvider(component).get());
      // The HostController comes from its own provider. No other injector in this class requests
      // it.
      HostActivity_MembersInjector.injectHostController(
          instance, (HostController) AppComponentImpl.hostControllerProvider(component).get());
      return instance;
    }

    @Override
    public void inject(HostActivity activity) {
      injectHostActivity(activity);
    }
  }

  /**
   * One of two injectors, together with ClientSearchInjector, that set three members. Here all
   * three go through the ScreenInjector helper.
   */
  private static final class HomeInjector implements HomeSubcomponent {
    private final HomeInjector self = this;

    private final AppComponentImpl component;

    private HomeInjector(AppComponentImpl component, HomeFragment fragment) {
      this.component = component;
    }

    private HomeFragment injectHome(HomeFragment instance) {
      // The view-model factory is fetched first. None of the three values depends on another, so
      // the order shown carries no data between steps.
      ScreenInjector.injectViewModelFactory(
          instance,
          (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());
      // As in ClientCreateActivityInjector, the session comes from a direct module call made on
      // each injection, not from a provider.
      ScreenInjector.injectUserSession(
          instance,
          AppModule_ProvideUserSessionFactory.provideUserSession(
              AppComponentImpl.appModule(component)));
      // The Navigator is set last; like the other values, it is read from the component at the
      // moment inject runs.
      ScreenInjector.injectNavigator(
          instance, (Navigator) AppComponentImpl.navigatorProvider(component).get());
      return instance;
    }

    @Override
    public void inject(HomeFragment fragment) {
      injectHome(fragment);
    }
  }

  /**
   * Injects into a dialog instead of a fragment or activity. Its only dependency is the view-model
   * factory, applied through ViewModelMembersInjector.
   */
  private static final class PhoneConfirmationInjector implements PhoneConfirmationSubcomponent {
    private final PhoneConfirmationInjector self = this;

    private final AppComponentImpl component;

    private PhoneConfirmationInjector(AppComponentImpl component, PhoneConfirmationDialog dialog) {
      this.component = component;
    }

    private PhoneConfirmationDialog injectPhoneConfirmation(PhoneConfirmationDialog instance) {
      // The helper is ViewModelMembersInjector rather than a class named after the dialog; the
      // call shape is the same: target first, then value.
      ViewModelMembersInjector.injectViewModelFactory(
          instance,
          (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());
      return instance;
    }

    @Override
    public void inject(PhoneConfirmationDialog dialog) {
      injectPhoneConfirmation(dialog);
    }
  }

  /**
   * Single-dependency injector: a DeliveryFragment receives only the view-model factory.
   */
  private static final class DeliveryInjector implements DeliverySubcomponent {
    private final DeliveryInjector self = this;

    private final AppComponentImpl component;

    private DeliveryInjector(AppComponentImpl component, DeliveryFragment fragment) {
      this.component = component;
    }

    private DeliveryFragment injectDelivery(DeliveryFragment instance) {
      // Every inject call triggers a new get() on the provider, with no value kept in this
      // injector between calls.
      DeliveryFragment_MembersInjector.injectViewModelFactory(
          instance,
          (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());
      return instance;
    }

    @Override
    public void inject(DeliveryFragment fragment) {
      injectDelivery(fragment);
    }
  }

  /**
   * Like DeliveryInjector, it sets only the view-model factory, on a FiltersFragment.
   */
  private static final class FiltersInjector implements FiltersSubcomponent {
    private final FiltersInjector self = this;

    private final AppComponentImpl component;

    private FiltersInjector(AppComponentImpl component, FiltersFragment fragment) {
      this.component = component;
    }

    private FiltersFragment injectFilters(FiltersFragment instance) {
      FiltersFragment_MembersInjector.injectViewModelFactory(
          instance,
          (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());
      return instance;
    }

    @Override
    public void inject(FiltersFragment fragment) {
      injectFilters(fragment);
    }
  }

  /**
   * A SearchFragment receives two members: the view-model factory, then a Navigator.
   */
  private static final class SearchInjector implements SearchSubcomponent {
    private final SearchInjector self = this;

    private final AppComponentImpl component;

    private SearchInjector(AppComponentImpl component, SearchFragment fragment) {
      this.component = component;
    }

    private SearchFragment injectSearch(SearchFragment instance) {
      SearchFragment_MembersInjector.injectViewModelFactory(
          instance,
          (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());
      // The Navigator is cast from the provider's result in the same way as the view-model factory
      // above.
      SearchFragment_MembersInjector.injectNavigator(
          instance, (Navigator) AppComponentImpl.navigatorProvider(component).get());
      return instance;
    }

    @Override
    public void inject(SearchFragment fragment) {
      injectSearch(fragment);
    }
  }

  /**
   * A ServicesFragment receives the same pair as SearchFragment: view-model factory and Navigator.
   */
  private static final class ServicesInjector implements ServicesSubcomponent {
    private final ServicesInjector self = this;

    private final AppComponentImpl component;

    private ServicesInjector(AppComponentImpl component, ServicesFragment fragment) {
      this.component = component;
    }

    private ServicesFragment injectServices(ServicesFragment instance) {
      ServicesFragment_MembersInjector.injectViewModelFactory(
          instance,
          (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());
      ServicesFragment_MembersInjector.injectNavigator(
          instance, (Navigator) AppComponentImpl.navigatorProvider(component).get());
      return instance;
    }

    @Override
    public void inject(ServicesFragment fragment) {
      injectServices(fragment);
    }
  }

  /**
   * Sets only the view-model factory on a PromotionsFragment.
   */
  private static final class PromotionsInjector implements PromotionsSubcomponent {
    private final PromotionsInjector self = this;

    private final AppComponentImpl component;

    private PromotionsInjector(AppComponentImpl component, PromotionsFragment fragment) {
      this.component = component;
    }

    private PromotionsFragment injectPromotions(PromotionsFragment instance) {
      PromotionsFragment_MembersInjector.injectViewModelFactory(
          instance,
          (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());
      return instance;
    }

    @Override
    public void inject(PromotionsFragment fragment) {
      injectPromotions(fragment);
    }
  }

  /**
   * Built by ProfileEditSubcomponentFactory above. It assigns a view-model factory and a Navigator
   * on a ClientListFragment.
   */
  private static final class ClientListInjector implements ClientListFragmentInjector {
    private final ClientListInjector self = this;

    private final AppComponentImpl component;

    private ClientListInjector(AppComponentImpl component, ClientListFragment fragment) {
      this.component = component;
    }

    private ClientListFragment injectClientList(ClientListFragment instance) {
      // Both values are read through the component passed in by that factory at creation time.
      ClientListFragment_MembersInjector.injectViewModelFactory(
          instance,
          (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());
      ClientListFragment_MembersInjector.injectNavigator(
          instance, (Navigator) AppComponentImpl.navigatorProvider(component).get());
      return instance;
    }

    @Override
    public void inject(ClientListFragment fragment) {
      injectClientList(fragment);
    }
  }

  /**
   * A ClientOrdersFragment receives the view-model factory and a Navigator, in that order.
   */
  private static final class ClientOrdersInjector implements ClientOrdersSubcomponent {
    private final ClientOrdersInjector self = this;

    private final AppComponentImpl component;

    private ClientOrdersInjector(AppComponentImpl component, ClientOrdersFragment fragment) {
      this.component = component;
    }

    private ClientOrdersFragment injectClientOrders(ClientOrdersFragment instance) {
      ClientOrdersFragment_MembersInjector.injectViewModelFactory(
          instance,
          (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());
      ClientOrdersFragment_MembersInjector.injectNavigator(
          instance, (Navigator) AppComponentImpl.navigatorProvider(component).get());
      return instance;
    }

    @Override
    public void inject(ClientOrdersFragment fragment) {
      injectClientOrders(fragment);
    }
  }

  /**
   * Sets three members on a ClientSearchFragment: view-model factory, Navigator, and a user
   * session from the app module.
   */
  private static final class ClientSearchInjector implements ClientSearchSubcomponent {
    private final ClientSearchInjector self = this;

    private final AppComponentImpl component;

    private ClientSearchInjector(AppComponentImpl component, ClientSearchFragment fragment) {
      this.component = component;
    }

    private ClientSearchFragment injectClientSearch(ClientSearchFragment instance) {
      ClientSearchFragment_MembersInjector.injectViewModelFactory(
          instance,
          (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());
      ClientSearchFragment_MembersInjector.injectNavigator(
          instance, (Navigator) AppComponentImpl.navigatorProvider(component).get());
      // The session is produced per injection by the module method, unlike the two provider-backed
      // values above it.
      ClientSearchFragment_MembersInjector.injectUserSession(
          instance,
          AppModule_ProvideUserSessionFactory.provideUserSession(
              AppComponentImpl.appModule(component)));
      return instance;
    }

    @Override
    public void inject(ClientSearchFragment fragment) {
      injectClientSearch(fragment);
    }
  }

  /**
   * Only the view-model factory is set on a StreetChoiceFragment.
   */
  private static final class StreetChoiceInjector implements StreetChoiceSubcomponent {
    private final StreetChoiceInjector self = this;

    private final AppComponentImpl component;

    private StreetChoiceInjector(AppComponentImpl component, StreetChoiceFragment fragment) {
      this.component = component;
    }

    private StreetChoiceFragment injectStreetChoice(StreetChoiceFragment instance) {
      StreetChoiceFragment_MembersInjector.injectViewModelFactory(
          instance,
          (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());
      return instance;
    }

    @Override
    public void inject(StreetChoiceFragment fragment) {
      injectStreetChoice(fragment);
    }
  }

  /**
   * A ClientHistoryFragment receives the view-model factory and a Navigator.
   */
  private static final class ClientHistoryInjector implements ClientHistorySubcomponent {
    private final ClientHistoryInjector self = this;

    private final AppComponentImpl component;

    private ClientHistoryInjector(AppComponentImpl component, ClientHistoryFragment fragment) {
      this.component = component;
    }

    private ClientHistoryFragment injectClientHistory(ClientHistoryFragment instance) {
      ClientHistoryFragment_MembersInjector.injectViewModelFactory(
          instance,
          (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());
      ClientHistoryFragment_MembersInjector.injectNavigator(
          instance, (Navigator) AppComponentImpl.navigatorProvider(component).get());
      return instance;
    }

    @Override
    public void inject(ClientHistoryFragment fragment) {
      injectClientHistory(fragment);
    }
  }

  /**
   * Only the view-model factory is set on a CityChoiceFragment.
   */
  private static final class CityChoiceInjector implements CityChoiceSubcomponent {
    private final CityChoiceInjector self = this;

    private final AppComponentImpl component;

    private CityChoiceInjector(AppComponentImpl component, CityChoiceFragment fragment) {
      this.component = component;
    }

    private CityChoiceFragment injectCityChoice(CityChoiceFragment instance) {
      CityChoiceFragment_MembersInjector.injectViewModelFactory(
          instance,
          (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());
      return instance;
    }

    @Override
    public void inject(CityChoiceFragment fragment) {
      injectCityChoice(fragment);
    }
  }

  /**
   * An BrariDexFragment receives only its view-model factory.
   */
  private static final class BrariDexInjector implements AreaChoiceSubcomponent {
    /**
     * Interface is AreaChoiceSubcomponent; inject takes a BrariDexFragment.
     */
    private final BrariDexInjector self = this;

    private final AppComponentImpl component;

    private BrariDexInjector(AppComponentImpl component, BrariDexFragment fragment) {
      this.component = component;
    }

    private BrariDexFragment injectBrariDex(BrariDexFragment instance) {
      // Same provider lookup and cast as every other view-model factory injection in this class.
      BrariDexFragment_MembersInjector.injectViewModelFactory(
          instance,
          (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());
      return instance;
    }

    @Override
    public void inject(BrariDexFragment fragment) {
      injectBrariDex(fragment);
    }
  }

  /**
   * A ClientCardFragment receives the view-model factory and a user session; it gets no Navigator.
   */
  private static final class ClientCardInjector implements ClientCardSubcomponent {
    private final ClientCardInjector self = this;

    private final AppComponentImpl component;

    private ClientCardInjector(AppComponentImpl component, ClientCardFragment fragment) {
      this.component = component;
    }

    private ClientCardFragment injectClientCard(ClientCardFragment instance) {
      ClientCardFragment_MembersInjector.injectViewModelFactory(
          instance,
          (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());
      // The session comes from a direct provideUserSession call with the component's app module,
      // made each time inject runs.
      ClientCardFragment_MembersInjector.injectUserSession(
          instance,
          AppModule_ProvideUserSessionFactory.provideUserSession(
              AppComponentImpl.appModule(component)));
      return instance;
    }

    @Override
    public void inject(ClientCardFragment fragment) {
      injectClientCard(fragment);
    }
  }

  /**
   * Only the view-model factory is set on a ClientBirthDateFragment.
   */
  private static final class ClientBirthDateInjector implements ClientBirthDateSubcomponent {
    private final ClientBirthDateInjector self = this;

    private final AppComponentImpl component;

    private ClientBirthDateInjector(AppComponentImpl component, ClientBirthDateFragment fragment) {
      this.component = component;
    }

    private ClientBirthDateFragment injectClientBirthDate(ClientBirthDateFragment instance) {
      ClientBirthDateFragment_MembersInjector.injectViewModelFactory(
          instance,
          (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());
      return instance;
    }

    @Override
    public void inject(ClientBirthDateFragment fragment) {
      injectClientBirthDate(fragment);
    }
  }

  /**
   * A ClientChangeNameFragment receives the view-model factory and a user session, like
   * ClientCardFragment.
   */
  private static final class ClientChangeNameInjector implements ClientChangeNameSubcomponent {
    private final ClientChangeNameInjector self = this;

    private final AppComponentImpl component;

    private ClientChangeNameInjector(AppComponentImpl component, ClientChangeNameFragment fragment) {
      this.component = component;
    }

    private ClientChangeNameFragment injectClientChangeName(ClientChangeNameFragment instance) {
      ClientChangeNameFragment_MembersInjector.injectViewModelFactory(
          instance,
          (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());
      // The module method is called on every injection; sharing of the session object across
      // screens is up to that method.
      ClientChangeNameFragment_MembersInjector.injectUserSession(
          instance,
          AppModule_ProvideUserSessionFactory.provideUserSession(
              AppComponentImpl.appModule(component)));
      return instance;
    }

    @Override
    public void inject(ClientChangeNameFragment fragment) {
      injectClientChangeName(fragment);
    }
  }

  /**
   * Only the view-model factory is set on a PaymentFragment.
   */
  private static final class PaymentInjector implements PaymentSubcomponent {
    private final PaymentInjector self = this;

    private final AppComponentImpl component;

    private PaymentInjector(AppComponentImpl component, PaymentFragment fragment) {
      this.component = component;
    }

    private PaymentFragment injectPayment(PaymentFragment instance) {
      PaymentFragment_MembersInjector.injectViewModelFactory(
          instance,
          (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());
      return instance;
    }

    @Override
    public void inject(PaymentFragment fragment) {
      injectPayment(fragment);
    }
  }

  /**
   * An OrderConfirmationFragment receives the view-model factory, then a Navigator.
   */
  private static final class OrderConfirmationInjector implements OrderConfirmationSubcomponent {
    private final OrderConfirmationInjector self = this;

    private final AppComponentImpl component;

    private OrderConfirmationInjector(
        AppComponentImpl component, OrderConfirmationFragment fragment) {
      this.component = component;
    }

    private OrderConfirmationFragment injectOrderConfirmation(OrderConfirmationFragment instance) {
      OrderConfirmationFragment_MembersInjector.injectViewModelFactory(
          instance,
          (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());
      OrderConfirmationFragment_MembersInjector.injectNavigator(
          instance, (Navigator) AppComponentImpl.navigatorProvider(component).get());
      return instance;
    }

    @Override
    public void inject(OrderConfirmationFragment fragment) {
      injectOrderConfirmation(fragment);
    }
  }

  /**
   * Only the view-model factory is set on an OrderSuccessFragment.
   */
  private static final class OrderSuccessInjector implements OrderSuccessSubcomponent {
    private final OrderSuccessInjector self = this;

    private final AppComponentImpl component;

    private OrderSuccessInjector(AppComponentImpl component, OrderSuccessFragment fragment) {
      this.component = component;
    }

    private OrderSuccessFragment injectOrderSuccess(OrderSuccessFragment instance) {
      OrderSuccessFragment_MembersInjector.injectViewModelFactory(
          instance,
          (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());
      return instance;
    }

    @Override
    public void inject(OrderSuccessFragment fragment) {
      injectOrderSuccess(fragment);
    }
  }

  /**
   * A ProfileFragment receives the view-model factory and a Navigator.
   */
  private static final class ProfileInjector implements ProfileSubcomponent {
    private final ProfileInjector self = this;

    private final AppComponentImpl component;

    private ProfileInjector(AppComponentImpl component, ProfileFragment fragment) {
      this.component = component;
    }

    private ProfileFragment injectProfile(ProfileFragment instance) {
      ProfileFragment_MembersInjector.injectViewModelFactory(
          instance,
          (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());
      ProfileFragment_MembersInjector.injectNavigator(
          instance, (Navigator) AppComponentImpl.navigatorProvider(component).get());
      return instance;
    }

    @Override
    public void inject(ProfileFragment fragment) {
      injectProfile(fragment);
    }
  }

  /**
   * Created by PacketDialogFactory. It sets only the view-model factory on a PacketDialogFragment.
   */
  private static final class PacketDialogInjector implements PacketDialogSubcomponent {
    private final PacketDialogInjector self = this;

    private final AppComponentImpl component;

    private PacketDialogInjector(AppComponentImpl component, PacketDialogFragment fragment) {
      this.component = component;
    }

    private PacketDialogFragment injectPacketDialog(PacketDialogFragment instance) {
      PacketDialogFragment_MembersInjector.injectViewModelFactory(
          instance,
          (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());
      return instance;
    }

    @Override
    public void inject(PacketDialogFragment fragment) {
      injectPacketDialog(fragment);
    }
  }

  /**
   * Sets only the view-model factory on a BasketFragment, through the ViewModelFactoryInjector
   * helper.
   */
  private static final class BasketInjector implements BasketSubcomponent {
    private final BasketInjector self = this;

    private final AppComponentImpl component;

    private BasketInjector(AppComponentImpl component, BasketFragment fragment) {
      this.component = component;
    }

    private BasketFragment injectBasket(BasketFragment instance) {
      ViewModelFactoryInjector.injectViewModelFactory(
          instance,
          (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());
      return instance;
    }

    @Override
    public void inject(BasketFragment fragment) {
      injectBasket(fragment);
    }
  }

  /**
   * Injects into a bottom sheet. Only the view-model factory is set, through
   * BottomSheetMembersInjector.
   */
  private static final class ProductOptionsInjector implements ProductOptionsSubcomponent {
    private final ProductOptionsInjector self = this;

    private final AppComponentImpl component;

    private ProductOptionsInjector(AppComponentImpl component, ProductOptionsBottomSheet sheet) {
      this.component = component;
    }

    private ProductOptionsBottomSheet injectProductOptions(ProductOptionsBottomSheet instance) {
      BottomSheetMembersInjector.injectViewModelFactory(
          instance,
          (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());
      return instance;
    }

    @Override
    public void inject(ProductOptionsBottomSheet sheet) {
      injectProductOptions(sheet);
    }
  }

  /**
   * Only the view-model factory is set on a ProductListFragment.
   */
  private static final class ProductListInjector implements ProductListSubcomponent {
    private final ProductListInjector self = this;

    private final AppComponentImpl component;

    private ProductListInjector(AppComponentImpl component, ProductListFragment fragment) {
      this.component = component;
    }

    private ProductListFragment injectProductList(ProductListFragment instance) {
      ProductListFragment_MembersInjector.injectViewModelFactory(
          instance,
          (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());
      return instance;
    }

    @Override
    public void inject(ProductListFragment fragment) {
      injectProductList(fragment);
    }
  }

  /**
   * The other injector, besides HostActivityInjector, that supplies no view-model factory. A
   * StartFragment receives a Navigator and a SessionManager.
   */
  private static final class StartInjector implements StartSubcomponent {
    private final StartInjector self = this;

    private final AppComponentImpl component;

    private StartInjector(AppComponentImpl component, StartFragment fragment) {
      this.component = component;
    }

    private StartFragment injectStart(StartFragment instance) {
      // The Navigator is assigned before the SessionManager. Both come from independent providers,
      // so neither call feeds the other.
      StartFragment_MembersInjector.injectNavigator(
          instance, (Navigator) AppComponentImpl.navigatorProvider(component).get());
      // sessionManagerProvider is used only here; its result is cast to SessionManager, the type
      // the helper takes.
      StartFragment_MembersInjector.injectSessionManager(
          instance, (SessionManager) AppComponentImpl.sessionManagerProvider(component).get());
      return instance;
    }

    @Override
    public void inject(StartFragment fragment) {
      injectStart(fragment);
    }
  }

  /**
   * A ComparisonFragment receives the view-model factory and a Navigator.
   */
  private static final class ComparisonInjector implements ComparisonSubcomponent {
    private final ComparisonInjector self = this;

    private final AppComponentImpl component;

    private ComparisonInjector(AppComponentImpl component, ComparisonFragment fragment) {
      this.component = component;
    }

    private ComparisonFragment injectComparison(ComparisonFragment instance) {
      ComparisonFragment_MembersInjector.injectViewModelFactory(
          instance,
          (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());
      ComparisonFragment_MembersInjector.injectNavigator(
          instance, (Navigator) AppComponentImpl.navigatorProvider(component).get());
      return instance;
    }

    @Override
    public void inject(ComparisonFragment fragment) {
      injectComparison(fragment);
    }
  }

  /**
   * Only the view-model factory is set on a ReviewsFragment.
   */
  private static final class ReviewsInjector implements ReviewsSubcomponent {
    private final ReviewsInjector self = this;

    private final AppComponentImpl component;

    private ReviewsInjector(AppComponentImpl component, ReviewsFragment fragment) {
      this.component = component;
    }

    private ReviewsFragment injectReviews(ReviewsFragment instance) {
      ReviewsFragment_MembersInjector.injectViewModelFactory(
          instance,
          (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());
      return instance;
    }

    @Override
    public void inject(ReviewsFragment fragment) {
      injectReviews(fragment);
    }
  }

  /**
   * An AccessoriesFragment receives the view-model factory and a Navigator.
   */
  private static final class AccessoriesInjector implements AccessoriesSubcomponent {
    private final AccessoriesInjector self = this;

    private final AppComponentImpl component;

    private AccessoriesInjector(AppComponentImpl component, AccessoriesFragment fragment) {
      this.component = component;
    }

    private AccessoriesFragment injectAccessories(AccessoriesFragment instance) {
      AccessoriesFragment_MembersInjector.injectViewModelFactory(
          instance,
          (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());
      AccessoriesFragment_MembersInjector.injectNavigator(
          instance, (Navigator) AppComponentImpl.navigatorProvider(component).get());
      return instance;
    }

    @Override
    public void inject(AccessoriesFragment fragment) {
      injectAccessories(fragment);
    }
  }

  /**
   * A WarrantyFragment receives the view-model factory and a Navigator.
   */
  private static final class WarrantyInjector implements WarrantySubcomponent {
    private final WarrantyInjector self = this;

    private final AppComponentImpl component;

    private WarrantyInjector(AppComponentImpl component, WarrantyFragment fragment) {
      this.component = component;
    }

    private WarrantyFragment injectWarranty(WarrantyFragment instance) {
      WarrantyFragment_MembersInjector.injectViewModelFactory(
          instance,
          (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());
      WarrantyFragment_MembersInjector.injectNavigator(
          instance, (Navigator) AppComponentImpl.navigatorProvider(component).get());
      return instance;
    }

    @Override
    public void inject(WarrantyFragment fragment) {
      injectWarranty(fragment);
    }
  }

  /**
   * Despite its name, the target is a CallbackFragment, which receives only the view-model
   * factory.
   */
  private static final class CallbackViewModelInjector implements CallbackSubcomponent {
    private final CallbackViewModelInjector self = this;

    private final AppComponentImpl component;

    private CallbackViewModelInjector(AppComponentImpl component, CallbackFragment fragment) {
      this.component = component;
    }

    private CallbackFragment injectCallback(CallbackFragment instance) {
      CallbackFragment_MembersInjector.injectViewModelFactory(
          instance,
          (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());
      return instance;
    }

    @Override
    public void inject(CallbackFragment fragment) {
      injectCallback(fragment);
    }
  }

  /**
   * An SeldenixFragment receives a view-model factory and a navigator.
   */
  private static final class SeldenixInjector implements UpsaleSubcomponent {
    /**
     * Implements UpsaleSubcomponent; inject takes a SeldenixFragment.
     */
    private final SeldenixInjector self = this;

    private final AppComponentImpl component;

    private SeldenixInjector(AppComponentImpl component, SeldenixFragment fragment) {
      this.component = component;
    }

    private SeldenixFragment injectSeldenix(SeldenixFragment instance) {
      // The view-model factory and the Navigator below are looked up separately through the same
      // component.
      SeldenixFragment_MembersInjector.injectViewModelFactory(
          instance,
          (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());
      SeldenixFragment_MembersInjector.injectNavigator(
          instance, (Navigator) AppComponentImpl.navigatorProvider(component).get());
      return instance;
    }

    @Override
    public void inject(SeldenixFragment fragment) {
      injectSeldenix(fragment);
    }
  }

  /**
   * Built by ClientDetailsFactory. It assigns a view-model factory and a Navigator through the
   * FragmentMembersInjector helper.
   */
  private static final class ClientDetailsInjector implements ClientDetailsSubcomponent {
    private final ClientDetailsInjector self = this;

    private final AppComponentImpl component;

    private ClientDetailsInjector(AppComponentImpl component, ClientDetailsFragment fragment) {
      this.component = component;
    }

    private ClientDetailsFragment injectClientDetails(ClientDetailsFragment instance) {
      // The helper is FragmentMembersInjector rather than a class named after
      // ClientDetailsFragment; the call shape is the same as elsewhere.
      FragmentMembersInjector.injectViewModelFactory(
          instance,
          (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());
      FragmentMembersInjector.injectNavigator(
          instance, (Navigator) AppComponentImpl.navigatorProvider(component).get());
      return instance;
    }

    @Override
    public void inject(ClientDetailsFragment fragment) {
      injectClientDetails(fragment);
    }
  }

  /**
   * A ProductDetailFragment receives the view-model factory and a Navigator. Navigator is imported
   * from the same package as ProductDetailFragment.
   */
  private static final class ProductDetailInjector implements ProductDetailSubcomponent {
    private final ProductDetailInjector self = this;

    private final AppComponentImpl component;

    private ProductDetailInjector(AppComponentImpl component, ProductDetailFragment fragment) {
      this.component = component;
    }

    private ProductDetailFragment injectProductDetail(ProductDetailFragment instance) {
      ProductDetailFragment_MembersInjector.injectViewModelFactory(
          instance,
          (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());
      ProductDetailFragment_MembersInjector.injectNavigator(
          instance, (Navigator) AppComponentImpl.navigatorProvider(component).get());
      return instance;
    }

    @Override
    public void inject(ProductDetailFragment fragment) {
      injectProductDetail(fragment);
    }
  }

  /**
   * A CheckoutFragment receives the view-model factory and a Navigator, both through the
   * CheckoutActivityInjector helper.
   */
  private static final class CheckoutInjector implements CheckoutSubcomponent {
    private final CheckoutInjector self = this;

    private final AppComponentImpl component;

    private CheckoutInjector(AppComponentImpl component, CheckoutFragment fragment) {
      this.component = component;
    }

    private CheckoutFragment injectCheckout(CheckoutFragment instance) {
      CheckoutActivityInjector.injectViewModelFactory(
          instance,
          (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());
      // The value passed to injectNetwork is the Navigator from navigatorProvider, cast to
      // Navigator like every other navigator injection here.
      CheckoutActivityInjector.injectNetwork(
          instance, (Navigator) AppComponentImpl.navigatorProvider(component).get());
      return instance;
    }

    @Override
    public void inject(CheckoutFragment fragment) {
      injectCheckout(fragment);
    }
  }

  /**
   * A CartFragment receives the view-model factory and a user session, through the
   * CartActivityInjector helper.
   */
  private static final class CartInjector implements CartSubcomponent {
    private final CartInjector self = this;

    private final AppComponentImpl component;

    private CartInjector(AppComponentImpl component, CartFragment fragment) {
      this.component = component;
    }

    private CartFragment injectCart(CartFragment instance) {
      CartActivityInjector.injectViewModelFactory(
          instance,
          (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());
      // As with the other session injections, provideUserSession is called directly on the
      // component's app module for each inject call.
      CartActivityInjector.injectUserSession(
          instance,
          AppModule_ProvideUserSessionFactory.provideUserSession(
              AppComponentImpl.appModule(component)));
      return instance;
    }

    @Override
    public void inject(CartFragment fragment) {
      injectCart(fragment);
    }
  }
}
