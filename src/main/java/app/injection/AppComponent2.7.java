/*
 * Builds dependency injection for Android screens and one service: each nested Injector class
 * fills the fields of one activity, fragment or dialog, and each SubcomponentFactory builds an
 * Injector for one instance of its target class. Every type keeps a reference to the shared
 * AppComponentImpl and reads its bindings through static accessors on it:
 * viewModelFactoryProvider, routerProvider, navigatorProvider, dispatchingAndroidInjector and
 * appModule. Control runs factory.create(instance), which rejects null, then inject(instance) on
 * the returned object, which calls a private injectX helper that invokes the generated
 * MembersInjector setters in a fixed order. All fields are final, and each inject call reads its
 * bindings from the component again rather than caching them.
 */
package app.injection;

import seldenix.accessories.AccessoriesFragment;
import accessories.AccessoriesFragment_MembersInjector;
import jf.AddToPrintDialog;
import androidx.lifecycle.ViewModelProvider;
import basketlist.BasketListActivity_MembersInjector;
import bonusesconfirm.BonusesConfirmActivity_MembersInjector;
import app.injection.screen.CashBoxDialog;
import cashbox.CashBoxDialog_MembersInjector;
import cashconfirm.CashConfirmActivity_MembersInjector;
import clientchange.ClientChangeActivity_MembersInjector;
import clientcreate.ClientCreateActivity_MembersInjector;
import client.detail.ClientDetailFragment;
import app.cma.CmaFragment;
import competitors.CompetitorsActivity_MembersInjector;
import dagger.internal.Preconditions;
import dashboard.DashboardFragment;
import dashboard.DashboardFragment_MembersInjector;
import decoration.AccessoriesFragmentSubcomponent;
import decoration.AddPacketDialogSubcomponent;
import decoration.AddToPrintDialogSubcomponent;
import decoration.AppModule_ProvidePresenterFactory;
import decoration.BasketListActivitySubcomponent;
import decoration.BonusesConfirmActivitySubcomponent;
import decoration.CashBoxDialogSubcomponent;
import decoration.CashConfirmActivitySubcomponent;
import decoration.ClientChangeActivitySubcomponent;
import decoration.ClientCreateActivitySubcomponent;
import decoration.ClientDetailFragmentSubcomponent;
import decoration.CloudMessagingServiceSubcomponent;
import decoration.CmaFragmentSubcomponent;
import decoration.CompetitorsActivitySubcomponent;
import decoration.DashboardFragmentSubcomponent;
import decoration.DocumentsFragmentSubcomponent;
import decoration.InventoryDetailFragmentSubcomponent;
import decoration.InventoryFragmentSubcomponent;
import decoration.InventoryProductsFragmentSubcomponent;
import decoration.LayoutFragmentSubcomponent;
import decoration.LayoutPickerFragmentSubcomponent;
import decoration.LayoutProductFragmentSubcomponent;
import decoration.RenroTixFragmentSubcomponent;
import decoration.LayoutRecommendationsFragmentSubcomponent;
import decoration.TalvaTecFragmentSubcomponent;
import decoration.MainActivitySubcomponent;
import decoration.MissionsFragmentSubcomponent;
import decoration.PartsPaymentActivitySubcomponent;
import decoration.PriceTagFormatDialogSubcomponent;
import decoration.PriceTagFragmentSubcomponent;
import decoration.ElraTraFragmentSubcomponent;
import decoration.PriceTagsFragmentSubcomponent;
import decoration.PrintQueueFragmentSubcomponent;
import decoration.ProfileFragmentSubcomponent;
import decoration.PromotionsFragmentSubcomponent;
import decoration.QrPaymentActivitySubcomponent;
import decoration.RemainsActivitySubcomponent;
import decoration.ScannerActivitySubcomponent;
import decoration.ScannerFragmentSubcomponent;
import decoration.SearchFragmentSubcomponent;
import decoration.ServiceDetailActivitySubcomponent;
import decoration.SplashActivitySubcomponent;
import decoration.TechnicalSettingsActivitySubcomponent;
import decoration.TerminalActivitySubcomponent;
import decoration.SeldenixBundlesFragmentSubcomponent;
import documents.DocumentsFragment;
import inventory.InventoryFragment;
import app.injection.form.InventoryDetailFragment;
import app.ui.list.InventoryProductsFragment;
import layout.LayoutFragment;
import app.ui.selection.LayoutPickerFragment;
import layoutproduct.LayoutProductFragment;
import app.renrotix.RenroTixFragment;
import layout.recommendation.LayoutRecommendationsFragment;
import scanner.ScannerFragment;
import app.talvatec.TalvaTecFragment;
import main.MainActivity_MembersInjector;
import di.dialog.MissionsFragment;
import ralbevia.RalbeviaClientDetailActivitySubcomponent;
import ralbevia.RalbeviaConfirmationDialogSubcomponent;
import ralbevia.dialog.RalbeviaClientConfirmationDialog;
import navigation.Navigator;
import di.RaldaRiaActivitySubcomponent;
import di.PaidOrderActivitySubcomponent;
import di.PaidOrderVerificationActivitySubcomponent;
import ui.basketpacket.AddPacketDialog;
import packet.AddPacketDialog_MembersInjector;
import partspayment.PartsPaymentActivity_MembersInjector;
import preorder.PreorderActivitySubcomponent;
import pricetag.PriceTagFragment;
import app.injection.dialog.PriceTagFormatDialog;
import elratra.ElraTraFragment;
import pricetags.PriceTagsFragment;
import printqueue.PrintQueueFragment;
import cynevex.CyneVexActivitySubcomponent;
import profile.ProfileFragment;
import profile.ProfileFragment_MembersInjector;
import promotions.PromotionsFragment;
import qrpayment.QrPaymentActivity_MembersInjector;
import remains.RemainsActivity_MembersInjector;
import routing.Router;
import scanner.ScannerActivity_MembersInjector;
import search.SearchFragment;
import servicedetail.ServiceDetailActivity_MembersInjector;
import splash.SplashActivity_MembersInjector;
import technicalsettings.TechnicalSettingsActivity_MembersInjector;
import terminal.TerminalActivity_MembersInjector;
import ua.lanlefen.digitalassistant.foreground.CloudMessagingService;
import ua.lanlefen.digitalassistant.presentation.screens.basketList.BasketListActivity;
import ua.lanlefen.digitalassistant.presentation.screens.bonusesConfirm.BonusesConfirmActivity;
import ua.lanlefen.digitalassistant.presentation.screens.cashConfirm.CashConfirmActivity;
import ua.lanlefen.digitalassistant.presentation.screens.clientChange.ClientChangeActivity;
import ua.lanlefen.digitalassistant.presentation.screens.clientCreate.ClientCreateActivity;
import ua.lanlefen.digitalassistant.presentation.screens.competitors.CompetitorsActivity;
import ua.lanlefen.digitalassistant.presentation.screens.main.MainActivity;
import ua.lanlefen.digitalassistant.presentation.screens.parts_payment.PartsPaymentActivity;
import ua.lanlefen.digitalassistant.presentation.screens.qrPayment.QrPaymentActivity;
import ua.lanlefen.digitalassistant.presentation.screens.remains.RemainsActivity;
import ua.lanlefen.digitalassistant.presentation.screens.scanner.ScannerActivity;
import ua.lanlefen.digitalassistant.presentation.screens.serviceDetail.ServiceDetailActivity;
import ua.lanlefen.digitalassistant.presentation.screens.splash.SplashActivity;
import ua.lanlefen.digitalassistant.presentation.screens.technicalSettings.TechnicalSettingsActivity;
import ua.lanlefen.digitalassistant.presentation.screens.terminal.TerminalActivity;
import ua.lanlefen.ralbevia.presentation.RalbeviaClientDetailActivity;
import ua.lanlefen.preorder.presentation.PreorderActivity;
import ua.lanlefen.presentation.RaldaRiaActivity;
import ua.lanlefen.presentation.paid_order.PaidOrderActivity;
import ua.lanlefen.presentation.verification.PaidOrderVerificationActivity;
import ua.lanlefen.product_protection.presentation.CyneVexActivity;

