/*
 * Fills the fields of activities, fragments and a messaging service from objects reached through
 * one AppComponentImpl reference per class. Each builder class rejects a null target and
 * constructs the matching subcomponent class, passing on only its AppComponentImpl; the target
 * instance is dropped. Calling injectMembers on a subcomponent forwards to a private inject
 * method. That method reads values from the component's providers, or calls the navigator module
 * directly, and hands each value to a static members-injector method for the target. Each class
 * keeps only the component reference it was given, so builders and subcomponents built from one
 * component draw on the same providers and module.
 */
package app.di;

import ua.lanlefen.digitalassistant.foreground.CloudMessagingService;
import ua.lanlefen.digitalassistant.presentation.screens.basketList.BasketListActivity;
import ua.lanlefen.digitalassistant.presentation.screens.bonusesConfirm.BonusesConfirmActivity;
import ua.lanlefen.digitalassistant.presentation.screens.cashConfirm.CashConfirmActivity;
import ua.lanlefen.digitalassistant.presentation.screens.clientChange.ClientChangeActivity;
import ua.lanlefen.digitalassistant.presentation.screens.clientCreate.ClientCreateActivity;
import ua.lanlefen.digitalassistant.presentation.screens.competitors.CompetitorsActivity;
import ua.lanlefen.digitalassistant.presentation.screens.main.MainActivity;
import ua.lanlefen.digitalassistant.presentation.screens.welveZa.WelveZaActivity;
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

/**
 * Generated component for application entry points and injection members.
 */
public final class DaggerAppComponent {

  /**
   * Subcomponent for TabFragment that sets a view model factory and analytics. It is one of three
   * fragment subcomponents here, with PageFragment and SectionFragment, that set analytics as well
   * as the factory.
   */
  private static final class TabFragmentSubcomponentImpl implements bindings.TabFragmentSubcomponent {
    private final TabFragmentSubcomponentImpl tabFragmentSubcomponentImpl = this;
    /**
     * Source of every value this subcomponent injects. It is final, assigned once in the
     * constructor and read again on each injectMembers call.
     */
    private final AppComponentImpl appComponentImpl;

    /**
     * The TabFragment argument satisfies the builder's call shape but is not stored. Injection
     * later acts on whatever fragment injectMembers receives, which need not be this one.
     */
    private TabFragmentSubcomponentImpl(AppComponentImpl appComponentImpl1, tabs.TabFragment arg1) {
      this.appComponentImpl = appComponentImpl1;
    }

    @Override
    public void injectMembers(tabs.TabFragment arg0) {
      // The fragment returned by the private method is ignored here, because the fields are
      // assigned on arg0 in place.
      injectTabFragment(arg0);
    }

    /**
     * Each get() reads the provider at the moment of injection rather than a value captured when
     * the subcomponent was built. Injecting twice therefore asks the provider twice.
     */
    private tabs.TabFragment injectTabFragment(tabs.TabFragment instance) {
      // The view model factory is set before analytics here. The activity subcomponents below vary
      // this order, for example WelveZaActivity puts analytics first.
      tabs.TabFragmentMembersInjector.injectViewModelFactory(instance, AppComponentImpl.getActivityViewModelProvider(appComponentImpl).get());
      // The analytics field takes the result of the component's context provider; no separate
      // analytics accessor is called.
      tabs.TabFragmentMembersInjector.injectAnalytics(instance, AppComponentImpl.getContextProvider(appComponentImpl).get());
      return instance;
    }
  }

  /**
   * Subcomponent for PanelFragment that sets only the view model factory, with no analytics,
   * unlike TabFragment.
   */
  private static final class PanelFragmentSubcomponentImpl implements bindings.PanelFragmentSubcomponent {
    private final PanelFragmentSubcomponentImpl panelFragmentSubcomponentImpl = this;
    /**
     * Component reference used to reach the activity view model provider during injection.
     */
    private final AppComponentImpl appComponentImpl;

    /**
     * The PanelFragment passed in is only part of the constructor signature; nothing keeps it.
     */
    private PanelFragmentSubcomponentImpl(AppComponentImpl appComponentImpl1, panels.PanelFragment arg1) {
      this.appComponentImpl = appComponentImpl1;
    }

    @Override
    public void injectMembers(panels.PanelFragment arg0) {
      // Delegates to the private method and discards its return value; the side effect on arg0 is
      // the whole result.
      injectPanelFragment(arg0);
    }

    private panels.PanelFragment injectPanelFragment(panels.PanelFragment instance) {
      // This single call is the whole injection for PanelFragment, so any further field on the
      // fragment stays as the fragment's own code leaves it.
      panels.PanelFragmentMembersInjector.injectViewModelFactory(instance, AppComponentImpl.getActivityViewModelProvider(appComponentImpl).get());
      return instance;
    }
  }

  /**
   * Subcomponent for SheetFragment that injects only the view model factory. It is created by
   * SheetFragmentSubcomponentFactory further down, which is declared later in the file; nested
   * classes may refer to each other regardless of order.
   */
  private static final class SheetFragmentSubcomponentImpl implements bindings.SheetFragmentSubcomponent {
    private final SheetFragmentSubcomponentImpl sheetFragmentSubcomponentImpl = this;
    private final AppComponentImpl appComponentImpl;

    /**
     * Private, yet callable from the factory because Java gives nested classes of one top-level
     * class access to each other's private members.
     */
    private SheetFragmentSubcomponentImpl(AppComponentImpl appComponentImpl1, sheets.SheetFragment arg1) {
      this.appComponentImpl = appComponentImpl1;
    }

    @Override
    public void injectMembers(sheets.SheetFragment arg0) {
      injectSheetFragment(arg0);
    }

    private sheets.SheetFragment injectSheetFragment(sheets.SheetFragment instance) {
      // The factory comes from the same activity view model provider that the other screens use,
      // so the sheet and its host activity reach it through the same accessor.
      sheets.SheetFragmentMembersInjector.injectViewModelFactory(instance, AppComponentImpl.getActivityViewModelProvider(appComponentImpl).get());
      return instance;
    }
  }

