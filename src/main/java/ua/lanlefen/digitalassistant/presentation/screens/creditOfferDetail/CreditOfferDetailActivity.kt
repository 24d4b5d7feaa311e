/*
 * Shows one credit offer and lets the user apply it or remove it. onCreate reads a Mode from the
 * intent extras, passes it to the view model, then subscribes to two streams. One is a zipped
 * triple of credit, discount and same-product flag that binds the view holder. The other is a
 * result event stream that drives loading, errors and finishing. Applying runs either straight
 * through the view model or through ValmeVoDialog; a successful result may open
 * VeldarelClientSearchDialog and NewTalriNorActivity (request code 0) before the screen finishes
 * with RESULT_OK.
 */
package ua.lanlefen.digitalassistant.presentation.screens.creditOfferDetail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.valmevo.ValmeVoDialog
import credit.offer.detail.CreditOfferDetailView as CreditOfferDetailViewHolder
import app.creditdetail.CreditOfferViewModel
import app.ui.state.Failure
import app.ui.state.Loading
import app.ui.state.Success
import app.ui.extensions.showToast
import dagger.android.AndroidInjection
import javax.inject.Inject
import app.gesture.zip3
import logging.ErrorLogger
import veldarel.clientsearch.VeldarelClientSearchDialog
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.presentation.screens.newTalriNor.NewTalriNorActivity
import ua.lanlefen.domain.models.entity.BasketCreditEntity
import ua.lanlefen.domain.models.entity.Client
import ua.lanlefen.domain.models.network.CreditOfferWithBank

class CreditOfferDetailActivity : AppCompatActivity() {

	// region View model

	sealed class Mode : Parcelable {
		/**
		 * writeToParcel stores a single marker int, which createFromParcel reads and discards. It
		 * always returns the singleton, so comparisons by identity still hold after unparcelling.
		 */
		object ModeEmpty : Mode() {
			override fun describeContents(): Int {
				return 0
			}

			override fun writeToParcel(dest: Parcel, flags: Int) {
				dest.writeInt(1)
			}

			@JvmField
			val CREATOR: Parcelable.Creator<ModeEmpty> = object : Parcelable.Creator<ModeEmpty> {
				override fun createFromParcel(`in`: Parcel): ModeEmpty {
					`in`.readInt()
					return ModeEmpty
				}

				override fun newArray(size: Int): Array<ModeEmpty?> {
					return arrayOfNulls(size)
				}
			}
		}

		/**
		 * The parcel layout is data first; then, for each nullable field, a 0/1 flag, with the
		 * value following only when the flag is 1. For example, firstPayment null and monthCount
		 * 12 gives [data][0][1][12]. createFromParcel must read in exactly this order.
		 */
		data class NotInBasket(
			val data: CreditOfferWithBank,
			val firstPayment: Float?,
			val monthCount: Int?
		) : Mode() {
			override fun describeContents(): Int {
				return 0
			}

			override fun writeToParcel(dest: Parcel, flags: Int) {
				dest.writeParcelable(data, flags)
				if (firstPayment == null) {
					dest.writeInt(0)
				} else {
					dest.writeInt(1)
					dest.writeFloat(checkNotNull(firstPayment))
				}
				if (monthCount == null) {
					dest.writeInt(0)
				} else {
					dest.writeInt(1)
					dest.writeInt(checkNotNull(monthCount))
				}
			}

			companion object {
				@JvmField
				val CREATOR: Parcelable.Creator<NotInBasket> =
					object : Parcelable.Creator<NotInBasket> {
						override fun createFromParcel(`in`: Parcel): NotInBasket {
							var data: CreditOfferWithBank?
							data = `in`.readParcelable(NotInBasket::class.java.classLoader)
							val firstPayment: Float? = if (`in`.readInt() == 0) null else `in`.readFloat()
							val monthCount: Int? = if (`in`.readInt() == 0) null else `in`.readInt()
							// data!! throws if the parcel held no CreditOfferWithBank.
							return NotInBasket(
								data!!, firstPayment, monthCount
							)
						}

						override fun newArray(size: Int): Array<NotInBasket?> {
							return arrayOfNulls(size)
						}
					}
			}
		}
	}

	/**
	 * Filled by AndroidInjection.inject in onCreate and read when the view model is created, so
	 * injection has to come first.
	 */
	@Inject lateinit var viewModelFactory: ViewModelProvider.Factory
	private lateinit var viewModel: CreditOfferViewModel
	private lateinit var viewHolder: CreditOfferDetailViewHolder

	// endregion

	// region Lifecycle

	override fun onCreate(savedInstanceState: Bundle?) {
		AndroidInjection.inject(this)
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_credit_offer_detail)
		val extras = intent?.extras
		require(extras?.containsKey(EXTRAS_MODE) ?: false) { "Value with key $EXTRAS_MODE not found." }
		requireNotNull(extras)
		check(extras.containsKey(EXTRAS_MODE)) { "Value with key $EXTRAS_MODE not found." }
		val mode: Mode = requireNotNull(extras[EXTRAS_MODE] as? Mode)

		// The observers below refer to viewHolder, which is assigned further down. LiveData
		// delivers values only once the activity is started, so viewHolder is set by then.
		viewModel = ViewModelProvider(this, viewModelFactory).get(CreditOfferViewModel::class.java)
		viewModel.fetchCreditData(mode)
		observeBasketCredit(viewModel)
		observeEvents(viewModel)