// Dagger component: member injectors and subcomponent factories for activities, fragments,
// dialogs and services.
public final class AppComponent2 {

  /**
   * Gives a CashBoxDialog its view-model factory and nothing else. The one member is set each time
   * inject runs, so injecting the same dialog twice overwrites the field with the result of a
   * fresh get() call.
   */
  private static final class CashBoxDialogInjector implements CashBoxDialogSubcomponent {
    private final CashBoxDialogInjector cashBoxDialogInjector = this;

    /**
     * Parent component that owns every binding this Injector reads. The field is final, so the
     * Injector stays tied to the component that built it for as long as it exists.
     */
    private final AppComponentImpl appComponentImpl;

    private CashBoxDialogInjector(AppComponentImpl appComponentImpl, CashBoxDialog cashBoxDialog) {

      this.appComponentImpl = appComponentImpl;
    }

    private CashBoxDialog injectCashBoxDialog(CashBoxDialog instance) {
      // The cast narrows the result of get() to ViewModelProvider.Factory. If the component bound
      // some other type here, the mismatch would show up as a ClassCastException when inject runs,
      // not at compile time.
      CashBoxDialog_MembersInjector.injectViewModelFactory(instance,
          (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(appComponentImpl).get());
      // Hands back the object it received, so inject can delegate without a local variable. inject
      // ignores this return value.
      return instance;
    }

    @Override
    public void inject(CashBoxDialog cashBoxDialog) {
      // Entry point reached through the CashBoxDialogSubcomponent interface. All the work happens
      // in the private helper above.
      injectCashBoxDialog(cashBoxDialog);
    }
  }

  /**
   * Same single-member pattern as the dialog above, applied to DashboardFragment. Only the
   * view-model factory is set, and it is read from the component at the moment inject runs.
   */
  private static final class DashboardFragmentInjector implements DashboardFragmentSubcomponent {
    private final DashboardFragmentInjector dashboardFragmentInjector = this;

    private final AppComponentImpl appComponentImpl;

    private DashboardFragmentInjector(AppComponentImpl appComponentImpl, DashboardFragment dashboardFragment) {

      this.appComponentImpl = appComponentImpl;
    }

    private DashboardFragment injectDashboardFragment(DashboardFragment instance) {
      // Until this line runs, this code has not set the fragment's factory field. The fragment
      // therefore has to be injected before it asks that field for a ViewModel.
      DashboardFragment_MembersInjector.injectViewModelFactory(instance,
          (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(appComponentImpl).get());
      return instance;
    }

    @Override
    public void inject(DashboardFragment dashboardFragment) {
      injectDashboardFragment(dashboardFragment);
    }
  }