  /**
   * Subcomponent for PageFragment that sets the view model factory and then analytics, the same
   * two steps and order as TabFragment.
   */
  private static final class PageFragmentSubcomponentImpl implements bindings.PageFragmentSubcomponent {
    private final PageFragmentSubcomponentImpl pageFragmentSubcomponentImpl = this;
    private final AppComponentImpl appComponentImpl;

    /**
     * The page argument is not retained; only the component reference survives construction.
     */
    private PageFragmentSubcomponentImpl(AppComponentImpl appComponentImpl1, pages.PageFragment arg1) {
      this.appComponentImpl = appComponentImpl1;
    }

    @Override
    public void injectMembers(pages.PageFragment arg0) {
      injectPageFragment(arg0);
    }

    /**
     * Two provider reads happen per call, one for each field, each through a static accessor that
     * takes the component instance.
     */
    private pages.PageFragment injectPageFragment(pages.PageFragment instance) {
      pages.PageFragmentMembersInjector.injectViewModelFactory(instance, AppComponentImpl.getActivityViewModelProvider(appComponentImpl).get());
      // Analytics comes from the context provider's get(), as in the other subcomponents that set
      // analytics.
      pages.PageFragmentMembersInjector.injectAnalytics(instance, AppComponentImpl.getContextProvider(appComponentImpl).get());
      return instance;
    }
  }

  /**
   * Subcomponent for CardFragment that sets only the view model factory.
   */
  private static final class CardFragmentSubcomponentImpl implements bindings.CardFragmentSubcomponent {
    private final CardFragmentSubcomponentImpl cardFragmentSubcomponentImpl = this;
    private final AppComponentImpl appComponentImpl;

    /**
     * Keeps the component reference and drops the CardFragment argument.
     */
    private CardFragmentSubcomponentImpl(AppComponentImpl appComponentImpl1, cards.CardFragment arg1) {
      this.appComponentImpl = appComponentImpl1;
    }

    @Override
    public void injectMembers(cards.CardFragment arg0) {
      injectCardFragment(arg0);
    }

    private cards.CardFragment injectCardFragment(cards.CardFragment instance) {
      // A provider that fails on get() makes injectMembers throw before the card's field is set,
      // since nothing here catches the error.
      cards.CardFragmentMembersInjector.injectViewModelFactory(instance, AppComponentImpl.getActivityViewModelProvider(appComponentImpl).get());
      return instance;
    }
  }

  /**
   * Subcomponent for SectionFragment that sets the view model factory and analytics, in the same
   * order as TabFragment and PageFragment.
   */
  private static final class SectionFragmentSubcomponentImpl implements bindings.SectionFragmentSubcomponent {
    private final SectionFragmentSubcomponentImpl sectionFragmentSubcomponentImpl = this;
    private final AppComponentImpl appComponentImpl;

    /**
     * The SectionFragment argument is unused after construction.
     */
    private SectionFragmentSubcomponentImpl(AppComponentImpl appComponentImpl1, sections.SectionFragment arg1) {
      this.appComponentImpl = appComponentImpl1;
    }

    @Override
    public void injectMembers(sections.SectionFragment arg0) {
      injectSectionFragment(arg0);
    }

    private sections.SectionFragment injectSectionFragment(sections.SectionFragment instance) {
      // View model factory first; the analytics assignment below runs only if this call returns
      // normally.
      sections.SectionFragmentMembersInjector.injectViewModelFactory(instance, AppComponentImpl.getActivityViewModelProvider(appComponentImpl).get());
      sections.SectionFragmentMembersInjector.injectAnalytics(instance, AppComponentImpl.getContextProvider(appComponentImpl).get());
      return instance;
    }
  }

  /**
   * Subcomponent for ClientCreateActivity that sets a view model factory and a navigator.
   */
  private static final class ClientCreateActivityImpl implements bindings.ClientCreateActivitySubcomponent {
    private final ClientCreateActivityImpl clientCreateActivityImpl = this;
    private final AppComponentImpl appComponentImpl;

    private ClientCreateActivityImpl(AppComponentImpl appComponentImpl1, ClientCreateActivity arg1) {
      this.appComponentImpl = appComponentImpl1;
    }

    @Override
    public void injectMembers(ClientCreateActivity arg0) {
      injectClientCreateActivity(arg0);
    }

    /**
     * No analytics is injected into this activity, unlike WelveZaActivity, QrPaymentActivity and
     * CashConfirmActivity.
     */
    private ClientCreateActivity injectClientCreateActivity(ClientCreateActivity instance) {
      clientcreate.ClientCreateActivityMembersInjector.injectViewModelFactory(instance, AppComponentImpl.getActivityViewModelProvider(appComponentImpl).get());
      // The navigator is not read from a provider. provideNavigator is called on the component's
      // module each time this method runs, so every injection makes a fresh call and gets whatever
      // that method returns then.
      clientcreate.ClientCreateActivityMembersInjector.injectNavigator(instance, bindings.NavigatorModule_ProvideNavigatorFactory.provideNavigator(AppComponentImpl.getModule(appComponentImpl)));
      return instance;
    }
  }

  /**
   * Builder that turns a SheetFragment into its subcomponent. It holds no per-fragment state, so
   * one factory can build any number of subcomponents.
   */
  private static final class SheetFragmentSubcomponentFactory implements bindings.SheetFragmentSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private SheetFragmentSubcomponentFactory(AppComponentImpl appComponentImpl1) {
      this.appComponentImpl = appComponentImpl1;
    }

