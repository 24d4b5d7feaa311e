/*
 * Wires screens, dialogs and fragments to shared app dependencies. Each nested injector keeps only
 * the AppComponentImpl it was built with. When inject runs, it reads dependencies from that
 * component and hands each one to a static setter on the helper class for its target type. The
 * dependencies are a view model factory or analytics tracker taken from a provider, a router built
 * from the component's module, the component's Android injector, or a check-PDF dependency. The
 * factories check the target with NullChecks and then build the matching injector around their
 * component, so create must come before inject. Values are fetched on every inject call rather
 * than cached in the injector.
 */
package app.injection;

import ua.lanlefen.digitalassistant.presentation.screens.check_pdf.CheckPdfActivity;
import ua.lanlefen.digitalassistant.presentation.screens.clientCreate.ClientCreateActivity;
import ua.lanlefen.digitalassistant.presentation.screens.clientSearch.ClientSearchActivity;
import ua.lanlefen.digitalassistant.presentation.screens.miteDor.MiteDorActivity;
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
import ua.lanlefen.digitalassistant.presentation.screens.newTalriNor.NewTalriNorActivity;
import ua.lanlefen.digitalassistant.presentation.screens.notifications.NotificationsActivity;
import ua.lanlefen.digitalassistant.presentation.screens.personalDataAgreement.PersonalDataAgreementActivity;
import ua.lanlefen.digitalassistant.presentation.screens.jaltara.JaltaraActivity;
import ua.lanlefen.digitalassistant.presentation.screens.norleLin.NorleLinActivity;
import ua.lanlefen.digitalassistant.presentation.screens.veldarel.VeldarelActivity;
import ua.lanlefen.digitalassistant.presentation.screens.recipient.RecipientActivity;
import ua.lanlefen.digitalassistant.presentation.screens.searchFilters.SearchFiltersActivity;
import ua.lanlefen.digitalassistant.presentation.screens.signature.SignatureActivity;
import ua.lanlefen.digitalassistant.presentation.screens.successfulDocument.SuccessfulDocumentActivity;
import ua.lanlefen.digitalassistant.presentation.screens.successfulPriceTagPrint.SuccessfulPriceTagPrintActivity;
import ua.lanlefen.addtobasket.AddProductToBasketDialog;
import addtobasket.AddProductToBasketDialogMembersInjector;
import app.accessories.AccessoriesListFragment;
import app.accessories.AccessoriesListFragmentMembersInjector;
import app.valmevo.ValmeVoDialog;
import app.valmevo.ValmeVoDialogMembersInjector;
import app.callverify.CallVerifyFragment;
import app.di.AppModuleProvideAppRouterFactory;
import app.installation.form.InstallationActivityInjector;
import app.recipient.RecipientActivityMembersInjector;
import basket.BasketFragment;
import checkpdf.CheckPdfActivityMembersInjector;
import checks.NullChecks;
import clientsearch.ClientSearchActivityMembersInjector;
import mitedor.MiteDorActivityMembersInjector;
import creditabovepermissible.CreditAbovePermissibleActivityMembersInjector;
import credit.offer.detail.CreditOfferDetailInjector;
import renriro.RenriRoActivityMembersInjector;
import creditpaymentsettings.CreditPaymentSettingsActivityMembersInjector;
import delivery.DeliveryActivityMembersInjector;
import di.clientcreate.ClientCreateInjector;
import giftcards.GiftCardsActivityMembersInjector;
import inspectionreport.InspectionReportActivityMembersInjector;
import installation.InstallationActivityMembersInjector;
import insurance.InsuranceActivityMembersInjector;
import insuranceconfirm.InsuranceConfirmActivityMembersInjector;
import invoice.InvoiceActivityMembersInjector;
import app.injection.lorlavel.LorlaVelMembersInjector;
import location.LocationChoiceActivityMembersInjector;
import newcreditclient.NewTalriNorActivityMembersInjector;
import notifications.NotificationsActivityMembersInjector;
import personaldata.PersonalDataAgreementActivityMembersInjector;
import jaltara.JaltaraActivityMembersInjector;
import norlelin.NorleLinActivityMembersInjector;
import veldarel.VeldarelActivityMembersInjector;
import pricetagprint.SuccessfulPriceTagPrintActivityMembersInjector;
import searchfilters.SearchFiltersActivityMembersInjector;
import signature.SignatureActivityMembersInjector;
import ui.basketpacket.AddPacketDialog;
import ui.basketpacket.AddPacketDialogMembersInjector;
import seldenix.accessories.AccessoriesFragment;
import seldenix.accessories.AccessoriesFragmentMembersInjector;
import seldenix.bundles.SeldenixBundlesFragment;
import seldenix.bundles.SeldenixBundlesFragmentMembersInjector;

// Nested injector and factory classes that inject activities, fragments and dialogs.
public final class DaggerAppComponent {
    /**
     * Sets the view model factory and then the analytics tracker on PersonalDataAgreementActivity,
     * both read from the component while inject runs.
     */
    private static final class PersonalDataAgreementActivityInjector implements app.di.PersonalDataAgreementActivitySubcomponent {
        private final PersonalDataAgreementActivityInjector self = this;

        /**
         * The component that every dependency is read from; it is the only state this injector
         * keeps, so the same injector can fill any number of activities.
         */
        private final AppComponentImpl component;

