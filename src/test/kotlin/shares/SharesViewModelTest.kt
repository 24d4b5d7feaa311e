/*
 * Feeds SharesViewModel a ProductRepository proxy that answers with two conditional shares, each
 * tied to one bank that has one credit product. The test checks that choosing a bank narrows the
 * shares and the products, and that choosing a product narrows the shares and the banks. Before
 * each test the io and main-thread schedulers become trampoline, so work runs on the calling
 * thread and LiveData holds its value before the next line reads it; both plugins are reset
 * afterwards.
 */
package shares

import app.paging.Schedulers
import app.repository3.ProductRepository
import app.ui.state.Success
import io.reactivex.Single
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers as RxSchedulers
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ua.lanlefen.domain.models.network.ConditionalShare
import ua.lanlefen.domain.models.network.CreditBank
import ua.lanlefen.domain.models.network.CreditProduct
import ua.lanlefen.domain.models.network.CreditType

@RunWith(RobolectricTestRunner::class)
class SharesViewModelTest {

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
    fun creditSharesFilterByTheChosenBankAndProduct() {
        val product1 = CreditProduct("p1", "Product 1", CreditType.CREDIT)
        val product2 = CreditProduct("p2", "Product 2", CreditType.CREDIT)
        val bankA = CreditBank("A", "Bank A", listOf(product1))
        val bankB = CreditBank("B", "Bank B", listOf(product2))
        val shareA = ConditionalShare(1, 0, 1, "Share A", false, null, listOf("s1"), listOf(bankA))
        val shareB = ConditionalShare(0, 2, 2, "Share B", false, null, listOf("s2"), listOf(bankB))
        // The handler ignores the method and its arguments, so any repository call returns a
        // Single of both shares.
        val shares = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ProductRepository::class.java)) { _, _, _ ->
            Single.just(listOf(shareA, shareB))
        } as ProductRepository
        val viewModel = SharesViewModel(shares, Schedulers())
        // Observing keeps these LiveData active, so values derived from other sources are computed
        // and hold a value when read.
        listOf(viewModel.filteredShares, viewModel.banks, viewModel.products).forEach { it.observeForever {} }

        viewModel.fetchCyveDex()
        assertEquals(listOf(bankA, bankB), viewModel.banks.value)
        viewModel.setSelectedBank(bankB)
        assertEquals(listOf(shareB), (viewModel.filteredShares.value as Success).value)
        assertEquals(listOf(product2), viewModel.products.value)
        // Clearing the bank before choosing product1 leaves only the product filter; it keeps
        // shareA alone and also narrows the banks to bankA.
        viewModel.setSelectedBank(null)
        viewModel.setSelectedProduct(product1)
        assertEquals(listOf(shareA), (viewModel.filteredShares.value as Success).value)
        assertEquals(listOf(bankA), viewModel.banks.value)
    }
}
