/*
 * Connects screens, dialogs and one activity to the dependency graph held by AppComponentImpl.
 * Each Builder class takes a screen instance in create, passes it to h_2.b and returns a new
 * subcomponent object that keeps only the AppComponentImpl reference. The injector classes fill a
 * screen's fields when their inject or injectMembers method is called. They get the analytics
 * tracker and the view model factory through AppComponentImpl's static provider accessors and call
 * get() at that moment. Fields are written into the object passed to the inject method, so a
 * subcomponent must be created before it can inject. Many builders return an injector whose class
 * name does not match the screen it serves, so the screen-to-injector mapping must be read from
 * each create body.
 */
package app.injection;

import address.AddressFragment;
import ua.lanlefen.addtobasket.AddProductToBasketDialog;
import addtobasket.AddProductToBasketDialogMembers;
import app.accessories.AccessoriesListFragment;
import app.valmevo.ValmeVoDialog;
import app.callverify.CallVerificationFragment;
import app.cart.services.ServicesFragment;
import app.injection.screen.CashBoxDialog;
import app.compare.holders.CompareDetailFragment;
import app.container.ContainerFragment;
import app.talrinor.TalriNorFragment;
import app.department.DepartmentChoiceFragment;
import app.di.AccessoriesFragmentSubcomponent;
import app.di.AccessoriesListFragmentSubcomponent;
import app.di.AddPacketDialogSubcomponent;
import app.di.AddProductToBasketDialogSubcomponent;
import app.di.AddressFragmentSubcomponent;
import app.di.ValmeVoDialogSubcomponent;
import app.di.BasketFragmentSubcomponent;
import app.di.BasketSecondFragmentSubcomponent;
import app.di.BenefitCalculatorDialogSubcomponent;
import app.di.BonusFragmentSubcomponent;
import app.di.BranchFragmentSubcomponent;
import app.di.CallVerificationFragmentSubcomponent;
import app.di.CardFragmentSubcomponent;
import app.di.CashBoxDialogSubcomponent;
import app.di.ChangeEmailFragmentSubcomponent;
import app.di.ChartFragmentSubcomponent;
import app.di.CheckoutDeliveryFragmentSubcomponent;
import app.di.ClientDetailFragmentSubcomponent;
import app.di.ClientListFragmentSubcomponent;
import app.di.ClientNameFragmentSubcomponent;
import app.di.SysaNixFragmentSubcomponent;
import app.di.CompareDetailFragmentSubcomponent;
import app.di.ComparisonFragmentSubcomponent;
import app.di.ConditionalSharesFragmentSubcomponent;
import app.di.ContainerFragmentSubcomponent;
import app.di.TalriNorFragmentSubcomponent;
import app.di.CyveDexFragmentSubcomponent;
import app.di.DeliveryFragmentSubcomponent;
import app.di.DeliveryInBasketDialogSubcomponent;
import app.di.DeliveryThirdStepFragmentSubcomponent;
import app.di.DepartmentChoiceFragmentSubcomponent;
import app.di.FeedbackFragmentSubcomponent;
import app.di.FilterFragmentSubcomponent;
import app.di.GeneralProductDetailFragmentSubcomponent;
import app.di.InsuranceActivitySubcomponent;
import app.di.InsuranceOfferFragmentSubcomponent;
import app.di.LimitsFragmentSubcomponent;
import app.di.LoanFragmentSubcomponent;
import app.di.LoginFragmentSubcomponent;
import app.di.SelvoFenFragmentSubcomponent;
import app.di.MapFragmentSubcomponent;
import app.di.MarkdownFragmentSubcomponent;
import app.di.MessageVerificationFragmentSubcomponent;
import app.di.NewsFragmentSubcomponent;
import app.di.PriceTagDialogSubcomponent;
import app.di.PriceTagFragmentSubcomponent;
import app.di.ProductDetailFragmentSubcomponent;
import app.di.ProductSearchDialogSubcomponent;
import app.di.ProfileFragmentSubcomponent;
import app.di.RatingFragmentSubcomponent;
import app.di.SalesReportFragmentSubcomponent;
import app.di.SearchFragmentSubcomponent;
import app.di.SearchResultFragmentSubcomponent;
import app.di.SellerSelectionFragmentSubcomponent;
import app.di.ServiceFragmentSubcomponent;
import app.di.ServicesFragmentSubcomponent;
import app.di.SharesFragmentSubcomponent;
import app.di.SignatureFragmentSubcomponent;
import app.di.StatementFragmentSubcomponent;
import app.di.StoreSelectionFragmentSubcomponent;
import app.di.SeldenixBundlesFragmentSubcomponent;
import app.di.SeldenixBundlesSubcomponent;
import app.email.ChangeEmailFragment;
import injection.screen.GeneralProductDetailFragment;
import app.login.LoginFragment;
import app.selvofen.SelvoFenFragment;
import app.productdetail.ProductDetailFragment;
import app.search.product.ProductSearchDialog;
import app.fendabex.BenefitCalculatorDialog;
import app.seldenix.SeldenixBundlesFragment;
import basket.BasketFragment;
import basket2.BasketSecondFragment;
import bonus.BonusFragment;
import branch.BranchFragment;
import card.CardFragment;
import chart.ChartFragment;
import checkout.delivery.CheckoutDeliveryFragment;
import client.detail.ClientDetailFragment;
import client.list.ClientListFragment;
import clientname.ClientNameFragment;
import sysanix.SysaNixFragment;
import comparison.ui.ComparisonFragment;
import cyvedex.ui.CyveDexFragment;
import delivery.DeliveryFragment;
import delivery.shipment.DeliveryInBasketDialog;
import delivery.thirdstep.DeliveryThirdStepFragment;
import di.repository.ControllerInjector;
import di.repository.PriceTagDialog;
import feedback.FeedbackFragment;
import feedback.FeedbackFragmentMembers;
import filter.FilterFragment;
import insurance.InsuranceActivityInjectorPlaceholder;
import insuranceoffer.InsuranceOfferFragment;
import limits.LimitsFragment;
import loan.LoanFragment;
import map.MapFragment;
import markdown.MarkdownFragment;
import news.NewsFragment;
import pricetag.PriceTagFragment;
import pricetag.PriceTagFragmentMembers;
import product.list.SearchResultFragment;
import profile.ProfileFragment;
import profile.ProfileFragmentMembers;
import ratings.RatingFragment;
import salesreport.SalesReportFragment;
import search.SearchFragment;
import seller.selection.SellerSelectionFragment;
import service.ServiceFragment;
import share.cash.ui.ConditionalSharesFragment;
import shares.SharesFragment;
import signature.SignatureFragment;
import statement.StatementFragment;
import storeselection.StoreSelectionFragment;
import ua.lanlefen.digitalassistant.presentation.screens.insurance.InsuranceActivity;
import ui.basketpacket.AddPacketDialog;
import seldenix.accessories.AccessoriesFragment;
import seldenix.bundles.BundlesFragment;
import verification2.MessageVerificationFragment;
import verification2.ViewModelInjector;
import w7.h_2;

