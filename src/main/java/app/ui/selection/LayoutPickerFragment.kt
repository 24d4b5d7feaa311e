/*
 * Shows a searchable list for picking layout categories or brand zones and hands the chosen value
 * back through a callback. A companion factory puts a Mode into the arguments and stores the
 * callback. onCreate reads the Mode, from saved state first, and passes it to SelectionViewModel.
 * The view model emits states that toUiState converts into ViewState and render draws, while
 * search text flows back through onSearchQueryChanged. When the view model posts a Result, the
 * callback receives it and the router exits.
 */
package app.ui.selection

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.binding.CategoryLayoutBinding
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import navigation.Router
import app.util2.hideKeyboardFromView
import app.ui.extensions.routerOf
import app.util2.toggleKeyboard
import kotlinx.parcelize.Parcelize
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.LayoutBrandZone
import ua.lanlefen.domain.models.network.LayoutCategory

class LayoutPickerFragment : Fragment() {

  /**
   * Holds the view binding only between onCreateView and onDestroyView; it is set to null when the
   * view is destroyed.
   */
  private var binding: CategoryLayoutBinding? = null

  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory

  /**
   * Set only by the companion factory. If it is null, results are ignored, but the picker still
   * exits.
   */
  private var resultConsumer: ((Result) -> Unit)? = null
  /**
   * Throws IllegalStateException if it is read outside the view lifecycle, when binding is null.
   */
  private val requireBinding get() = checkNotNull(binding)

  private lateinit var viewModel: SelectionViewModel
  private lateinit var adapter: SelectionAdapter
  /**
   * Restored in onCreate and written back in onSaveInstanceState, so it survives recreation.
   */
  private lateinit var mode: Mode

  private lateinit var router: Router

  override fun onAttach(context: Context) {
    // Injection runs before super.onAttach, so viewModelFactory is set before onCreate uses it.
    AndroidSupportInjection.inject(this)
    super.onAttach(context)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    viewModel = ViewModelProvider(this, viewModelFactory).get(SelectionViewModel::class.java)
    // The saved state takes precedence over the arguments passed on creation.
    val bundle = savedInstanceState ?: arguments
    require(bundle?.containsKey(BUNDLE_MODE) == true) { "Value with key $BUNDLE_MODE not found." }
    requireNotNull(bundle)
    check(bundle.containsKey(BUNDLE_MODE)) { "Value with key $BUNDLE_MODE not found." }
    // A bundle value that is not a Mode fails here with IllegalArgumentException.
    mode = requireNotNull(bundle.get(BUNDLE_MODE) as? Mode)
    viewModel.setMode(mode)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    super.onCreateView(inflater, container, savedInstanceState)
    binding = CategoryLayoutBinding.inflate(inflater)
    return requireBinding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    outState.putParcelable(BUNDLE_MODE, mode)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The router comes from the parent fragment, so this fragment must be hosted as a child;
    // requireParentFragment throws otherwise.
    router = requireParentFragment().routerOf()

    // Order matters: setupAdapter creates the lateinit adapter that render uses, so it must run
    // before observeViewState can deliver a state.
    bindViews(requireBinding)
    setupAdapter(requireBinding)
    showEmptyState(requireBinding)

    observeResults(viewModel)
    // Each state is converted with the view model and application context before render receives
    // it.
    viewModel.observeViewState(
      lifecycleOwner = viewLifecycleOwner,
      observer = { render(requireBinding, it) },
      converter = { it.toUiState(viewModel, requireActivity().applicationContext) },
    )
  }

  /**
   * The empty indicator keeps only its logo, and its description stays hidden. render decides
   * whether the indicator itself shows.
   */
  private fun showEmptyState(binding: CategoryLayoutBinding) = with(binding.emptyIndicator) {
    descriptionTextView.isGone = true
    emptyLogoImageView.setImageResource(R.drawable.ic_empty_search_logo)
  }

  private fun setupAdapter(binding: CategoryLayoutBinding) = with(binding) {
    adapter = SelectionAdapter()
    categoryList.adapter = adapter
  }

  private fun bindViews(binding: CategoryLayoutBinding) = with(binding) {
    toolbar.setNavigationOnClickListener { onNavigateUpClick(binding, it) }
    searchButton.setOnClickListener { onSearchClick(binding, it) }
    clearButton.setOnClickListener { onClearSearchClick(binding, it) }

    // Picks the title and hint string resources for each mode. The when covers every subtype of
    // the sealed Mode, so a new subtype must be added here.
    val (title, hint) = when (mode) {
      is Mode.Category -> R.string.layout_criterion_category_label to R.string.layout_categories_search
      is Mode.BrandZoneMode -> R.string.layout_brand_zone_title to R.string.layout_brand_zone_search
      is Mode.Mdv -> R.string.layout_criterion_mdv_label to R.string.layout_criterion_brand_zone_search
    }
    titleText.text = getString(title)
    searchEditText.hint = getString(hint)
    // Every text change, including the clearing done in onClearSearchClick, sends the query to the
    // view model; null text is forwarded as null.
    searchEditText.addTextChangedListener(
      afterTextChanged = { viewModel.onSearchQueryChanged(it?.toString()) }
    )
  }

  private fun onNavigateUpClick(binding: CategoryLayoutBinding, view: View) {
    binding.toolbar.hideKeyboardFromView()
    router.exit()
  }

