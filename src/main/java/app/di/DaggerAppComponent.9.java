/*
 * Creates and runs field injection for the app's screens, dialogs, fragments and two activities.
 * Each nested factory keeps the shared AppComponentImpl, rejects a null target through Dagger's
 * Preconditions.checkNotNull, and returns a new injector bound to that component. Each injector
 * shown writes fields on the instance passed to injectMembers by calling static setters on a
 * field-injector helper. The values come from the component's contextProvider and
 * activityViewModelProvider, and get() is called again on every injection. A builder interface's
 * name often differs from the type it accepts; the CheckoutSubcomponent builder, for example,
 * takes a CreditScreen.
 */
package app.di;

import address.AddressScreen;
import alert.AlertScreen;
import braridex.BrariDexFragment;
import braridex.BrariDexMembersInjector;
import balance.BalanceScreen;
import app.di.main.BasketFragment;
import basketdialog.BasketDialogFragment;
import clientprofile.ClientBirthDateFragment;
import bottomsheet.BottomSheetScreen;
import branch.BranchScreen;
import authorization.verification.CallVerificationFragment;
import cart.CartFragment;
import catalog.CatalogScreen;
import clientname.ClientChangeNameFragment;
import checkout.CheckoutScreen;
import city.CityScreen;
import app.citychoice.CityChoiceFragment;
import client.ClientScreen;
import clientdetails.ClientDetailsScreen;
import clientlist.ClientListFragment;
import clientsearch.ClientSearchScreen;
import sydevex.SydeVexSearchDialog;
import comparedetail.CompareDetailScreen;
import contact.ContactScreen;
import talrinor.TalriNorScreen;
import talrinor.LayoutFieldInjector;
import credit.CreditScreen;
import dagger.internal.Preconditions;
import app.delivery.firststep.DeliveryFirstStepFragment;
import edit.EditScreen;
import app.basket.equip.EquipmentDialog;
import exchange.ExchangeScreen;
import feedback.FeedbackFragment;
import form.FormScreen;
import gallery.GalleryScreen;
import help.HelpScreen;
import insurance.InsuranceActivityFieldInjector;
import invoice.InvoiceScreen;
import login.LoginScreen;
import map.MapScreen;
import notification.Notification;
import notification.NotificationFieldInjector;
import offer.OfferScreen;
import orderlist.OrderListScreen;
import packet.PacketDialogFragment;
import app.confirmation.PhoneConfirmationDialog;
import veldarel.clientsearch.VeldarelClientSearchDialog;
import pricetag.PriceTagFieldInjector;
import pricetag.PriceTagScreen;
import product.detail.view.ProductDetailFragment;
import app.di.viewmodel.ProfileSettingsFragment;
import rating.RatingScreen;
import receipt.ReceiptScreen;
import review.ReviewScreen;
import app.reviews.ReviewsFragment;
import search.SearchScreen;
import shop.ShopScreen;
import signup.SignupScreen;
import start.StartFragment;
import fe.StreetChoiceFragment;
import subcomponents.AddressSubcomponent;
import subcomponents.AlertSubcomponent;
import subcomponents.AreaChoiceSubcomponent;
import subcomponents.BalanceSubcomponent;
import subcomponents.BannerSubcomponent;
import subcomponents.BranchSubcomponent;
import subcomponents.CallVerificationSubcomponent;
import subcomponents.CardSubcomponent;
import subcomponents.CartSubcomponent;
import subcomponents.CashConfirmSubcomponent;
import subcomponents.CatalogSubcomponent;
import subcomponents.ChatSubcomponent;
import subcomponents.CheckoutSubcomponent;
import subcomponents.CitySubcomponent;
import subcomponents.ClientDetailsSubcomponent;
import subcomponents.ContactSubcomponent;
import subcomponents.CountrySubcomponent;
import subcomponents.DetailsSubcomponent;
import subcomponents.EquipmentSubcomponent;
import subcomponents.ExchangeSubcomponent;
import subcomponents.FeedbackSubcomponent;
import subcomponents.FormSubcomponent;
import subcomponents.GallerySubcomponent;
import subcomponents.HelpSubcomponent;
import subcomponents.HistorySubcomponent;
import subcomponents.InsuranceActivityMembersInjector;
import subcomponents.InsuranceConfirmActivityMembersInjector;
import subcomponents.InvoiceSubcomponent;
import subcomponents.LayoutSubcomponent;
import subcomponents.LegalSubcomponent;
import subcomponents.ListSubcomponent;
import subcomponents.LoginSubcomponent;
import subcomponents.MapSubcomponent;
import subcomponents.MessageSubcomponent;
import subcomponents.NewsSubcomponent;
import subcomponents.NotificationSubcomponent;
import subcomponents.OfferSubcomponent;
import subcomponents.OrderListSubcomponent;
import subcomponents.PacketSubcomponent;
import subcomponents.PanelSubcomponent;
import subcomponents.ProfileEditSubcomponent;
import subcomponents.ProfileSubcomponent;
import subcomponents.RatingSubcomponent;
import subcomponents.ReceiptSubcomponent;
import subcomponents.RegionSubcomponent;
import subcomponents.ResetSubcomponent;
import subcomponents.ReviewFormSubcomponent;
import subcomponents.ReviewSubcomponent;
import subcomponents.ScreenSubcomponent;
import subcomponents.SearchSubcomponent;
import subcomponents.ServiceSubcomponent;
import subcomponents.SettingsSubcomponent;
import subcomponents.ShopSubcomponent;
import subcomponents.SignupSubcomponent;
import subcomponents.SplashSubcomponent;
import subcomponents.StoreSubcomponent;
import subcomponents.SupportDataSubcomponent;
import subcomponents.SupportSubcomponent;
import subcomponents.TariffSubcomponent;
import subcomponents.TicketSubcomponent;
import subcomponents.ViewSubcomponent;
import subcomponents.VoucherSubcomponent;
import subcomponents.WalletSubcomponent;
import support.SupportFragment;
import ticket.TicketScreen;
import ua.lanlefen.digitalassistant.presentation.screens.insurance.InsuranceActivity;
import ua.lanlefen.digitalassistant.presentation.screens.insuranceConfirm.InsuranceConfirmActivity;
import seldenix.SeldenixFragment;
import viewscreen.ViewFragment;
import viewscreen.ViewFragmentFieldInjector;
import voucher.VoucherScreen;
import wallet.WalletScreen;
import jalrabex.JalraBex;

