/*
 * Hosts the category search screen and wires its toolbar, search field and list to a
 * MarkdownViewModel. Typed text goes to setSearchQuery, and each resulting State is mapped by
 * MarkdownStateMapper to a ViewState. render then applies that ViewState to the adapter, progress
 * bar and empty indicator. Injection in onAttach must come before onCreate reads viewModelFactory,
 * and navigation goes through the parent fragment's router.
 */
package markdown

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import app.container.ScreenFactory
import app.ui.extensions.routerOf
import app.util2.hideKeyboardForFragment
import app.util2.hideKeyboardFromView
import app.util2.toggleKeyboard
import dagger.android.support.AndroidSupportInjection
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_markdown.*
import kotlinx.android.synthetic.main.fragment_markdown.view.*
import ua.lanlefen.digitalassistant.R

class MarkdownFragment : Fragment(R.layout.fragment_markdown) {

    private val disposables = CompositeDisposable()

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: MarkdownViewModel

    override fun onAttach(context: Context) {
        // Injected before super.onAttach so that viewModelFactory is set by the time onCreate
        // builds the view model.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the same view model and its loaded categories survive view
        // recreation and configuration changes.
        viewModel = ViewModelProvider(this, viewModelFactory).get(MarkdownViewModel::class.java)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.dispose()
    }

    override fun onViewCreated(
        root: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(root, savedInstanceState)

        // requireParentFragment throws if this fragment is not nested inside another fragment, so
        // the screen must be shown as a child.
        val router = requireParentFragment().routerOf()
        val adapter = MarkdownAdapter()

        toolbar.setNavigationOnClickListener {
            router.exit()
            root.hideKeyboardFromView()
        }

        markdownCategoriesEmptyContainer.tv_empty.visibility = View.GONE
        markdownCategoriesEmptyContainer.iv_logo.setImageResource(R.drawable.ic_empty_search_logo)

        iv_search.setOnClickListener {
            markdownCategoriesTitleGroup.isVisible = false
            markdownCategoriesSearchGroup.isVisible = true
            root.toggleKeyboard()
            // Posted so that focus is requested only after the search group has just been made
            // visible.
            root.post {
                markdownCategoriesSearchEditText.requestFocus()
            }
        }

        // Closing takes two steps. With text present it only clears the field, which through the
        // watcher resets the query and shows every category again. A second tap on an empty field
        // leaves search mode.
        iv_close.setOnClickListener {
            if (markdownCategoriesSearchEditText.text.isNullOrEmpty()) {
                markdownCategoriesTitleGroup.isVisible = true
                markdownCategoriesSearchGroup.isVisible = false
                root.hideKeyboardFromView()
            } else {
                markdownCategoriesSearchEditText.setText(null)
            }
        }

        markdownCategoriesSearchEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel.setSearchQuery(s?.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        with(recycler_view) {
            this.adapter = adapter
            addItemDecoration(DividerItemDecoration(root.context, DividerItemDecoration.VERTICAL))
        }

        // The second lambda maps each State to a ViewState, and the first lambda draws the result.
        // A category click hides the keyboard and then navigates to that category's screen.
        viewModel.observeViewState(
            viewLifecycleOwner,
            { render(root, adapter, this, it) },
            {
                MarkdownStateMapper.toViewState(it!!) {
                    hideKeyboardForFragment()
                    router.navigateTo(ScreenFactory.searchCategoryTopScreenFactory(it))
                }
            }
        )
    }

    companion object {
        fun create() = MarkdownFragment()

        private fun render(
            view: View,
            adapter: MarkdownAdapter,
            fragment: MarkdownFragment,
            viewState: MarkdownFragment.ViewState
        ) {
            // The whole adapter list is replaced on every render, whatever field changed.
            adapter.setItems(viewState.categories)
            fragment.markdownCategoriesProgressBar.isVisible = viewState.isProgressVisible
            fragment.markdownCategoriesEmptyContainer.isVisible = viewState.isEmptyIndicatorVisible
        }
    }

    data class ViewState(
        val categories: List<MarkdownAdapter.ViewState>,
        val isProgressVisible: Boolean,
        val isEmptyIndicatorVisible: Boolean
    )
}
