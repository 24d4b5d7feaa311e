package welcome

import androidx.fragment.app.Fragment
import ua.lanlefen.digitalassistant.R

/**
 * The layouts' welcome screen (LayoutViewModel.Effect.Welcome): a page of text in the layout tab.
 */
class WelcomeFragment : Fragment(R.layout.fragment_welcome) {

    companion object {
        fun newInstance() = WelcomeFragment()
    }
}