// Member injectors of the app's screens and the factories that create them.
public final class DaggerAppComponent {
  /**
   * Injector for PriceTagScreen, returned by ScreenSubcomponentFactory under the
   * ScreenSubcomponent interface. It writes analytics and then the view-model factory through
   * PriceTagFieldInjector. The injector holds no state tied to one screen, so it can be applied to
   * any PriceTagScreen instance.
   */
  private static final class ScreenMembersInjector implements ScreenSubcomponent {
    private final ScreenMembersInjector screenMembersInjector = this;

    /**
     * Source of every value this injector writes. It is set once in the constructor, and each
     * injection reads the component's providers through it.
     */
    private final AppComponentImpl appComponentImpl;

    /**
     * The screen passed in is accepted but not stored. The instance that actually gets filled is
     * the one handed to injectMembers later.
     */
    private ScreenMembersInjector(AppComponentImpl appComponentImpl, PriceTagScreen priceTagScreen) {
      this.appComponentImpl = appComponentImpl;


    }

    /**
     * Each provider's get() is called at injection time, not at construction, so a screen injected
     * twice receives whatever the providers return on each call. The method returns the same
     * object it was given.
     */
    private PriceTagScreen injectScreen(PriceTagScreen instance) {
      // The value written as analytics comes from contextProvider. A change to how that provider
      // is bound changes what every screen below receives as analytics.
      PriceTagFieldInjector.injectAnalytics(instance, appComponentImpl.contextProvider.get());
      // Written second. Code in PriceTagScreen that reads analytics from a setter-driven hook
      // would see it already set by this point.
      PriceTagFieldInjector.injectViewModelFactory(instance, appComponentImpl.activityViewModelProvider.get());
      return instance;
    }

    @Override
    public void injectMembers(PriceTagScreen instance) {
      // Fields are written in place on the argument, so the instance returned by injectScreen is
      // not needed here.
      injectScreen(instance);
    }
  }

  /**
   * Injector for TalriNorScreen, built by LayoutSubcomponentFactory. It sets the same two
   * fields in the same order as the price tag injector, through LayoutFieldInjector.
   */
  private static final class LayoutMembersInjector implements LayoutSubcomponent {
    private final LayoutMembersInjector layoutMembersInjector = this;

    private final AppComponentImpl appComponentImpl;

    /**
     * Only the component is kept. The TalriNorScreen passed by the factory has already passed its
     * null check by the time this constructor runs.
     */
    private LayoutMembersInjector(AppComponentImpl appComponentImpl, TalriNorScreen talriNorScreen) {
      this.appComponentImpl = appComponentImpl;


    }

    private TalriNorScreen injectLayout(TalriNorScreen instance) {
      // The result of get() goes straight to the setter. This method makes no null check of its
      // own.
      LayoutFieldInjector.injectAnalytics(instance, appComponentImpl.contextProvider.get());
      LayoutFieldInjector.injectViewModelFactory(instance, appComponentImpl.activityViewModelProvider.get());
      return instance;
    }

    @Override
    public void injectMembers(TalriNorScreen instance) {
      // Delegates to injectLayout. Calling injectMembers again repeats both provider lookups and
      // overwrites both fields.
      injectLayout(instance);
    }
  }

  /**
   * Injector for Notification under the PanelSubcomponent interface. It is created by
   * PanelSubcomponentFactory, not by NotificationSubcomponentFactory, which takes a JalraBex
   * instead.
   */
  private static final class NotificationInjector implements PanelSubcomponent {
    private final NotificationInjector notificationInjector = this;

    private final AppComponentImpl appComponentImpl;

    /**
     * Only the component is kept. The Notification argument is there to satisfy
     * PanelSubcomponentFactory, which null-checks it first.
     */
    private NotificationInjector(AppComponentImpl appComponentImpl, Notification notification) {
      this.appComponentImpl = appComponentImpl;


    }

    private Notification injectNotification(Notification instance) {
      // Same two provider reads as the other two-field injectors, routed through
      // NotificationFieldInjector so the fields of Notification are the ones set.
      NotificationFieldInjector.injectAnalytics(instance, appComponentImpl.contextProvider.get());
      NotificationFieldInjector.injectViewModelFactory(instance, appComponentImpl.activityViewModelProvider.get());
      return instance;
    }

