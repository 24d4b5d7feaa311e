/*
 * Shows a search-filter screen that is started for a result. The caller passes the current
 * FiltersParam and the available categories as intent extras, and onCreate reads them back to seed
 * the injected view model. The view model's state is rendered through SearchFiltersView, and every
 * error shows a generic backend message. Its effects either close the screen or return the chosen
 * filters to the caller inside a Result parcelable.
 */
package ua.lanlefen.digitalassistant.presentation.screens.searchFilters

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import filters.map
import search.filter.ui.SearchFiltersView as SearchFiltersViewHolder
import filters.FiltersViewModel as SearchFiltersViewModel
import app.util2.ConnectivityHelper
import dagger.android.AndroidInjection
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_search_filters.searchFiltersMainContainer
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.domain.model.ui.FiltersParam
import ua.lanlefen.domain.models.network.SearchCategory

class SearchFiltersActivity : AppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: SearchFiltersViewModel

    companion object {
        /**
         * Launches the screen for a result, which the caller receives with the same requestCode.
         * The categories are copied into an ArrayList so the extra is a Serializable list, which
         * onCreate casts back to ArrayList<SearchCategory>.
         */
        fun start(activity: Activity, data: FiltersParam, availableCategories: List<SearchCategory>,
                  requestCode: Int) {
            val intent = Intent(activity, SearchFiltersActivity::class.java)
            intent.putExtra(".extra.filter_params", data)
            intent.putExtra(".extra.available_categories", ArrayList(availableCategories))
            activity.startActivityForResult(intent, requestCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so viewModelFactory is set before the
        // ViewModelProvider below reads it.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_filters)

        // Initialize Ui bindings
        val viewHolder = SearchFiltersViewHolder(searchFiltersMainContainer)
        val filterExtras = this.intent.extras
        // A missing extras bundle or missing key fails here with IllegalArgumentException. A value
        // of the wrong type makes the as? cast yield null, which also throws.
        require(filterExtras?.containsKey(".extra.filter_params") ?: false) {
            "Value with key .extra.filter_params not found."
        }
        requireNotNull(filterExtras)
        check(filterExtras.containsKey(".extra.filter_params")) { "Value with key .extra.filter_params not found." }
        val defaultsArg = filterExtras.get(".extra.filter_params") as? FiltersParam
            ?: throw IllegalArgumentException("Required value was null.")
        val categoriesExtras = this.intent.extras
        require(categoriesExtras?.containsKey(".extra.available_categories") ?: false) {
            "Value with key .extra.available_categories not found."
        }
        requireNotNull(categoriesExtras)
        check(categoriesExtras.containsKey(".extra.available_categories")) {
            "Value with key .extra.available_categories not found."
        }
        val availableCategoriesArg = categoriesExtras.get(".extra.available_categories")
                as? ArrayList<SearchCategory>
            ?: throw IllegalArgumentException("Required value was null.")
        // ViewModelProvider returns the same view model after a configuration change, so
        // restoreFilters runs again with the launch extras on every onCreate.
        viewModel = (ViewModelProvider(this, viewModelFactory)
            .get(SearchFiltersViewModel::class.java))
            .also { vm ->
                vm.restoreFilters(defaultsArg, availableCategoriesArg.toList())
                // Each state goes through map, together with the view model and the application
                // context, to produce what viewHolder.render receives. A null state throws in
                // requireNotNull.
                vm.observeState(this, viewHolder::render) { state ->
                    map(requireNotNull(state), vm, applicationContext)
                }
                observeErrors(vm)
                observeResult(vm)
            }
    }

    private fun observeErrors(viewModel: SearchFiltersViewModel) {
        // The emitted value is ignored, and every error shows the same backend error message.
        viewModel.errors.observe(this, Observer {
            ConnectivityHelper.showMessage(this, R.string.backend_default_error)
        })
    }

    private fun observeResult(viewModel: SearchFiltersViewModel) {
        viewModel.effects.observe(this, Observer {
            // Close finishes without calling setResult, so the caller gets RESULT_CANCELED.
            // ExitWithResult returns the chosen filters with RESULT_OK.
            when (it) {
                is SearchFiltersViewModel.Effect.Close -> finish()
                is SearchFiltersViewModel.Effect.ExitWithResult -> {
                    val intent = Intent()
                    intent.putExtra(".SearchFiltersActivity.result", Result(it.params))
                    setResult(android.app.Activity.RESULT_OK, intent)
                    finish()
                }
            }
        })
    }

    /**
     * Wraps the chosen filters for the result intent. Its parcel holds exactly FiltersParam's own
     * layout, written by writeToParcel and read back through FiltersParam.CREATOR, so the two must
     * stay in step.
     */
    data class Result(val params: FiltersParam): Parcelable {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            params.writeToParcel(dest, flags)
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<Result> {
            override fun createFromParcel(parcel: Parcel) = Result(FiltersParam.CREATOR.createFromParcel(parcel))

            override fun newArray(size: Int) = arrayOfNulls<Result>(size)
        }
    }
}