// Application component: nested members injectors and subcomponent factories that wire screens,
// dialogs and activities to the component. Each factory null-checks its argument with h_2.b
// before creating the injector.
public final class AppComponent2 {

    /**
     * Subcomponent for PriceTagDialog, whatever its class name suggests; PriceTagDialogFactory is
     * the builder that creates it. It sets two dialog fields through ControllerInjector: an
     * adapter that receives the component's analytics tracker, and the view model factory.
     */
    private static final class ContactFragmentInjector implements PriceTagDialogSubcomponent {
        private final ContactFragmentInjector self = this;

        /**
         * The only state the injector holds. Each provider lookup in injectMembers goes through
         * this reference, so every injection uses the same graph that the factory was constructed
         * with.
         */
        private final AppComponentImpl component;

        /**
         * Only the component is stored. The dialog to fill is the one later passed to inject,
         * which is normally the same object that was handed to the factory's create.
         */
        private ContactFragmentInjector(AppComponentImpl component, PriceTagDialog instance) {
            this.component = component;
        }
        /**
         * Worked path: PriceTagDialogFactory.create(dialog) followed by inject(dialog) reaches
         * this method. The analytics tracker provider's get() result goes to injectAdapter, then
         * the view model factory provider's get() result goes to injectViewModelFactory. Both are
         * fetched on every call, not cached in the injector.
         */
        private PriceTagDialog injectMembers(PriceTagDialog instance) {
            ControllerInjector.injectAdapter(instance, AppComponentImpl.getAnalyticsTrackerProvider(this.component).get());
            ControllerInjector.injectViewModelFactory(instance, AppComponentImpl.getViewModelFactoryProvider(this.component).get());
            return instance;
        }

        @Override
        public void inject(PriceTagDialog dialog) {
            injectMembers(dialog);
        }
    }

    /**
     * Subcomponent for PriceTagFragment, created by PriceTagFragmentFactory. It sets the same two
     * dependencies as the price tag dialog injector, but through PriceTagFragmentMembers, where
     * the analytics tracker goes into a field set by injectAnalytic rather than an adapter.
     */
    private static final class PriceTagFragmentInjector implements PriceTagFragmentSubcomponent {
        private final PriceTagFragmentInjector self = this;

        /**
         * Component whose providers supply the fragment's dependencies at injection time. It is
         * set once in the constructor and never reassigned.
         */
        private final AppComponentImpl component;

        private PriceTagFragmentInjector(AppComponentImpl component, PriceTagFragment instance) {
            this.component = component;
        }
        /**
         * Analytics is set first, then the view model factory. Each value is read from its
         * provider at the moment of the call, so injecting the same fragment twice asks the
         * providers twice.
         */
        private PriceTagFragment injectMembers(PriceTagFragment instance) {
            PriceTagFragmentMembers.injectAnalytic(instance, AppComponentImpl.getAnalyticsTrackerProvider(this.component).get());
            PriceTagFragmentMembers.injectViewModelFactory(instance, AppComponentImpl.getViewModelFactoryProvider(this.component).get());
            return instance;
        }

        @Override
        public void inject(PriceTagFragment fragment) {
            injectMembers(fragment);
        }
    }

    /**
     * Subcomponent for ProfileFragment, created by ProfileFragmentFactory. Unlike the price tag
     * injectors, it needs only the view model factory and gets no analytics tracker.
     */
    private static final class ProfileFragmentInjector implements ProfileFragmentSubcomponent {
        private final ProfileFragmentInjector self = this;

        private final AppComponentImpl component;

        private ProfileFragmentInjector(AppComponentImpl component, ProfileFragment instance) {
            this.component = component;
        }
        /**
         * A single field write through ProfileFragmentMembers, using the factory obtained from the
         * component's view model factory provider at call time.
         */
        private ProfileFragment injectMembers(ProfileFragment instance) {
            ProfileFragmentMembers.injectViewModelFactory(instance, AppComponentImpl.getViewModelFactoryProvider(this.component).get());
            return instance;
        }

        @Override
        public void inject(ProfileFragment fragment) {
            injectMembers(fragment);
        }
    }

    /**
     * Subcomponent for MessageVerificationFragment despite its class name;
     * MessageVerificationFragmentFactory creates it. The view model factory is written through
     * ViewModelInjector.injectFactory, not through a per-fragment Members helper.
     */
    private static final class NotificationFragmentInjector implements MessageVerificationFragmentSubcomponent {
        private final NotificationFragmentInjector self = this;

        private final AppComponentImpl component;

        private NotificationFragmentInjector(AppComponentImpl component, MessageVerificationFragment instance) {
            this.component = component;
        }
        /**
         * Fetches the view model factory from the component's provider and hands it to
         * ViewModelInjector. This is the only dependency this fragment receives here.
         */
        private MessageVerificationFragment injectMembers(MessageVerificationFragment instance) {
            ViewModelInjector.injectFactory(instance, AppComponentImpl.getViewModelFactoryProvider(this.component).get());
            return instance;
        }

        @Override
        public void inject(MessageVerificationFragment fragment) {
            injectMembers(fragment);
        }
    }

    /**
     * Subcomponent for FeedbackFragment, created by FeedbackFragmentFactory. It injects only the
     * view model factory, through FeedbackFragmentMembers.
     */
    private static final class FeedbackFragmentInjector implements FeedbackFragmentSubcomponent {
        private final FeedbackFragmentInjector self = this;

        private final AppComponentImpl component;

        private FeedbackFragmentInjector(AppComponentImpl component, FeedbackFragment instance) {
            this.component = component;
        }
        /**
         * Reads the component's view model factory provider at call time and writes the result
         * into the fragment. The fragment is returned unchanged otherwise.
         */
        private FeedbackFragment injectMembers(FeedbackFragment instance) {
            FeedbackFragmentMembers.injectViewModelFactory(instance, AppComponentImpl.getViewModelFactoryProvider(this.component).get());
            return instance;
        }