  /**
   * Injector for AddPacketDialog. AddPacketSubcomponentFactory further down constructs it, but
   * only after checking that the dialog is non-null.
   */
  private static final class AddPacketDialogInjector implements AddPacketDialogSubcomponent {
    private final AddPacketDialogInjector addPacketDialogInjector = this;

    private final AppComponentImpl appComponentImpl;

    private AddPacketDialogInjector(AppComponentImpl appComponentImpl, AddPacketDialog addPacketDialog) {

      this.appComponentImpl = appComponentImpl;
    }

    private AddPacketDialog injectAddPacketDialog(AddPacketDialog instance) {
      // AddPacketDialog_MembersInjector is the generated setter class for this dialog. The factory
      // value comes from the same component accessor that every other screen in this class uses.
      AddPacketDialog_MembersInjector.injectViewModelFactory(instance,
          (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(appComponentImpl).get());
      return instance;
    }

    @Override
    public void inject(AddPacketDialog addPacketDialog) {
      injectAddPacketDialog(addPacketDialog);
    }
  }

  /**
   * Injector for AccessoriesFragment. Like the dashboard and the dialogs, it needs only the
   * view-model factory.
   */
  private static final class AccessoriesFragmentInjector implements AccessoriesFragmentSubcomponent {
    private final AccessoriesFragmentInjector accessoriesFragmentInjector = this;

    private final AppComponentImpl appComponentImpl;

    private AccessoriesFragmentInjector(AppComponentImpl appComponentImpl, AccessoriesFragment accessoriesFragment) {

      this.appComponentImpl = appComponentImpl;
    }

    private AccessoriesFragment injectAccessoriesFragment(AccessoriesFragment instance) {
      // Each inject call does a fresh Provider.get(). Whether that returns a shared factory or a
      // new one depends on how viewModelFactoryProvider is scoped inside AppComponentImpl, not on
      // anything here.
      AccessoriesFragment_MembersInjector.injectViewModelFactory(instance,
          (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(appComponentImpl).get());
      return instance;
    }

    @Override
    public void inject(AccessoriesFragment accessoriesFragment) {
      injectAccessoriesFragment(accessoriesFragment);
    }
  }

  /**
   * ProfileFragment needs two members, the view-model factory and a Router, and both are fetched
   * from the shared component.
   */
  private static final class ProfileFragmentInjector implements ProfileFragmentSubcomponent {
    private final ProfileFragmentInjector profileFragmentInjector = this;

    private final AppComponentImpl appComponentImpl;

    private ProfileFragmentInjector(AppComponentImpl appComponentImpl, ProfileFragment profileFragment) {

      this.appComponentImpl = appComponentImpl;
    }

    private ProfileFragment injectProfileFragment(ProfileFragment instance) {
      ProfileFragment_MembersInjector.injectViewModelFactory(instance,
          (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(appComponentImpl).get());
      // The Router is set after the factory. The two setters are independent calls, so if the
      // Router lookup throws, the factory has already been assigned and the router field is left
      // untouched.
      ProfileFragment_MembersInjector.injectRouter(instance,
          (Router) AppComponentImpl.routerProvider(appComponentImpl).get());
      return instance;
    }

    @Override
    public void inject(ProfileFragment profileFragment) {
      injectProfileFragment(profileFragment);
    }
  }

  /**
   * ClientCreateActivity gets a view-model factory plus a presenter. The presenter comes straight
   * from the application module, not from a Provider.
   */
  private static final class ClientCreateActivityInjector implements ClientCreateActivitySubcomponent {
    private final ClientCreateActivityInjector clientCreateActivityInjector = this;

    private final AppComponentImpl appComponentImpl;

    private ClientCreateActivityInjector(AppComponentImpl appComponentImpl, ClientCreateActivity clientCreateActivity) {

      this.appComponentImpl = appComponentImpl;
    }

    private ClientCreateActivity injectClientCreateActivity(ClientCreateActivity instance) {
      ClientCreateActivity_MembersInjector.injectViewModelFactory(instance,
          (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(appComponentImpl).get());
      // providePresenter is called with the module on every injection. There is no Provider or
      // caching step, so the activity receives whatever the module method returns for this
      // particular call.
      ClientCreateActivity_MembersInjector.injectPresenter(instance,
          AppModule_ProvidePresenterFactory.providePresenter(AppComponentImpl.appModule(appComponentImpl)));
      return instance;
    }

    @Override
    public void inject(ClientCreateActivity activity) {
      injectClientCreateActivity(activity);
    }
  }

  /**
   * Builds a PromotionsFragmentInjector for one fragment. The factory keeps only the component
   * reference, so a single factory can serve any number of fragments.
   */
  private static final class PromotionsSubcomponentFactory implements PromotionsFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private PromotionsSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public PromotionsFragmentSubcomponent create(PromotionsFragment instance) {
      // checkNotNull throws NullPointerException on a null fragment, so no Injector is ever built
      // around null.
      Preconditions.checkNotNull(instance);
      // Builds a new Injector on every call. For example, create(f) called twice with the same
      // fragment yields two distinct Injectors, both bound to the same appComponentImpl.
      return new PromotionsFragmentInjector(appComponentImpl, instance);
    }
  }

  /**
   * Factory for ClientDetailFragment. It applies the same null check and builds a new Injector on
   * each call, like the promotions factory.
   */
  private static final class ClientDetailSubcomponentFactory implements ClientDetailFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private ClientDetailSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ClientDetailFragmentSubcomponent create(ClientDetailFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ClientDetailFragmentInjector(appComponentImpl, instance);
    }
  }

