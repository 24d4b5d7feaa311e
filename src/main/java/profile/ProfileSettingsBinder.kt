/*
 * Pushes a ViewState onto an already inflated profile settings layout. Each call looks up the
 * child views of the root by id, sets the progress bar and the inventory count from the state's
 * values, and attaches click handlers that forward to the state's lambdas. The binder keeps no
 * state besides the root view, so a later bind call sets everything again from the new state.
 */
package profile

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toolbar

import androidx.appcompat.widget.AppCompatTextView

import app.resources.ViewIds

import extensions.onMultipleClicks

class ProfileSettingsBinder(
    private val rootView: View,
) {
    fun bind(state: ViewState) = with(rootView) {
        // GONE rather than INVISIBLE, so the hidden bar takes no space in the layout.
        findViewById<ProgressBar>(ViewIds.profileSettingsProgressBar).visibility =
            if (state.isProgressBarVisible) View.VISIBLE else View.GONE
        findViewById<AppCompatTextView>(ViewIds.profileSettingsClearCacheTextView).isClickable =
            state.isProgressBarVisible.not()
        findViewById<AppCompatTextView>(ViewIds.profileSettingsLogOutTextView).isClickable =
            state.isProgressBarVisible.not()

        // A tap on the toolbar's navigation icon calls onExit.
        findViewById<Toolbar>(ViewIds.profileSettingsToolbar)
            .setNavigationOnClickListener {
                state.onExit()
            }
        findViewById<AppCompatTextView>(ViewIds.profileSettingsMarkdownTextView)
            .setOnClickListener {
                state.onMarkdownClick()
            }
        findViewById<AppCompatTextView>(ViewIds.profileSettingsFeedBackTextView)
            .setOnClickListener {
                state.onFeedBackClick()
            }
        findViewById<AppCompatTextView>(ViewIds.profileSettingsClearCacheTextView)
            .setOnClickListener { state.onClearCacheClick() }
        findViewById<AppCompatTextView>(ViewIds.profileSettingsBotTextView)
            .setOnClickListener { state.onBotClick() }
        findViewById<AppCompatTextView>(ViewIds.profileSettingsLogOutTextView)
            .setOnClickListener { state.onLogOutClick() }
        findViewById<TextView>(ViewIds.profileSettingsMainTextView).let { textView ->
            // Technical settings open after three clicks on the main text
            textView.onMultipleClicks(3) {
                state.onOpenTechnicalSettings()
            }
        }
        findViewById<AppCompatTextView>(ViewIds.profileSettingsInventoryTextView)
            .setOnClickListener { state.onInventoryClick() }
        findViewById<AppCompatTextView>(ViewIds.profileSettingsProtectionTextView)
            .setOnClickListener { state.onProtectionClick() }
        // A null count hides the view. A non-null value such as "5" is set as the text and the
        // view becomes VISIBLE.
        findViewById<AppCompatTextView>(ViewIds.profileSettingsInventoryCountTextView).let { settingView ->
            settingView.text = state.inventoryCount
            settingView.visibility = if (state.inventoryCount != null) View.VISIBLE else View.GONE
        }
    }

    /**
     * Plain snapshot passed to bind. The boolean drives the progress bar, each lambda runs on the
     * main thread when its view is tapped, and inventoryCount controls the count label.
     */
    data class ViewState(
        val isProgressBarVisible: Boolean,
        val onMarkdownClick: () -> Unit,
        val onFeedBackClick: () -> Unit,
        val onClearCacheClick: () -> Unit,
        val onBotClick: () -> Unit,
        val onLogOutClick: () -> Unit,
        val onOpenTechnicalSettings: () -> Unit,
        val onExit: () -> Unit,
        val onInventoryClick: () -> Unit,
        val onProtectionClick: () -> Unit,
        val inventoryCount: String?,
    )
}
