/*
 * Runs one location-picking screen that, based on a Mode passed in the launch intent, shows one of
 * four choice fragments and returns the picked item to the caller as an activity result. The
 * companion's launchers store a Mode under ".extras.mode" and start the activity for a result.
 * onCreate reads that Mode back and builds a search view whose debounced query text goes to
 * AddressSearchViewModel through the submit method matching the mode; it then swaps in the
 * fragment. Each fragment reports its choice through an Interaction callback, which wraps it in a
 * Result under ".result" with RESULT_OK and finishes. Rx subscriptions are held in a
 * CompositeDisposable that is disposed in onDestroy.
 */
package ua.lanlefen.digitalassistant.presentation.screens.location

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import braridex.BrariDexFragment as AreaChoiceFragment
import app.areasearch.AddressSearchViewModel
import app.areasearch.LocationSearchView
import app.citychoice.CityChoiceFragment
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import app.department.DepartmentChoiceFragment
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.util2.hideKeyboard
import app.util2.hideKeyboardFromView
import kotlinx.android.parcel.Parcelize
import io.reactivex.rxkotlin.addTo
import app.paging.Schedulers
import fe.StreetChoiceFragment
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.AreaCityId
import ua.lanlefen.domain.models.AreaId
import ua.lanlefen.domain.models.network.Area
import ua.lanlefen.domain.models.network.AreaCity
import ua.lanlefen.domain.models.network.Department
import ua.lanlefen.domain.models.network.Street

/**
 * Implements every fragment Interaction interface because whichever fragment is shown calls back
 * into this activity. HasAndroidInjector lets those fragments be injected from androidInjector.
 */
