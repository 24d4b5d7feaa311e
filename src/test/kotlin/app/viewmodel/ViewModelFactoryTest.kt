/*
 * Checks that ViewModelFactory builds view models only from the class-to-Provider map it is given.
 * A mapped class gets a new instance from its provider on every create, and a class missing from
 * the map makes create throw IllegalArgumentException.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import javax.inject.Provider

class ViewModelFactoryTest {

    class BoundViewModel : ViewModel()
    class UnboundViewModel : ViewModel()

    private val factory = ViewModelFactory(mapOf(BoundViewModel::class.java to Provider<ViewModel> { BoundViewModel() }))

    @Test
    fun aBoundViewModelIsCreatedFreshFromItsProviderAndAnUnboundOneIsRefused() {
        val first = factory.create(BoundViewModel::class.java)
        assertTrue(first is BoundViewModel)
        assertNotSame(first, factory.create(BoundViewModel::class.java))
        assertThrows(IllegalArgumentException::class.java) { factory.create(UnboundViewModel::class.java) }
    }
}