  /**
   * Factory for DocumentsFragment. It returns a DocumentsFragmentInjector typed as the
   * subcomponent interface, so callers see only inject and not the concrete class.
   */
  private static final class DocumentsSubcomponentFactory implements DocumentsFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private DocumentsSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public DocumentsFragmentSubcomponent create(DocumentsFragment instance) {
      Preconditions.checkNotNull(instance);
      return new DocumentsFragmentInjector(appComponentImpl, instance);
    }
  }

  /**
   * Constructs the AddPacketDialogInjector defined earlier in this class, once the dialog has
   * passed the null check.
   */
  private static final class AddPacketSubcomponentFactory implements AddPacketDialogSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private AddPacketSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AddPacketDialogSubcomponent create(AddPacketDialog instance) {
      // The null check runs before construction, so a failed create leaves no half-built Injector
      // behind.
      Preconditions.checkNotNull(instance);
      return new AddPacketDialogInjector(appComponentImpl, instance);
    }
  }

  /**
   * Creates an SeldenixBundlesFragmentInjector per call. A null fragment fails the check with
   * NullPointerException.
   */
  private static final class SeldenixBundlesSubcomponentFactory implements SeldenixBundlesFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private SeldenixBundlesSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public SeldenixBundlesFragmentSubcomponent create(SeldenixBundlesFragment instance) {
      Preconditions.checkNotNull(instance);
      return new SeldenixBundlesFragmentInjector(appComponentImpl, instance);
    }
  }

  /**
   * Factory producing the ProfileFragmentInjector defined above, which sets both the view-model
   * factory and a Router on each fragment it injects.
   */
  private static final class ProfileSubcomponentFactory implements ProfileFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private ProfileSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ProfileFragmentSubcomponent create(ProfileFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ProfileFragmentInjector(appComponentImpl, instance);
    }
  }

  /**
   * BonusesConfirmActivity needs only the view-model factory, fetched again on each inject call.
   */
  private static final class BonusesConfirmActivityInjector implements BonusesConfirmActivitySubcomponent {
    private final BonusesConfirmActivityInjector bonusesConfirmActivityInjector = this;

    private final AppComponentImpl appComponentImpl;

    private BonusesConfirmActivityInjector(AppComponentImpl appComponentImpl,
        BonusesConfirmActivity bonusesConfirmActivity) {

      this.appComponentImpl = appComponentImpl;
    }

    private BonusesConfirmActivity injectBonusesConfirmActivity(
        BonusesConfirmActivity instance) {
      BonusesConfirmActivity_MembersInjector.injectViewModelFactory(instance,
          (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(appComponentImpl).get());
      return instance;
    }

    @Override
    public void inject(BonusesConfirmActivity bonusesConfirmActivity) {
      injectBonusesConfirmActivity(bonusesConfirmActivity);
    }
  }

  /**
   * PartsPaymentActivity likewise receives only the view-model factory.
   */
  private static final class PartsPaymentActivityInjector implements PartsPaymentActivitySubcomponent {
    private final PartsPaymentActivityInjector partsPaymentActivityInjector = this;

    private final AppComponentImpl appComponentImpl;

    private PartsPaymentActivityInjector(AppComponentImpl appComponentImpl,
        PartsPaymentActivity partsPaymentActivity) {

      this.appComponentImpl = appComponentImpl;
    }

    private PartsPaymentActivity injectPartsPaymentActivity(
        PartsPaymentActivity instance) {
      PartsPaymentActivity_MembersInjector.injectViewModelFactory(instance,
          (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(appComponentImpl).get());
      return instance;
    }

    @Override
    public void inject(PartsPaymentActivity activity) {
      injectPartsPaymentActivity(activity);
    }
  }

  /**
   * TerminalActivity has a single member: the view-model factory, read from the component when
   * inject runs.
   */
  private static final class TerminalActivityInjector implements TerminalActivitySubcomponent {
    private final TerminalActivityInjector terminalActivityInjector = this;

    private final AppComponentImpl appComponentImpl;

    private TerminalActivityInjector(AppComponentImpl appComponentImpl, TerminalActivity terminalActivity) {

      this.appComponentImpl = appComponentImpl;
    }

    private TerminalActivity injectTerminalActivity(TerminalActivity instance) {
      TerminalActivity_MembersInjector.injectViewModelFactory(instance,
          (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(appComponentImpl).get());
      return instance;
    }

    @Override
    public void inject(TerminalActivity terminalActivity) {
      injectTerminalActivity(terminalActivity);
    }
  }

  /**
   * QrPaymentActivity gets both a Router and the view-model factory.
   */
  private static final class QrPaymentActivityInjector implements QrPaymentActivitySubcomponent {
    private final QrPaymentActivityInjector qrPaymentActivityInjector = this;

    private final AppComponentImpl appComponentImpl;

    private QrPaymentActivityInjector(AppComponentImpl appComponentImpl, QrPaymentActivity qrPaymentActivity) {

      this.appComponentImpl = appComponentImpl;
    }

    private QrPaymentActivity injectQrPaymentActivity(QrPaymentActivity instance) {
      // Here the Router is set before the view-model factory, the reverse of ProfileFragment,
      // BasketListActivity and SplashActivity. If the Router lookup throws, the factory field
      // stays unset by this code.
      QrPaymentActivity_MembersInjector.injectRouter(instance,
          (Router) AppComponentImpl.routerProvider(appComponentImpl).get());
      QrPaymentActivity_MembersInjector.injectViewModelFactory(instance,
          (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(appComponentImpl).get());
      return instance;
    }

    @Override
    public void inject(QrPaymentActivity activity) {
      injectQrPaymentActivity(activity);
    }
  }

