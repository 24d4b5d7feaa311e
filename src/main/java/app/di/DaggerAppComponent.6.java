/*
 * Supplies per-screen member injectors and a few subcomponent factories, each tied to one screen,
 * dialog, fragment or activity type and drawing every value it sets from an AppComponentImpl
 * parent. A factory's create rejects a null target with checkNotNull and returns a new injector
 * bound to its own parent component. An injector's injectMembers hands the target to a private
 * injectInto, which calls the static setters of that type's _MembersInjector class in a fixed
 * order. Values come from the parent through getContextProvider, getActivityViewModelProvider and
 * getPreferencesProvider, each read with get() during injection, or from passing getModule's
 * result to ModuleDependencyFactory.provide. Every injector except ReportInjector and
 * WalletInjector sets a view model factory from getActivityViewModelProvider, so all injectors
 * built on one parent share that binding.
 */
package app.di;

import static dagger.internal.Preconditions.checkNotNull;

import analytics.AnalyticsScreen;
import analytics.AnalyticsScreen_MembersInjector;
import braridex.BrariDexFragment;
import atm.AtmScreen;
import atm.AtmScreen_MembersInjector;
import basket.BasketDialogFragment;
import basket.BasketDialogFragment_MembersInjector;
import branch.BranchScreen;
import branch.BranchScreen_MembersInjector;
import callback.CallbackScreen;
import callback.CallbackScreen_MembersInjector;
import card.CardScreen;
import card.CardScreen_MembersInjector;
import catalog.CatalogScreen;
import catalog.CatalogScreen_MembersInjector;
import clientcreate.ClientCreateActivity_MembersInjector;
import clientcreateflow.ClientCreateFlowScreen;
import clientcreateflow.ClientCreateFlowScreen_MembersInjector;
import clientdetails.ClientDetailsScreen;
import clientdetails.ClientDetailsScreen_MembersInjector;
import clientsearch.ClientSearchScreen;
import clientsearch.ClientSearchScreen_MembersInjector;
import sydevex.SydeVexSearchDialog;
import sydevex.SydeVexSearchDialog_MembersInjector;
import contact.ContactScreen;
import contact.ContactScreen_MembersInjector;
import contract.ContractScreen;
import contract.ContractScreen_MembersInjector;
import creditabovepermissible.CreditAbovePermissibleActivity_MembersInjector;
import app.delivery.firststep.DeliveryFirstStepFragment;
import deliveryfirststep.DeliveryFirstStepFragment_MembersInjector;
import delivery.checkout.DeliverySecondStepFragment;
import deliverysecondstep.DeliverySecondStepFragment_MembersInjector;
import app.basket.equip.EquipmentDialog;
import equipment.EquipmentDialog_MembersInjector;
import exchange.ExchangeScreen;
import exchange.ExchangeScreen_MembersInjector;
import giftcards.GiftCardsActivity_MembersInjector;
import history.HistoryScreen;
import history.HistoryScreen_MembersInjector;
import app.inventory.InventoryCategoriesFragment;
import inventory.InventoryCategoriesFragment_MembersInjector;
import app.ralmeren.InventoryDialogFragment;
import inventorydialog.InventoryDialogFragment_MembersInjector;
import layout.LayoutScreen;
import layout.LayoutScreen_MembersInjector;
import loan.LoanScreen;
import loan.LoanScreen_MembersInjector;
import members.MembersScreen;
import members.MembersScreen_MembersInjector;
import notification.NotificationScreen;
import notification.NotificationScreen_MembersInjector;
import offer.OfferScreen;
import offer.OfferScreen_MembersInjector;
import packet.PacketDialogFragment;
import packet.PacketDialogFragment_MembersInjector;
import app.jaltara.JaltaraCategoriesFragment;
import jaltara.JaltaraCategoriesFragment_MembersInjector;
import veldarel.clientsearch.VeldarelClientSearchDialog;
import veldarel.VeldarelClientSearchDialog_MembersInjector;
import pricetag3.ElraTraFragment;
import elratra.ElraTraFragment_MembersInjector;
import pricetag2.SearchPriceTagDialog;
import pricetagsearch.SearchPriceTagDialog_MembersInjector;
import profile.ProfileScreen;
import profile.ProfileScreen_MembersInjector;
import app.di.viewmodel.ProfileSettingsFragment;
import profilesettings.ProfileSettingsFragment_MembersInjector;
import report.ReportScreen;
import report.ReportScreen_MembersInjector;
import schedule.ScheduleScreen;
import schedule.ScheduleScreen_MembersInjector;
import subcomponents.AnalyticsScreenSubcomponent;
import subcomponents.AreaChoiceFragmentSubcomponent;
import subcomponents.AtmScreenSubcomponent;
import subcomponents.BasketDialogFragmentSubcomponent;
import subcomponents.BranchScreenSubcomponent;
import subcomponents.CallVerificationFragmentSubcomponent;
import subcomponents.CallbackScreenSubcomponent;
import subcomponents.CardScreenSubcomponent;
import subcomponents.CatalogScreenSubcomponent;
import subcomponents.ClientCreateActivitySubcomponent;
import subcomponents.ClientCreateFlowScreenSubcomponent;
import subcomponents.ClientDetailsScreenSubcomponent;
import subcomponents.ClientSearchScreenSubcomponent;
import subcomponents.CodeSellerSearchDialogSubcomponent;
import subcomponents.ContactScreenSubcomponent;
import subcomponents.ContractScreenSubcomponent;
import subcomponents.CreditAbovePermissibleActivitySubcomponent;
import subcomponents.DeliveryFirstStepFragmentSubcomponent;
import subcomponents.DeliverySecondStepFragmentSubcomponent;
import subcomponents.EquipmentDialogSubcomponent;
import subcomponents.ExchangeScreenSubcomponent;
import subcomponents.GiftCardsActivitySubcomponent;
import subcomponents.HistoryScreenSubcomponent;
import subcomponents.InventoryCategoriesFragmentSubcomponent;
import subcomponents.InventoryDialogFragmentSubcomponent;
import subcomponents.LayoutScreenSubcomponent;
import subcomponents.LoanScreenSubcomponent;
import subcomponents.MembersScreenSubcomponent;
import subcomponents.ModuleDependencyFactory;
import subcomponents.NotificationScreenSubcomponent;
import subcomponents.OfferScreenSubcomponent;
import subcomponents.PacketDialogFragmentSubcomponent;
import subcomponents.PlanogramCategoriesFragmentSubcomponent;
import subcomponents.PrescoringClientSearchDialogSubcomponent;
import subcomponents.PriceTagHistoryFragmentSubcomponent;
import subcomponents.ProfileScreenSubcomponent;
import subcomponents.ProfileSettingsFragmentSubcomponent;
import subcomponents.ReportScreenSubcomponent;
import subcomponents.ScheduleScreenSubcomponent;
import subcomponents.SearchPriceTagDialogSubcomponent;
import subcomponents.TariffScreenSubcomponent;
import subcomponents.WalletScreenSubcomponent;
import subcomponents.WriteOffDialogSubcomponent;
import tariff.TariffScreen;
import tariff.TariffScreen_MembersInjector;
import ua.lanlefen.digitalassistant.presentation.screens.clientCreate.ClientCreateActivity;
import ua.lanlefen.digitalassistant.presentation.screens.creditAbovePermissible.CreditAbovePermissibleActivity;
import ua.lanlefen.digitalassistant.presentation.screens.giftCards.GiftCardsActivity;
import authorization.verification.CallVerificationFragment;
import verification.CallVerificationFragment_MembersInjector;
import wallet.WalletScreen;
import wallet.WalletScreen_MembersInjector;
import jalrabex.JalraBex;
import writeoff.WriteOffDialog_MembersInjector;

