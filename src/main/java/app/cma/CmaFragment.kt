/*
 * Shows an image whose URL comes from the client repository, with a back button that leaves
 * through the parent fragment's router. onViewCreated wires the back button and then calls fetch.
 * fetch records an analytics event, gets the URL off the main thread through singleSafe and has
 * Glide load it into codeImageView. Failures are only logged.
 */
package app.cma

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.analytics.AnalyticsTracker
import coroutines.singleSafe
import app.domain.client.ClientRepository
import di.glide.GlideHelper
import app.ui.getViewLifecycleScope
import app.ui.extensions.routerOf
import viewbinding.viewBinding
import timber.log.Timber
import dagger.android.support.AndroidSupportInjection
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import ua.lanlefen.digitalassistant.R
import app.binding.ScanCodeBinding as FragmentCmaBinding

class CmaFragment : Fragment(R.layout.fragment_cma) {

    @Inject
    lateinit var clientUseCase: ClientRepository

    @Inject
    lateinit var analytic: AnalyticsTracker

    private val binding by viewBinding(FragmentCmaBinding::bind)

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so clientUseCase and analytic are set before
        // onViewCreated calls fetch.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The router belongs to the parent fragment; requireParentFragment throws
        // IllegalStateException when this fragment is not nested inside another fragment.
        val router = requireParentFragment().routerOf()
        with(binding) {
            backButton.setOnClickListener {
                router.exit()
            }
        }
        fetch()
    }

    private fun fetch() {
        // The event is tracked before the request starts, once per call, and fetch runs once for
        // each view creation.
        analytic.track(AnalyticsTracker.Event.DownloadCma())
        // Runs on the view lifecycle scope with Dispatchers.IO; the success handler, on the main
        // thread, writes into binding, which only exists while the view does.
        singleSafe(
            getViewLifecycleScope(),
            Dispatchers.IO,
            { clientUseCase.getQrCodeUrl() }
        ).observeOn(AndroidSchedulers.mainThread()).subscribe(
            { url ->
                GlideHelper.getManager(this)
                    .load(url)
                    .into(binding.codeImageView)

            },
            {
                // Errors only reach the log; nothing is shown to the user and nothing retries.
                Timber.e(it)
            }
        )
    }

    companion object {
        /**
         * No arguments are set, so there is no fragment argument state to restore.
         */
        fun newInstance(): CmaFragment {
            return CmaFragment()
        }
    }
}
