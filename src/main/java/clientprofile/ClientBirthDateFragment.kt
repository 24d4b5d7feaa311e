/*
 * Shows one client's birth-date input and pushes the client, with the typed date, into a view
 * model shared by the host activity. The client arrives as a parcelable under ".bundles.client",
 * through newInstance's arguments or a saved state, and is saved back under the same key. Once the
 * view exists, a text watcher runs on every edit: it parses the field's raw text, toggles the
 * error label and sends a copy of the client to the view model. The client must be restored in
 * onCreate before any edit can reach the watcher.
 */
package clientprofile

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.ui.extensions.parseDate
import clientchange.ClientChangeViewModel
import dagger.android.support.AndroidSupportInjection
import app.binding.ClientChangeBirthDateBinding as FragmentClientChangeBirthDateBinding
import ua.lanlefen.domain.models.entity.Client
import viewbinding.viewBinding
import java.util.Date
import javax.inject.Inject

class ClientBirthDateFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var sharedViewModel: ClientChangeViewModel
    private lateinit var client: Client
    private val binding by viewBinding(FragmentClientChangeBirthDateBinding::inflate)

    override fun onAttach(context: Context) {
        // Injection runs before super so viewModelFactory is set by the time onCreate builds the
        // view model.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A saved state wins over arguments. Both carry the client under the same key, so after
        // recreation the saved copy is read.
        val state = savedInstanceState ?: arguments
        require(state?.containsKey(".bundles.client") ?: false) { "Value with key .bundles.client not found." }
        val bundle = requireNotNull(state)
        check(bundle.containsKey(".bundles.client")) { "Value with key .bundles.client not found." }
        // If the stored value is not a Client, the cast yields null and requireNotNull throws.
        client = requireNotNull(bundle.get(".bundles.client") as? Client)
        // The view model is scoped to the activity, so other fragments in the same activity get
        // the same instance.
        sharedViewModel = ViewModelProvider(requireActivity(), viewModelFactory)[ClientChangeViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(".bundles.client", client)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBirthDateInput(binding)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun setupBirthDateInput(binding: FragmentClientChangeBirthDateBinding) {
        // Every binding of a view adds one watcher, and each watcher holds this binding and this
        // fragment.
        binding.birthDateLayout.birthDateEditText.addTextChangedListener(BirthDateTextWatcher(binding, fragment = this))
    }

    /**
     * The text must be exactly 8 characters, read as day, month and year ("01021990" becomes 1 Feb
     * 1990), and the date must fall before today. A null from parseDate also ends the chain with
     * null.
     */
    private fun parseBirthDate(text: CharSequence?): Date? {
        return text?.toString()
            ?.takeIf { it.length == 8 }
            ?.let { it.parseDate("ddMMyyyy") }
            ?.takeIf { it.before(today) }
    }

    class BirthDateTextWatcher(
        private val binding: FragmentClientChangeBirthDateBinding,
        private val fragment: ClientBirthDateFragment
    ) : TextWatcher {
        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            // The value comes from the field's rawText, not from the callback's text.
            val rawBirthDate = binding.birthDateLayout.birthDateEditText.rawText
            val birthDate = fragment.parseBirthDate(rawBirthDate)
            // The error shows only when all 8 characters are typed and no date results. Shorter
            // input hides the error.
            binding.birthDateLayout.errorTextView.visibility =
                if (birthDate == null && rawBirthDate.length == 8) View.VISIBLE else View.GONE

            // The update runs on every edit, and an incomplete entry sends a null birthDate. Each
            // copy starts from the client read in onCreate, so changes from earlier edits are not
            // carried over.
            fragment.sharedViewModel.updateClient(fragment.client.copy(birthDate = birthDate))
        }

        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun afterTextChanged(text: Editable?) {
        }
    }

    companion object Factory {
        /**
         * This is set once, when the companion is first loaded. Later dates are measured against
         * that moment, not against each call.
         */
        private val today = Date()

        fun newInstance(client: Client) = ClientBirthDateFragment().apply {
            arguments = Bundle().apply {
                putParcelable(".bundles.client", client)
            }
        }
    }
}
