package help

import androidx.fragment.app.Fragment
import ua.lanlefen.digitalassistant.R

/**
 * The layouts' help screen, opened by the help button of the layout screen: a page of text.
 */
class HelpFragment : Fragment(R.layout.fragment_help) {

    companion object {
        fun newInstance() = HelpFragment()
    }
}
