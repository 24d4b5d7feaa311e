/*
 * Shows a list of categories that can be searched, and opens the detail screen for a chosen
 * category. Dependencies are injected in onAttach, the view model is obtained in onCreate, and all
 * views are wired in onViewCreated. Typing in the search field sends the text to the view model as
 * the search query. Each view-model state is passed through toViewState and drawn by the local
 * render function.
 */
package app.jaltara

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.ids.ViewIds
import app.analytics.AnalyticsTracker
import app.screens.PlanogramsExitScreen
import app.screens.PlanogramsOpenScreen
import app.screens.PlanogramsSearchScreen
import app.ui.extensions.hideKeyboardFromView
import app.ui.extensions.routerOf
import app.ui.extensions.toggleKeyboard
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.presentation.screens.jaltara.JaltaraActivity
import dagger.android.support.AndroidSupportInjection

class JaltaraCategoriesFragment :
	Fragment(R.layout.fragment_jaltara_categories) {

	// --region Dependencies
	@Inject
	lateinit var analytic: AnalyticsTracker

	@Inject
	lateinit var viewModelFactory: ViewModelProvider.Factory
	// --endregion

	// --region Properties
	private lateinit var viewModel: JaltaraCategoriesViewModel
	private val disposables = CompositeDisposable()
	// --endregion

	// --region Lifecycle
	override fun onAttach(context: Context) {
		// Injection runs before super.onAttach so the lateinit fields are set before any later
		// lifecycle step reads them.
		AndroidSupportInjection.inject(this)
		super.onAttach(context)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The view model is scoped to this fragment and built with the injected factory, which
		// onAttach has already set.
		viewModel = ViewModelProvider(this, viewModelFactory)[JaltaraCategoriesViewModel::class.java]
	}

	override fun onDestroyView() {
		super.onDestroyView()
		disposables.dispose()
	}
	// --endregion

	// --region Life cycle
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// The router comes from the parent fragment, and requireParentFragment throws if this
		// fragment is not nested inside another fragment.
		val router = this.requireParentFragment().routerOf()
		val adapter = JaltaraCategoryAdapter()

		with(view) {
			findViewById<Toolbar>(ViewIds.jaltaraCategoriesToolbar)
				.setNavigationOnClickListener {
					// Back navigation records the exit, leaves through the router, then hides the
					// keyboard.
					analytic.track(PlanogramsExitScreen())
					router.exit()
					view.hideKeyboardFromView()
				}

			// The empty placeholder shows only the search logo image, because its title is hidden
			// here.
			findViewById<View>(ViewIds.jaltaraCategoriesEmptyContainer)
				.findViewById<TextView>(ViewIds.emptyTitle).visibility = View.GONE
			findViewById<View>(ViewIds.jaltaraCategoriesEmptyContainer)
				.findViewById<ImageView>(ViewIds.emptyImage)
				.setImageResource(R.drawable.ic_empty_search_logo)

			// Opening search hides the title group, shows the search group and toggles the
			// keyboard.
			findViewById<ImageButton>(ViewIds.jaltaraCategoriesSearchButton).setOnClickListener {
				analytic.track(PlanogramsSearchScreen())
				val titleGroup = findViewById<Group>(ViewIds.jaltaraCategoriesTitleGroup)
				titleGroup.visibility = View.GONE
				val searchGroup = findViewById<Group>(ViewIds.jaltaraCategoriesSearchGroup)
				searchGroup.visibility = View.VISIBLE
				view.toggleKeyboard()
				// The focus request is posted so that it runs after the visibility change above
				// has been applied, rather than while the field is still hidden.
				this.post { findViewById<AppCompatEditText>(ViewIds.jaltaraCategoriesSearchEditText).requestFocus() }
			}

			findViewById<ImageButton>(ViewIds.jaltaraCategoriesClearButton).setOnClickListener {
				val searchText = findViewById<AppCompatEditText>(ViewIds.jaltaraCategoriesSearchEditText)
				// The clear button has two roles. When the text is empty it closes search and
				// restores the title. Otherwise it only empties the text.
				if (searchText.text.isNullOrEmpty()) {
					val titleGroup = findViewById<Group>(ViewIds.jaltaraCategoriesTitleGroup)
					titleGroup.visibility = View.VISIBLE
					val searchGroup = findViewById<Group>(ViewIds.jaltaraCategoriesSearchGroup)
					searchGroup.visibility = View.GONE
					view.hideKeyboardFromView()
				} else {
					// Clearing the text fires afterTextChanged, so the view model gets an empty
					// query and the unfiltered list comes back.
					searchText.text = null
				}
			}

			findViewById<AppCompatEditText>(ViewIds.jaltaraCategoriesSearchEditText)
				.addTextChangedListener(object : TextWatcher {

					override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
					override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

					override fun afterTextChanged(s: Editable?) {
						// Every edit sends the whole current text. A null Editable gives a null
						// query, and the mapper treats that as no filter.
						viewModel.setSearchQuery(s?.toString())
					}
				})

			findViewById<RecyclerView>(ViewIds.jaltaraCategoriesRecyclerView).adapter = adapter

			findViewById<RecyclerView>(ViewIds.jaltaraCategoriesRecyclerView)
				.addItemDecoration(
					DividerItemDecoration(
						view.context,
						RecyclerView.VERTICAL
					)
				)
		}

		// This function captures the adapter and the view. For each state it replaces the
		// adapter's items and switches the progress bar and the empty container on or off.
		fun render(state: ViewState) {
			adapter.setItems(state.categories)
			view.findViewById<ProgressBar>(ViewIds.jaltaraCategoriesProgressBar).visibility =
				if (state.isProgressVisible) View.VISIBLE else View.GONE
			view.findViewById<View>(ViewIds.jaltaraCategoriesEmptyContainer).visibility =
				if (state.isEmptyIndicatorVisible) View.VISIBLE else View.GONE
		}

		// The view-model state is mapped to a ViewState with a click handler that opens the chosen
		// jaltara.
		viewModel.observeState(viewLifecycleOwner, ::render) { state ->
			toViewState(state!!) { jaltara ->
				analytic.track(PlanogramsOpenScreen())
				// The chosen category is passed to JaltaraActivity, which opens the detail screen.
				JaltaraActivity.start(requireContext(), jaltara)
			}
		}
	}
	// --endregion

	companion object {

		fun newInstance() = JaltaraCategoriesFragment()
	}

	/**
	 * This is the render-ready form of the screen, built by the mapper from the view-model state.
	 */
	data class ViewState(
		val categories: List<JaltaraCategoryAdapter.ViewState>,
		val isProgressVisible: Boolean,
		val isEmptyIndicatorVisible: Boolean
	)

}