        /**
         * Only the component is stored. Fields are filled on whatever object is later passed to
         * inject, not on the instance given here.
         */
        private PersonalDataAgreementActivityInjector(
                AppComponentImpl component, PersonalDataAgreementActivity instance) {
            this.component = component;
        }

        /**
         * Calls get on each provider on every pass, so the activity receives whatever the
         * component supplies at that moment. Returns the same instance it was given, now filled.
         */
        private PersonalDataAgreementActivity injectMembers(PersonalDataAgreementActivity instance) {
            PersonalDataAgreementActivityMembersInjector.injectViewModelFactory(instance, AppComponentImpl.getViewModelFactoryProvider(this.component).get());
            PersonalDataAgreementActivityMembersInjector.injectAnalytics(instance, AppComponentImpl.getAnalyticsTrackerProvider(this.component).get());
            return instance;
        }

        @Override
        public void inject(PersonalDataAgreementActivity instance) {
            // Public entry point for the subcomponent interface; it delegates to injectMembers and
            // drops the returned instance.
            injectMembers(instance);
        }
    }

    /**
     * Sets only the view model factory on JaltaraActivity. This screen gets no analytics
     * tracker.
     */
    private static final class JaltaraActivityInjector implements app.di.JaltaraActivitySubcomponent {
        private final JaltaraActivityInjector self = this;

        /**
         * Component passed in by the creator; the view model factory lookup below goes through it.
         */
        private final AppComponentImpl component;

        private JaltaraActivityInjector(
                AppComponentImpl component, JaltaraActivity instance) {
            this.component = component;
        }

        /**
         * Performs a single lookup, so an inject call on JaltaraActivity costs one provider get
         * and nothing else.
         */
        private JaltaraActivity injectMembers(JaltaraActivity instance) {
            JaltaraActivityMembersInjector.injectViewModelFactory(
                    instance,
                    AppComponentImpl.getViewModelFactoryProvider(component).get());
            return instance;
        }

        @Override
        public void inject(JaltaraActivity instance) {
            injectMembers(instance);
        }
    }

    /**
     * Sets the analytics tracker first and the view model factory second on
     * SuccessfulPriceTagPrintActivity. This is the reverse of the order
     * PersonalDataAgreementActivityInjector uses.
     */
    private static final class SuccessfulPriceTagPrintActivityInjector implements app.di.SuccessfulPriceTagPrintActivitySubcomponent {
        private final SuccessfulPriceTagPrintActivityInjector self = this;

        private final AppComponentImpl component;

        private SuccessfulPriceTagPrintActivityInjector(
                AppComponentImpl component, SuccessfulPriceTagPrintActivity instance) {
            this.component = component;
        }

        /**
         * Both values come from providers on the stored component and are fetched anew on each
         * call; the method returns the same instance it received.
         */
        private SuccessfulPriceTagPrintActivity injectMembers(
                SuccessfulPriceTagPrintActivity instance) {
            SuccessfulPriceTagPrintActivityMembersInjector.injectAnalytics(instance, AppComponentImpl.getAnalyticsTrackerProvider(component).get());
            SuccessfulPriceTagPrintActivityMembersInjector.injectViewModelFactory(instance, AppComponentImpl.getViewModelFactoryProvider(component).get());
            return instance;
        }

        @Override
        public void inject(SuccessfulPriceTagPrintActivity instance) {
            injectMembers(instance);
        }
    }

    /**
     * Despite its name, this injector serves SeldenixBundlesFragment, setting its view model factory
     * and analytics tracker.
     */
    private static final class RatingMembersInjector implements app.di.SeldenixBundlesFragmentSubcomponent {
        private final RatingMembersInjector self = this;

        /**
         * Component that supplies both the view model factory and the analytics tracker for the
         * bundles fragment.
         */
        private final AppComponentImpl component;

        private RatingMembersInjector(
                AppComponentImpl component, SeldenixBundlesFragment instance) {
            this.component = component;
        }

        /**
         * Sets the factory first and the tracker second, each taken from its provider at call
         * time. It writes to the fragment passed in, not to the one handed to the constructor.
         */
        private SeldenixBundlesFragment injectMembers(SeldenixBundlesFragment instance) {
            SeldenixBundlesFragmentMembersInjector.injectViewModelFactory(instance, AppComponentImpl.getViewModelFactoryProvider(component).get());
            SeldenixBundlesFragmentMembersInjector.injectAnalytics(instance, AppComponentImpl.getAnalyticsTrackerProvider(component).get());
            return instance;
        }

        @Override
        public void inject(SeldenixBundlesFragment instance) {
            injectMembers(instance);
        }
    }

    /**
     * Serves AccessoriesFragment and sets only its view model factory; no analytics tracker or
     * router is passed to this fragment.
     */
    private static final class FragmentInjector implements app.di.AccessoriesFragmentSubcomponent {
        private final FragmentInjector self = this;

        private final AppComponentImpl component;

        private FragmentInjector(
                AppComponentImpl component, AccessoriesFragment instance) {
            this.component = component;
        }

        /**
         * One provider lookup on the stored component, applied through
         * AccessoriesFragmentMembersInjector.
         */
        private AccessoriesFragment injectMembers(AccessoriesFragment instance) {
            AccessoriesFragmentMembersInjector.injectViewModelFactory(instance, AppComponentImpl.getViewModelFactoryProvider(component).get());
            return instance;
        }

