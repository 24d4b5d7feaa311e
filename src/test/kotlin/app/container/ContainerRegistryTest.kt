/*
 * Checks that ContainerRegistry, built with a factory of Cicerone instances, returns the same
 * container each time one tab name is asked for again and a different container for another tab.
 */
package app.container

import com.github.terrakok.cicerone.Cicerone
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ContainerRegistryTest {

    @Test
    fun `each tab keeps one navigation container, separate from the other tabs`() {
        val registry = ContainerRegistry({ Cicerone.create() })

        val start = registry.getContainer(ContainerType.START.name)

        assertSame(start, registry.getContainer(ContainerType.START.name))
        assertNotSame(start, registry.getContainer(ContainerType.CABINET.name))
    }
}