  /**
   * Swaps the title bar for the search bar and toggles the keyboard.
   */
  private fun onSearchClick(binding: CategoryLayoutBinding, view: View) = with(binding) {
    titleGroup.isVisible = false
    searchGroup.isVisible = true
    view.toggleKeyboard()
    // Posted so focus is requested after the visibility change has been processed.
    view.post { focusSearchField(binding) }
  }

  private fun focusSearchField(binding: CategoryLayoutBinding) = with(binding) {
    searchEditText.requestFocus()
  }

  /**
   * Works in two steps. If the field has text, it only clears it, which sends an empty query. If
   * the field is already empty, it closes search and restores the title.
   */
  private fun onClearSearchClick(binding: CategoryLayoutBinding, view: View) = with(binding) {
    if (searchEditText.text.isNullOrEmpty()) {
      titleGroup.isVisible = true
      searchGroup.isVisible = false
      view.hideKeyboardFromView()
    } else {
      searchEditText.text = null
    }
  }

  private fun observeResults(viewModel: SelectionViewModel) {
    // Each emitted Result goes to the consumer and then closes the picker, so the first result
    // ends the screen.
    viewModel.result.observe(viewLifecycleOwner) { result ->
      resultConsumer?.invoke(result)
      router.exit()
    }
  }

  private fun render(binding: CategoryLayoutBinding, state: ViewState) = with(binding) {
    progressBar.isVisible = state.isProgressVisible
    // The footer shows only when the state carries one. With a null footer, the old texts and
    // listener remain on the hidden view.
    footer.isVisible = state.footer != null
    state.footer?.let {
      footerCountText.text = it.value
      applyButton.isEnabled = it.isApplyEnabled
      // The listener is attached again on each render, so it calls the latest footer's action.
      applyButton.setOnClickListener { view -> onApplyClick(it, view) }
    }
    emptyIndicator.container.isVisible = state.isEmptyIndicatorVisible
    adapter.submitList(state.items)
  }

  private fun onApplyClick(
    data: ViewState.Footer,
    view: View,
  ) {
    data.onApplyClick()
  }

  /**
   * Category and Mdv carry lists from multiple selection, while BrandZone carries a single choice.
   */
  sealed class Result {
    data class Category(
      val selected: List<LayoutCategory>,
    ) : Result()

    data class BrandZone(
      val selected: LayoutBrandZone,
    ) : Result()

    data class Mdv(
      val selected: List<LayoutBrandZone>,
    ) : Result()
  }

  /**
   * Parcelable, so it can travel in both the arguments bundle and the saved state bundle.
   */
  sealed class Mode(
    private val titleRes: Int,
    private val hintRes: Int,
    private val footerTitleRes: Int?,
  ) : Parcelable {

    /**
     * Множественный выбор категорий
     */
    @Parcelize
    data class Category(val selected: List<LayoutCategory>) : Mode(
      R.string.layout_categories_title,
      R.string.layout_categories_search,
      R.string.layout_categories_selected_mdv_list,
    ), Parcelable

    /**
     * Единичный выбор бренд зон
     */
    @Parcelize
    object BrandZoneMode : Mode(
      R.string.layout_brand_zone_title,
      R.string.layout_brand_zone_search,
      null,
    ), Parcelable

    /**
     * Множественный выбор бренд зон
     */
    @Parcelize
    data class Mdv(val selected: List<LayoutBrandZone>) : Mode(
      R.string.layout_criterion_mdv_label,
      R.string.layout_promo_search,
      R.string.layout_brand_zone_selected_mdv_list,
    ), Parcelable
  }

  /**
   * Item and Footer carry their click actions as lambdas, so the view only calls them and holds no
   * selection logic.
   */
  data class ViewState(
    val items: List<Item>,
    val isProgressVisible: Boolean,
    val isEmptyIndicatorVisible: Boolean,
    val footer: Footer?,
  ) {
    data class Item(
      val id: String,
      val name: String,
      val isChecked: Boolean,
      val isCheckEnabled: Boolean,
      val isCheckVisible: Boolean,
      val onClick: () -> Unit,
    )

    data class Footer(
      val value: String,
      val isApplyEnabled: Boolean,
      val onApplyClick: () -> Unit,
    )
  }

  companion object {
    /**
     * The same key is used for the mode in the arguments and in the saved state.
     */
    private const val BUNDLE_MODE = ".bundle.mode"

    /**
     * Private, so callers go through the named factories, each of which fixes the mode.
     */
    private fun newInstance(
      mode: Mode,
      resultConsumer: (Result) -> Unit,
    ): LayoutPickerFragment {
      val fragment = LayoutPickerFragment()
      fragment.resultConsumer = resultConsumer
      val bundle = Bundle()
      bundle.putParcelable(BUNDLE_MODE, mode)
      fragment.arguments = bundle
      return fragment
    }

    /**
     * Single brand zone selection, with no preselected value passed in.
     */
    fun newInstance(
      resultConsumer: (Result) -> Unit,
    ): LayoutPickerFragment = newInstance(Mode.BrandZoneMode, resultConsumer)

    fun newInstanceForCategories(
      selected: List<LayoutCategory>,
      resultConsumer: (Result) -> Unit,
    ): LayoutPickerFragment = newInstance(Mode.Category(selected), resultConsumer)

    /**
     * Uses Mode.Mdv, the multiple brand zone mode, and passes in the current selection.
     */
    fun newInstanceForBrandZones(
      selected: List<LayoutBrandZone>,
      resultConsumer: (Result) -> Unit,
    ): LayoutPickerFragment = newInstance(Mode.Mdv(selected), resultConsumer)
  }
}