        @Override
        public void inject(AccessoriesFragment instance) {
            injectMembers(instance);
        }
    }

    /**
     * Serves AccessoriesListFragment and is built by ActivityFactory below. For example,
     * ActivityFactory.create(fragment) yields this injector, and inject(fragment) then sets the
     * view model factory and after it the analytics tracker.
     */
    private static final class ProfileMembersInjector implements app.di.AccessoriesListFragmentSubcomponent {
        private final ProfileMembersInjector self = this;

        private final AppComponentImpl component;

        private ProfileMembersInjector(
                AppComponentImpl component, AccessoriesListFragment instance) {
            this.component = component;
        }

        /**
         * Both lookups go through the component kept from ActivityFactory, so the fragment shares
         * that component's providers with every other injector built from it.
         */
        private AccessoriesListFragment injectMembers(AccessoriesListFragment instance) {
            AccessoriesListFragmentMembersInjector.injectViewModelFactory(instance, AppComponentImpl.getViewModelFactoryProvider(component).get());
            AccessoriesListFragmentMembersInjector.injectAnalytics(instance, AppComponentImpl.getAnalyticsTrackerProvider(component).get());
            return instance;
        }

        @Override
        public void inject(AccessoriesListFragment instance) {
            injectMembers(instance);
        }
    }

    /**
     * Serves ValmeVoDialog, setting a router from the module plus the view model factory.
     */
    private static final class FragmentMembersInjector implements app.di.ValmeVoDialogSubcomponent {
        private final FragmentMembersInjector self = this;

        /**
         * Component whose module supplies the router and whose provider supplies the view model
         * factory.
         */
        private final AppComponentImpl component;

        private FragmentMembersInjector(
                AppComponentImpl component, ValmeVoDialog instance) {
            this.component = component;
        }

        private ValmeVoDialog injectMembers(ValmeVoDialog instance) {
            // The router does not come from a provider. The module is taken from the component and
            // passed to the static provideAppRouter call, so that call runs once for every inject.
            ValmeVoDialogMembersInjector.injectRouter(instance, AppModuleProvideAppRouterFactory.provideAppRouter(AppComponentImpl.getModule(component)));
            // The view model factory is set after the router, each through its own static setter
            // on ValmeVoDialogMembersInjector.
            ValmeVoDialogMembersInjector.injectViewModelFactory(instance, AppComponentImpl.getViewModelFactoryProvider(component).get());
            return instance;
        }

        @Override
        public void inject(ValmeVoDialog instance) {
            injectMembers(instance);
        }
    }

    /**
     * Factory for the CallVerifyFragment subcomponent. create checks the fragment and returns a
     * HistoryFragmentInjector bound to this factory's component.
     */
    private static final class ConfigFactory implements app.di.CallVerifyFragmentSubcomponent.Factory {
        /**
         * The component handed on to every injector this factory creates.
         */
        private final AppComponentImpl component;

        private ConfigFactory(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public app.di.CallVerifyFragmentSubcomponent create(CallVerifyFragment instance) {
            // The fragment passes through NullChecks.checkNotNull before any injector object is
            // built, so that check comes first in create.
            NullChecks.checkNotNull(instance);
            // The fragment is handed over together with the component; the returned object is what
            // callers later use to inject it.
            return new HistoryFragmentInjector(component, instance);
        }
    }

    /**
     * Sets the analytics tracker and then the view model factory on DeliveryActivity, each read
     * from the component when inject runs.
     */
    private static final class DeliveryActivityInjector implements app.di.DeliveryActivitySubcomponent {
        private final DeliveryActivityInjector self = this;

        private final AppComponentImpl component;

        private DeliveryActivityInjector(
                AppComponentImpl component, DeliveryActivity instance) {
            this.component = component;
        }

        /**
         * Two provider lookups per call, tracker before factory; the filled instance is returned
         * to inject, which ignores it.
         */
        private DeliveryActivity injectMembers(DeliveryActivity instance) {
            DeliveryActivityMembersInjector.injectAnalytics(instance, AppComponentImpl.getAnalyticsTrackerProvider(component).get());
            DeliveryActivityMembersInjector.injectViewModelFactory(instance, AppComponentImpl.getViewModelFactoryProvider(component).get());
            return instance;
        }

        @Override
        public void inject(DeliveryActivity instance) {
            injectMembers(instance);
        }
    }

    /**
     * Sets a router built from the component's module and then the view model factory on
     * CreditPaymentSettingsActivity.
     */
    private static final class CreditPaymentSettingsActivityInjector implements app.di.CreditPaymentSettingsActivitySubcomponent {
        private final CreditPaymentSettingsActivityInjector self = this;

        private final AppComponentImpl component;

        private CreditPaymentSettingsActivityInjector(
                AppComponentImpl component, CreditPaymentSettingsActivity instance) {
            this.component = component;
        }

        private CreditPaymentSettingsActivity injectMembers(
                CreditPaymentSettingsActivity instance) {
            // The router comes from provideAppRouter on the module, so it is produced during
            // inject rather than fetched from a provider.
            CreditPaymentSettingsActivityMembersInjector.injectRouter(instance, AppModuleProvideAppRouterFactory.provideAppRouter(AppComponentImpl.getModule(component)));
            CreditPaymentSettingsActivityMembersInjector.injectViewModelFactory(instance, AppComponentImpl.getViewModelFactoryProvider(component).get());
            return instance;
        }