		val root: CoordinatorLayout = findViewById(R.id.creditOfferDetailMainContainer)
		viewHolder = CreditOfferDetailViewHolder(root)
		viewHolder.setOnBackClickListener {
			finish()
		}
	}

	// endregion

	// region Other

	private fun observeBasketCredit(viewModel: CreditOfferViewModel) {
		zip3(viewModel.getCredit(), viewModel.getDiscountPrice(), viewModel.getSameProductFlag())
			.observe(this, Observer {
				// Each emission is destructured into credit entity, discount and same-product
				// flag.
				val (entity, discount, sameProduct) = it
				viewHolder.bindHeader(entity)
				viewHolder.showCredit(entity, discount)
				viewHolder.setCheckedState(sameProduct)
				// The click listener is replaced on every emission. It reads the flag's current
				// value at click time rather than the captured sameProduct.
				viewHolder.setOnActionClickListener {
					with(this.viewModel) {
						// A null flag counts as false and leads to applyEdit.
						if (getSameProductFlag().value == true) {
							removeCreditOffer()
						} else {
							applyEdit(entity)
						}
					}
				}
			})
	}

	private fun observeEvents(viewModel: CreditOfferViewModel) {
		viewModel.getResultEvent().observe(this, Observer {
			when (it) {
				is Loading -> {
					// Success does not clear loading, because the screen then either finishes or
					// opens a dialog.
					viewHolder.setLoading(true)
				}
				is Success -> {
					// Special banks need a veldarel client pick before the screen can finish.
					if (this.viewModel.hasSpecialBank()) {
						openVeldarelDialog()
					} else {
						finishWithResult()
					}
				}
				is Failure -> {
					viewHolder.setLoading(false)
					ErrorLogger.log(it.error)
					showToast(R.string.credit_offer_detail_edit_error)
				}
			}
		})
	}

	private fun applyEdit(entity: BasketCreditEntity) {
		val bankId = entity.bank?.id
		val productId = entity.product?.id
		// If either id is missing, the click does nothing.
		if (bankId == null || productId == null) {
			return
		}
		// For these four banks the view model applies the offer, and the outcome arrives through
		// observeEvents. Every other bank goes through ValmeVoDialog, whose confirmation finishes
		// the screen directly.
		if (BasketCreditEntity.isPrivatBank(bankId) || BasketCreditEntity.isAlphaBank(bankId) ||
			BasketCreditEntity.isOtpBank(bankId) || BasketCreditEntity.isPumbBank(bankId)
		) {
			viewModel.applyCreditOffer(
				bankId = bankId,
				productId = productId,
				firstPayment = entity.firstPayment,
				months = entity.months,
			)
		} else {
			val supportFragmentManager = supportFragmentManager
			val tag = "BankClientSearchDialog"
			val dialog = supportFragmentManager.findFragmentByTag(tag)

			// The tag lookup keeps a second dialog from stacking on repeated clicks. If one is
			// already shown, nothing happens.
			if (dialog as? ValmeVoDialog == null) {
				val clientSearchDialog = ValmeVoDialog.newInstance(
					bankId = bankId,
					productId = productId,
					firstPayment = entity.firstPayment,
					month = entity.months,
				)
				clientSearchDialog.show(supportFragmentManager, tag)
				clientSearchDialog.onConfirmed = {
					finishWithResult()
				}
			}
		}
	}

	private fun openVeldarelDialog() {
		val supportFragmentManager = supportFragmentManager
		val tag = "VeldarelClientSearchDialog"
		val dialog = supportFragmentManager.findFragmentByTag(tag)

		if (dialog as? VeldarelClientSearchDialog == null) {
			val newDialog = VeldarelClientSearchDialog.newInstance()
			newDialog.show(supportFragmentManager, tag)
			// Picking an existing client opens NewTalriNorActivity for that client. Confirming
			// with names starts a new client instead; the lambda receives lastName first, and the
			// names are passed on as named.
			newDialog.onClientSelected = {
				startNewClientFor(it)
			}
			newDialog.onConfirmListener = { lastName, firstName ->
				startNewClient(firstName, lastName)
			}
		}
	}

	private fun startNewClient(firstName: String?, lastName: String?) {
		// Request code 0 matches the branch handled in onActivityResult.
		NewTalriNorActivity.startWithNewClient(this, firstName, lastName, false, 0)
	}

	private fun startNewClientFor(clientEntity: Client) {
		NewTalriNorActivity.startWithClient(this, clientEntity, 0)
	}

	private fun finishWithResult() {
		setResult(Activity.RESULT_OK)
		finish()
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		when (requestCode) {
			// Request code used when starting NewTalriNorActivity
			0 -> {
				// Only RESULT_OK closes this screen; any other result leaves it open.
				if (resultCode == Activity.RESULT_OK) {
					finishWithResult()
				}
			}
			else -> super.onActivityResult(requestCode, resultCode, data)
		}
	}

	// endregion

	// region Launcher
	companion object {
		/**
		 * The same key is used by both launchers and read back in onCreate.
		 */
		private const val EXTRAS_MODE: String = "extras.mode"

		/**
		 * Starts the screen with ModeEmpty and expects no result.
		 */
		fun launch(activity: Activity) {
			val intent = Intent(activity, CreditOfferDetailActivity::class.java)
			intent.putExtra(EXTRAS_MODE, Mode.ModeEmpty)
			activity.startActivity(intent)
		}

		fun launchForResult(
			activity: Activity,
			creditOffer: CreditOfferWithBank,
			firstPayment: Float?,
			monthCount: Int?,
			requestCode: Int
		) {
			val intent = Intent(activity, CreditOfferDetailActivity::class.java)
			// NotInBasket carries the nullable firstPayment and monthCount, which are serialised
			// through its own CREATOR.
			intent.putExtra(EXTRAS_MODE, Mode.NotInBasket(creditOffer, firstPayment, monthCount))
			activity.startActivityForResult(intent, requestCode)
		}
	}
	// endregion
}
