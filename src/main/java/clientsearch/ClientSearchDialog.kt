package clientsearch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.binding.AlphaBankCardBinding

/**
 * The card-number dialog that the preliminary check opens for an AlphaBankDialog action: it shows
 * the card number it was created with; both buttons close it.
 */
class ClientSearchDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = AlphaBankCardBinding.inflate(inflater, container, false)
        binding.cardEditText.setText(requireArguments().getString(ARG_MESSAGE))
        binding.cancelButton.setOnClickListener { dismiss() }
        binding.doneButton.setOnClickListener { dismiss() }
        return binding.root
    }

    companion object {
        private const val ARG_MESSAGE = ".args.message"

        fun newInstance(message: String) = ClientSearchDialog().apply {
            arguments = Bundle().apply { putString(ARG_MESSAGE, message) }
        }
    }
}