        @Override
        public void inject(FeedbackFragment fragment) {
            injectMembers(fragment);
        }
    }

    /**
     * Subcomponent for AddProductToBasketDialog, created by AddProductToBasketDialogFactory. Its
     * interface names the entry method injectMembers, so the private helper here is called inject,
     * the reverse of the price tag and profile injectors. A rename must keep the overriding method
     * matching the interface.
     */
    private static final class CalculatorMembersInjector implements AddProductToBasketDialogSubcomponent {
        private final CalculatorMembersInjector self = this;

        private final AppComponentImpl component;

        private CalculatorMembersInjector(AppComponentImpl component, AddProductToBasketDialog instance) {
            this.component = component;
        }
        /**
         * Sets the view model factory before analytics, the opposite order from the price tag
         * injectors. Both values come from the component's providers when this runs.
         */
        private AddProductToBasketDialog inject(AddProductToBasketDialog instance) {
            AddProductToBasketDialogMembers.injectViewModelFactory(instance, AppComponentImpl.getViewModelFactoryProvider(this.component).get());
            AddProductToBasketDialogMembers.injectAnalytic(instance, AppComponentImpl.getAnalyticsTrackerProvider(this.component).get());
            return instance;
        }

        @Override
        public void injectMembers(AddProductToBasketDialog instance) {
            inject(instance);
        }
    }

    /**
     * Subcomponent for the one activity target here, InsuranceActivity, created by
     * InsuranceActivityInjectorFactory. It receives only the view model factory, written through
     * InsuranceActivityInjectorPlaceholder.
     */
    private static final class InsuranceActivityInjector implements InsuranceActivitySubcomponent {
        private final InsuranceActivityInjector self = this;

        private final AppComponentImpl component;

        private InsuranceActivityInjector(AppComponentImpl component, InsuranceActivity instance) {
            this.component = component;
        }
        /**
         * Named injectFields because the interface already uses injectMembers for the public
         * entry. It writes the view model factory obtained from the component's provider at call
         * time.
         */
        private InsuranceActivity injectFields(InsuranceActivity instance) {
            InsuranceActivityInjectorPlaceholder.injectViewModelFactory(instance, AppComponentImpl.getViewModelFactoryProvider(this.component).get());
            return instance;
        }

        @Override
        public void injectMembers(InsuranceActivity activity) {
            injectFields(activity);
        }
    }

    /**
     * First of the builders, all built the same way: the constructor stores the component, and
     * each create call passes the screen to h_2.b and then constructs a fresh injector. Calling
     * create twice for one fragment therefore yields two independent injectors that share the same
     * component. This one yields LimitsFragmentInjector.
     */
    private static final class LimitsFragmentFactory implements LimitsFragmentSubcomponent.Builder {
        private final AppComponentImpl component;

        private LimitsFragmentFactory(AppComponentImpl component) {
            this.component = component;
        }
        @Override
        public LimitsFragmentSubcomponent create(LimitsFragment instance) {
            // h_2.b runs before the injector is constructed, so any effect it has on the argument
            // happens before a subcomponent exists for it.
            h_2.b(instance);
            return new LimitsFragmentInjector(component, instance);
        }
    }

    /**
     * Builder for the activity subcomponent. Each create returns a new InsuranceActivityInjector;
     * callers see it only as InsuranceActivitySubcomponent.
     */
    private static final class InsuranceActivityInjectorFactory implements InsuranceActivitySubcomponent.Builder {
        private final AppComponentImpl component;

        private InsuranceActivityInjectorFactory(AppComponentImpl component) {
            this.component = component;
        }
        @Override
        public InsuranceActivitySubcomponent create(InsuranceActivity instance) {
            h_2.b(instance);
            return new InsuranceActivityInjector(component, instance);
        }
    }

    /**
     * Builder for PriceTagDialog. It returns ContactFragmentInjector, the class that sets the
     * adapter and view model factory through ControllerInjector.
     */
    private static final class PriceTagDialogFactory implements PriceTagDialogSubcomponent.Builder {
        private final AppComponentImpl component;

        private PriceTagDialogFactory(AppComponentImpl component) {
            this.component = component;
        }
        @Override
        public PriceTagDialogSubcomponent create(PriceTagDialog instance) {
            h_2.b(instance);
            return new ContactFragmentInjector(component, instance);
        }
    }

    /**
     * Builder for PriceTagFragment. It returns PriceTagFragmentInjector, which sets analytics and
     * the view model factory through PriceTagFragmentMembers.
     */
    private static final class PriceTagFragmentFactory implements PriceTagFragmentSubcomponent.Builder {
        private final AppComponentImpl component;

        private PriceTagFragmentFactory(AppComponentImpl component) {
            this.component = component;
        }
        @Override
        public PriceTagFragmentSubcomponent create(PriceTagFragment instance) {
            h_2.b(instance);
            return new PriceTagFragmentInjector(component, instance);
        }
    }

    /**
     * Builder for ProfileFragment. The ProfileFragmentInjector it returns injects only the view
     * model factory.
     */
    private static final class ProfileFragmentFactory implements ProfileFragmentSubcomponent.Builder {
        private final AppComponentImpl component;

        private ProfileFragmentFactory(AppComponentImpl component) {
            this.component = component;
        }
        @Override
        public ProfileFragmentSubcomponent create(ProfileFragment instance) {
            h_2.b(instance);
            return new ProfileFragmentInjector(component, instance);
        }
    }

    /**
     * Builder for MessageVerificationFragment. It returns NotificationFragmentInjector, which
     * writes the view model factory through ViewModelInjector.
     */
    private static final class MessageVerificationFragmentFactory implements MessageVerificationFragmentSubcomponent.Builder {
        private final AppComponentImpl component;

        private MessageVerificationFragmentFactory(AppComponentImpl component) {
            this.component = component;
        }
        @Override
        public MessageVerificationFragmentSubcomponent create(MessageVerificationFragment instance) {
            h_2.b(instance);
            return new NotificationFragmentInjector(component, instance);
        }
    }

    /**
     * Builder for StoreSelectionFragment. It returns ReceiptFragmentInjector; the mismatch between
     * the two names is only in naming, and the create signature fixes the type served.
     */
    private static final class StoreSelectionFragmentFactory implements StoreSelectionFragmentSubcomponent.Builder {
        private final AppComponentImpl component;