        @Override
        public void inject(CreditPaymentSettingsActivity instance) {
            injectMembers(instance);
        }
    }

    /**
     * Sets only the view model factory on GiftCardsActivity, through
     * GiftCardsActivityMembersInjector.
     */
    private static final class GiftCardsActivityInjector implements app.di.GiftCardsActivitySubcomponent {
        private final GiftCardsActivityInjector self = this;

        private final AppComponentImpl component;

        private GiftCardsActivityInjector(
                AppComponentImpl component, GiftCardsActivity instance) {
            this.component = component;
        }

        /**
         * One provider get on the stored component, repeated on every inject call.
         */
        private GiftCardsActivity injectMembers(GiftCardsActivity instance) {
            GiftCardsActivityMembersInjector.injectViewModelFactory(instance, AppComponentImpl.getViewModelFactoryProvider(component).get());
            return instance;
        }

        @Override
        public void inject(GiftCardsActivity instance) {
            injectMembers(instance);
        }
    }

    /**
     * Sets only the view model factory on CreditAbovePermissibleActivity.
     */
    private static final class CreditAbovePermissibleActivityInjector implements app.di.CreditAbovePermissibleActivitySubcomponent {
        private final CreditAbovePermissibleActivityInjector self = this;

        private final AppComponentImpl component;

        private CreditAbovePermissibleActivityInjector(
                AppComponentImpl component, CreditAbovePermissibleActivity instance) {
            this.component = component;
        }

        /**
         * Reads the view model factory provider from the component and applies its current value;
         * no other field is touched.
         */
        private CreditAbovePermissibleActivity injectMembers(
                CreditAbovePermissibleActivity instance) {
            CreditAbovePermissibleActivityMembersInjector.injectViewModelFactory(instance, AppComponentImpl.getViewModelFactoryProvider(component).get());
            return instance;
        }

        @Override
        public void inject(CreditAbovePermissibleActivity instance) {
            injectMembers(instance);
        }
    }

    /**
     * Serves AddProductToBasketDialog and sets the view model factory and then the analytics
     * tracker on the dialog.
     */
    private static final class CalculatorMembersInjector implements app.di.AddProductToBasketDialogSubcomponent {
        private final CalculatorMembersInjector self = this;

        private final AppComponentImpl component;

        private CalculatorMembersInjector(
                AppComponentImpl component, AddProductToBasketDialog instance) {
            this.component = component;
        }

        /**
         * Both setters live on AddProductToBasketDialogMembersInjector; each value is taken from
         * its provider at call time.
         */
        private AddProductToBasketDialog injectMembers(AddProductToBasketDialog instance) {
            AddProductToBasketDialogMembersInjector.injectViewModelFactory(instance, AppComponentImpl.getViewModelFactoryProvider(component).get());
            AddProductToBasketDialogMembersInjector.injectAnalytics(instance, AppComponentImpl.getAnalyticsTrackerProvider(component).get());
            return instance;
        }

        @Override
        public void inject(AddProductToBasketDialog instance) {
            injectMembers(instance);
        }
    }

    /**
     * Sets only the view model factory on AddPacketDialog.
     */
    private static final class AddPacketDialogInjector implements app.di.AddPacketDialogSubcomponent {
        private final AddPacketDialogInjector self = this;

        private final AppComponentImpl component;

        private AddPacketDialogInjector(
                AppComponentImpl component, AddPacketDialog instance) {
            this.component = component;
        }

        /**
         * One lookup through the stored component; the dialog passed in is filled and returned.
         */
        private AddPacketDialog injectMembers(AddPacketDialog instance) {
            AddPacketDialogMembersInjector.injectViewModelFactory(instance, AppComponentImpl.getViewModelFactoryProvider(component).get());
            return instance;
        }

        @Override
        public void inject(AddPacketDialog instance) {
            injectMembers(instance);
        }
    }

    /**
     * Factory for the AccessoriesListFragment subcomponent; create checks the fragment and returns
     * a ProfileMembersInjector on this factory's component.
     */
    private static final class ActivityFactory implements app.di.AccessoriesListFragmentSubcomponent.Factory {
        private final AppComponentImpl component;

        private ActivityFactory(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public app.di.AccessoriesListFragmentSubcomponent create(AccessoriesListFragment instance) {
            // The null check runs before the injector is constructed, so create never builds a
            // ProfileMembersInjector for a fragment that fails NullChecks.checkNotNull.
            NullChecks.checkNotNull(instance);
            return new ProfileMembersInjector(component, instance);
        }
    }

    /**
     * Factory for the ClientCreateActivity subcomponent; it pairs its component with a new
     * ClientCreateActivityInjector after checking the activity.
     */
    private static final class ClientCreateActivityFactory implements app.di.ClientCreateActivitySubcomponent.Factory {
        private final AppComponentImpl component;

        private ClientCreateActivityFactory(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public app.di.ClientCreateActivitySubcomponent create(ClientCreateActivity instance) {
            // The activity is checked with NullChecks.checkNotNull before the injector is built.
            NullChecks.checkNotNull(instance);
            return new ClientCreateActivityInjector(component, instance);
        }
    }

