/*
 * Shows one category's products inside an inventory task, with search, a filter toggle, a scanner
 * shortcut and a done action. Task and category ids come from the arguments or saved state and go
 * to CategoryTaskViewModel in onCreate. They are written back on save so a recreated instance can
 * set up the same way. onViewCreated feeds search text into the view model, redraws the screen
 * from each ViewState, and hands one-off events to EffectObserver, which routes them to the
 * router, a dialog or the scanner.
 */
package app.ui.list

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.dialog2.InfoDialog
import app.screens.InventoryCheckScreen as InventoryIntent
import app.screens.InventoryMultipleInputScreen as InventoryQuantityIntent
import app.container.ScreenFactory
import dagger.android.support.AndroidSupportInjection
import app.factcount.FactCountDialog as CategoryQuantityDialog
import navigation.Router
import app.ui.extensions.routerOf
import app.ui.extensions.hideKeyboardFromView
import com.jakewharton.rxbinding3.widget.textChanges
import app.ui.extensions.showKeyboard
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_inventory_products.view.*
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.domain.model.network.InventoryCategoryItem
import ua.lanlefen.digitalassistant.presentation.screens.scanner.ScannerActivity

class InventoryProductsFragment : Fragment(R.layout.fragment_inventory_products) {

    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory

    /**
     * Assigned in onCreate; onSaveInstanceState and every view callback read it afterwards.
     */
    private lateinit var viewModel: CategoryTaskViewModel
    /**
     * Tied to the view's search field, so it is disposed with the view and replaced when a new
     * view is created.
     */
    private var searchSubscription: Disposable? = null

    companion object Factory {

        /**
         * The bundle keys here must match those read in onCreate and written in
         * onSaveInstanceState.
         */
        fun newInstance(taskId: String, categoryId: String) =
            InventoryProductsFragment().apply {
                arguments = Bundle().apply {
                    putString(".bundle.task_id", taskId)
                    putString(".bundle.category", categoryId)
                }
            }
    }

