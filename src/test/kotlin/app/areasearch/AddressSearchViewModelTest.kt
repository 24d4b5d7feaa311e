/*
 * A fake AddressUseCase counts area loads, returns a fixed set of cities and fails every street
 * search. The io scheduler is swapped for trampoline so the work runs on the test thread, and
 * settled idles the main looper before a LiveData value is read. The tests check that areas are
 * loaded once and filtered by the query, that cities with a blank name or no district are dropped,
 * and that a failed area load is published.
 */
package app.areasearch

import android.os.Looper
import app.paging.Schedulers
import app.ui.state.Failure
import app.ui.state.Success
import app.usecase.AddressUseCase
import io.reactivex.Single
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ua.lanlefen.domain.models.AreaCityId
import ua.lanlefen.domain.models.AreaId
import ua.lanlefen.domain.models.network.Area
import ua.lanlefen.domain.models.network.AreaCities
import ua.lanlefen.domain.models.network.AreaCity
import ua.lanlefen.domain.models.network.Areas
import ua.lanlefen.domain.models.network.StreetsResponse

@RunWith(RobolectricTestRunner::class)
class AddressSearchViewModelTest {

    private class FakeAddresses(private val loaded: Single<Areas>) : AddressUseCase {
        var areaLoads = 0
        /**
         * Counts subscriptions, so a second load would show up as 2.
         */
        override fun getAreas(): Single<Areas> = loaded.doOnSubscribe { areaLoads++ }
        /**
         * Only city 1 has both a name and a district. City 2 has no district, and city 3 has a
         * blank name.
         */
        override fun searchCities(areaId: AreaId, query: String?, limit: Int) = Single.just(
            AreaCities(mutableListOf(AreaCity(1, "Irpin", "Bucha"), AreaCity(2, "Nowhere", null), AreaCity(3, " ", "Bucha")))
        )
        override fun searchStreets(cityId: AreaCityId, query: String, limit: Int): Single<StreetsResponse> =
            Single.error(UnsupportedOperationException())
    }

    @Before
    fun trampolineIo() = RxJavaPlugins.setIoSchedulerHandler { io.reactivex.schedulers.Schedulers.trampoline() }

    @After
    fun reset() = RxJavaPlugins.reset()

    private fun <T> settled(value: () -> T): T {
        // Runs the tasks queued on the main looper, where the results are delivered, so the value
        // read afterwards is up to date.
        shadowOf(Looper.getMainLooper()).idle()
        return value()
    }

    @Test
    fun `areas load once, a short query lists the named ones and a full name keeps that area`() {
        val addresses = FakeAddresses(Single.just(Areas(mutableListOf(Area("1", "Kyivska"), Area("2", "Lvivska"), Area("3", " ")))))
        val viewModel = AddressSearchViewModel(addresses, Schedulers())

        viewModel.submitQuery("ky")
        // The blank-named area is left out, and both named areas are listed for the short query.
        assertEquals(listOf("Kyivska", "Lvivska"), settled { (viewModel.getAreas().value as Success).value.map { it.name } })

        viewModel.submitQuery("KYIVSKA")
        // The full name, in a different case, keeps only area 1.
        assertEquals(listOf("1"), settled { (viewModel.getAreas().value as Success).value.map { it.id } })
        // The second query reuses the areas from the first load.
        assertEquals(1, addresses.areaLoads)
    }

    @Test
    fun `cities without a district or a name are dropped, a failed area load is published`() {
        val viewModel = AddressSearchViewModel(FakeAddresses(Single.error(IllegalStateException("down"))), Schedulers())

        viewModel.submitAreaQuery("irp", AreaId("1"))
        // City search works even though the area load fails.
        assertEquals(listOf(1L), settled { (viewModel.getCities().value as Success).value.map { it.id } })

        viewModel.submitQuery("")
        // The empty query starts the area load, whose error is published as a Failure.
        assertTrue(settled { viewModel.getAreas().value } is Failure)
    }
}
