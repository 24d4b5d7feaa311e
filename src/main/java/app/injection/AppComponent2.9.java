/*
 * Builds per-screen injectors that fill objects with values held by one shared parent component,
 * an AppComponentImpl. Each factory keeps that parent, and its create method passes the given
 * object to w7.h_2.b and then returns a new injector tied to the same parent. When an injector's
 * inject method runs, it asks the parent for the needed providers through static accessors of
 * AppComponentImpl and hands each value to that type's members-injector. Values are therefore
 * fetched at inject time, not when the injector is created. Every field in these nested types is
 * final, so the parent component is the only state they share.
 */
package app.injection;
import androidx.lifecycle.ViewModelProvider;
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
import app.valmevo.ValmeVoDialog;
import app.analytics.AnalyticsTracker;
import app.accessories.AccessoriesListFragment;
import ua.lanlefen.addtobasket.AddProductToBasketDialog;
import app.callverify.PositiveFeedBackFragment;
import basket.BasketFragment;

/**
 * Holds only private static nested classes, so their private constructors can be called only from
 * code inside this class. It declares no fields or methods of its own. Because the nested classes
 * are private, code outside this class can reach them only through the app.di interfaces they
 * implement.
 */
public final class AppComponent2
{
        
        /**
         * Injector for ValmeVoDialog. It fills an existing dialog with a module-provided
         * dependency and a ViewModel factory, both looked up from the parent component when inject
         * runs.
         */
        private static final class ValmeVoDialogSubcomponentImpl implements app.di.ValmeVoDialogSubcomponent
        {
                private final ValmeVoDialogSubcomponentImpl self = this;
                
                
                /**
                 * Parent component that every lookup in this injector goes through. It is final
                 * and set once in the constructor, so every later inject call on this injector
                 * reads the same parent.
                 */
                private final AppComponentImpl component;
                
                /**
                 * Only the parent component is kept. The dialog to fill arrives again through
                 * inject, so this injector can serve any ValmeVoDialog instance.
                 */
                private ValmeVoDialogSubcomponentImpl(AppComponentImpl component, ValmeVoDialog valmeVoDialog)
                {
                        this.component = component;
                }
                
