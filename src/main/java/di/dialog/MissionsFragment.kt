/*
 * Shows a mission rating screen: a header of texts and buttons, plus a list of groups and
 * employees fed to ItemsAdapter. Dagger injects the view model factory in onAttach, and onCreate
 * gets ProfileViewModel from that factory. onViewCreated wires the router, the adapter and two
 * observers. MissionRatingStateMapper maps view model state to a ViewState that bindState draws,
 * while dispatchEvent turns one-off events from eventsLive into navigation. Both observers use
 * viewLifecycleOwner, so they stop when the view is destroyed.
 */
package di.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.ui.extensions.routerOf
import app.container.ScreenFactory
import app.resources.ViewIds
import app.util2.ToastHelper
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import navigation.Router
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.presentation.screens.notifications.NotificationsActivity

class MissionsFragment : Fragment(R.layout.fragment_rmission) {

    /**
     * Named companion, so callers write MissionsFragment.create(); it takes no arguments and sets
     * nothing on the new fragment.
     */
    companion object Factory {
        fun create(): MissionsFragment {
            return MissionsFragment()
        }
    }

    /**
     * Filled by AndroidSupportInjection in onAttach; onCreate reads it, so injection must run
     * first.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: ProfileViewModel

    private lateinit var router: Router
    private lateinit var itemsAdapter: ItemsAdapter

    /**
     * Holds everything bindState draws. Nullable text fields show as empty text, and the click
     * lambdas run from the avatar button, the settings button and the rating layout.
     */
    data class ViewState(
        val name: String?,
        val number: String?,
        val date: String?,
        val notificationsCount: String?,
        val category: String?,
        val shop: String?,
        val firstMarkLabel: String?,
        val firstMark: String?,
        val onAvatarClick: () -> Unit,
        val onSettingsClick: () -> Unit,
        val onRatingClick: () -> Unit,
        val isProgressVisible: Boolean,
        val items: List<ListItem>
    ) {
        sealed class ListItem {
            data class GroupItem(val name: String) : ListItem()

            data class EmployeeItem(
                val position: String,
                val name: String,
                val icon: Int,
                val params: List<Param>,
                val onClick: () -> Unit
            ) : ListItem() {
                /**
                 * Unlike value and name, amount is nullable.
                 */
                data class Param(val value: String, val name: String, val amount: String?)
            }
        }
    }

    override fun onAttach(context: Context) {
        // Injecting before super.onAttach makes sure viewModelFactory is set before any later
        // lifecycle step reads it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the same ProfileViewModel is returned after a configuration
        // change while the fragment lives.
        viewModel = ViewModelProvider(this, viewModelFactory).get(ProfileViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireParentFragment throws if this fragment is not hosted inside another fragment; the
        // router is taken from that parent.
        router = requireParentFragment().routerOf()

        // A new adapter is made each time the view is created, and it is the only one bindState
        // feeds.
        itemsAdapter = ItemsAdapter()

        view.findViewById<RecyclerView>(ViewIds.rMissionItemsRecyclerView).adapter = itemsAdapter

        // Renders each mapped state; the second function maps the view model state to a ViewState
        viewModel.observeViewState(
                viewLifecycleOwner,
                { state ->
                    bindState(state, view)
                },
                { state ->
                    MissionRatingStateMapper.buildState(state!!, viewModel, requireActivity().applicationContext)
                }
        )

        observeState(viewModel)
    }

    private fun observeState(viewModel: ProfileViewModel) {
        // Events reach dispatchEvent in the order eventsLive delivers them.
        viewModel.eventsLive.observe(viewLifecycleOwner, Observer { event ->
            dispatchEvent(event)
        })
    }

    private fun dispatchEvent(event: ProfileViewModel.ProfileEvent) {
        // Rating opens the rating screen for the event's categoryId, Back starts
        // NotificationsActivity, and Close navigates to the profile settings screen.
        when(event) {
            is ProfileViewModel.ProfileEvent.Rating -> {
                router.navigateTo(
                        ScreenFactory.ratingScreenFactory(event.categoryId)
                )
            }
            is ProfileViewModel.ProfileEvent.Back -> {
                // requireContext throws if the fragment is not attached when the event arrives.
                NotificationsActivity.start(requireContext())
            }
            is ProfileViewModel.ProfileEvent.Close -> {
                router.navigateTo(
                        ScreenFactory.profileSettingsScreenFactory()
                )
            }
        }
    }

    private fun bindState(state: ViewState, view: View) {
        // Listeners are replaced on each new state, so clicks always run the lambdas of the latest
        // ViewState.
        view.findViewById<AppCompatImageButton>(ViewIds.rMissionAvatarButton).setOnClickListener {
            state.onAvatarClick()
        }

        view.findViewById<ImageButton>(ViewIds.rMissionSettingsButton).setOnClickListener {
            state.onSettingsClick()
        }

        view.findViewById<ConstraintLayout>(ViewIds.rMissionRatingLayout).setOnClickListener {
            state.onRatingClick()
        }

        view.findViewById<TextView>(ViewIds.rMissionNotificationsCountTextView).text = state.notificationsCount
        // For example, "3" is shown and made visible, while null sets the badge to GONE so it
        // takes no space.
        view.findViewById<TextView>(ViewIds.rMissionNotificationsCountTextView).visibility = if (state.notificationsCount != null) View.VISIBLE else View.GONE
        view.findViewById<TextView>(ViewIds.rMissionNameTextView).text = state.name
        view.findViewById<TextView>(ViewIds.rMissionNumberTextView).text = state.number

        view.findViewById<TextView>(ViewIds.rMissionDateTextView).text = state.date

        view.findViewById<TextView>(ViewIds.rMissionFirstMarkLabelTextView).text = state.firstMarkLabel
        view.findViewById<TextView>(ViewIds.rMissionFirstMarkTextView).text = state.firstMark

        view.findViewById<TextView>(ViewIds.rMissionShopTextView).text = state.shop
        view.findViewById<TextView>(ViewIds.rMissionCategoryTextView).text = state.category

        // When isProgressVisible is true the spinner shows; false uses GONE rather than INVISIBLE,
        // so the layout closes up around it.
        view.findViewById<ProgressBar>(ViewIds.rMissionProgressBar).visibility = if (state.isProgressVisible) View.VISIBLE else View.GONE

        // The list is pushed last, after the header, on every state, and ItemsAdapter then redraws
        // all visible rows.
        itemsAdapter.addItems(state.items)
    }
}