    override fun onAttach(context: Context) {
        // Injecting before super.onAttach fills viewModelProvider before onCreate uses it to build
        // the view model.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelProvider)[CategoryTaskViewModel::class.java]
        (savedInstanceState ?: arguments)?.let {
            // Saved state wins over arguments. If both are null, setup is skipped; if a key is
            // missing, check throws IllegalStateException.
            check(it.containsKey(".bundle.task_id")) { "Value with key .bundle.task_id not found." }
            // The safe cast gives null for a non-String value, and requireNotNull then throws
            // IllegalArgumentException.
            val taskId = requireNotNull(it.get(".bundle.task_id") as? String)
            check(it.containsKey(".bundle.category")) { "Value with key .bundle.category not found." }
            val categoryId = requireNotNull(it.get(".bundle.category") as? String)
            viewModel.setup(
                taskId = taskId,
                categoryId = categoryId
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        searchSubscription?.dispose()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only non-null ids are stored, and a restored bundle that lacks either key fails the
        // check in onCreate.
        viewModel.taskId?.let { outState.putString(".bundle.task_id", it) }
        viewModel.categoryId?.let { outState.putString(".bundle.category", it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireParentFragment throws if this fragment is not nested in another fragment.
        val router = requireParentFragment().routerOf()

        view.inventoryProductsToolbar.setNavigationOnClickListener {
            view.inventoryProductsSearchEditText.hideKeyboardFromView()
            router.exit()
        }

        val productListAdapter = ProductListAdapter()
        view.inventoryProductsRecyclerView.adapter = productListAdapter

        view.inventoryProductsFilterImageButton.setOnClickListener { viewModel.toggleFilterChecked() }

        // Drops the subscription bound to an earlier view of this fragment before binding the new
        // field.
        searchSubscription?.dispose()
        // RxBinding's textChanges emits the current text as soon as it is subscribed, so the view
        // model gets the query at once, even when it is empty.
        searchSubscription = view.inventoryProductsSearchEditText
            .textChanges()
            .subscribe {
                viewModel.setSearchQuery(it.toString())
            }

        // The second lambda turns the view model's state into a ViewState; the first draws that
        // ViewState. The !! throws if the state passed in is null.
        viewModel.observeViewState(viewLifecycleOwner,
            {
                view.inventoryProductsTitleTextView.text = it.title
                // Click listeners are set again for every state, so each tap calls the callbacks
                // of the newest ViewState.
                view.inventoryProductsSearchImageButton.setOnClickListener { _ -> it.onSearchClick() }
                // The title and filter button give way to the search field while search is open.
                view.inventoryProductsTitleTextView.isVisible = !it.searchFieldsVisible
                view.inventoryProductsFilterImageButton.isVisible = !it.searchFieldsVisible
                view.inventoryProductsFilterImageButton.imageTintList =
                    ContextCompat.getColorStateList(requireContext(), it.filterColor)
                // isInvisible keeps the clear button's layout space, so the toolbar does not shift
                // when search is toggled.
                view.inventoryProductsClearSearchImageButton.isInvisible = !it.searchFieldsVisible
                view.inventoryProductsSearchEditText.isVisible = it.searchFieldsVisible
                view.inventoryProductsScannerImageButton.setOnClickListener { _ -> it.onScannerClick() }

                if (it.searchFieldsVisible) {
                    // Runs on every state emitted while search is visible, not only when search
                    // first opens.
                    view.inventoryProductsSearchEditText.showKeyboard()
                }
                view.inventoryProductsClearSearchImageButton.setOnClickListener { _ ->
                    // First tap clears the query, a tap on an empty field closes the search
                    if (view.inventoryProductsSearchEditText.text.isNotEmpty()) {
                        // Clearing the text fires textChanges with an empty query, so the full
                        // list returns before a second tap closes search.
                        view.inventoryProductsSearchEditText.text = null
                    } else {
                        view.inventoryProductsSearchEditText.hideKeyboardFromView()
                        it.onClearClick()
                    }
                }

                // Shown only while searching with no match. An empty category outside search shows
                // an empty list and no message.
                view.inventoryProductsNotFoundTextView.isVisible = it.searchFieldsVisible && it.products.isEmpty()

                view.inventoryProductsDoneButton.setOnClickListener { _ -> it.onDoneClick() }
                // The done button and its progress bar swap places while the done action runs.
                view.inventoryProductsDoneButton.isInvisible = it.doneInProgress
                view.inventoryProductsDoneProgressBar.isVisible = it.doneInProgress

                productListAdapter.submitItems(it.products)
            },
            {
                createCategoryState(it!!, requireActivity().applicationContext, viewModel)
            })

        // Bound to the view lifecycle, so events stop reaching the router once the view is
        // destroyed.
        viewModel.categoryEvent.observe(viewLifecycleOwner, EffectObserver(router))
    }

    /**
     * Carries both display values and callbacks. The fragment calls the callbacks and holds no
     * state of its own.
     */
    data class ViewState(
        val title: String,

        @ColorRes
        val filterColor: Int,

        val onBackClick: () -> Unit,

        val onSearchClick: () -> Unit,

        val onScannerClick: () -> Unit,

        val searchFieldsVisible: Boolean,

        val onClearClick: () -> Unit,

        val onDoneClick: () -> Unit,

        val doneInProgress: Boolean,

        val products: List<ProductListAdapter.ItemViewState>
    )

    /**
     * An inner class, so it can reach the fragment's dialogs, requireContext and viewModel.
     */
    private inner class EffectObserver(
        private val router: Router
    ) : Observer<CategoryTaskViewModel.CategoryTaskEvent> {

        override fun onChanged(event: CategoryTaskViewModel.CategoryTaskEvent) {
            when (val effect = event) {
                is CategoryTaskViewModel.CategoryTaskEvent.Close ->
                    router.exit()
                is CategoryTaskViewModel.CategoryTaskEvent.ProductSelected ->
                    router.navigateTo(
                        ScreenFactory.productInCategoryScreenFactory(effect.product.id, effect.categoryId))
                is CategoryTaskViewModel.CategoryTaskEvent.CategorySelected ->
                    this@InventoryProductsFragment.showFinishDialog(effect.category.name) {
                        // changeTask runs only when the user confirms in the finish dialog.
                        viewModel.changeTask(effect.category)
                    }
                is CategoryTaskViewModel.CategoryTaskEvent.CategoryOpened ->
                    ScannerActivity.startInventory(requireContext(), effect.categoryId)
                is CategoryTaskViewModel.CategoryTaskEvent.ProductEditRequested ->
                    showCategoryDialog(effect.categoryId, effect.product)
            }
        }
    }

    private fun showFinishDialog(categoryName: String, onPositiveClick: () -> Unit) {
        InfoDialog.show(requireContext()) {
            setTitle(getString(R.string.inventory_finish_dialog_title))
            setMessage(getString(R.string.inventory_finish_dialog_message, categoryName))
            setPositiveButton(getString(R.string.inventory_finish_dialog_finish)) { dialog, _ ->
                dialog.dismiss()
                onPositiveClick()
                // The confirm event is tracked after the dialog closes and the callback has run.
                viewModel.trackEvent(InventoryIntent.InventoryCheckConfirmScreen())
            }
            setNegativeButton(R.string.logout_information_alert_action_negative) { dialog, _ ->
                dialog.dismiss()
                viewModel.trackEvent(InventoryIntent.InventoryCheckCancelScreen())
            }
        }
    }

    private fun showCategoryDialog(categoryName: String, item: InventoryCategoryItem) {
        requireActivity().also { activity ->
            val tag = CategoryQuantityDialog::class.simpleName
            // Reuses a dialog already in the fragment manager under this tag, so a dialog restored
            // after recreation gets new callbacks instead of a second copy.
            val dialog =
                (activity.supportFragmentManager.findFragmentByTag(tag) as? CategoryQuantityDialog)
                    ?: CategoryQuantityDialog.newInstance()

            dialog.onConfirm = {
                viewModel.trackEvent(InventoryQuantityIntent.InventoryMultipleInputConfirmScreen())
                viewModel.updateProduct(categoryName, item.copy(factQty = it))
            }
            dialog.onCancel = {
                viewModel.trackEvent(InventoryQuantityIntent.InventoryMultipleInputCancelScreen())
            }

            // Showing a fragment that is already added would throw, so a reused dialog only has
            // its callbacks replaced.
            if (!dialog.isAdded) {
                dialog.show(activity.supportFragmentManager, tag)
            }
        }
    }
}