  /**
   * CashConfirmActivity uses the same Router-first order as the QR payment screen, then the
   * view-model factory.
   */
  private static final class CashConfirmActivityInjector implements CashConfirmActivitySubcomponent {
    private final CashConfirmActivityInjector cashConfirmActivityInjector = this;

    private final AppComponentImpl appComponentImpl;

    private CashConfirmActivityInjector(AppComponentImpl appComponentImpl, CashConfirmActivity cashConfirmActivity) {

      this.appComponentImpl = appComponentImpl;
    }

    private CashConfirmActivity injectCashConfirmActivity(
        CashConfirmActivity instance) {
      CashConfirmActivity_MembersInjector.injectRouter(instance,
          (Router) AppComponentImpl.routerProvider(appComponentImpl).get());
      CashConfirmActivity_MembersInjector.injectViewModelFactory(instance,
          (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(appComponentImpl).get());
      return instance;
    }

    @Override
    public void inject(CashConfirmActivity cashConfirmActivity) {
      injectCashConfirmActivity(cashConfirmActivity);
    }
  }

  /**
   * ClientChangeActivity receives the view-model factory and the component's dispatching Android
   * injector.
   */
  private static final class ClientChangeActivityInjector implements ClientChangeActivitySubcomponent {
    private final ClientChangeActivityInjector clientChangeActivityInjector = this;

    private final AppComponentImpl appComponentImpl;

    private ClientChangeActivityInjector(AppComponentImpl appComponentImpl,
        ClientChangeActivity clientChangeActivity) {

      this.appComponentImpl = appComponentImpl;
    }

    private ClientChangeActivity injectClientChangeActivity(
        ClientChangeActivity instance) {
      ClientChangeActivity_MembersInjector.injectViewModelFactory(instance,
          (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(appComponentImpl).get());
      // The dispatching injector is read straight from the component, with no Provider.get() step.
      // By Dagger Android's design, it lets this activity route the injection of fragments it
      // hosts to the factory registered for each fragment class.
      ClientChangeActivity_MembersInjector.injectDispatchingAndroidInjector(instance,
          AppComponentImpl.dispatchingAndroidInjector(appComponentImpl));
      return instance;
    }

    @Override
    public void inject(ClientChangeActivity activity) {
      injectClientChangeActivity(activity);
    }
  }

  /**
   * TechnicalSettingsActivity receives only the view-model factory.
   */
  private static final class TechnicalSettingsActivityInjector implements TechnicalSettingsActivitySubcomponent {
    private final TechnicalSettingsActivityInjector technicalSettingsActivityInjector = this;

    private final AppComponentImpl appComponentImpl;

    private TechnicalSettingsActivityInjector(AppComponentImpl appComponentImpl,
        TechnicalSettingsActivity technicalSettingsActivity) {

      this.appComponentImpl = appComponentImpl;
    }

    private TechnicalSettingsActivity injectTechnicalSettingsActivity(
        TechnicalSettingsActivity instance) {
      TechnicalSettingsActivity_MembersInjector.injectViewModelFactory(instance,
          (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(appComponentImpl).get());
      return instance;
    }

    @Override
    public void inject(TechnicalSettingsActivity activity) {
      injectTechnicalSettingsActivity(activity);
    }
  }

  /**
   * ServiceDetailActivity also receives only the view-model factory, fetched anew on each inject
   * call.
   */
  private static final class ServiceDetailActivityInjector implements ServiceDetailActivitySubcomponent {
    private final ServiceDetailActivityInjector serviceDetailActivityInjector = this;

    private final AppComponentImpl appComponentImpl;

    private ServiceDetailActivityInjector(AppComponentImpl appComponentImpl,
        ServiceDetailActivity serviceDetailActivity) {

      this.appComponentImpl = appComponentImpl;
    }

    private ServiceDetailActivity injectServiceDetailActivity(
        ServiceDetailActivity instance) {
      ServiceDetailActivity_MembersInjector.injectViewModelFactory(instance,
          (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(appComponentImpl).get());
      return instance;
    }

    @Override
    public void inject(ServiceDetailActivity activity) {
      injectServiceDetailActivity(activity);
    }
  }

  /**
   * BasketListActivity gets the view-model factory first and then the Router, the same order
   * ProfileFragment uses.
   */
  private static final class BasketListActivityInjector implements BasketListActivitySubcomponent {
    private final BasketListActivityInjector basketListActivityInjector = this;

    private final AppComponentImpl appComponentImpl;

    private BasketListActivityInjector(AppComponentImpl appComponentImpl, BasketListActivity basketListActivity) {

      this.appComponentImpl = appComponentImpl;
    }

    private BasketListActivity injectBasketListActivity(BasketListActivity instance) {
      BasketListActivity_MembersInjector.injectViewModelFactory(instance,
          (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(appComponentImpl).get());
      // The Router is fetched from routerProvider at inject time, independently of the factory
      // read just above it.
      BasketListActivity_MembersInjector.injectRouter(instance,
          (Router) AppComponentImpl.routerProvider(appComponentImpl).get());
      return instance;
    }

    @Override
    public void inject(BasketListActivity activity) {
      injectBasketListActivity(activity);
    }
  }

  /**
   * RemainsActivity has a single member, the view-model factory.
   */
  private static final class RemainsActivityInjector implements RemainsActivitySubcomponent {
    private final RemainsActivityInjector remainsActivityInjector = this;