/**
 * Acts only as a holder: every nested class is private and static. Code inside DaggerAppComponent
 * is therefore the only code that can build these injectors and factories, and each one reaches
 * its bindings through the AppComponentImpl passed to its constructor, not through an enclosing
 * instance.
 */
public final class DaggerAppComponent {
  /**
   * Injects InventoryDialogFragment on behalf of InventoryDialogFragmentSubcomponent. It sets the
   * context first and then the view model factory, and both come from providers on the parent
   * component.
   */
  private static final class AccountInjector implements InventoryDialogFragmentSubcomponent {
    /**
     * Parent component whose static accessors supply every value this injector sets. Being final,
     * it is fixed at construction and shared with any other injector built on the same parent.
     */
    private final AppComponentImpl component;

    private final AccountInjector self = this;

    /**
     * The constructor is private, so only code inside DaggerAppComponent can build this injector.
     */
    private AccountInjector(
        AppComponentImpl appComponentImpl, InventoryDialogFragment instance) {
      this.component = appComponentImpl;
    }

    /**
     * Injects dependencies into {@code injectedTarget} using bindings from the parent component.
     */
    private InventoryDialogFragment injectInto(InventoryDialogFragment injectedTarget) {
      // Each provider is asked with get() at the moment of injection. A later injectMembers call
      // on another fragment receives whatever the provider returns then, because this injector
      // keeps no copy of earlier values.
      InventoryDialogFragment_MembersInjector.injectContext(
          injectedTarget,
          AppComponentImpl.getContextProvider(component).get());
      InventoryDialogFragment_MembersInjector.injectViewModelFactory(
          injectedTarget,
          AppComponentImpl.getActivityViewModelProvider(component).get());
      // Returns the same object that was passed in, after both of its fields have been set in
      // place.
      return injectedTarget;
    }

    /**
     * Entry point required by the subcomponent interface. The field-setting work lives in
     * injectInto, which changes the passed fragment in place.
     */
    @Override
    public void injectMembers(InventoryDialogFragment account) {
      injectInto(account);
    }
  }

  /**
   * Subcomponent for SydeVexSearchDialog. It sets only the view model factory, so the dialog
   * gets no context from this component.
   */
  private static final class AddressInjector implements CodeSellerSearchDialogSubcomponent {
    /**
     * Parent component that supplies the view model factory. No other binding is read from it
     * here.
     */
    private final AppComponentImpl component;

    private final AddressInjector self = this;

    private AddressInjector(
        AppComponentImpl appComponentImpl, SydeVexSearchDialog instance) {
      this.component = appComponentImpl;
    }

    /**
     * Injects dependencies into {@code injectedTarget} using bindings from the parent component.
     */
    private SydeVexSearchDialog injectInto(SydeVexSearchDialog injectedTarget) {
      // The factory comes from getActivityViewModelProvider. Every other injector in this holder
      // uses the same provider, except ReportInjector and WalletInjector, which set no view model
      // factory.
      SydeVexSearchDialog_MembersInjector.injectViewModelFactory(injectedTarget,
          AppComponentImpl.getActivityViewModelProvider(component).get());
      return injectedTarget;
    }

    @Override
    public void injectMembers(SydeVexSearchDialog address) {
      injectInto(address);
    }
  }

  /**
   * Injects AnalyticsScreen with two values: first a dependency built by ModuleDependencyFactory
   * from the parent's module, then the view model factory.
   */
  private static final class AnalyticsInjector implements AnalyticsScreenSubcomponent {
    private final AppComponentImpl component;

    private final AnalyticsInjector self = this;

    private AnalyticsInjector(
        AppComponentImpl appComponentImpl, AnalyticsScreen instance) {
      this.component = appComponentImpl;
    }

    /**
     * Injects dependencies into {@code injectedTarget} using bindings from the parent component.
     */
    private AnalyticsScreen injectInto(AnalyticsScreen injectedTarget) {
      // The dependency does not come from a Provider. On every injection the module is fetched
      // with getModule and passed to ModuleDependencyFactory.provide, so whatever provide returns
      // for that module is what the screen receives.
      AnalyticsScreen_MembersInjector.injectDependency(injectedTarget, ModuleDependencyFactory.provide(AppComponentImpl.getModule(component)));
      AnalyticsScreen_MembersInjector.injectViewModelFactory(injectedTarget, AppComponentImpl.getActivityViewModelProvider(component).get());
      return injectedTarget;
    }

    /**
     * Delegates to injectInto, so the dependency and the view model factory are both set before
     * this call returns.
     */
    @Override
    public void injectMembers(AnalyticsScreen analytics) {
      injectInto(analytics);
    }
  }

  /**
   * Injects AtmScreen with its view model factory and then its context.
   */
  private static final class AtmInjector implements AtmScreenSubcomponent {
    private final AppComponentImpl component;

    private final AtmInjector self = this;

    private AtmInjector(
        AppComponentImpl appComponentImpl, AtmScreen instance) {
      this.component = appComponentImpl;
    }

    /**
     * Injects dependencies into {@code injectedTarget} using bindings from the parent component.
     */
    private AtmScreen injectInto(AtmScreen injectedTarget) {
      // Sets the view model factory before the context. The ClientDetails, Exchange and Schedule
      // injectors use the same order. The Account, Card, Currency, JaltaraCategories, Layout,
      // Notification, SearchPriceTag, Profile and Members injectors set the context first.
      AtmScreen_MembersInjector.injectViewModelFactory(injectedTarget, AppComponentImpl.getActivityViewModelProvider(component).get());
      AtmScreen_MembersInjector.injectContext(injectedTarget, AppComponentImpl.getContextProvider(component).get());
      return injectedTarget;
    }

    @Override
    public void injectMembers(AtmScreen atm) {
      injectInto(atm);
    }
  }

  /**
   * Factory for ClientCreateFlowScreenSubcomponent. Each create call returns a
   * ClientCreateFlowInjector that shares this factory's parent component.
   */
  private static final class BalanceSubcomponentFactory implements ClientCreateFlowScreenSubcomponent.Factory {
    /**
     * Parent handed unchanged to every injector this factory creates, so all of them read the same
     * bindings.
     */
    private final AppComponentImpl component;

    private BalanceSubcomponentFactory(
        AppComponentImpl appComponentImpl) {
      this.component = appComponentImpl;
    }

