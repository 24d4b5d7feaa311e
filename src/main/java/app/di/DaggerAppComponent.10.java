/*
 * Turns a shared parent AppComponentImpl into per-screen injectors for Android activities and
 * fragments. Every builder class here holds the parent, rejects a null screen through
 * Preconditions.checkNotNull, and returns a newly constructed subcomponent bound to that parent.
 * An injector such as GiftCardsInjector then assigns dependencies to the screen inside
 * injectMembers, reading the parent's providers at that moment, so values are fetched on each
 * injection rather than cached in the injector. The nested types hold only final references, and
 * the required order is create on a builder first, then injectMembers on the subcomponent it
 * returned.
 */
package app.di;

import androidx.lifecycle.ViewModelProvider;
import app.di.fragment.DetailFragment;
import app.di.main.BasketFragment;
import app.di2.BasketFragmentSubcomponent;
import app.di2.BasketListActivitySubcomponent;
import app.di2.BonusesConfirmActivitySubcomponent;
import app.di2.CallVerificationFragmentSubcomponent;
import app.di2.CashConfirmActivitySubcomponent;
import app.di2.CheckPdfActivitySubcomponent;
import app.di2.ClientChangeActivitySubcomponent;
import app.di2.ClientCreateActivitySubcomponent;
import app.di2.ClientSearchActivitySubcomponent;
import app.di2.MiteDorActivitySubcomponent;
import app.di2.CompetitorsActivitySubcomponent;
import app.di2.CreditAbovePermissibleActivitySubcomponent;
import app.di2.CreditOfferDetailActivitySubcomponent;
import app.di2.RenriRoActivitySubcomponent;
import app.di2.CreditPaymentSettingsActivitySubcomponent;
import app.di2.DeliveryActivitySubcomponent;
import app.di2.DetailFragmentSubcomponent;
import app.di2.FragmentModule_ProvideNavigatorFactory;
import app.di2.GiftCardsActivitySubcomponent;
import app.di2.InspectionReportActivitySubcomponent;
import app.di2.InstallationActivitySubcomponent;
import app.di2.InstallationServiceDetailActivitySubcomponent;
import app.di2.InsuranceConfirmActivitySubcomponent;
import app.di2.InsuranceSubcomponent;
import app.di2.InvoiceActivitySubcomponent;
import app.di2.LorlaVelActivitySubcomponent;
import app.di2.LocationChoiceActivitySubcomponent;
import app.di2.MainActivitySubcomponent;
import app.di2.NewTalriNorActivitySubcomponent;
import app.di2.NotificationsActivitySubcomponent;
import app.di2.WelveZaActivitySubcomponent;
import app.di2.PartsPaymentActivitySubcomponent;
import app.di2.PersonalDataAgreementActivitySubcomponent;
import app.di2.JaltaraActivitySubcomponent;
import app.di2.NorleLinActivitySubcomponent;
import app.di2.VeldarelActivitySubcomponent;
import app.di2.ProfileFragmentSubcomponent;
import app.di2.QrPaymentActivitySubcomponent;
import app.di2.RecipientActivitySubcomponent;
import app.di2.RemainsActivitySubcomponent;
import app.di2.ReportFragmentSubcomponent;
import app.di2.ScannerActivitySubcomponent;
import app.di2.SearchFiltersActivitySubcomponent;
import app.di2.ServiceDetailActivitySubcomponent;
import app.di2.SignatureActivitySubcomponent;
import app.di2.SplashActivitySubcomponent;
import app.di2.SuccessfulDocumentActivitySubcomponent;
import app.di2.SuccessfulPriceTagPrintActivitySubcomponent;
import app.di2.TechnicalSettingsActivitySubcomponent;
import app.di2.TerminalActivitySubcomponent;
import app.inspection.InspectionReportActivityInjector;
import app.presentation.verification.MiteDorActivityInjector;
import app.screens.AnalyticsTracker;
import authorization.verification.CallVerificationFragment;
import authorization.verification.CallVerificationFragmentInjector;
import dagger.internal.Preconditions;
import giftcards.GiftCardsActivityInjector;
import jaltara.JaltaraActivityInjector;
import pricetag.SuccessfulPriceTagPrintActivityInjector;
import profile.ProfileFragment;
import profile.ProfileFragmentInjector;
import report.ReportFragment;
import report.ReportFragmentInjector;
import ua.lanlefen.digitalassistant.presentation.screens.basketList.BasketListActivity;
import ua.lanlefen.digitalassistant.presentation.screens.bonusesConfirm.BonusesConfirmActivity;
import ua.lanlefen.digitalassistant.presentation.screens.cashConfirm.CashConfirmActivity;
import ua.lanlefen.digitalassistant.presentation.screens.check_pdf.CheckPdfActivity;
import ua.lanlefen.digitalassistant.presentation.screens.clientChange.ClientChangeActivity;
import ua.lanlefen.digitalassistant.presentation.screens.clientCreate.ClientCreateActivity;
import ua.lanlefen.digitalassistant.presentation.screens.clientSearch.ClientSearchActivity;
import ua.lanlefen.digitalassistant.presentation.screens.miteDor.MiteDorActivity;
import ua.lanlefen.digitalassistant.presentation.screens.competitors.CompetitorsActivity;
import ua.lanlefen.digitalassistant.presentation.screens.creditAbovePermissible.CreditAbovePermissibleActivity;
import ua.lanlefen.digitalassistant.presentation.screens.creditOfferDetail.CreditOfferDetailActivity;
import ua.lanlefen.digitalassistant.presentation.screens.renriRo.RenriRoActivity;
import ua.lanlefen.digitalassistant.presentation.screens.creditPaymentSettings.CreditPaymentSettingsActivity;
import ua.lanlefen.digitalassistant.presentation.screens.delivery.DeliveryActivity;
import ua.lanlefen.digitalassistant.presentation.screens.giftCards.GiftCardsActivity;
import ua.lanlefen.digitalassistant.presentation.screens.inspectionReport.InspectionReportActivity;
import ua.lanlefen.digitalassistant.presentation.screens.installation.InstallationActivity;
import ua.lanlefen.digitalassistant.presentation.screens.installationServiceDetail.InstallationServiceDetailActivity;
import ua.lanlefen.digitalassistant.presentation.screens.insurance.InsuranceActivity;
import ua.lanlefen.digitalassistant.presentation.screens.insuranceConfirm.InsuranceConfirmActivity;
import ua.lanlefen.digitalassistant.presentation.screens.invoice.InvoiceActivity;
import ua.lanlefen.digitalassistant.presentation.screens.lorlaVel.LorlaVelActivity;
import ua.lanlefen.digitalassistant.presentation.screens.location.LocationChoiceActivity;
import ua.lanlefen.digitalassistant.presentation.screens.main.MainActivity;
import ua.lanlefen.digitalassistant.presentation.screens.newTalriNor.NewTalriNorActivity;
import ua.lanlefen.digitalassistant.presentation.screens.notifications.NotificationsActivity;
import ua.lanlefen.digitalassistant.presentation.screens.welveZa.WelveZaActivity;
import ua.lanlefen.digitalassistant.presentation.screens.parts_payment.PartsPaymentActivity;
import ua.lanlefen.digitalassistant.presentation.screens.personalDataAgreement.PersonalDataAgreementActivity;
import ua.lanlefen.digitalassistant.presentation.screens.jaltara.JaltaraActivity;
import ua.lanlefen.digitalassistant.presentation.screens.norleLin.NorleLinActivity;
import ua.lanlefen.digitalassistant.presentation.screens.veldarel.VeldarelActivity;
import ua.lanlefen.digitalassistant.presentation.screens.qrPayment.QrPaymentActivity;
import ua.lanlefen.digitalassistant.presentation.screens.recipient.RecipientActivity;
import ua.lanlefen.digitalassistant.presentation.screens.remains.RemainsActivity;
import ua.lanlefen.digitalassistant.presentation.screens.scanner.ScannerActivity;
import ua.lanlefen.digitalassistant.presentation.screens.searchFilters.SearchFiltersActivity;
import ua.lanlefen.digitalassistant.presentation.screens.serviceDetail.ServiceDetailActivity;
import ua.lanlefen.digitalassistant.presentation.screens.signature.SignatureActivity;
import ua.lanlefen.digitalassistant.presentation.screens.splash.SplashActivity;
import ua.lanlefen.digitalassistant.presentation.screens.successfulDocument.SuccessfulDocumentActivity;
import ua.lanlefen.digitalassistant.presentation.screens.successfulPriceTagPrint.SuccessfulPriceTagPrintActivity;
import ua.lanlefen.digitalassistant.presentation.screens.technicalSettings.TechnicalSettingsActivity;
import ua.lanlefen.digitalassistant.presentation.screens.terminal.TerminalActivity;