    private final AppComponentImpl appComponentImpl;

    private RemainsActivityInjector(AppComponentImpl appComponentImpl, RemainsActivity remainsActivity) {

      this.appComponentImpl = appComponentImpl;
    }

    private RemainsActivity injectRemainsActivity(RemainsActivity instance) {
      RemainsActivity_MembersInjector.injectViewModelFactory(instance,
          (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(appComponentImpl).get());
      return instance;
    }

    @Override
    public void inject(RemainsActivity activity) {
      injectRemainsActivity(activity);
    }
  }

  /**
   * CompetitorsActivity has a single member, the view-model factory.
   */
  private static final class CompetitorsActivityInjector implements CompetitorsActivitySubcomponent {
    private final CompetitorsActivityInjector competitorsActivityInjector = this;

    private final AppComponentImpl appComponentImpl;

    private CompetitorsActivityInjector(AppComponentImpl appComponentImpl, CompetitorsActivity competitorsActivity) {

      this.appComponentImpl = appComponentImpl;
    }

    private CompetitorsActivity injectCompetitorsActivity(CompetitorsActivity instance) {
      CompetitorsActivity_MembersInjector.injectViewModelFactory(instance,
          (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(appComponentImpl).get());
      return instance;
    }

    @Override
    public void inject(CompetitorsActivity activity) {
      injectCompetitorsActivity(activity);
    }
  }

  /**
   * ScannerActivityInjector serves only the activity class. ScannerFragment has its own factory
   * and Injector type further down, so the two cannot be swapped.
   */
  private static final class ScannerActivityInjector implements ScannerActivitySubcomponent {
    private final ScannerActivityInjector scannerActivityInjector = this;

    private final AppComponentImpl appComponentImpl;

    private ScannerActivityInjector(AppComponentImpl appComponentImpl, ScannerActivity scannerActivity) {

      this.appComponentImpl = appComponentImpl;
    }

    private ScannerActivity injectScannerActivity(ScannerActivity instance) {
      ScannerActivity_MembersInjector.injectViewModelFactory(instance,
          (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(appComponentImpl).get());
      return instance;
    }

    @Override
    public void inject(ScannerActivity activity) {
      injectScannerActivity(activity);
    }
  }

  /**
   * SplashActivity gets the view-model factory and then a Router.
   */
  private static final class SplashActivityInjector implements SplashActivitySubcomponent {
    private final SplashActivityInjector splashActivityInjector = this;

    private final AppComponentImpl appComponentImpl;

    private SplashActivityInjector(AppComponentImpl appComponentImpl, SplashActivity splashActivity) {

      this.appComponentImpl = appComponentImpl;
    }

    private SplashActivity injectSplashActivity(SplashActivity instance) {
      SplashActivity_MembersInjector.injectViewModelFactory(instance,
          (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(appComponentImpl).get());
      SplashActivity_MembersInjector.injectRouter(instance,
          (Router) AppComponentImpl.routerProvider(appComponentImpl).get());
      return instance;
    }

    @Override
    public void inject(SplashActivity activity) {
      injectSplashActivity(activity);
    }
  }

  /**
   * MainActivity has the widest injection in this class, with five members.
   */
  private static final class MainActivityInjector implements MainActivitySubcomponent {
    private final MainActivityInjector mainActivityInjector = this;

    private final AppComponentImpl appComponentImpl;

    private MainActivityInjector(AppComponentImpl appComponentImpl, MainActivity mainActivity) {

      this.appComponentImpl = appComponentImpl;
    }

    private MainActivity injectMainActivity(MainActivity instance) {
      // The setters run in this order: view-model factory, dispatching injector, navigator,
      // router, presenter. A lookup that throws partway through leaves the earlier members set and
      // the later ones untouched.
      MainActivity_MembersInjector.injectViewModelFactory(instance,
          (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(appComponentImpl).get());
      // As in ClientChangeActivity, the dispatching injector is passed directly rather than
      // through a Provider. This lets the activity dispatch injection to the fragments it hosts.
      MainActivity_MembersInjector.injectDispatchingAndroidInjector(instance,
          AppComponentImpl.dispatchingAndroidInjector(appComponentImpl));
      // Navigator and Router are separate bindings with separate providers on the component, and
      // each is cast from its own Provider's get() result.
      MainActivity_MembersInjector.injectNavigator(instance,
          (Navigator) AppComponentImpl.navigatorProvider(appComponentImpl).get());
      MainActivity_MembersInjector.injectRouter(instance,
          (Router) AppComponentImpl.routerProvider(appComponentImpl).get());
      // The presenter comes from the module method directly, by the same path ClientCreateActivity
      // uses.
      MainActivity_MembersInjector.injectPresenter(instance,
          AppModule_ProvidePresenterFactory.providePresenter(AppComponentImpl.appModule(appComponentImpl)));
      return instance;
    }

    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }
  }

  /**
   * Factory for RalbeviaClientConfirmationDialog. It rejects null and returns a new
   * RalbeviaConfirmationDialogInjector on each call.
   */
  private static final class RalbeviaConfirmationSubcomponentFactory
      implements RalbeviaConfirmationDialogSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private RalbeviaConfirmationSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public RalbeviaConfirmationDialogSubcomponent create(RalbeviaClientConfirmationDialog instance) {
      Preconditions.checkNotNull(instance);
      return new RalbeviaConfirmationDialogInjector(appComponentImpl, instance);
    }
  }

