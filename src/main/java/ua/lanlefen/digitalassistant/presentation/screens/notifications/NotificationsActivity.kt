/*
 * Shows a notifications screen: onCreate injects dependencies, wraps the layout's main container
 * in a view holder, obtains the view model and wires tab selection, back-click events and state
 * rendering to it, then starts loading notifications. Each state from the view model goes through
 * toViewState before the holder renders it. Back handling, whether from the system or from the
 * view model's back-click events, opens the splash screen instead of simply closing when this
 * activity is the task root.
 */
package ua.lanlefen.digitalassistant.presentation.screens.notifications

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import kotlinx.android.synthetic.main.activity_notifications.notificationsMainContainer
import dagger.android.AndroidInjection
import javax.inject.Inject
import ua.lanlefen.notifications.NotificationsView as NotificationsViewHolder
import ua.lanlefen.notifications.NotificationsViewModel
import ua.lanlefen.notifications.toViewState
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.presentation.screens.splash.SplashActivity

class NotificationsActivity : AppCompatActivity() {

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: NotificationsViewModel

    companion object Launcher {
        fun start(context: Context) {
            val intent = Intent(context, NotificationsActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so viewModelFactory is already set when it is read below.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notifications)

        val viewBinding = NotificationsViewHolder(notificationsMainContainer)
        // The lambda reads viewModel only when a tab is selected, which is after the apply block
        // below assigns it.
        viewBinding.onTabSelected = { selected ->
            viewModel.selectTab(selected)
        }
        viewModel = ViewModelProvider(this, viewModelFactory).get(NotificationsViewModel::class.java).apply {
            // Back clicks raised by the view model take the same path as the system back button,
            // including the task-root check.
            getBackClickEvents().observe(this@NotificationsActivity) {
                onBackPressed()
            }

            // The view model itself and the application context are passed into toViewState along
            // with each state.
            observeState(
                lifecycleOwner = this@NotificationsActivity,
                renderer = viewBinding::render,
                transform = { state -> toViewState(state!!, this, applicationContext) }
            )
            // Runs on every onCreate, so a recreated activity asks the retained view model to load
            // again.
            loadNotifications()
        }
    }

    override fun onBackPressed() {
        // When this activity is the task root, the default back would leave no screen of the app,
        // so the splash screen is started and this one finishes.
        if (isTaskRoot) {
            val splashIntent = Intent(this, SplashActivity::class.java)
            startActivity(splashIntent)
            finish()
        } else {
            super.onBackPressed()
        }
    }

}
