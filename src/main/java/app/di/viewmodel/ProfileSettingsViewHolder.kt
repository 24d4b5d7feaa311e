/*
 * Draws a ViewState onto the profile settings layout. Views are looked up by id on every render
 * rather than cached, so only the root view is kept. Each render replaces every click listener, so
 * clicks always call the callbacks of the latest state. While loading, it shows the progress bar
 * and stops the clear-cache and logout rows from taking clicks. It also shows or hides the
 * inventory count.
 */
package app.di.viewmodel

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toolbar
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import app.ui.extensions.setOnThrottledClickListener
import resources.ViewIds

class ProfileSettingsViewHolder(private val root: View) {

	/**
	 * Called on every state emission. Listeners capture this state, so an older state's callbacks
	 * stop being used once a newer state is rendered.
	 */
	fun render(state: ViewState) {
		val progressBar = root.findViewById<ProgressBar>(ViewIds.profileSettingsProgressBar)
		progressBar.isVisible = state.isProgressBarVisible

		// These references are kept so their clickability can be set after their listeners are
		// attached.
		val btnLogOut = root.findViewById<AppCompatTextView>(ViewIds.profileSettingsLogOutTextView)
		val btnClearCache = root.findViewById<AppCompatTextView>(ViewIds.profileSettingsClearCacheTextView)

		// The toolbar's navigation icon leaves the screen through the state's onExit callback.
		root.findViewById<Toolbar>(ViewIds.profileSettingsToolbar).setNavigationOnClickListener { state.onExit() }

		root.findViewById<AppCompatTextView>(ViewIds.profileSettingsMarkdownTextView).setOnClickListener { state.onMarkdownClick() }
		root.findViewById<AppCompatTextView>(ViewIds.profileSettingsFeedbackTextView).setOnClickListener { state.onFeedBackClick() }
		root.findViewById<AppCompatTextView>(ViewIds.profileSettingsClearCacheTextView).setOnClickListener { state.onClearCacheClick() }
		root.findViewById<AppCompatTextView>(ViewIds.profileSettingsBotTextView).setOnClickListener { state.onBotClick() }
		root.findViewById<AppCompatTextView>(ViewIds.profileSettingsLogOutTextView).setOnClickListener { state.onLogOutClick() }
		// After the listeners: setting one makes the view clickable again.
		btnClearCache.isClickable = !state.isProgressBarVisible
		btnLogOut.isClickable = !state.isProgressBarVisible
		// Unlike the other rows, the main text view reaches technical settings through the
		// throttled click helper, not a plain listener.
		root.findViewById<TextView>(ViewIds.profileSettingsMainTextView).setOnThrottledClickListener(
			3,
			block = { state.onOpenTechnicalSettings() },
		)
		root.findViewById<AppCompatTextView>(ViewIds.profileSettingsInventoryTextView).setOnClickListener { state.onInventoryClick() }
		root.findViewById<AppCompatTextView>(ViewIds.profileSettingsProtectionTextView).setOnClickListener { state.onProtectionClick() }
		// A null count clears the text, and the next line hides the view. For example, "4" is
		// shown as 4, while null leaves the view empty and gone.
		root.findViewById<AppCompatTextView>(ViewIds.profileSettingsInventoryCountTextView).setText(state.inventoryCount)
		root.findViewById<AppCompatTextView>(ViewIds.profileSettingsInventoryCountTextView).isVisible = state.inventoryCount != null
	}

	/**
	 * Holds the display values plus one callback per control. Lambdas compare by identity, so two
	 * ViewStates built by separate mapping calls are never equal, even when their data match.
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