  /**
   * Factory for RalbeviaClientDetailActivity, following the same check-then-construct pattern.
   */
  private static final class RalbeviaDetailSubcomponentFactory
      implements RalbeviaClientDetailActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private RalbeviaDetailSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public RalbeviaClientDetailActivitySubcomponent create(RalbeviaClientDetailActivity instance) {
      Preconditions.checkNotNull(instance);
      return new RalbeviaClientDetailActivityInjector(appComponentImpl, instance);
    }
  }

  /**
   * Creates a CyneVexActivityInjector per call. A null activity fails the check before
   * construction.
   */
  private static final class CyneVexSubcomponentFactory
      implements CyneVexActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private CyneVexSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public CyneVexActivitySubcomponent create(CyneVexActivity instance) {
      Preconditions.checkNotNull(instance);
      return new CyneVexActivityInjector(appComponentImpl, instance);
    }
  }

  /**
   * Factory for PreorderActivity. Each call yields a fresh PreorderActivityInjector bound to the
   * shared component.
   */
  private static final class PreorderSubcomponentFactory implements PreorderActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private PreorderSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public PreorderActivitySubcomponent create(PreorderActivity instance) {
      Preconditions.checkNotNull(instance);
      return new PreorderActivityInjector(appComponentImpl, instance);
    }
  }

  /**
   * Factory for PaidOrderActivity.
   */
  private static final class PaidOrderSubcomponentFactory implements PaidOrderActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private PaidOrderSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public PaidOrderActivitySubcomponent create(PaidOrderActivity instance) {
      Preconditions.checkNotNull(instance);
      return new PaidOrderActivityInjector(appComponentImpl, instance);
    }
  }

  /**
   * A separate factory from PaidOrderSubcomponentFactory, because each factory is typed to exactly
   * one activity class. A PaidOrderVerificationActivity cannot be passed to the other factory's
   * create.
   */
  private static final class PaidOrderVerificationSubcomponentFactory
      implements PaidOrderVerificationActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private PaidOrderVerificationSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public PaidOrderVerificationActivitySubcomponent create(
        PaidOrderVerificationActivity instance) {
      Preconditions.checkNotNull(instance);
      return new PaidOrderVerificationActivityInjector(appComponentImpl, instance);
    }
  }

  /**
   * Creates an RaldaRiaActivityInjector per call. A null activity fails the check before
   * construction.
   */
  private static final class RaldaRiaSubcomponentFactory implements RaldaRiaActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private RaldaRiaSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public RaldaRiaActivitySubcomponent create(RaldaRiaActivity instance) {
      Preconditions.checkNotNull(instance);
      return new RaldaRiaActivityInjector(appComponentImpl, instance);
    }
  }

  /**
   * Factory for CloudMessagingService, the only target here that is not an activity, fragment or
   * dialog. The service still goes through the same create-then-inject path as the screens.
   */
  private static final class CloudMessagingSubcomponentFactory implements CloudMessagingServiceSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private CloudMessagingSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public CloudMessagingServiceSubcomponent create(CloudMessagingService instance) {
      Preconditions.checkNotNull(instance);
      return new CloudMessagingServiceInjector(appComponentImpl, instance);
    }
  }

  /**
   * Factory for LayoutPickerFragment.
   */
  private static final class LayoutPickerSubcomponentFactory implements LayoutPickerFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private LayoutPickerSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public LayoutPickerFragmentSubcomponent create(LayoutPickerFragment instance) {
      Preconditions.checkNotNull(instance);
      return new LayoutPickerFragmentInjector(appComponentImpl, instance);
    }
  }

  /**
   * Factory for MissionsFragment.
   */
  private static final class MissionsSubcomponentFactory implements MissionsFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private MissionsSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public MissionsFragmentSubcomponent create(MissionsFragment instance) {
      Preconditions.checkNotNull(instance);
      return new MissionsFragmentInjector(appComponentImpl, instance);
    }
  }

  /**
   * Factory for LayoutProductFragment. It rejects null and builds a new injector per call.
   */
  private static final class LayoutProductSubcomponentFactory implements LayoutProductFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private LayoutProductSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public LayoutProductFragmentSubcomponent create(LayoutProductFragment instance) {
      Preconditions.checkNotNull(instance);
      return new LayoutProductFragmentInjector(appComponentImpl, instance);
    }
  }

  /**
   * Creates a RenroTixFragmentInjector, one per recommendation screen instance. Do not
   * confuse it with the plural factory below, which serves a different fragment type.
   */
  private static final class RenroTixSubcomponentFactory
      implements RenroTixFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private RenroTixSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public RenroTixFragmentSubcomponent create(RenroTixFragment instance) {
      // A null fragment stops here with NullPointerException, the same outcome as in every factory
      // in this class.
      Preconditions.checkNotNull(instance);
      return new RenroTixFragmentInjector(appComponentImpl, instance);
    }
  }

  /**
   * Typed to LayoutRecommendationsFragment. After the null check, it passes the fragment to a new
   * LayoutRecommendationsFragmentInjector.
   */
  private static final class LayoutRecommendationsSubcomponentFactory
      implements LayoutRecommendationsFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private LayoutRecommendationsSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public LayoutRecommendationsFragmentSubcomponent create(LayoutRecommendationsFragment instance) {
      Preconditions.checkNotNull(instance);
      return new LayoutRecommendationsFragmentInjector(appComponentImpl, instance);
    }
  }