class LocationChoiceActivity : AppCompatActivity(),
                               HasAndroidInjector,
                               AreaChoiceFragment.Interaction,
                               CityChoiceFragment.Interaction,
                               StreetChoiceFragment.Interaction,
                               DepartmentChoiceFragment.Interaction {

    /**
     * The Mode travels as a Parcelable intent extra. Each subclass carries the data its search
     * needs: none, an area id, a city id, or the full department list to search within.
     */
    private sealed class Mode : Parcelable {

        @Parcelize
        class AllAreasMode : Mode()

        @Parcelize
        class City(val areaId: AreaId) : Mode()

        @Parcelize
        class Street(val cityId: AreaCityId) : Mode()

        @Parcelize
        class DepartmentsMode(val departments: List<Department>) : Mode()

    }


    /**
     * Each launcher has an Activity overload and a Fragment overload, except departments, which
     * has only a Fragment overload. The Fragment overloads deliver the result to that fragment's
     * onActivityResult.
     */
    companion object LocationChoiceLauncher {

        fun startAllAreas(activity: Activity, requestCode: Int) {
            val intent = Intent(activity, LocationChoiceActivity::class.java)
            intent.putExtra(".extras.mode", Mode.AllAreasMode())
            activity.startActivityForResult(intent, requestCode)
        }

        fun startAllAreas(fragment: Fragment, requestCode: Int) {
            val intent = Intent(fragment.requireContext(), LocationChoiceActivity::class.java)
            intent.putExtra(".extras.mode", Mode.AllAreasMode())
            fragment.startActivityForResult(intent, requestCode)
        }

        fun startCities(activity: Activity, areaId: AreaId, requestCode: Int) {
            val intent = Intent(activity, LocationChoiceActivity::class.java)
            intent.putExtra(".extras.mode", Mode.City(areaId))
            activity.startActivityForResult(intent, requestCode)
        }

        fun startCities(fragment: Fragment, areaId: AreaId, requestCode: Int) {
            val intent = Intent(fragment.requireContext(), LocationChoiceActivity::class.java)
            intent.putExtra(".extras.mode", Mode.City(areaId))
            fragment.startActivityForResult(intent, requestCode)
        }

        fun startStreets(activity: Activity, cityId: AreaCityId, requestCode: Int) {
            val intent = Intent(activity, LocationChoiceActivity::class.java)
            intent.putExtra(".extras.mode", Mode.Street(cityId))
            activity.startActivityForResult(intent, requestCode)
        }

        fun startStreets(fragment: Fragment, cityId: AreaCityId, requestCode: Int) {
            val intent = Intent(fragment.requireContext(), LocationChoiceActivity::class.java)
            intent.putExtra(".extras.mode", Mode.Street(cityId))
            fragment.startActivityForResult(intent, requestCode)
        }

        fun startDepartments(fragment: Fragment, departments: List<Department>, requestCode: Int) {
            val intent = Intent(fragment.requireContext(), LocationChoiceActivity::class.java)
            intent.putExtra(".extras.mode", Mode.DepartmentsMode(departments))
            fragment.startActivityForResult(intent, requestCode)
        }

    }



    /**
     * Callers read this from the ".result" extra and branch on the subtype. Its type matches the
     * Mode the screen was launched with.
     */
    sealed class Result : Parcelable {
        @Parcelize
        data class AreaResult(val area: Area) : Result()

        @Parcelize
        data class CityResult(val city: AreaCity) : Result()

        @Parcelize
        data class StreetResult(val street: Street) : Result()

        @Parcelize
        data class DepartmentResult(val department: Department) : Result()
    }

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var scheduler: Schedulers

    /**
     * Assigned in onCreate before the search view or the fragment is set up. Every later read
     * relies on that order.
     */
    private lateinit var mode: Mode
    private lateinit var viewModel: AddressSearchViewModel
    private lateinit var searchView: LocationSearchView

    private val disposables = CompositeDisposable()

    /**
     * Only RESULT_OK is set here. Leaving with the back button or the search view's back click
     * finishes without data, so the caller gets RESULT_CANCELED.
     */
    private fun setResultAndFinish(result: Result) {
        val data = Intent()
        data.putExtra(".result", result)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    /**
     * The when is exhaustive over the sealed Mode, so adding a Mode subclass fails to compile
     * until a hint is added here.
     */
    private fun getHint(mode: Mode): String {
        return getString(
            when (mode) {
                is Mode.AllAreasMode -> R.string.location_hint_query_area
                is Mode.City -> R.string.location_hint_query_city
                is Mode.Street -> R.string.location_hint_query_street
                is Mode.DepartmentsMode -> R.string.location_hint_query_department
            }
        )
    }

    private fun showMode(mode: Mode) {
        // The destructured name mode shadows the parameter and holds the new fragment instance,
        // not a Mode.
        val (mode, tag) = when (mode) {
            is Mode.AllAreasMode -> AreaChoiceFragment.create() to "AreaChoiceFragment"
            is Mode.City -> CityChoiceFragment.newInstance() to "CityChoiceFragment"
            is Mode.Street -> StreetChoiceFragment.create() to "StreetChoiceFragment"
            is Mode.DepartmentsMode -> DepartmentChoiceFragment.newInstance() to "DepartmentChoiceFragment"
        }

        // replace drops whatever fragment is in the container. Because onCreate calls this on
        // every creation, a freshly built fragment is shown each time.
        supportFragmentManager
            .beginTransaction()
            .replace(findViewById<FrameLayout>(R.id.locationFragmentContainer).id, mode, tag)
            .commit()
    }

    override fun onAreaChosen(area: Area) {
        setResultAndFinish(Result.AreaResult(area))
    }

    override fun onCitySelected(city: AreaCity) {
        setResultAndFinish(Result.CityResult(city))
    }

    override fun onStreetSelected(street: Street) {
        setResultAndFinish(Result.StreetResult(street))
    }

    override fun onDepartmentSelected(department: Department) {
        setResultAndFinish(Result.DepartmentResult(department))
    }

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must happen before super.onCreate so the injected fields are set before
        // fragments restored during super.onCreate look for androidInjector.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_location_choice)

        val extras = intent?.extras
        // Launching this activity without one of the launcher functions throws
        // IllegalArgumentException here.
        require(extras?.containsKey(".extras.mode") == true) { "Value with key .extras.mode not found." }
        requireNotNull(extras)
        check(extras.containsKey(".extras.mode")) { "Value with key .extras.mode not found." }
        // as? gives null when the extra is not a Mode, and requireNotNull turns that into
        // IllegalArgumentException.
        mode = requireNotNull(extras.get(".extras.mode") as? Mode)
        // The view model comes from the activity-scoped provider, so it survives configuration
        // changes.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(AddressSearchViewModel::class.java)

        searchView = LocationSearchView(findViewById<CoordinatorLayout>(R.id.locationMainContainer)).configure {
            onBackClick = { finish() }
            setHint(getHint(mode))

            // debounce submits only text that has been stable for 300 ms. For example, typing "Ky"
            // and then "Kyi" within 300 ms submits only "Kyi". observeOn brings the submit call
            // back to the main thread.
            queryText
                .debounce(300L, TimeUnit.MILLISECONDS)
                .subscribeOn(scheduler.computation())
                .observeOn(scheduler.mainThread())
                .subscribe {
                    val query = it.toString()
                    // mode is a lateinit var, so Kotlin cannot smart-cast it inside the lambda.
                    // Each branch therefore casts explicitly, and the department branch throws
                    // ClassCastException if the cast fails.
                    when (mode) {
                        is Mode.AllAreasMode -> viewModel.submitQuery(query)
                        is Mode.City -> viewModel.submitAreaQuery(query, (mode as Mode.City).areaId)
                        is Mode.Street -> viewModel.submitCityQuery(query, (mode as Mode.Street).cityId)
                        is Mode.DepartmentsMode -> viewModel.submitDepartmentQuery(
                            query,
                            (mode as? Mode.DepartmentsMode ?: throw ClassCastException("Can no cast $mode")).departments
                        )
                    }
                }
                .addTo(disposables)
        }

        showMode(mode)
    }

    /**
     * Dispose runs after super.onDestroy, which stops query submissions to the view model once the
     * activity is gone.
     */
    override fun onDestroy() {
        currentFocus?.hideKeyboardFromView()
        super.onDestroy()
        disposables.dispose()
    }

    /**
     * The keyboard is hidden both through the activity and through the currently focused view, so
     * it is closed whenever the screen leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        hideKeyboard()
        currentFocus?.hideKeyboardFromView()
    }
}
