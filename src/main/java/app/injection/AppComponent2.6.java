/*
 * Injects dependencies into screens, dialogs and fragments through small nested classes, each of
 * which keeps a reference to the shared ComponentImpl and nothing else of its own. Four factory
 * classes reject a null target with Preconditions.checkNotNull and then construct the matching
 * injector. Every injector implements a binding or subcomponent interface, and its inject call
 * forwards to a private helper. That helper reads values from the component's providers at the
 * moment inject runs, mostly the view-model factory and often the analytics tracker, and passes
 * each value to a static setter class for the target type. Construction alone sets nothing on a
 * target, so a caller must create the injector first, through a factory where one exists, and then
 * call inject.
 */
package app.injection;

import app.accessories.AccessoriesListFragment;
import app.accessories.AccessoriesListFragmentInjector;
import app.cart.services.ServicesFragment;
import app.cart.services.ServicesFragmentInjector;
import app.compare.holders.CompareDetailFragment;
import app.compare.holders.ServiceViewModelInjector;
import app.container.ContainerFragment;
import app.container.ContainerFragmentInjector;
import app.di.AccessoriesListFragmentSubcomponent;
import app.di.AddPacketDialogSubcomponent;
import app.di.AddressBinding;
import app.di.AppModule_ProvideContextFactory;
import app.di.BalanceBinding;
import app.di.BudgetBinding;
import app.di.CalculatorBinding;
import app.di.CardBinding;
import app.di.ChangeDataBinding;
import app.di.ChatFragmentBinding;
import app.di.ClientCreateActivityBinding;
import app.di.ClientListBinding;
import app.di.ContactBinding;
import app.di.CreditOfferDetailActivitySubcomponent;
import app.di.DepositBinding;
import app.di.DialogBinding;
import app.di.DocumentBinding;
import app.di.FilterBinding;
import app.di.FormBinding;
import app.di.FragmentBinding;
import app.di.HistoryBinding;
import app.di.ImageBinding;
import app.di.InspectionReportActivitySubcomponent;
import app.di.ListBinding;
import app.di.LoanBinding;
import app.di.MapBinding;
import app.di.NotificationBinding;
import app.di.OrderBinding;
import app.di.PaymentBinding;
import app.di.ProductBinding;
import app.di.ProfileEditBinding;
import app.di.PromoBinding;
import app.di.RatingBinding;
import app.di.ReminderBinding;
import app.di.ReportBinding;
import app.di.ScheduleBinding;
import app.di.SearchBinding;
import app.di.SettingsBinding;
import app.di.SettingsFragmentBinding;
import app.di.SignatureBinding;
import app.di.StatementBinding;
import app.di.TransferBinding;
import app.email.ChangeEmailFragment;
import app.email.ChangeEmailFragmentInjector;
import app.selvofen.SelvoFenFragment;
import app.selvofen.SelvoFenFragmentInjector;
import app.productdetail.ProductDetailFragment;
import app.productdetail.ProductDetailFragmentInjector;
import balance.BalanceFragment;
import balance.BalanceFragmentInjector;
import basket.BasketFragment;
import basket.BasketFragmentInjector;
import budget.BudgetFragment;
import budget.BudgetFragmentInjector;
import changedata.ChangeDataFragment;
import changedata.ChangeDataFragmentInjector;
import chat.ChatFragment;
import chat.ChatFragmentFieldInjector;
import client.detail.ClientDetailFragment;
import client.detail.ClientDetailFragmentInjector;
import client.list.ClientListFragment;
import client.list.ClientListFragmentInjector;
import clientcard.ClientCardFragment;
import clientcard.ClientCardFragmentInjector;
import clientinfo.ClientInfoFragment;
import clientinfo.ClientInfoFragmentInjector;
import clientname.ClientNameFragment;
import clientname.ClientNameFragmentInjector;
import sysanix.SysaNixFragment;
import sysanix.SysaNixFragmentInjector;
import clientsearch.ClientSearchFragment;
import clientsearch.ClientSearchFragmentInjector;
import comparison.ui.ComparisonFragment;
import comparison.ui.DetailFragmentInjector;
import confirmation.ConfirmationDialog;
import confirmation.ConfirmationDialogInjector;
import credit.offer.detail.CreditOfferDetailInjector;
import cyvedex.ui.CyveDexFragment;
import cyvedex.ui.CyveDexFragmentInjector;
import dagger.internal.Preconditions;
import di.clientcreate.ClientCreateInjector;
import filter.FilterFragment;
import filter.FilterFragmentInjector;
import injection.screen.GeneralProductDetailFragment;
import injection.screen.ScreenInjector;
import markdown.MarkdownFragment;
import markdown.MarkdownFragmentInjector;
import message.MessageFragment;
import message.MessageFragmentInjector;
import phone.PhoneFragment;
import phone.PhoneFragmentInjector;
import product.list.SearchResultFragment;
import product.list.SearchResultFragmentInjector;
import promo.PromoFragment;
import promo.PromoFragmentInjector;
import ratings.RatingFragment;
import ratings.RatingFragmentInjector;
import search.SearchFragment;
import search.SearchFragmentMembersInjector;
import share.cash.ui.ConditionalSharesFragment;
import share.cash.ui.ConditionalSharesFragmentInjector;
import shares.SharesFragment;
import shares.SharesFragmentInjector;
import statement.StatementScreen;
import statement.StatementScreenInjector;
import ua.lanlefen.addtobasket.AddProductToBasketDialog;
import ua.lanlefen.addtobasket.AddProductToBasketDialogInjector;
import ua.lanlefen.digitalassistant.presentation.screens.clientCreate.ClientCreateActivity;
import ua.lanlefen.digitalassistant.presentation.screens.creditOfferDetail.CreditOfferDetailActivity;
import ua.lanlefen.digitalassistant.presentation.screens.inspectionReport.InspectionReportActivity;
import ui.basketpacket.AddPacketDialog;
import ui.basketpacket.AddPacketDialogInjector;
import seldenix.accessories.AccessoriesFragment;
import seldenix.accessories.AccessoriesFragmentInjector;
import seldenix.bundles.SeldenixBundlesFragment;
import seldenix.bundles.SeldenixBundlesFragmentInjector;

