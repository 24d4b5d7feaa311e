/*
 * Shows a client's personal details and sends edit requests for them to the hosting context.
 * onAttach injects the ViewModel factory and takes the host as Navigator. onCreate reads the
 * client and builds the ViewModel. onViewCreated builds the view holder. onActivityCreated starts
 * observing the ViewModel's LiveData. Each emitted client rebinds the view holder and resubscribes
 * to its edit taps. Edit taps are throttled and routed to the Navigator method for that field.
 */
package sysanix

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.resources.ViewIds
import app.ui.extensions.routerOf
import dagger.android.support.AndroidSupportInjection
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import navigation.Router
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.entity.Client
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class SysaNixFragment : Fragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Built in onCreate from the injected factory, so injection must come first.
     */
    private lateinit var viewModel: SysaNixViewModel
    private lateinit var navigator: Navigator
    private lateinit var router: Router
    private lateinit var viewHolder: SysaNixViewHolder
    /**
     * Taken from saved state or arguments. Clients emitted by the LiveData go to setupViewHolder
     * as its parameter and do not replace this field.
     */
    private lateinit var client: Client
    private val disposables = CompositeDisposable()

    private fun observeClient(viewModel: SysaNixViewModel) {
        // Tied to the view lifecycle, so the observer is removed when the view is destroyed and
        // added again with the next view.
        viewModel.loadClient(client).observe(viewLifecycleOwner, Observer { setupViewHolder(it) })
    }

    private fun setupViewHolder(client: Client) {
        // Clearing first means each emission replaces the previous tap subscription rather than
        // adding another one that would open a second editor.
        disposables.clear()
        (
            viewHolder.fieldChanges
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe {
                    // The lambda captures the client from this emission, so editors receive the
                    // latest loaded value. PHONE falls to else because the view holder never emits
                    // it.
                    when (it) {
                        SysaNixViewHolder.FieldType.NAME ->
                            navigator.editName(client)
                        SysaNixViewHolder.FieldType.BIRTH_DATE ->
                            navigator.editBirthDate(client)
                        SysaNixViewHolder.FieldType.EMAIL ->
                            navigator.editEmail(client)
                        else -> Unit
                    }
                }
        ).addTo(disposables)
        viewHolder.bind(client)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onViewCreated, so viewHolder is already assigned when the first client
        // arrives.
        observeClient(viewModel)
    }

    override fun onAttach(context: Context) {
        // Done before super and before onCreate, which needs viewModelFactory.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        // A host that does not implement Navigator fails here at attach time rather than on the
        // first tap.
        navigator = (context as? Navigator)
                ?: throw ClassCastException("$context must implement SysaNixFragment.Navigator")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        // Restored state takes precedence over the fragment arguments
        client = if (savedInstanceState?.containsKey(EXTRA_CLIENT) == true) {
            val state = requireNotNull(savedInstanceState)
            check(state.containsKey(EXTRA_CLIENT)) { "Value with key $EXTRA_CLIENT not found." }
            requireNotNull(state.get(EXTRA_CLIENT) as? Client)
        } else {
            // With no saved client, missing arguments throw IllegalArgumentException. A value
            // under the key that is not a Client fails requireNotNull.
            require(args?.containsKey(EXTRA_CLIENT) == true) { "Value with key $EXTRA_CLIENT not found." }
            val extras = requireNotNull(args)
            check(extras.containsKey(EXTRA_CLIENT)) { "Value with key $EXTRA_CLIENT not found." }
            requireNotNull(extras.get(EXTRA_CLIENT) as? Client)
        }
        viewModel = ViewModelProvider(this, viewModelFactory).get(SysaNixViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // requireParentFragment throws if this fragment is not nested. The router is needed by the
        // toolbar back action set in onViewCreated.
        router = requireParentFragment().routerOf()
        return inflater
            .inflate(R.layout.fragment_client_personal_info, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear rather than dispose keeps the composite usable when the view is recreated.
        disposables.clear()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the field client, which onCreate reads back in preference to the arguments.
        outState.putParcelable(EXTRA_CLIENT, client)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewHolder = SysaNixViewHolder(
            requireView().findViewById<CoordinatorLayout>(ViewIds.sysaNixMainContainer)
        )
            .setup { setOnBackClick { router.exit() } }
    }

    companion object {
        private const val EXTRA_CLIENT = ".bundle.client"

        /**
         * Putting the client in the arguments lets onCreate find it on first creation.
         */
        fun newInstance(client: Client): SysaNixFragment {
            val arguments = Bundle()
            arguments.putParcelable(EXTRA_CLIENT, client)
            val fragmentSysaNix = SysaNixFragment()
            fragmentSysaNix.arguments = arguments
            return fragmentSysaNix
        }
    }

    /**
     * Implemented by the host context, as checked in onAttach.
     */
    interface Navigator {
        fun editBirthDate(client: Client)
        fun editName(client: Client)
        fun editEmail(client: Client)
    }
}