        private StoreSelectionFragmentFactory(AppComponentImpl component) {
            this.component = component;
        }
        @Override
        public StoreSelectionFragmentSubcomponent create(StoreSelectionFragment instance) {
            h_2.b(instance);
            return new ReceiptFragmentInjector(component, instance);
        }
    }

    /**
     * Builder for CallVerificationFragment despite the name ConfigFactory. Each create returns a
     * new HistoryFragmentInjector typed as CallVerificationFragmentSubcomponent.
     */
    private static final class ConfigFactory implements CallVerificationFragmentSubcomponent.Builder {
        private final AppComponentImpl component;

        private ConfigFactory(AppComponentImpl component) {
            this.component = component;
        }
        @Override
        public CallVerificationFragmentSubcomponent create(CallVerificationFragment instance) {
            h_2.b(instance);
            return new HistoryFragmentInjector(component, instance);
        }
    }

    /**
     * Builder for LoginFragment. It returns ProfileSettingsInjector, which is a different class
     * from ProfileFragmentInjector and must not be confused with it.
     */
    private static final class LoginFragmentFactory implements LoginFragmentSubcomponent.Builder {
        private final AppComponentImpl component;

        private LoginFragmentFactory(AppComponentImpl component) {
            this.component = component;
        }
        @Override
        public LoginFragmentSubcomponent create(LoginFragment instance) {
            h_2.b(instance);
            return new ProfileSettingsInjector(component, instance);
        }
    }

    /**
     * Builder for DeliveryThirdStepFragment. It returns ReportFragmentInjector, which is a
     * different class from ReportMembersInjector used for SalesReportFragment.
     */
    private static final class DeliveryThirdStepFragmentFactory implements DeliveryThirdStepFragmentSubcomponent.Builder {
        private final AppComponentImpl component;

        private DeliveryThirdStepFragmentFactory(AppComponentImpl component) {
            this.component = component;
        }
        @Override
        public DeliveryThirdStepFragmentSubcomponent create(DeliveryThirdStepFragment instance) {
            h_2.b(instance);
            return new ReportFragmentInjector(component, instance);
        }
    }

    /**
     * Builder for CheckoutDeliveryFragment. Each create hands back a new
     * FavouritesFragmentInjector bound to the stored component.
     */
    private static final class CheckoutDeliveryFragmentFactory implements CheckoutDeliveryFragmentSubcomponent.Builder {
        private final AppComponentImpl component;

        private CheckoutDeliveryFragmentFactory(AppComponentImpl component) {
            this.component = component;
        }
        @Override
        public CheckoutDeliveryFragmentSubcomponent create(CheckoutDeliveryFragment instance) {
            h_2.b(instance);
            return new FavouritesFragmentInjector(component, instance);
        }
    }

    /**
     * Builder for DeliveryFragment. It returns SearchFragmentInjector, which is a different class
     * from FilterMembersInjector, the one SearchFragmentFactory produces for SearchFragment.
     */
    private static final class DeliveryFragmentFactory implements DeliveryFragmentSubcomponent.Builder {
        private final AppComponentImpl component;

        private DeliveryFragmentFactory(AppComponentImpl component) {
            this.component = component;
        }
        @Override
        public DeliveryFragmentSubcomponent create(DeliveryFragment instance) {
            h_2.b(instance);
            return new SearchFragmentInjector(component, instance);
        }
    }

    /**
     * Builder for BasketSecondFragment. It returns LanguageFragmentInjector, unrelated to
     * ChequeFactory's DialogMembersInjector, which serves the first BasketFragment.
     */
    private static final class BasketSecondFragmentFactory implements BasketSecondFragmentSubcomponent.Builder {
        private final AppComponentImpl component;

        private BasketSecondFragmentFactory(AppComponentImpl component) {
            this.component = component;
        }
        @Override
        public BasketSecondFragmentSubcomponent create(BasketSecondFragment instance) {
            h_2.b(instance);
            return new LanguageFragmentInjector(component, instance);
        }
    }

    /**
     * Builder for ValmeVoDialog despite the class name. It returns
     * FragmentMembersInjector.
     */
    private static final class ChatStreamFactory implements ValmeVoDialogSubcomponent.Builder {
        /**
         * Stored only to be passed on to each FragmentMembersInjector this builder creates.
         */
        private final AppComponentImpl component;

        private ChatStreamFactory(AppComponentImpl component) {
            this.component = component;
        }
        @Override
        public ValmeVoDialogSubcomponent create(ValmeVoDialog instance) {
            h_2.b(instance);
            return new FragmentMembersInjector(component, instance);
        }
    }

    /**
     * Builder for SellerSelectionFragment. Each create returns a new TariffFragmentInjector typed
     * as SellerSelectionFragmentSubcomponent.
     */
    private static final class SellerSelectionFragmentFactory implements SellerSelectionFragmentSubcomponent.Builder {
        private final AppComponentImpl component;

        private SellerSelectionFragmentFactory(AppComponentImpl component) {
            this.component = component;
        }
        @Override
        public SellerSelectionFragmentSubcomponent create(SellerSelectionFragment instance) {
            h_2.b(instance);
            return new TariffFragmentInjector(component, instance);
        }
    }

    /**
     * Builder for TalriNorFragment. It returns OfferFragmentInjector.
     */
    private static final class TalriNorFragmentFactory implements TalriNorFragmentSubcomponent.Builder {
        private final AppComponentImpl component;

        private TalriNorFragmentFactory(AppComponentImpl component) {
            this.component = component;
        }
        @Override
        public TalriNorFragmentSubcomponent create(TalriNorFragment instance) {
            h_2.b(instance);
            return new OfferFragmentInjector(component, instance);
        }
    }

    /**
     * Builder for BonusFragment. One of the builders whose injector class name matches its screen:
     * BonusFragmentInjector.
     */
    private static final class BonusFragmentFactory implements BonusFragmentSubcomponent.Builder {
        private final AppComponentImpl component;

        private BonusFragmentFactory(AppComponentImpl component) {
            this.component = component;
        }
        @Override
        public BonusFragmentSubcomponent create(BonusFragment instance) {
            h_2.b(instance);
            return new BonusFragmentInjector(component, instance);
        }
    }