// Injectors and factories for a group of activity and fragment subcomponents. Accessors of
// AppComponentImpl used here:
//   AppComponentImpl.getActivityViewModelProvider(AppComponentImpl)
//   AppComponentImpl.getAnalyticsProvider(AppComponentImpl)
//   AppComponentImpl.getModule(AppComponentImpl)
public final class DaggerAppComponent {


  /**
   * Serves ProfileFragment and gives it two dependencies, a navigator and a view model factory.
   * Both are obtained from the parent component each time injectMembers runs, so injecting the
   * same fragment twice fetches both again.
   */
  private static final class ClientCreateFlowInjector implements ProfileFragmentSubcomponent {
    private final ClientCreateFlowInjector self = this;
    /**
     * Parent component that every dependency is read from, through its static accessors; it is
     * assigned once in the constructor and never replaced.
     */
    private final AppComponentImpl component;

    /**
     * Keeps only the parent. The fragment passed here is not stored; the fragment to fill arrives
     * again as the argument of injectMembers.
     */
    private ClientCreateFlowInjector(AppComponentImpl component, ProfileFragment fragment) {
      this.component = component;
    }

    /**
     * Sets the navigator before the view model factory and returns the same instance it was given,
     * changed in place.
     */
    private ProfileFragment injectProfileFragment(ProfileFragment instance) {
      // The navigator is built by passing the module returned by getModule to the static
      // provideNavigator method. That call runs on every injection, and its result goes straight
      // to the fragment without being kept here.
      ProfileFragmentInjector.injectNavigator(instance, FragmentModule_ProvideNavigatorFactory.provideNavigator(AppComponentImpl.getModule(component)));
      // The value from get() is cast to ViewModelProvider.Factory. If the provider held another
      // type, a ClassCastException would be thrown here, after the navigator had already been set
      // on the fragment.
      ProfileFragmentInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getActivityViewModelProvider(component).get());
      return instance;
    }