    /**
     * Sets the view model factory on CreditOfferDetailActivity through the
     * CreditOfferDetailInjector helper, whose name differs from the MembersInjector pattern the
     * other screens use.
     */
    private static final class CreditOfferDetailActivityInjector implements app.di.CreditOfferDetailActivitySubcomponent {
        private final CreditOfferDetailActivityInjector self = this;

        private final AppComponentImpl component;

        private CreditOfferDetailActivityInjector(
                AppComponentImpl component, CreditOfferDetailActivity instance) {
            this.component = component;
        }

        /**
         * A single provider lookup on the stored component, applied to the instance passed in.
         */
        private CreditOfferDetailActivity injectMembers(CreditOfferDetailActivity instance) {
            CreditOfferDetailInjector.injectViewModelFactory(instance, AppComponentImpl.getViewModelFactoryProvider(component).get());
            return instance;
        }

        @Override
        public void inject(CreditOfferDetailActivity instance) {
            injectMembers(instance);
        }
    }

    /**
     * Injector for SuccessfulDocumentActivity whose inject assigns no fields; an activity passed
     * to it comes back unchanged.
     */
    private static final class SuccessfulDocumentActivityInjector implements app.di.SuccessfulDocumentActivitySubcomponent {
        private final SuccessfulDocumentActivityInjector self = this;

        /**
         * Stored like in every other injector, though inject below reads nothing from it.
         */
        private final AppComponentImpl component;

        private SuccessfulDocumentActivityInjector(
                AppComponentImpl component, SuccessfulDocumentActivity instance) {
            this.component = component;
        }

        @Override
        public void inject(SuccessfulDocumentActivity instance) {
        }
    }

    /**
     * Sets only the view model factory on NewTalriNorActivity.
     */
    private static final class NewTalriNorActivityInjector implements app.di.NewTalriNorActivitySubcomponent {
        private final NewTalriNorActivityInjector self = this;

        private final AppComponentImpl component;

        private NewTalriNorActivityInjector(
                AppComponentImpl component, NewTalriNorActivity instance) {
            this.component = component;
        }

        private NewTalriNorActivity injectMembers(NewTalriNorActivity instance) {
            NewTalriNorActivityMembersInjector.injectViewModelFactory(instance, AppComponentImpl.getViewModelFactoryProvider(component).get());
            return instance;
        }

        @Override
        public void inject(NewTalriNorActivity instance) {
            injectMembers(instance);
        }
    }

    /**
     * Factory for the BasketFragment subcomponent; create checks the fragment and returns a
     * DialogMembersInjector bound to this factory's component.
     */
    private static final class ChequeFactory implements app.di.BasketFragmentSubcomponent.Factory {
        private final AppComponentImpl component;

        private ChequeFactory(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public app.di.BasketFragmentSubcomponent create(BasketFragment instance) {
            // As in the other factories, NullChecks.checkNotNull runs before the injector is
            // constructed.
            NullChecks.checkNotNull(instance);
            return new DialogMembersInjector(component, instance);
        }
    }

    /**
     * Sets the view model factory and then the analytics tracker on RecipientActivity.
     */
    private static final class RecipientActivityInjector implements app.di.RecipientActivitySubcomponent {
        private final RecipientActivityInjector self = this;

        private final AppComponentImpl component;

        private RecipientActivityInjector(
                AppComponentImpl component, RecipientActivity instance) {
            this.component = component;
        }

        /**
         * Two provider lookups per call, factory before tracker, both applied through
         * RecipientActivityMembersInjector.
         */
        private RecipientActivity injectMembers(RecipientActivity instance) {
            RecipientActivityMembersInjector.injectViewModelFactory(instance, AppComponentImpl.getViewModelFactoryProvider(component).get());
            RecipientActivityMembersInjector.injectAnalytics(instance, AppComponentImpl.getAnalyticsTrackerProvider(component).get());
            return instance;
        }

        @Override
        public void inject(RecipientActivity instance) {
            injectMembers(instance);
        }
    }

    /**
     * Sets only the view model factory on InvoiceActivity.
     */
    private static final class InvoiceActivityInjector implements app.di.InvoiceActivitySubcomponent {
        private final InvoiceActivityInjector self = this;

        private final AppComponentImpl component;

        private InvoiceActivityInjector(AppComponentImpl component, InvoiceActivity instance) {
            this.component = component;
        }

        /**
         * Reads the provider from the stored component and applies its current value to the
         * activity passed in.
         */
        private InvoiceActivity injectMembers(InvoiceActivity instance) {
            InvoiceActivityMembersInjector.injectViewModelFactory(instance, AppComponentImpl.getViewModelFactoryProvider(component).get());
            return instance;
        }

        @Override
        public void inject(InvoiceActivity instance) {
            injectMembers(instance);
        }
    }

    /**
     * Sets a check-PDF dependency on CheckPdfActivity. It is the only injector here that uses
     * getCheckPdfDependencyProvider, and it sets no view model factory.
     */
    private static final class CheckPdfActivityInjector implements app.di.CheckPdfActivitySubcomponent {
        private final CheckPdfActivityInjector self = this;

        private final AppComponentImpl component;

        private CheckPdfActivityInjector(AppComponentImpl component, CheckPdfActivity instance) {
            this.component = component;
        }