    /**
     * checkNotNull throws NullPointerException for a null screen, so no ClientCreateFlowInjector
     * is ever built around null. A non-null screen yields a new injector on every call, and
     * nothing is cached between calls.
     */
    @Override
    public ClientCreateFlowScreenSubcomponent create(ClientCreateFlowScreen instance) {
      checkNotNull(instance);
      return new ClientCreateFlowInjector(component, instance);
    }
  }

  /**
   * Injects ClientSearchScreen with only the view model factory. No context or module dependency
   * is taken from the parent for this screen.
   */
  private static final class ClientSearchInjector implements ClientSearchScreenSubcomponent {
    private final AppComponentImpl component;

    private final ClientSearchInjector self = this;

    private ClientSearchInjector(
        AppComponentImpl appComponentImpl, ClientSearchScreen instance) {
      this.component = appComponentImpl;
    }

    /**
     * Injects dependencies into {@code injectedTarget} using bindings from the parent component.
     */
    private ClientSearchScreen injectInto(ClientSearchScreen injectedTarget) {
      // One provider read per injection; for example, injecting two ClientSearchScreen objects
      // calls get() twice.
      ClientSearchScreen_MembersInjector.injectViewModelFactory(injectedTarget, AppComponentImpl.getActivityViewModelProvider(component).get());
      return injectedTarget;
    }

    @Override
    public void injectMembers(ClientSearchScreen clientSearch) {
      injectInto(clientSearch);
    }
  }

  /**
   * Gives BranchScreen only its view model factory, read from the parent's activity view model
   * provider on each injectMembers call.
   */
  private static final class BranchInjector implements BranchScreenSubcomponent {
    private final AppComponentImpl component;

    private final BranchInjector self = this;

    private BranchInjector(
        AppComponentImpl appComponentImpl, BranchScreen instance) {
      this.component = appComponentImpl;
    }

    /**
     * Injects dependencies into {@code injectedTarget} using bindings from the parent component.
     */
    private BranchScreen injectInto(BranchScreen injectedTarget) {
      BranchScreen_MembersInjector.injectViewModelFactory(injectedTarget, AppComponentImpl.getActivityViewModelProvider(component).get());
      return injectedTarget;
    }

    @Override
    public void injectMembers(BranchScreen branch) {
      injectInto(branch);
    }
  }

  /**
   * Injects CallbackScreen, setting only its view model factory from getActivityViewModelProvider.
   */
  private static final class CallbackViewModelInjector implements CallbackScreenSubcomponent {
    private final AppComponentImpl component;

    private final CallbackViewModelInjector self = this;

    private CallbackViewModelInjector(
        AppComponentImpl appComponentImpl, CallbackScreen instance) {
      this.component = appComponentImpl;
    }

    /**
     * Injects dependencies into {@code injectedTarget} using bindings from the parent component.
     */
    private CallbackScreen injectInto(CallbackScreen injectedTarget) {
      CallbackScreen_MembersInjector.injectViewModelFactory(injectedTarget, AppComponentImpl.getActivityViewModelProvider(component).get());
      return injectedTarget;
    }

    /**
     * The parameter name does not change the target type: the argument is a CallbackScreen, and
     * only its view model factory is set.
     */
    @Override
    public void injectMembers(CallbackScreen callbackViewModel) {
      injectInto(callbackViewModel);
    }
  }

  /**
   * Injects CardScreen, setting the context first and the view model factory second, each from its
   * own provider on the parent.
   */
  private static final class CardInjector implements CardScreenSubcomponent {
    private final AppComponentImpl component;

    private final CardInjector self = this;

    private CardInjector(
        AppComponentImpl appComponentImpl, CardScreen instance) {
      this.component = appComponentImpl;
    }

    /**
     * Injects dependencies into {@code injectedTarget} using bindings from the parent component.
     */
    private CardScreen injectInto(CardScreen injectedTarget) {
      // The context is read through getContextProvider. Several injectors here read it, and all of
      // them go through this same accessor on the parent component.
      CardScreen_MembersInjector.injectContext(injectedTarget, AppComponentImpl.getContextProvider(component).get());
      CardScreen_MembersInjector.injectViewModelFactory(injectedTarget, AppComponentImpl.getActivityViewModelProvider(component).get());
      return injectedTarget;
    }

    @Override
    public void injectMembers(CardScreen card) {
      injectInto(card);
    }
  }

  /**
   * Injects CatalogScreen with the view model factory and then the module dependency, the reverse
   * of the order AnalyticsInjector uses.
   */
  private static final class CatalogViewModelInjector implements CatalogScreenSubcomponent {
    private final AppComponentImpl component;

    private final CatalogViewModelInjector self = this;

    private CatalogViewModelInjector(
        AppComponentImpl appComponentImpl, CatalogScreen instance) {
      this.component = appComponentImpl;
    }

    /**
     * Injects dependencies into {@code injectedTarget} using bindings from the parent component.
     */
    private CatalogScreen injectInto(CatalogScreen injectedTarget) {
      CatalogScreen_MembersInjector.injectViewModelFactory(injectedTarget, AppComponentImpl.getActivityViewModelProvider(component).get());
      // The getModule-to-ModuleDependencyFactory.provide path is shared by the analytics, catalog,
      // client create activity, client create flow and report injectors, so a change to it affects
      // all five.
      CatalogScreen_MembersInjector.injectDependency(injectedTarget, ModuleDependencyFactory.provide(AppComponentImpl.getModule(component)));
      return injectedTarget;
    }

    @Override
    public void injectMembers(CatalogScreen catalogViewModel) {
      injectInto(catalogViewModel);
    }
  }

  /**
   * Injects ClientCreateActivity under ClientCreateActivitySubcomponent. It sets the view model
   * factory and then the module dependency, the same pair and order as CatalogViewModelInjector.
   */
  private static final class ClientCreateActivityInjector implements ClientCreateActivitySubcomponent {
    private final AppComponentImpl component;

    private final ClientCreateActivityInjector self = this;

    private ClientCreateActivityInjector(
        AppComponentImpl appComponentImpl, ClientCreateActivity instance) {
      this.component = appComponentImpl;
    }

    /**
     * Injects dependencies into {@code injectedTarget} using bindings from the parent component.
     */
    private ClientCreateActivity injectInto(ClientCreateActivity injectedTarget) {
      // The view model factory comes from the same activity view model provider that the screen
      // and dialog injectors use.
      ClientCreateActivity_MembersInjector.injectViewModelFactory(injectedTarget, AppComponentImpl.getActivityViewModelProvider(component).get());
      ClientCreateActivity_MembersInjector.injectDependency(injectedTarget, ModuleDependencyFactory.provide(AppComponentImpl.getModule(component)));
      return injectedTarget;
    }

    @Override
    public void injectMembers(ClientCreateActivity clientCreateActivity) {
      injectInto(clientCreateActivity);
    }
  }