    @Override
    public bindings.SheetFragmentSubcomponent create(sheets.SheetFragment arg0) {
      // Dagger's Preconditions.checkNotNull throws NullPointerException on null, so a null
      // fragment never reaches the constructor.
      dagger.internal.Preconditions.checkNotNull(arg0);
      // Each create call returns a new subcomponent object that shares this factory's component
      // reference.
      return new SheetFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  /**
   * Builder for PageFragment subcomponents, with the same null check and construction steps as the
   * sheet builder.
   */
  private static final class PageFragmentSubcomponentFactory implements bindings.PageFragmentSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private PageFragmentSubcomponentFactory(AppComponentImpl appComponentImpl1) {
      this.appComponentImpl = appComponentImpl1;
    }

    @Override
    public bindings.PageFragmentSubcomponent create(pages.PageFragment arg0) {
      // Rejects a null page before any object is created.
      dagger.internal.Preconditions.checkNotNull(arg0);
      return new PageFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  /**
   * Builder for SectionFragment subcomponents.
   */
  private static final class SectionFragmentSubcomponentFactory implements bindings.SectionFragmentSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private SectionFragmentSubcomponentFactory(AppComponentImpl appComponentImpl1) {
      this.appComponentImpl = appComponentImpl1;
    }

    @Override
    public bindings.SectionFragmentSubcomponent create(sections.SectionFragment arg0) {
      // A null section fails here with NullPointerException, so no subcomponent is built.
      dagger.internal.Preconditions.checkNotNull(arg0);
      return new SectionFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  /**
   * Builder for CashConfirmActivity that produces CashConfirmActivityImpl, declared further down
   * in this class.
   */
  private static final class CashConfirmActivitySubcomponentFactory implements bindings.CashConfirmActivitySubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private CashConfirmActivitySubcomponentFactory(AppComponentImpl appComponentImpl1) {
      this.appComponentImpl = appComponentImpl1;
    }

    @Override
    public bindings.CashConfirmActivitySubcomponent create(CashConfirmActivity arg0) {
      // The null check runs before construction, so create returns a subcomponent or throws and
      // never returns null.
      dagger.internal.Preconditions.checkNotNull(arg0);
      return new CashConfirmActivityImpl(appComponentImpl, arg0);
    }
  }

  /**
   * Subcomponent for BonusesConfirmActivity that injects only the view model factory.
   */
  private static final class BonusesConfirmActivityImpl implements bindings.BonusesConfirmActivitySubcomponent {
    private final BonusesConfirmActivityImpl bonusesConfirmActivityImpl = this;
    private final AppComponentImpl appComponentImpl;

    /**
     * The activity argument is dropped; injection uses the instance later given to injectMembers.
     */
    private BonusesConfirmActivityImpl(AppComponentImpl appComponentImpl1, BonusesConfirmActivity arg1) {
      this.appComponentImpl = appComponentImpl1;
    }

    @Override
    public void injectMembers(BonusesConfirmActivity arg0) {
      injectBonusesConfirmActivity(arg0);
    }

    private BonusesConfirmActivity injectBonusesConfirmActivity(BonusesConfirmActivity instance) {
      // This single view model factory call is all the injection BonusesConfirmActivity receives.
      bonusesconfirm.BonusesConfirmActivityMembersInjector.injectViewModelFactory(instance, AppComponentImpl.getActivityViewModelProvider(appComponentImpl).get());
      return instance;
    }
  }

  /**
   * Subcomponent for WelveZaActivity; it sets analytics and the view model factory.
   */
  private static final class WelveZaActivityImpl implements bindings.WelveZaActivitySubcomponent {
    private final WelveZaActivityImpl welveZaActivityImpl = this;
    private final AppComponentImpl appComponentImpl;

    private WelveZaActivityImpl(AppComponentImpl appComponentImpl1, WelveZaActivity arg1) {
      this.appComponentImpl = appComponentImpl1;
    }

    @Override
    public void injectMembers(WelveZaActivity arg0) {
      injectWelveZaActivity(arg0);
    }

    private WelveZaActivity injectWelveZaActivity(WelveZaActivity instance) {
      // Analytics is assigned before the view model factory, the reverse of TabFragment,
      // SplashActivity and MainActivity.
      welveza.WelveZaActivityMembersInjector.injectAnalytics(instance, AppComponentImpl.getContextProvider(appComponentImpl).get());
      welveza.WelveZaActivityMembersInjector.injectViewModelFactory(instance, AppComponentImpl.getActivityViewModelProvider(appComponentImpl).get());
      return instance;
    }
  }

  /**
   * Subcomponent for PartsPaymentActivity that sets the view model factory alone.
   */
  private static final class PartsPaymentActivityImpl implements bindings.PartsPaymentActivitySubcomponent {
    private final PartsPaymentActivityImpl partsPaymentActivityImpl = this;
    private final AppComponentImpl appComponentImpl;

    private PartsPaymentActivityImpl(AppComponentImpl appComponentImpl1, PartsPaymentActivity arg1) {
      this.appComponentImpl = appComponentImpl1;
    }

    @Override
    public void injectMembers(PartsPaymentActivity arg0) {
      injectPartsPaymentActivity(arg0);
    }

    private PartsPaymentActivity injectPartsPaymentActivity(PartsPaymentActivity instance) {
      // The factory is fetched through the component's static accessor and then get(), as in every
      // other screen here.
      partspayment.PartsPaymentActivityMembersInjector.injectViewModelFactory(instance, AppComponentImpl.getActivityViewModelProvider(appComponentImpl).get());
      return instance;
    }
  }

  /**
   * Subcomponent for TerminalActivity. Its interface comes from app.di2 rather than bindings, so a
   * builder for it must produce that type.
   */
  private static final class TerminalActivityImpl implements app.di2.TerminalActivitySubcomponent {
    private final TerminalActivityImpl terminalActivityImpl = this;
    private final AppComponentImpl appComponentImpl;

    private TerminalActivityImpl(AppComponentImpl appComponentImpl1, TerminalActivity arg1) {
      this.appComponentImpl = appComponentImpl1;
    }

    @Override
    public void injectMembers(TerminalActivity arg0) {
      injectTerminalActivity(arg0);
    }

    private TerminalActivity injectTerminalActivity(TerminalActivity instance) {
      // The view model factory is the only field set for the terminal screen.
      terminal.TerminalActivityMembersInjector.injectViewModelFactory(instance, AppComponentImpl.getActivityViewModelProvider(appComponentImpl).get());
      return instance;
    }
  }

  /**
   * Subcomponent for QrPaymentActivity that sets analytics and the view model factory.
   */
  private static final class QrPaymentActivityImpl implements bindings.QrPaymentActivitySubcomponent {
    private final QrPaymentActivityImpl qrPaymentActivityImpl = this;
    private final AppComponentImpl appComponentImpl;

    /**
     * Keeps only the component reference; the QrPaymentActivity argument is not stored.
     */
    private QrPaymentActivityImpl(AppComponentImpl appComponentImpl1, QrPaymentActivity arg1) {
      this.appComponentImpl = appComponentImpl1;
    }

    @Override
    public void injectMembers(QrPaymentActivity arg0) {
      injectQrPaymentActivity(arg0);
    }

    private QrPaymentActivity injectQrPaymentActivity(QrPaymentActivity instance) {
      // Same order as WelveZaActivity: analytics first, then the view model factory.
      qrpayment.QrPaymentActivityMembersInjector.injectAnalytics(instance, AppComponentImpl.getContextProvider(appComponentImpl).get());
      qrpayment.QrPaymentActivityMembersInjector.injectViewModelFactory(instance, AppComponentImpl.getActivityViewModelProvider(appComponentImpl).get());
      return instance;
    }
  }

  /**
   * Subcomponent for CashConfirmActivity, created by CashConfirmActivitySubcomponentFactory above.
   */
  private static final class CashConfirmActivityImpl implements bindings.CashConfirmActivitySubcomponent {
    private final CashConfirmActivityImpl cashConfirmActivityImpl = this;
    private final AppComponentImpl appComponentImpl;

    private CashConfirmActivityImpl(AppComponentImpl appComponentImpl1, CashConfirmActivity arg1) {
      this.appComponentImpl = appComponentImpl1;
    }

    @Override
    public void injectMembers(CashConfirmActivity arg0) {
      injectCashConfirmActivity(arg0);
    }

    /**
     * Uses the same two injections in the same order as WelveZaActivity and QrPaymentActivity:
     * analytics, then the view model factory.
     */
    private CashConfirmActivity injectCashConfirmActivity(CashConfirmActivity instance) {
      cashconfirm.CashConfirmActivityMembersInjector.injectAnalytics(instance, AppComponentImpl.getContextProvider(appComponentImpl).get());
      cashconfirm.CashConfirmActivityMembersInjector.injectViewModelFactory(instance, AppComponentImpl.getActivityViewModelProvider(appComponentImpl).get());
      return instance;
    }
  }

  /**
   * Subcomponent for ClientChangeActivity that sets a view model factory and the component's
   * dispatching injector.
   */
  private static final class ClientChangeActivityImpl implements bindings.ClientChangeActivitySubcomponent {
    private final ClientChangeActivityImpl clientChangeActivityImpl = this;
    private final AppComponentImpl appComponentImpl;

    private ClientChangeActivityImpl(AppComponentImpl appComponentImpl1, ClientChangeActivity arg1) {
      this.appComponentImpl = appComponentImpl1;
    }

    @Override
    public void injectMembers(ClientChangeActivity arg0) {
      injectClientChangeActivity(arg0);
    }

    private ClientChangeActivity injectClientChangeActivity(ClientChangeActivity instance) {
      clientchange.ClientChangeActivityMembersInjector.injectViewModelFactory(instance, AppComponentImpl.getActivityViewModelProvider(appComponentImpl).get());
      // The dispatching injector is passed as the accessor returns it, with no get() call.
      // ClientChangeActivity and MainActivity are the only targets here that receive it.
      clientchange.ClientChangeActivityMembersInjector.injectDispatchingInjector(instance, AppComponentImpl.getDispatchingInjector(appComponentImpl));
      return instance;
    }
  }

  /**
   * Subcomponent for TechnicalSettingsActivity, typed by an app.di2 interface, that injects only
   * the view model factory.
   */
  private static final class TechnicalSettingsActivityImpl implements app.di2.TechnicalSettingsActivitySubcomponent {
    private final TechnicalSettingsActivityImpl technicalSettingsActivityImpl = this;
    private final AppComponentImpl appComponentImpl;

    private TechnicalSettingsActivityImpl(AppComponentImpl appComponentImpl1, TechnicalSettingsActivity arg1) {
      this.appComponentImpl = appComponentImpl1;
    }

    @Override
    public void injectMembers(TechnicalSettingsActivity arg0) {
      injectTechnicalSettingsActivity(arg0);
    }

    private TechnicalSettingsActivity injectTechnicalSettingsActivity(TechnicalSettingsActivity instance) {
      // The settings screen gets no analytics or navigator, only this factory.
      technicalsettings.TechnicalSettingsActivityMembersInjector.injectViewModelFactory(instance, AppComponentImpl.getActivityViewModelProvider(appComponentImpl).get());
      return instance;
    }
  }

  /**
   * Subcomponent for ServiceDetailActivity, also typed by an app.di2 interface.
   */
  private static final class ServiceDetailActivityImpl implements app.di2.ServiceDetailActivitySubcomponent {
    private final ServiceDetailActivityImpl serviceDetailActivityImpl = this;
    private final AppComponentImpl appComponentImpl;

    private ServiceDetailActivityImpl(AppComponentImpl appComponentImpl1, ServiceDetailActivity arg1) {
      this.appComponentImpl = appComponentImpl1;
    }

    @Override
    public void injectMembers(ServiceDetailActivity arg0) {
      injectServiceDetailActivity(arg0);
    }

    private ServiceDetailActivity injectServiceDetailActivity(ServiceDetailActivity instance) {
      // The view model factory is the only dependency set on this screen.
      servicedetail.ServiceDetailActivityMembersInjector.injectViewModelFactory(instance, AppComponentImpl.getActivityViewModelProvider(appComponentImpl).get());
      return instance;
    }
  }

  /**
   * Subcomponent for BasketListActivity that sets the view model factory and then analytics.
   */
  private static final class BasketListActivityImpl implements bindings.BasketListActivitySubcomponent {
    private final BasketListActivityImpl basketListActivityImpl = this;
    private final AppComponentImpl appComponentImpl;

    private BasketListActivityImpl(AppComponentImpl appComponentImpl1, BasketListActivity arg1) {
      this.appComponentImpl = appComponentImpl1;
    }

    @Override
    public void injectMembers(BasketListActivity arg0) {
      injectBasketListActivity(arg0);
    }

    private BasketListActivity injectBasketListActivity(BasketListActivity instance) {
      basketlist.BasketListActivityMembersInjector.injectViewModelFactory(instance, AppComponentImpl.getActivityViewModelProvider(appComponentImpl).get());
      // Analytics is set after the factory here, the reverse of CashConfirmActivity.
      basketlist.BasketListActivityMembersInjector.injectAnalytics(instance, AppComponentImpl.getContextProvider(appComponentImpl).get());
      return instance;
    }
  }

  /**
   * Subcomponent for RemainsActivity, typed by an app.di2 interface.
   */
  private static final class RemainsActivityImpl implements app.di2.RemainsActivitySubcomponent {
    private final RemainsActivityImpl remainsActivityImpl = this;
    private final AppComponentImpl appComponentImpl;

    private RemainsActivityImpl(AppComponentImpl appComponentImpl1, RemainsActivity arg1) {
      this.appComponentImpl = appComponentImpl1;
    }

    @Override
    public void injectMembers(RemainsActivity arg0) {
      injectRemainsActivity(arg0);
    }

    private RemainsActivity injectRemainsActivity(RemainsActivity instance) {
      // The members injector for this screen lives in app.di.remains and is named with its full
      // package in the call.
      app.di.remains.RemainsActivityMembersInjector.injectViewModelFactory(instance, AppComponentImpl.getActivityViewModelProvider(appComponentImpl).get());
      return instance;
    }
  }

  /**
   * Subcomponent for CompetitorsActivity. Its static helper is named CompetitorsActivityInjector
   * rather than following the MembersInjector pattern used elsewhere here.
   */
  private static final class CompetitorsActivityImpl implements bindings.CompetitorsActivitySubcomponent {
    private final CompetitorsActivityImpl competitorsActivityImpl = this;
    private final AppComponentImpl appComponentImpl;

    private CompetitorsActivityImpl(AppComponentImpl appComponentImpl1, CompetitorsActivity arg1) {
      this.appComponentImpl = appComponentImpl1;
    }

    @Override
    public void injectMembers(CompetitorsActivity arg0) {
      injectCompetitorsActivity(arg0);
    }

    private CompetitorsActivity injectCompetitorsActivity(CompetitorsActivity instance) {
      // A rename of the injector class must be matched on this line, because the call names the
      // class directly.
      competitors.CompetitorsActivityInjector.injectViewModelFactory(instance, AppComponentImpl.getActivityViewModelProvider(appComponentImpl).get());
      return instance;
    }
  }

  /**
   * Subcomponent for ScannerActivity, typed by an app.di2 interface, with a helper named
   * ScannerActivityInjector.
   */
  private static final class ScannerActivityImpl implements app.di2.ScannerActivitySubcomponent {
    private final ScannerActivityImpl scannerActivityImpl = this;
    private final AppComponentImpl appComponentImpl;

    private ScannerActivityImpl(AppComponentImpl appComponentImpl1, ScannerActivity arg1) {
      this.appComponentImpl = appComponentImpl1;
    }

    @Override
    public void injectMembers(ScannerActivity arg0) {
      injectScannerActivity(arg0);
    }

    private ScannerActivity injectScannerActivity(ScannerActivity instance) {
      // Only the view model factory is injected into the scanner screen.
      scanner.ScannerActivityInjector.injectViewModelFactory(instance, AppComponentImpl.getActivityViewModelProvider(appComponentImpl).get());
      return instance;
    }
  }

  /**
   * Subcomponent for SplashActivity that sets the view model factory and analytics.
   */
  private static final class SplashActivityImpl implements app.di2.SplashActivitySubcomponent {
    private final SplashActivityImpl splashActivityImpl = this;
    private final AppComponentImpl appComponentImpl;

    private SplashActivityImpl(AppComponentImpl appComponentImpl1, SplashActivity arg1) {
      this.appComponentImpl = appComponentImpl1;
    }

    @Override
    public void injectMembers(SplashActivity arg0) {
      injectSplashActivity(arg0);
    }

    private SplashActivity injectSplashActivity(SplashActivity instance) {
      // Factory first, then analytics, the same order as MainActivity uses for these two fields.
      splash.SplashActivityMembersInjector.injectViewModelFactory(instance, AppComponentImpl.getActivityViewModelProvider(appComponentImpl).get());
      splash.SplashActivityMembersInjector.injectAnalytics(instance, AppComponentImpl.getContextProvider(appComponentImpl).get());
      return instance;
    }
  }

  /**
   * Subcomponent for MainActivity, the target with the most injected values here: five calls in
   * all.
   */
  private static final class MainActivityImpl implements bindings.MainActivitySubcomponent {
    private final MainActivityImpl mainActivityImpl = this;
    private final AppComponentImpl appComponentImpl;

    private MainActivityImpl(AppComponentImpl appComponentImpl1, MainActivity arg1) {
      this.appComponentImpl = appComponentImpl1;
    }

    @Override
    public void injectMembers(MainActivity arg0) {
      injectMainActivity(arg0);
    }

    /**
     * The five assignments run in sequence. An exception from any provider or from
     * provideNavigator stops the method with the earlier fields set and the later ones left as
     * they were.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      main.MainActivityMembersInjector.injectViewModelFactory(instance, AppComponentImpl.getActivityViewModelProvider(appComponentImpl).get());
      // Hands over the dispatching injector, as ClientChangeActivity also receives, fetched
      // without a get() call.
      main.MainActivityMembersInjector.injectDispatchingInjector(instance, AppComponentImpl.getDispatchingInjector(appComponentImpl));
      // The local store is taken from the component's db provider. MainActivity is the only target
      // here that reads that provider.
      main.MainActivityMembersInjector.injectLocalStore(instance, AppComponentImpl.getDbProvider(appComponentImpl).get());
      // Analytics is read from the context provider, as in the other screens that set it.
      main.MainActivityMembersInjector.injectAnalytics(instance, AppComponentImpl.getContextProvider(appComponentImpl).get());
      // The navigator comes from a direct provideNavigator call on the module, as for
      // ClientCreateActivity, so each injection asks the module again.
      main.MainActivityMembersInjector.injectNavigator(instance, bindings.NavigatorModule_ProvideNavigatorFactory.provideNavigator(AppComponentImpl.getModule(appComponentImpl)));
      return instance;
    }
  }

  /**
   * Factory for RalbeviaFragment subcomponents, implementing a builder from monobankdi rather than
   * bindings.
   */
  private static final class RalbeviaFragmentSubcomponentFactory implements monobankdi.RalbeviaFragmentSubcomponent.Builder {
    /**
     * Component reference that is passed on to every fragment subcomponent this builder creates.
     */
    private final AppComponentImpl appComponentImpl;

    private RalbeviaFragmentSubcomponentFactory(AppComponentImpl appComponentImpl1) {
      this.appComponentImpl = appComponentImpl1;
    }

    @Override
    public monobankdi.RalbeviaFragmentSubcomponent create(monobankpages.RalbeviaFragment arg0) {
      // A null RalbeviaFragment throws NullPointerException here, before any subcomponent is
      // built.
      dagger.internal.Preconditions.checkNotNull(arg0);
      return new RalbeviaFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  /**
   * Builder for RalbeviaClientDetailActivity that returns MonoClientDetailsActivityImpl; the
   * factory name and the subcomponent class name do not match, so search by the activity type when
   * tracing it.
   */
  private static final class RalbeviaClientDetailSubcomponentFactory implements monobankdi.RalbeviaSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private RalbeviaClientDetailSubcomponentFactory(AppComponentImpl appComponentImpl1) {
      this.appComponentImpl = appComponentImpl1;
    }

    @Override
    public monobankdi.RalbeviaSubcomponent create(RalbeviaClientDetailActivity arg0) {
      // The activity must be non-null; otherwise checkNotNull throws NullPointerException.
      dagger.internal.Preconditions.checkNotNull(arg0);
      return new MonoClientDetailsActivityImpl(appComponentImpl, arg0);
    }
  }

  /**
   * Builder typed by the protectiondi interface for CyneVexActivity.
   */
  private static final class CyneVexSubcomponentFactory implements protectiondi.CyneVexSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private CyneVexSubcomponentFactory(AppComponentImpl appComponentImpl1) {
      this.appComponentImpl = appComponentImpl1;
    }

    @Override
    public protectiondi.CyneVexSubcomponent create(CyneVexActivity arg0) {
      // Null check on the activity before the mismatched-name subcomponent below is constructed.
      dagger.internal.Preconditions.checkNotNull(arg0);
      // CyneVexActivity is served by ProtectProductActivityImpl, whose name does not
      // mirror this factory's. Keep the two in step when the activity's injected fields change.
      return new ProtectProductActivityImpl(appComponentImpl, arg0);
    }
  }

  /**
   * Builder for PreorderActivity whose interface lives in app.di.preorder, a package nested under
   * this class's package.
   */
  private static final class PreorderActivitySubcomponentFactory implements app.di.preorder.PreorderActivitySubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private PreorderActivitySubcomponentFactory(AppComponentImpl appComponentImpl1) {
      this.appComponentImpl = appComponentImpl1;
    }

    @Override
    public app.di.preorder.PreorderActivitySubcomponent create(PreorderActivity arg0) {
      // Rejects a null PreorderActivity with NullPointerException.
      dagger.internal.Preconditions.checkNotNull(arg0);
      // Builds PreorderActivityImpl with only the component reference, so the activity passed in
      // is not kept by the result.
      return new PreorderActivityImpl(appComponentImpl, arg0);
    }
  }

  /**
   * First of three builders here typed by orderdi interfaces; it handles PaidOrderActivity.
   */
  private static final class PaidOrderSubcomponentFactory implements orderdi.PaidOrderSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private PaidOrderSubcomponentFactory(AppComponentImpl appComponentImpl1) {
      this.appComponentImpl = appComponentImpl1;
    }

    @Override
    public orderdi.PaidOrderSubcomponent create(PaidOrderActivity arg0) {
      dagger.internal.Preconditions.checkNotNull(arg0);
      // Each call yields a new PaidOrderActivityImpl sharing this factory's component.
      return new PaidOrderActivityImpl(appComponentImpl, arg0);
    }
  }

  /**
   * Builder for PaidOrderVerificationActivity, the second orderdi builder.
   */
  private static final class PaidOrderVerificationSubcomponentFactory implements orderdi.PaidOrderVerificationSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private PaidOrderVerificationSubcomponentFactory(AppComponentImpl appComponentImpl1) {
      this.appComponentImpl = appComponentImpl1;
    }

    @Override
    public orderdi.PaidOrderVerificationSubcomponent create(PaidOrderVerificationActivity arg0) {
      // A null verification activity fails here, so the constructor always receives a non-null
      // argument.
      dagger.internal.Preconditions.checkNotNull(arg0);
      return new PaidOrderVerificationActivityImpl(appComponentImpl, arg0);
    }
  }