    /**
     * Entry point for the injection framework. It delegates to the private method and ignores the
     * returned fragment, because all changes are made on the object passed in.
     */
    @Override
    public void injectMembers(ProfileFragment instance) {
      injectProfileFragment(instance);
    }
  }

  /**
   * Serves ReportFragment and gives it a view model factory and an analytics tracker, each read
   * from its own provider on the parent component.
   */
  private static final class ReportFragmentSubcomponentImpl implements ReportFragmentSubcomponent {
    private final ReportFragmentSubcomponentImpl self = this;
    private final AppComponentImpl component;

    /**
     * Stores the parent only; the ReportFragment argument is not kept, and injectMembers supplies
     * the fragment to fill.
     */
    private ReportFragmentSubcomponentImpl(AppComponentImpl component, ReportFragment fragment) {
      this.component = component;
    }

    @Override
    public void injectMembers(ReportFragment instance) {
      injectReportFragment(instance);
    }

    /**
     * Sets the factory first, then the tracker. If the second cast fails, the fragment keeps the
     * factory that was already assigned but receives no tracker.
     */
    private ReportFragment injectReportFragment(ReportFragment instance) {
      ReportFragmentInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getActivityViewModelProvider(component).get());
      // The analytics provider's value is cast to AnalyticsTracker, so a provider bound to any
      // other type fails at this line rather than when the fragment first logs.
      ReportFragmentInjector.injectAnalytics(instance, (AnalyticsTracker) AppComponentImpl.getAnalyticsProvider(component).get());
      return instance;
    }
  }


  /**
   * Implements CallVerificationFragmentSubcomponent, so it fills CallVerificationFragment, and it
   * sets nothing on that fragment except the view model factory.
   */
  private static final class ProfileSettingsInjector implements CallVerificationFragmentSubcomponent {
    private final ProfileSettingsInjector self = this;
    private final AppComponentImpl component;

    /**
     * As in the other injectors, the fragment given at construction is dropped and only the parent
     * reference is kept.
     */
    private ProfileSettingsInjector(AppComponentImpl component, CallVerificationFragment fragment) {
      this.component = component;
    }

    @Override
    public void injectMembers(CallVerificationFragment instance) {
      injectCallVerificationFragment(instance);
    }

    /**
     * Single assignment. The factory comes from the same activity-level provider used by the
     * activity injectors in this class, read fresh on each call.
     */
    private CallVerificationFragment injectCallVerificationFragment(CallVerificationFragment instance) {
      CallVerificationFragmentInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getActivityViewModelProvider(component).get());
      return instance;
    }
  }


  /**
   * Implements the BasketFragment builder interface and produces BasketFragmentSubcomponent
   * values. Its parent field is called outer, but it plays the same role as component elsewhere.
   */
  private static final class CashConfirmFactory implements BasketFragmentSubcomponent.BasketFragmentSubcomponentBuilder {
    private final AppComponentImpl outer;

    private CashConfirmFactory(AppComponentImpl outer) {
      this.outer = outer;
    }

    @Override
    public BasketFragmentSubcomponent create(BasketFragment fragment) {
      // A null fragment fails here with a NullPointerException, before any subcomponent exists, so
      // the failure points at the caller instead of surfacing later during injection.
      Preconditions.checkNotNull(fragment);
      // Constructs a new subcomponent on every call, handing over both the parent and the
      // fragment, so two fragments never share one subcomponent object.
      return new BasketFragmentSubcomponentImpl(outer,fragment);
    }
  }

  /**
   * Builder for DetailFragment. It wraps the parent in a ClientDetailsInjector, so that is the
   * class to look at when changing what a detail fragment receives.
   */
  private static final class DetailFragmentSubcomponentFactory implements DetailFragmentSubcomponent.DetailFragmentSubcomponentBuilder {
    private final AppComponentImpl component;

    private DetailFragmentSubcomponentFactory(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public DetailFragmentSubcomponent create(DetailFragment fragment) {
      // Same null rule as every builder in this class: a NullPointerException is thrown and
      // nothing is constructed.
      Preconditions.checkNotNull(fragment);
      return new ClientDetailsInjector(component,fragment);
    }
  }

  /**
   * Builder for GiftCardsActivity. It is stateless apart from the parent, so one instance can
   * serve any number of create calls.
   */
  private static final class GiftCardsFactory implements GiftCardsActivitySubcomponent.GiftCardsActivitySubcomponentBuilder {
    private final AppComponentImpl component;

    private GiftCardsFactory(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public GiftCardsActivitySubcomponent create(GiftCardsActivity instance) {
      Preconditions.checkNotNull(instance);
      // Pairs the parent with a new GiftCardsInjector; the activity argument is forwarded, but
      // that injector's constructor does not keep it.
      return new GiftCardsInjector(component,instance);
    }
  }

  /**
   * Sets only the view model factory on GiftCardsActivity, reading it from the parent's activity
   * provider when injectMembers runs.
   */
  private static final class GiftCardsInjector implements GiftCardsActivitySubcomponent {
    private final GiftCardsInjector self = this;
    private final AppComponentImpl component;

    private GiftCardsInjector(AppComponentImpl component, GiftCardsActivity activity) {
      this.component = component;
    }

    @Override
    public void injectMembers(GiftCardsActivity instance) {
      injectGiftCardsActivity(instance);
    }

    /**
     * Returns the activity it received after one assignment, which lets injectMembers stay a
     * one-line delegate.
     */
    private GiftCardsActivity injectGiftCardsActivity(GiftCardsActivity instance) {
      // Cast of the provider value to ViewModelProvider.Factory; a mismatched binding throws
      // ClassCastException at this point.
      GiftCardsActivityInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getActivityViewModelProvider(component).get());
      return instance;
    }
  }

  /**
   * Builder for MiteDorActivity. create returns a MiteDorInjector built around the same parent
   * reference that this factory holds.
   */
  private static final class MiteDorFactory implements MiteDorActivitySubcomponent.MiteDorActivitySubcomponentBuilder {
    private final AppComponentImpl component;

    private MiteDorFactory(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public MiteDorActivitySubcomponent create(MiteDorActivity instance) {
      // Null check on the activity; a null argument throws before the injector is allocated.
      Preconditions.checkNotNull(instance);
      return new MiteDorInjector(component,instance);
    }
  }

  /**
   * Injects only the view model factory into MiteDorActivity, reading it from the
   * parent component on each call.
   */
  private static final class MiteDorInjector implements MiteDorActivitySubcomponent {
    private final MiteDorInjector self = this;
    private final AppComponentImpl component;

    private MiteDorInjector(AppComponentImpl component,
        MiteDorActivity activity) {
      this.component = component;
    }

    @Override
    public void injectMembers(MiteDorActivity instance) {
      injectMiteDorActivity(instance);
    }

    /**
     * Assigns the factory and hands back the same activity object, so the caller sees the change
     * on the instance it passed in.
     */
    private MiteDorActivity injectMiteDorActivity(
        MiteDorActivity instance) {
      MiteDorActivityInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getActivityViewModelProvider(component).get());
      return instance;
    }
  }

  /**
   * Builder for InspectionReportActivity. Each call constructs a separate InspectionReportInjector
   * tied to the same parent.
   */
  private static final class InspectionReportFactory implements InspectionReportActivitySubcomponent.InspectionReportActivitySubcomponentBuilder {
    private final AppComponentImpl component;

    private InspectionReportFactory(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public InspectionReportActivitySubcomponent create(InspectionReportActivity instance) {
      // A null activity is rejected with NullPointerException here, never later inside injection.
      Preconditions.checkNotNull(instance);
      return new InspectionReportInjector(component,instance);
    }
  }

  /**
   * Fills InspectionReportActivity with a view model factory and nothing else; there is no
   * analytics or navigator step.
   */
  private static final class InspectionReportInjector implements InspectionReportActivitySubcomponent {
    private final InspectionReportInjector self = this;
    private final AppComponentImpl component;

    private InspectionReportInjector(AppComponentImpl component,
        InspectionReportActivity activity) {
      this.component = component;
    }

    @Override
    public void injectMembers(InspectionReportActivity instance) {
      injectInspectionReportActivity(instance);
    }

    /**
     * Reads the provider on every call, so if the parent's binding changes between injections, the
     * newer value is used.
     */
    private InspectionReportActivity injectInspectionReportActivity(
        InspectionReportActivity instance) {
      InspectionReportActivityInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getActivityViewModelProvider(component).get());
      return instance;
    }
  }

  /**
   * Builder for the jaltara screen. Each call returns a fresh JaltaraInjector.
   */
  private static final class JaltaraFactory implements JaltaraActivitySubcomponent.JaltaraActivitySubcomponentBuilder {
    private final AppComponentImpl component;

    private JaltaraFactory(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public JaltaraActivitySubcomponent create(JaltaraActivity instance) {
      // Refuses a null JaltaraActivity with NullPointerException before construction.
      Preconditions.checkNotNull(instance);
      return new JaltaraInjector(component,instance);
    }
  }

  /**
   * Injects only the view model factory into JaltaraActivity.
   */
  private static final class JaltaraInjector implements JaltaraActivitySubcomponent {
    private final JaltaraInjector self = this;
    private final AppComponentImpl component;

    private JaltaraInjector(AppComponentImpl component, JaltaraActivity activity) {
      this.component = component;
    }

    @Override
    public void injectMembers(JaltaraActivity instance) {
      injectJaltaraActivity(instance);
    }

    /**
     * One assignment through JaltaraActivityInjector, after which the same instance is returned to
     * the delegate in injectMembers.
     */
    private JaltaraActivity injectJaltaraActivity(JaltaraActivity instance) {
      JaltaraActivityInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getActivityViewModelProvider(component).get());
      return instance;
    }
  }

  /**
   * Builder for SuccessfulPriceTagPrintActivity. It returns a PriceTagPrintInjector bound to the
   * parent.
   */
  private static final class PriceTagPrintFactory implements SuccessfulPriceTagPrintActivitySubcomponent.SuccessfulPriceTagPrintActivitySubcomponentBuilder {
    private final AppComponentImpl component;

    private PriceTagPrintFactory(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public SuccessfulPriceTagPrintActivitySubcomponent create(SuccessfulPriceTagPrintActivity instance) {
      Preconditions.checkNotNull(instance);
      // A new injector on every call; the activity is passed to the constructor, which keeps only
      // the parent.
      return new PriceTagPrintInjector(component,instance);
    }
  }

  /**
   * Gives SuccessfulPriceTagPrintActivity both an analytics tracker and a view model factory, each
   * from its own provider on the parent.
   */
  private static final class PriceTagPrintInjector implements SuccessfulPriceTagPrintActivitySubcomponent {
    private final PriceTagPrintInjector self = this;
    private final AppComponentImpl component;

    private PriceTagPrintInjector(AppComponentImpl component,
        SuccessfulPriceTagPrintActivity activity) {
      this.component = component;
    }

    @Override
    public void injectMembers(SuccessfulPriceTagPrintActivity instance) {
      injectSuccessfulPriceTagPrintActivity(instance);
    }

    /**
     * Analytics is assigned before the factory, which is the reverse of ReportFragment. If the
     * factory cast fails, the activity is left with a tracker but no factory.
     */
    private SuccessfulPriceTagPrintActivity injectSuccessfulPriceTagPrintActivity(
        SuccessfulPriceTagPrintActivity instance) {
      // Cast to AnalyticsTracker; a provider bound to any other type throws ClassCastException
      // here, and the factory assignment below is then skipped.
      SuccessfulPriceTagPrintActivityInjector.injectAnalytics(instance, (AnalyticsTracker) AppComponentImpl.getAnalyticsProvider(component).get());
      SuccessfulPriceTagPrintActivityInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getActivityViewModelProvider(component).get());
      return instance;
    }
  }

  /**
   * Builder for PersonalDataAgreementActivity. It checks the argument and wraps the parent in a
   * PersonalDataAgreementInjector.
   */
  private static final class PersonalDataAgreementFactory implements PersonalDataAgreementActivitySubcomponent.PersonalDataAgreementActivitySubcomponentBuilder {
    private final AppComponentImpl component;

    private PersonalDataAgreementFactory(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public PersonalDataAgreementActivitySubcomponent create(PersonalDataAgreementActivity instance) {
      Preconditions.checkNotNull(instance);
      return new PersonalDataAgreementInjector(component,instance);
    }
  }

  /**
   * Builder for SignatureActivity. Each create call yields a new SignatureInjector, so separate
   * signature screens never share one.
   */
  private static final class SignatureFactory implements SignatureActivitySubcomponent.SignatureActivitySubcomponentBuilder {
    private final AppComponentImpl component;

    private SignatureFactory(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public SignatureActivitySubcomponent create(SignatureActivity instance) {
      Preconditions.checkNotNull(instance);
      return new SignatureInjector(component,instance);
    }
  }

  /**
   * Builder for SearchFiltersActivity. It follows the same check-then-construct pattern, returning
   * a SearchFiltersInjector.
   */
  private static final class SearchFiltersFactory implements SearchFiltersActivitySubcomponent.SearchFiltersActivitySubcomponentBuilder {
    private final AppComponentImpl component;

    private SearchFiltersFactory(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public SearchFiltersActivitySubcomponent create(SearchFiltersActivity instance) {
      Preconditions.checkNotNull(instance);
      return new SearchFiltersInjector(component,instance);
    }
  }

  /**
   * Builder for NotificationsActivity. Apart from the parent it holds no state, so repeated create
   * calls are independent.
   */
  private static final class NotificationsFactory implements NotificationsActivitySubcomponent.NotificationsActivitySubcomponentBuilder {
    private final AppComponentImpl component;

    private NotificationsFactory(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public NotificationsActivitySubcomponent create(NotificationsActivity instance) {
      Preconditions.checkNotNull(instance);
      return new NotificationsInjector(component,instance);
    }
  }

  /**
   * Builder for InstallationActivity. It hands the parent to a new InstallationInjector once the
   * argument passes the null check.
   */
  private static final class InstallationFactory implements InstallationActivitySubcomponent.InstallationActivitySubcomponentBuilder {
    private final AppComponentImpl component;

    private InstallationFactory(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public InstallationActivitySubcomponent create(InstallationActivity instance) {
      Preconditions.checkNotNull(instance);
      return new InstallationInjector(component,instance);
    }
  }

  /**
   * Builder for CheckPdfActivity. A null activity throws before a CheckPdfInjector is allocated.
   */
  private static final class CheckPdfFactory implements CheckPdfActivitySubcomponent.CheckPdfActivitySubcomponentBuilder {
    private final AppComponentImpl component;

    private CheckPdfFactory(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public CheckPdfActivitySubcomponent create(CheckPdfActivity instance) {
      Preconditions.checkNotNull(instance);
      return new CheckPdfInjector(component,instance);
    }
  }

  /**
   * Builder for InvoiceActivity. It produces an InvoiceInjector tied to the parent held in this
   * factory.
   */
  private static final class InvoiceFactory implements InvoiceActivitySubcomponent.InvoiceActivitySubcomponentBuilder {
    private final AppComponentImpl component;

    private InvoiceFactory(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public InvoiceActivitySubcomponent create(InvoiceActivity instance) {
      Preconditions.checkNotNull(instance);
      return new InvoiceInjector(component,instance);
    }
  }

  /**
   * Builder for CreditAbovePermissibleActivity. Its product is a
   * CreditAbovePermissibleActivityInjector, not an Impl-suffixed class.
   */
  private static final class CreditAbovePermissibleFactory implements CreditAbovePermissibleActivitySubcomponent.CreditAbovePermissibleActivitySubcomponentBuilder {
    private final AppComponentImpl component;

    private CreditAbovePermissibleFactory(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public CreditAbovePermissibleActivitySubcomponent create(CreditAbovePermissibleActivity instance) {
      Preconditions.checkNotNull(instance);
      return new CreditAbovePermissibleActivityInjector(component,instance);
    }
  }

  /**
   * Builder for DeliveryActivity. It checks for null and returns a new DeliveryInjector.
   */
  private static final class DeliveryFactory implements DeliveryActivitySubcomponent.DeliveryActivitySubcomponentBuilder {
    private final AppComponentImpl component;

    private DeliveryFactory(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public DeliveryActivitySubcomponent create(DeliveryActivity instance) {
      Preconditions.checkNotNull(instance);
      return new DeliveryInjector(component,instance);
    }
  }

  /**
   * Builder for CreditPaymentSettingsActivity. It returns a CreditPaymentSettingsInjector bound to
   * the parent.
   */
  private static final class CreditPaymentSettingsFactory implements CreditPaymentSettingsActivitySubcomponent.CreditPaymentSettingsActivitySubcomponentBuilder {
    private final AppComponentImpl component;

    private CreditPaymentSettingsFactory(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public CreditPaymentSettingsActivitySubcomponent create(CreditPaymentSettingsActivity instance) {
      Preconditions.checkNotNull(instance);
      return new CreditPaymentSettingsInjector(component,instance);
    }
  }

  /**
   * Builder for NewTalriNorActivity. It follows the check-then-construct pattern and returns a
   * NewTalriNorInjector.
   */
  private static final class NewTalriNorFactory implements NewTalriNorActivitySubcomponent.NewTalriNorActivitySubcomponentBuilder {
    private final AppComponentImpl component;

    private NewTalriNorFactory(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public NewTalriNorActivitySubcomponent create(NewTalriNorActivity instance) {
      Preconditions.checkNotNull(instance);
      return new NewTalriNorInjector(component,instance);
    }
  }

  /**
   * Builder for VeldarelActivity. A new VeldarelInjector is made on every call.
   */
  private static final class VeldarelFactory implements VeldarelActivitySubcomponent.VeldarelActivitySubcomponentBuilder {
    private final AppComponentImpl component;

    private VeldarelFactory(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public VeldarelActivitySubcomponent create(VeldarelActivity instance) {
      Preconditions.checkNotNull(instance);
      return new VeldarelInjector(component,instance);
    }
  }

  /**
   * Builder for InstallationServiceDetailActivity, kept separate from InstallationFactory. It
   * returns its own InstallationServiceDetailInjector.
   */
  private static final class InstallationServiceDetailFactory implements InstallationServiceDetailActivitySubcomponent.InstallationServiceDetailActivitySubcomponentBuilder {
    private final AppComponentImpl component;

    private InstallationServiceDetailFactory(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public InstallationServiceDetailActivitySubcomponent create(InstallationServiceDetailActivity instance) {
      Preconditions.checkNotNull(instance);
      return new InstallationServiceDetailInjector(component,instance);
    }
  }

  /**
   * Builder for LorlaVelActivity. It produces a LorlaVelInjector once the null check passes.
   */
  private static final class LorlaVelFactory implements LorlaVelActivitySubcomponent.LorlaVelActivitySubcomponentBuilder {
    private final AppComponentImpl component;

    private LorlaVelFactory(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public LorlaVelActivitySubcomponent create(LorlaVelActivity instance) {
      Preconditions.checkNotNull(instance);
      return new LorlaVelInjector(component,instance);
    }
  }

  /**
   * Builder for RecipientActivity. It returns a RecipientInjector wrapping the parent.
   */
  private static final class RecipientFactory implements RecipientActivitySubcomponent.RecipientActivitySubcomponentBuilder {
    private final AppComponentImpl component;

    private RecipientFactory(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public RecipientActivitySubcomponent create(RecipientActivity instance) {
      Preconditions.checkNotNull(instance);
      return new RecipientInjector(component,instance);
    }
  }

  /**
   * Builder for SuccessfulDocumentActivity. Its product is a SuccessfulDocumentInjector, separate
   * from the price-tag success screen's injector above.
   */
  private static final class SuccessfulDocumentFactory implements SuccessfulDocumentActivitySubcomponent.SuccessfulDocumentActivitySubcomponentBuilder {
    private final AppComponentImpl component;

    private SuccessfulDocumentFactory(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public SuccessfulDocumentActivitySubcomponent create(SuccessfulDocumentActivity instance) {
      Preconditions.checkNotNull(instance);
      return new SuccessfulDocumentInjector(component,instance);
    }
  }

  /**
   * Builder for InsuranceConfirmActivity. Like the basket builder, it names its parent field
   * outer, and it returns an Impl-suffixed subcomponent.
   */
  private static final class InsuranceConfirmActivitySubcomponentFactory implements InsuranceConfirmActivitySubcomponent.InsuranceConfirmActivitySubcomponentBuilder {
    private final AppComponentImpl outer;

    private InsuranceConfirmActivitySubcomponentFactory(AppComponentImpl outer) {
      this.outer = outer;
    }

    @Override
    public InsuranceConfirmActivitySubcomponent create(InsuranceConfirmActivity instance) {
      Preconditions.checkNotNull(instance);
      return new InsuranceConfirmActivitySubcomponentImpl(outer,instance);
    }
  }

  /**
   * Implements InsuranceSubcomponent's builder, not an activity-named one, yet it accepts an
   * InsuranceActivity and returns InsuranceActivitySubcomponentImpl.
   */
  private static final class InsuranceActivitySubcomponentFactory implements InsuranceSubcomponent.InsuranceSubcomponentBuilder {
    private final AppComponentImpl outer;

    private InsuranceActivitySubcomponentFactory(AppComponentImpl outer) {
      this.outer = outer;
    }

    @Override
    public InsuranceSubcomponent create(InsuranceActivity instance) {
      // A null InsuranceActivity throws NullPointerException here, so no insurance subcomponent is
      // ever built without a screen.
      Preconditions.checkNotNull(instance);
      return new InsuranceActivitySubcomponentImpl(outer,instance);
    }
  }

  /**
   * Builder for CreditOfferDetailActivity. It returns a CreditOfferDetailActivityInjector tied to
   * the parent.
   */
  private static final class CreditOfferDetailFactory implements CreditOfferDetailActivitySubcomponent.CreditOfferDetailActivitySubcomponentBuilder {
    private final AppComponentImpl component;

    private CreditOfferDetailFactory(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public CreditOfferDetailActivitySubcomponent create(CreditOfferDetailActivity instance) {
      Preconditions.checkNotNull(instance);
      return new CreditOfferDetailActivityInjector(component,instance);
    }
  }

  /**
   * Returns RenriRoActivitySubcomponentImpl, not an injector named after the screen.
   */
  private static final class RenriRoFactory implements RenriRoActivitySubcomponent.RenriRoActivitySubcomponentBuilder {
    private final AppComponentImpl component;

    private RenriRoFactory(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public RenriRoActivitySubcomponent create(RenriRoActivity instance) {
      // Null check precedes construction, as in every builder in this class.
      Preconditions.checkNotNull(instance);
      return new RenriRoActivitySubcomponentImpl(component,instance);
    }
  }

  /**
   * Builder for NorleLinActivity. It produces a new NorleLinInjector on each call.
   */
  private static final class NorleLinFactory implements NorleLinActivitySubcomponent.NorleLinActivitySubcomponentBuilder {
    private final AppComponentImpl component;

    private NorleLinFactory(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public NorleLinActivitySubcomponent create(NorleLinActivity instance) {
      Preconditions.checkNotNull(instance);
      return new NorleLinInjector(component,instance);
    }
  }

  /**
   * Builder for ClientSearchActivity. It returns a ClientSearchInjector after rejecting a null
   * argument.
   */
  private static final class ClientSearchFactory implements ClientSearchActivitySubcomponent.ClientSearchActivitySubcomponentBuilder {
    private final AppComponentImpl component;

    private ClientSearchFactory(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public ClientSearchActivitySubcomponent create(ClientSearchActivity instance) {
      Preconditions.checkNotNull(instance);
      return new ClientSearchInjector(component,instance);
    }
  }

  /**
   * Builder for ClientCreateActivity. It returns ClientCreateActivityInjector, which is a
   * different class from ClientCreateFlowInjector above, since that one fills ProfileFragment.
   */
  private static final class ClientCreateFactory implements ClientCreateActivitySubcomponent.ClientCreateActivitySubcomponentBuilder {
    private final AppComponentImpl component;

    private ClientCreateFactory(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public ClientCreateActivitySubcomponent create(ClientCreateActivity instance) {
      Preconditions.checkNotNull(instance);
      return new ClientCreateActivityInjector(component,instance);
    }
  }

  /**
   * Builder for LocationChoiceActivity. It wraps the parent in a new LocationChoiceInjector.
   */
  private static final class LocationChoiceFactory implements LocationChoiceActivitySubcomponent.LocationChoiceActivitySubcomponentBuilder {
    private final AppComponentImpl component;

    private LocationChoiceFactory(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public LocationChoiceActivitySubcomponent create(LocationChoiceActivity instance) {
      Preconditions.checkNotNull(instance);
      return new LocationChoiceInjector(component,instance);
    }
  }

  /**
   * Builder for BonusesConfirmActivity. It produces a BonusesConfirmActivityInjector per call.
   */
  private static final class BonusesConfirmFactory implements BonusesConfirmActivitySubcomponent.BonusesConfirmActivitySubcomponentBuilder {
    private final AppComponentImpl component;

    private BonusesConfirmFactory(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public BonusesConfirmActivitySubcomponent create(BonusesConfirmActivity instance) {
      Preconditions.checkNotNull(instance);
      return new BonusesConfirmActivityInjector(component,instance);
    }
  }

  /**
   * Builder for WelveZaActivity. It follows the check-then-construct pattern and returns a
   * WelveZaActivityInjector.
   */
  private static final class WelveZaFactory implements WelveZaActivitySubcomponent.WelveZaActivitySubcomponentBuilder {
    private final AppComponentImpl component;

    private WelveZaFactory(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public WelveZaActivitySubcomponent create(WelveZaActivity instance) {
      Preconditions.checkNotNull(instance);
      return new WelveZaActivityInjector(component,instance);
    }
  }

  /**
   * Builder for PartsPaymentActivity. It returns a new PartsPaymentActivityInjector bound to the
   * parent.
   */
  private static final class PartsPaymentFactory implements PartsPaymentActivitySubcomponent.PartsPaymentActivitySubcomponentBuilder {
    private final AppComponentImpl component;

    private PartsPaymentFactory(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public PartsPaymentActivitySubcomponent create(PartsPaymentActivity instance) {
      Preconditions.checkNotNull(instance);
      return new PartsPaymentActivityInjector(component,instance);
    }
  }

  /**
   * Builder for TerminalActivity. A null activity throws before a TerminalActivityInjector is
   * made.
   */
  private static final class TerminalFactory implements TerminalActivitySubcomponent.TerminalActivitySubcomponentBuilder {
    private final AppComponentImpl component;

    private TerminalFactory(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public TerminalActivitySubcomponent create(TerminalActivity instance) {
      Preconditions.checkNotNull(instance);
      return new TerminalActivityInjector(component,instance);
    }
  }

  /**
   * Builder for QrPaymentActivity. Each create call returns a separate QrPaymentActivityInjector.
   */
  private static final class QrPaymentFactory implements QrPaymentActivitySubcomponent.QrPaymentActivitySubcomponentBuilder {
    private final AppComponentImpl component;

    private QrPaymentFactory(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public QrPaymentActivitySubcomponent create(QrPaymentActivity instance) {
      Preconditions.checkNotNull(instance);
      return new QrPaymentActivityInjector(component,instance);
    }
  }

  /**
   * Builder for CashConfirmActivity itself. This is the class to change for that screen, since
   * CashConfirmFactory above builds the basket fragment subcomponent instead.
   */
  private static final class CashConfirmActivitySubcomponentFactory implements CashConfirmActivitySubcomponent.CashConfirmActivitySubcomponentBuilder {
    private final AppComponentImpl component;

    private CashConfirmActivitySubcomponentFactory(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public CashConfirmActivitySubcomponent create(CashConfirmActivity instance) {
      Preconditions.checkNotNull(instance);
      return new CashConfirmActivityInjector(component,instance);
    }
  }

  /**
   * Builder for ClientChangeActivity. It returns a ClientChangeActivityInjector around the parent.
   */
  private static final class ClientChangeFactory implements ClientChangeActivitySubcomponent.ClientChangeActivitySubcomponentBuilder {
    private final AppComponentImpl component;

    private ClientChangeFactory(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public ClientChangeActivitySubcomponent create(ClientChangeActivity instance) {
      Preconditions.checkNotNull(instance);
      return new ClientChangeActivityInjector(component,instance);
    }
  }

  /**
   * Builder for TechnicalSettingsActivity. It produces a new TechnicalSettingsActivityInjector
   * after the null check.
   */
  private static final class TechnicalSettingsFactory implements TechnicalSettingsActivitySubcomponent.TechnicalSettingsActivitySubcomponentBuilder {
    private final AppComponentImpl component;

    private TechnicalSettingsFactory(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public TechnicalSettingsActivitySubcomponent create(TechnicalSettingsActivity instance) {
      Preconditions.checkNotNull(instance);
      return new TechnicalSettingsActivityInjector(component,instance);
    }
  }

  /**
   * Builder for ServiceDetailActivity, distinct from the installation service detail builder. It
   * returns ServiceDetailActivityInjector.
   */
  private static final class ServiceDetailFactory implements ServiceDetailActivitySubcomponent.ServiceDetailActivitySubcomponentBuilder {
    private final AppComponentImpl component;

    private ServiceDetailFactory(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public ServiceDetailActivitySubcomponent create(ServiceDetailActivity instance) {
      Preconditions.checkNotNull(instance);
      return new ServiceDetailActivityInjector(component,instance);
    }
  }

  /**
   * Builder for BasketListActivity, which is separate from the basket fragment builder. It returns
   * BasketListActivityInjector.
   */
  private static final class BasketListFactory implements BasketListActivitySubcomponent.BasketListActivitySubcomponentBuilder {
    private final AppComponentImpl component;

    private BasketListFactory(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public BasketListActivitySubcomponent create(BasketListActivity instance) {
      Preconditions.checkNotNull(instance);
      return new BasketListActivityInjector(component,instance);
    }
  }

  /**
   * Builder for RemainsActivity. It wraps the parent in a new RemainsActivityInjector.
   */
  private static final class RemainsFactory implements RemainsActivitySubcomponent.RemainsActivitySubcomponentBuilder {
    private final AppComponentImpl component;

    private RemainsFactory(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public RemainsActivitySubcomponent create(RemainsActivity instance) {
      Preconditions.checkNotNull(instance);
      return new RemainsActivityInjector(component,instance);
    }
  }

  /**
   * Builder for CompetitorsActivity. It checks for null and returns a CompetitorsActivityInjector.
   */
  private static final class CompetitorsFactory implements CompetitorsActivitySubcomponent.CompetitorsActivitySubcomponentBuilder {
    private final AppComponentImpl component;

    private CompetitorsFactory(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public CompetitorsActivitySubcomponent create(CompetitorsActivity instance) {
      Preconditions.checkNotNull(instance);
      return new CompetitorsActivityInjector(component,instance);
    }
  }

  /**
   * Builder for ScannerActivity. A new ScannerActivityInjector is made for each scanner activity
   * passed in.
   */
  private static final class ScannerFactory implements ScannerActivitySubcomponent.ScannerActivitySubcomponentBuilder {
    private final AppComponentImpl component;

    private ScannerFactory(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public ScannerActivitySubcomponent create(ScannerActivity instance) {
      Preconditions.checkNotNull(instance);
      return new ScannerActivityInjector(component,instance);
    }
  }

  /**
   * Builder for SplashActivity. It returns a SplashActivityInjector bound to the same parent as
   * every other builder here.
   */
  private static final class SplashFactory implements SplashActivitySubcomponent.SplashActivitySubcomponentBuilder {
    private final AppComponentImpl component;

    private SplashFactory(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public SplashActivitySubcomponent create(SplashActivity instance) {
      Preconditions.checkNotNull(instance);
      return new SplashActivityInjector(component,instance);
    }
  }

  /**
   * Builder for MainActivity. It follows the same null check and construction, returning a
   * MainActivityInjector.
   */
  private static final class MainFactory implements MainActivitySubcomponent.MainActivitySubcomponentBuilder {
    private final AppComponentImpl component;

    private MainFactory(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public MainActivitySubcomponent create(MainActivity instance) {
      // A null MainActivity throws NullPointerException here, before the injector is constructed.
      Preconditions.checkNotNull(instance);
      return new MainActivityInjector(component,instance);
    }
  }
}