    /**
     * Builder for BranchFragment. It returns BranchFragmentInjector, bound to the same component
     * as every other builder in this class.
     */
    private static final class BranchFragmentFactory implements BranchFragmentSubcomponent.Builder {
        private final AppComponentImpl component;

        private BranchFragmentFactory(AppComponentImpl component) {
            this.component = component;
        }
        @Override
        public BranchFragmentSubcomponent create(BranchFragment instance) {
            h_2.b(instance);
            return new BranchFragmentInjector(component, instance);
        }
    }

    /**
     * Builder for CashBoxDialog. It returns AtmFragmentInjector; only the create signature ties it
     * to the cash box dialog.
     */
    private static final class CashBoxDialogFactory implements CashBoxDialogSubcomponent.Builder {
        private final AppComponentImpl component;

        private CashBoxDialogFactory(AppComponentImpl component) {
            this.component = component;
        }
        @Override
        public CashBoxDialogSubcomponent create(CashBoxDialog instance) {
            h_2.b(instance);
            return new AtmFragmentInjector(component, instance);
        }
    }

    /**
     * Builder for ServiceFragment, the singular screen, not ServicesFragment. It returns
     * ChatFragmentInjector, while ServicesFragmentFactory serves the plural one with
     * ScheduleMembersInjector.
     */
    private static final class ServiceSubcomponentFactory implements ServiceFragmentSubcomponent.Builder {
        private final AppComponentImpl component;

