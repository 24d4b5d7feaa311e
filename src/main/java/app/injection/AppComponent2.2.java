/*
 * Wires an implementation of AppComponent that holds one lazy DependencyProvider per subcomponent
 * Factory type. The nested AppComponentImpl declares the provider fields, and its initialize
 * method fills each one with an anonymous provider. That provider's get() builds a new factory
 * object around the component itself, reached through the identity helper getComponent. No factory
 * exists until a caller invokes get(), and each call makes a fresh one, so every factory handed
 * out shares the single owning component as its argument. The fields stay null until initialize
 * has run, so initialize must come before any read of them.
 */
package app.injection;

import app.di.AboutSubcomponent;
import app.di.AccessoriesSubcomponent;
import app.di.AppModule;
import app.di.AvailabilitySubcomponent;
import app.di.BarcodeScanSubcomponent;
import app.di.BasketListSubcomponent;
import app.di.BasketSubcomponent;
import app.di.BonusesConfirmSubcomponent;
import app.di.CashConfirmSubcomponent;
import app.di.CatalogSubcomponent;
import app.di.CategoriesSubcomponent;
import app.di.ChatListSubcomponent;
import app.di.ChatSubcomponent;
import app.di.CheckPdfSubcomponent;
import app.di.ClientChangeSubcomponent;
import app.di.ClientCreateSubcomponent;
import app.di.ClientSearchSubcomponent;
import app.di.MiteDorSubcomponent;
import app.di.CommentsSubcomponent;
import app.di.CompareSubcomponent;
import app.di.CompetitorsSubcomponent;
import app.di.CreditAbovePermissibleSubcomponent;
import app.di.CreditOfferDetailSubcomponent;
import app.di.RenriRoSubcomponent;
import app.di.CreditPaymentSettingsSubcomponent;
import app.di.DeliveryAddressSubcomponent;
import app.di.DeliveryDateSubcomponent;
import app.di.DeliverySubcomponent;
import app.di.DiscountConfirmSubcomponent;
import app.di.DiscountSubcomponent;
import app.di.DocumentsSubcomponent;
import app.di.ExchangeSubcomponent;
import app.di.FeedbackSubcomponent;
import app.di.FiltersSubcomponent;
import app.di.GiftCardsSubcomponent;
import app.di.HistorySubcomponent;
import app.di.ImageViewerSubcomponent;
import app.di.InspectionReportSubcomponent;
import app.di.InstallationServiceDetailSubcomponent;
import app.di.InstallationSubcomponent;
import app.di.InsuranceConfirmSubcomponent;
import app.di.InsuranceSubcomponent;
import app.di.InvoiceSubcomponent;
import app.di.LorlaVelSubcomponent;
import app.di.LoginSubcomponent;
import app.di.LoyaltySubcomponent;
import app.di.MainSubcomponent;
import app.di.ManagerSubcomponent;
import app.di.MenuSubcomponent;
import app.di.NetworkModule;
import app.di.NewTalriNorSubcomponent;
import app.di.NotificationsSubcomponent;
import app.di.OrderDetailSubcomponent;
import app.di.OrdersSubcomponent;
import app.di.PartsPaymentSubcomponent;
import app.di.PasswordSubcomponent;
import app.di.PaymentMethodsSubcomponent;
import app.di.PaymentSubcomponent;
import app.di.PersonalDataAgreementSubcomponent;
import app.di.PhoneConfirmSubcomponent;
import app.di.PickupSubcomponent;
import app.di.JaltaraSubcomponent;
import app.di.NorleLinSubcomponent;
import app.di.VeldarelSubcomponent;
import app.di.PriceTagPrintSubcomponent;
import app.di.PrintersSubcomponent;
import app.di.ProductDetailSubcomponent;
import app.di.ProductSearchSubcomponent;
import app.di.ProfileSubcomponent;
import app.di.PromotionDetailSubcomponent;
import app.di.PromotionsSubcomponent;
import app.di.QrPaymentSubcomponent;
import app.di.RecipientSubcomponent;
import app.di.RemainsSubcomponent;
import app.di.RepositoryModule;
import app.di.ReserveDetailSubcomponent;
import app.di.ReserveSubcomponent;
import app.di.ReturnDetailSubcomponent;
import app.di.ReturnSubcomponent;
import app.di.SaleDetailSubcomponent;
import app.di.SalesSubcomponent;
import app.di.ScannerSubcomponent;
import app.di.SearchFiltersSubcomponent;
import app.di.ServiceDetailSubcomponent;
import app.di.ServicesSubcomponent;
import app.di.SettingsSubcomponent;
import app.di.ShiftsSubcomponent;
import app.di.SignatureSubcomponent;
import app.di.SplashSubcomponent;
import app.di.StockSubcomponent;
import app.di.StorageModule;
import app.di.StoreSelectSubcomponent;
import app.di.StoresSubcomponent;
import app.di.SuccessfulDocumentSubcomponent;
import app.di.SuccessfulPriceTagPrintSubcomponent;
import app.di.TaskDetailSubcomponent;
import app.di.TasksSubcomponent;
import app.di.TechnicalSettingsSubcomponent;
import app.di.TerminalSubcomponent;
import app.di.TransferSubcomponent;
import app.di.UseCaseModule;
import app.di.VouchersSubcomponent;
import app.di.WarrantyDetailSubcomponent;
import app.di.WarrantySubcomponent;
import app.di.WebViewSubcomponent;
import inject.DependencyProvider;
import modules.ApiModule;
import di.DataModule;
import di.InteractorModule;
import di.ServiceModule;
import ua.lanlefen.digitalassistant.AssistantApplication;

/**
 * This outer class is final and has no members of its own; it only encloses AppComponentImpl.
 * Because that nested class is private, code outside AppComponent2 can reach an instance only
 * through the AppComponent interface it implements.
 */
public final class AppComponent2 {

