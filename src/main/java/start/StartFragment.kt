/*
 * Shows the start screen, whose buttons open the search, price tag, format, CMA and markdown
 * screens through the parent fragment's router, start RaldaRiaActivity, pass scanning to the host,
 * or open the profile share text. Dependencies are injected in onAttach, and the router and
 * navigator are resolved in onViewCreated. Every click subscription is collected in one disposable
 * holder that is cleared when the view goes away. Two of the actions also report the opened screen
 * to analytics.
 */
package start

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.analytics.AnalyticsTracker
import app.container.ScreenFactory
import dagger.android.support.AndroidSupportInjection
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import app.ui.extensions.openUrl
import app.ui.extensions.routerOf
import app.ui.extensions.setOnClickActionWithDisposable
import navigation.Router
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.presentation.share.widget.StartButton
import ua.lanlefen.presentation.RaldaRiaActivity
import app.usecase.ProfileUseCase
import views.ViewIds

class StartFragment : Fragment(R.layout.fragment_start) {

    /**
     * Implemented by the hosting context, it receives the scan button click instead of a router
     * navigation.
     */
    interface Navigator {

        fun onNavigate()
    }

    companion object {

        /**
         * Creates a fragment with no arguments; everything it needs comes from injection and from
         * its parents.
         */
        fun create(): StartFragment {
            return StartFragment()
        }
    }

    /**
     * Unset until onAttach has run injection, so it must not be read before then.
     */
    @Inject lateinit var analytic: AnalyticsTracker
    @Inject lateinit var profileUseCase: ProfileUseCase

    private lateinit var router: Router
    private lateinit var navigator: Navigator

    /**
     * One holder shared by every click handler below; onDestroyView clears it before calling
     * super, so that the view made again on return adds its handlers to it.
     */
    private val disposables = CompositeDisposable()

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the injected fields are ready for every later
        // lifecycle step.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The router comes from the parent fragment, so this fragment must sit inside another
        // fragment, or requireParentFragment throws.
        router = requireParentFragment().routerOf()
        // The host context must implement Navigator, or view setup fails with a ClassCastException
        // naming that context.
        navigator = context as? Navigator
            ?: throw ClassCastException("$context must implement StartFragment.Navigator")

        view.findViewById<Button>(ViewIds.startSearchTextView).setOnClickActionWithDisposable(disposable = disposables) {
            router.navigateTo(ScreenFactory.searchScreenFactory())
        }

        view.findViewById<ImageButton>(ViewIds.startScanButton).setOnClickActionWithDisposable(disposable = disposables) {
            navigator.onNavigate()
        }

        view.findViewById<StartButton>(ViewIds.startPriceTagsButton).setOnClickActionWithDisposable(disposable = disposables) {
            router.navigateTo(ScreenFactory.priceTagScreenFactory())
            // The screen is reported to analytics right after navigation is requested, and the
            // format button does the same.
            analytic.track(AnalyticsTracker.TitledScreen.PriceTags())
        }

        view.findViewById<StartButton>(ViewIds.startFormatButton).setOnClickActionWithDisposable(disposable = disposables) {
            router.navigateTo(ScreenFactory.layoutScreenFactory())
            analytic.track(AnalyticsTracker.TitledScreen.Format())
        }

        view.findViewById<StartButton>(ViewIds.startRaldaRiaButton).setOnClickActionWithDisposable(disposable = disposables) {
            RaldaRiaActivity.start(requireActivity(), 8)
        }

        view.findViewById<StartButton>(ViewIds.startSmartButton).setOnClickActionWithDisposable(disposable = disposables) {
            shareProfileText()
        }

        view.findViewById<StartButton>(ViewIds.startCmaButton).setOnClickActionWithDisposable(disposable = disposables) {
            router.navigateTo(ScreenFactory.cmaScreenFactory())
        }

        view.findViewById<StartButton>(ViewIds.crushButton).setOnClickActionWithDisposable(disposable = disposables) {
            router.navigateTo(ScreenFactory.markdownScreenFactory())
        }

        // The footer is the powered-by format string filled with a fixed version label.
        view.findViewById<TextView>(ViewIds.startPoweredByTextView).text = view.context.getString(
            R.string.search_label_powered_by_format,
            "1.50.0 build-0"
        )
    }

    /**
     * Gets the profile share text from the use case and hands it to the context's openUrl
     * extension.
     */
    private fun shareProfileText() {
        val text = profileUseCase.shareText()
        requireContext().openUrl(text)
    }
}