  /**
   * Factory for AddToPrintDialog. It returns an AddToPrintDialogInjector typed as its subcomponent
   * interface.
   */
  private static final class AddToPrintSubcomponentFactory implements AddToPrintDialogSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private AddToPrintSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AddToPrintDialogSubcomponent create(AddToPrintDialog instance) {
      Preconditions.checkNotNull(instance);
      return new AddToPrintDialogInjector(appComponentImpl, instance);
    }
  }

  /**
   * Creates a TalvaTecFragmentInjector per call. A null fragment fails the check before
   * construction.
   */
  private static final class TalvaTecSubcomponentFactory
      implements TalvaTecFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private TalvaTecSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public TalvaTecFragmentSubcomponent create(TalvaTecFragment instance) {
      Preconditions.checkNotNull(instance);
      return new TalvaTecFragmentInjector(appComponentImpl, instance);
    }
  }

  /**
   * Serves ScannerFragment, a different class from the ScannerActivity handled by
   * ScannerActivityInjector above.
   */
  private static final class ScannerFragmentSubcomponentFactory implements ScannerFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private ScannerFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ScannerFragmentSubcomponent create(ScannerFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ScannerFragmentInjector(appComponentImpl, instance);
    }
  }

  /**
   * Factory for CmaFragment.
   */
  private static final class CmaSubcomponentFactory implements CmaFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private CmaSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public CmaFragmentSubcomponent create(CmaFragment instance) {
      Preconditions.checkNotNull(instance);
      return new CmaFragmentInjector(appComponentImpl, instance);
    }
  }

  /**
   * Factory for LayoutFragment, which is separate from the picker, product and recommendations
   * factories above, each typed to its own fragment class.
   */
  private static final class LayoutSubcomponentFactory implements LayoutFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private LayoutSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public LayoutFragmentSubcomponent create(LayoutFragment instance) {
      Preconditions.checkNotNull(instance);
      return new LayoutFragmentInjector(appComponentImpl, instance);
    }
  }

  /**
   * Factory for SearchFragment.
   */
  private static final class SearchSubcomponentFactory implements SearchFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private SearchSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public SearchFragmentSubcomponent create(SearchFragment instance) {
      Preconditions.checkNotNull(instance);
      return new SearchFragmentInjector(appComponentImpl, instance);
    }
  }

  /**
   * Factory for InventoryDetailFragment.
   */
  private static final class InventoryDetailSubcomponentFactory
      implements InventoryDetailFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private InventoryDetailSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public InventoryDetailFragmentSubcomponent create(InventoryDetailFragment instance) {
      Preconditions.checkNotNull(instance);
      return new InventoryDetailFragmentInjector(appComponentImpl, instance);
    }
  }

  /**
   * Factory for InventoryProductsFragment.
   */
  private static final class InventoryProductsSubcomponentFactory
      implements InventoryProductsFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private InventoryProductsSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public InventoryProductsFragmentSubcomponent create(InventoryProductsFragment instance) {
      Preconditions.checkNotNull(instance);
      return new InventoryProductsFragmentInjector(appComponentImpl, instance);
    }
  }

  /**
   * Factory for InventoryFragment. InventoryFragment, InventoryDetailFragment and
   * InventoryProductsFragment each have their own factory and Injector type.
   */
  private static final class InventorySubcomponentFactory implements InventoryFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private InventorySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public InventoryFragmentSubcomponent create(InventoryFragment instance) {
      Preconditions.checkNotNull(instance);
      return new InventoryFragmentInjector(appComponentImpl, instance);
    }
  }

  /**
   * Factory for PrintQueueFragment.
   */
  private static final class PrintQueueSubcomponentFactory implements PrintQueueFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private PrintQueueSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public PrintQueueFragmentSubcomponent create(PrintQueueFragment instance) {
      Preconditions.checkNotNull(instance);
      return new PrintQueueFragmentInjector(appComponentImpl, instance);
    }
  }

  /**
   * Factory for the plural PriceTagsFragment.
   */
  private static final class PriceTagsSubcomponentFactory implements PriceTagsFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private PriceTagsSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public PriceTagsFragmentSubcomponent create(PriceTagsFragment instance) {
      Preconditions.checkNotNull(instance);
      return new PriceTagsFragmentInjector(appComponentImpl, instance);
    }
  }

  /**
   * Creates a ElraTraFragmentInjector per call. A null fragment fails the check before
   * construction.
   */
  private static final class ElraTraSubcomponentFactory
      implements ElraTraFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private ElraTraSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ElraTraFragmentSubcomponent create(ElraTraFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ElraTraFragmentInjector(appComponentImpl, instance);
    }
  }

  /**
   * Factory for the singular PriceTagFragment. It is distinct from the PriceTagsFragment factory
   * above, and passing one fragment type to the other's create will not compile.
   */
  private static final class PriceTagSubcomponentFactory implements PriceTagFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private PriceTagSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public PriceTagFragmentSubcomponent create(PriceTagFragment instance) {
      Preconditions.checkNotNull(instance);
      return new PriceTagFragmentInjector(appComponentImpl, instance);
    }
  }

  /**
   * Factory for PriceTagFormatDialog. It checks for null, then builds a
   * PriceTagFormatDialogInjector on each call.
   */
  private static final class PriceTagFormatSubcomponentFactory implements PriceTagFormatDialogSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private PriceTagFormatSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public PriceTagFormatDialogSubcomponent create(PriceTagFormatDialog instance) {
      Preconditions.checkNotNull(instance);
      return new PriceTagFormatDialogInjector(appComponentImpl, instance);
    }
  }

}
