/*
 * Bottom-sheet dialog that looks up a price tag as the user types. Every text change goes to
 * viewModel.checkExistence. Each state the view model emits is mapped by PriceTagStateMapper into
 * a ViewState and drawn by render. A message from the view model shows a toast and closes the
 * dialog. Injection must happen in onAttach before onCreate builds the view model from the
 * injected factory. All Rx subscriptions live in one CompositeDisposable that is cleared with the
 * view.
 */
package pricetag2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.cardview.widget.CardView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import di.glide.GlideApp
import app.analytics.AnalyticsTracker
import app.ui.extensions.showKeyboard
import app.ui.extensions.showToastRes
import app.ui.extensions.strikeThrough
import io.reactivex.disposables.CompositeDisposable
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ua.lanlefen.digitalassistant.R
import dagger.android.support.AndroidSupportInjection
import io.reactivex.rxkotlin.plusAssign
import yb.ViewIds

class SearchPriceTagDialog : BottomSheetDialogFragment() {
	private lateinit var viewModel: PriceTagViewModel
	private val disposables = CompositeDisposable()


	@javax.inject.Inject
	lateinit var viewModelFactory: ViewModelProvider.Factory
	@javax.inject.Inject
	lateinit var analytic: AnalyticsTracker


	companion object {
		fun newInstance(): SearchPriceTagDialog {
			return SearchPriceTagDialog().apply {
				// The style is set in the factory, so it is already in place when the dialog is
				// created.
				setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_BottomSheet_ShowKeyboard)
			}
		}
	}


	override fun onAttach(context: Context) {
		// Injected before super.onAttach, so viewModelFactory and analytic are set before any
		// later lifecycle call uses them.
		AndroidSupportInjection.inject(this)
		super.onAttach(context)
	}


	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Scoped to this fragment, so the state survives view recreation while the fragment stays
		// alive.
		viewModel = ViewModelProvider(this, viewModelFactory).get(PriceTagViewModel::class.java)
	}


	override fun onCreateView(
			inflater: LayoutInflater,
			container: ViewGroup?,
			savedInstanceState: Bundle?
	): View? {
		super.onCreateView(inflater, container, savedInstanceState)
		return inflater.inflate(R.layout.dialog_search_price_tag, container, false)
	}


	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		val search = view.findViewById<AppCompatEditText>(ViewIds.searchPriceTagEditText)
		// RxBinding's textChanges emits the current text on subscribe, so checkExistence also runs
		// once, with the initial possibly empty text, when the view is created.
		disposables += search.textChanges()
				.subscribe {
					viewModel.checkExistence(it)
				}

		disposables += view.findViewById<ImageButton>(ViewIds.searchPriceTagExitButton)
				.clicks()
				.subscribe {
					dismiss()
					analytic.track(AnalyticsTracker.TitledScreen.Close())
				}

		disposables += view.findViewById<ImageButton>(ViewIds.searchPriceTagClearButton)
				.clicks()
				.subscribe { search.setText(null) }

		// Applied once here because render only changes this view's text and visibility.
		view.findViewById<TextView>(ViewIds.searchPriceTagPriceTextView).strikeThrough()

		search.showKeyboard(2)

		// The mapper gets the application context rather than the activity, and render receives
		// the mapped ViewState.
		viewModel
				.observeState(viewLifecycleOwner,
						{ render(view, it) },
						{ PriceTagStateMapper.mapViewState(it!!, requireActivity().applicationContext, viewModel) }
				)

		// Every message ends the dialog after it is shown.
		viewModel.getMessageLiveData().observe(viewLifecycleOwner) {
			showToastRes(it)
			dismiss()
		}
	}


	private fun render(view: View, state: ViewState) {
		val priceTag = view.findViewById<CardView>(ViewIds.priceTagCardView)
		val product = state.product
		// isInvisible keeps the card's space in the layout while no product is loaded.
		priceTag.isInvisible = product == null

		if (product != null) {
			view.findViewById<TextView>(ViewIds.idIdentifier).text = product.id
			view.findViewById<TextView>(ViewIds.idTitle).text = product.name

			view.findViewById<TextView>(ViewIds.searchPriceTagPriceTextView).apply {
				text = product.price
				isVisible = product.price != null
			}

			view.findViewById<TextView>(ViewIds.idBonus).text = product.bonuses

			view.findViewById<TextView>(ViewIds.idQuantity)
					.apply {
						text = product.remains
						isSelected = product.isAvailable
					}

			view.findViewById<TextView>(ViewIds.idDiscountPrice).text = product.discountPrice

			view.findViewById<Button>(ViewIds.searchPriceTagAddButton)
					.apply {
						isVisible = product.isAddVisible
						// Listeners are replaced on every render, so clicks always use the
						// handlers of the latest product.
						setOnClickListener { product.addClickHandler() }
					}

			view.findViewById<Button>(ViewIds.searchPriceTagRemoveButton)
					.apply {
						isVisible = !product.isAddVisible
						setOnClickListener { product.removeCLickHandler() }
					}

			GlideApp.with(view.context)
					.load(product.imageUrl)
					.placeholder(R.drawable.ic_place_holder)
					.into(view.findViewById<ImageView>(ViewIds.idIcon))
		}

		view.findViewById<TextView>(ViewIds.searchPriceTagErrorTextView).isVisible = state.errorVisible
		view.findViewById<ProgressBar>(ViewIds.priceTagSearchProgressBar).isVisible = state.searchProgressVisible
	}


	override fun onDestroyView() {
		// clear rather than dispose keeps the composite usable when this fragment instance creates
		// a new view.
		disposables.clear()
		super.onDestroyView()
	}


	/**
	 * Rendering only state: the lambdas in Product carry the actions, and the dialog holds no
	 * product data of its own.
	 */
	data class ViewState(
		val product: Product?,
		val errorVisible: Boolean,
		val searchProgressVisible: Boolean
	) {
		data class Product(
				val id: String,
				val name: String,
				val remains: String,
				val isAvailable: Boolean,
				val imageUrl: String?,
				val price: String?,
				val discountPrice: String?,
				val bonuses: String?,
				val isAddVisible: Boolean,
				val addClickHandler: () -> Unit,
				val removeCLickHandler: () -> Unit
		)
	}
}