                /**
                 * Runs the two fills one after the other and returns the very dialog it was given,
                 * not a copy. The inject method below discards that returned reference.
                 */
                private ValmeVoDialog injectValmeVoDialog(ValmeVoDialog valmeVoDialog)
                {
                        // The provided dependency is produced on each call by passing the parent's
                        // app module to AppModuleProvideFactory.provide. Whether the value is
                        // fresh or shared therefore depends on that provide method, not on this
                        // injector.
                        app.valmevo.ValmeVoDialogMembersInjector.injectProvidedDependency(valmeVoDialog,
                                app.di.AppModuleProvideFactory.provide(AppComponentImpl.getAppModule(component)));
                        // The provider's get result is cast to ViewModelProvider.Factory. If the
                        // parent's binding yields another type, the cast throws ClassCastException
                        // here, and by then the provided-dependency call above has already run on
                        // the dialog.
                        app.valmevo.ValmeVoDialogMembersInjector.injectViewModelFactory(valmeVoDialog,
                                (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
                        return valmeVoDialog;
                }
                
                /**
                 * Satisfies the subcomponent interface by forwarding to the private helper. The
                 * helper's return value is dropped, so callers see the result only through the
                 * dialog itself.
                 */
                @Override
                public void inject(ValmeVoDialog arg)
                {
                        injectValmeVoDialog(arg);
                }
        }
        
        /**
         * Injector for AddProductToBasketDialog that sets two members from the parent component on
         * every inject call: the ViewModel factory first, then the analytics tracker. The dialog
         * given to the constructor is not stored; only the parent is kept, and the dialog to fill
         * arrives through inject.
         */
        private static final class AddProductToBasketDialogSubcomponentImpl implements app.di.AddProductToBasketDialogSubcomponent
        {
                private final AddProductToBasketDialogSubcomponentImpl self = this;
                
                
                /**
                 * Parent component supplying both the ViewModel factory provider and the analytics
                 * tracker provider; it is fixed for the life of this injector.
                 */
                private final AppComponentImpl component;
                
                private AddProductToBasketDialogSubcomponentImpl(AppComponentImpl component, AddProductToBasketDialog addProductToBasketDialog)
                {
                        this.component = component;
                }
                
                /**
                 * The two calls run in source order. If the tracker cast below fails, the
                 * ViewModel factory call has already completed for this dialog, and the exception
                 * leaves this method before the dialog is returned.
                 */
                private AddProductToBasketDialog injectAddProductToBasketDialog(AddProductToBasketDialog addProductToBasketDialog)
                {
                        // Each inject call performs a fresh get on the parent's ViewModel factory
                        // provider. For example, injecting two dialogs through one injector calls
                        // get twice.
                        app.addtobasket.AddProductToBasketDialogMembersInjector.injectViewModelFactory(addProductToBasketDialog,
                                (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
                        // The analytics tracker comes from the parent's tracker provider. The cast
                        // to AnalyticsTracker is checked at run time when inject executes, not
                        // when this injector is built.
                        app.addtobasket.AddProductToBasketDialogMembersInjector.injectAnalyticsTracker(addProductToBasketDialog,
                                (AnalyticsTracker) AppComponentImpl.getAnalyticsTrackerProvider(component).get());
                        return addProductToBasketDialog;
                }
                
                /**
                 * Forwards to the helper. The dialog is supplied here rather than at construction,
                 * so one injector can fill several dialogs in turn.
                 */
                @Override
                public void inject(AddProductToBasketDialog arg)
                {
                        injectAddProductToBasketDialog(arg);
                }
        }
        
        /**
         * Injector for GiftCardsActivity whose only task is to set the ViewModel factory. The
         * activity handed to the constructor is ignored, and the one passed to inject is the one
         * filled.
         */
        private static final class GiftCardsActivitySubcomponentImpl implements app.di.GiftCardsActivitySubcomponent
        {
                private final GiftCardsActivitySubcomponentImpl self = this;
                
                
                /**
                 * Parent component; its ViewModel factory provider is the only one this injector
                 * reads.
                 */
                private final AppComponentImpl component;
                
                private GiftCardsActivitySubcomponentImpl(AppComponentImpl component, GiftCardsActivity giftCardsActivity)
                {
                        this.component = component;
                }
                
                /**
                 * Asks the parent's provider for a factory at the moment of injection, casts it to
                 * ViewModelProvider.Factory, and gives it to GiftCardsActivityMembersInjector. For
                 * example, two activities injected one after the other cause two get calls.
                 */
                private GiftCardsActivity injectGiftCardsActivity(GiftCardsActivity giftCardsActivity)
                {
                        app.giftcards.GiftCardsActivityMembersInjector.injectViewModelFactory(giftCardsActivity,
                                (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
                        return giftCardsActivity;
                }
                
                /**
                 * Interface entry point. It returns nothing, and the helper's returned activity
                 * reference is not used.
                 */
                @Override
                public void inject(GiftCardsActivity arg)
                {
                        injectGiftCardsActivity(arg);
                }
        }
        
        /**
         * Injector for MiteDorActivity, limited to the ViewModel factory.
         */
        private static final class MiteDorActivitySubcomponentImpl implements app.di.MiteDorActivitySubcomponent
        {
                private final MiteDorActivitySubcomponentImpl self = this;
                
                
                /**
                 * Parent component that is read each time inject runs. The activity passed to the
                 * constructor is not kept alongside it.
                 */
                private final AppComponentImpl component;
                
                private MiteDorActivitySubcomponentImpl(AppComponentImpl component, MiteDorActivity miteDorActivity)
                {
                        this.component = component;
                }
                
                /**
                 * Same single step as the gift cards injector: a get on the parent's ViewModel
                 * factory provider, a cast, and a hand-off to MiteDorActivityMembersInjector. A
                 * failed cast surfaces here as ClassCastException.
                 */
                private MiteDorActivity injectMiteDorActivity(MiteDorActivity miteDorActivity)
                {
                        app.mitedor.MiteDorActivityMembersInjector.injectViewModelFactory(miteDorActivity,
                                (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
                        return miteDorActivity;
                }
                
                /**
                 * Forwards the activity to the helper and discards the returned reference.
                 */
                @Override
                public void inject(MiteDorActivity arg)
                {
                        injectMiteDorActivity(arg);
                }
        }
        
        /**
         * Injector for InspectionReportActivity that sets only the ViewModel factory. Like the
         * other injectors here, it keeps the parent component but not the activity given at
         * construction.
         */
        private static final class InspectionReportActivitySubcomponentImpl implements app.di.InspectionReportActivitySubcomponent
        {
                private final InspectionReportActivitySubcomponentImpl self = this;
                
                
                private final AppComponentImpl component;
                
                private InspectionReportActivitySubcomponentImpl(AppComponentImpl component, InspectionReportActivity inspectionReportActivity)
                {
                        this.component = component;
                }
                
                /**
                 * Pulls the ViewModel factory from the parent on each call and passes it to
                 * InspectionReportActivityMembersInjector. It then returns the same activity
                 * object it received.
                 */
                private InspectionReportActivity injectInspectionReportActivity(InspectionReportActivity inspectionReportActivity)
                {
                        app.inspectionreport.InspectionReportActivityMembersInjector.injectViewModelFactory(inspectionReportActivity,
                                (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
                        return inspectionReportActivity;
                }
                
                /**
                 * Entry point from the InspectionReportActivitySubcomponent interface; it only
                 * delegates to the helper.
                 */
                @Override
                public void inject(InspectionReportActivity arg)
                {
                        injectInspectionReportActivity(arg);
                }
        }
        
        /**
         * Injector for JaltaraActivity, limited to the ViewModel factory.
         */
        private static final class JaltaraActivitySubcomponentImpl implements app.di.JaltaraActivitySubcomponent
        {
                private final JaltaraActivitySubcomponentImpl self = this;
                
                
                /**
                 * Parent component whose ViewModel factory provider is consulted on every inject
                 * call.
                 */
                private final AppComponentImpl component;
                
                private JaltaraActivitySubcomponentImpl(AppComponentImpl component, JaltaraActivity jaltaraActivity)
                {
                        this.component = component;
                }
                
                /**
                 * One provider lookup, one cast to ViewModelProvider.Factory, and one
                 * members-injector call, then the same activity is returned. Nothing is cached
                 * between calls, so a second inject repeats the lookup.
                 */
                private JaltaraActivity injectJaltaraActivity(JaltaraActivity jaltaraActivity)
                {
                        app.jaltara.JaltaraActivityMembersInjector.injectViewModelFactory(jaltaraActivity,
                                (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
                        return jaltaraActivity;
                }
                
                /**
                 * Delegates to the helper; the returned activity is not used here.
                 */
                @Override
                public void inject(JaltaraActivity arg)
                {
                        injectJaltaraActivity(arg);
                }
        }
        
        /**
         * Injector for SuccessfulPriceTagPrintActivity that sets two members: the analytics
         * tracker first, then the ViewModel factory. This is the reverse of the order used for
         * AddProductToBasketDialog. Only the parent component is stored.
         */
        private static final class SuccessfulPriceTagPrintActivitySubcomponentImpl implements app.di.SuccessfulPriceTagPrintActivitySubcomponent
        {
                private final SuccessfulPriceTagPrintActivitySubcomponentImpl self = this;
                
                
                private final AppComponentImpl component;
                
                private SuccessfulPriceTagPrintActivitySubcomponentImpl(AppComponentImpl component, SuccessfulPriceTagPrintActivity successfulPriceTagPrintActivity)
                {
                        this.component = component;
                }
                
                /**
                 * Both values are looked up from the parent at inject time. The tracker call
                 * completes before the ViewModel factory is fetched, so a failing ViewModel
                 * factory cast happens after the tracker has already been handed over.
                 */
                private SuccessfulPriceTagPrintActivity injectSuccessfulPriceTagPrintActivity(SuccessfulPriceTagPrintActivity successfulPriceTagPrintActivity)
                {
                        // The tracker provider's result is cast to AnalyticsTracker at run time. A
                        // binding of another type would throw ClassCastException before the
                        // ViewModel factory step is reached.
                        app.pricetagprint.SuccessfulPriceTagPrintActivityMembersInjector.injectAnalyticsTracker(successfulPriceTagPrintActivity,
                                (AnalyticsTracker) AppComponentImpl.getAnalyticsTrackerProvider(component).get());
                        // The ViewModel factory is fetched and cast after the tracker step, using
                        // the same parent accessor as the other injectors.
                        app.pricetagprint.SuccessfulPriceTagPrintActivityMembersInjector.injectViewModelFactory(successfulPriceTagPrintActivity,
                                (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
                        return successfulPriceTagPrintActivity;
                }
                
                /**
                 * Forwards the activity to the helper; nothing is returned to the caller.
                 */
                @Override
                public void inject(SuccessfulPriceTagPrintActivity arg)
                {
                        injectSuccessfulPriceTagPrintActivity(arg);
                }
        }
        
        /**
         * Creates PositiveFeedBackFragment injectors. It keeps only the parent component, so every
         * injector it makes shares that parent. Each create call builds a new injector object;
         * three calls give three distinct injectors over one parent.
         */
        private static final class PositiveFeedBackFragmentSubcomponentFactory implements app.di.PositiveFeedBackFragmentSubcomponent.Factory
        {
                private final AppComponentImpl component;
                
                private PositiveFeedBackFragmentSubcomponentFactory(AppComponentImpl component)
                {
                        this.component = component;
                }
                
                @Override
                public app.di.PositiveFeedBackFragmentSubcomponent create(PositiveFeedBackFragment positiveFeedBackFragment)
                {
                        // The fragment is handed to w7.h_2.b before the injector is built, and the
                        // injector's constructor then receives it together with the parent.
                        w7.h_2.b(positiveFeedBackFragment);
                        return new PositiveFeedBackFragmentSubcomponentImpl(component, positiveFeedBackFragment);
                }
        }
        
        /**
         * Factory for BasketFragment injectors. It holds the parent component and passes it to
         * each new injector, so all of them draw from the same providers.
         */
        private static final class BasketFragmentSubcomponentFactory implements app.di.BasketFragmentSubcomponent.Factory
        {
                private final AppComponentImpl component;
                
                private BasketFragmentSubcomponentFactory(AppComponentImpl component)
                {
                        this.component = component;
                }
                
                @Override
                public app.di.BasketFragmentSubcomponent create(BasketFragment basketFragment)
                {
                        // The fragment goes through w7.h_2.b first. Construction of the injector
                        // happens only if that call returns normally.
                        w7.h_2.b(basketFragment);
                        return new BasketFragmentSubcomponentImpl(component, basketFragment);
                }
        }
        
        /**
         * Factory for AccessoriesListFragment injectors. It keeps a single parent reference and
         * creates a new injector on every create call rather than reusing one.
         */
        private static final class AccessoriesListFragmentSubcomponentFactory implements app.di.AccessoriesListFragmentSubcomponent.Factory
        {
                private final AppComponentImpl component;
                
                private AccessoriesListFragmentSubcomponentFactory(AppComponentImpl component)
                {
                        this.component = component;
                }
                
                @Override
                public app.di.AccessoriesListFragmentSubcomponent create(AccessoriesListFragment accessoriesListFragment)
                {
                        // The argument is passed to w7.h_2.b and then, together with the parent,
                        // to the injector's constructor.
                        w7.h_2.b(accessoriesListFragment);
                        return new AccessoriesListFragmentSubcomponentImpl(component, accessoriesListFragment);
                }
        }
        
        /**
         * Builds the GiftCardsActivity injector defined earlier in this class. That injector keeps
         * only this factory's parent, so the activity given here is not what it later fills; the
         * activity passed to inject is.
         */
        private static final class GiftCardsActivitySubcomponentFactory implements app.di.GiftCardsActivitySubcomponent.Factory
        {
                private final AppComponentImpl component;
                
                private GiftCardsActivitySubcomponentFactory(AppComponentImpl component)
                {
                        this.component = component;
                }
                
                @Override
                public app.di.GiftCardsActivitySubcomponent create(GiftCardsActivity giftCardsActivity)
                {
                        // Hands the activity to w7.h_2.b before constructing the injector. Each
                        // call yields a separate GiftCardsActivitySubcomponentImpl.
                        w7.h_2.b(giftCardsActivity);
                        return new GiftCardsActivitySubcomponentImpl(component, giftCardsActivity);
                }
        }
        
        /**
         * Factory for the MiteDorActivity injector shown above.
         */
        private static final class MiteDorActivitySubcomponentFactory implements app.di.MiteDorActivitySubcomponent.Factory
        {
                /**
                 * The same parent is shared with every MiteDorActivity injector this factory
                 * produces.
                 */
                private final AppComponentImpl component;
                
                private MiteDorActivitySubcomponentFactory(AppComponentImpl component)
                {
                        this.component = component;
                }
                
                @Override
                public app.di.MiteDorActivitySubcomponent create(MiteDorActivity miteDorActivity)
                {
                        // The activity is passed to w7.h_2.b, then a new
                        // MiteDorActivitySubcomponentImpl is returned. Two calls give two
                        // injectors that both read this factory's parent.
                        w7.h_2.b(miteDorActivity);
                        return new MiteDorActivitySubcomponentImpl(component, miteDorActivity);
                }
        }
        
        /**
         * Factory for the InspectionReportActivity injector defined earlier. It stores the parent
         * and nothing else, so it has no per-activity state.
         */
        private static final class InspectionReportActivitySubcomponentFactory implements app.di.InspectionReportActivitySubcomponent.Factory
        {
                private final AppComponentImpl component;
                
                private InspectionReportActivitySubcomponentFactory(AppComponentImpl component)
                {
                        this.component = component;
                }
                
                @Override
                public app.di.InspectionReportActivitySubcomponent create(InspectionReportActivity inspectionReportActivity)
                {
                        // Runs w7.h_2.b on the activity, then constructs the injector with the
                        // parent and the activity. The constructor keeps only the parent.
                        w7.h_2.b(inspectionReportActivity);
                        return new InspectionReportActivitySubcomponentImpl(component, inspectionReportActivity);
                }
        }
        
        /**
         * Factory for the JaltaraActivity injector shown above.
         */
        private static final class JaltaraActivitySubcomponentFactory implements app.di.JaltaraActivitySubcomponent.Factory
        {
                /**
                 * Parent reference handed unchanged to every JaltaraActivity injector built here.
                 */
                private final AppComponentImpl component;
                
                private JaltaraActivitySubcomponentFactory(AppComponentImpl component)
                {
                        this.component = component;
                }
                
                @Override
                public app.di.JaltaraActivitySubcomponent create(JaltaraActivity jaltaraActivity)
                {
                        // The activity passes through w7.h_2.b before the new injector is made. No
                        // injector is cached, so repeated calls allocate anew.
                        w7.h_2.b(jaltaraActivity);
                        return new JaltaraActivitySubcomponentImpl(component, jaltaraActivity);
                }
        }
        
        /**
         * Builds the SuccessfulPriceTagPrintActivity injector that sets the tracker and the
         * ViewModel factory. All such injectors share this factory's parent component.
         */
        private static final class SuccessfulPriceTagPrintActivitySubcomponentFactory implements app.di.SuccessfulPriceTagPrintActivitySubcomponent.Factory
        {
                private final AppComponentImpl component;
                
                private SuccessfulPriceTagPrintActivitySubcomponentFactory(AppComponentImpl component)
                {
                        this.component = component;
                }
                
                @Override
                public app.di.SuccessfulPriceTagPrintActivitySubcomponent create(SuccessfulPriceTagPrintActivity successfulPriceTagPrintActivity)
                {
                        // Hands the activity to w7.h_2.b, then returns a fresh injector bound to
                        // the shared parent.
                        w7.h_2.b(successfulPriceTagPrintActivity);
                        return new SuccessfulPriceTagPrintActivitySubcomponentImpl(component, successfulPriceTagPrintActivity);
                }
        }
        
        /**
         * Factory for PersonalDataAgreementActivity injectors. It keeps only the parent component
         * and builds one new injector per create call.
         */
        private static final class PersonalDataAgreementActivitySubcomponentFactory implements app.di.PersonalDataAgreementActivitySubcomponent.Factory
        {
                private final AppComponentImpl component;
                
                private PersonalDataAgreementActivitySubcomponentFactory(AppComponentImpl component)
                {
                        this.component = component;
                }
                
                @Override
                public app.di.PersonalDataAgreementActivitySubcomponent create(PersonalDataAgreementActivity personalDataAgreementActivity)
                {
                        // Calls w7.h_2.b with the activity before the injector is constructed with
                        // the parent and that activity.
                        w7.h_2.b(personalDataAgreementActivity);
                        return new PersonalDataAgreementActivitySubcomponentImpl(component, personalDataAgreementActivity);
                }
        }
        
        /**
         * Factory for SignatureActivity injectors, following the same shape as the others: one
         * final parent field and a create method that allocates a new injector each time.
         */
        private static final class SignatureActivitySubcomponentFactory implements app.di.SignatureActivitySubcomponent.Factory
        {
                private final AppComponentImpl component;
                
                private SignatureActivitySubcomponentFactory(AppComponentImpl component)
                {
                        this.component = component;
                }
                
                @Override
                public app.di.SignatureActivitySubcomponent create(SignatureActivity signatureActivity)
                {
                        // The activity is passed to w7.h_2.b first, then to the new
                        // SignatureActivitySubcomponentImpl together with the parent.
                        w7.h_2.b(signatureActivity);
                        return new SignatureActivitySubcomponentImpl(component, signatureActivity);
                }
        }
        
        /**
         * Creates SearchFiltersActivity injectors that all read from this factory's single parent
         * component.
         */
        private static final class SearchFiltersActivitySubcomponentFactory implements app.di.SearchFiltersActivitySubcomponent.Factory
        {
                private final AppComponentImpl component;
                
                private SearchFiltersActivitySubcomponentFactory(AppComponentImpl component)
                {
                        this.component = component;
                }
                
                @Override
                public app.di.SearchFiltersActivitySubcomponent create(SearchFiltersActivity searchFiltersActivity)
                {
                        // Passes the activity through w7.h_2.b, then builds and returns a new
                        // injector; no instance is kept in this factory.
                        w7.h_2.b(searchFiltersActivity);
                        return new SearchFiltersActivitySubcomponentImpl(component, searchFiltersActivity);
                }
        }
        
        /**
         * Factory for NotificationsActivity injectors. Because the parent is final, every injector
         * created here refers to the same component for its lookups.
         */
        private static final class NotificationsActivitySubcomponentFactory implements app.di.NotificationsActivitySubcomponent.Factory
        {
                private final AppComponentImpl component;
                
                private NotificationsActivitySubcomponentFactory(AppComponentImpl component)
                {
                        this.component = component;
                }
                
                @Override
                public app.di.NotificationsActivitySubcomponent create(NotificationsActivity notificationsActivity)
                {
                        // Runs w7.h_2.b on the activity before constructing a fresh
                        // NotificationsActivitySubcomponentImpl.
                        w7.h_2.b(notificationsActivity);
                        return new NotificationsActivitySubcomponentImpl(component, notificationsActivity);
                }
        }
        
        /**
         * Creates InstallationActivity injectors over the shared parent component, one new object
         * per create call.
         */
        private static final class InstallationActivitySubcomponentFactory implements app.di.InstallationActivitySubcomponent.Factory
        {
                private final AppComponentImpl component;
                
                private InstallationActivitySubcomponentFactory(AppComponentImpl component)
                {
                        this.component = component;
                }
                
                @Override
                public app.di.InstallationActivitySubcomponent create(InstallationActivity installationActivity)
                {
                        // The activity goes to w7.h_2.b, then to the injector's constructor with
                        // the parent.
                        w7.h_2.b(installationActivity);
                        return new InstallationActivitySubcomponentImpl(component, installationActivity);
                }
        }
        
        /**
         * Factory for CheckPdfActivity injectors. It holds the parent component and nothing tied
         * to a particular activity.
         */
        private static final class CheckPdfActivitySubcomponentFactory implements app.di.CheckPdfActivitySubcomponent.Factory
        {
                private final AppComponentImpl component;
                
                private CheckPdfActivitySubcomponentFactory(AppComponentImpl component)
                {
                        this.component = component;
                }
                
                @Override
                public app.di.CheckPdfActivitySubcomponent create(CheckPdfActivity checkPdfActivity)
                {
                        // Hands the activity to w7.h_2.b and returns a new
                        // CheckPdfActivitySubcomponentImpl over the same parent.
                        w7.h_2.b(checkPdfActivity);
                        return new CheckPdfActivitySubcomponentImpl(component, checkPdfActivity);
                }
        }
        
        /**
         * Creates InvoiceActivity injectors. Each create call yields a distinct injector; two
         * calls give two objects sharing one parent.
         */
        private static final class InvoiceActivitySubcomponentFactory implements app.di.InvoiceActivitySubcomponent.Factory
        {
                private final AppComponentImpl component;
                
                private InvoiceActivitySubcomponentFactory(AppComponentImpl component)
                {
                        this.component = component;
                }
                
                @Override
                public app.di.InvoiceActivitySubcomponent create(InvoiceActivity invoiceActivity)
                {
                        // The activity passes through w7.h_2.b before the injector is built with
                        // it and the parent.
                        w7.h_2.b(invoiceActivity);
                        return new InvoiceActivitySubcomponentImpl(component, invoiceActivity);
                }
        }
        
        /**
         * Factory for CreditAbovePermissibleActivity injectors. Its only state is the final parent
         * reference shared with every injector it builds.
         */
        private static final class CreditAbovePermissibleActivitySubcomponentFactory implements app.di.CreditAbovePermissibleActivitySubcomponent.Factory
        {
                private final AppComponentImpl component;
                
                private CreditAbovePermissibleActivitySubcomponentFactory(AppComponentImpl component)
                {
                        this.component = component;
                }
                
                @Override
                public app.di.CreditAbovePermissibleActivitySubcomponent create(CreditAbovePermissibleActivity creditAbovePermissibleActivity)
                {
                        // Calls w7.h_2.b on the activity, then constructs and returns a new
                        // injector.
                        w7.h_2.b(creditAbovePermissibleActivity);
                        return new CreditAbovePermissibleActivitySubcomponentImpl(component, creditAbovePermissibleActivity);
                }
        }
        
        /**
         * Creates DeliveryActivity injectors, each bound to this factory's parent component.
         */
        private static final class DeliveryActivitySubcomponentFactory implements app.di.DeliveryActivitySubcomponent.Factory
        {
                private final AppComponentImpl component;
                
                private DeliveryActivitySubcomponentFactory(AppComponentImpl component)
                {
                        this.component = component;
                }
                
                @Override
                public app.di.DeliveryActivitySubcomponent create(DeliveryActivity deliveryActivity)
                {
                        // Passes the activity to w7.h_2.b, then allocates a
                        // DeliveryActivitySubcomponentImpl; nothing is reused between calls.
                        w7.h_2.b(deliveryActivity);
                        return new DeliveryActivitySubcomponentImpl(component, deliveryActivity);
                }
        }
        
        /**
         * Factory for CreditPaymentSettingsActivity injectors. It keeps the parent only, so
         * separate create calls produce independent injectors over one component.
         */
        private static final class CreditPaymentSettingsActivitySubcomponentFactory implements app.di.CreditPaymentSettingsActivitySubcomponent.Factory
        {
                private final AppComponentImpl component;
                
                private CreditPaymentSettingsActivitySubcomponentFactory(AppComponentImpl component)
                {
                        this.component = component;
                }
                
                @Override
                public app.di.CreditPaymentSettingsActivitySubcomponent create(CreditPaymentSettingsActivity creditPaymentSettingsActivity)
                {
                        // The activity is handed to w7.h_2.b before the injector is constructed
                        // with the parent.
                        w7.h_2.b(creditPaymentSettingsActivity);
                        return new CreditPaymentSettingsActivitySubcomponentImpl(component, creditPaymentSettingsActivity);
                }
        }
        
        /**
         * Factory for the NewTalriNorActivity injector.
         */
        private static final class NewTalriNorActivitySubcomponentFactory implements app.di.NewTalriNorActivitySubcomponent.Factory
        {
                /**
                 * Parent reference passed to every NewTalriNorActivity injector this factory
                 * makes.
                 */
                private final AppComponentImpl component;
                
                private NewTalriNorActivitySubcomponentFactory(AppComponentImpl component)
                {
                        this.component = component;
                }
                
                @Override
                public app.di.NewTalriNorActivitySubcomponent create(NewTalriNorActivity newTalriNorActivity)
                {
                        // Runs w7.h_2.b on the activity, then returns a newly built injector for
                        // it.
                        w7.h_2.b(newTalriNorActivity);
                        return new NewTalriNorActivitySubcomponentImpl(component, newTalriNorActivity);
                }
        }
        
        /**
         * Factory for the VeldarelActivity injector.
         */
        private static final class VeldarelActivitySubcomponentFactory implements app.di.VeldarelActivitySubcomponent.Factory
        {
                /**
                 * Parent component shared by all VeldarelActivity injectors created here.
                 */
                private final AppComponentImpl component;
                
                private VeldarelActivitySubcomponentFactory(AppComponentImpl component)
                {
                        this.component = component;
                }
                
                @Override
                public app.di.VeldarelActivitySubcomponent create(VeldarelActivity veldarelActivity)
                {
                        // The activity passes through w7.h_2.b, then a new
                        // VeldarelActivitySubcomponentImpl is returned.
                        w7.h_2.b(veldarelActivity);
                        return new VeldarelActivitySubcomponentImpl(component, veldarelActivity);
                }
        }
        
        /**
         * Factory for InstallationServiceDetailActivity injectors. It stores the parent component
         * and creates a fresh injector on each call.
         */
        private static final class InstallationServiceDetailActivitySubcomponentFactory implements app.di.InstallationServiceDetailActivitySubcomponent.Factory
        {
                private final AppComponentImpl component;
                
                private InstallationServiceDetailActivitySubcomponentFactory(AppComponentImpl component)
                {
                        this.component = component;
                }
                
                @Override
                public app.di.InstallationServiceDetailActivitySubcomponent create(InstallationServiceDetailActivity installationServiceDetailActivity)
                {
                        // Hands the activity to w7.h_2.b before constructing the injector with the
                        // parent and the activity.
                        w7.h_2.b(installationServiceDetailActivity);
                        return new InstallationServiceDetailActivitySubcomponentImpl(component, installationServiceDetailActivity);
                }
        }
        
        /**
         * Factory for the LorlaVelActivity injector.
         */
        private static final class LorlaVelActivitySubcomponentFactory implements app.di.LorlaVelActivitySubcomponent.Factory
        {
                /**
                 * Parent component given to each LorlaVelActivity injector built by this factory.
                 */
                private final AppComponentImpl component;
                
                private LorlaVelActivitySubcomponentFactory(AppComponentImpl component)
                {
                        this.component = component;
                }
                
                @Override
                public app.di.LorlaVelActivitySubcomponent create(LorlaVelActivity lorlaVelActivity)
                {
                        // Calls w7.h_2.b with the activity, then builds a new injector; repeated
                        // calls never return the same object.
                        w7.h_2.b(lorlaVelActivity);
                        return new LorlaVelActivitySubcomponentImpl(component, lorlaVelActivity);
                }
        }
        
        /**
         * Creates RecipientActivity injectors that all share this factory's parent component.
         */
        private static final class RecipientActivitySubcomponentFactory implements app.di.RecipientActivitySubcomponent.Factory
        {
                private final AppComponentImpl component;
                
                private RecipientActivitySubcomponentFactory(AppComponentImpl component)
                {
                        this.component = component;
                }
                
                @Override
                public app.di.RecipientActivitySubcomponent create(RecipientActivity recipientActivity)
                {
                        // The activity goes to w7.h_2.b, then to a new
                        // RecipientActivitySubcomponentImpl along with the parent.
                        w7.h_2.b(recipientActivity);
                        return new RecipientActivitySubcomponentImpl(component, recipientActivity);
                }
        }
        
        /**
         * Factory for SuccessfulDocumentActivity injectors, holding only the final parent
         * reference.
         */
        private static final class SuccessfulDocumentActivitySubcomponentFactory implements app.di.SuccessfulDocumentActivitySubcomponent.Factory
        {
                private final AppComponentImpl component;
                
                private SuccessfulDocumentActivitySubcomponentFactory(AppComponentImpl component)
                {
                        this.component = component;
                }
                
                @Override
                public app.di.SuccessfulDocumentActivitySubcomponent create(SuccessfulDocumentActivity successfulDocumentActivity)
                {
                        // Passes the activity through w7.h_2.b, then returns a freshly constructed
                        // injector.
                        w7.h_2.b(successfulDocumentActivity);
                        return new SuccessfulDocumentActivitySubcomponentImpl(component, successfulDocumentActivity);
                }
        }
        
        /**
         * Creates InsuranceConfirmActivity injectors bound to the shared parent component, one per
         * create call.
         */
        private static final class InsuranceConfirmActivitySubcomponentFactory implements app.di.InsuranceConfirmActivitySubcomponent.Factory
        {
                private final AppComponentImpl component;
                
                private InsuranceConfirmActivitySubcomponentFactory(AppComponentImpl component)
                {
                        this.component = component;
                }
                
                @Override
                public app.di.InsuranceConfirmActivitySubcomponent create(InsuranceConfirmActivity insuranceConfirmActivity)
                {
                        // Runs w7.h_2.b on the activity before the injector is built with the
                        // parent.
                        w7.h_2.b(insuranceConfirmActivity);
                        return new InsuranceConfirmActivitySubcomponentImpl(component, insuranceConfirmActivity);
                }
        }
        
        /**
         * Factory for InsuranceActivity injectors. Its single field is the parent that every
         * created injector uses for lookups.
         */
        private static final class InsuranceActivitySubcomponentFactory implements app.di.InsuranceActivitySubcomponent.Factory
        {
                private final AppComponentImpl component;
                
                private InsuranceActivitySubcomponentFactory(AppComponentImpl component)
                {
                        this.component = component;
                }
                
                @Override
                public app.di.InsuranceActivitySubcomponent create(InsuranceActivity insuranceActivity)
                {
                        // Hands the activity to w7.h_2.b and returns a new
                        // InsuranceActivitySubcomponentImpl.
                        w7.h_2.b(insuranceActivity);
                        return new InsuranceActivitySubcomponentImpl(component, insuranceActivity);
                }
        }
        
        /**
         * Creates CreditOfferDetailActivity injectors over this factory's parent component.
         */
        private static final class CreditOfferDetailActivitySubcomponentFactory implements app.di.CreditOfferDetailActivitySubcomponent.Factory
        {
                private final AppComponentImpl component;
                
                private CreditOfferDetailActivitySubcomponentFactory(AppComponentImpl component)
                {
                        this.component = component;
                }
                
                @Override
                public app.di.CreditOfferDetailActivitySubcomponent create(CreditOfferDetailActivity creditOfferDetailActivity)
                {
                        // The activity passes through w7.h_2.b, then a new injector is constructed
                        // with it and the parent.
                        w7.h_2.b(creditOfferDetailActivity);
                        return new CreditOfferDetailActivitySubcomponentImpl(component, creditOfferDetailActivity);
                }
        }
        
        /**
         * Factory for the RenriRoActivity injector.
         */
        private static final class RenriRoActivitySubcomponentFactory implements app.di.RenriRoActivitySubcomponent.Factory
        {
                /**
                 * Parent component shared with every RenriRoActivity injector built here.
                 */
                private final AppComponentImpl component;
                
                private RenriRoActivitySubcomponentFactory(AppComponentImpl component)
                {
                        this.component = component;
                }
                
                @Override
                public app.di.RenriRoActivitySubcomponent create(RenriRoActivity renriRoActivity)
                {
                        // Calls w7.h_2.b with the activity, then allocates a fresh
                        // RenriRoActivitySubcomponentImpl.
                        w7.h_2.b(renriRoActivity);
                        return new RenriRoActivitySubcomponentImpl(component, renriRoActivity);
                }
        }
        
        /**
         * Factory for the NorleLinActivity injector.
         */
        private static final class NorleLinActivitySubcomponentFactory implements app.di.NorleLinActivitySubcomponent.Factory
        {
                /**
                 * Parent component passed on to every NorleLinActivity injector this factory
                 * creates.
                 */
                private final AppComponentImpl component;
                
                private NorleLinActivitySubcomponentFactory(AppComponentImpl component)
                {
                        this.component = component;
                }
                
                @Override
                public app.di.NorleLinActivitySubcomponent create(NorleLinActivity norleLinActivity)
                {
                        // The activity is handed to w7.h_2.b before a new injector is built and
                        // returned.
                        w7.h_2.b(norleLinActivity);
                        return new NorleLinActivitySubcomponentImpl(component, norleLinActivity);
                }
        }
        
        /**
         * Factory for ClientSearchActivity injectors. It keeps the parent and makes a new injector
         * every time create is called.
         */
        private static final class ClientSearchActivitySubcomponentFactory implements app.di.ClientSearchActivitySubcomponent.Factory
        {
                private final AppComponentImpl component;
                
                private ClientSearchActivitySubcomponentFactory(AppComponentImpl component)
                {
                        this.component = component;
                }
                
                @Override
                public app.di.ClientSearchActivitySubcomponent create(ClientSearchActivity clientSearchActivity)
                {
                        // Passes the activity to w7.h_2.b, then constructs the injector with the
                        // parent.
                        w7.h_2.b(clientSearchActivity);
                        return new ClientSearchActivitySubcomponentImpl(component, clientSearchActivity);
                }
        }
        
        /**
         * Creates ClientCreateActivity injectors, each tied to this factory's single parent
         * component.
         */
        private static final class ClientCreateActivitySubcomponentFactory implements app.di.ClientCreateActivitySubcomponent.Factory
        {
                private final AppComponentImpl component;
                
                private ClientCreateActivitySubcomponentFactory(AppComponentImpl component)
                {
                        this.component = component;
                }
                
                @Override
                public app.di.ClientCreateActivitySubcomponent create(ClientCreateActivity clientCreateActivity)
                {
                        // Runs w7.h_2.b on the activity, then returns a new
                        // ClientCreateActivitySubcomponentImpl.
                        w7.h_2.b(clientCreateActivity);
                        return new ClientCreateActivitySubcomponentImpl(component, clientCreateActivity);
                }
        }
        
        /**
         * Factory for LocationChoiceActivity injectors, holding only the shared parent reference.
         */
        private static final class LocationChoiceActivitySubcomponentFactory implements app.di.LocationChoiceActivitySubcomponent.Factory
        {
                private final AppComponentImpl component;
                
                private LocationChoiceActivitySubcomponentFactory(AppComponentImpl component)
                {
                        this.component = component;
                }
                
                @Override
                public app.di.LocationChoiceActivitySubcomponent create(LocationChoiceActivity locationChoiceActivity)
                {
                        // The activity goes through w7.h_2.b before the injector is constructed.
                        w7.h_2.b(locationChoiceActivity);
                        return new LocationChoiceActivitySubcomponentImpl(component, locationChoiceActivity);
                }
        }
        
        /**
         * Creates BonusesConfirmActivity injectors; two create calls give two distinct injectors
         * over the same parent.
         */
        private static final class BonusesConfirmActivitySubcomponentFactory implements app.di.BonusesConfirmActivitySubcomponent.Factory
        {
                private final AppComponentImpl component;
                
                private BonusesConfirmActivitySubcomponentFactory(AppComponentImpl component)
                {
                        this.component = component;
                }
                
                @Override
                public app.di.BonusesConfirmActivitySubcomponent create(BonusesConfirmActivity bonusesConfirmActivity)
                {
                        // Hands the activity to w7.h_2.b, then builds and returns the injector.
                        w7.h_2.b(bonusesConfirmActivity);
                        return new BonusesConfirmActivitySubcomponentImpl(component, bonusesConfirmActivity);
                }
        }
        
        /**
         * Factory for PartsPaymentActivity injectors. Its final parent field is the only state it
         * keeps.
         */
        private static final class PartsPaymentActivitySubcomponentFactory implements app.di.PartsPaymentActivitySubcomponent.Factory
        {
                private final AppComponentImpl component;
                
                private PartsPaymentActivitySubcomponentFactory(AppComponentImpl component)
                {
                        this.component = component;
                }
                
                @Override
                public app.di.PartsPaymentActivitySubcomponent create(PartsPaymentActivity partsPaymentActivity)
                {
                        // Calls w7.h_2.b with the activity, then allocates a new
                        // PartsPaymentActivitySubcomponentImpl.
                        w7.h_2.b(partsPaymentActivity);
                        return new PartsPaymentActivitySubcomponentImpl(component, partsPaymentActivity);
                }
        }
        
        /**
         * Creates TerminalActivity injectors that all look up values in this factory's parent
         * component.
         */
        private static final class TerminalActivitySubcomponentFactory implements app.di.TerminalActivitySubcomponent.Factory
        {
                private final AppComponentImpl component;
                
                private TerminalActivitySubcomponentFactory(AppComponentImpl component)
                {
                        this.component = component;
                }
                
                @Override
                public app.di.TerminalActivitySubcomponent create(TerminalActivity terminalActivity)
                {
                        // The activity passes through w7.h_2.b, then a fresh injector is returned.
                        w7.h_2.b(terminalActivity);
                        return new TerminalActivitySubcomponentImpl(component, terminalActivity);
                }
        }
        
        /**
         * Factory for QrPaymentActivity injectors, building one new injector per create call over
         * the shared parent.
         */
        private static final class QrPaymentActivitySubcomponentFactory implements app.di.QrPaymentActivitySubcomponent.Factory
        {
                private final AppComponentImpl component;
                
                private QrPaymentActivitySubcomponentFactory(AppComponentImpl component)
                {
                        this.component = component;
                }
                
                @Override
                public app.di.QrPaymentActivitySubcomponent create(QrPaymentActivity qrPaymentActivity)
                {
                        // Runs w7.h_2.b on the activity before constructing the injector with the
                        // parent.
                        w7.h_2.b(qrPaymentActivity);
                        return new QrPaymentActivitySubcomponentImpl(component, qrPaymentActivity);
                }
        }
        
        /**
         * Creates CashConfirmActivity injectors bound to this factory's parent component.
         */
        private static final class CashConfirmActivitySubcomponentFactory implements app.di.CashConfirmActivitySubcomponent.Factory
        {
                private final AppComponentImpl component;
                
                private CashConfirmActivitySubcomponentFactory(AppComponentImpl component)
                {
                        this.component = component;
                }
                
                @Override
                public app.di.CashConfirmActivitySubcomponent create(CashConfirmActivity cashConfirmActivity)
                {
                        // Hands the activity to w7.h_2.b, then returns a new
                        // CashConfirmActivitySubcomponentImpl.
                        w7.h_2.b(cashConfirmActivity);
                        return new CashConfirmActivitySubcomponentImpl(component, cashConfirmActivity);
                }
        }
        
        /**
         * Factory for ClientChangeActivity injectors. It keeps only the parent, so the injectors
         * it creates carry no state from one another.
         */
        private static final class ClientChangeActivitySubcomponentFactory implements app.di.ClientChangeActivitySubcomponent.Factory
        {
                private final AppComponentImpl component;
                
                private ClientChangeActivitySubcomponentFactory(AppComponentImpl component)
                {
                        this.component = component;
                }
                
                @Override
                public app.di.ClientChangeActivitySubcomponent create(ClientChangeActivity clientChangeActivity)
                {
                        // The activity goes to w7.h_2.b, then to the new injector's constructor
                        // together with the parent.
                        w7.h_2.b(clientChangeActivity);
                        return new ClientChangeActivitySubcomponentImpl(component, clientChangeActivity);
                }
        }
        
        /**
         * Creates TechnicalSettingsActivity injectors over the shared parent component.
         */
        private static final class TechnicalSettingsActivitySubcomponentFactory implements app.di.TechnicalSettingsActivitySubcomponent.Factory
        {
                private final AppComponentImpl component;
                
                private TechnicalSettingsActivitySubcomponentFactory(AppComponentImpl component)
                {
                        this.component = component;
                }
                
                @Override
                public app.di.TechnicalSettingsActivitySubcomponent create(TechnicalSettingsActivity technicalSettingsActivity)
                {
                        // Calls w7.h_2.b with the activity, then builds a fresh injector; nothing
                        // is cached.
                        w7.h_2.b(technicalSettingsActivity);
                        return new TechnicalSettingsActivitySubcomponentImpl(component, technicalSettingsActivity);
                }
        }
        
        /**
         * Factory for ServiceDetailActivity injectors, holding one final parent reference.
         */
        private static final class ServiceDetailActivitySubcomponentFactory implements app.di.ServiceDetailActivitySubcomponent.Factory
        {
                private final AppComponentImpl component;
                
                private ServiceDetailActivitySubcomponentFactory(AppComponentImpl component)
                {
                        this.component = component;
                }
                
                @Override
                public app.di.ServiceDetailActivitySubcomponent create(ServiceDetailActivity serviceDetailActivity)
                {
                        // Passes the activity through w7.h_2.b before returning a new
                        // ServiceDetailActivitySubcomponentImpl.
                        w7.h_2.b(serviceDetailActivity);
                        return new ServiceDetailActivitySubcomponentImpl(component, serviceDetailActivity);
                }
        }
        
        /**
         * Creates BasketListActivity injectors, all of which read from this factory's parent
         * component.
         */
        private static final class BasketListActivitySubcomponentFactory implements app.di.BasketListActivitySubcomponent.Factory
        {
                private final AppComponentImpl component;
                
                private BasketListActivitySubcomponentFactory(AppComponentImpl component)
                {
                        this.component = component;
                }
                
                @Override
                public app.di.BasketListActivitySubcomponent create(BasketListActivity basketListActivity)
                {
                        // Runs w7.h_2.b on the activity, then constructs the injector with it and
                        // the parent.
                        w7.h_2.b(basketListActivity);
                        return new BasketListActivitySubcomponentImpl(component, basketListActivity);
                }
        }
        
        /**
         * Factory for RemainsActivity injectors. Each create call allocates a separate injector
         * over the same parent.
         */
        private static final class RemainsActivitySubcomponentFactory implements app.di.RemainsActivitySubcomponent.Factory
        {
                private final AppComponentImpl component;
                
                private RemainsActivitySubcomponentFactory(AppComponentImpl component)
                {
                        this.component = component;
                }
                
                @Override
                public app.di.RemainsActivitySubcomponent create(RemainsActivity remainsActivity)
                {
                        // Hands the activity to w7.h_2.b, then returns a new injector for it.
                        w7.h_2.b(remainsActivity);
                        return new RemainsActivitySubcomponentImpl(component, remainsActivity);
                }
        }
        
        /**
         * Creates CompetitorsActivity injectors tied to the shared parent component.
         */
        private static final class CompetitorsActivitySubcomponentFactory implements app.di.CompetitorsActivitySubcomponent.Factory
        {
                private final AppComponentImpl component;
                
                private CompetitorsActivitySubcomponentFactory(AppComponentImpl component)
                {
                        this.component = component;
                }
                
                @Override
                public app.di.CompetitorsActivitySubcomponent create(CompetitorsActivity competitorsActivity)
                {
                        // The activity passes through w7.h_2.b before a new
                        // CompetitorsActivitySubcomponentImpl is built.
                        w7.h_2.b(competitorsActivity);
                        return new CompetitorsActivitySubcomponentImpl(component, competitorsActivity);
                }
        }
        
        /**
         * Factory for ScannerActivity injectors, holding the parent component as its only state.
         */
        private static final class ScannerActivitySubcomponentFactory implements app.di.ScannerActivitySubcomponent.Factory
        {
                private final AppComponentImpl component;
                
                private ScannerActivitySubcomponentFactory(AppComponentImpl component)
                {
                        this.component = component;
                }
                
                @Override
                public app.di.ScannerActivitySubcomponent create(ScannerActivity scannerActivity)
                {
                        // Calls w7.h_2.b with the activity, then returns a freshly constructed
                        // injector.
                        w7.h_2.b(scannerActivity);
                        return new ScannerActivitySubcomponentImpl(component, scannerActivity);
                }
        }
        
        /**
         * Creates SplashActivity injectors over this factory's single parent component.
         */
        private static final class SplashActivitySubcomponentFactory implements app.di.SplashActivitySubcomponent.Factory
        {
                private final AppComponentImpl component;
                
                private SplashActivitySubcomponentFactory(AppComponentImpl component)
                {
                        this.component = component;
                }
                
                @Override
                public app.di.SplashActivitySubcomponent create(SplashActivity splashActivity)
                {
                        // Runs w7.h_2.b on the activity, then builds and returns a new
                        // SplashActivitySubcomponentImpl.
                        w7.h_2.b(splashActivity);
                        return new SplashActivitySubcomponentImpl(component, splashActivity);
                }
        }
        
        /**
         * Factory for MainActivity injectors. Like every other factory here, it keeps only the
         * parent and creates a new injector on each call.
         */
        private static final class MainActivitySubcomponentFactory implements app.di.MainActivitySubcomponent.Factory
        {
                private final AppComponentImpl component;
                
                private MainActivitySubcomponentFactory(AppComponentImpl component)
                {
                        this.component = component;
                }
                
                @Override
                public app.di.MainActivitySubcomponent create(MainActivity mainActivity)
                {
                        // The activity is handed to w7.h_2.b, then passed with the parent to a new
                        // MainActivitySubcomponentImpl.
                        w7.h_2.b(mainActivity);
                        return new MainActivitySubcomponentImpl(component, mainActivity);
                }
        }
}