    @Override
    public void injectMembers(Notification instance) {
      // Entry point through PanelSubcomponent. The Notification fields are written in place.
      injectNotification(instance);
    }
  }

  /**
   * Injector for BrariDexFragment. It sets one field only, through BrariDexMembersInjector.
   */
  private static final class BrariDexInjector implements AreaChoiceSubcomponent {
    private final BrariDexInjector brariDexInjector = this;

    private final AppComponentImpl appComponentImpl;

    private BrariDexInjector(AppComponentImpl appComponentImpl, BrariDexFragment brariDexFragment) {
      this.appComponentImpl = appComponentImpl;


    }

    private BrariDexFragment injectBrariDex(BrariDexFragment instance) {
      // contextProvider is never read for this fragment; only activityViewModelProvider is asked
      // for a value.
      BrariDexMembersInjector.injectViewModelFactory(instance, appComponentImpl.activityViewModelProvider.get());
      return instance;
    }

    @Override
    public void injectMembers(BrariDexFragment instance) {
      // Entry point through AreaChoiceSubcomponent. Each call fetches a fresh value from
      // activityViewModelProvider.
      injectBrariDex(instance);
    }
  }

  /**
   * Injector for ViewFragment, returned by ViewSubcomponentFactory. It sets the same two fields as
   * the price tag injector through ViewFragmentFieldInjector, but writes the view-model factory
   * before analytics, so activityViewModelProvider.get() runs before contextProvider.get().
   */
  private static final class ViewFragmentInjector implements ViewSubcomponent {
    private final ViewFragmentInjector viewFragmentInjector = this;

    private final AppComponentImpl appComponentImpl;

    /**
     * Keeps only the component. The ViewFragment is supplied again at injectMembers time.
     */
    private ViewFragmentInjector(AppComponentImpl appComponentImpl, ViewFragment viewFragment) {
      this.appComponentImpl = appComponentImpl;


    }

    private ViewFragment injectViewFragment(ViewFragment instance) {
      ViewFragmentFieldInjector.injectViewModelFactory(instance, appComponentImpl.activityViewModelProvider.get());
      ViewFragmentFieldInjector.injectAnalytics(instance, appComponentImpl.contextProvider.get());
      return instance;
    }

    @Override
    public void injectMembers(ViewFragment instance) {
      // Delegates to injectViewFragment. The fragment's fields are written on the same object
      // passed in.
      injectViewFragment(instance);
    }
  }

  /**
   * Injector for InsuranceActivity, returned by InsuranceActivitySubcomponentFactory under the
   * InsuranceActivityMembersInjector interface. It writes only the view-model factory.
   */
  private static final class InsuranceActivitySubcomponent implements InsuranceActivityMembersInjector {
    private final InsuranceActivitySubcomponent insuranceActivitySubcomponent = this;

    private final AppComponentImpl appComponentImpl;

    /**
     * The activity reference is not stored. The activity passed to injectMembers is the one that
     * receives the value.
     */
    private InsuranceActivitySubcomponent(AppComponentImpl appComponentImpl,
        InsuranceActivity activity) {
      this.appComponentImpl = appComponentImpl;


    }

    private InsuranceActivity injectInsuranceActivity(InsuranceActivity instance) {
      // Takes its value from activityViewModelProvider. No analytics value is set on this
      // activity.
      InsuranceActivityFieldInjector.injectViewModelFactory(instance, appComponentImpl.activityViewModelProvider.get());
      return instance;
    }

    @Override
    public void injectMembers(InsuranceActivity instance) {
      // Delegates to injectInsuranceActivity. The activity's field is written in place.
      injectInsuranceActivity(instance);
    }
  }

  /**
   * Builder for the InsuranceConfirmActivity injector. It follows the same pattern as every
   * factory below: hold the component and build one injector per create call.
   */
  private static final class InsuranceConfirmActivitySubcomponentFactory implements InsuranceConfirmActivityMembersInjector.Builder {
    private final AppComponentImpl appComponentImpl;

    private InsuranceConfirmActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public InsuranceConfirmActivityMembersInjector create(InsuranceConfirmActivity activity) {
      // Preconditions.checkNotNull throws NullPointerException for a null activity, so no injector
      // is ever built around a null target.
      Preconditions.checkNotNull(activity);
      // A new InsuranceConfirmInjector is built on each call. Injectors are not shared or cached
      // between activities.
      return new InsuranceConfirmInjector(appComponentImpl, activity);
    }
  }

  /**
   * Builder behind InsuranceActivityMembersInjector. Its create output is the
   * InsuranceActivitySubcomponent class above.
   */
  private static final class InsuranceActivitySubcomponentFactory implements InsuranceActivityMembersInjector.Builder {
    private final AppComponentImpl appComponentImpl;

    private InsuranceActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public InsuranceActivityMembersInjector create(InsuranceActivity activity) {
      // A null activity fails here, before the injector constructor is reached.
      Preconditions.checkNotNull(activity);
      return new InsuranceActivitySubcomponent(appComponentImpl, activity);
    }
  }

