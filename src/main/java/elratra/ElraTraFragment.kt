/*
 * Shows the price tags passed in through newInstance as a list, titled with the print date of the
 * first tag. The list is read in onCreate from the saved state or the arguments, and written back
 * in onSaveInstanceState. onViewCreated maps each tag to an ElraTraAdapter.ViewState on the
 * computation scheduler and delivers the result to the adapter on the main thread. The print
 * button opens the format dialog for all tags, each row's print button opens it for that tag
 * alone, and a row click navigates to the product screen.
 */
package elratra

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import dagger.android.support.AndroidSupportInjection

import app.injection.dialog.PriceTagFormatDialog

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import logging.ErrorLogger as Logger

import app.resources.ViewIds

import app.paging.Schedulers as SchedulerProvider

import app.container.ScreenFactory

import app.util2.DateFormatter
import app.ui.extensions.routerOf
import app.util2.PriceFormatter

import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.presentation.screens.successfulPriceTagPrint.SuccessfulPriceTagPrintActivity
import ua.lanlefen.domain.models.entity.PriceTagEntity
import ua.lanlefen.domain.models.entity.bonusWithGiftAndDiscount

class ElraTraFragment : Fragment(R.layout.fragment_price_tag_history_consignment) {

    /**
     * Injected in onAttach, which runs before onViewCreated subscribes on these schedulers.
     */
    @Inject
    lateinit var schedulers: SchedulerProvider

    /**
     * Assigned in onCreate. Any access before that throws, because the property is lateinit.
     */
    private lateinit var priceTags: List<PriceTagEntity>

    /**
     * Holds the mapping subscription. It is disposed in onDestroy, not in onDestroyView.
     */
    private val disposables = CompositeDisposable()

    override fun onAttach(context: Context) {
        // dagger-android expects injection before super.onAttach, so fields are ready before any
        // later lifecycle step.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // price tags come from the saved state, or from the arguments on first creation
        val bundle = savedInstanceState ?: arguments
        // Throws when neither the saved state nor the arguments carry the list. Only newInstance
        // and onSaveInstanceState put it there.
        require(bundle?.containsKey(".bundles.price_tags") == true) { "Value with key .bundles.price_tags not found." }
        requireNotNull(bundle)
        check(bundle.containsKey(".bundles.price_tags")) { "Value with key .bundles.price_tags not found." }
        // requireNotNull throws if the stored value is not an ArrayList.
        priceTags = requireNotNull(bundle.get(".bundles.price_tags") as? ArrayList<PriceTagEntity>)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved under the same key onCreate reads, so a recreated fragment restores the same tags.
        outState.putParcelableArrayList(".bundles.price_tags", ArrayList(priceTags))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val router = requireParentFragment().routerOf()
        view.findViewById<Toolbar>(ViewIds.elraTraConsignmentToolbar).apply {
            // Falls back to an empty string when the list is empty or the first tag has no print
            // date.
            title = requireContext().getString(R.string.price_tag_history_time,
                priceTags.firstOrNull()?.datePrinted?.let(DateFormatter::format) ?: "")
            setNavigationOnClickListener { router.exit() }
        }
        view.findViewById<Button>(ViewIds.elraTraConsignmentPrintButton)
            .setOnClickListener { showPrintDialog(priceTags) }

        val adapter = ElraTraAdapter()
        view.findViewById<RecyclerView>(ViewIds.elraTraConsignmentRecyclerView).adapter = adapter

        Single.just(priceTags)
            .flatMapObservable { Observable.fromIterable(it) }
            .map {
                // The old price appears only when ordinary exceeds discount. For example, ordinary
                // 120 and discount 100 gives a struck-through 120, while 100 and 100 gives null,
                // which hides that view. Both handler lambdas capture the current tag, so each row
                // prints or opens its own product.
                ElraTraAdapter.ViewState(
                        it.name,
                        requireContext().getString(R.string.label_quantity_short_format, it.remainInShop),
                        it.remainInShop > 0,
                        //old price
                        it.price?.let { price ->
                            if (price.ordinary > price.discount)
                                PriceFormatter.format(price.ordinary, requireContext())
                            else null
                        },
                        it.price?.let { PriceFormatter.format(it.discount, requireContext()) },
                        it.bonusWithGiftAndDiscount(requireContext()),
                        it.imageUrl,
                        { showPrintDialog(listOf(it)) },
                        { router.navigateTo(ScreenFactory.productScreenFactory(it.productId)) }
                )
            }.toList()
            .subscribeOn(schedulers.computation2())
            .observeOn(schedulers.mainThread2())
            .subscribe(
                { adapter.setItems(it) },
                { Logger.error(it) }
            ).let(disposables::add)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Reuses a dialog already registered under the class-name tag, or else creates one for these
     * items. The print callback is reassigned on every call, so it always starts the success
     * screen with this call's items. The dialog is shown only when it is not yet added, which
     * avoids attaching it twice.
     */
    private fun showPrintDialog(items: List<PriceTagEntity>) {
        val activity = requireActivity()
        val tag = PriceTagFormatDialog::class.simpleName
        val dialog = activity.supportFragmentManager.findFragmentByTag(tag) as? PriceTagFormatDialog
            ?: PriceTagFormatDialog.newInstance(items)
        dialog.printCallback = {
            SuccessfulPriceTagPrintActivity.Companion.start(dialog.requireContext(), items, it)
        }

        if (dialog.isAdded.not())
            dialog.show(activity.supportFragmentManager, tag)
    }

    companion object {

        /**
         * Stores a copy of the list under the key onCreate requires. Creating the fragment any
         * other way fails in onCreate.
         */
        fun newInstance(priceTags: List<PriceTagEntity>): ElraTraFragment {
            return ElraTraFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(".bundles.price_tags", ArrayList(priceTags))
                }
            }
        }
    }

}