        private ServiceSubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }
        @Override
        public ServiceFragmentSubcomponent create(ServiceFragment instance) {
            h_2.b(instance);
            return new ChatFragmentInjector(component, instance);
        }
    }

    /**
     * Builder for ProductSearchDialog. Each create returns a new RateFragmentInjector, which is a
     * different class from ImageMembersInjector used for RatingFragment.
     */
    private static final class ProductSearchDialogFactory implements ProductSearchDialogSubcomponent.Builder {
        private final AppComponentImpl component;

        private ProductSearchDialogFactory(AppComponentImpl component) {
            this.component = component;
        }
        @Override
        public ProductSearchDialogSubcomponent create(ProductSearchDialog instance) {
            h_2.b(instance);
            return new RateFragmentInjector(component, instance);
        }
    }

    /**
     * Builder for DeliveryInBasketDialog. It returns DeliveryInBasketDialogInjector, a matching
     * name, unlike the other delivery builders.
     */
    private static final class DeliveryInBasketDialogFactory implements DeliveryInBasketDialogSubcomponent.Builder {
        private final AppComponentImpl component;

        private DeliveryInBasketDialogFactory(AppComponentImpl component) {
            this.component = component;
        }
        @Override
        public DeliveryInBasketDialogSubcomponent create(DeliveryInBasketDialog instance) {
            h_2.b(instance);
            return new DeliveryInBasketDialogInjector(component, instance);
        }
    }

    /**
     * Builder for SeldenixBundlesFragment. It returns SecurityFragmentInjector. This is a different
     * subcomponent from SeldenixBundlesSubcomponent, which BundlesFragmentFactory serves.
     */
    private static final class SeldenixBundlesFragmentFactory implements SeldenixBundlesFragmentSubcomponent.Builder {
        /**
         * Passed unchanged to each SecurityFragmentInjector created here.
         */
        private final AppComponentImpl component;

        private SeldenixBundlesFragmentFactory(AppComponentImpl component) {
            this.component = component;
        }
        @Override
        public SeldenixBundlesFragmentSubcomponent create(SeldenixBundlesFragment instance) {
            h_2.b(instance);
            return new SecurityFragmentInjector(component, instance);
        }
    }

    /**
     * Builder for DepartmentChoiceFragment. It returns ChangePasswordFragmentInjector; the
     * interface type returned is DepartmentChoiceFragmentSubcomponent.
     */
    private static final class DepartmentChoiceFragmentFactory implements DepartmentChoiceFragmentSubcomponent.Builder {
        private final AppComponentImpl component;

        private DepartmentChoiceFragmentFactory(AppComponentImpl component) {
            this.component = component;
        }
        @Override
        public DepartmentChoiceFragmentSubcomponent create(DepartmentChoiceFragment instance) {
            h_2.b(instance);
            return new ChangePasswordFragmentInjector(component, instance);
        }
    }

    /**
     * Builder for BenefitCalculatorDialog. Each create returns a new SmsFragmentInjector bound to
     * the stored component.
     */
    private static final class BenefitCalculatorDialogFactory implements BenefitCalculatorDialogSubcomponent.Builder {
        private final AppComponentImpl component;

        private BenefitCalculatorDialogFactory(AppComponentImpl component) {
            this.component = component;
        }
        @Override
        public BenefitCalculatorDialogSubcomponent create(BenefitCalculatorDialog instance) {
            h_2.b(instance);
            return new SmsFragmentInjector(component, instance);
        }
    }

    /**
     * Builder for ContainerFragment. It returns SettingsMembersInjector, which is a different
     * class from SettingsFragmentInjector used for ChangeEmailFragment.
     */
    private static final class ContainerFragmentFactory implements ContainerFragmentSubcomponent.Builder {
        private final AppComponentImpl component;

        private ContainerFragmentFactory(AppComponentImpl component) {
            this.component = component;
        }
        @Override
        public ContainerFragmentSubcomponent create(ContainerFragment instance) {
            h_2.b(instance);
            return new SettingsMembersInjector(component, instance);
        }
    }

    /**
     * Builder for SelvoFenFragment despite the class name. It returns FormMembersInjector.
     */
    private static final class AssistantFactory implements SelvoFenFragmentSubcomponent.Builder {
        /**
         * Handed to each FormMembersInjector this builder produces.
         */
        private final AppComponentImpl component;

        private AssistantFactory(AppComponentImpl component) {
            this.component = component;
        }
        @Override
        public SelvoFenFragmentSubcomponent create(SelvoFenFragment instance) {
            h_2.b(instance);
            return new FormMembersInjector(component, instance);
        }
    }

    /**
     * Builder for AddressFragment. It returns AddressMembersInjector, one of the few pairs where
     * the injector name matches the screen.
     */
    private static final class AddressFragmentFactory implements AddressFragmentSubcomponent.Builder {
        private final AppComponentImpl component;

        private AddressFragmentFactory(AppComponentImpl component) {
            this.component = component;
        }
        @Override
        public AddressFragmentSubcomponent create(AddressFragment instance) {
            h_2.b(instance);
            return new AddressMembersInjector(component, instance);
        }
    }

    /**
     * Builder for SysaNixFragment. It returns ContactMembersInjector, which is a
     * different class from ContactFragmentInjector.
     */
    private static final class SysaNixFragmentFactory implements SysaNixFragmentSubcomponent.Builder {
        /**
         * Given to every ContactMembersInjector this builder creates.
         */
        private final AppComponentImpl component;

        private SysaNixFragmentFactory(AppComponentImpl component) {
            this.component = component;
        }
        @Override
        public SysaNixFragmentSubcomponent create(SysaNixFragment instance) {
            h_2.b(instance);
            return new ContactMembersInjector(component, instance);
        }
    }

    /**
     * Builder for SalesReportFragment. It returns ReportMembersInjector, which is a different
     * class from ReportFragmentInjector used for the third delivery step.
     */
    private static final class SalesReportFragmentFactory implements SalesReportFragmentSubcomponent.Builder {
        private final AppComponentImpl component;

        private SalesReportFragmentFactory(AppComponentImpl component) {
            this.component = component;
        }
        @Override
        public SalesReportFragmentSubcomponent create(SalesReportFragment instance) {
            h_2.b(instance);
            return new ReportMembersInjector(component, instance);
        }
    }

    /**
     * Builder for ConditionalSharesFragment. Each create returns a new BudgetMembersInjector,
     * which is separate from the PaymentMembersInjector used for SharesFragment.
     */
    private static final class ConditionalSharesFragmentFactory implements ConditionalSharesFragmentSubcomponent.Builder {
        private final AppComponentImpl component;

        private ConditionalSharesFragmentFactory(AppComponentImpl component) {
            this.component = component;
        }
        @Override
        public ConditionalSharesFragmentSubcomponent create(ConditionalSharesFragment instance) {
            h_2.b(instance);
            return new BudgetMembersInjector(component, instance);
        }
    }

    /**
     * Builder for CyveDexFragment. It returns OrderMembersInjector.
     */
    private static final class CyveDexFragmentFactory implements CyveDexFragmentSubcomponent.Builder {
        /**
         * Passed into every OrderMembersInjector created for a CyveDexFragment.
         */
        private final AppComponentImpl component;

        private CyveDexFragmentFactory(AppComponentImpl component) {
            this.component = component;
        }
        @Override
        public CyveDexFragmentSubcomponent create(CyveDexFragment instance) {
            h_2.b(instance);
            return new OrderMembersInjector(component, instance);
        }
    }

    /**
     * Builder for SharesFragment. It returns PaymentMembersInjector; the conditional shares screen
     * has its own builder and injector.
     */
    private static final class SharesFragmentFactory implements SharesFragmentSubcomponent.Builder {
        private final AppComponentImpl component;

        private SharesFragmentFactory(AppComponentImpl component) {
            this.component = component;
        }
        @Override
        public SharesFragmentSubcomponent create(SharesFragment instance) {
            h_2.b(instance);
            return new PaymentMembersInjector(component, instance);
        }
    }

    /**
     * Builder for CardFragment. It returns CardMembersInjector, which is a different class from
     * BankCardFragmentInjector used for AddPacketDialog.
     */
    private static final class CardFragmentFactory implements CardFragmentSubcomponent.Builder {
        private final AppComponentImpl component;

        private CardFragmentFactory(AppComponentImpl component) {
            this.component = component;
        }
        @Override
        public CardFragmentSubcomponent create(CardFragment instance) {
            h_2.b(instance);
            return new CardMembersInjector(component, instance);
        }
    }

    /**
     * Builder for ClientListFragment. It returns DocumentMembersInjector, which is a different
     * class from ClientListMembersInjector, the one that serves ClientNameFragment.
     */
    private static final class ClientListFragmentFactory implements ClientListFragmentSubcomponent.Builder {
        private final AppComponentImpl component;

        private ClientListFragmentFactory(AppComponentImpl component) {
            this.component = component;
        }
        @Override
        public ClientListFragmentSubcomponent create(ClientListFragment instance) {
            h_2.b(instance);
            return new DocumentMembersInjector(component, instance);
        }
    }

    /**
     * Builder for SignatureFragment. It returns SignatureMembersInjector, a matching name.
     */
    private static final class SignatureFragmentFactory implements SignatureFragmentSubcomponent.Builder {
        private final AppComponentImpl component;

        private SignatureFragmentFactory(AppComponentImpl component) {
            this.component = component;
        }
        @Override
        public SignatureFragmentSubcomponent create(SignatureFragment instance) {
            h_2.b(instance);
            return new SignatureMembersInjector(component, instance);
        }
    }

    /**
     * Builder for NewsFragment. It returns NotificationMembersInjector, which is a different class
     * from NotificationFragmentInjector used for MessageVerificationFragment.
     */
    private static final class NewsFragmentFactory implements NewsFragmentSubcomponent.Builder {
        private final AppComponentImpl component;

        private NewsFragmentFactory(AppComponentImpl component) {
            this.component = component;
        }
        @Override
        public NewsFragmentSubcomponent create(NewsFragment instance) {
            h_2.b(instance);
            return new NotificationMembersInjector(component, instance);
        }
    }

    /**
     * Builder for ClientDetailFragment despite the name ProcessorSubcomponentFactory. Each create
     * returns a new ProductMembersInjector.
     */
    private static final class ProcessorSubcomponentFactory implements ClientDetailFragmentSubcomponent.Builder {
        private final AppComponentImpl component;

        private ProcessorSubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }
        @Override
        public ClientDetailFragmentSubcomponent create(ClientDetailFragment instance) {
            h_2.b(instance);
            return new ProductMembersInjector(component, instance);
        }
    }

    /**
     * Builder for LoanFragment. It returns LoanMembersInjector, bound to the stored component.
     */
    private static final class LoanFragmentFactory implements LoanFragmentSubcomponent.Builder {
        private final AppComponentImpl component;

        private LoanFragmentFactory(AppComponentImpl component) {
            this.component = component;
        }
        @Override
        public LoanFragmentSubcomponent create(LoanFragment instance) {
            h_2.b(instance);
            return new LoanMembersInjector(component, instance);
        }
    }

    /**
     * Builder for FeedbackFragment. It returns FeedbackFragmentInjector, which injects only the
     * view model factory through FeedbackFragmentMembers.
     */
    private static final class FeedbackFragmentFactory implements FeedbackFragmentSubcomponent.Builder {
        private final AppComponentImpl component;

        private FeedbackFragmentFactory(AppComponentImpl component) {
            this.component = component;
        }
        @Override
        public FeedbackFragmentSubcomponent create(FeedbackFragment instance) {
            h_2.b(instance);
            return new FeedbackFragmentInjector(component, instance);
        }
    }

    /**
     * Builder for ChangeEmailFragment. It returns SettingsFragmentInjector, which is a different
     * class from SettingsMembersInjector used for ContainerFragment.
     */
    private static final class ChangeEmailFragmentFactory implements ChangeEmailFragmentSubcomponent.Builder {
        private final AppComponentImpl component;

        private ChangeEmailFragmentFactory(AppComponentImpl component) {
            this.component = component;
        }
        @Override
        public ChangeEmailFragmentSubcomponent create(ChangeEmailFragment instance) {
            h_2.b(instance);
            return new SettingsFragmentInjector(component, instance);
        }
    }

    /**
     * Builder for InsuranceOfferFragment, separate from the InsuranceActivity builder. It returns
     * InsuranceMembersInjector.
     */
    private static final class InsuranceOfferFragmentFactory implements InsuranceOfferFragmentSubcomponent.Builder {
        private final AppComponentImpl component;

        private InsuranceOfferFragmentFactory(AppComponentImpl component) {
            this.component = component;
        }
        @Override
        public InsuranceOfferFragmentSubcomponent create(InsuranceOfferFragment instance) {
            h_2.b(instance);
            return new InsuranceMembersInjector(component, instance);
        }
    }

    /**
     * Builder for ClientNameFragment. It returns ClientListMembersInjector, despite the similar
     * name of the client list screen, which uses DocumentMembersInjector.
     */
    private static final class ClientNameFragmentFactory implements ClientNameFragmentSubcomponent.Builder {
        private final AppComponentImpl component;

        private ClientNameFragmentFactory(AppComponentImpl component) {
            this.component = component;
        }
        @Override
        public ClientNameFragmentSubcomponent create(ClientNameFragment instance) {
            h_2.b(instance);
            return new ClientListMembersInjector(component, instance);
        }
    }

    /**
     * Builder for CompareDetailFragment. Each create returns a new SearchMembersInjector typed as
     * CompareDetailFragmentSubcomponent.
     */
    private static final class CompareDetailFragmentFactory implements CompareDetailFragmentSubcomponent.Builder {
        private final AppComponentImpl component;

        private CompareDetailFragmentFactory(AppComponentImpl component) {
            this.component = component;
        }
        @Override
        public CompareDetailFragmentSubcomponent create(CompareDetailFragment instance) {
            h_2.b(instance);
            return new SearchMembersInjector(component, instance);
        }
    }

    /**
     * Builder for ComparisonFragment. It returns DepositMembersInjector; the compare detail screen
     * has its own builder.
     */
    private static final class ComparisonFragmentFactory implements ComparisonFragmentSubcomponent.Builder {
        private final AppComponentImpl component;

        private ComparisonFragmentFactory(AppComponentImpl component) {
            this.component = component;
        }
        @Override
        public ComparisonFragmentSubcomponent create(ComparisonFragment instance) {
            h_2.b(instance);
            return new DepositMembersInjector(component, instance);
        }
    }

    /**
     * Builder for FilterFragment. It returns ProfileEditMembersInjector, which is a different
     * class from FilterMembersInjector, the one used for SearchFragment.
     */
    private static final class FilterFragmentFactory implements FilterFragmentSubcomponent.Builder {
        private final AppComponentImpl component;

        private FilterFragmentFactory(AppComponentImpl component) {
            this.component = component;
        }
        @Override
        public FilterFragmentSubcomponent create(FilterFragment instance) {
            h_2.b(instance);
            return new ProfileEditMembersInjector(component, instance);
        }
    }

    /**
     * Builder for AddProductToBasketDialog. It returns CalculatorMembersInjector, whose public
     * entry point is injectMembers rather than inject.
     */
    private static final class AddProductToBasketDialogFactory implements AddProductToBasketDialogSubcomponent.Builder {
        private final AppComponentImpl component;

        private AddProductToBasketDialogFactory(AppComponentImpl component) {
            this.component = component;
        }
        @Override
        public AddProductToBasketDialogSubcomponent create(AddProductToBasketDialog instance) {
            h_2.b(instance);
            return new CalculatorMembersInjector(component, instance);
        }
    }

    /**
     * Builder for AddPacketDialog despite the name ChatSubcomponentFactory. Each create returns a
     * new BankCardFragmentInjector.
     */
    private static final class ChatSubcomponentFactory implements AddPacketDialogSubcomponent.Builder {
        private final AppComponentImpl component;

        private ChatSubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }
        @Override
        public AddPacketDialogSubcomponent create(AddPacketDialog instance) {
            h_2.b(instance);
            return new BankCardFragmentInjector(component, instance);
        }
    }

    /**
     * Builder for BasketFragment despite the name ChequeFactory. It returns DialogMembersInjector;
     * the second basket screen is served by BasketSecondFragmentFactory.
     */
    private static final class ChequeFactory implements BasketFragmentSubcomponent.Builder {
        private final AppComponentImpl component;

        private ChequeFactory(AppComponentImpl component) {
            this.component = component;
        }
        @Override
        public BasketFragmentSubcomponent create(BasketFragment instance) {
            h_2.b(instance);
            return new DialogMembersInjector(component, instance);
        }
    }

    /**
     * Builder for RatingFragment. It returns ImageMembersInjector, which is a different class from
     * RatingMembersInjector, the one used for BundlesFragment.
     */
    private static final class RatingFragmentFactory implements RatingFragmentSubcomponent.Builder {
        private final AppComponentImpl component;

        private RatingFragmentFactory(AppComponentImpl component) {
            this.component = component;
        }
        @Override
        public RatingFragmentSubcomponent create(RatingFragment instance) {
            h_2.b(instance);
            return new ImageMembersInjector(component, instance);
        }
    }

    /**
     * Builder for MarkdownFragment. Each create returns a new TransferMembersInjector bound to the
     * stored component.
     */
    private static final class MarkdownFragmentFactory implements MarkdownFragmentSubcomponent.Builder {
        private final AppComponentImpl component;

        private MarkdownFragmentFactory(AppComponentImpl component) {
            this.component = component;
        }
        @Override
        public MarkdownFragmentSubcomponent create(MarkdownFragment instance) {
            h_2.b(instance);
            return new TransferMembersInjector(component, instance);
        }
    }

    /**
     * Builder for StatementFragment. It returns StatementMembersInjector, a matching name.
     */
    private static final class StatementFragmentFactory implements StatementFragmentSubcomponent.Builder {
        private final AppComponentImpl component;

        private StatementFragmentFactory(AppComponentImpl component) {
            this.component = component;
        }
        @Override
        public StatementFragmentSubcomponent create(StatementFragment instance) {
            h_2.b(instance);
            return new StatementMembersInjector(component, instance);
        }
    }

    /**
     * Builder for ServicesFragment from the cart services package. It returns
     * ScheduleMembersInjector, while the singular ServiceFragment uses ChatFragmentInjector.
     */
    private static final class ServicesFragmentFactory implements ServicesFragmentSubcomponent.Builder {
        private final AppComponentImpl component;

        private ServicesFragmentFactory(AppComponentImpl component) {
            this.component = component;
        }
        @Override
        public ServicesFragmentSubcomponent create(ServicesFragment instance) {
            h_2.b(instance);
            return new ScheduleMembersInjector(component, instance);
        }
    }

    /**
     * Builder for MapFragment. It returns MapMembersInjector, bound to the stored component.
     */
    private static final class MapFragmentFactory implements MapFragmentSubcomponent.Builder {
        private final AppComponentImpl component;

        private MapFragmentFactory(AppComponentImpl component) {
            this.component = component;
        }
        @Override
        public MapFragmentSubcomponent create(MapFragment instance) {
            h_2.b(instance);
            return new MapMembersInjector(component, instance);
        }
    }

    /**
     * Builder for GeneralProductDetailFragment. It returns ReminderMembersInjector, which is a
     * different class from ListMembersInjector used for ProductDetailFragment.
     */
    private static final class GeneralProductDetailFragmentFactory implements GeneralProductDetailFragmentSubcomponent.Builder {
        private final AppComponentImpl component;

        private GeneralProductDetailFragmentFactory(AppComponentImpl component) {
            this.component = component;
        }
        @Override
        public GeneralProductDetailFragmentSubcomponent create(GeneralProductDetailFragment instance) {
            h_2.b(instance);
            return new ReminderMembersInjector(component, instance);
        }
    }

    /**
     * Builder for BundlesFragment through SeldenixBundlesSubcomponent. It returns
     * RatingMembersInjector.
     */
    private static final class BundlesFragmentFactory implements SeldenixBundlesSubcomponent.Builder {
        /**
         * Shared with every RatingMembersInjector this builder creates.
         */
        private final AppComponentImpl component;

        private BundlesFragmentFactory(AppComponentImpl component) {
            this.component = component;
        }
        @Override
        public SeldenixBundlesSubcomponent create(BundlesFragment instance) {
            h_2.b(instance);
            return new RatingMembersInjector(component, instance);
        }
    }

    /**
     * Builder for AccessoriesFragment. It returns FragmentInjector, which is a different class
     * from ProfileMembersInjector used for AccessoriesListFragment.
     */
    private static final class AccessoriesFragmentFactory implements AccessoriesFragmentSubcomponent.Builder {
        private final AppComponentImpl component;

        private AccessoriesFragmentFactory(AppComponentImpl component) {
            this.component = component;
        }
        @Override
        public AccessoriesFragmentSubcomponent create(AccessoriesFragment instance) {
            h_2.b(instance);
            return new FragmentInjector(component, instance);
        }
    }

    /**
     * Builder for ChartFragment. It returns ChartMembersInjector, a matching name.
     */
    private static final class ChartFragmentFactory implements ChartFragmentSubcomponent.Builder {
        private final AppComponentImpl component;

        private ChartFragmentFactory(AppComponentImpl component) {
            this.component = component;
        }
        @Override
        public ChartFragmentSubcomponent create(ChartFragment instance) {
            h_2.b(instance);
            return new ChartMembersInjector(component, instance);
        }
    }

    /**
     * Builder for AccessoriesListFragment despite the name ActivityFactory. Each create returns a
     * new ProfileMembersInjector; the single activity builder here is
     * InsuranceActivityInjectorFactory.
     */
    private static final class ActivityFactory implements AccessoriesListFragmentSubcomponent.Builder {
        private final AppComponentImpl component;

        private ActivityFactory(AppComponentImpl component) {
            this.component = component;
        }
        @Override
        public AccessoriesListFragmentSubcomponent create(AccessoriesListFragment instance) {
            h_2.b(instance);
            return new ProfileMembersInjector(component, instance);
        }
    }

    /**
     * Builder for ProductDetailFragment. It returns ListMembersInjector; the general product
     * detail screen has its own builder.
     */
    private static final class ProductDetailFragmentFactory implements ProductDetailFragmentSubcomponent.Builder {
        private final AppComponentImpl component;

        private ProductDetailFragmentFactory(AppComponentImpl component) {
            this.component = component;
        }
        @Override
        public ProductDetailFragmentSubcomponent create(ProductDetailFragment instance) {
            h_2.b(instance);
            return new ListMembersInjector(component, instance);
        }
    }

    /**
     * Builder for SearchResultFragment. It returns HistoryMembersInjector, which is a different
     * class from HistoryFragmentInjector used for CallVerificationFragment.
     */
    private static final class SearchResultFragmentFactory implements SearchResultFragmentSubcomponent.Builder {
        private final AppComponentImpl component;

        private SearchResultFragmentFactory(AppComponentImpl component) {
            this.component = component;
        }
        @Override
        public SearchResultFragmentSubcomponent create(SearchResultFragment instance) {
            h_2.b(instance);
            return new HistoryMembersInjector(component, instance);
        }
    }

    /**
     * Builder for SearchFragment, the last one in the class. It returns FilterMembersInjector,
     * which is a different class from ProfileEditMembersInjector used for FilterFragment.
     */
    private static final class SearchFragmentFactory implements SearchFragmentSubcomponent.Builder {
        private final AppComponentImpl component;

        private SearchFragmentFactory(AppComponentImpl component) {
            this.component = component;
        }
        @Override
        public SearchFragmentSubcomponent create(SearchFragment instance) {
            h_2.b(instance);
            return new FilterMembersInjector(component, instance);
        }
    }
}