  /**
   * Factory for RaldaRiaActivity, the third orderdi builder.
   */
  private static final class RaldaRiaSubcomponentFactory implements orderdi.RaldaRiaSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private RaldaRiaSubcomponentFactory(AppComponentImpl appComponentImpl1) {
      this.appComponentImpl = appComponentImpl1;
    }

    @Override
    public orderdi.RaldaRiaSubcomponent create(RaldaRiaActivity arg0) {
      dagger.internal.Preconditions.checkNotNull(arg0);
      // Constructs RaldaRiaActivityImpl after the null check; like the other builders, it passes
      // nothing but the component on to the new object.
      return new RaldaRiaActivityImpl(appComponentImpl, arg0);
    }
  }

  /**
   * Builder for CloudMessagingService, the only target here that is a service rather than an
   * activity or fragment; its interface comes from app.di2.
   */
  private static final class CloudMessagingServiceSubcomponentFactory implements app.di2.CloudMessagingServiceSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private CloudMessagingServiceSubcomponentFactory(AppComponentImpl appComponentImpl1) {
      this.appComponentImpl = appComponentImpl1;
    }

    @Override
    public app.di2.CloudMessagingServiceSubcomponent create(CloudMessagingService arg0) {
      // Null services are rejected before construction.
      dagger.internal.Preconditions.checkNotNull(arg0);
      // The service maps to ServiceCloudMessagingServiceImpl, whose name differs from this
      // factory's pattern.
      return new ServiceCloudMessagingServiceImpl(appComponentImpl, arg0);
    }
  }

  /**
   * Builder for StepFragment subcomponents; the steps below repeat for each fragment builder in
   * the rest of this class.
   */
  private static final class StepFragmentSubcomponentFactory implements bindings.StepFragmentSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private StepFragmentSubcomponentFactory(AppComponentImpl appComponentImpl1) {
      this.appComponentImpl = appComponentImpl1;
    }

    @Override
    public bindings.StepFragmentSubcomponent create(steps.StepFragment arg0) {
      // Throws NullPointerException for a null step fragment; no partially built subcomponent
      // results.
      dagger.internal.Preconditions.checkNotNull(arg0);
      // The returned object is new on every call, so two create calls with the same fragment give
      // two distinct subcomponents.
      return new StepFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  /**
   * Builder for PromptFragment subcomponents.
   */
  private static final class PromptFragmentSubcomponentFactory implements bindings.PromptFragmentSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private PromptFragmentSubcomponentFactory(AppComponentImpl appComponentImpl1) {
      this.appComponentImpl = appComponentImpl1;
    }

    @Override
    public bindings.PromptFragmentSubcomponent create(prompts.PromptFragment arg0) {
      // Null prompt fragments are rejected here.
      dagger.internal.Preconditions.checkNotNull(arg0);
      return new PromptFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  /**
   * Builder for ListingFragment subcomponents.
   */
  private static final class ListingFragmentSubcomponentFactory implements bindings.ListingFragmentSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private ListingFragmentSubcomponentFactory(AppComponentImpl appComponentImpl1) {
      this.appComponentImpl = appComponentImpl1;
    }

    @Override
    public bindings.ListingFragmentSubcomponent create(listings.ListingFragment arg0) {
      // Guards against a null listing fragment before construction.
      dagger.internal.Preconditions.checkNotNull(arg0);
      return new ListingFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  /**
   * Builder for DetailsFragment subcomponents.
   */
  private static final class DetailsFragmentSubcomponentFactory implements bindings.DetailsFragmentSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private DetailsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl1) {
      this.appComponentImpl = appComponentImpl1;
    }

    @Override
    public bindings.DetailsFragmentSubcomponent create(details.DetailsFragment arg0) {
      // A null details fragment stops creation with NullPointerException.
      dagger.internal.Preconditions.checkNotNull(arg0);
      return new DetailsFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  /**
   * Builder for SummaryFragment subcomponents.
   */
  private static final class SummaryFragmentSubcomponentFactory implements bindings.SummaryFragmentSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private SummaryFragmentSubcomponentFactory(AppComponentImpl appComponentImpl1) {
      this.appComponentImpl = appComponentImpl1;
    }

    @Override
    public bindings.SummaryFragmentSubcomponent create(summary.SummaryFragment arg0) {
      // Rejects a null summary fragment.
      dagger.internal.Preconditions.checkNotNull(arg0);
      return new SummaryFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  /**
   * Builder for FilterFragment subcomponents.
   */
  private static final class FilterFragmentSubcomponentFactory implements bindings.FilterFragmentSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private FilterFragmentSubcomponentFactory(AppComponentImpl appComponentImpl1) {
      this.appComponentImpl = appComponentImpl1;
    }

    @Override
    public bindings.FilterFragmentSubcomponent create(filters.FilterFragment arg0) {
      // A null filter fragment is refused before the subcomponent is built.
      dagger.internal.Preconditions.checkNotNull(arg0);
      return new FilterFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  /**
   * Builder for SearchFragment subcomponents.
   */
  private static final class SearchFragmentSubcomponentFactory implements bindings.SearchFragmentSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private SearchFragmentSubcomponentFactory(AppComponentImpl appComponentImpl1) {
      this.appComponentImpl = appComponentImpl1;
    }

    @Override
    public bindings.SearchFragmentSubcomponent create(search.SearchFragment arg0) {
      // Null search fragments throw here.
      dagger.internal.Preconditions.checkNotNull(arg0);
      return new SearchFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  /**
   * Builder for SelectionFragment subcomponents.
   */
  private static final class SelectionFragmentSubcomponentFactory implements bindings.SelectionFragmentSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private SelectionFragmentSubcomponentFactory(AppComponentImpl appComponentImpl1) {
      this.appComponentImpl = appComponentImpl1;
    }

    @Override
    public bindings.SelectionFragmentSubcomponent create(selection.SelectionFragment arg0) {
      // A null selection fragment fails the precondition.
      dagger.internal.Preconditions.checkNotNull(arg0);
      return new SelectionFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  /**
   * Builder for OverviewFragment subcomponents.
   */
  private static final class OverviewFragmentSubcomponentFactory implements bindings.OverviewFragmentSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private OverviewFragmentSubcomponentFactory(AppComponentImpl appComponentImpl1) {
      this.appComponentImpl = appComponentImpl1;
    }

    @Override
    public bindings.OverviewFragmentSubcomponent create(overview.OverviewFragment arg0) {
      // Rejects a null overview fragment.
      dagger.internal.Preconditions.checkNotNull(arg0);
      return new OverviewFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  /**
   * Builder for BrowseFragment subcomponents.
   */
  private static final class BrowseFragmentSubcomponentFactory implements bindings.BrowseFragmentSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private BrowseFragmentSubcomponentFactory(AppComponentImpl appComponentImpl1) {
      this.appComponentImpl = appComponentImpl1;
    }

    @Override
    public bindings.BrowseFragmentSubcomponent create(browse.BrowseFragment arg0) {
      // A null browse fragment never reaches the constructor.
      dagger.internal.Preconditions.checkNotNull(arg0);
      return new BrowseFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  /**
   * Builder for ResultFragment subcomponents; the fragment type lives in the results package.
   */
  private static final class ResultFragmentSubcomponentFactory implements bindings.ResultFragmentSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private ResultFragmentSubcomponentFactory(AppComponentImpl appComponentImpl1) {
      this.appComponentImpl = appComponentImpl1;
    }

    @Override
    public bindings.ResultFragmentSubcomponent create(results.ResultFragment arg0) {
      // Null result fragments are refused.
      dagger.internal.Preconditions.checkNotNull(arg0);
      return new ResultFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  /**
   * Builder for InfoFragment subcomponents.
   */
  private static final class InfoFragmentSubcomponentFactory implements bindings.InfoFragmentSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private InfoFragmentSubcomponentFactory(AppComponentImpl appComponentImpl1) {
      this.appComponentImpl = appComponentImpl1;
    }

    @Override
    public bindings.InfoFragmentSubcomponent create(info.InfoFragment arg0) {
      // A null info fragment throws NullPointerException.
      dagger.internal.Preconditions.checkNotNull(arg0);
      return new InfoFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  /**
   * Builder for EditorFragment subcomponents.
   */
  private static final class EditorFragmentSubcomponentFactory implements bindings.EditorFragmentSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private EditorFragmentSubcomponentFactory(AppComponentImpl appComponentImpl1) {
      this.appComponentImpl = appComponentImpl1;
    }

    @Override
    public bindings.EditorFragmentSubcomponent create(editor.EditorFragment arg0) {
      // Rejects a null editor fragment.
      dagger.internal.Preconditions.checkNotNull(arg0);
      return new EditorFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  /**
   * Builder for HistoryFragment, whose type comes from the layouthistory package while the builder
   * interface is in bindings.
   */
  private static final class HistoryFragmentSubcomponentFactory implements bindings.HistoryFragmentSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private HistoryFragmentSubcomponentFactory(AppComponentImpl appComponentImpl1) {
      this.appComponentImpl = appComponentImpl1;
    }

    @Override
    public bindings.HistoryFragmentSubcomponent create(layouthistory.HistoryFragment arg0) {
      // A null history fragment stops creation here.
      dagger.internal.Preconditions.checkNotNull(arg0);
      return new HistoryFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  /**
   * Builder for PreviewFragment subcomponents.
   */
  private static final class PreviewFragmentSubcomponentFactory implements bindings.PreviewFragmentSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private PreviewFragmentSubcomponentFactory(AppComponentImpl appComponentImpl1) {
      this.appComponentImpl = appComponentImpl1;
    }

    @Override
    public bindings.PreviewFragmentSubcomponent create(preview.PreviewFragment arg0) {
      // Null preview fragments are rejected.
      dagger.internal.Preconditions.checkNotNull(arg0);
      return new PreviewFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  /**
   * Builder for ReviewFragment subcomponents.
   */
  private static final class ReviewFragmentSubcomponentFactory implements bindings.ReviewFragmentSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private ReviewFragmentSubcomponentFactory(AppComponentImpl appComponentImpl1) {
      this.appComponentImpl = appComponentImpl1;
    }

    @Override
    public bindings.ReviewFragmentSubcomponent create(review.ReviewFragment arg0) {
      // A null review fragment throws before construction.
      dagger.internal.Preconditions.checkNotNull(arg0);
      return new ReviewFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  /**
   * Builder for StatusFragment subcomponents.
   */
  private static final class StatusFragmentSubcomponentFactory implements bindings.StatusFragmentSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private StatusFragmentSubcomponentFactory(AppComponentImpl appComponentImpl1) {
      this.appComponentImpl = appComponentImpl1;
    }

    @Override
    public bindings.StatusFragmentSubcomponent create(status.StatusFragment arg0) {
      // Rejects a null status fragment.
      dagger.internal.Preconditions.checkNotNull(arg0);
      return new StatusFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
  }

  /**
   * Builder for OptionsFragment subcomponents, the last builder in this class.
   */
  private static final class OptionsFragmentSubcomponentFactory implements bindings.OptionsFragmentSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private OptionsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl1) {
      this.appComponentImpl = appComponentImpl1;
    }

    @Override
    public bindings.OptionsFragmentSubcomponent create(options.OptionsFragment arg0) {
      // A null options fragment fails the check, so create never builds a subcomponent for it.
      dagger.internal.Preconditions.checkNotNull(arg0);
      return new OptionsFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
  }
}