        private CheckPdfActivity injectMembers(CheckPdfActivity instance) {
            // The dependency is fetched with get on its provider each time inject runs, then
            // passed to injectCheckPdfDependency.
            CheckPdfActivityMembersInjector.injectCheckPdfDependency(instance, AppComponentImpl.getCheckPdfDependencyProvider(component).get());
            return instance;
        }

        @Override
        public void inject(CheckPdfActivity instance) {
            injectMembers(instance);
        }
    }

    /**
     * Sets the view model factory on InstallationServiceDetailActivity through the static helper
     * InstallationActivityInjector from app.installation.form. That helper is different from
     * InstallationActivityMembersInjector, which InstallationActivityComponentInjector uses.
     */
    private static final class InstallationServiceDetailActivityInjector implements app.di.InstallationServiceDetailActivitySubcomponent {
        private final InstallationServiceDetailActivityInjector self = this;

        private final AppComponentImpl component;

        private InstallationServiceDetailActivityInjector(
                AppComponentImpl component, InstallationServiceDetailActivity instance) {
            this.component = component;
        }

        /**
         * One provider lookup on the stored component; the filled instance is returned to inject.
         */
        private InstallationServiceDetailActivity injectMembers(
                InstallationServiceDetailActivity instance) {
            InstallationActivityInjector.injectViewModelFactory(instance, AppComponentImpl.getViewModelFactoryProvider(component).get());
            return instance;
        }

        @Override
        public void inject(InstallationServiceDetailActivity instance) {
            injectMembers(instance);
        }
    }

    /**
     * Sets the view model factory on LorlaVelActivity through LorlaVelMembersInjector from
     * app.injection.lorlavel.
     */
    private static final class LorlaVelActivityInjector implements app.di.LorlaVelActivitySubcomponent {
        private final LorlaVelActivityInjector self = this;

        /**
         * Component supplying the view model factory provider for LorlaVelActivity.
         */
        private final AppComponentImpl component;

        private LorlaVelActivityInjector(
                AppComponentImpl component, LorlaVelActivity instance) {
            this.component = component;
        }

        private LorlaVelActivity injectMembers(LorlaVelActivity instance) {
            LorlaVelMembersInjector.injectViewModelFactory(instance, AppComponentImpl.getViewModelFactoryProvider(component).get());
            return instance;
        }

        @Override
        public void inject(LorlaVelActivity instance) {
            injectMembers(instance);
        }
    }

    /**
     * Sets only the view model factory on SearchFiltersActivity.
     */
    private static final class SearchFiltersActivityInjector implements app.di.SearchFiltersActivitySubcomponent {
        private final SearchFiltersActivityInjector self = this;

        private final AppComponentImpl component;

        private SearchFiltersActivityInjector(
                AppComponentImpl component, SearchFiltersActivity instance) {
            this.component = component;
        }

        /**
         * A single provider get per inject call, applied through
         * SearchFiltersActivityMembersInjector.
         */
        private SearchFiltersActivity injectMembers(SearchFiltersActivity instance) {
            SearchFiltersActivityMembersInjector.injectViewModelFactory(instance, AppComponentImpl.getViewModelFactoryProvider(component).get());
            return instance;
        }

        @Override
        public void inject(SearchFiltersActivity instance) {
            injectMembers(instance);
        }
    }

    /**
     * Sets only the view model factory on NotificationsActivity.
     */
    private static final class NotificationsActivityInjector implements app.di.NotificationsActivitySubcomponent {
        private final NotificationsActivityInjector self = this;

        private final AppComponentImpl component;

        private NotificationsActivityInjector(
                AppComponentImpl component, NotificationsActivity instance) {
            this.component = component;
        }

        private NotificationsActivity injectMembers(NotificationsActivity instance) {
            // this.component and component name the same field, so the lookup matches the other
            // injectors.
            NotificationsActivityMembersInjector.injectViewModelFactory(instance, AppComponentImpl.getViewModelFactoryProvider(this.component).get());
            return instance;
        }

        @Override
        public void inject(NotificationsActivity instance) {
            injectMembers(instance);
        }
    }

    /**
     * Sets the view model factory on InstallationActivity through
     * InstallationActivityMembersInjector. It is distinct from the detail-screen injector above,
     * which uses a helper from app.installation.form.
     */
    private static final class InstallationActivityComponentInjector implements app.di.InstallationActivitySubcomponent {
        private final InstallationActivityComponentInjector self = this;

        private final AppComponentImpl component;

        private InstallationActivityComponentInjector(
                AppComponentImpl component, InstallationActivity instance) {
            this.component = component;
        }

        /**
         * One lookup through the stored component; the activity passed in is filled and returned.
         */
        private InstallationActivity injectMembers(InstallationActivity instance) {
            InstallationActivityMembersInjector.injectViewModelFactory(instance, AppComponentImpl.getViewModelFactoryProvider(component).get());
            return instance;
        }

        @Override
        public void inject(InstallationActivity instance) {
            injectMembers(instance);
        }
    }

    /**
     * Sets four dependencies on ClientSearchActivity in a fixed order: view model factory, router,
     * analytics tracker, Android injector. That is the most of any injector here.
     */
    private static final class ClientSearchActivityInjector implements app.di.ClientSearchActivitySubcomponent {
        private final ClientSearchActivityInjector self = this;

        private final AppComponentImpl component;