  /**
   * Builder for PriceTagScreen injection. It pairs the ScreenSubcomponent interface with
   * ScreenMembersInjector.
   */
  private static final class ScreenSubcomponentFactory implements ScreenSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private ScreenSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ScreenSubcomponent create(PriceTagScreen priceTagScreen) {
      // The null check runs first. The screen reference is then passed to the constructor, which
      // does not keep it.
      Preconditions.checkNotNull(priceTagScreen);
      return new ScreenMembersInjector(appComponentImpl, priceTagScreen);
    }
  }

  /**
   * Builder for TalriNorScreen injection. It hands out LayoutMembersInjector instances.
   */
  private static final class LayoutSubcomponentFactory implements LayoutSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private LayoutSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public LayoutSubcomponent create(TalriNorScreen talriNorScreen) {
      Preconditions.checkNotNull(talriNorScreen);
      return new LayoutMembersInjector(appComponentImpl, talriNorScreen);
    }
  }

  /**
   * Builder that maps a Notification to NotificationInjector. The NotificationSubcomponent builder
   * further down takes a JalraBex instead.
   */
  private static final class PanelSubcomponentFactory implements PanelSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private PanelSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public PanelSubcomponent create(Notification notification) {
      Preconditions.checkNotNull(notification);
      return new NotificationInjector(appComponentImpl, notification);
    }
  }

  /**
   * Accepts a ProfileSettingsFragment but implements SupportDataSubcomponent.Builder, and its
   * create returns a SupportInjector. When tracing injection for this fragment, look at
   * SupportInjector, not ProfileSettingsInjector.
   */
  private static final class ProfileSettingsSubcomponentFactory implements SupportDataSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private ProfileSettingsSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public SupportDataSubcomponent create(ProfileSettingsFragment profileSettingsFragment) {
      Preconditions.checkNotNull(profileSettingsFragment);
      return new SupportInjector(appComponentImpl, profileSettingsFragment);
    }
  }

  /**
   * ListSubcomponent builder. It takes an OfferScreen and returns OfferInjector, which is a
   * separate builder path from OfferSubcomponentFactory and its CityChoiceFragment.
   */
  private static final class ListSubcomponentFactory implements ListSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private ListSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ListSubcomponent create(OfferScreen offerScreen) {
      Preconditions.checkNotNull(offerScreen);
      return new OfferInjector(appComponentImpl, offerScreen);
    }
  }

  /**
   * FormSubcomponent builder. It takes a FormScreen and returns ProductInjector.
   */
  private static final class FormSubcomponentFactory implements FormSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private FormSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FormSubcomponent create(FormScreen formScreen) {
      Preconditions.checkNotNull(formScreen);
      return new ProductInjector(appComponentImpl, formScreen);
    }
  }

  /**
   * CallVerificationSubcomponent builder. It takes a CallVerificationFragment and returns
   * ProfileSettingsInjector, so ProfileSettingsInjector serves this fragment rather than
   * ProfileSettingsFragment.
   */
  private static final class CallVerificationSubcomponentFactory implements CallVerificationSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private CallVerificationSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public CallVerificationSubcomponent create(CallVerificationFragment callVerificationFragment) {
      Preconditions.checkNotNull(callVerificationFragment);
      return new ProfileSettingsInjector(appComponentImpl, callVerificationFragment);
    }
  }

  /**
   * ProfileSubcomponent builder. It takes a LoginScreen and returns HistoryInjector. This is not
   * the same path as LoginSubcomponentFactory, which handles SydeVexSearchDialog.
   */
  private static final class ProfileSubcomponentFactory implements ProfileSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private ProfileSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ProfileSubcomponent create(LoginScreen loginScreen) {
      Preconditions.checkNotNull(loginScreen);
      return new HistoryInjector(appComponentImpl, loginScreen);
    }
  }

  /**
   * TariffSubcomponent builder. It takes an EditScreen and returns ExchangeInjector, which is
   * distinct from ContractInjector used by ExchangeSubcomponentFactory.
   */
  private static final class TariffSubcomponentFactory implements TariffSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private TariffSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public TariffSubcomponent create(EditScreen editScreen) {
      Preconditions.checkNotNull(editScreen);
      return new ExchangeInjector(appComponentImpl, editScreen);
    }
  }

  /**
   * SettingsSubcomponent builder. It takes a CheckoutScreen and returns ReceiptInjector, which is
   * a different class from ReceiptScreenInjector built by ReceiptSubcomponentFactory.
   */
  private static final class SettingsSubcomponentFactory implements SettingsSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private SettingsSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public SettingsSubcomponent create(CheckoutScreen checkoutScreen) {
      Preconditions.checkNotNull(checkoutScreen);
      return new ReceiptInjector(appComponentImpl, checkoutScreen);
    }
  }

  /**
   * HistorySubcomponent builder. It takes a DeliveryFirstStepFragment and returns
   * CurrencyInjector, while HistoryInjector belongs to ProfileSubcomponentFactory.
   */
  private static final class HistorySubcomponentFactory implements HistorySubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private HistorySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public HistorySubcomponent create(DeliveryFirstStepFragment deliveryFirstStepFragment) {
      Preconditions.checkNotNull(deliveryFirstStepFragment);
      return new CurrencyInjector(appComponentImpl, deliveryFirstStepFragment);
    }
  }

  /**
   * CardSubcomponent builder. It takes a BasketDialogFragment and returns DocumentInjector.
   */
  private static final class CardSubcomponentFactory implements CardSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private CardSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public CardSubcomponent create(BasketDialogFragment basketDialogFragment) {
      Preconditions.checkNotNull(basketDialogFragment);
      return new DocumentInjector(appComponentImpl, basketDialogFragment);
    }
  }

  /**
   * BalanceSubcomponent builder. It takes a BalanceScreen and returns ClientCreateFlowInjector.
   */
  private static final class BalanceSubcomponentFactory implements BalanceSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private BalanceSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public BalanceSubcomponent create(BalanceScreen balanceScreen) {
      Preconditions.checkNotNull(balanceScreen);
      return new ClientCreateFlowInjector(appComponentImpl, balanceScreen);
    }
  }

  /**
   * LoginSubcomponent builder. It takes a SydeVexSearchDialog and returns AddressInjector, which
   * is distinct from AddressScreenInjector built for AddressScreen.
   */
  private static final class LoginSubcomponentFactory implements LoginSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private LoginSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public LoginSubcomponent create(SydeVexSearchDialog sydeVexSearchDialog) {
      Preconditions.checkNotNull(sydeVexSearchDialog);
      return new AddressInjector(appComponentImpl, sydeVexSearchDialog);
    }
  }

  /**
   * ChatSubcomponent builder. It takes a VeldarelClientSearchDialog and returns PhoneInjector,
   * which is a different class from PhoneConfirmationInjector.
   */
  private static final class ChatSubcomponentFactory implements ChatSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private ChatSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ChatSubcomponent create(VeldarelClientSearchDialog veldarelClientSearchDialog) {
      Preconditions.checkNotNull(veldarelClientSearchDialog);
      return new PhoneInjector(appComponentImpl, veldarelClientSearchDialog);
    }
  }

  /**
   * NotificationSubcomponent builder. Its target is a JalraBex, not a Notification, and it returns
   * EmailInjector.
   */
  private static final class NotificationSubcomponentFactory implements NotificationSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private NotificationSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public NotificationSubcomponent create(JalraBex jalraBex) {
      // A null JalraBex throws here, so EmailInjector is only constructed with a non-null target.
      Preconditions.checkNotNull(jalraBex);
      return new EmailInjector(appComponentImpl, jalraBex);
    }
  }

  /**
   * EquipmentSubcomponent builder. It takes an EquipmentDialog and returns SecurityInjector.
   */
  private static final class EquipmentSubcomponentFactory implements EquipmentSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private EquipmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public EquipmentSubcomponent create(EquipmentDialog equipmentDialog) {
      Preconditions.checkNotNull(equipmentDialog);
      return new SecurityInjector(appComponentImpl, equipmentDialog);
    }
  }

  /**
   * CatalogSubcomponent builder. It takes a CatalogScreen and returns TariffInjector, while the
   * TariffSubcomponent builder returns ExchangeInjector.
   */
  private static final class CatalogSubcomponentFactory implements CatalogSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private CatalogSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public CatalogSubcomponent create(CatalogScreen catalogScreen) {
      Preconditions.checkNotNull(catalogScreen);
      return new TariffInjector(appComponentImpl, catalogScreen);
    }
  }

  /**
   * DetailsSubcomponent builder. It takes a ClientSearchScreen and returns ClientSearchInjector.
   */
  private static final class DetailsSubcomponentFactory implements DetailsSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private DetailsSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public DetailsSubcomponent create(ClientSearchScreen clientSearchScreen) {
      Preconditions.checkNotNull(clientSearchScreen);
      return new ClientSearchInjector(appComponentImpl, clientSearchScreen);
    }
  }

  /**
   * SearchSubcomponent builder. It takes a SearchScreen and returns BranchInjector, which is a
   * different class from BranchScreenInjector created for BranchScreen further down.
   */
  private static final class SearchSubcomponentFactory implements SearchSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private SearchSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public SearchSubcomponent create(SearchScreen searchScreen) {
      Preconditions.checkNotNull(searchScreen);
      return new BranchInjector(appComponentImpl, searchScreen);
    }
  }

  /**
   * MapSubcomponent builder. It takes a MapScreen and returns AtmInjector.
   */
  private static final class MapSubcomponentFactory implements MapSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private MapSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public MapSubcomponent create(MapScreen mapScreen) {
      Preconditions.checkNotNull(mapScreen);
      return new AtmInjector(appComponentImpl, mapScreen);
    }
  }

  /**
   * ReviewSubcomponent builder. It takes a ReviewScreen and returns ScheduleInjector.
   * ReviewsFragment goes through ResetSubcomponentFactory instead.
   */
  private static final class ReviewSubcomponentFactory implements ReviewSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private ReviewSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ReviewSubcomponent create(ReviewScreen reviewScreen) {
      Preconditions.checkNotNull(reviewScreen);
      return new ScheduleInjector(appComponentImpl, reviewScreen);
    }
  }

  /**
   * ExchangeSubcomponent builder. It takes an ExchangeScreen and returns ContractInjector.
   */
  private static final class ExchangeSubcomponentFactory implements ExchangeSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private ExchangeSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ExchangeSubcomponent create(ExchangeScreen exchangeScreen) {
      Preconditions.checkNotNull(exchangeScreen);
      return new ContractInjector(appComponentImpl, exchangeScreen);
    }
  }

  /**
   * CheckoutSubcomponent builder. It takes a CreditScreen and returns AnalyticsInjector.
   * CheckoutScreen itself is handled by SettingsSubcomponentFactory.
   */
  private static final class CheckoutSubcomponentFactory implements CheckoutSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private CheckoutSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public CheckoutSubcomponent create(CreditScreen creditScreen) {
      Preconditions.checkNotNull(creditScreen);
      return new AnalyticsInjector(appComponentImpl, creditScreen);
    }
  }

  /**
   * AddressSubcomponent builder. It pairs AddressScreen with AddressScreenInjector, one fresh
   * injector per call.
   */
  private static final class AddressSubcomponentFactory implements AddressSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private AddressSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AddressSubcomponent create(AddressScreen addressScreen) {
      Preconditions.checkNotNull(addressScreen);
      return new AddressScreenInjector(appComponentImpl, addressScreen);
    }
  }

  /**
   * ReceiptSubcomponent builder. It pairs ReceiptScreen with ReceiptScreenInjector.
   */
  private static final class ReceiptSubcomponentFactory implements ReceiptSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private ReceiptSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ReceiptSubcomponent create(ReceiptScreen receiptScreen) {
      Preconditions.checkNotNull(receiptScreen);
      return new ReceiptScreenInjector(appComponentImpl, receiptScreen);
    }
  }

  /**
   * MessageSubcomponent builder. It takes a PhoneConfirmationDialog and returns
   * PhoneConfirmationInjector.
   */
  private static final class MessageSubcomponentFactory implements MessageSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private MessageSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public MessageSubcomponent create(PhoneConfirmationDialog phoneConfirmationDialog) {
      Preconditions.checkNotNull(phoneConfirmationDialog);
      return new PhoneConfirmationInjector(appComponentImpl, phoneConfirmationDialog);
    }
  }

  /**
   * ShopSubcomponent builder. It pairs ShopScreen with ShopScreenInjector.
   */
  private static final class ShopSubcomponentFactory implements ShopSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private ShopSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ShopSubcomponent create(ShopScreen shopScreen) {
      Preconditions.checkNotNull(shopScreen);
      return new ShopScreenInjector(appComponentImpl, shopScreen);
    }
  }

  /**
   * VoucherSubcomponent builder. It pairs VoucherScreen with VoucherScreenInjector.
   */
  private static final class VoucherSubcomponentFactory implements VoucherSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private VoucherSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public VoucherSubcomponent create(VoucherScreen voucherScreen) {
      Preconditions.checkNotNull(voucherScreen);
      return new VoucherScreenInjector(appComponentImpl, voucherScreen);
    }
  }

  /**
   * WalletSubcomponent builder. It pairs WalletScreen with WalletScreenInjector.
   */
  private static final class WalletSubcomponentFactory implements WalletSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private WalletSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public WalletSubcomponent create(WalletScreen walletScreen) {
      Preconditions.checkNotNull(walletScreen);
      return new WalletScreenInjector(appComponentImpl, walletScreen);
    }
  }

  /**
   * RatingSubcomponent builder. It pairs RatingScreen with RatingScreenInjector.
   */
  private static final class RatingSubcomponentFactory implements RatingSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private RatingSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public RatingSubcomponent create(RatingScreen ratingScreen) {
      Preconditions.checkNotNull(ratingScreen);
      return new RatingScreenInjector(appComponentImpl, ratingScreen);
    }
  }

  /**
   * GallerySubcomponent builder. It pairs GalleryScreen with GalleryScreenInjector.
   */
  private static final class GallerySubcomponentFactory implements GallerySubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private GallerySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public GallerySubcomponent create(GalleryScreen galleryScreen) {
      Preconditions.checkNotNull(galleryScreen);
      return new GalleryScreenInjector(appComponentImpl, galleryScreen);
    }
  }

  /**
   * ProfileEditSubcomponent builder. It takes a ClientListFragment and returns ClientListInjector.
   */
  private static final class ProfileEditSubcomponentFactory implements ProfileEditSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private ProfileEditSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ProfileEditSubcomponent create(ClientListFragment clientListFragment) {
      Preconditions.checkNotNull(clientListFragment);
      return new ClientListInjector(appComponentImpl, clientListFragment);
    }
  }

  /**
   * SupportSubcomponent builder. It takes a SupportFragment and returns SupportFragmentInjector,
   * which is a different class from SupportInjector used for ProfileSettingsFragment.
   */
  private static final class SupportSubcomponentFactory implements SupportSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private SupportSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public SupportSubcomponent create(SupportFragment supportFragment) {
      Preconditions.checkNotNull(supportFragment);
      return new SupportFragmentInjector(appComponentImpl, supportFragment);
    }
  }

  /**
   * FeedbackSubcomponent builder. It pairs FeedbackFragment with FeedbackFragmentInjector.
   */
  private static final class FeedbackSubcomponentFactory implements FeedbackSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private FeedbackSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FeedbackSubcomponent create(FeedbackFragment feedbackFragment) {
      Preconditions.checkNotNull(feedbackFragment);
      return new FeedbackFragmentInjector(appComponentImpl, feedbackFragment);
    }
  }

  /**
   * ServiceSubcomponent builder. It takes a StreetChoiceFragment and returns StreetChoiceInjector.
   */
  private static final class ServiceSubcomponentFactory implements ServiceSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private ServiceSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ServiceSubcomponent create(StreetChoiceFragment streetChoiceFragment) {
      Preconditions.checkNotNull(streetChoiceFragment);
      return new StreetChoiceInjector(appComponentImpl, streetChoiceFragment);
    }
  }

  /**
   * NewsSubcomponent builder. It takes a ClientScreen and returns ClientScreenInjector.
   */
  private static final class NewsSubcomponentFactory implements NewsSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private NewsSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public NewsSubcomponent create(ClientScreen clientScreen) {
      Preconditions.checkNotNull(clientScreen);
      return new ClientScreenInjector(appComponentImpl, clientScreen);
    }
  }

  /**
   * OfferSubcomponent builder. It takes a CityChoiceFragment, not an OfferScreen, and returns
   * CityChoiceInjector. OfferScreen goes through ListSubcomponentFactory.
   */
  private static final class OfferSubcomponentFactory implements OfferSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private OfferSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public OfferSubcomponent create(CityChoiceFragment cityChoiceFragment) {
      Preconditions.checkNotNull(cityChoiceFragment);
      return new CityChoiceInjector(appComponentImpl, cityChoiceFragment);
    }
  }

  /**
   * AreaChoiceSubcomponent builder. It creates the BrariDexInjector above, and it is the only
   * factory shown that reaches that class.
   */
  private static final class BrariDexSubcomponentFactory implements AreaChoiceSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private BrariDexSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AreaChoiceSubcomponent create(BrariDexFragment brariDexFragment) {
      Preconditions.checkNotNull(brariDexFragment);
      return new BrariDexInjector(appComponentImpl, brariDexFragment);
    }
  }

  /**
   * CitySubcomponent builder. It pairs CityScreen with CityScreenInjector, which is separate from
   * the CityChoiceFragment path.
   */
  private static final class CitySubcomponentFactory implements CitySubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private CitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public CitySubcomponent create(CityScreen cityScreen) {
      Preconditions.checkNotNull(cityScreen);
      return new CityScreenInjector(appComponentImpl, cityScreen);
    }
  }

  /**
   * CountrySubcomponent builder. It takes a ClientBirthDateFragment and returns
   * ClientBirthDateInjector.
   */
  private static final class CountrySubcomponentFactory implements CountrySubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private CountrySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public CountrySubcomponent create(ClientBirthDateFragment clientBirthDateFragment) {
      Preconditions.checkNotNull(clientBirthDateFragment);
      return new ClientBirthDateInjector(appComponentImpl, clientBirthDateFragment);
    }
  }

  /**
   * RegionSubcomponent builder. It takes a ClientChangeNameFragment and returns
   * ClientChangeNameInjector.
   */
  private static final class RegionSubcomponentFactory implements RegionSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private RegionSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public RegionSubcomponent create(ClientChangeNameFragment clientChangeNameFragment) {
      Preconditions.checkNotNull(clientChangeNameFragment);
      return new ClientChangeNameInjector(appComponentImpl, clientChangeNameFragment);
    }
  }

  /**
   * StoreSubcomponent builder. It takes a CompareDetailScreen and returns CompareDetailInjector.
   */
  private static final class StoreSubcomponentFactory implements StoreSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private StoreSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public StoreSubcomponent create(CompareDetailScreen compareDetailScreen) {
      Preconditions.checkNotNull(compareDetailScreen);
      return new CompareDetailInjector(appComponentImpl, compareDetailScreen);
    }
  }

  /**
   * BranchSubcomponent builder. It pairs BranchScreen with BranchScreenInjector, not with the
   * BranchInjector used for SearchScreen.
   */
  private static final class BranchSubcomponentFactory implements BranchSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private BranchSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public BranchSubcomponent create(BranchScreen branchScreen) {
      Preconditions.checkNotNull(branchScreen);
      return new BranchScreenInjector(appComponentImpl, branchScreen);
    }
  }

  /**
   * ContactSubcomponent builder. It pairs ContactScreen with ContactScreenInjector.
   */
  private static final class ContactSubcomponentFactory implements ContactSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private ContactSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ContactSubcomponent create(ContactScreen contactScreen) {
      Preconditions.checkNotNull(contactScreen);
      return new ContactScreenInjector(appComponentImpl, contactScreen);
    }
  }

  /**
   * ViewSubcomponent builder. It creates the ViewFragmentInjector above.
   */
  private static final class ViewSubcomponentFactory implements ViewSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private ViewSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ViewSubcomponent create(ViewFragment viewFragment) {
      // Null check first, so the view-model-first injection order above only ever runs on a real
      // fragment.
      Preconditions.checkNotNull(viewFragment);
      return new ViewFragmentInjector(appComponentImpl, viewFragment);
    }
  }

  /**
   * PacketSubcomponent builder. It pairs PacketDialogFragment with PacketDialogInjector.
   */
  private static final class PacketSubcomponentFactory implements PacketSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private PacketSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public PacketSubcomponent create(PacketDialogFragment packetDialogFragment) {
      Preconditions.checkNotNull(packetDialogFragment);
      return new PacketDialogInjector(appComponentImpl, packetDialogFragment);
    }
  }

  /**
   * CashConfirmSubcomponent builder. It takes a BasketFragment and returns BasketFragmentInjector.
   * It is one of the few factory names here without the Subcomponent part.
   */
  private static final class CashConfirmFactory implements CashConfirmSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private CashConfirmFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public CashConfirmSubcomponent create(BasketFragment basketFragment) {
      Preconditions.checkNotNull(basketFragment);
      return new BasketFragmentInjector(appComponentImpl, basketFragment);
    }
  }

  /**
   * CartSubcomponent builder. It takes a BottomSheetScreen, not a CartFragment, and returns
   * BottomSheetInjector. CartFragment is handled by LegalSubcomponentFactory.
   */
  private static final class CartSubcomponentFactory implements CartSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private CartSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public CartSubcomponent create(BottomSheetScreen bottomSheetScreen) {
      Preconditions.checkNotNull(bottomSheetScreen);
      return new BottomSheetInjector(appComponentImpl, bottomSheetScreen);
    }
  }

  /**
   * OrderListSubcomponent builder. It pairs OrderListScreen with OrderListInjector.
   */
  private static final class OrderListSubcomponentFactory implements OrderListSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private OrderListSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public OrderListSubcomponent create(OrderListScreen orderListScreen) {
      Preconditions.checkNotNull(orderListScreen);
      return new OrderListInjector(appComponentImpl, orderListScreen);
    }
  }

  /**
   * ReviewFormSubcomponent builder. It takes a StartFragment and returns StartFragmentInjector.
   */
  private static final class ReviewFormSubcomponentFactory implements ReviewFormSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private ReviewFormSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ReviewFormSubcomponent create(StartFragment startFragment) {
      Preconditions.checkNotNull(startFragment);
      return new StartFragmentInjector(appComponentImpl, startFragment);
    }
  }

  /**
   * SignupSubcomponent builder. It pairs SignupScreen with SignupScreenInjector.
   */
  private static final class SignupSubcomponentFactory implements SignupSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private SignupSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public SignupSubcomponent create(SignupScreen signupScreen) {
      Preconditions.checkNotNull(signupScreen);
      return new SignupScreenInjector(appComponentImpl, signupScreen);
    }
  }

  /**
   * ResetSubcomponent builder. It takes a ReviewsFragment and returns ReviewsFragmentInjector.
   */
  private static final class ResetSubcomponentFactory implements ResetSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private ResetSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ResetSubcomponent create(ReviewsFragment reviewsFragment) {
      Preconditions.checkNotNull(reviewsFragment);
      return new ReviewsFragmentInjector(appComponentImpl, reviewsFragment);
    }
  }

  /**
   * TicketSubcomponent builder. It pairs TicketScreen with TicketScreenInjector.
   */
  private static final class TicketSubcomponentFactory implements TicketSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private TicketSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public TicketSubcomponent create(TicketScreen ticketScreen) {
      Preconditions.checkNotNull(ticketScreen);
      return new TicketScreenInjector(appComponentImpl, ticketScreen);
    }
  }

  /**
   * InvoiceSubcomponent builder. It pairs InvoiceScreen with InvoiceScreenInjector.
   */
  private static final class InvoiceSubcomponentFactory implements InvoiceSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private InvoiceSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public InvoiceSubcomponent create(InvoiceScreen invoiceScreen) {
      Preconditions.checkNotNull(invoiceScreen);
      return new InvoiceScreenInjector(appComponentImpl, invoiceScreen);
    }
  }

  /**
   * AlertSubcomponent builder. It takes an AlertScreen and returns CallbackViewModelInjector.
   */
  private static final class AlertSubcomponentFactory implements AlertSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private AlertSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AlertSubcomponent create(AlertScreen alertScreen) {
      Preconditions.checkNotNull(alertScreen);
      return new CallbackViewModelInjector(appComponentImpl, alertScreen);
    }
  }

  /**
   * BannerSubcomponent builder. It takes a SeldenixFragment and returns SeldenixFragmentInjector.
   */
  private static final class BannerSubcomponentFactory implements BannerSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private BannerSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public BannerSubcomponent create(SeldenixFragment seldenixFragment) {
      Preconditions.checkNotNull(seldenixFragment);
      return new SeldenixFragmentInjector(appComponentImpl, seldenixFragment);
    }
  }

  /**
   * ClientDetailsSubcomponent builder. It pairs ClientDetailsScreen with ClientDetailsInjector.
   */
  private static final class ClientDetailsSubcomponentFactory implements ClientDetailsSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private ClientDetailsSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ClientDetailsSubcomponent create(ClientDetailsScreen clientDetailsScreen) {
      Preconditions.checkNotNull(clientDetailsScreen);
      return new ClientDetailsInjector(appComponentImpl, clientDetailsScreen);
    }
  }

  /**
   * SplashSubcomponent builder. It takes a ProductDetailFragment and returns
   * ProductDetailInjector.
   */
  private static final class SplashSubcomponentFactory implements SplashSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private SplashSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public SplashSubcomponent create(ProductDetailFragment productDetailFragment) {
      Preconditions.checkNotNull(productDetailFragment);
      return new ProductDetailInjector(appComponentImpl, productDetailFragment);
    }
  }

  /**
   * HelpSubcomponent builder. It pairs HelpScreen with HelpScreenInjector.
   */
  private static final class HelpSubcomponentFactory implements HelpSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private HelpSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public HelpSubcomponent create(HelpScreen helpScreen) {
      Preconditions.checkNotNull(helpScreen);
      return new HelpScreenInjector(appComponentImpl, helpScreen);
    }
  }

  /**
   * LegalSubcomponent builder. It takes a CartFragment and returns CartFragmentInjector. This is
   * where CartFragment injection starts, not in CartSubcomponentFactory.
   */
  private static final class LegalSubcomponentFactory implements LegalSubcomponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private LegalSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public LegalSubcomponent create(CartFragment cartFragment) {
      // As in every factory here, a null fragment throws NullPointerException from checkNotNull
      // and the injector constructor is never reached.
      Preconditions.checkNotNull(cartFragment);
      return new CartFragmentInjector(appComponentImpl, cartFragment);
    }
  }
}
