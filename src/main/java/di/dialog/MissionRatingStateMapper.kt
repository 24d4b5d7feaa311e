/*
 * Turns ProfileViewModel.State into the MissionsFragment.ViewState that the screen renders.
 * Ratings from a successful response are sorted by position and split by their prize field into
 * voucher, weekend and prize groups plus a remainder, and each non-empty group becomes a header
 * followed by employee rows. Header fields come from the rating whose username matches the
 * logged-in user. Clicks go back to the view model through navigate or toggleEmployeeExpanded.
 * Expansion is read from state.expandedEmployeesIds, so rows only open or close once the state is
 * mapped again.
 */
package di.dialog

import android.content.Context
import app.ui.state.Loading
import app.ui.state.Success
import app.util2.DateFormatter
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.domain.model.network.RMissionRatingResponse
import ua.lanlefen.digitalassistant.domain.model.network.uniqueId
import ua.lanlefen.digitalassistant.domain.model.network.isSeller

object MissionRatingStateMapper {

    fun buildState(
        state: ProfileViewModel.State,
        viewModel: ProfileViewModel,
        context: Context,
        voucherGroupId: String = "Путёвка",
        weekendGroupId: String = "Weekend",
        prizeGroupId: String = "Приз",
    ): MissionsFragment.ViewState {
        // Any result other than Success, such as loading, gives no rows. The sort keeps server
        // order among equal positions.
        val all = when (val res = state.ratingResponse) {
            is Success<List<RMissionRatingResponse.Rating>> -> res.value.sortedWith { a, b -> compareValues(a.position, b.position) }
                ?: emptyList()

            else -> emptyList()
        }

        val voucher = filterByGroup(all, voucherGroupId)
        val weekend = filterByGroup(all, weekendGroupId)
        val prize = filterByGroup(all, prizeGroupId)
        // List minus removes every rating found in a group, so the remainder holds ratings whose
        // prize matches no group ID, including those with a null prize.
        val others = all - voucher - weekend - prize

        val voucherItems = buildSection(context, state, viewModel, voucher, R.string.rmission_voucher_label)
        val weekendItems = buildSection(context, state, viewModel, weekend, R.string.rmission_weekend_label)
        val prizeItems = buildSection(context, state, viewModel, prize, R.string.rmission_prize_label)
        val otherItems = buildSection(context, state, viewModel, others, R.string.rmission_others_label)

        // Sections always appear in this order, and an empty group adds nothing.
        val ratingItems = voucherItems + weekendItems + prizeItems + otherItems

        // If no rating matches the login, every header field stays null and the rating click does
        // nothing.
        val current = all.firstOrNull { it.username.equals(state.userLogin, ignoreCase = true) }
        val fullName = current?.name?.let { "${it.first} ${it.last}" }
        val usernameTabNum = current?.employeeNumber
        val date = current?.currentDate?.let { DateFormatter.format(it, "dd.MM.yyyy") }
        // A count of zero or less becomes null, so no badge text is produced.
        val count = state.notificationsCount.takeIf { it > 0 }?.toString()
        val categoryId = current?.categoryId
        val shopName = current?.shopName
        // Sellers see hours truncated by toInt, so 37.8 shows as 37 and null hours show as 0.
        // Everyone else sees their position.
        val dataName = if (current?.isSeller() == true) context.getString(R.string.rmission_hours, current.rMissionHours?.toInt() ?: 0) else current?.position?.toString()
        val dataKey = if (current?.isSeller() == true) context.getString(R.string.rmission_worked) else context.getString(R.string.rmission_rating)

        return MissionsFragment.ViewState(
            name = fullName,
            number = usernameTabNum,
            date = date,
            notificationsCount = count,
            category = categoryId,
            firstMarkLabel = dataKey,
            firstMark = dataName,
            shop = shopName,
            onAvatarClick = { viewModel.navigate(ProfileViewModel.ProfileEvent.Back) },
            onSettingsClick = { viewModel.navigate(ProfileViewModel.ProfileEvent.Close) },
            onRatingClick = {
                current?.categoryId?.let { categoryId ->
                    viewModel.navigate(ProfileViewModel.ProfileEvent.Rating(categoryId))
                }
            },
            isProgressVisible = state.ratingResponse is Loading<*>,
            items = ratingItems
        )
    }

