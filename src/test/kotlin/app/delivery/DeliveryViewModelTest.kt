/*
 * Checks which step DeliveryViewModel reports for each navigation command. The step is read
 * through observeViewState with a lifecycle owner held in RESUMED.
 */
package app.delivery

import android.os.Looper
import app.delivery.DeliveryViewModel.DeliveryNavigation
import app.delivery.DeliveryViewModel.DeliveryStep
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.paging.Schedulers
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ua.lanlefen.domain.models.network.DeliveryChangeRequest

@RunWith(RobolectricTestRunner::class)
class DeliveryViewModelTest {

    @After
    fun reset() = RxJavaPlugins.reset()

    /**
     * A RESUMED owner keeps observers active, so LiveData delivers at once. createUnsafe skips the
     * registry's main-thread checks.
     */
    private val owner = object : LifecycleOwner {
        private val registry = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
        override fun getLifecycle(): Lifecycle = registry
    }

    /**
     * Observes the view state mapped to its current step, idles the main looper so the value is
     * delivered, and returns the last step seen, or null if none came.
     */
    private fun DeliveryViewModel.step(): DeliveryStep? {
        var step: DeliveryStep? = null
        observeViewState(owner, { s: DeliveryStep? -> step = s; Unit }) { it?.currentStep }
        shadowOf(Looper.getMainLooper()).idle()
        return step
    }

    @Test
    fun `steps follow the navigation, Start only sends the event`() {
        // The computation scheduler runs inline, so navigation handled on it is finished before
        // the step is read.
        RxJavaPlugins.setComputationSchedulerHandler { io.reactivex.schedulers.Schedulers.trampoline() }
        val viewModel = DeliveryViewModel(Schedulers())

        viewModel.onNavigate(DeliveryNavigation.ThirdStep(DeliveryChangeRequest(), "np"))
        assertEquals(DeliveryStep.THIRD, viewModel.step())

        viewModel.onNavigate(DeliveryNavigation.Back(DeliveryStep.FIRST))
        // Start leaves the step at FIRST, where the Back command put it, and only shows up as the
        // latest event.
        viewModel.onNavigate(DeliveryNavigation.Start)
        assertEquals(DeliveryStep.FIRST, viewModel.step())
        assertEquals(DeliveryNavigation.Start, viewModel.getEvents().value)
    }
}