        private ClientSearchActivityInjector(
                AppComponentImpl component, ClientSearchActivity instance) {
            this.component = component;
        }

        /**
         * Each value is resolved separately from the stored component on every call, so two inject
         * calls produce two rounds of lookups.
         */
        private ClientSearchActivity injectMembers(ClientSearchActivity instance) {
            ClientSearchActivityMembersInjector.injectViewModelFactory(instance, AppComponentImpl.getViewModelFactoryProvider(this.component).get());
            // The router is built by passing the component's module to provideAppRouter, not
            // fetched from a provider.
            ClientSearchActivityMembersInjector.injectRouter(instance, AppModuleProvideAppRouterFactory.provideAppRouter(AppComponentImpl.getModule(this.component)));
            ClientSearchActivityMembersInjector.injectAnalytics(instance, AppComponentImpl.getAnalyticsTrackerProvider(this.component).get());
            // The Android injector is read straight from the component without a provider get, so
            // the activity receives the component's own injector object.
            ClientSearchActivityMembersInjector.injectAndroidInjector(instance, AppComponentImpl.getAndroidInjector(this.component));
            return instance;
        }

        @Override
        public void inject(ClientSearchActivity instance) {
            injectMembers(instance);
        }
    }

    /**
     * Sets only the view model factory on InspectionReportActivity.
     */
    private static final class InspectionReportActivityInjector implements app.di.InspectionReportActivitySubcomponent {
        private final InspectionReportActivityInjector self = this;

        private final AppComponentImpl component;

        private InspectionReportActivityInjector(
                AppComponentImpl component, InspectionReportActivity instance) {
            this.component = component;
        }

        /**
         * A single provider lookup on the stored component each time inject runs.
         */
        private InspectionReportActivity injectMembers(InspectionReportActivity instance) {
            InspectionReportActivityMembersInjector.injectViewModelFactory(instance, AppComponentImpl.getViewModelFactoryProvider(component).get());
            return instance;
        }

        @Override
        public void inject(InspectionReportActivity instance) {
            injectMembers(instance);
        }
    }

    /**
     * Sets the view model factory and then the analytics tracker on SignatureActivity.
     */
    private static final class SignatureActivityInjector implements app.di.SignatureActivitySubcomponent {
        private final SignatureActivityInjector self = this;

        private final AppComponentImpl component;

        private SignatureActivityInjector(AppComponentImpl component, SignatureActivity instance) {
            this.component = component;
        }

        /**
         * Both values come from providers on the component and are fetched anew per call; the
         * signed-in instance is returned to inject.
         */
        private SignatureActivity injectMembers(SignatureActivity instance) {
            SignatureActivityMembersInjector.injectViewModelFactory(instance, AppComponentImpl.getViewModelFactoryProvider(component).get());
            SignatureActivityMembersInjector.injectAnalytics(instance, AppComponentImpl.getAnalyticsTrackerProvider(component).get());
            return instance;
        }

        @Override
        public void inject(SignatureActivity instance) {
            injectMembers(instance);
        }
    }

    /**
     * Sets only the view model factory on InsuranceConfirmActivity.
     */
    private static final class InsuranceConfirmActivityInjector implements app.di.InsuranceConfirmActivitySubcomponent {
        private final InsuranceConfirmActivityInjector self = this;

        private final AppComponentImpl component;

        private InsuranceConfirmActivityInjector(
                AppComponentImpl component, InsuranceConfirmActivity instance) {
            this.component = component;
        }

        /**
         * One lookup through the stored component, applied via
         * InsuranceConfirmActivityMembersInjector.
         */
        private InsuranceConfirmActivity injectMembers(InsuranceConfirmActivity instance) {
            InsuranceConfirmActivityMembersInjector.injectViewModelFactory(instance, AppComponentImpl.getViewModelFactoryProvider(component).get());
            return instance;
        }

        @Override
        public void inject(InsuranceConfirmActivity instance) {
            injectMembers(instance);
        }
    }

    /**
     * Sets only the view model factory on InsuranceActivity.
     */
    private static final class InsuranceActivityInjector implements app.di.InsuranceActivitySubcomponent {
        private final InsuranceActivityInjector self = this;

        private final AppComponentImpl component;

        private InsuranceActivityInjector(AppComponentImpl component, InsuranceActivity instance) {
            this.component = component;
        }

        /**
         * Reads the provider from the component at call time; no other fields are set.
         */
        private InsuranceActivity injectMembers(InsuranceActivity instance) {
            InsuranceActivityMembersInjector.injectViewModelFactory(instance, AppComponentImpl.getViewModelFactoryProvider(component).get());
            return instance;
        }

        @Override
        public void inject(InsuranceActivity instance) {
            injectMembers(instance);
        }
    }

    /**
     * Sets only the view model factory on NorleLinActivity.
     */
    private static final class NorleLinActivityInjector implements app.di.NorleLinActivitySubcomponent {
        private final NorleLinActivityInjector self = this;

        /**
         * Component passed in by the creator; it supplies the only dependency this screen gets.
         */
        private final AppComponentImpl component;

        private NorleLinActivityInjector(
                AppComponentImpl component, NorleLinActivity instance) {
            this.component = component;
        }

        private NorleLinActivity injectMembers(NorleLinActivity instance) {
            NorleLinActivityMembersInjector.injectViewModelFactory(instance, AppComponentImpl.getViewModelFactoryProvider(component).get());
            return instance;
        }