    /**
     * Being a static nested class, it carries no reference to an AppComponent2 instance. The
     * anonymous providers created in initialize do capture AppComponentImpl.this, so each provider
     * keeps its component reachable for as long as the provider itself is held.
     */
    private static final class AppComponentImpl implements AppComponent {
        /**
         * None of these fields is final or set at declaration, so each one reads null until
         * initialize assigns it. The order of declaration here is unrelated to the order of
         * assignment in initialize.
         */
        private DependencyProvider<DeliverySubcomponent.Factory> deliveryFactoryProvider;
        private DependencyProvider<StoreSelectSubcomponent.Factory> storeSelectFactoryProvider;
        private DependencyProvider<DeliveryAddressSubcomponent.Factory> deliveryAddressFactoryProvider;
        private DependencyProvider<TasksSubcomponent.Factory> tasksFactoryProvider;
        private DependencyProvider<DeliveryDateSubcomponent.Factory> deliveryDateFactoryProvider;
        private DependencyProvider<TaskDetailSubcomponent.Factory> taskDetailFactoryProvider;
        private DependencyProvider<DocumentsSubcomponent.Factory> documentsFactoryProvider;
        private DependencyProvider<WarrantySubcomponent.Factory> warrantyFactoryProvider;
        private DependencyProvider<GiftCardsSubcomponent.Factory> giftCardsFactoryProvider;
        private DependencyProvider<WarrantyDetailSubcomponent.Factory> warrantyDetailFactoryProvider;
        private DependencyProvider<InstallationSubcomponent.Factory> installationFactoryProvider;
        private DependencyProvider<AccessoriesSubcomponent.Factory> accessoriesFactoryProvider;
        private DependencyProvider<InstallationServiceDetailSubcomponent.Factory> installationServiceDetailFactoryProvider;
        private DependencyProvider<DiscountSubcomponent.Factory> discountFactoryProvider;
        private DependencyProvider<InsuranceSubcomponent.Factory> insuranceFactoryProvider;
        private DependencyProvider<DiscountConfirmSubcomponent.Factory> discountConfirmFactoryProvider;
        private DependencyProvider<InsuranceConfirmSubcomponent.Factory> insuranceConfirmFactoryProvider;
        private DependencyProvider<ExchangeSubcomponent.Factory> exchangeFactoryProvider;
        private DependencyProvider<InspectionReportSubcomponent.Factory> inspectionReportFactoryProvider;
        private DependencyProvider<FeedbackSubcomponent.Factory> feedbackFactoryProvider;
        private DependencyProvider<InvoiceSubcomponent.Factory> invoiceFactoryProvider;
        private DependencyProvider<FiltersSubcomponent.Factory> filtersFactoryProvider;
        private DependencyProvider<LorlaVelSubcomponent.Factory> lorlaVelFactoryProvider;
        private DependencyProvider<HistorySubcomponent.Factory> historyFactoryProvider;
        private DependencyProvider<NewTalriNorSubcomponent.Factory> newTalriNorFactoryProvider;
        private DependencyProvider<ImageViewerSubcomponent.Factory> imageViewerFactoryProvider;
        private DependencyProvider<NotificationsSubcomponent.Factory> notificationsFactoryProvider;
        private DependencyProvider<LoyaltySubcomponent.Factory> loyaltyFactoryProvider;
        private DependencyProvider<OrdersSubcomponent.Factory> ordersFactoryProvider;
        private DependencyProvider<ManagerSubcomponent.Factory> managerFactoryProvider;
        private DependencyProvider<OrderDetailSubcomponent.Factory> orderDetailFactoryProvider;
        private DependencyProvider<PasswordSubcomponent.Factory> passwordFactoryProvider;
        private DependencyProvider<PartsPaymentSubcomponent.Factory> partsPaymentFactoryProvider;
        private DependencyProvider<PhoneConfirmSubcomponent.Factory> phoneConfirmFactoryProvider;
        private DependencyProvider<PersonalDataAgreementSubcomponent.Factory> personalDataAgreementFactoryProvider;
        private DependencyProvider<PickupSubcomponent.Factory> pickupFactoryProvider;
        private DependencyProvider<JaltaraSubcomponent.Factory> jaltaraFactoryProvider;
        private DependencyProvider<SalesSubcomponent.Factory> salesFactoryProvider;
        private DependencyProvider<VeldarelSubcomponent.Factory> veldarelFactoryProvider;
        private DependencyProvider<SaleDetailSubcomponent.Factory> saleDetailFactoryProvider;
        private DependencyProvider<NorleLinSubcomponent.Factory> norleLinFactoryProvider;
        private DependencyProvider<StockSubcomponent.Factory> stockFactoryProvider;
        private DependencyProvider<PriceTagPrintSubcomponent.Factory> priceTagPrintFactoryProvider;
        private DependencyProvider<TransferSubcomponent.Factory> transferFactoryProvider;
        private DependencyProvider<SuccessfulPriceTagPrintSubcomponent.Factory> successfulPriceTagPrintFactoryProvider;
        private DependencyProvider<VouchersSubcomponent.Factory> vouchersFactoryProvider;
        private DependencyProvider<PrintersSubcomponent.Factory> printersFactoryProvider;
        private DependencyProvider<WebViewSubcomponent.Factory> webViewFactoryProvider;
        private DependencyProvider<QrPaymentSubcomponent.Factory> qrPaymentFactoryProvider;
        private DependencyProvider<RecipientSubcomponent.Factory> recipientFactoryProvider;
        private DependencyProvider<RemainsSubcomponent.Factory> remainsFactoryProvider;
        private DependencyProvider<ScannerSubcomponent.Factory> scannerFactoryProvider;
        /**
         * Declared midway through the list but assigned first in initialize; the mismatch has no
         * effect, since no provider reads another field.
         */
        private DependencyProvider<SplashSubcomponent.Factory> splashFactoryProvider;
        private DependencyProvider<SearchFiltersSubcomponent.Factory> searchFiltersFactoryProvider;
        /**
         * Holds the provider for MainSubcomponent.Factory; like its neighbours, it yields a new
         * factory on every get() rather than one shared instance.
         */
        private DependencyProvider<MainSubcomponent.Factory> mainFactoryProvider;
        private DependencyProvider<ServiceDetailSubcomponent.Factory> serviceDetailFactoryProvider;
        private DependencyProvider<LoginSubcomponent.Factory> loginFactoryProvider;
        private DependencyProvider<ServicesSubcomponent.Factory> servicesFactoryProvider;
        private DependencyProvider<BasketListSubcomponent.Factory> basketListFactoryProvider;
        private DependencyProvider<SettingsSubcomponent.Factory> settingsFactoryProvider;
        private DependencyProvider<BasketSubcomponent.Factory> basketFactoryProvider;
        private DependencyProvider<TechnicalSettingsSubcomponent.Factory> technicalSettingsFactoryProvider;
        private DependencyProvider<AboutSubcomponent.Factory> aboutFactoryProvider;
        private DependencyProvider<SignatureSubcomponent.Factory> signatureFactoryProvider;
        private DependencyProvider<MenuSubcomponent.Factory> menuFactoryProvider;
        private DependencyProvider<SuccessfulDocumentSubcomponent.Factory> successfulDocumentFactoryProvider;
        private DependencyProvider<ProfileSubcomponent.Factory> profileFactoryProvider;
        private DependencyProvider<TerminalSubcomponent.Factory> terminalFactoryProvider;
        private DependencyProvider<BonusesConfirmSubcomponent.Factory> bonusesConfirmFactoryProvider;
        private DependencyProvider<ChatSubcomponent.Factory> chatFactoryProvider;
        private DependencyProvider<BarcodeScanSubcomponent.Factory> barcodeScanFactoryProvider;
        private DependencyProvider<ChatListSubcomponent.Factory> chatListFactoryProvider;
        private DependencyProvider<ProductDetailSubcomponent.Factory> productDetailFactoryProvider;
        private DependencyProvider<CatalogSubcomponent.Factory> catalogFactoryProvider;
        private DependencyProvider<ProductSearchSubcomponent.Factory> productSearchFactoryProvider;
        private DependencyProvider<CategoriesSubcomponent.Factory> categoriesFactoryProvider;
        private DependencyProvider<CashConfirmSubcomponent.Factory> cashConfirmFactoryProvider;
        private DependencyProvider<CompareSubcomponent.Factory> compareFactoryProvider;
        private DependencyProvider<AvailabilitySubcomponent.Factory> availabilityFactoryProvider;
        private DependencyProvider<CommentsSubcomponent.Factory> commentsFactoryProvider;
        private DependencyProvider<CheckPdfSubcomponent.Factory> checkPdfFactoryProvider;
        private DependencyProvider<PaymentSubcomponent.Factory> paymentFactoryProvider;
        private DependencyProvider<ClientCreateSubcomponent.Factory> clientCreateFactoryProvider;
        private DependencyProvider<ClientChangeSubcomponent.Factory> clientChangeFactoryProvider;
        private DependencyProvider<ClientSearchSubcomponent.Factory> clientSearchFactoryProvider;
        /**
         * Typed by MiteDorSubcomponent.Factory and placed between the client and competitor
         * fields, which matches where initialize assigns it.
         */
        private DependencyProvider<MiteDorSubcomponent.Factory> miteDorFactoryProvider;
        private DependencyProvider<CompetitorsSubcomponent.Factory> competitorsFactoryProvider;
        private DependencyProvider<RenriRoSubcomponent.Factory> renriRoFactoryProvider;
        private DependencyProvider<CreditOfferDetailSubcomponent.Factory> creditOfferDetailFactoryProvider;
        private DependencyProvider<CreditPaymentSettingsSubcomponent.Factory> creditPaymentSettingsFactoryProvider;
        private DependencyProvider<CreditAbovePermissibleSubcomponent.Factory> creditAbovePermissibleFactoryProvider;
        private DependencyProvider<PaymentMethodsSubcomponent.Factory> paymentMethodsFactoryProvider;
        private DependencyProvider<PromotionsSubcomponent.Factory> promotionsFactoryProvider;
        private DependencyProvider<PromotionDetailSubcomponent.Factory> promotionDetailFactoryProvider;
        private DependencyProvider<ReserveSubcomponent.Factory> reserveFactoryProvider;
        private DependencyProvider<ReserveDetailSubcomponent.Factory> reserveDetailFactoryProvider;
        private DependencyProvider<ReturnSubcomponent.Factory> returnFactoryProvider;
        private DependencyProvider<ReturnDetailSubcomponent.Factory> returnDetailFactoryProvider;
        private DependencyProvider<ShiftsSubcomponent.Factory> shiftsFactoryProvider;
        /**
         * This is the last field declared, yet initialize assigns storeSelectFactoryProvider after
         * it, although that field is declared second.
         */
        private DependencyProvider<StoresSubcomponent.Factory> storesFactoryProvider;