  /**
   * Injects ClientDetailsScreen, setting the view model factory before the context.
   * ClientDetailsSubcomponentFactory is what builds it.
   */
  private static final class ClientDetailsInjector implements ClientDetailsScreenSubcomponent {
    private final AppComponentImpl component;

    private final ClientDetailsInjector self = this;

    private ClientDetailsInjector(
        AppComponentImpl appComponentImpl, ClientDetailsScreen instance) {
      this.component = appComponentImpl;
    }

    /**
     * Injects dependencies into {@code injectedTarget} using bindings from the parent component.
     */
    private ClientDetailsScreen injectInto(ClientDetailsScreen injectedTarget) {
      // Both setter calls here read their provider at injection time, so the values reflect the
      // parent's bindings when injectMembers runs, not when the injector was created.
      ClientDetailsScreen_MembersInjector.injectViewModelFactory(injectedTarget,
          AppComponentImpl.getActivityViewModelProvider(component).get());
      ClientDetailsScreen_MembersInjector.injectContext(injectedTarget,
          AppComponentImpl.getContextProvider(component).get());
      return injectedTarget;
    }

    @Override
    public void injectMembers(ClientDetailsScreen clientDetails) {
      injectInto(clientDetails);
    }
  }

  /**
   * Built by BalanceSubcomponentFactory. It sets ClientCreateFlowScreen's module dependency before
   * its view model factory.
   */
  private static final class ClientCreateFlowInjector implements ClientCreateFlowScreenSubcomponent {
    private final AppComponentImpl component;

    private final ClientCreateFlowInjector self = this;

    private ClientCreateFlowInjector(
        AppComponentImpl appComponentImpl, ClientCreateFlowScreen instance) {
      this.component = appComponentImpl;
    }

    /**
     * Injects dependencies into {@code injectedTarget} using bindings from the parent component.
     */
    private ClientCreateFlowScreen injectInto(ClientCreateFlowScreen injectedTarget) {
      // The dependency is produced by ModuleDependencyFactory.provide from the parent's module on
      // each call, not from a provider.
      ClientCreateFlowScreen_MembersInjector.injectDependency(injectedTarget, ModuleDependencyFactory.provide(AppComponentImpl.getModule(component)));
      ClientCreateFlowScreen_MembersInjector.injectViewModelFactory(injectedTarget, AppComponentImpl.getActivityViewModelProvider(component).get());
      return injectedTarget;
    }

    @Override
    public void injectMembers(ClientCreateFlowScreen clientCreateFlow) {
      injectInto(clientCreateFlow);
    }
  }

  /**
   * Factory for AreaChoiceFragmentSubcomponent. Its create takes a BrariDexFragment and returns a
   * BrariDexInjector bound to this factory's parent component.
   */
  private static final class BrariDexSubcomponentFactory implements AreaChoiceFragmentSubcomponent.Factory {
    private final AppComponentImpl component;

    private BrariDexSubcomponentFactory(
        AppComponentImpl appComponentImpl) {
      this.component = appComponentImpl;
    }

    @Override
    public AreaChoiceFragmentSubcomponent create(BrariDexFragment instance) {
      // A null fragment is rejected here with a NullPointerException before an BrariDexInjector
      // is built.
      checkNotNull(instance);
      // A new injector is returned on each call. For example, two create calls for the same
      // fragment give two separate injectors over the same parent.
      return new BrariDexInjector(component, instance);
    }

  }

  /**
   * Factory for ContractScreenSubcomponent. It rejects a null screen and otherwise wraps the
   * screen in a new ContractInjector.
   */
  private static final class ContractSubcomponentFactory implements ContractScreenSubcomponent.Factory {
    private final AppComponentImpl component;

    private ContractSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.component = appComponentImpl;
    }

