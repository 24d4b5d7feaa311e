/*
 * Checks RxPositionalDataSource's retry after a failed initial load, with trampoline schedulers so
 * each load completes inside the call that starts it. The loader lambda records every (start,
 * size) request and fails while fail is true. The initial LiveData is observed to collect each
 * Result, and the callback collects data passed to the two-argument onResult. A loadInitial asking
 * for position 5 with size 20 fails; retry() after clearing fail succeeds and delivers the page.
 */
package app.paging

import androidx.paging.PositionalDataSource
import io.reactivex.Single
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers as RxSchedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class RxPositionalDataSourceTest {

    @Before
    fun immediateSchedulers() {
        RxJavaPlugins.setIoSchedulerHandler { RxSchedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { RxSchedulers.trampoline() }
    }

    @After
    fun reset() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun initialLoadFailsThenRetrySucceedsFromPositionZero() {
        val requests = mutableListOf<Pair<Int, Int>>()
        var fail = true
        // Returns "a" and "b" once fail is false; every call first appends its start and size to
        // requests.
        val source = RxPositionalDataSource({ start, size ->
            requests += start to size
            if (fail) Single.error(IllegalStateException("down")) else Single.just(listOf("a", "b"))
        }, Schedulers())
        val states = mutableListOf<Result<List<String>>>()
        source.getInitialLiveData().observeForever { states += it }
        val delivered = mutableListOf<List<String>>()
        val callback = object : PositionalDataSource.LoadInitialCallback<String>() {
            // The three-argument onResult is ignored; only the two-argument form feeds delivered.
            override fun onResult(data: List<String>, position: Int, totalCount: Int) = Unit
            override fun onResult(data: List<String>, position: Int) {
                delivered += data
            }
        }

        // Requested start position 5, load size 20, page size 10, placeholders off.
        source.loadInitial(PositionalDataSource.LoadInitialParams(5, 20, 10, false), callback)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(states.last() is Failure)

        fail = false
        source.retry()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Success(listOf("a", "b")), states.last())
        // Data reached the callback once, from the retry; the failed load delivered nothing.
        assertEquals(listOf(listOf("a", "b")), delivered)
        // Both requests are 0 to 20, so the source loads from 0 despite the requested position 5,
        // and retry repeats those same parameters.
        assertEquals(listOf(0 to 20, 0 to 20), requests)
    }
}
