/*
 * Converts the view model's State into the activity's ViewState by carrying over only the
 * inProgress flag; the top-level map function delegates here.
 */
package welveza

import ua.lanlefen.digitalassistant.presentation.screens.welveZa.WelveZaActivity

object WelveZaStateMapper {
    fun mapState(state: WelveZaViewModel.State): WelveZaActivity.ViewState =
        WelveZaActivity.ViewState(state.inProgress)
}

fun map(state: WelveZaViewModel.State): WelveZaActivity.ViewState = WelveZaStateMapper.mapState(state)