// Dagger component: subcomponent factories and the subcomponents that hand screens and
// fragments their dependencies.
public final class AppComponent2 {

  /**
   * Gives a ChatFragment its view-model factory when inject is called through ChatFragmentBinding.
   * The factory is read from the shared component during that call, so the fragment receives
   * whatever the provider returns at injection time rather than at construction.
   */
  private static final class ChatFragmentInjector implements ChatFragmentBinding {
    private final ChatFragmentInjector chatFragmentInjector = this;
    /**
     * Parent component that owns every provider used below. It is the only state this injector
     * relies on, so one instance can inject several fragments in turn.
     */
    private final ComponentImpl component;

    /**
     * The fragment passed here is accepted but never stored. Only the component is recorded, so
     * building the injector changes nothing on the fragment; its fields are set later by inject.
     */
    private ChatFragmentInjector(ComponentImpl component, ChatFragment instance) {
      this.component = component;
    }

    /**
     * Makes one provider lookup on the component and hands the result to
     * ChatFragmentFieldInjector, which writes it into the fragment. The same fragment reference is
     * returned, and the caller below ignores that return value.
     */
    private ChatFragment injectChatFragment(ChatFragment instance) {
      ChatFragmentFieldInjector.injectViewModelFactory(instance, component.viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Interface entry point. All of the work is delegated to the private helper, so any change to
     * what a ChatFragment receives belongs there.
     */
    @Override
    public void inject(ChatFragment arg0) {
      injectChatFragment(arg0);
    }
  }

  /**
   * Supplies a CreditOfferDetailActivity with the view-model factory. Instances are normally built
   * by CreditOfferDetailActivitySubcomponentFactory.create, which has already rejected a null
   * activity before this constructor runs.
   */
  private static final class CreditOfferDetailActivityInjector implements CreditOfferDetailActivitySubcomponent {
    private final CreditOfferDetailActivityInjector creditOfferDetailActivityInjector = this;
    private final ComponentImpl component;

    /**
     * Only the component is kept, not the activity. Because of this, inject must be handed the
     * activity to fill; the activity given to the constructor plays no further part.
     */
    private CreditOfferDetailActivityInjector(ComponentImpl component,
        CreditOfferDetailActivity instance) {
      this.component = component;
    }

    /**
     * Fetches the factory from the component and passes it to CreditOfferDetailInjector, which
     * sets it on the activity. This is the only value this path supplies.
     */
    private CreditOfferDetailActivity injectCreditOfferDetailActivity(
        CreditOfferDetailActivity instance) {
      CreditOfferDetailInjector.injectViewModelFactory(instance, component.viewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(CreditOfferDetailActivity arg0) {
      injectCreditOfferDetailActivity(arg0);
    }
  }

  /**
   * Prepares a ClientCreateActivity with two values: the view-model factory and a context obtained
   * from the component's app module.
   */
  private static final class ClientCreateActivityInjector implements ClientCreateActivityBinding {
    private final ClientCreateActivityInjector clientCreateActivityInjector = this;
    private final ComponentImpl component;

    private ClientCreateActivityInjector(ComponentImpl component,
        ClientCreateActivity instance) {
      this.component = component;
    }

    /**
     * The factory comes from a provider field on the component. The context does not come from a
     * provider field. Instead, provideContext is called directly on component.appModule, so every
     * injection calls that module method again.
     */
    private ClientCreateActivity injectClientCreateActivity(ClientCreateActivity instance) {
      ClientCreateInjector.setViewModelFactory(instance, component.viewModelFactoryProvider.get());
      // The setter names here use set rather than inject, but they follow the same pattern as the
      // rest of the file: a static call that takes the target first and the value second.
      ClientCreateInjector.setContext(instance, AppModule_ProvideContextFactory.provideContext(component.appModule));
      return instance;
    }

    @Override
    public void inject(ClientCreateActivity arg0) {
      injectClientCreateActivity(arg0);
    }
  }

  /**
   * Builds the AddPacketDialog subcomponent. The factory holds nothing but the parent component,
   * so one factory can produce injectors for any number of dialogs.
   */
  private static final class AddPacketDialogSubcomponentFactory implements AddPacketDialogSubcomponent.Builder {
    private final ComponentImpl component;

    private AddPacketDialogSubcomponentFactory(ComponentImpl component) {
      this.component = component;
    }

    @Override
    public AddPacketDialogSubcomponent create(AddPacketDialog arg0) {
      // The null check runs before anything is built. For example, create(null) throws
      // NullPointerException from Preconditions.checkNotNull and no injector is constructed;
      // create(dialog) passes the check and continues to the next line.
      Preconditions.checkNotNull(arg0);
      // The new AddPacketDialogMembersInjector shares this factory's component. A later
      // inject(dialog) call therefore reaches AddPacketDialogInjector.injectViewModelFactory with
      // the same view-model factory provider that every other screen in this component uses.
      return new AddPacketDialogMembersInjector(component, arg0);
    }
  }

  /**
   * Creates the subcomponent that injects AccessoriesListFragment. It follows the same
   * check-then-construct path as the other factories in this class.
   */
  private static final class AccessoriesListFragmentSubcomponentFactory implements AccessoriesListFragmentSubcomponent.Builder {
    private final ComponentImpl component;

    private AccessoriesListFragmentSubcomponentFactory(ComponentImpl component) {
      this.component = component;
    }

    @Override
    public AccessoriesListFragmentSubcomponent create(AccessoriesListFragment arg0) {
      // A null fragment stops here with NullPointerException. A non-null fragment leads to a new
      // AccessoriesListMembersInjector bound to this factory's component.
      Preconditions.checkNotNull(arg0);
      // Each call constructs a new injector; no injector is cached between calls, although every
      // injector it builds reads from the same component.
      return new AccessoriesListMembersInjector(component, arg0);
    }
  }

  /**
   * Factory for the InspectionReportActivity subcomponent. Like the other factories, it holds only
   * the parent component.
   */
  private static final class InspectionReportActivitySubcomponentFactory implements InspectionReportActivitySubcomponent.Builder {
    private final ComponentImpl component;

    private InspectionReportActivitySubcomponentFactory(ComponentImpl component) {
      this.component = component;
    }

    @Override
    public InspectionReportActivitySubcomponent create(InspectionReportActivity arg0) {
      // The non-null check comes first, so the injector's constructor is never reached with a null
      // activity.
      Preconditions.checkNotNull(arg0);
      // Returns a fresh InspectionReportActivityInjector on every call, built with this factory's
      // component and the validated activity.
      return new InspectionReportActivityInjector(component, arg0);
    }
  }

  /**
   * Factory paired with CreditOfferDetailActivityInjector above. Its create method validates the
   * activity and then builds that injector with the shared component.
   */
  private static final class CreditOfferDetailActivitySubcomponentFactory implements CreditOfferDetailActivitySubcomponent.Builder {
    private final ComponentImpl component;

    private CreditOfferDetailActivitySubcomponentFactory(ComponentImpl component) {
      this.component = component;
    }

    @Override
    public CreditOfferDetailActivitySubcomponent create(CreditOfferDetailActivity arg0) {
      // Tracing create(activity) for a non-null activity: the check passes, a new
      // CreditOfferDetailActivityInjector is built on the next line, and its inject method later
      // supplies the view-model factory.
      Preconditions.checkNotNull(arg0);
      return new CreditOfferDetailActivityInjector(component, arg0);
    }
  }

  /**
   * Fills a ContainerFragment with the analytics tracker and the container registry. Unlike most
   * injectors here, it supplies no view-model factory.
   */
  private static final class SettingsMembersInjector implements SettingsBinding {
    private final SettingsMembersInjector settingsMembersInjector = this;
    private final ComponentImpl component;

    private SettingsMembersInjector(ComponentImpl component, ContainerFragment instance) {
      this.component = component;
    }

    /**
     * Reads two separate providers, analytics first and the registry second, and passes each to
     * its own ContainerFragmentInjector setter. This is the only injector in the class that reads
     * containerRegistryProvider.
     */
    private ContainerFragment injectContainerFragment(ContainerFragment instance) {
      ContainerFragmentInjector.injectAnalytics(instance, component.analyticsTrackerProvider.get());
      ContainerFragmentInjector.injectContainerRegistry(instance, component.containerRegistryProvider.get());
      return instance;
    }

    @Override
    public void inject(ContainerFragment arg0) {
      injectContainerFragment(arg0);
    }
  }

  /**
   * Fills a SelvoFenFragment with the view-model factory, a context and the analytics tracker.
   */
  private static final class FormMembersInjector implements FormBinding {
    private final FormMembersInjector formMembersInjector = this;
    /**
     * Component through which all three injected values are looked up, only when inject runs.
     */
    private final ComponentImpl component;

    private FormMembersInjector(ComponentImpl component, SelvoFenFragment instance) {
      this.component = component;
    }

    /**
     * Makes three writes in sequence: the factory from its provider, then a context from
     * AppModule_ProvideContextFactory using the component's module, then the analytics tracker. If
     * any lookup throws, the writes after it are skipped and the fragment is left with only the
     * earlier values.
     */
    private SelvoFenFragment injectSelvoFenFragment(SelvoFenFragment instance) {
      SelvoFenFragmentInjector.injectViewModelFactory(instance, component.viewModelFactoryProvider.get());
      SelvoFenFragmentInjector.injectContext(instance, AppModule_ProvideContextFactory.provideContext(component.appModule));
      SelvoFenFragmentInjector.injectAnalytics(instance, component.analyticsTrackerProvider.get());
      return instance;
    }

    @Override
    public void inject(SelvoFenFragment arg0) {
      injectSelvoFenFragment(arg0);
    }
  }

  /**
   * Injects a ConfirmationDialog, setting only its view-model factory through
   * ConfirmationDialogInjector.
   */
  private static final class AddressMembersInjector implements AddressBinding {
    private final AddressMembersInjector addressMembersInjector = this;
    private final ComponentImpl component;

    private AddressMembersInjector(ComponentImpl component, ConfirmationDialog instance) {
      this.component = component;
    }

    /**
     * Makes one provider lookup and one write. The dialog is otherwise left as it was, and inject
     * discards the returned reference.
     */
    private ConfirmationDialog injectConfirmationDialog(ConfirmationDialog instance) {
      ConfirmationDialogInjector.injectViewModelFactory(instance, component.viewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(ConfirmationDialog arg0) {
      injectConfirmationDialog(arg0);
    }
  }

  /**
   * Handles AccessoriesFragment and gives it the view-model factory and nothing else.
   */
  private static final class FragmentInjector implements FragmentBinding {
    private final FragmentInjector fragmentInjector = this;
    private final ComponentImpl component;

    private FragmentInjector(ComponentImpl component, AccessoriesFragment instance) {
      this.component = component;
    }

    /**
     * The factory is fetched from the component when this call runs, then written by
     * AccessoriesFragmentInjector.
     */
    private AccessoriesFragment injectAccessoriesFragment(AccessoriesFragment instance) {
      AccessoriesFragmentInjector.injectViewModelFactory(instance, component.viewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(AccessoriesFragment arg0) {
      injectAccessoriesFragment(arg0);
    }
  }

  /**
   * Gives a MessageFragment its view-model factory through MessageFragmentInjector.
   */
  private static final class ReportMembersInjector implements ReportBinding {
    private final ReportMembersInjector reportMembersInjector = this;
    private final ComponentImpl component;

    private ReportMembersInjector(ComponentImpl component, MessageFragment instance) {
      this.component = component;
    }

    /**
     * A single lookup and write. MessageFragment receives no analytics tracker or context on this
     * path.
     */
    private MessageFragment injectMessageFragment(MessageFragment instance) {
      MessageFragmentInjector.injectViewModelFactory(instance, component.viewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(MessageFragment arg0) {
      injectMessageFragment(arg0);
    }
  }

  /**
   * Supplies a ServicesFragment with both the view-model factory and the analytics tracker.
   */
  private static final class ScheduleMembersInjector implements ScheduleBinding {
    private final ScheduleMembersInjector scheduleMembersInjector = this;
    private final ComponentImpl component;

    private ScheduleMembersInjector(ComponentImpl component, ServicesFragment instance) {
      this.component = component;
    }

    /**
     * Makes two lookups on the component, the factory first and the tracker second. If the tracker
     * provider throws, the factory has already been written and the fragment is left partly
     * injected.
     */
    private ServicesFragment injectServicesFragment(ServicesFragment instance) {
      ServicesFragmentInjector.injectViewModelFactory(instance, component.viewModelFactoryProvider.get());
      ServicesFragmentInjector.injectAnalytics(instance, component.analyticsTrackerProvider.get());
      return instance;
    }

    @Override
    public void inject(ServicesFragment arg0) {
      injectServicesFragment(arg0);
    }
  }

  /**
   * Supplies a SearchResultFragment with the view-model factory and the analytics tracker.
   */
  private static final class HistoryMembersInjector implements HistoryBinding {
    private final HistoryMembersInjector historyMembersInjector = this;
    private final ComponentImpl component;

    private HistoryMembersInjector(ComponentImpl component, SearchResultFragment instance) {
      this.component = component;
    }

    /**
     * The two values come from separate component providers and are written by two separate
     * SearchResultFragmentInjector calls, in the order shown.
     */
    private SearchResultFragment injectSearchResultFragment(SearchResultFragment instance) {
      SearchResultFragmentInjector.injectViewModelFactory(instance, component.viewModelFactoryProvider.get());
      SearchResultFragmentInjector.injectAnalytics(instance, component.analyticsTrackerProvider.get());
      return instance;
    }

    @Override
    public void inject(SearchResultFragment arg0) {
      injectSearchResultFragment(arg0);
    }
  }

  /**
   * Gives a RatingFragment its view-model factory and nothing else.
   */
  private static final class ImageMembersInjector implements ImageBinding {
    private final ImageMembersInjector imageMembersInjector = this;
    private final ComponentImpl component;

    private ImageMembersInjector(ComponentImpl component, RatingFragment instance) {
      this.component = component;
    }

    private RatingFragment injectRatingFragment(RatingFragment instance) {
      RatingFragmentInjector.injectViewModelFactory(instance, component.viewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(RatingFragment arg0) {
      injectRatingFragment(arg0);
    }
  }

  /**
   * Gives a PhoneFragment both the view-model factory and the analytics tracker.
   */
  private static final class CardMembersInjector implements CardBinding {
    private final CardMembersInjector cardMembersInjector = this;
    private final ComponentImpl component;

    private CardMembersInjector(ComponentImpl component, PhoneFragment instance) {
      this.component = component;
    }

    /**
     * Factory first, then tracker. Each value is obtained from the component at the moment of the
     * call.
     */
    private PhoneFragment injectPhoneFragment(PhoneFragment instance) {
      PhoneFragmentInjector.injectViewModelFactory(instance, component.viewModelFactoryProvider.get());
      PhoneFragmentInjector.injectAnalytics(instance, component.analyticsTrackerProvider.get());
      return instance;
    }

    @Override
    public void inject(PhoneFragment arg0) {
      injectPhoneFragment(arg0);
    }
  }

  /**
   * Gives a ProductDetailFragment the view-model factory and the analytics tracker.
   */
  private static final class ListMembersInjector implements ListBinding {
    private final ListMembersInjector listMembersInjector = this;
    private final ComponentImpl component;

    private ListMembersInjector(ComponentImpl component, ProductDetailFragment instance) {
      this.component = component;
    }

    /**
     * Both values come from the shared component, so this fragment reports to the same tracker
     * instance source as the other screens that take analytics here.
     */
    private ProductDetailFragment injectProductDetailFragment(ProductDetailFragment instance) {
      ProductDetailFragmentInjector.injectViewModelFactory(instance, component.viewModelFactoryProvider.get());
      ProductDetailFragmentInjector.injectAnalytics(instance, component.analyticsTrackerProvider.get());
      return instance;
    }

    @Override
    public void inject(ProductDetailFragment arg0) {
      injectProductDetailFragment(arg0);
    }
  }

  /**
   * Fills a ClientSearchFragment with three values: the view-model factory, the analytics tracker
   * and a context.
   */
  private static final class SignatureMembersInjector implements SignatureBinding {
    private final SignatureMembersInjector signatureMembersInjector = this;
    private final ComponentImpl component;

    private SignatureMembersInjector(ComponentImpl component, ClientSearchFragment instance) {
      this.component = component;
    }

    private ClientSearchFragment injectClientSearchFragment(ClientSearchFragment instance) {
      ClientSearchFragmentInjector.injectViewModelFactory(instance, component.viewModelFactoryProvider.get());
      ClientSearchFragmentInjector.injectAnalytics(instance, component.analyticsTrackerProvider.get());
      // The context is written last here and comes from calling provideContext on the component's
      // app module rather than from a stored provider field.
      ClientSearchFragmentInjector.injectContext(instance, AppModule_ProvideContextFactory.provideContext(component.appModule));
      return instance;
    }

    @Override
    public void inject(ClientSearchFragment arg0) {
      injectClientSearchFragment(arg0);
    }
  }

  /**
   * Gives a ClientInfoFragment its view-model factory through ClientInfoFragmentInjector.
   */
  private static final class NotificationMembersInjector implements NotificationBinding {
    private final NotificationMembersInjector notificationMembersInjector = this;
    private final ComponentImpl component;

    private NotificationMembersInjector(ComponentImpl component, ClientInfoFragment instance) {
      this.component = component;
    }

    /**
     * A single provider lookup, made during inject.
     */
    private ClientInfoFragment injectClientInfoFragment(ClientInfoFragment instance) {
      ClientInfoFragmentInjector.injectViewModelFactory(instance, component.viewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(ClientInfoFragment arg0) {
      injectClientInfoFragment(arg0);
    }
  }

  /**
   * Fills an SeldenixBundlesFragment with the view-model factory and the analytics tracker.
   */
  private static final class RatingMembersInjector implements RatingBinding {
    private final RatingMembersInjector ratingMembersInjector = this;
    /**
     * Component that supplies both values for SeldenixBundlesFragment, read when inject runs
     * rather than when this object is built.
     */
    private final ComponentImpl component;

    private RatingMembersInjector(ComponentImpl component, SeldenixBundlesFragment instance) {
      this.component = component;
    }

    /**
     * Factory first, then analytics. Each value is fetched separately from the component's
     * providers.
     */
    private SeldenixBundlesFragment injectSeldenixBundlesFragment(SeldenixBundlesFragment instance) {
      SeldenixBundlesFragmentInjector.injectViewModelFactory(instance, component.viewModelFactoryProvider.get());
      SeldenixBundlesFragmentInjector.injectAnalytics(instance, component.analyticsTrackerProvider.get());
      return instance;
    }

    @Override
    public void inject(SeldenixBundlesFragment arg0) {
      injectSeldenixBundlesFragment(arg0);
    }
  }

  /**
   * Gives a ClientCardFragment its view-model factory and nothing else.
   */
  private static final class LoanMembersInjector implements LoanBinding {
    private final LoanMembersInjector loanMembersInjector = this;
    private final ComponentImpl component;

    private LoanMembersInjector(ComponentImpl component, ClientCardFragment instance) {
      this.component = component;
    }

    private ClientCardFragment injectClientCardFragment(ClientCardFragment instance) {
      ClientCardFragmentInjector.injectViewModelFactory(instance, component.viewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(ClientCardFragment arg0) {
      injectClientCardFragment(arg0);
    }
  }

  /**
   * Gives a BalanceFragment its view-model factory through BalanceFragmentInjector.
   */
  private static final class BalanceMembersInjector implements BalanceBinding {
    private final BalanceMembersInjector balanceMembersInjector = this;
    private final ComponentImpl component;

    private BalanceMembersInjector(ComponentImpl component, BalanceFragment instance) {
      this.component = component;
    }

    private BalanceFragment injectBalanceFragment(BalanceFragment instance) {
      BalanceFragmentInjector.injectViewModelFactory(instance, component.viewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(BalanceFragment arg0) {
      injectBalanceFragment(arg0);
    }
  }

  /**
   * Gives a SearchFragment the view-model factory and a context, using
   * SearchFragmentMembersInjector as the setter class.
   */
  private static final class FilterMembersInjector implements FilterBinding {
    private final FilterMembersInjector filterMembersInjector = this;
    private final ComponentImpl component;

    private FilterMembersInjector(ComponentImpl component, SearchFragment instance) {
      this.component = component;
    }

    private SearchFragment injectSearchFragment(SearchFragment instance) {
      SearchFragmentMembersInjector.injectViewModelFactory(instance, component.viewModelFactoryProvider.get());
      // The context is produced from component.appModule on each injection, not from a stored
      // provider field.
      SearchFragmentMembersInjector.injectContext(instance, AppModule_ProvideContextFactory.provideContext(component.appModule));
      return instance;
    }

    @Override
    public void inject(SearchFragment arg0) {
      injectSearchFragment(arg0);
    }
  }

  /**
   * Gives a ChangeDataFragment its view-model factory and nothing else.
   */
  private static final class ChangeDataMembersInjector implements ChangeDataBinding {
    private final ChangeDataMembersInjector changeDataMembersInjector = this;
    private final ComponentImpl component;

    private ChangeDataMembersInjector(ComponentImpl component, ChangeDataFragment instance) {
      this.component = component;
    }

    private ChangeDataFragment injectChangeDataFragment(ChangeDataFragment instance) {
      ChangeDataFragmentInjector.injectViewModelFactory(instance, component.viewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(ChangeDataFragment arg0) {
      injectChangeDataFragment(arg0);
    }
  }

  /**
   * Fills a ChangeEmailFragment with the view-model factory and a context taken from the app
   * module.
   */
  private static final class SettingsFragmentInjector implements SettingsFragmentBinding {
    private final SettingsFragmentInjector settingsFragmentInjector = this;
    private final ComponentImpl component;

    private SettingsFragmentInjector(ComponentImpl component, ChangeEmailFragment instance) {
      this.component = component;
    }

    private ChangeEmailFragment injectChangeEmailFragment(ChangeEmailFragment instance) {
      ChangeEmailFragmentInjector.injectViewModelFactory(instance, component.viewModelFactoryProvider.get());
      // Follows the same context path as the other context-taking injectors: provideContext is
      // called with the component's module on every inject.
      ChangeEmailFragmentInjector.injectContext(instance, AppModule_ProvideContextFactory.provideContext(component.appModule));
      return instance;
    }

    @Override
    public void inject(ChangeEmailFragment arg0) {
      injectChangeEmailFragment(arg0);
    }
  }

  /**
   * Gives a BasketFragment only its view-model factory.
   */
  private static final class DialogMembersInjector implements DialogBinding {
    private final DialogMembersInjector dialogMembersInjector = this;
    private final ComponentImpl component;

    private DialogMembersInjector(ComponentImpl component, BasketFragment instance) {
      this.component = component;
    }

    private BasketFragment injectBasketFragment(BasketFragment instance) {
      BasketFragmentInjector.injectViewModelFactory(instance, component.viewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(BasketFragment arg0) {
      injectBasketFragment(arg0);
    }
  }

  /**
   * Supplies a ConditionalSharesFragment with the view-model factory and the analytics tracker.
   */
  private static final class BudgetMembersInjector implements BudgetBinding {
    private final BudgetMembersInjector budgetMembersInjector = this;
    private final ComponentImpl component;

    private BudgetMembersInjector(ComponentImpl component, ConditionalSharesFragment instance) {
      this.component = component;
    }

    /**
     * Two separate lookups, each passed to its own ConditionalSharesFragmentInjector setter in the
     * order shown.
     */
    private ConditionalSharesFragment injectConditionalSharesFragment(
        ConditionalSharesFragment instance) {
      ConditionalSharesFragmentInjector.injectViewModelFactory(instance, component.viewModelFactoryProvider.get());
      ConditionalSharesFragmentInjector.injectAnalytics(instance, component.analyticsTrackerProvider.get());
      return instance;
    }

    @Override
    public void inject(ConditionalSharesFragment arg0) {
      injectConditionalSharesFragment(arg0);
    }
  }

  /**
   * Gives a FilterFragment only its view-model factory.
   */
  private static final class ProfileEditMembersInjector implements ProfileEditBinding {
    private final ProfileEditMembersInjector profileEditMembersInjector = this;
    private final ComponentImpl component;

    private ProfileEditMembersInjector(ComponentImpl component, FilterFragment instance) {
      this.component = component;
    }

    private FilterFragment injectFilterFragment(FilterFragment instance) {
      FilterFragmentInjector.injectViewModelFactory(instance, component.viewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(FilterFragment arg0) {
      injectFilterFragment(arg0);
    }
  }

  /**
   * Gives a ClientListFragment the view-model factory and the analytics tracker.
   */
  private static final class DocumentMembersInjector implements DocumentBinding {
    private final DocumentMembersInjector documentMembersInjector = this;
    private final ComponentImpl component;

    private DocumentMembersInjector(ComponentImpl component, ClientListFragment instance) {
      this.component = component;
    }

    /**
     * Both values are fetched from the component at injection time; the fragment passed to the
     * constructor is not involved.
     */
    private ClientListFragment injectClientListFragment(ClientListFragment instance) {
      ClientListFragmentInjector.injectViewModelFactory(instance, component.viewModelFactoryProvider.get());
      ClientListFragmentInjector.injectAnalytics(instance, component.analyticsTrackerProvider.get());
      return instance;
    }

    @Override
    public void inject(ClientListFragment arg0) {
      injectClientListFragment(arg0);
    }
  }

  /**
   * Subcomponent returned by AddPacketDialogSubcomponentFactory.create. It gives an
   * AddPacketDialog its view-model factory.
   */
  private static final class AddPacketDialogMembersInjector implements AddPacketDialogSubcomponent {
    private final AddPacketDialogMembersInjector addPacketDialogMembersInjector = this;
    private final ComponentImpl component;

    private AddPacketDialogMembersInjector(ComponentImpl component, AddPacketDialog instance) {
      this.component = component;
    }

    /**
     * Reached through inject. The factory comes from the same component the creating factory was
     * given, so every dialog built through that factory draws on one provider.
     */
    private AddPacketDialog injectAddPacketDialog(AddPacketDialog instance) {
      AddPacketDialogInjector.injectViewModelFactory(instance, component.viewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(AddPacketDialog arg0) {
      injectAddPacketDialog(arg0);
    }
  }

  /**
   * Gives a MarkdownFragment only its view-model factory.
   */
  private static final class TransferMembersInjector implements TransferBinding {
    private final TransferMembersInjector transferMembersInjector = this;
    private final ComponentImpl component;

    private TransferMembersInjector(ComponentImpl component, MarkdownFragment instance) {
      this.component = component;
    }

    private MarkdownFragment injectMarkdownFragment(MarkdownFragment instance) {
      MarkdownFragmentInjector.injectViewModelFactory(instance, component.viewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(MarkdownFragment arg0) {
      injectMarkdownFragment(arg0);
    }
  }

  /**
   * Injects a CompareDetailFragment. The value goes through ServiceViewModelInjector.injectFactory
   * rather than an injectViewModelFactory method, but it is still the component's view-model
   * factory.
   */
  private static final class SearchMembersInjector implements SearchBinding {
    private final SearchMembersInjector searchMembersInjector = this;
    private final ComponentImpl component;

    private SearchMembersInjector(ComponentImpl component, CompareDetailFragment instance) {
      this.component = component;
    }

    /**
     * A single lookup. No analytics tracker or context is supplied to this fragment.
     */
    private CompareDetailFragment injectCompareDetailFragment(CompareDetailFragment instance) {
      ServiceViewModelInjector.injectFactory(instance, component.viewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(CompareDetailFragment arg0) {
      injectCompareDetailFragment(arg0);
    }
  }

  /**
   * Fills a SysaNixFragment with the parent's view-model factory.
   */
  private static final class ContactMembersInjector implements ContactBinding {
    private final ContactMembersInjector contactMembersInjector = this;
    /**
     * The only state this injector keeps. The factory is read from this component when inject
     * runs.
     */
    private final ComponentImpl component;

    private ContactMembersInjector(ComponentImpl component, SysaNixFragment instance) {
      this.component = component;
    }

    /**
     * Passes the component's view-model factory to SysaNixFragmentInjector and returns the same
     * fragment.
     */
    private SysaNixFragment injectSysaNixFragment(
        SysaNixFragment instance) {
      SysaNixFragmentInjector.injectViewModelFactory(instance, component.viewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(SysaNixFragment arg0) {
      injectSysaNixFragment(arg0);
    }
  }

  /**
   * Prepares a StatementScreen with the analytics tracker and a profile use case. It is the only
   * injector here that reads profileUseCaseProvider, and one of two that skip the view-model
   * factory.
   */
  private static final class StatementMembersInjector implements StatementBinding {
    private final StatementMembersInjector statementMembersInjector = this;
    private final ComponentImpl component;

    private StatementMembersInjector(ComponentImpl component, StatementScreen instance) {
      this.component = component;
    }

    /**
     * Tracker first, then the profile use case, each taken from its own provider on the component
     * at the moment of injection.
     */
    private StatementScreen injectStatementScreen(StatementScreen instance) {
      StatementScreenInjector.injectAnalytics(instance, component.analyticsTrackerProvider.get());
      StatementScreenInjector.injectProfileUseCase(instance, component.profileUseCaseProvider.get());
      return instance;
    }

    @Override
    public void inject(StatementScreen arg0) {
      injectStatementScreen(arg0);
    }
  }

  /**
   * Fills a CyveDexFragment with the view-model factory and the analytics tracker.
   */
  private static final class OrderMembersInjector implements OrderBinding {
    private final OrderMembersInjector orderMembersInjector = this;
    /**
     * Component from which the factory and the tracker are both looked up during inject.
     */
    private final ComponentImpl component;

    private OrderMembersInjector(ComponentImpl component, CyveDexFragment instance) {
      this.component = component;
    }

    /**
     * Two writes through CyveDexFragmentInjector. If the tracker lookup throws, only the factory
     * will have been set.
     */
    private CyveDexFragment injectCyveDexFragment(CyveDexFragment instance) {
      CyveDexFragmentInjector.injectViewModelFactory(instance, component.viewModelFactoryProvider.get());
      CyveDexFragmentInjector.injectAnalytics(instance, component.analyticsTrackerProvider.get());
      return instance;
    }

    @Override
    public void inject(CyveDexFragment arg0) {
      injectCyveDexFragment(arg0);
    }
  }

  /**
   * Gives a BudgetFragment only its view-model factory.
   */
  private static final class MapMembersInjector implements MapBinding {
    private final MapMembersInjector mapMembersInjector = this;
    private final ComponentImpl component;

    private MapMembersInjector(ComponentImpl component, BudgetFragment instance) {
      this.component = component;
    }

    private BudgetFragment injectBudgetFragment(BudgetFragment instance) {
      BudgetFragmentInjector.injectViewModelFactory(instance, component.viewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(BudgetFragment arg0) {
      injectBudgetFragment(arg0);
    }
  }

  /**
   * Supplies an AddProductToBasketDialog with the view-model factory and the analytics tracker.
   */
  private static final class CalculatorMembersInjector implements CalculatorBinding {
    private final CalculatorMembersInjector calculatorMembersInjector = this;
    private final ComponentImpl component;

    private CalculatorMembersInjector(ComponentImpl component, AddProductToBasketDialog instance) {
      this.component = component;
    }

    /**
     * Both values are read at inject time and written by AddProductToBasketDialogInjector, the
     * factory first.
     */
    private AddProductToBasketDialog injectAddProductToBasketDialog(
        AddProductToBasketDialog instance) {
      AddProductToBasketDialogInjector.injectViewModelFactory(instance, component.viewModelFactoryProvider.get());
      AddProductToBasketDialogInjector.injectAnalytics(instance, component.analyticsTrackerProvider.get());
      return instance;
    }

    @Override
    public void inject(AddProductToBasketDialog arg0) {
      injectAddProductToBasketDialog(arg0);
    }
  }

  /**
   * Fills a ComparisonFragment with the view-model factory and the analytics tracker, using
   * DetailFragmentInjector as the setter class.
   */
  private static final class DepositMembersInjector implements DepositBinding {
    private final DepositMembersInjector depositMembersInjector = this;
    private final ComponentImpl component;

    private DepositMembersInjector(ComponentImpl component, ComparisonFragment instance) {
      this.component = component;
    }

    private ComparisonFragment injectComparisonFragment(ComparisonFragment instance) {
      DetailFragmentInjector.injectViewModelFactory(instance, component.viewModelFactoryProvider.get());
      DetailFragmentInjector.injectAnalytics(instance, component.analyticsTrackerProvider.get());
      return instance;
    }

    @Override
    public void inject(ComparisonFragment arg0) {
      injectComparisonFragment(arg0);
    }
  }

  /**
   * Gives a SharesFragment only its view-model factory.
   */
  private static final class PaymentMembersInjector implements PaymentBinding {
    private final PaymentMembersInjector paymentMembersInjector = this;
    private final ComponentImpl component;

    private PaymentMembersInjector(ComponentImpl component, SharesFragment instance) {
      this.component = component;
    }

    private SharesFragment injectSharesFragment(SharesFragment instance) {
      SharesFragmentInjector.injectViewModelFactory(instance, component.viewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(SharesFragment arg0) {
      injectSharesFragment(arg0);
    }
  }

  /**
   * Supplies a PromoFragment with the view-model factory and the analytics tracker.
   */
  private static final class PromoMembersInjector implements PromoBinding {
    private final PromoMembersInjector promoMembersInjector = this;
    private final ComponentImpl component;

    private PromoMembersInjector(ComponentImpl component, PromoFragment instance) {
      this.component = component;
    }

    private PromoFragment injectPromoFragment(PromoFragment instance) {
      PromoFragmentInjector.injectViewModelFactory(instance, component.viewModelFactoryProvider.get());
      PromoFragmentInjector.injectAnalytics(instance, component.analyticsTrackerProvider.get());
      return instance;
    }

    @Override
    public void inject(PromoFragment arg0) {
      injectPromoFragment(arg0);
    }
  }

  /**
   * Subcomponent produced by AccessoriesListFragmentSubcomponentFactory. It sets the view-model
   * factory and the analytics tracker on an AccessoriesListFragment.
   */
  private static final class AccessoriesListMembersInjector implements AccessoriesListFragmentSubcomponent {
    private final AccessoriesListMembersInjector accessoriesListMembersInjector = this;
    private final ComponentImpl component;

    private AccessoriesListMembersInjector(ComponentImpl component, AccessoriesListFragment instance) {
      this.component = component;
    }

    /**
     * The factory created this injector only after a non-null check. The fragment that actually
     * receives values is the one passed to inject, not the one given at construction.
     */
    private AccessoriesListFragment injectAccessoriesListFragment(AccessoriesListFragment instance) {
      AccessoriesListFragmentInjector.injectViewModelFactory(instance, component.viewModelFactoryProvider.get());
      AccessoriesListFragmentInjector.injectAnalytics(instance, component.analyticsTrackerProvider.get());
      return instance;
    }

    @Override
    public void inject(AccessoriesListFragment arg0) {
      injectAccessoriesListFragment(arg0);
    }
  }

  /**
   * Injects a GeneralProductDetailFragment through ScreenInjector, which takes the view-model
   * factory through injectFactory and the tracker through injectAnalytics.
   */
  private static final class ReminderMembersInjector implements ReminderBinding {
    private final ReminderMembersInjector reminderMembersInjector = this;
    private final ComponentImpl component;

    private ReminderMembersInjector(ComponentImpl component, GeneralProductDetailFragment instance) {
      this.component = component;
    }

    /**
     * Two lookups on the shared component, made in the order shown.
     */
    private GeneralProductDetailFragment injectGeneralProductDetailFragment(
        GeneralProductDetailFragment instance) {
      ScreenInjector.injectFactory(instance, component.viewModelFactoryProvider.get());
      ScreenInjector.injectAnalytics(instance, component.analyticsTrackerProvider.get());
      return instance;
    }

    @Override
    public void inject(GeneralProductDetailFragment arg0) {
      injectGeneralProductDetailFragment(arg0);
    }
  }

  /**
   * Supplies a ClientDetailFragment with the view-model factory and the analytics tracker.
   */
  private static final class ProductMembersInjector implements ProductBinding {
    private final ProductMembersInjector productMembersInjector = this;
    private final ComponentImpl component;

    private ProductMembersInjector(ComponentImpl component, ClientDetailFragment instance) {
      this.component = component;
    }

    private ClientDetailFragment injectClientDetailFragment(ClientDetailFragment instance) {
      ClientDetailFragmentInjector.injectViewModelFactory(instance, component.viewModelFactoryProvider.get());
      ClientDetailFragmentInjector.injectAnalytics(instance, component.analyticsTrackerProvider.get());
      return instance;
    }

    @Override
    public void inject(ClientDetailFragment arg0) {
      injectClientDetailFragment(arg0);
    }
  }

  /**
   * Gives a ClientNameFragment the view-model factory and a context from the app module.
   */
  private static final class ClientListMembersInjector implements ClientListBinding {
    private final ClientListMembersInjector clientListMembersInjector = this;
    private final ComponentImpl component;

    private ClientListMembersInjector(ComponentImpl component, ClientNameFragment instance) {
      this.component = component;
    }

    /**
     * The factory comes from its provider, and the context from calling provideContext with
     * component.appModule. Both are obtained anew on every inject call.
     */
    private ClientNameFragment injectClientNameFragment(ClientNameFragment instance) {
      ClientNameFragmentInjector.injectViewModelFactory(instance, component.viewModelFactoryProvider.get());
      ClientNameFragmentInjector.injectContext(instance, AppModule_ProvideContextFactory.provideContext(component.appModule));
      return instance;
    }

    @Override
    public void inject(ClientNameFragment arg0) {
      injectClientNameFragment(arg0);
    }
  }
}