        @Override
        public void inject(NorleLinActivity instance) {
            injectMembers(instance);
        }
    }

    /**
     * Sets the view model factory and the component's AndroidInjector on RenriRoActivity.
     */
    private static final class RenriRoActivityInjector implements app.di.RenriRoActivitySubcomponent {
        private final RenriRoActivityInjector self = this;

        /**
         * Component supplying both the view model factory provider and the Android injector.
         */
        private final AppComponentImpl component;

        private RenriRoActivityInjector(
                AppComponentImpl component, RenriRoActivity instance) {
            this.component = component;
        }

        private RenriRoActivity injectMembers(RenriRoActivity instance) {
            RenriRoActivityMembersInjector.injectViewModelFactory(instance, AppComponentImpl.getViewModelFactoryProvider(component).get());
            // The Android injector is taken from the component directly, with no provider get,
            // after the view model factory has been set.
            RenriRoActivityMembersInjector.injectAndroidInjector(instance, AppComponentImpl.getAndroidInjector(component));
            return instance;
        }

        @Override
        public void inject(RenriRoActivity instance) {
            injectMembers(instance);
        }
    }

    /**
     * Sets the Android injector, the view model factory and a router, in that order, on
     * LocationChoiceActivity.
     */
    private static final class LocationChoiceActivityInjector implements app.di.LocationChoiceActivitySubcomponent {
        private final LocationChoiceActivityInjector self = this;

        private final AppComponentImpl component;

        private LocationChoiceActivityInjector(
                AppComponentImpl component, LocationChoiceActivity instance) {
            this.component = component;
        }

        /**
         * Starts with the Android injector, unlike ClientSearchActivityInjector, which sets it
         * last. The router is again built from the component's module through provideAppRouter on
         * each call.
         */
        private LocationChoiceActivity injectMembers(LocationChoiceActivity instance) {
            LocationChoiceActivityMembersInjector.injectAndroidInjector(instance, AppComponentImpl.getAndroidInjector(component));
            LocationChoiceActivityMembersInjector.injectViewModelFactory(instance, AppComponentImpl.getViewModelFactoryProvider(component).get());
            LocationChoiceActivityMembersInjector.injectRouter(instance, AppModuleProvideAppRouterFactory.provideAppRouter(AppComponentImpl.getModule(component)));
            return instance;
        }

        @Override
        public void inject(LocationChoiceActivity instance) {
            injectMembers(instance);
        }
    }

    /**
     * Created by ClientCreateActivityFactory; sets the view model factory and then a router on
     * ClientCreateActivity through the ClientCreateInjector helper.
     */
    private static final class ClientCreateActivityInjector implements app.di.ClientCreateActivitySubcomponent {
        private final ClientCreateActivityInjector self = this;

        private final AppComponentImpl component;

        private ClientCreateActivityInjector(
                AppComponentImpl component, ClientCreateActivity instance) {
            this.component = component;
        }

        /**
         * The factory comes from its provider, and the router is produced by provideAppRouter on
         * the component's module during this call.
         */
        private ClientCreateActivity injectMembers(ClientCreateActivity instance) {
            ClientCreateInjector.injectViewModelFactory(instance, AppComponentImpl.getViewModelFactoryProvider(component).get());
            ClientCreateInjector.injectRouter(instance, AppModuleProvideAppRouterFactory.provideAppRouter(AppComponentImpl.getModule(component)));
            return instance;
        }

        @Override
        public void inject(ClientCreateActivity instance) {
            injectMembers(instance);
        }
    }

    /**
     * Sets only the view model factory on VeldarelActivity.
     */
    private static final class VeldarelActivityInjector implements app.di.VeldarelActivitySubcomponent {
        private final VeldarelActivityInjector self = this;

        /**
         * Component supplying the view model factory provider for VeldarelActivity.
         */
        private final AppComponentImpl component;

        private VeldarelActivityInjector(
                AppComponentImpl component, VeldarelActivity instance) {
            this.component = component;
        }

        private VeldarelActivity injectMembers(VeldarelActivity instance) {
            VeldarelActivityMembersInjector.injectViewModelFactory(instance, AppComponentImpl.getViewModelFactoryProvider(component).get());
            return instance;
        }

        @Override
        public void inject(VeldarelActivity instance) {
            injectMembers(instance);
        }
    }

    /**
     * Sets only the view model factory on MiteDorActivity.
     */
    private static final class MiteDorActivityInjector implements app.di.MiteDorActivitySubcomponent {
        private final MiteDorActivityInjector self = this;

        /**
         * Component supplying the view model factory provider for MiteDorActivity.
         */
        private final AppComponentImpl component;

        private MiteDorActivityInjector(
                AppComponentImpl component, MiteDorActivity instance) {
            this.component = component;
        }

        /**
         * One provider get per inject call, applied through MiteDorActivityMembersInjector; the
         * filled instance is returned.
         */
        private MiteDorActivity injectMembers(MiteDorActivity instance) {
            MiteDorActivityMembersInjector.injectViewModelFactory(instance, AppComponentImpl.getViewModelFactoryProvider(component).get());
            return instance;
        }

        @Override
        public void inject(MiteDorActivity instance) {
            injectMembers(instance);
        }
    }
}