    @Override
    public ContractScreenSubcomponent create(ContractScreen instance) {
      // A null ContractScreen makes checkNotNull throw NullPointerException here, so the return
      // below runs only for a non-null screen.
      checkNotNull(instance);
      // The injector gets this factory's parent, so the contract screen reads the same activity
      // view model provider as every other screen built from that parent.
      return new ContractInjector(component, instance);
    }

  }


  /**
   * Factory for EquipmentDialogSubcomponent. Each EquipmentDialog passed in is checked for null
   * and then paired with a new SecurityInjector.
   */
  private static final class SecuritySubcomponentFactory implements EquipmentDialogSubcomponent.Factory {
    private final AppComponentImpl component;

    private SecuritySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.component = appComponentImpl;
    }

    @Override
    public EquipmentDialogSubcomponent create(EquipmentDialog instance) {
      // Throws NullPointerException for a null dialog before any injector exists.
      checkNotNull(instance);
      return new SecurityInjector(component, instance);
    }

  }

  /**
   * Injects ContactScreen with only the view model factory.
   */
  private static final class ContactInjector implements ContactScreenSubcomponent {
    private final AppComponentImpl component;

    private final ContactInjector self = this;

    private ContactInjector(
        AppComponentImpl appComponentImpl, ContactScreen instance) {
      this.component = appComponentImpl;
    }

    /**
     * Injects dependencies into {@code injectedTarget} using bindings from the parent component.
     */
    private ContactScreen injectInto(ContactScreen injectedTarget) {
      // A single setter call, so ContactScreen receives no context from this injector.
      ContactScreen_MembersInjector.injectViewModelFactory(injectedTarget, AppComponentImpl.getActivityViewModelProvider(component).get());
      return injectedTarget;
    }

    @Override
    public void injectMembers(ContactScreen contact) {
      injectInto(contact);
    }
  }

  /**
   * Built by ContractSubcomponentFactory. It sets only ContractScreen's view model factory.
   */
  private static final class ContractInjector implements ContractScreenSubcomponent {
    private final AppComponentImpl component;

    private final ContractInjector self = this;

    private ContractInjector(
        AppComponentImpl appComponentImpl, ContractScreen instance) {
      this.component = appComponentImpl;
    }

    /**
     * Injects dependencies into {@code injectedTarget} using bindings from the parent component.
     */
    private ContractScreen injectInto(ContractScreen injectedTarget) {
      ContractScreen_MembersInjector.injectViewModelFactory(injectedTarget, AppComponentImpl.getActivityViewModelProvider(component).get());
      return injectedTarget;
    }

    @Override
    public void injectMembers(ContractScreen contract) {
      injectInto(contract);
    }
  }

  /**
   * Injects CreditAbovePermissibleActivity with the view model factory alone. It is one of the
   * activity targets in this holder, together with ClientCreateActivity and GiftCardsActivity.
   */
  private static final class CreditAbovePermissibleActivityInjector implements CreditAbovePermissibleActivitySubcomponent {
    private final AppComponentImpl component;

    private final CreditAbovePermissibleActivityInjector self = this;

    private CreditAbovePermissibleActivityInjector(
        AppComponentImpl appComponentImpl, CreditAbovePermissibleActivity instance) {
      this.component = appComponentImpl;
    }

    /**
     * Injects dependencies into {@code injectedTarget} using bindings from the parent component.
     */
    private CreditAbovePermissibleActivity injectInto(CreditAbovePermissibleActivity injectedTarget) {
      // The view model factory is read from the parent each time; no module dependency or context
      // is set for this activity.
      CreditAbovePermissibleActivity_MembersInjector.injectViewModelFactory(injectedTarget, AppComponentImpl.getActivityViewModelProvider(component).get());
      return injectedTarget;
    }

    @Override
    public void injectMembers(CreditAbovePermissibleActivity creditAbovePermissibleActivity) {
      injectInto(creditAbovePermissibleActivity);
    }


  }

  /**
   * Injects DeliveryFirstStepFragment for DeliveryFirstStepFragmentSubcomponent, setting the
   * context first and then the view model factory.
   */
  private static final class CurrencyInjector implements DeliveryFirstStepFragmentSubcomponent {
    private final AppComponentImpl component;

    private final CurrencyInjector self = this;

    private CurrencyInjector(
        AppComponentImpl appComponentImpl, DeliveryFirstStepFragment instance) {
      this.component = appComponentImpl;
    }

    /**
     * Injects dependencies into {@code injectedTarget} using bindings from the parent component.
     */
    private DeliveryFirstStepFragment injectInto(DeliveryFirstStepFragment injectedTarget) {
      // This first delivery step receives a context, whereas ReceiptInjector gives
      // DeliverySecondStepFragment only a view model factory.
      DeliveryFirstStepFragment_MembersInjector.injectContext(injectedTarget, AppComponentImpl.getContextProvider(component).get());
      DeliveryFirstStepFragment_MembersInjector.injectViewModelFactory(injectedTarget, AppComponentImpl.getActivityViewModelProvider(component).get());
      return injectedTarget;
    }

    @Override
    public void injectMembers(DeliveryFirstStepFragment currency) {
      injectInto(currency);
    }
  }

  /**
   * Injects InventoryCategoriesFragment for InventoryCategoriesFragmentSubcomponent, setting only
   * the view model factory.
   */
  private static final class DepositInjector implements InventoryCategoriesFragmentSubcomponent {
    private final AppComponentImpl component;

    private final DepositInjector self = this;

    private DepositInjector(
        AppComponentImpl appComponentImpl, InventoryCategoriesFragment instance) {
      this.component = appComponentImpl;
    }

    /**
     * Injects dependencies into {@code injectedTarget} using bindings from the parent component.
     */
    private InventoryCategoriesFragment injectInto(InventoryCategoriesFragment injectedTarget) {
      InventoryCategoriesFragment_MembersInjector.injectViewModelFactory(injectedTarget, AppComponentImpl.getActivityViewModelProvider(component).get());
      return injectedTarget;
    }

    @Override
    public void injectMembers(InventoryCategoriesFragment deposit) {
      injectInto(deposit);
    }
  }

  /**
   * Injects BasketDialogFragment for BasketDialogFragmentSubcomponent, setting only the view model
   * factory.
   */
  private static final class DocumentInjector implements BasketDialogFragmentSubcomponent {
    private final AppComponentImpl component;

    private final DocumentInjector self = this;

    private DocumentInjector(
        AppComponentImpl appComponentImpl, BasketDialogFragment instance) {
      this.component = appComponentImpl;
    }

    /**
     * Injects dependencies into {@code injectedTarget} using bindings from the parent component.
     */
    private BasketDialogFragment injectInto(BasketDialogFragment injectedTarget) {
      // The basket dialog gets the same view model provider binding as the screens, so it draws on
      // the activity-level factory of the parent.
      BasketDialogFragment_MembersInjector.injectViewModelFactory(injectedTarget, AppComponentImpl.getActivityViewModelProvider(component).get());
      return injectedTarget;
    }

    @Override
    public void injectMembers(BasketDialogFragment document) {
      injectInto(document);
    }
  }

  /**
   * Subcomponent for JalraBex that sets only the view model factory.
   */
  private static final class EmailInjector implements WriteOffDialogSubcomponent {
    /**
     * Parent component supplying the view model factory for JalraBex.
     */
    private final AppComponentImpl component;

    private final EmailInjector self = this;

    private EmailInjector(
        AppComponentImpl appComponentImpl, JalraBex instance) {
      this.component = appComponentImpl;
    }

    /**
     * Injects dependencies into {@code injectedTarget} using bindings from the parent component.
     */
    private JalraBex injectInto(JalraBex injectedTarget) {
      // The setter comes from WriteOffDialog_MembersInjector while the target type is JalraBex, so
      // this call compiles only while that setter accepts a JalraBex. Renaming or changing either
      // type has to keep the two compatible.
      WriteOffDialog_MembersInjector.injectViewModelFactory(injectedTarget, AppComponentImpl.getActivityViewModelProvider(component).get());
      return injectedTarget;
    }

    @Override
    public void injectMembers(JalraBex email) {
      injectInto(email);
    }
  }

  /**
   * Injects ExchangeScreen, setting the view model factory first and the context second.
   */
  private static final class ExchangeInjector implements ExchangeScreenSubcomponent {
    private final AppComponentImpl component;

    private final ExchangeInjector self = this;

    private ExchangeInjector(
        AppComponentImpl appComponentImpl, ExchangeScreen instance) {
      this.component = appComponentImpl;
    }

    /**
     * Injects dependencies into {@code injectedTarget} using bindings from the parent component.
     */
    private ExchangeScreen injectInto(ExchangeScreen injectedTarget) {
      ExchangeScreen_MembersInjector.injectViewModelFactory(injectedTarget, AppComponentImpl.getActivityViewModelProvider(component).get());
      ExchangeScreen_MembersInjector.injectContext(injectedTarget, AppComponentImpl.getContextProvider(component).get());
      return injectedTarget;
    }

    @Override
    public void injectMembers(ExchangeScreen exchange) {
      injectInto(exchange);
    }
  }

  /**
   * Injects GiftCardsActivity with only the view model factory.
   */
  private static final class GiftCardsInjector implements GiftCardsActivitySubcomponent {
    private final AppComponentImpl component;

    private final GiftCardsInjector self = this;

    private GiftCardsInjector(
        AppComponentImpl appComponentImpl, GiftCardsActivity instance) {
      this.component = appComponentImpl;
    }

    /**
     * Injects dependencies into {@code injectedTarget} using bindings from the parent component.
     */
    private GiftCardsActivity injectInto(GiftCardsActivity injectedTarget) {
      GiftCardsActivity_MembersInjector.injectViewModelFactory(injectedTarget, AppComponentImpl.getActivityViewModelProvider(component).get());
      return injectedTarget;
    }

    @Override
    public void injectMembers(GiftCardsActivity giftCardsActivity) {
      injectInto(giftCardsActivity);
    }
  }

  /**
   * Factory for ClientDetailsScreenSubcomponent. Each create call returns a new
   * ClientDetailsInjector on this factory's parent.
   */
  private static final class ClientDetailsSubcomponentFactory implements ClientDetailsScreenSubcomponent.Factory {
    private final AppComponentImpl component;

    private ClientDetailsSubcomponentFactory(
        AppComponentImpl appComponentImpl) {
      this.component = appComponentImpl;
    }

    @Override
    public ClientDetailsScreenSubcomponent create(ClientDetailsScreen instance) {
      // A null screen stops here with NullPointerException. Any other screen, even one passed
      // before, gets a new injector.
      checkNotNull(instance);
      return new ClientDetailsInjector(component, instance);
    }
  }

  /**
   * Injects HistoryScreen with only the view model factory.
   */
  private static final class HistoryInjector implements HistoryScreenSubcomponent {
    private final AppComponentImpl component;

    private final HistoryInjector self = this;

    private HistoryInjector(
        AppComponentImpl appComponentImpl, HistoryScreen instance) {
      this.component = appComponentImpl;
    }

    /**
     * Injects dependencies into {@code injectedTarget} using bindings from the parent component.
     */
    private HistoryScreen injectInto(HistoryScreen injectedTarget) {
      HistoryScreen_MembersInjector.injectViewModelFactory(injectedTarget, AppComponentImpl.getActivityViewModelProvider(component).get());
      return injectedTarget;
    }

    @Override
    public void injectMembers(HistoryScreen history) {
      injectInto(history);
    }
  }

  /**
   * Subcomponent for JaltaraCategoriesFragment. It sets the context before the view model
   * factory.
   */
  private static final class InvoiceInjector2 implements PlanogramCategoriesFragmentSubcomponent {
    /**
     * Parent that supplies both the context and the view model factory for
     * JaltaraCategoriesFragment.
     */
    private final AppComponentImpl component;

    private final InvoiceInjector2 self = this;

    private InvoiceInjector2(
        AppComponentImpl appComponentImpl, JaltaraCategoriesFragment instance) {
      this.component = appComponentImpl;
    }

    /**
     * Injects dependencies into {@code injectedTarget} using bindings from the parent component.
     */
    private JaltaraCategoriesFragment injectInto(JaltaraCategoriesFragment injectedTarget) {
      // Both values are fetched from the parent's providers at this moment. For example, injecting
      // two fragments calls getContextProvider(component).get() twice.
      JaltaraCategoriesFragment_MembersInjector.injectContext(injectedTarget, AppComponentImpl.getContextProvider(component).get());
      JaltaraCategoriesFragment_MembersInjector.injectViewModelFactory(injectedTarget, AppComponentImpl.getActivityViewModelProvider(component).get());
      return injectedTarget;
    }

    @Override
    public void injectMembers(JaltaraCategoriesFragment invoice) {
      injectInto(invoice);
    }
  }

  /**
   * Injects LayoutScreen for LayoutScreenSubcomponent, setting the context before the view model
   * factory.
   */
  private static final class LayoutMembersInjector implements LayoutScreenSubcomponent {
    private final AppComponentImpl component;

    private final LayoutMembersInjector self = this;

    private LayoutMembersInjector(
        AppComponentImpl appComponentImpl, LayoutScreen instance) {
      this.component = appComponentImpl;
    }

    /**
     * Injects dependencies into {@code injectedTarget} using bindings from the parent component.
     */
    private LayoutScreen injectInto(LayoutScreen injectedTarget) {
      LayoutScreen_MembersInjector.injectContext(injectedTarget, AppComponentImpl.getContextProvider(component).get());
      LayoutScreen_MembersInjector.injectViewModelFactory(injectedTarget, AppComponentImpl.getActivityViewModelProvider(component).get());
      return injectedTarget;
    }

    @Override
    public void injectMembers(LayoutScreen layout) {
      injectInto(layout);
    }
  }

  /**
   * Injects LoanScreen with only the view model factory.
   */
  private static final class LoanInjector implements LoanScreenSubcomponent {
    private final AppComponentImpl component;

    private final LoanInjector self = this;

    private LoanInjector(
        AppComponentImpl appComponentImpl, LoanScreen instance) {
      this.component = appComponentImpl;
    }

    /**
     * Injects dependencies into {@code injectedTarget} using bindings from the parent component.
     */
    private LoanScreen injectInto(LoanScreen injectedTarget) {
      LoanScreen_MembersInjector.injectViewModelFactory(injectedTarget, AppComponentImpl.getActivityViewModelProvider(component).get());
      return injectedTarget;
    }

    @Override
    public void injectMembers(LoanScreen loan) {
      injectInto(loan);
    }
  }

  /**
   * Injects NotificationScreen, setting the context first and then the view model factory.
   */
  private static final class NotificationInjector implements NotificationScreenSubcomponent {
    private final AppComponentImpl component;

    private final NotificationInjector self = this;

    private NotificationInjector(
        AppComponentImpl appComponentImpl, NotificationScreen instance) {
      this.component = appComponentImpl;
    }

    /**
     * Injects dependencies into {@code injectedTarget} using bindings from the parent component.
     */
    private NotificationScreen injectInto(NotificationScreen injectedTarget) {
      NotificationScreen_MembersInjector.injectContext(injectedTarget, AppComponentImpl.getContextProvider(component).get());
      NotificationScreen_MembersInjector.injectViewModelFactory(injectedTarget, AppComponentImpl.getActivityViewModelProvider(component).get());
      return injectedTarget;
    }

    @Override
    public void injectMembers(NotificationScreen notification) {
      injectInto(notification);
    }
  }

  /**
   * Built by PacketSubcomponentFactory. It injects only PacketDialogFragment's view model factory.
   */
  private static final class PacketInjector implements PacketDialogFragmentSubcomponent {
    private final AppComponentImpl component;

    private final PacketInjector self = this;

    private PacketInjector(
        AppComponentImpl appComponentImpl, PacketDialogFragment instance) {
      this.component = appComponentImpl;
    }

    /**
     * Injects dependencies into {@code injectedTarget} using bindings from the parent component.
     */
    private PacketDialogFragment injectInto(PacketDialogFragment injectedTarget) {
      PacketDialogFragment_MembersInjector.injectViewModelFactory(injectedTarget, AppComponentImpl.getActivityViewModelProvider(component).get());
      return injectedTarget;
    }

    @Override
    public void injectMembers(PacketDialogFragment packetDialogFragment) {
      injectInto(packetDialogFragment);
    }
  }

  /**
   * Factory for PacketDialogFragmentSubcomponent. It validates the fragment and returns a new
   * PacketInjector bound to its parent component.
   */
  private static final class PacketSubcomponentFactory implements PacketDialogFragmentSubcomponent.Factory {
    private final AppComponentImpl component;

    private PacketSubcomponentFactory(
        AppComponentImpl appComponentImpl) {
      this.component = appComponentImpl;
    }

    @Override
    public PacketDialogFragmentSubcomponent create(PacketDialogFragment instance) {
      // Throws NullPointerException for a null fragment, so PacketInjector is never created for
      // null.
      checkNotNull(instance);
      return new PacketInjector(component, instance);
    }
  }

  /**
   * Injects OfferScreen with only the view model factory.
   */
  private static final class OfferInjector implements OfferScreenSubcomponent {
    private final AppComponentImpl component;

    private final OfferInjector self = this;

    private OfferInjector(
        AppComponentImpl appComponentImpl, OfferScreen instance) {
      this.component = appComponentImpl;
    }

    /**
     * Injects dependencies into {@code injectedTarget} using bindings from the parent component.
     */
    private OfferScreen injectInto(OfferScreen injectedTarget) {
      OfferScreen_MembersInjector.injectViewModelFactory(injectedTarget, AppComponentImpl.getActivityViewModelProvider(component).get());
      return injectedTarget;
    }

    @Override
    public void injectMembers(OfferScreen offer) {
      injectInto(offer);
    }
  }

  /**
   * Injects SearchPriceTagDialog for SearchPriceTagDialogSubcomponent, setting the context first
   * and then the view model factory.
   */
  private static final class PaymentInjector implements SearchPriceTagDialogSubcomponent {
    private final AppComponentImpl component;

    private final PaymentInjector self = this;

    private PaymentInjector(
        AppComponentImpl appComponentImpl, SearchPriceTagDialog instance) {
      this.component = appComponentImpl;
    }

    /**
     * Injects dependencies into {@code injectedTarget} using bindings from the parent component.
     */
    private SearchPriceTagDialog injectInto(SearchPriceTagDialog injectedTarget) {
      // The context comes from the same getContextProvider accessor used by the screen injectors,
      // so the dialog shares that binding with them.
      SearchPriceTagDialog_MembersInjector.injectContext(injectedTarget, AppComponentImpl.getContextProvider(component).get());
      SearchPriceTagDialog_MembersInjector.injectViewModelFactory(injectedTarget, AppComponentImpl.getActivityViewModelProvider(component).get());
      return injectedTarget;
    }

    @Override
    public void injectMembers(SearchPriceTagDialog payment) {
      injectInto(payment);
    }
  }

  /**
   * Subcomponent for VeldarelClientSearchDialog that sets only the view model factory.
   */
  private static final class PhoneInjector implements PrescoringClientSearchDialogSubcomponent {
    /**
     * Parent that supplies the view model factory for VeldarelClientSearchDialog.
     */
    private final AppComponentImpl component;

    private final PhoneInjector self = this;

    private PhoneInjector(
        AppComponentImpl appComponentImpl, VeldarelClientSearchDialog instance) {
      this.component = appComponentImpl;
    }

    /**
     * Injects dependencies into {@code injectedTarget} using bindings from the parent component.
     */
    private VeldarelClientSearchDialog injectInto(VeldarelClientSearchDialog injectedTarget) {
      // The setter is from VeldarelClientSearchDialog_MembersInjector, matching the target type,
      // even though the implemented interface is PrescoringClientSearchDialogSubcomponent.
      VeldarelClientSearchDialog_MembersInjector.injectViewModelFactory(injectedTarget, AppComponentImpl.getActivityViewModelProvider(component).get());
      return injectedTarget;
    }

    @Override
    public void injectMembers(VeldarelClientSearchDialog phone) {
      injectInto(phone);
    }
  }

  /**
   * Injects ProfileScreen, setting the context before the view model factory.
   */
  private static final class ProfileInjector implements ProfileScreenSubcomponent {
    private final AppComponentImpl component;

    private final ProfileInjector self = this;

    private ProfileInjector(
        AppComponentImpl appComponentImpl, ProfileScreen instance) {
      this.component = appComponentImpl;
    }

    /**
     * Injects dependencies into {@code injectedTarget} using bindings from the parent component.
     */
    private ProfileScreen injectInto(ProfileScreen injectedTarget) {
      ProfileScreen_MembersInjector.injectContext(
          injectedTarget, AppComponentImpl.getContextProvider(component).get());
      ProfileScreen_MembersInjector.injectViewModelFactory(
          injectedTarget, AppComponentImpl.getActivityViewModelProvider(component).get());
      return injectedTarget;
    }

    @Override
    public void injectMembers(ProfileScreen profile) {
      injectInto(profile);
    }
  }

  /**
   * Serves CallVerificationFragmentSubcomponent and injects CallVerificationFragment, setting only
   * its view model factory. ProfileSettingsFragment is injected by SupportInjector instead.
   */
  private static final class ProfileSettingsInjector implements CallVerificationFragmentSubcomponent {
    private final AppComponentImpl component;

    private final ProfileSettingsInjector self = this;

    private ProfileSettingsInjector(
        AppComponentImpl appComponentImpl, CallVerificationFragment instance) {
      this.component = appComponentImpl;
    }

    /**
     * Injects dependencies into {@code injectedTarget} using bindings from the parent component.
     */
    private CallVerificationFragment injectInto(CallVerificationFragment injectedTarget) {
      // The only value set on CallVerificationFragment here, taken from the parent's activity view
      // model provider.
      CallVerificationFragment_MembersInjector.injectViewModelFactory(injectedTarget, AppComponentImpl.getActivityViewModelProvider(component).get());
      return injectedTarget;
    }

    @Override
    public void injectMembers(CallVerificationFragment profileSettings) {
      injectInto(profileSettings);
    }
  }

  /**
   * Injects DeliverySecondStepFragment for DeliverySecondStepFragmentSubcomponent with only the
   * view model factory.
   */
  private static final class ReceiptInjector implements DeliverySecondStepFragmentSubcomponent {
    private final AppComponentImpl component;

    private final ReceiptInjector self = this;

    private ReceiptInjector(
        AppComponentImpl appComponentImpl, DeliverySecondStepFragment instance) {
      this.component = appComponentImpl;
    }

    /**
     * Injects dependencies into {@code injectedTarget} using bindings from the parent component.
     */
    private DeliverySecondStepFragment injectInto(DeliverySecondStepFragment injectedTarget) {
      DeliverySecondStepFragment_MembersInjector.injectViewModelFactory(injectedTarget, AppComponentImpl.getActivityViewModelProvider(component).get());
      return injectedTarget;
    }

    @Override
    public void injectMembers(DeliverySecondStepFragment receipt) {
      injectInto(receipt);
    }


  }

  /**
   * Injects ReportScreen with only the module dependency. It is one of two injectors here that set
   * no view model factory, the other being WalletInjector.
   */
  private static final class ReportInjector implements ReportScreenSubcomponent {
    private final AppComponentImpl component;

    private final ReportInjector self = this;

    private ReportInjector(
        AppComponentImpl appComponentImpl, ReportScreen instance) {
      this.component = appComponentImpl;
    }

    /**
     * Injects dependencies into {@code injectedTarget} using bindings from the parent component.
     */
    private ReportScreen injectInto(ReportScreen injectedTarget) {
      // The module is read through getModule and passed to ModuleDependencyFactory.provide on
      // every injection; this is the only value ReportScreen receives from this injector.
      ReportScreen_MembersInjector.injectDependency(injectedTarget, ModuleDependencyFactory.provide(AppComponentImpl.getModule(component)));
      return injectedTarget;
    }

    @Override
    public void injectMembers(ReportScreen report) {
      injectInto(report);
    }


  }

  /**
   * Injects ScheduleScreen, setting the view model factory first and then the context.
   */
  private static final class ScheduleInjector implements ScheduleScreenSubcomponent {
    private final AppComponentImpl component;

    private final ScheduleInjector self = this;

    private ScheduleInjector(
        AppComponentImpl appComponentImpl, ScheduleScreen instance) {
      this.component = appComponentImpl;
    }

    /**
     * Injects dependencies into {@code injectedTarget} using bindings from the parent component.
     */
    private ScheduleScreen injectInto(ScheduleScreen injectedTarget) {
      ScheduleScreen_MembersInjector.injectViewModelFactory(injectedTarget, AppComponentImpl.getActivityViewModelProvider(component).get());
      ScheduleScreen_MembersInjector.injectContext(injectedTarget, AppComponentImpl.getContextProvider(component).get());
      return injectedTarget;
    }

    @Override
    public void injectMembers(ScheduleScreen schedule) {
      injectInto(schedule);
    }

  }

  /**
   * Injects MembersScreen for MembersScreenSubcomponent, setting the context first and then the
   * view model factory.
   */
  private static final class ScreenMembersInjector implements MembersScreenSubcomponent {
    private final AppComponentImpl component;

    private final ScreenMembersInjector self = this;

    private ScreenMembersInjector(
        AppComponentImpl appComponentImpl, MembersScreen instance) {
      this.component = appComponentImpl;
    }

    /**
     * Injects dependencies into {@code injectedTarget} using bindings from the parent component.
     */
    private MembersScreen injectInto(MembersScreen injectedTarget) {
      MembersScreen_MembersInjector.injectContext(injectedTarget, AppComponentImpl.getContextProvider(component).get());
      MembersScreen_MembersInjector.injectViewModelFactory(injectedTarget, AppComponentImpl.getActivityViewModelProvider(component).get());
      return injectedTarget;
    }

    @Override
    public void injectMembers(MembersScreen screenMembers) {
      injectInto(screenMembers);
    }
  }

  /**
   * Built by SecuritySubcomponentFactory. It gives EquipmentDialog only its view model factory.
   */
  private static final class SecurityInjector implements EquipmentDialogSubcomponent {
    private final AppComponentImpl component;

    private final SecurityInjector self = this;

    private SecurityInjector(
        AppComponentImpl appComponentImpl, EquipmentDialog instance) {
      this.component = appComponentImpl;
    }

    /**
     * Injects dependencies into {@code injectedTarget} using bindings from the parent component.
     */
    private EquipmentDialog injectInto(EquipmentDialog injectedTarget) {
      // The setter is from EquipmentDialog_MembersInjector, so its parameter type must match the
      // EquipmentDialog imported here.
      EquipmentDialog_MembersInjector.injectViewModelFactory(injectedTarget, AppComponentImpl.getActivityViewModelProvider(component).get());
      return injectedTarget;
    }

    @Override
    public void injectMembers(EquipmentDialog security) {
      injectInto(security);
    }


  }

  /**
   * Subcomponent for ElraTraFragment that sets only the view model factory.
   */
  private static final class StatementInjector implements PriceTagHistoryFragmentSubcomponent {
    /**
     * Parent that supplies the view model factory for ElraTraFragment.
     */
    private final AppComponentImpl component;

    private final StatementInjector self = this;

    private StatementInjector(
        AppComponentImpl appComponentImpl, ElraTraFragment instance) {
      this.component = appComponentImpl;
    }

    /**
     * Injects dependencies into {@code injectedTarget} using bindings from the parent component.
     */
    private ElraTraFragment injectInto(ElraTraFragment injectedTarget) {
      // The interface is PriceTagHistoryFragmentSubcomponent, but the object injected is an
      // ElraTraFragment, and that type decides which setter is called.
      ElraTraFragment_MembersInjector.injectViewModelFactory(injectedTarget, AppComponentImpl.getActivityViewModelProvider(component).get());
      return injectedTarget;
    }

    @Override
    public void injectMembers(ElraTraFragment statement) {
      injectInto(statement);
    }
  }

  /**
   * Injects ProfileSettingsFragment for ProfileSettingsFragmentSubcomponent, setting only its view
   * model factory.
   */
  private static final class SupportInjector implements ProfileSettingsFragmentSubcomponent {
    private final AppComponentImpl component;

    private final SupportInjector self = this;

    private SupportInjector(
        AppComponentImpl appComponentImpl, ProfileSettingsFragment instance) {
      this.component = appComponentImpl;
    }

    /**
     * Injects dependencies into {@code injectedTarget} using bindings from the parent component.
     */
    private ProfileSettingsFragment injectInto(ProfileSettingsFragment injectedTarget) {
      ProfileSettingsFragment_MembersInjector.injectViewModelFactory(injectedTarget,
          AppComponentImpl.getActivityViewModelProvider(component).get());
      return injectedTarget;
    }

    @Override
    public void injectMembers(ProfileSettingsFragment support) {
      injectInto(support);
    }
  }

  /**
   * Injects TariffScreen with only the view model factory.
   */
  private static final class TariffInjector implements TariffScreenSubcomponent {
    private final AppComponentImpl component;

    private final TariffInjector self = this;

    private TariffInjector(
        AppComponentImpl appComponentImpl, TariffScreen instance) {
      this.component = appComponentImpl;
    }

    /**
     * Injects dependencies into {@code injectedTarget} using bindings from the parent component.
     */
    private TariffScreen injectInto(TariffScreen injectedTarget) {
      TariffScreen_MembersInjector.injectViewModelFactory(injectedTarget, AppComponentImpl.getActivityViewModelProvider(component).get());
      return injectedTarget;
    }

    @Override
    public void injectMembers(TariffScreen tariff) {
      injectInto(tariff);
    }
  }

  /**
   * Injects WalletScreen with its preferences and then its context. It is the only injector here
   * that reads getPreferencesProvider, and it sets no view model factory.
   */
  private static final class WalletInjector implements WalletScreenSubcomponent {
    private final AppComponentImpl component;

    private final WalletInjector self = this;

    private WalletInjector(
        AppComponentImpl appComponentImpl, WalletScreen instance) {
      this.component = appComponentImpl;
    }

    /**
     * Injects dependencies into {@code injectedTarget} using bindings from the parent component.
     */
    private WalletScreen injectInto(WalletScreen injectedTarget) {
      // Preferences come from getPreferencesProvider, read once per injection. The context follows
      // from getContextProvider, so WalletScreen ends with exactly these two values from this
      // injector.
      WalletScreen_MembersInjector.injectPreferences(injectedTarget, AppComponentImpl.getPreferencesProvider(component).get());
      WalletScreen_MembersInjector.injectContext(injectedTarget, AppComponentImpl.getContextProvider(component).get());
      return injectedTarget;
    }

    /**
     * Delegates to injectInto, so both the preferences and the context are set on the passed
     * screen before this returns.
     */
    @Override
    public void injectMembers(WalletScreen wallet) {
      injectInto(wallet);
    }
  }
}
