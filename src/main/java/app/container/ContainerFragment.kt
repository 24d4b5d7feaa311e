/*
 * Hosts one independent navigation stack inside a tab-like container whose kind is a
 * ContainerType. The type is read in onCreate from saved state or arguments, and its name keys a
 * Cicerone instance in the injected ContainerRegistry, which supplies both the Router and the
 * NavigatorHolder. The AppNavigator is attached only between onResume and onPause, and the root
 * screen for the type is opened once when the child container is empty. While resumed, child
 * back-stack changes are reported to the MainNavigationController.
 */
package app.container

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.analytics.AnalyticsTracker
import app.ui.extensions.getMainNavigationController as mainNavigationController
import app.util2.CurrentFragment
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.androidx.AppNavigator
import com.github.terrakok.cicerone.androidx.FragmentScreen
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import ua.lanlefen.digitalassistant.R

class ContainerFragment : Fragment(), ContainerNavigatorProvider, ContainerController {

    @Inject
    lateinit var analytics: AnalyticsTracker
    @Inject
    lateinit var containerRegistry: ContainerRegistry
    private lateinit var containerType: ContainerType
    private lateinit var mainNavigationController: MainNavigationController

    /**
     * Created on first use in onResume, after attach, because it needs the activity; it drives the
     * child fragment manager inside the navigationContainer view.
     */
    private val appNavigator: AppNavigator by lazy(LazyThreadSafetyMode.NONE) {
        AppNavigator(requireActivity(), R.id.navigationContainer, childFragmentManager)
    }

    /**
     * Held in a field so the same listener instance can be removed in onPause.
     */
    private val backStackListener = FragmentManager.OnBackStackChangedListener { onChildBackStackChanged() }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Skipped when the child manager restored a fragment after recreation, so the root is not
        // pushed again over the restored stack; the command is buffered by Cicerone until onResume
        // sets the navigator.
        if (childFragmentManager.findFragmentById(R.id.navigationContainer) == null) {
            getContainerNavigator().replaceScreen(screenFor(containerType))
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the injected fields are ready for every later
        // callback.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        // Resolved once per attach and used only by the back-stack listener.
        mainNavigationController = requireContext().mainNavigationController()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Saved state wins over arguments; both carry the same key, written by newInstance or
        // onSaveInstanceState.
        val bundle = savedInstanceState ?: arguments
        if (!(bundle?.containsKey(BundleKeys.CONTAINER_NAME) == true)) {
            throw IllegalArgumentException("Value with key ${BundleKeys.CONTAINER_NAME} not found.")
        }
        requireNotNull(bundle)
        check(bundle.containsKey(BundleKeys.CONTAINER_NAME)) { "Value with key ${BundleKeys.CONTAINER_NAME} not found." }
        // The value must be a String naming a ContainerType constant exactly; for example "start"
        // makes valueOf throw IllegalArgumentException.
        val containerName = requireNotNull(bundle.get(BundleKeys.CONTAINER_NAME) as? String)
        containerType = ContainerType.valueOf(containerName)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_container, container, false)
    }

    override fun onPause() {
        super.onPause()
        // While paused, the navigator is detached so router commands wait in Cicerone, and no
        // back-stack changes are reported.
        getNavigatorHolder().removeNavigator()
        childFragmentManager.removeOnBackStackChangedListener(backStackListener)
    }

    override fun onResume() {
        super.onResume()
        getNavigatorHolder().setNavigator(appNavigator)
        childFragmentManager.addOnBackStackChangedListener(backStackListener)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Lets onCreate rebuild the same container type after process or configuration recreation.
        outState.putString(BundleKeys.CONTAINER_NAME, containerType.name)
    }

    private object BundleKeys {
        const val CONTAINER_NAME = ".bundle.container_name"
    }

    // Reports the fragment now on top of this container to the main navigation
    private fun onChildBackStackChanged() {
        // Nothing is reported when no current fragment is found.
        CurrentFragment.find(childFragmentManager)?.also { mainNavigationController.setCurrentFragment(it) }
    }

    /**
     * The registry returns one shared Cicerone per name, so router and navigator holder obtained
     * here always belong to the same stack.
     */
    private fun containerFor(containerRegistry: ContainerRegistry, containerName: String): Cicerone<Router> = containerRegistry.getContainer(containerName)

    private fun getNavigatorHolder(): NavigatorHolder = containerFor(containerRegistry, containerType.name).getNavigatorHolder()


    private fun getContainerNavigator(): Router = containerFor(containerRegistry, containerType.name).router

    /**
     * Exhaustive over ContainerType, so a new constant needs its own root screen branch here.
     */
    private fun screenFor(containerType: ContainerType): FragmentScreen = when (containerType) {
        ContainerType.START -> ScreenFactory.startScreenFactory()
        ContainerType.COMPARE -> ScreenFactory.comparisonScreenFactory()
        ContainerType.BASKET -> ScreenFactory.basketScreenFactory()
        ContainerType.CLIENT -> ScreenFactory.clientListScreenFactory()
        ContainerType.CABINET -> ScreenFactory.missionsScreenFactory()
    }

    override fun getNavigator(): Router = getContainerNavigator()

    /**
     * Looked up from the child fragment manager on each read rather than cached.
     */
    override val currentScreen: Fragment? get() = CurrentFragment.find(childFragmentManager)

    override fun resetScreen() {
        // Clears the whole stack of this container and opens its root screen again.
        getContainerNavigator().newRootScreen(screenFor(containerType))
    }

    companion object {
        /**
         * The name must match a ContainerType constant, otherwise onCreate fails.
         */
        fun newInstance(containerName: String): ContainerFragment {
            return ContainerFragment().apply {
                val args = Bundle()
                args.putString(BundleKeys.CONTAINER_NAME, containerName)
                arguments = args
            }
        }
    }

}
