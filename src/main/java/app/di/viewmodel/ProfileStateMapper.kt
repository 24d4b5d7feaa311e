/*
 * Converts the ViewModel's State into the holder's ViewState. It derives the loading flag and the
 * count text, and it binds each callback to the given ViewModel.
 */
package app.di.viewmodel

import app.ui.state.Loading

object ProfileStateMapper {

	fun mapState(state: ProfileSettingsViewModel.State, viewModel: ProfileSettingsViewModel) =
		state.run {
			// The progress bar shows if either approvalCurrent or approvalPending is Loading.
			// Clear cache calls the ViewModel directly instead of going through onAction. A count
			// of 0 or less becomes null and hides the badge, while 7 becomes "7".
			ProfileSettingsViewHolder.ViewState(
				isProgressBarVisible = state.approvalCurrent is Loading || state.approvalPending is Loading,
				onFeedBackClick = { viewModel.onAction(ProfileSettingsViewModel.Action.Feedback) },
				onClearCacheClick = { viewModel.clearCache() },
				onLogOutClick = { viewModel.onAction(ProfileSettingsViewModel.Action.LogoutDialog) },
				onMarkdownClick = { viewModel.onAction(ProfileSettingsViewModel.Action.Markdown) },
				onBotClick = { viewModel.onAction(ProfileSettingsViewModel.Action.Bot) },
				onOpenTechnicalSettings = { viewModel.onAction(ProfileSettingsViewModel.Action.TechnicalSettings) },
				onExit = { viewModel.onAction(ProfileSettingsViewModel.Action.Exit) },
				onInventoryClick = { viewModel.onAction(ProfileSettingsViewModel.Action.Inventory) },
				onProtectionClick = { viewModel.onAction(ProfileSettingsViewModel.Action.Protection) },
				inventoryCount = inventoryCount.takeIf { it > 0 }?.toString(),
			)
		}
}
