/*
 * Sends the app's usage events to Amplitude and keeps the Amplitude user id and user properties in
 * step with the signed-in login and shop. Callers build an Event subclass, which fixes the event's
 * name and optional JSON properties, and pass it to track or trackScreen. Both go through one gate
 * that can write a debug log line and sends only while Amplitude is enabled and the logger
 * preference is on. attach must run once with the Application before events are sent, because it
 * initializes the client. After that, setUserLogin and setShopId push changed identity values
 * straight to Amplitude.
 */
package app.analytics

import com.amplitude.api.Amplitude
import com.amplitude.api.AmplitudeClient
import android.app.Application
import api.error.toJsonObject
import logging.ErrorLogger as Logger
import org.json.JSONObject
import app.data.prefs.Preferences

/**
 * The primary constructor takes the client, the preferences and both switches as parameters, and
 * the secondary constructor fills them with production values. userLogin, shopId and sessionId are
 * mutable fields that the setters below overwrite. isAmplitudeEnabled is fixed for the tracker's
 * lifetime. isAmplitudeLoggerEnabled is a function, so it is read again for every event.
 */
class AnalyticsTracker(
	private val amplitude: AmplitudeClient,
	private val preferences: Preferences,
	private val isDebugging: Boolean,
	private val isAmplitudeEnabled: Boolean,
	private val isAmplitudeLoggerEnabled: () -> Boolean,
	private val amplitudeSecretKeySupplier: () -> String,
	private var userLogin: String?,
	private var shopId: String?,
	private var sessionId: String?,
) {

	/**
	 * Builds a production tracker around the shared Amplitude.getInstance() client with debug
	 * logging off. Amplitude is enabled only when the API key constant is non-empty. The logger
	 * switch is bound to the preference getter itself, not to its current value, so later
	 * preference changes apply to the next event. Login, shop and session start from whatever the
	 * preferences hold at construction time.
	 */
	constructor(preferences: Preferences) : this(
		amplitude = Amplitude.getInstance(),
		preferences = preferences,
		isDebugging = false,
		isAmplitudeEnabled = AMPLITUDE_API_KEY.isNotEmpty(),
		isAmplitudeLoggerEnabled = preferences::isAmplitudeLoggerEnabled,
		amplitudeSecretKeySupplier = { AMPLITUDE_API_KEY },
		userLogin = preferences.getUserLogin(),
		shopId = preferences.getShopId(),
		sessionId = preferences.getSessionId(),
	)

	/**
	 * The companion is private, so code outside this class cannot use these names directly. It can
	 * only send them through the Event subclasses below.
	 */
	private companion object {
		// The key is read only through amplitudeSecretKeySupplier in attach, and through the
		// isNotEmpty check that decides whether Amplitude is used at all.
		const val AMPLITUDE_API_KEY = "YOUR_AMPLITUDE_API_KEY"

		// Amplitude receives each of these strings verbatim as the event type, spaces and spelling
		// included. Editing one changes the name under which later events arrive, and past events
		// keep the old name.
		const val EVENT_LAUNCH_FIRST_TIME = "Launch First Time"
		const val EVENT_SESSION_START = "Session Start"
		const val EVENT_ENTER_BUTTON = "Enter Button"
		const val EVENT_SEND_SMS = "Send SMS"
		const val EVENT_GET_CALL = "Get Call"
		const val EVENT_CONFIRM_SMS = "Confirm SMS"
		const val EVENT_SEND_SMS_AGAIN = "Send SMS Again"
		const val EVENT_GET_CALL_FROM_SMS = "Get Call from SMS"
		const val EVENT_GET_CALL_AGAIN = "Get Call  Again"
		const val EVENT_SEND_SMS_FROM_CALL = "Send SMS from Call"
		const val EVENT_SEARCH_BY_SCANNER_OPEN = "Search By Scanner Open"
		const val EVENT_SCANNER_PRODUCT_FOUND = "Scanner Product Found"
		const val EVENT_SCANNER_SEARCH_ERROR = "Scanner Search Error"
		const val EVENT_AUTOSUGGEST_PRODUCT_TAPPED = "Autosuggest Product Tapped"
		const val EVENT_AUTOSUGGEST_CATEGORY_TAPPED = "Autosuggest Category Tapped"
		const val EVENT_AUTOSUGGEST_SEARCH_TAPPED = "Autosuggets Search Tapped"
		const val EVENT_LISTING_ADD_TO_BASKET_TAPPED = "Listing Add To Basket Tapped"
		const val EVENT_LISTING_ADD_TO_COMPARISON_TAPPED = "Listing Add To Comparison Tapped"
		const val EVENT_PDP_PRICE_COMPETITORS_TAPPED = "PDP Price Competitors Tapped"
		const val EVENT_PDP_AVAILABILITY_TAPPED = "PDP Availability Tapped"
		const val EVENT_PDP_ADD_TO_BASKET_TAPPED = "PDP Add To Basket Tapped"
		const val EVENT_PDP_ADD_TO_COMPARISON_TAPPED = "PDP Add To Comparation Tapped"
		const val EVENT_PDP_TO_CHARACTERISTICS = "PDP to Characteristics"
		const val EVENT_PDP_TO_SERVICES = "PDP to Services"
		const val EVENT_PDP_TO_BUNDLES = "PDP to Bundles"
		const val EVENT_PDP_TO_PRODUCT_REVIEWS = "PDP to Product Reviews"
		const val EVENT_PDP_SERVICES_ADD_TO_BASKET = "PDP Services Add To Basket"
		const val EVENT_PDP_BUNDLES_TO_SERVICE = "PDP Bundles to Service"
		const val EVENT_PDP_TO_ANOTHER_COLOUR = "PDP to Another Colour"
		const val EVENT_COMPARISON_GROUP_TAPPED = "Comparison Group Tapped"
		const val EVENT_PURSE_OPEN = "Purse Open"
		const val EVENT_PURSE_CATEGORY_OPEN = "Purse Category Open"
		const val EVENT_PUSH_MESSAGES = "Push Messages"
		const val EVENT_NEW_BASKET_TAPPED = "New Basket Tapped"
		const val EVENT_SWIPE = "Swipe"
		const val EVENT_DELETE_PRODUCT_BASKET_TAPPED = "Delete Product Basket Tapped"
		const val EVENT_DELETE_BASKET_TAPPED = "Delete Basket Tapped"
		const val EVENT_BASKET_PRODUCT_COUNT_TAPPED = "Basket Product Count Tapped"
		const val EVENT_SALES_OPEN = "Sales Open"
		const val EVENT_MANUAL_SALES_OPEN = "Manual Sales Open"
		const val EVENT_MANUAL_SALES_ADD_TO_BASKET = "Manual Sales Add to Basket"
		const val EVENT_DELIVERY_TYPE = "Delivery Type"
		const val EVENT_TODAY_DELIVERY = "Today Delivery"
		const val EVENT_ADDRESS_DELIVERY = "Address Delivery"
		const val EVENT_DATE_DELIVERY = "Date Delivery"
		const val EVENT_SAVE_DELIVERY_TYPE = "Save Delivery Type"
		const val EVENT_CANCEL_DELIVERY_TYPE = "Cancel Delivery Type"
		const val EVENT_BASKET_SCANNER = "Basket Scaner"
		const val EVENT_ADD_TO_BASKET_BY_SCANNER = "Add to Basket by Scaner"
		const val EVENT_BASKET_CODE = "Basket Code"
		const val EVENT_ADD_TO_BASKET_BY_CODE = "Add to Basket by Code"
		const val EVENT_BASKET_TO_CHECKOUT = "Basket to Checkout"
		const val EVENT_ACCESSORY_IN_BASKET_TAPPED = "Accessory In Basket Tapped"
		const val EVENT_BUNDLE_ADD_TO_BASKET_FROM_BASKET = "Bundle Add To Basket From Basket"
		const val EVENT_SERVICE_IN_BASKET_TAPPED = "Service In Basket Tapped"
		const val EVENT_ADD_CUSTOMER_TO_BASKET = "Add Customer to Basket"
		const val EVENT_CUSTOMERS_OPEN = "Customers Open"
		const val EVENT_SEARCH_CUSTOMER_BY_PHONE_NUMBER = "Search Customer By Phone Number"
		const val EVENT_CREATE_BASKET_FROM_CUSTOMER_PROFILE = "Create Basket from Customer Profile"
		const val EVENT_EDITING_CUSTOMER_INFO = "Editing Customer Info"
		const val EVENT_CREATE_NEW_CUSTOMER = "Create New Customer"
		const val EVENT_SEARCH_CUSTOMER_BY_SCANNER = "Search Customer By Scaner"
		const val EVENT_SEARCH_CUSTOMER_BY_SCANNER_ERROR = "Search Customer By Scaner Error"
		const val EVENT_SEARCH_CUSTOMER_BY_SCANNER_OPEN = "Search Customer By Scaner Open"
		const val EVENT_ADD_CUSTOMER_TO_FAVORITES_FROM_HISTORY = "Add Customer to Favorites from History"
		const val EVENT_ADD_CUSTOMER_TO_FAVORITES_FROM_CARD = "Add Customer to Favorites from Card"
		const val EVENT_OPEN_CUSTOMER_CARD_FROM_FAVORITES = "Open Customer Card From Favorites"
		const val EVENT_FAVORITES_OPEN = "Favorites Open"
		const val EVENT_SALES_ADD_TO_BASKET = "Sales Add to Basket"
		const val EVENT_SALES_CREDIT_ADD_TO_BASKET = "Sales Credit Add to Basket"
		const val EVENT_BACK_TO_BASKET = "Back to Basket"
		const val EVENT_COMFY_CHECK = "Comfy Check"
		const val EVENT_CHECKOUT_SUCCEEDED = "Checkout Succeeded"
		const val EVENT_CHECKOUT_FAILED = "Checkout Failed"
		const val EVENT_MORE_CREDIT_INFO = "More Credit Info"
		const val EVENT_VELDAREL = "Veldarel"
		const val EVENT_DATE_DELIVERY_INSTALLATION = "Date Delivery Installation"
		const val EVENT_ADDRESSEE_DATE_DELIVERY = "Addressee Date Delivery"
		const val EVENT_ADD_ADDRESSEE_DATE_DELIVERY = "Add Addressee Date Delivery"
		const val EVENT_CLOSE_ADDRESSEE_DATE_DELIVERY = "Close Addressee Date Delivery"
		const val EVENT_SELECTION_DATE_DELIVERY = "Selection Date Delivery"
		const val EVENT_BACK_TO_CHECKOUT_DATE_DELIVERY = "Back to Checkout Date Delivery"
		const val EVENT_DELETE_DATE_DELIVERY = "Delete Date Delivery"
		const val EVENT_ADDRESS_DELIVERY_INSTALLATION = "Address Delivery Installation"
		const val EVENT_ADDRESSEE_ADDRESS_DELIVERY = "Addressee Address Delivery"
		const val EVENT_ADD_ADDRESSEE_ADDRESS_DELIVERY = "Add Addressee Address Delivery"
		const val EVENT_CLOSE_ADDRESSEE_ADDRESS_DELIVERY = "Close Addressee Address Delivery"
		const val EVENT_NEW_ADDRESS_DELIVERY = "New Address Delivery"
		const val EVENT_ADDRESS_DELIVERY_STEP_1_TO_2 = "Address Delivery Step 1 to Step 2"
		const val EVENT_ADDRESS_DELIVERY_STEP_2_TO_1 = "Address Delivery Step 2 to Step 1"
		const val EVENT_ADDRESS_DELIVERY_STEP_2_TO_3 = "Address Delivery Step 2 to Step 3"
		const val EVENT_ADDRESS_DELIVERY_STEP_3_TO_2 = "Address Delivery Step 3 to Step 2"
		const val EVENT_SELECTION_ADDRESS_DELIVERY = "Selection Address Delivery"
		const val EVENT_DELETE_ADDRESS_DELIVERY = "Delete Address Delivery"
		const val EVENT_PAYMENT_TYPE_CREDIT = "Payment Type Credit"
		const val EVENT_NEXT_STEP_CREDIT = "Next Step Credit"
		const val EVENT_ALL_CREDITS_TAP = "All Credits Tap"
		const val EVENT_WITHOUT_ITN = "Without ITN"
		const val EVENT_CANCEL_SEARCH_ITN = "Cancel Search ITN"
		const val EVENT_CANCEL_SEARCH_PHONE_NUMBER = "Cancel Search Phone Number"
		const val EVENT_CREDIT_PART_DELETE = "Credit Part Delete"
		const val EVENT_PAYMENT_TYPE_CREDIT_PART = "Payment Type Credit Part"
		const val EVENT_NEXT_STEP_CREDIT_PART = "Next Step Credit Part"
		const val EVENT_CREDIT_ADD_PART = "Credit Add Part"
		const val EVENT_ADD_CREDIT_CLIENT = "AddTalriNor"
		const val EVENT_EDITING_CREDIT_CLIENT = "Editing Credit Client"
		const val EVENT_DELETE_CREDIT_CLIENT = "Delete Credit Client"
		const val EVENT_SMS_APPROVE = "SMS approve"
		const val EVENT_IVR_APPROVE = "IVR approve"
		const val EVENT_CANCEL_VELDAREL = "Cancel Veldarel"
		const val EVENT_FINISH_VELDAREL = "Finish Veldarel"
		const val EVENT_SHAKE_DETECTION = "Shake Detection"
		const val EVENT_SHAKE_DETECTION_APPROVE = "Shake Detection Approve"
		const val EVENT_SHAKE_DETECTION_CANCEL = "Shake Detection Cancel"
		const val EVENT_INVOICE = "Invoice"
		const val EVENT_PRINT_INVOICE = "Print invoice"
		const val EVENT_PRINTER = "Printer"
		const val EVENT_CANCEL_PRINT = "Cancel Print"
		const val EVENT_JOINT_SELLING = "Joint Selling"
		const val EVENT_SELLER_ID = "Seller ID"
		const val EVENT_SELLER_ID_SAVE = "Seller ID Save"
		const val EVENT_SELLER_ID_CANCEL = "Seller ID Cancel"
		const val EVENT_PROMOTER_ID = "Promoter ID"
		const val EVENT_PROMOTER_ID_SAVE = "Promoter ID Save"
		const val EVENT_PROMOTER_ID_CANCEL = "Promoter ID Cancel"
		const val EVENT_FILTERS = "Filters"
		const val EVENT_FILTERS_CLOSE = "Filters Close"
		const val EVENT_FILTERS_RESET = "Filters Reset"
		const val EVENT_FILTERS_SHOW = "Filters Show"
		const val EVENT_PERSONAL_DATA_RESET = "Personal Data Reset"
		const val EVENT_PERSONAL_DATA_SIGN = "Personal Data Sign"
		const val EVENT_DIGITAL_SIGN_RESET = "Digital Sign Reset"
		const val EVENT_DIGITAL_SIGN_SAVE = "Digital Sign Save"
		const val EVENT_DIGITAL_SIGN_CLOSE = "Digital Sign Close"
		const val EVENT_PRICE_TAG = "Price Tag"
		const val EVENT_PT_EXIT = "PT Exit"
		const val EVENT_PT_HISTORY = "PT History"
		const val EVENT_PT_SCANNER = "PT Scanner"
		const val EVENT_PT_SCANNER_ADD = "PT Scanner Add"
		const val EVENT_PT_SCANNER_DELETE = "PT Scanner Delete"
		const val EVENT_PT_SCANNER_CLOSE = "PT Scanner Close"
		const val EVENT_PT_CODE = "PT Code"
		const val EVENT_PT_CODE_ADD = "PT Code Add"
		const val EVENT_PT_CODE_DELETE = " PT Code Delete"
		const val EVENT_PT_CODE_CLOSE = "PT Code Close"
		const val EVENT_PT_SWIPE = "PT Swipe"
		const val EVENT_PT_SWIPE_PRINT = "PT Swipe Print"
		const val EVENT_PT_SWIPE_DELETE = "PT Swipe Delete"
		const val EVENT_PT_PRINT_ALL = "PT Print All"
		const val EVENT_PT_DELETE_ALL = "PT Delete All"
		const val EVENT_PT_PWB = "PT PWB"
		const val EVENT_PRICE_TAG_PRINT = "Price Tag Print"
		const val EVENT_PRICE_TAG_CLOSE = "Price Tag Close"
		const val EVENT_PT_COMPLETE = " PT Complete"
		const val EVENT_PRICE_TAG_PRINT_2 = "Price Tag Print 2"
		const val EVENT_PT_PDP = "PT PDP"
		const val EVENT_LAYOUT = "Layout"
		const val EVENT_LAYOUT_MAIN = "Layout Main"
		const val EVENT_LAYOUT_PROMO = "Layout Promo"
		const val EVENT_LAYOUT_CATEGORY = "Layout Category"
		const val EVENT_LAYOUT_MDV = "Layout MDV"
		const val EVENT_LAYOUT_FURTHER = "Layout Further"
		const val EVENT_DOWNLOAD_CMA = "Download_CMA"
	}

	/**
	 * Every tracked item is a subclass that fixes key, the Amplitude event type, and optionally
	 * properties, the JSON sent with it. Most subclasses take no arguments and carry null
	 * properties. A new instance is created per use; only the three ShakeDetection events are
	 * singletons.
	 */
	sealed class Event(
		val key: String,
		val properties: JSONObject? = null,
	) {
		/**
		 * Each of these classes only binds one companion constant as its key. Tracking any of them
		 * sends that string with no properties.
		 */
		class LaunchFirstTime : Event(EVENT_LAUNCH_FIRST_TIME)
		class SessionStart : Event(EVENT_SESSION_START)
		class EnterButton : Event(EVENT_ENTER_BUTTON)
		class SendSms : Event(EVENT_SEND_SMS)
		class GetCall : Event(EVENT_GET_CALL)
		class ConfirmSms : Event(EVENT_CONFIRM_SMS)
		class SendSmsAgain : Event(EVENT_SEND_SMS_AGAIN)
		class GetCallFromSms : Event(EVENT_GET_CALL_FROM_SMS)
		class GetCallAgain : Event(EVENT_GET_CALL_AGAIN)
		class SendSmsFromCall : Event(EVENT_SEND_SMS_FROM_CALL)
		class SearchByScannerOpen : Event(EVENT_SEARCH_BY_SCANNER_OPEN)
		class ScannerProductFound : Event(EVENT_SCANNER_PRODUCT_FOUND)
		class ScannerSearchError : Event(EVENT_SCANNER_SEARCH_ERROR)
		class AutosuggestProductTapped : Event(EVENT_AUTOSUGGEST_PRODUCT_TAPPED)
		class AutosuggestCategoryTapped : Event(EVENT_AUTOSUGGEST_CATEGORY_TAPPED)
		class AutosuggestSearchTapped : Event(EVENT_AUTOSUGGEST_SEARCH_TAPPED)
		class ListingAddToBasketTapped : Event(EVENT_LISTING_ADD_TO_BASKET_TAPPED)
		class ListingAddToComparisonTapped : Event(EVENT_LISTING_ADD_TO_COMPARISON_TAPPED)
		class PdpPriceCompetitorsTapped : Event(EVENT_PDP_PRICE_COMPETITORS_TAPPED)
		class PdpAvailabilityTapped : Event(EVENT_PDP_AVAILABILITY_TAPPED)
		class PdpAddToBasketTapped : Event(EVENT_PDP_ADD_TO_BASKET_TAPPED)
		class PdpAddToComparisonTapped : Event(EVENT_PDP_ADD_TO_COMPARISON_TAPPED)
		class PdpToCharacteristics : Event(EVENT_PDP_TO_CHARACTERISTICS)
		class PdpToServices : Event(EVENT_PDP_TO_SERVICES)
		class PdpToBundles : Event(EVENT_PDP_TO_BUNDLES)
		class PdpToProductReviews : Event(EVENT_PDP_TO_PRODUCT_REVIEWS)
		class PdpServicesAddToBasket : Event(EVENT_PDP_SERVICES_ADD_TO_BASKET)
		class PdpBundlesToService : Event(EVENT_PDP_BUNDLES_TO_SERVICE)
		class PdpToAnotherColour : Event(EVENT_PDP_TO_ANOTHER_COLOUR)
		/**
		 * Attaches the count as the only property. For example, 3 becomes {"comparison_count": 3}
		 * through toJsonObject, and Amplitude then records that value with the event.
		 */
		class ComparisonGroupTapped(countItems: Int) : Event(EVENT_COMPARISON_GROUP_TAPPED, mapOf("comparison_count" to countItems).toJsonObject())
		class PurseOpen : Event(EVENT_PURSE_OPEN)
		class PurseCategoryOpen : Event(EVENT_PURSE_CATEGORY_OPEN)
		class PushMessages : Event(EVENT_PUSH_MESSAGES)
		class NewBasketTapped : Event(EVENT_NEW_BASKET_TAPPED)
		class Swipe : Event(EVENT_SWIPE)
		class DeleteProductBasketTapped : Event(EVENT_DELETE_PRODUCT_BASKET_TAPPED)
		class DeleteBasketTapped : Event(EVENT_DELETE_BASKET_TAPPED)
		class BasketProductCountTapped : Event(EVENT_BASKET_PRODUCT_COUNT_TAPPED)
		class SalesOpen : Event(EVENT_SALES_OPEN)
		class ManualSalesOpen : Event(EVENT_MANUAL_SALES_OPEN)
		class ManualSalesAddToBasket : Event(EVENT_MANUAL_SALES_ADD_TO_BASKET)
		class DeliveryType : Event(EVENT_DELIVERY_TYPE)
		class TodayDelivery : Event(EVENT_TODAY_DELIVERY)
		class AddressDelivery : Event(EVENT_ADDRESS_DELIVERY)
		class DateDelivery : Event(EVENT_DATE_DELIVERY)
		class SaveDeliveryType : Event(EVENT_SAVE_DELIVERY_TYPE)
		class CancelDeliveryType : Event(EVENT_CANCEL_DELIVERY_TYPE)
		class BasketScanner : Event(EVENT_BASKET_SCANNER)
		class AddToBasketByScanner : Event(EVENT_ADD_TO_BASKET_BY_SCANNER)
		class BasketCode : Event(EVENT_BASKET_CODE)
		class AddToBasketByCode : Event(EVENT_ADD_TO_BASKET_BY_CODE)
		class BasketToCheckout : Event(EVENT_BASKET_TO_CHECKOUT)
		class AccessoryInBasketTapped : Event(EVENT_ACCESSORY_IN_BASKET_TAPPED)
		class BundleAddToBasketFromBasket : Event(EVENT_BUNDLE_ADD_TO_BASKET_FROM_BASKET)
		class ServiceInBasketTapped : Event(EVENT_SERVICE_IN_BASKET_TAPPED)
		class AddCustomerToBasket : Event(EVENT_ADD_CUSTOMER_TO_BASKET)
		class CustomersOpen : Event(EVENT_CUSTOMERS_OPEN)
		class SearchCustomerByPhoneNumber : Event(EVENT_SEARCH_CUSTOMER_BY_PHONE_NUMBER)
		class CreateBasketFromCustomerProfile : Event(EVENT_CREATE_BASKET_FROM_CUSTOMER_PROFILE)
		class EditingCustomerInfo : Event(EVENT_EDITING_CUSTOMER_INFO)
		class CreateNewCustomer : Event(EVENT_CREATE_NEW_CUSTOMER)
		class SearchCustomerByScanner : Event(EVENT_SEARCH_CUSTOMER_BY_SCANNER)
		class SearchCustomerByScannerError : Event(EVENT_SEARCH_CUSTOMER_BY_SCANNER_ERROR)
		class SearchCustomerByScannerOpen : Event(EVENT_SEARCH_CUSTOMER_BY_SCANNER_OPEN)
		class AddCustomerToFavoritesFromHistory : Event(EVENT_ADD_CUSTOMER_TO_FAVORITES_FROM_HISTORY)
		class AddCustomerToFavoritesFromCard : Event(EVENT_ADD_CUSTOMER_TO_FAVORITES_FROM_CARD)
		class OpenCustomerCardFromFavorites : Event(EVENT_OPEN_CUSTOMER_CARD_FROM_FAVORITES)
		class FavoritesOpen : Event(EVENT_FAVORITES_OPEN)
		class SalesAddToBasket : Event(EVENT_SALES_ADD_TO_BASKET)
		class SalesCreditAddToBasket : Event(EVENT_SALES_CREDIT_ADD_TO_BASKET)
		class BackToBasket : Event(EVENT_BACK_TO_BASKET)
		class ComfyCheck : Event(EVENT_COMFY_CHECK)
		class CheckoutSucceeded : Event(EVENT_CHECKOUT_SUCCEEDED)
		class CheckoutFailed : Event(EVENT_CHECKOUT_FAILED)
		class MoreCreditInfo : Event(EVENT_MORE_CREDIT_INFO)
		class Veldarel : Event(EVENT_VELDAREL)
		class DateDeliveryInstallation : Event(EVENT_DATE_DELIVERY_INSTALLATION)
		class AddresseeDateDelivery : Event(EVENT_ADDRESSEE_DATE_DELIVERY)
		class AddAddresseeDateDelivery : Event(EVENT_ADD_ADDRESSEE_DATE_DELIVERY)
		class CloseAddresseeDateDelivery : Event(EVENT_CLOSE_ADDRESSEE_DATE_DELIVERY)
		class SelectionDateDelivery : Event(EVENT_SELECTION_DATE_DELIVERY)
		class BackToCheckoutDateDelivery : Event(EVENT_BACK_TO_CHECKOUT_DATE_DELIVERY)
		class DeleteDateDelivery : Event(EVENT_DELETE_DATE_DELIVERY)
		class AddressDeliveryInstallation : Event(EVENT_ADDRESS_DELIVERY_INSTALLATION)
		class AddresseeAddressDelivery : Event(EVENT_ADDRESSEE_ADDRESS_DELIVERY)
		class AddAddresseeAddressDelivery : Event(EVENT_ADD_ADDRESSEE_ADDRESS_DELIVERY)
		class CloseAddresseeAddressDelivery : Event(EVENT_CLOSE_ADDRESSEE_ADDRESS_DELIVERY)
		class NewAddressDelivery : Event(EVENT_NEW_ADDRESS_DELIVERY)
		class AddressDeliveryStep1To2 : Event(EVENT_ADDRESS_DELIVERY_STEP_1_TO_2)
		class AddressDeliveryStep2To1 : Event(EVENT_ADDRESS_DELIVERY_STEP_2_TO_1)
		class AddressDeliveryStep2To3 : Event(EVENT_ADDRESS_DELIVERY_STEP_2_TO_3)
		class AddressDeliveryStep3To2 : Event(EVENT_ADDRESS_DELIVERY_STEP_3_TO_2)
		class SelectionAddressDelivery : Event(EVENT_SELECTION_ADDRESS_DELIVERY)
		class DeleteAddressDelivery : Event(EVENT_DELETE_ADDRESS_DELIVERY)
		class PaymentTypeCredit : Event(EVENT_PAYMENT_TYPE_CREDIT)
		class NextStepCredit : Event(EVENT_NEXT_STEP_CREDIT)
		class AllCreditsTap : Event(EVENT_ALL_CREDITS_TAP)
		class WithoutItn : Event(EVENT_WITHOUT_ITN)
		class CancelSearchItn : Event(EVENT_CANCEL_SEARCH_ITN)
		class CancelSearchPhoneNumber : Event(EVENT_CANCEL_SEARCH_PHONE_NUMBER)
		class CreditPartDelete : Event(EVENT_CREDIT_PART_DELETE)
		class PaymentTypeCreditPart : Event(EVENT_PAYMENT_TYPE_CREDIT_PART)
		class NextStepCreditPart : Event(EVENT_NEXT_STEP_CREDIT_PART)
		class CreditAddPart : Event(EVENT_CREDIT_ADD_PART)
		class AddTalriNor : Event(EVENT_ADD_CREDIT_CLIENT)
		class EditingTalriNor : Event(EVENT_EDITING_CREDIT_CLIENT)
		class DeleteTalriNor : Event(EVENT_DELETE_CREDIT_CLIENT)
		class SmsApprove : Event(EVENT_SMS_APPROVE)
		class IvrApprove : Event(EVENT_IVR_APPROVE)
		class CancelVeldarel : Event(EVENT_CANCEL_VELDAREL)
		class FinishVeldarel : Event(EVENT_FINISH_VELDAREL)
		/**
		 * These three are objects, so callers reuse one instance instead of constructing one per
		 * event. Because Event holds no mutable state, sharing it is harmless.
		 */
		object ShakeDetection : Event(EVENT_SHAKE_DETECTION)
		object ShakeDetectionApprove : Event(EVENT_SHAKE_DETECTION_APPROVE)
		object ShakeDetectionCancel : Event(EVENT_SHAKE_DETECTION_CANCEL)
		class Invoice : Event(EVENT_INVOICE)
		class PrintInvoice : Event(EVENT_PRINT_INVOICE)
		class Printer : Event(EVENT_PRINTER)
		class CancelPrint : Event(EVENT_CANCEL_PRINT)
		/**
		 * The key is an inline literal rather than a companion constant. Renaming it therefore
		 * means editing this line only.
		 */
		class SearchStartedEvent : Event("Internet Order Search Started")
		class JointSelling : Event(EVENT_JOINT_SELLING)
		class SellerId : Event(EVENT_SELLER_ID)
		class SellerIdSave : Event(EVENT_SELLER_ID_SAVE)
		class SellerIdCancel : Event(EVENT_SELLER_ID_CANCEL)
		class PromoterId : Event(EVENT_PROMOTER_ID)
		class PromoterIdSave : Event(EVENT_PROMOTER_ID_SAVE)
		class PromoterIdCancel : Event(EVENT_PROMOTER_ID_CANCEL)
		class Filters : Event(EVENT_FILTERS)
		class FiltersClose : Event(EVENT_FILTERS_CLOSE)
		class FiltersReset : Event(EVENT_FILTERS_RESET)
		class FiltersShow : Event(EVENT_FILTERS_SHOW)
		class PersonalDataReset : Event(EVENT_PERSONAL_DATA_RESET)
		class PersonalDataSign : Event(EVENT_PERSONAL_DATA_SIGN)
		class DigitalSignReset : Event(EVENT_DIGITAL_SIGN_RESET)
		class DigitalSignSave : Event(EVENT_DIGITAL_SIGN_SAVE)
		class DigitalSignClose : Event(EVENT_DIGITAL_SIGN_CLOSE)
		class PriceTag : Event(EVENT_PRICE_TAG)
		class PtExit : Event(EVENT_PT_EXIT)
		class PtHistory : Event(EVENT_PT_HISTORY)
		class PtScanner : Event(EVENT_PT_SCANNER)
		class PtScannerAdd : Event(EVENT_PT_SCANNER_ADD)
		class PtScannerDelete : Event(EVENT_PT_SCANNER_DELETE)
		class PtScannerClose : Event(EVENT_PT_SCANNER_CLOSE)
		class PtCode : Event(EVENT_PT_CODE)
		class PtCodeAdd : Event(EVENT_PT_CODE_ADD)
		class PtCodeDelete : Event(EVENT_PT_CODE_DELETE)
		class PtCodeClose : Event(EVENT_PT_CODE_CLOSE)
		class PtSwipe : Event(EVENT_PT_SWIPE)
		class PtSwipePrint : Event(EVENT_PT_SWIPE_PRINT)
		class PtSwipeDelete : Event(EVENT_PT_SWIPE_DELETE)
		class PtPrintAll : Event(EVENT_PT_PRINT_ALL)
		class PtDeleteAll : Event(EVENT_PT_DELETE_ALL)
		class PtPwb : Event(EVENT_PT_PWB)
		class PriceTagPrint : Event(EVENT_PRICE_TAG_PRINT)
		class PriceTagClose : Event(EVENT_PRICE_TAG_CLOSE)
		class PtComplete : Event(EVENT_PT_COMPLETE)
		class PriceTagPrint2 : Event(EVENT_PRICE_TAG_PRINT_2)
		class PtPdp : Event(EVENT_PT_PDP)

		/**
		 * Layout is an event in its own right, with key "Layout". The classes nested inside extend
		 * Event directly, not Layout, so a check of the form "is Layout" does not match them.
		 */
		class Layout : Event(EVENT_LAYOUT) {

			// Fixed layout section events. Each uses one companion constant, like the top-level
			// events.
			class LayoutMain : Event(EVENT_LAYOUT_MAIN)
			class LayoutPromo : Event(EVENT_LAYOUT_PROMO)
			class LayoutCategory : Event(EVENT_LAYOUT_CATEGORY)
			class LayoutMdv : Event(EVENT_LAYOUT_MDV)
			class LayoutFurther : Event(EVENT_LAYOUT_FURTHER)
			// Takes its key from the caller rather than from a constant. This lets the factory
			// below choose between two strings at run time.
			class LayoutWithKey(key: String) : Event(key)

			// Each factory picks the promo or the regular layout key
			companion object LayoutFactory {
				/**
				 * Each factory returns a LayoutWithKey whose key depends only on isPromo. For
				 * example, complete(true) gives "Layout Promo Complete" and complete(false) gives
				 * "Layout Complete". The promo form always inserts "Promo" after "Layout".
				 */
				fun complete(isPromo: Boolean): LayoutWithKey = LayoutWithKey(if (isPromo) "Layout Promo Complete" else "Layout Complete")
				fun delete(isPromo: Boolean): LayoutWithKey = LayoutWithKey(if (isPromo) "Layout Promo Delete" else "Layout Delete")
				fun leave(isPromo: Boolean): LayoutWithKey = LayoutWithKey(if (isPromo) "Layout Promo Leave" else "Layout Leave")
				fun priceTag(isPromo: Boolean): LayoutWithKey = LayoutWithKey(if (isPromo) "Layout Promo PT" else "Layout PT")
				fun put(isPromo: Boolean): LayoutWithKey = LayoutWithKey(if (isPromo) "Layout Promo Put" else "Layout Put")
				fun recommendations(isPromo: Boolean): LayoutWithKey = LayoutWithKey(if (isPromo) "Layout Promo Recommendations" else "Layout Recommendations")
				fun remove(isPromo: Boolean): LayoutWithKey = LayoutWithKey(if (isPromo) "Layout Promo Remove" else "Layout Remove")
				fun report(isPromo: Boolean): LayoutWithKey = LayoutWithKey(if (isPromo) "Layout Promo Report" else "Layout Report")
				fun scan(isPromo: Boolean): LayoutWithKey = LayoutWithKey(if (isPromo) "Layout Promo Scan" else "Layout Scan")
				fun scanClose(isPromo: Boolean): LayoutWithKey = LayoutWithKey(if (isPromo) "Layout Promo Scan Close" else "Layout Scan Close")
				fun scanFurther(isPromo: Boolean): LayoutWithKey = LayoutWithKey(if (isPromo) "Layout Promo Scan Further" else "Layout Scan Further")
				fun swipe(isPromo: Boolean): LayoutWithKey = LayoutWithKey(if (isPromo) "Layout Promo Swipe" else "Layout Swipe")
				/**
				 * The last factory follows the same pattern. swipePriceTag(true) yields "Layout
				 * Promo Swipe PT", and swipePriceTag(false) yields "Layout Swipe PT".
				 */
				fun swipePriceTag(isPromo: Boolean): LayoutWithKey = LayoutWithKey(if (isPromo) "Layout Promo Swipe PT" else "Layout Swipe PT")
			}
		}

		/**
		 * DownloadCma uses a companion constant. The classes after it carry literal keys written
		 * in place.
		 */
		class DownloadCma : Event(EVENT_DOWNLOAD_CMA)
		class ClientSelected : Event("Client Selected")
		class ElraTra : Event("Price Tag History")
		class NewTalriNorConfirm : Event("New Credit Client Confirm")
		class PriceTagAdded : Event("Price Tag Added")
		class PriceTagExit : Event("Price Tag Exit")
		class PriceTagRemoved : Event("Price Tag Removed")
	}

	/**
	 * A screen or action that the screens report under its title. Open, so the screens of
	 * app.screens name their own titles.
	 */
	open class TitledScreen(title: String, properties: JSONObject? = null) : Event(title, properties) {
		/**
		 * Each nested class fixes one title as its key and sends no properties. The open base
		 * class also lets code elsewhere declare further titled screens.
		 */
		class AddFavoriteScreen : TitledScreen("Add Favorite Screen")
		class AddToBasket : TitledScreen("Add To Basket")
		class AddToBasketClicked : TitledScreen("Add To Basket Clicked")
		class AddToComparisonClicked : TitledScreen("Add To Comparison Clicked")
		class AddressScreen : TitledScreen("Address Screen")
		class AnalyticsEvent : TitledScreen("Analytics Event")
		class ApplyFilters : TitledScreen("Apply Filters")
		class Back : TitledScreen("Back")
		class BundleTabSelected : TitledScreen("Bundle Tab Selected")
		class CallVerificationScreen : TitledScreen("Call Verification Screen")
		class CallVerificationSelected : TitledScreen("Call Verification Selected")
		class Cancel : TitledScreen("Cancel")
		/**
		 * This class and DeliveryType below have the same key strings as Event.CancelPrint and
		 * Event.DeliveryType. Amplitude therefore records both kinds of event under one event
		 * type, and it cannot tell them apart.
		 */
		class CancelPrint : TitledScreen("Cancel Print")
		class CancelScreen : TitledScreen("Cancel Screen")
		class ChangeItemCount : TitledScreen("Change Item Count")
		class Checkout : TitledScreen("Checkout")
		class ClearBaskets : TitledScreen("Clear Baskets")
		class ClearFilters : TitledScreen("Clear Filters")
		class ClientSearchScreen : TitledScreen("Client Search Screen")
		class Close : TitledScreen("Close")
		class CloseClick : TitledScreen("Close Click")
		class CloseFilters : TitledScreen("Close Filters")
		class CloseScreen : TitledScreen("Close Screen")
		class ComparisonClicked : TitledScreen("Comparison Clicked")
		class CreditScreen : TitledScreen("Credit Screen")
		class CreditScreenChanged : TitledScreen("Credit Screen Changed")
		class DeleteScreen : TitledScreen("Delete Screen")
		class DeliveryDateExit : TitledScreen("Delivery Date Exit")
		class DeliveryDateFinish : TitledScreen("Delivery Date Finish")
		class DeliveryDateRecipient : TitledScreen("Delivery Date Recipient")
		class DeliveryScreen : TitledScreen("Delivery Screen")
		class DeliveryType : TitledScreen("Delivery Type")
		class DetailsClicked : TitledScreen("Details Clicked")
		class DismissPrint : TitledScreen("Dismiss Print")
		class FirstStep : TitledScreen("First Step")
		class Format : TitledScreen("Format")
		class IssueScreen : TitledScreen("Issue Screen")
		class LoadingScreen : TitledScreen("Loading Screen")
		class LoginScreen : TitledScreen("Login Screen")
		class ManagerScreen : TitledScreen("Manager Screen")
		class MessageVerificationScreen : TitledScreen("Message Verification Screen")
		class NewAddressScreen : TitledScreen("New Address Screen")
		class NorleLin : TitledScreen("Norle Lin")
		class PageSelected : TitledScreen("Page Selected")
		class PartsPayConfirm : TitledScreen("Parts Pay Confirm")
		class PartsScreenChanged : TitledScreen("Parts Screen Changed")
		class PhoneSearched : TitledScreen("Phone Searched")
		class PriceTags : TitledScreen("Price Tags")
		class PrintMultiple : TitledScreen("Print Multiple")
		class PrintPriceTagClicked : TitledScreen("Print Price Tag Clicked")
		class PrintSingle : TitledScreen("Print Single")
		class PrintTapped : TitledScreen("Print Tapped")
		class ProductDetails : TitledScreen("Product Details")
		class PromoterScreen : TitledScreen("Promoter Screen")
		class RecipientChangeClicked : TitledScreen("Recipient Change Clicked")
		class Refresh : TitledScreen("Refresh")
		class RemoveAllPriceTags : TitledScreen("Remove All Price Tags")
		class RemovePriceTag : TitledScreen("Remove Price Tag")
		class RemoveProduct : TitledScreen("Remove Product")
		class RepeatClick : TitledScreen("Repeat Click")
		class Retry : TitledScreen("Retry")
		class ReviewsTabSelected : TitledScreen("Reviews Tab Selected")
		class SearchLoading : TitledScreen("Search Loading")
		class SearchResults : TitledScreen("Search Results")
		class SearchScreen : TitledScreen("Search Screen")
		class SecondStep : TitledScreen("Second Step")
		class SelectBasket : TitledScreen("Select Basket")
		class SellerScreen : TitledScreen("Seller Screen")
		class ServiceScreen : TitledScreen("Service Screen")
		class ServicesTabSelected : TitledScreen("Services Tab Selected")
		class SmsVerificationSelected : TitledScreen("Sms Verification Selected")
		class SpecificationsTabSelected : TitledScreen("Specifications Tab Selected")
		class SplashFirstLaunch : TitledScreen("Splash First Launch")
		class SplashOpened : TitledScreen("Splash Opened")
		class VeldarelScreen : TitledScreen("Veldarel Screen")
		class VerificationDialogOpened : TitledScreen("Verification Dialog Opened")
		/**
		 * These three are singletons, like the ShakeDetection events, and can be passed to
		 * trackScreen without being constructed.
		 */
		object CheckoutStarted : TitledScreen("Checkout Started")
		object ClearBasket : TitledScreen("Clear Basket")
		object ScreenOpened : TitledScreen("Screen Opened")
		/**
		 * Converts creditType with toString before it is placed in the properties. For example, a
		 * value whose toString is "CASH" is sent as {"credit_type": "CASH"}. A null creditType
		 * stays null rather than becoming the text "null".
		 */
		class RemoveCreditOfferScreen(creditType: Any?) : TitledScreen("Remove Credit Offer Screen", mapOf("credit_type" to creditType?.toString()).toJsonObject())

		/**
		 * These helpers are nested under TitledScreen, but they return a plain Event, a
		 * Layout.LayoutWithKey. That result must be passed to track, because trackScreen accepts
		 * only TitledScreen.
		 */
		object ScanResultEvents {
			object ProductActions {
				/**
				 * Each helper forwards to the Layout factory of the same name. For example,
				 * delete(true) yields the key "Layout Promo Delete", and priceTag(false) yields
				 * "Layout PT".
				 */
				fun delete(isPromo: Boolean): Event = Event.Layout.delete(isPromo)
				fun priceTag(isPromo: Boolean): Event = Event.Layout.priceTag(isPromo)
				fun swipe(isPromo: Boolean): Event = Event.Layout.swipe(isPromo)
			}
		}
	}

	/**
	 * Search results as the search tabs report them.
	 */
	open class Tab(title: String) : Event(title) {
		/**
		 * Search outcomes reported by the search tabs, each with a fixed title and no properties.
		 * Tab is open, so more outcomes can subclass it.
		 */
		class BarcodeFound : Tab("Barcode Found")
		class BarcodeFoundNothing : Tab("Barcode Found Nothing")
		class BarcodeFoundOnline : Tab("Barcode Found Online")
		class ClientNotFound : Tab("Client Not Found")
		class ProductFound : Tab("Product Found")
		class ProductFoundNothing : Tab("Product Found Nothing")
	}

	/**
	 * Call once with the Application before tracking. The SDK client is initialized here and
	 * nowhere else, and track does not check whether this has run.
	 */
	fun attach(
		application: Application,
	) {
		// Initialization and foreground tracking happen only when Amplitude is enabled. The key
		// supplier is invoked here and only here. enableForegroundTracking is chained on the
		// client that initialize returns.
		if (isAmplitudeEnabled) {
			amplitude
				.initialize(
					application,
					amplitudeSecretKeySupplier.invoke(),
				)
				.enableForegroundTracking(application)
		}
		// Runs after initialization, so the login and shop read from the preferences at
		// construction reach the initialized client. When Amplitude is disabled, the call has no
		// effect.
		updateUserProperties()
	}

	/**
	 * Same path as track. The narrower parameter type only limits this entry point to TitledScreen
	 * events.
	 */
	fun trackScreen(screen: TitledScreen) = track(screen)

	fun track(
		event: Event,
	) {
		// The message lambda runs only when logging is on. For example, in a debug tracker,
		// Event.Swipe produces "Send event: Swipe (key = 'Swipe', property = null)".
		logMessage { "Send event: ${event::class.java.simpleName} (key = \'${event.key}\', property = ${event.properties})" }
		// Both switches must be true for the event to be sent. The logger switch is re-read on
		// every call, so turning the preference off stops sending from the next event on, without
		// restarting. The debug log line above is written whether or not the event is sent.
		if (isAmplitudeEnabled && isAmplitudeLoggerEnabled.invoke()) {
			amplitude.logEvent(event.key, event.properties)
		}
	}

	/**
	 * Stores the login only in memory and pushes it to Amplitude at once. Passing null sends a
	 * null user id. The preference that seeded the login at construction is not updated here.
	 */
	fun setUserLogin(login: String?) {
		userLogin = login
		updateUserProperties()
	}

	/**
	 * Same pattern as setUserLogin: it changes only the in-memory value and then re-sends the user
	 * properties.
	 */
	fun setShopId(shopId: String?) {
		// The qualified form is needed because the parameter has the same name and shadows the
		// property. Without the qualifier, the line would assign the parameter to itself.
		this@AnalyticsTracker.shopId = shopId
		updateUserProperties()
	}

	/**
	 * Unlike the other two setters, this one writes to preferences as well as to the field. It
	 * does not call updateUserProperties, so Amplitude is not told about the session here.
	 */
	fun setSessionId(sessionId: String?) {
		// Persisting comes first. A tracker built later by the secondary constructor therefore
		// starts with this session id.
		preferences.setSessionId(sessionId)
		this@AnalyticsTracker.sessionId = sessionId
	}

	/**
	 * Re-sends both identity values on every call, not just the one that changed. It is called
	 * from attach and from the login and shop setters.
	 */
	private fun updateUserProperties() {
		if (isAmplitudeEnabled) {
			// Sets the Amplitude user id to the current login, which may be null.
			amplitude.setUserId(userLogin)
			// The user properties hold only shopId. For example, shopId "42" is sent as {"shopId":
			// "42"} through toJsonObject, and setUserProperties receives that object. userLogin
			// travels only as the user id, never as a property.
			mapOf(
				"shopId" to shopId,
			)
				.toJsonObject()
				.run(amplitude::setUserProperties)
		}
	}

	/**
	 * isLogging defaults to the constructor's isDebugging, so the secondary constructor never
	 * logs. Taking the message as a lambda skips building the string when logging is off.
	 */
	private fun logMessage(isLogging: Boolean = isDebugging, message: () -> String) {
		if (isLogging) {
			// Every line is prefixed with "[Analytic]" and passed to the ErrorLogger imported as
			// Logger.
			Logger.log("[Analytic] ${message.invoke()}")
		}
	}
}
