/*
 * Checks StateViewModel through a small subclass whose add dispatches a reducer over the current
 * Int state, which starts at 0. Computation and main-thread Rx schedulers are trampoline, and the
 * hand-made owner is resumed so the observer is active. Each state is rendered as "count n".
 * Adding 2, 3 and 0 produces states 0, 2, 5 and 5, and the repeated 5 is expected not to be
 * rendered again.
 */
package app.ui.state

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.paging.Schedulers
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers as RxSchedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StateViewModelTest {

    private class CounterViewModel : StateViewModel<Int>(Schedulers(), 0) {
        /**
         * The reducer treats a null state as 0.
         */
        fun add(amount: Int) = dispatch { (it ?: 0) + amount }
    }

    @Before
    fun immediateSchedulers() {
        RxJavaPlugins.setComputationSchedulerHandler { RxSchedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { RxSchedulers.trampoline() }
    }

    @After
    fun reset() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun dispatchedOperationsFoldIntoStateAndEqualStatesAreNotRenderedAgain() {
        val owner = object : LifecycleOwner {
            // A LifecycleRegistry lets the test set the state directly; RESUMED makes the
            // view-state observer active.
            val registry = LifecycleRegistry(this)
            override fun getLifecycle(): Lifecycle = registry
        }
        owner.registry.currentState = Lifecycle.State.RESUMED
        val rendered = mutableListOf<String>()
        val viewModel = CounterViewModel()
        viewModel.observeViewState(owner, { view: String -> rendered.add(view) }) { "count $it" }

        viewModel.add(2)
        viewModel.add(3)
        viewModel.add(0)
        shadowOf(Looper.getMainLooper()).idle()

        // 0 is the initial render, then 0 + 2 = 2 and 2 + 3 = 5; 5 + 0 = 5 equals the previous
        // state and is skipped.
        assertEquals(listOf("count 0", "count 2", "count 5"), rendered)
    }
}