        /**
         * Returns its argument unchanged. Each get() below passes AppComponentImpl.this through
         * it, so every factory receives the very component that owns the provider, not another
         * instance. Because the method is static, the reference has to be handed in explicitly.
         */
        private static AppComponentImpl getComponent(AppComponentImpl component) {
            return component;
        }

        // Sets up the providers that create the subcomponent factories.
        private void initialize(final AppModule appModuleParam, final NetworkModule networkModuleParam, final RepositoryModule repositoryModuleParam, final StorageModule storageModuleParam, final UseCaseModule useCaseModuleParam, final DataModule dataModuleParam, final InteractorModule interactorModuleParam, final ServiceModule serviceModuleParam, final ApiModule apiModuleParam, final AssistantApplication application) {
            // No get() body in this method reads another provider field, only
            // AppComponentImpl.this, so these assignments can be reordered freely. A second run of
            // initialize would replace each field with a new provider, and factories handed out
            // earlier would keep pointing at the same component.
            splashFactoryProvider = new DependencyProvider<SplashSubcomponent.Factory>() {
                // The annotation makes the compiler check that get() matches DependencyProvider's
                // method, so a changed return type fails the build instead of silently adding an
                // unrelated method.
                @Override
                public SplashSubcomponent.Factory get() {
                    // Builds a new SplashSubcomponentFactory on every call and stores nothing, so
                    // two get() calls return two distinct objects that are bound to the same
                    // component.
                    return new SplashSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // Assigning this field does no work beyond storing the anonymous object; the
            // MainSubcomponentFactory constructor runs only when get() is called.
            mainFactoryProvider = new DependencyProvider<MainSubcomponent.Factory>() {
                @Override
                public MainSubcomponent.Factory get() {
                    // The declared return type is the MainSubcomponent.Factory interface, so
                    // callers see only that interface while the concrete MainSubcomponentFactory
                    // stays behind it.
                    return new MainSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // Apart from its captured component, the provider holds no state, so it can be called
            // any number of times, and each result is a fresh LoginSubcomponentFactory.
            loginFactoryProvider = new DependencyProvider<LoginSubcomponent.Factory>() {
                @Override
                public LoginSubcomponent.Factory get() {
                    return new LoginSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // BasketList and Basket get separate fields and separate factory types, so a caller
            // asking for one provider never receives the other's factory.
            basketListFactoryProvider = new DependencyProvider<BasketListSubcomponent.Factory>() {
                @Override
                public BasketListSubcomponent.Factory get() {
                    return new BasketListSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // Each get() hands the owning component to a new BasketSubcomponentFactory, so every
            // basket factory built here points at that one component instance.
            basketFactoryProvider = new DependencyProvider<BasketSubcomponent.Factory>() {
                @Override
                public BasketSubcomponent.Factory get() {
                    return new BasketSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // Until initialize runs, aboutFactoryProvider is null and calling get() on it throws
            // NullPointerException; after that, each call returns a fresh
            // AboutSubcomponentFactory.
            aboutFactoryProvider = new DependencyProvider<AboutSubcomponent.Factory>() {
                @Override
                public AboutSubcomponent.Factory get() {
                    return new AboutSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // Here the component is the only constructor argument the MenuSubcomponentFactory
            // receives, so anything else it needs must come through that component.
            menuFactoryProvider = new DependencyProvider<MenuSubcomponent.Factory>() {
                @Override
                public MenuSubcomponent.Factory get() {
                    return new MenuSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // Construction of the profile factory is deferred into get(), so building and
            // initializing the component creates no factory objects.
            profileFactoryProvider = new DependencyProvider<ProfileSubcomponent.Factory>() {
                @Override
                public ProfileSubcomponent.Factory get() {
                    return new ProfileSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // The anonymous class captures the outer instance implicitly, and getComponent passes
            // that same reference explicitly as the BonusesConfirmSubcomponentFactory constructor
            // argument.
            bonusesConfirmFactoryProvider = new DependencyProvider<BonusesConfirmSubcomponent.Factory>() {
                @Override
                public BonusesConfirmSubcomponent.Factory get() {
                    return new BonusesConfirmSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // Barcode scanning and the scanner provider further down are separate fields with
            // separate factory types, and each get() builds only its own kind.
            barcodeScanFactoryProvider = new DependencyProvider<BarcodeScanSubcomponent.Factory>() {
                @Override
                public BarcodeScanSubcomponent.Factory get() {
                    return new BarcodeScanSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // Product detail factories are not cached, so a caller that wants to reuse one must
            // keep the returned object itself rather than calling get() again.
            productDetailFactoryProvider = new DependencyProvider<ProductDetailSubcomponent.Factory>() {
                @Override
                public ProductDetailSubcomponent.Factory get() {
                    return new ProductDetailSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // This provider has the same shape as every other one and differs only in its factory
            // type, so adding a subcomponent means adding an import, a field and one block like
            // this.
            productSearchFactoryProvider = new DependencyProvider<ProductSearchSubcomponent.Factory>() {
                @Override
                public ProductSearchSubcomponent.Factory get() {
                    return new ProductSearchSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // Because each call returns a new CashConfirmSubcomponentFactory, two callers never
            // share a factory object, while both factories still reference the same parent
            // component.
            cashConfirmFactoryProvider = new DependencyProvider<CashConfirmSubcomponent.Factory>() {
                @Override
                public CashConfirmSubcomponent.Factory get() {
                    return new CashConfirmSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // Assignment only stores the anonymous provider; no AvailabilitySubcomponentFactory is
            // constructed until the first get().
            availabilityFactoryProvider = new DependencyProvider<AvailabilitySubcomponent.Factory>() {
                @Override
                public AvailabilitySubcomponent.Factory get() {
                    return new AvailabilitySubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // The type argument, the return type of get() and the field type must all be
            // CheckPdfSubcomponent.Factory; any mismatch stops compilation at this assignment.
            checkPdfFactoryProvider = new DependencyProvider<CheckPdfSubcomponent.Factory>() {
                @Override
                public CheckPdfSubcomponent.Factory get() {
                    return new CheckPdfSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // The three client providers that follow are independent of one another, so building a
            // ClientCreateSubcomponentFactory leaves the change and search providers untouched.
            clientCreateFactoryProvider = new DependencyProvider<ClientCreateSubcomponent.Factory>() {
                @Override
                public ClientCreateSubcomponent.Factory get() {
                    return new ClientCreateSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // Uses the same lazy construction as its neighbour: the
            // ClientChangeSubcomponentFactory receives the owning component and nothing else.
            clientChangeFactoryProvider = new DependencyProvider<ClientChangeSubcomponent.Factory>() {
                @Override
                public ClientChangeSubcomponent.Factory get() {
                    return new ClientChangeSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // Each get() yields a separate ClientSearchSubcomponentFactory, so code that calls
            // get() once per use allocates one factory per use.
            clientSearchFactoryProvider = new DependencyProvider<ClientSearchSubcomponent.Factory>() {
                @Override
                public ClientSearchSubcomponent.Factory get() {
                    return new ClientSearchSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // Builds a MiteDorSubcomponentFactory around the owning component on each call, placed
            // in initialize in the same relative spot as its field declaration.
            miteDorFactoryProvider = new DependencyProvider<MiteDorSubcomponent.Factory>() {
                @Override
                public MiteDorSubcomponent.Factory get() {
                    return new MiteDorSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // The component is the only argument passed here, so competitors factories built by
            // this provider differ from one another only in identity.
            competitorsFactoryProvider = new DependencyProvider<CompetitorsSubcomponent.Factory>() {
                @Override
                public CompetitorsSubcomponent.Factory get() {
                    return new CompetitorsSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // Assigned alongside the credit providers, matching its declaration, and get()
            // constructs a RenriRoSubcomponentFactory around the component.
            renriRoFactoryProvider = new DependencyProvider<RenriRoSubcomponent.Factory>() {
                @Override
                public RenriRoSubcomponent.Factory get() {
                    return new RenriRoSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // The three credit providers that start here are assigned in the same order in which
            // their fields are declared.
            creditOfferDetailFactoryProvider = new DependencyProvider<CreditOfferDetailSubcomponent.Factory>() {
                @Override
                public CreditOfferDetailSubcomponent.Factory get() {
                    // AppComponentImpl.this is never null inside an instance method, so the
                    // argument passed to CreditOfferDetailSubcomponentFactory is always the live
                    // component.
                    return new CreditOfferDetailSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // Like its neighbours, this provider keeps the
            // CreditPaymentSettingsSubcomponentFactory constructor out of initialize; that
            // constructor runs only inside get().
            creditPaymentSettingsFactoryProvider = new DependencyProvider<CreditPaymentSettingsSubcomponent.Factory>() {
                @Override
                public CreditPaymentSettingsSubcomponent.Factory get() {
                    return new CreditPaymentSettingsSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // This is the last of the credit group, and it too creates a new factory on each
            // get().
            creditAbovePermissibleFactoryProvider = new DependencyProvider<CreditAbovePermissibleSubcomponent.Factory>() {
                @Override
                public CreditAbovePermissibleSubcomponent.Factory get() {
                    return new CreditAbovePermissibleSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // deliveryFactoryProvider is the first field declared but is assigned only here, after
            // the credit providers, which has no effect because no provider depends on another.
            deliveryFactoryProvider = new DependencyProvider<DeliverySubcomponent.Factory>() {
                @Override
                public DeliverySubcomponent.Factory get() {
                    return new DeliverySubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // Delivery address factories come from their own provider, separate from the delivery
            // provider above, and each get() returns an unshared
            // DeliveryAddressSubcomponentFactory.
            deliveryAddressFactoryProvider = new DependencyProvider<DeliveryAddressSubcomponent.Factory>() {
                @Override
                public DeliveryAddressSubcomponent.Factory get() {
                    return new DeliveryAddressSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // If this field is read before initialize has run, the value is null; once assigned,
            // the provider's get() always constructs a new DeliveryDateSubcomponentFactory.
            deliveryDateFactoryProvider = new DependencyProvider<DeliveryDateSubcomponent.Factory>() {
                @Override
                public DeliveryDateSubcomponent.Factory get() {
                    return new DeliveryDateSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // A DocumentsSubcomponentFactory is created only on demand, and the provider itself
            // keeps nothing but the implicit reference to its component.
            documentsFactoryProvider = new DependencyProvider<DocumentsSubcomponent.Factory>() {
                @Override
                public DocumentsSubcomponent.Factory get() {
                    return new DocumentsSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // Each gift cards factory receives the component through getComponent, which returns
            // the outer instance unchanged.
            giftCardsFactoryProvider = new DependencyProvider<GiftCardsSubcomponent.Factory>() {
                @Override
                public GiftCardsSubcomponent.Factory get() {
                    return new GiftCardsSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // Installation and installation service detail are distinct subcomponents, each with
            // its own provider and factory type.
            installationFactoryProvider = new DependencyProvider<InstallationSubcomponent.Factory>() {
                @Override
                public InstallationSubcomponent.Factory get() {
                    return new InstallationSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // Returns a fresh InstallationServiceDetailSubcomponentFactory on every call, with no
            // memo field, so factory identity is never preserved across calls.
            installationServiceDetailFactoryProvider = new DependencyProvider<InstallationServiceDetailSubcomponent.Factory>() {
                @Override
                public InstallationServiceDetailSubcomponent.Factory get() {
                    return new InstallationServiceDetailSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // The insurance provider is assigned just before its confirm counterpart, mirroring
            // the discount pair assigned later in this method.
            insuranceFactoryProvider = new DependencyProvider<InsuranceSubcomponent.Factory>() {
                @Override
                public InsuranceSubcomponent.Factory get() {
                    return new InsuranceSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // InsuranceConfirmSubcomponentFactory gets the same component as the insurance
            // factory, so both are set up from one shared parent.
            insuranceConfirmFactoryProvider = new DependencyProvider<InsuranceConfirmSubcomponent.Factory>() {
                @Override
                public InsuranceConfirmSubcomponent.Factory get() {
                    return new InsuranceConfirmSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // Deferring construction to get() means a problem inside
            // InspectionReportSubcomponentFactory's constructor can surface only at the first
            // request, not during initialize.
            inspectionReportFactoryProvider = new DependencyProvider<InspectionReportSubcomponent.Factory>() {
                @Override
                public InspectionReportSubcomponent.Factory get() {
                    return new InspectionReportSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // As with the other providers, this anonymous class captures AppComponentImpl.this, so
            // holding the invoice provider keeps the whole component reachable.
            invoiceFactoryProvider = new DependencyProvider<InvoiceSubcomponent.Factory>() {
                @Override
                public InvoiceSubcomponent.Factory get() {
                    return new InvoiceSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // Constructs a LorlaVelSubcomponentFactory per call from the owning component; the
            // name is used as declared.
            lorlaVelFactoryProvider = new DependencyProvider<LorlaVelSubcomponent.Factory>() {
                @Override
                public LorlaVelSubcomponent.Factory get() {
                    return new LorlaVelSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // Every call yields a distinct NewTalriNorSubcomponentFactory built from the same
            // component.
            newTalriNorFactoryProvider = new DependencyProvider<NewTalriNorSubcomponent.Factory>() {
                @Override
                public NewTalriNorSubcomponent.Factory get() {
                    return new NewTalriNorSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // Notifications factories are built lazily, and nothing here limits how many get() may
            // create.
            notificationsFactoryProvider = new DependencyProvider<NotificationsSubcomponent.Factory>() {
                @Override
                public NotificationsSubcomponent.Factory get() {
                    return new NotificationsSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // Orders and order detail have separate providers, so requesting an order detail
            // factory never builds an orders factory.
            ordersFactoryProvider = new DependencyProvider<OrdersSubcomponent.Factory>() {
                @Override
                public OrdersSubcomponent.Factory get() {
                    return new OrdersSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // The concrete OrderDetailSubcomponentFactory is visible only inside get(); callers
            // hold it through the OrderDetailSubcomponent.Factory interface.
            orderDetailFactoryProvider = new DependencyProvider<OrderDetailSubcomponent.Factory>() {
                @Override
                public OrderDetailSubcomponent.Factory get() {
                    return new OrderDetailSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // A parts payment factory is created only when get() is invoked, and a new one is
            // created each time.
            partsPaymentFactoryProvider = new DependencyProvider<PartsPaymentSubcomponent.Factory>() {
                @Override
                public PartsPaymentSubcomponent.Factory get() {
                    return new PartsPaymentSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // Although declared between phone confirm and pickup, this field is assigned here next
            // to parts payment, which is possible because no provider reads another.
            personalDataAgreementFactoryProvider = new DependencyProvider<PersonalDataAgreementSubcomponent.Factory>() {
                @Override
                public PersonalDataAgreementSubcomponent.Factory get() {
                    return new PersonalDataAgreementSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // Builds a JaltaraSubcomponentFactory around the component on each call and keeps no
            // reference to it afterwards.
            jaltaraFactoryProvider = new DependencyProvider<JaltaraSubcomponent.Factory>() {
                @Override
                public JaltaraSubcomponent.Factory get() {
                    return new JaltaraSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // Each get() returns a new VeldarelSubcomponentFactory, and all of them share the same
            // component argument.
            veldarelFactoryProvider = new DependencyProvider<VeldarelSubcomponent.Factory>() {
                @Override
                public VeldarelSubcomponent.Factory get() {
                    return new VeldarelSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // Constructs a NorleLinSubcomponentFactory on demand; the field reads null if it is
            // accessed before initialize.
            norleLinFactoryProvider = new DependencyProvider<NorleLinSubcomponent.Factory>() {
                @Override
                public NorleLinSubcomponent.Factory get() {
                    return new NorleLinSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // Price tag printing and its success screen use two separate providers, and each get()
            // builds only its own factory type.
            priceTagPrintFactoryProvider = new DependencyProvider<PriceTagPrintSubcomponent.Factory>() {
                @Override
                public PriceTagPrintSubcomponent.Factory get() {
                    return new PriceTagPrintSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // SuccessfulPriceTagPrintSubcomponentFactory instances are never reused by this
            // provider, so callers needing one stable factory must keep the first result.
            successfulPriceTagPrintFactoryProvider = new DependencyProvider<SuccessfulPriceTagPrintSubcomponent.Factory>() {
                @Override
                public SuccessfulPriceTagPrintSubcomponent.Factory get() {
                    return new SuccessfulPriceTagPrintSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // The printers factory takes only the component, so any printer state must live behind
            // that component rather than in the provider.
            printersFactoryProvider = new DependencyProvider<PrintersSubcomponent.Factory>() {
                @Override
                public PrintersSubcomponent.Factory get() {
                    return new PrintersSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // Like every provider here, this one defers QrPaymentSubcomponentFactory construction
            // until get().
            qrPaymentFactoryProvider = new DependencyProvider<QrPaymentSubcomponent.Factory>() {
                @Override
                public QrPaymentSubcomponent.Factory get() {
                    return new QrPaymentSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // Recipient factories are created per call, and each one references the same owning
            // component.
            recipientFactoryProvider = new DependencyProvider<RecipientSubcomponent.Factory>() {
                @Override
                public RecipientSubcomponent.Factory get() {
                    return new RecipientSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // Replacing this field by calling initialize again would not affect
            // RemainsSubcomponentFactory objects already created, which still hold the same
            // component.
            remainsFactoryProvider = new DependencyProvider<RemainsSubcomponent.Factory>() {
                @Override
                public RemainsSubcomponent.Factory get() {
                    return new RemainsSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // The scanner provider is separate from the barcode scan provider assigned earlier,
            // and each builds its own factory type.
            scannerFactoryProvider = new DependencyProvider<ScannerSubcomponent.Factory>() {
                @Override
                public ScannerSubcomponent.Factory get() {
                    return new ScannerSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // Search filters and the plain filters provider assigned later are distinct fields
            // with distinct factory types.
            searchFiltersFactoryProvider = new DependencyProvider<SearchFiltersSubcomponent.Factory>() {
                @Override
                public SearchFiltersSubcomponent.Factory get() {
                    return new SearchFiltersSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // Service detail is assigned before the services list provider, while their fields are
            // declared the other way round; the order has no effect because neither reads the
            // other.
            serviceDetailFactoryProvider = new DependencyProvider<ServiceDetailSubcomponent.Factory>() {
                @Override
                public ServiceDetailSubcomponent.Factory get() {
                    return new ServiceDetailSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // Each get() constructs a fresh ServicesSubcomponentFactory bound to the component.
            servicesFactoryProvider = new DependencyProvider<ServicesSubcomponent.Factory>() {
                @Override
                public ServicesSubcomponent.Factory get() {
                    return new ServicesSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // Settings and technical settings are separate subcomponents, so each has its own
            // provider and its own factory class.
            settingsFactoryProvider = new DependencyProvider<SettingsSubcomponent.Factory>() {
                @Override
                public SettingsSubcomponent.Factory get() {
                    return new SettingsSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // No TechnicalSettingsSubcomponentFactory exists until get() runs, and a new one is
            // made on each call.
            technicalSettingsFactoryProvider = new DependencyProvider<TechnicalSettingsSubcomponent.Factory>() {
                @Override
                public TechnicalSettingsSubcomponent.Factory get() {
                    return new TechnicalSettingsSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // The signature factory receives the component and nothing else, so every signature
            // factory starts from identical inputs.
            signatureFactoryProvider = new DependencyProvider<SignatureSubcomponent.Factory>() {
                @Override
                public SignatureSubcomponent.Factory get() {
                    return new SignatureSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // SuccessfulDocumentSubcomponentFactory is built lazily, and callers compare results
            // by identity at their own risk, since every call gives a new object.
            successfulDocumentFactoryProvider = new DependencyProvider<SuccessfulDocumentSubcomponent.Factory>() {
                @Override
                public SuccessfulDocumentSubcomponent.Factory get() {
                    return new SuccessfulDocumentSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // The terminal provider's get() creates a new TerminalSubcomponentFactory per request,
            // all sharing one component.
            terminalFactoryProvider = new DependencyProvider<TerminalSubcomponent.Factory>() {
                @Override
                public TerminalSubcomponent.Factory get() {
                    return new TerminalSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // Chat and chat list have separate providers, so building one factory never builds the
            // other.
            chatFactoryProvider = new DependencyProvider<ChatSubcomponent.Factory>() {
                @Override
                public ChatSubcomponent.Factory get() {
                    return new ChatSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // Construction of ChatListSubcomponentFactory happens inside get(), after initialize
            // has returned.
            chatListFactoryProvider = new DependencyProvider<ChatListSubcomponent.Factory>() {
                @Override
                public ChatListSubcomponent.Factory get() {
                    return new ChatListSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // Catalog and categories come from independent providers that can be reordered within
            // this method without effect.
            catalogFactoryProvider = new DependencyProvider<CatalogSubcomponent.Factory>() {
                @Override
                public CatalogSubcomponent.Factory get() {
                    return new CatalogSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // Each categories factory receives the owning component, which getComponent returns as
            // is.
            categoriesFactoryProvider = new DependencyProvider<CategoriesSubcomponent.Factory>() {
                @Override
                public CategoriesSubcomponent.Factory get() {
                    return new CategoriesSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // Compare factories are not cached, and every call to get() allocates a new
            // CompareSubcomponentFactory.
            compareFactoryProvider = new DependencyProvider<CompareSubcomponent.Factory>() {
                @Override
                public CompareSubcomponent.Factory get() {
                    return new CompareSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // The comments provider captures the outer instance, so it stays tied to this
            // component even after being passed elsewhere.
            commentsFactoryProvider = new DependencyProvider<CommentsSubcomponent.Factory>() {
                @Override
                public CommentsSubcomponent.Factory get() {
                    return new CommentsSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // Payment and payment methods use separate providers and factory types, so a request
            // for one never yields the other.
            paymentFactoryProvider = new DependencyProvider<PaymentSubcomponent.Factory>() {
                @Override
                public PaymentSubcomponent.Factory get() {
                    return new PaymentSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // A PaymentMethodsSubcomponentFactory is built only when requested, and a new one is
            // built each time.
            paymentMethodsFactoryProvider = new DependencyProvider<PaymentMethodsSubcomponent.Factory>() {
                @Override
                public PaymentMethodsSubcomponent.Factory get() {
                    return new PaymentMethodsSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // Promotions and promotion detail are assigned one after the other, matching their
            // declaration order.
            promotionsFactoryProvider = new DependencyProvider<PromotionsSubcomponent.Factory>() {
                @Override
                public PromotionsSubcomponent.Factory get() {
                    return new PromotionsSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // A PromotionDetailSubcomponentFactory receives the same component as the promotions
            // factory, so both reference one parent.
            promotionDetailFactoryProvider = new DependencyProvider<PromotionDetailSubcomponent.Factory>() {
                @Override
                public PromotionDetailSubcomponent.Factory get() {
                    return new PromotionDetailSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // The reserve provider is followed by its detail provider, and each of the two creates
            // only its own factory type.
            reserveFactoryProvider = new DependencyProvider<ReserveSubcomponent.Factory>() {
                @Override
                public ReserveSubcomponent.Factory get() {
                    return new ReserveSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // A reserve detail factory is constructed per call, with nothing retained by the
            // provider.
            reserveDetailFactoryProvider = new DependencyProvider<ReserveDetailSubcomponent.Factory>() {
                @Override
                public ReserveDetailSubcomponent.Factory get() {
                    return new ReserveDetailSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // The field is named returnFactoryProvider because return is a keyword; get() builds a
            // ReturnSubcomponentFactory each call.
            returnFactoryProvider = new DependencyProvider<ReturnSubcomponent.Factory>() {
                @Override
                public ReturnSubcomponent.Factory get() {
                    return new ReturnSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // Return detail factories are created lazily from the same component as the return
            // factories.
            returnDetailFactoryProvider = new DependencyProvider<ReturnDetailSubcomponent.Factory>() {
                @Override
                public ReturnDetailSubcomponent.Factory get() {
                    return new ReturnDetailSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // The shifts provider's get() makes a new ShiftsSubcomponentFactory on each
            // invocation.
            shiftsFactoryProvider = new DependencyProvider<ShiftsSubcomponent.Factory>() {
                @Override
                public ShiftsSubcomponent.Factory get() {
                    return new ShiftsSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // Stores and store select are separate subcomponents, with stores assigned first even
            // though storeSelectFactoryProvider is declared far earlier.
            storesFactoryProvider = new DependencyProvider<StoresSubcomponent.Factory>() {
                @Override
                public StoresSubcomponent.Factory get() {
                    return new StoresSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // storeSelectFactoryProvider, the second field declared, is assigned this late in
            // initialize, which is possible because no get() body reads another field.
            storeSelectFactoryProvider = new DependencyProvider<StoreSelectSubcomponent.Factory>() {
                @Override
                public StoreSelectSubcomponent.Factory get() {
                    return new StoreSelectSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // Tasks and task detail are assigned in the order in which their fields appear, each
            // building its own factory per call.
            tasksFactoryProvider = new DependencyProvider<TasksSubcomponent.Factory>() {
                @Override
                public TasksSubcomponent.Factory get() {
                    return new TasksSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // A TaskDetailSubcomponentFactory receives the owning component and is constructed
            // only when requested.
            taskDetailFactoryProvider = new DependencyProvider<TaskDetailSubcomponent.Factory>() {
                @Override
                public TaskDetailSubcomponent.Factory get() {
                    return new TaskDetailSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // Warranty and warranty detail use distinct providers, so asking for the detail
            // factory never creates a warranty list factory.
            warrantyFactoryProvider = new DependencyProvider<WarrantySubcomponent.Factory>() {
                @Override
                public WarrantySubcomponent.Factory get() {
                    return new WarrantySubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // Each get() allocates a new WarrantyDetailSubcomponentFactory that points at the
            // shared component.
            warrantyDetailFactoryProvider = new DependencyProvider<WarrantyDetailSubcomponent.Factory>() {
                @Override
                public WarrantyDetailSubcomponent.Factory get() {
                    return new WarrantyDetailSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // Although accessoriesFactoryProvider is declared near the top, it is assigned here,
            // and that placement has no effect on behaviour.
            accessoriesFactoryProvider = new DependencyProvider<AccessoriesSubcomponent.Factory>() {
                @Override
                public AccessoriesSubcomponent.Factory get() {
                    return new AccessoriesSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // The discount provider and its confirm counterpart are assigned in sequence, each
            // creating only its own factory type.
            discountFactoryProvider = new DependencyProvider<DiscountSubcomponent.Factory>() {
                @Override
                public DiscountSubcomponent.Factory get() {
                    return new DiscountSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // DiscountConfirmSubcomponentFactory receives the same component as the discount
            // factory built just above.
            discountConfirmFactoryProvider = new DependencyProvider<DiscountConfirmSubcomponent.Factory>() {
                @Override
                public DiscountConfirmSubcomponent.Factory get() {
                    return new DiscountConfirmSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // Exchange factories are built lazily, one new object per get().
            exchangeFactoryProvider = new DependencyProvider<ExchangeSubcomponent.Factory>() {
                @Override
                public ExchangeSubcomponent.Factory get() {
                    return new ExchangeSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // The feedback provider keeps only the captured component, so calling get() repeatedly
            // has no cumulative effect other than allocation.
            feedbackFactoryProvider = new DependencyProvider<FeedbackSubcomponent.Factory>() {
                @Override
                public FeedbackSubcomponent.Factory get() {
                    return new FeedbackSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // The plain filters provider is separate from the search filters provider assigned
            // earlier.
            filtersFactoryProvider = new DependencyProvider<FiltersSubcomponent.Factory>() {
                @Override
                public FiltersSubcomponent.Factory get() {
                    return new FiltersSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // History factories come from get() on demand, and each is a distinct object.
            historyFactoryProvider = new DependencyProvider<HistorySubcomponent.Factory>() {
                @Override
                public HistorySubcomponent.Factory get() {
                    return new HistorySubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // ImageViewerSubcomponentFactory is not constructed during initialize, only when get()
            // is called.
            imageViewerFactoryProvider = new DependencyProvider<ImageViewerSubcomponent.Factory>() {
                @Override
                public ImageViewerSubcomponent.Factory get() {
                    return new ImageViewerSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // Each loyalty factory receives the owning component through getComponent.
            loyaltyFactoryProvider = new DependencyProvider<LoyaltySubcomponent.Factory>() {
                @Override
                public LoyaltySubcomponent.Factory get() {
                    return new LoyaltySubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // The manager provider builds a new ManagerSubcomponentFactory for every request.
            managerFactoryProvider = new DependencyProvider<ManagerSubcomponent.Factory>() {
                @Override
                public ManagerSubcomponent.Factory get() {
                    return new ManagerSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // Password factories are created per call, and the provider retains no reference to
            // the ones it has returned.
            passwordFactoryProvider = new DependencyProvider<PasswordSubcomponent.Factory>() {
                @Override
                public PasswordSubcomponent.Factory get() {
                    return new PasswordSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // Phone confirm factories share the one component, just like the factories from every
            // other provider here.
            phoneConfirmFactoryProvider = new DependencyProvider<PhoneConfirmSubcomponent.Factory>() {
                @Override
                public PhoneConfirmSubcomponent.Factory get() {
                    return new PhoneConfirmSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // The pickup provider is independent of the delivery providers, so reordering either
            // block changes nothing.
            pickupFactoryProvider = new DependencyProvider<PickupSubcomponent.Factory>() {
                @Override
                public PickupSubcomponent.Factory get() {
                    return new PickupSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // Sales and sale detail have separate providers, and each get() constructs only its
            // own factory type.
            salesFactoryProvider = new DependencyProvider<SalesSubcomponent.Factory>() {
                @Override
                public SalesSubcomponent.Factory get() {
                    return new SalesSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // A SaleDetailSubcomponentFactory is built only when get() is called on this provider.
            saleDetailFactoryProvider = new DependencyProvider<SaleDetailSubcomponent.Factory>() {
                @Override
                public SaleDetailSubcomponent.Factory get() {
                    return new SaleDetailSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // Stock factories are not cached, so each call returns a new StockSubcomponentFactory.
            stockFactoryProvider = new DependencyProvider<StockSubcomponent.Factory>() {
                @Override
                public StockSubcomponent.Factory get() {
                    return new StockSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // The transfer provider captures the component, like the others, and hands it to each
            // new TransferSubcomponentFactory.
            transferFactoryProvider = new DependencyProvider<TransferSubcomponent.Factory>() {
                @Override
                public TransferSubcomponent.Factory get() {
                    return new TransferSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // Each call to the vouchers provider allocates a new VouchersSubcomponentFactory from
            // the same component.
            vouchersFactoryProvider = new DependencyProvider<VouchersSubcomponent.Factory>() {
                @Override
                public VouchersSubcomponent.Factory get() {
                    return new VouchersSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
            // This last assignment completes initialize, so once it returns, none of the provider
            // fields declared above is null any longer.
            webViewFactoryProvider = new DependencyProvider<WebViewSubcomponent.Factory>() {
                @Override
                public WebViewSubcomponent.Factory get() {
                    return new WebViewSubcomponentFactory(AppComponentImpl.getComponent(AppComponentImpl.this));
                }
            };
        }
    }
}
