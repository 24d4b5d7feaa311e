/*
 * Opens a screen that shows a document file under a toolbar title, both given by the caller. start
 * wraps the name and path in a Parcelable Args and stores it in the intent under EXTRA_ARGS.
 * onCreate reads that value back and stops with an exception if it is missing or has another type.
 * It then calls bindContent, which reads args to set the title and back navigation and load the
 * file into documentView, so args must be assigned first.
 */
package ua.lanlefen.digitalassistant.presentation.screens.categorization

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import kotlinx.parcelize.Parcelize
import ua.lanlefen.digitalassistant.R
import app.ui.binding.CategorizationBinding as ActivityCategorizationBinding
import viewbinding.viewBinding

class CategorizationActivity : AppCompatActivity() {

    private val binding by viewBinding(ActivityCategorizationBinding::inflate)

    private lateinit var args: Args

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val extras = intent.extras
        require(extras?.containsKey(EXTRA_ARGS) == true) { "Value with key $EXTRA_ARGS not found." }
        requireNotNull(extras)
        check(extras.containsKey(EXTRA_ARGS)) { "Value with key $EXTRA_ARGS not found." }
        // The safe cast gives null when the stored value is not an Args, and requireNotNull then
        // throws instead of leaving args unassigned.
        args = requireNotNull(extras.get(EXTRA_ARGS) as? Args)

        binding.bindContent()
    }

    private fun ActivityCategorizationBinding.bindContent() {
        toolbar.setNavigationOnClickListener { finish() }
        toolbar.title = args.name

        documentView
            .fromFile(args.filePath)
            .show()
    }

    @Parcelize
    class Args(val name: String, val filePath: String) : Parcelable {

        /**
         * Two Args are equal only when both name and filePath match, which keeps this consistent
         * with hashCode below.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Args) return false

            if (name != other.name) return false
            if (filePath != other.filePath) return false

            return true
        }

        override fun hashCode(): Int {
            var result = name.hashCode()
            result = 31 * result + filePath.hashCode()
            return result
        }

        override fun toString(): String = "Args(name=$name, filePath=$filePath)"

    }

    companion object {

        /**
         * start writes and onCreate reads under this same key, so the two must stay in step.
         */
        private const val EXTRA_ARGS = ".extras.categorization"

        fun start(context: Context, name: String, filePath: String) {
            val intent = Intent(context, CategorizationActivity::class.java).apply {
                putExtra(EXTRA_ARGS, Args(name, filePath))
            }
            context.startActivity(intent)
        }

    }

}