    private fun filterByGroup(
        all: List<RMissionRatingResponse.Rating>,
        groupId: String
    ): List<RMissionRatingResponse.Rating> {
        // Matching trims and ignores case, so " weekend " joins the default Weekend group. A null
        // prize never matches.
        return all.filter { it.prize?.trim().equals(groupId, ignoreCase = true) }
    }

    private fun buildSection(
        context: Context,
        state: ProfileViewModel.State,
        viewModel: ProfileViewModel,
        items: List<RMissionRatingResponse.Rating>,
        nameResId: Int,
        labelContext: Context = context
    ): List<MissionsFragment.ViewState.ListItem> {
        val mapped = items.map { buildRatingItem(context, viewModel, state, it) }
        // Returning early means an empty group gets no orphan header.
        if (mapped.isEmpty()) return emptyList()
        val result = mapped.toMutableList()
        val label = labelContext.getString(nameResId)
        // The group label goes at index 0 so it sits above its own employee rows.
        result.add(0, MissionsFragment.ViewState.ListItem.GroupItem(label))
        return result
    }

    private fun buildRatingItem(
        context: Context,
        viewModel: ProfileViewModel,
        state: ProfileViewModel.State,
        rating: RMissionRatingResponse.Rating,
    ): MissionsFragment.ViewState.ListItem {
        // The same uniqueId is checked here and toggled by onClick below, so both must refer to
        // the same key.
        val expanded = state.expandedEmployeesIds.contains(rating.uniqueId)

        return MissionsFragment.ViewState.ListItem.EmployeeItem(
            position = rating.position.toString(),
            name = if (rating.isSeller()) {
                // Sellers are listed as "last first middle", while other ratings show the shop
                // name.
                rating.name.let { "${it.last} ${it.first} ${it.middle}" }
            } else {
                rating.shopName
            },
            icon = if (expanded) R.drawable.ic_arrow_expand
            else R.drawable.ic_arrow_collapse,
            params = buildParams(context, expanded, rating.params, rating.rMissionHours.takeIf { rating.isSeller() }),
            onClick = { viewModel.toggleEmployeeExpanded(rating.uniqueId) }
        )
    }

    private fun buildParams(context: Context, expanded: Boolean, params: List<RMissionRatingResponse.Rating.Param>, hours: Float?): List<MissionsFragment.ViewState.ListItem.EmployeeItem.Param> {
        // Collapsed rows carry no params, so the nested list is empty until the row is expanded.
        if (!expanded) return emptyList()
        // Sorts by weight in descending order, with null counted as 0. For weights 30, null and 50
        // the order becomes 50, 30, null. A null weight gives a null amount, and any other weight
        // is truncated before formatting.
        val params = params
            .sortedWith { a, b -> compareValues(b.weight ?: 0, a.weight ?: 0) }
            .map { param ->
                MissionsFragment.ViewState.ListItem.EmployeeItem.Param(
                    amount = param.weight?.let { context.getString(R.string.label_percent_short_format, it.toInt()) },
                    name = param.name,
                    value = param.value.toString()
                )
            }

        // The worked-time row is always appended last and has no amount.
        if (hours != null) {
            val name = context.getString(R.string.rmission_worked_time)
            val amount = context.getString(R.string.rmission_hours, hours.toInt())
            return params + MissionsFragment.ViewState.ListItem.EmployeeItem.Param(
                amount = null,
                name = name,
                value = amount,
            )
        }

        return params
    }
}
