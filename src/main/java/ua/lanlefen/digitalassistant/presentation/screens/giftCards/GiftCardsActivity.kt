/*
 * Shows a screen where the user enters a gift card code and sees a list of cards. onCreate injects
 * the view-model factory, gets the view model, and starts two collectors in lifecycleScope. One
 * collector turns each state into a ViewState and draws the progress bar and the list. The other
 * shows a message for each error. The add button sends the trimmed code to the view model's
 * search.
 */
package ua.lanlefen.digitalassistant.presentation.screens.giftCards

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import dagger.android.AndroidInjection
import giftcards.GiftCardsAdapter as CardsAdapter
import giftcards.GiftCardsViewModel as SelectionViewModel
import giftcards.mapState
import app.util2.ConnectivityHelper
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import ua.lanlefen.digitalassistant.R
import app.binding.GiftCardsBinding as ActivityGiftCardsBinding
import ua.lanlefen.domain.exception.GiftCardExpiredException
import ua.lanlefen.domain.exception.GiftCardNotActiveException
import ua.lanlefen.domain.exception.GiftCardNotFoundException
import ua.lanlefen.domain.exception.GiftCardWriteOffException
import viewbinding.viewBinding

class GiftCardsActivity : AppCompatActivity(R.layout.activity_gift_cards) {

    companion object Launcher {
        fun start(context: Context) =
            context.startActivity(Intent(context, GiftCardsActivity::class.java))
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val binding by viewBinding(ActivityGiftCardsBinding::inflate)
    private val adapter = CardsAdapter()

    private lateinit var viewModel: SelectionViewModel

    /**
     * flowOn changes only the steps before it, so mapState runs on Dispatchers.Default while
     * render runs on lifecycleScope's dispatcher.
     */
    private fun collectState(viewModel: SelectionViewModel) = viewModel.stateFlow
        .map { it.mapState(this@GiftCardsActivity, viewModel) }
        .flowOn(Dispatchers.Default)
        .onEach { render(binding, it) }
        .launchIn(lifecycleScope)

    private fun render(binding: ActivityGiftCardsBinding, state: ViewState) = with(binding) {
        progressBar.isVisible = state.isProgressVisible
        adapter.submitItems(state.cards)
    }

    private fun bindListeners(binding: ActivityGiftCardsBinding) = with(binding) {
        toolbar.setNavigationOnClickListener { finish() }
        addButton.setOnClickListener { submitCode() }
        binding.cardsRecyclerView.adapter = adapter
    }

    private fun collectErrors(viewModel: SelectionViewModel) = viewModel.errorFlow
        .onEach {
            // Errors are matched by their type. Any exception not listed here falls back to the
            // backend default message.
            val messageId =
                when (it) {
                    is GiftCardNotFoundException -> R.string.gift_card_not_found
                    is GiftCardNotActiveException -> R.string.gift_card_bot_active
                    is GiftCardWriteOffException -> R.string.gift_card_write_off
                    is GiftCardExpiredException -> R.string.gift_card_expired
                    else -> R.string.backend_default_error
                }

            ConnectivityHelper.showMessage(this@GiftCardsActivity, messageId)
        }
        .launchIn(lifecycleScope)

    /**
     * If the field is empty or only whitespace, nothing is sent. For example, "  AB12 " becomes
     * "AB12" before search is called.
     */
    private fun submitCode() = binding.editText
        .text
        ?.toString()
        ?.trim()
        ?.takeIf { it.isNotEmpty() }
        ?.let { viewModel.search(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so viewModelFactory is set before it is read a few
        // lines below.
        AndroidInjection.inject(this)

        super.onCreate(savedInstanceState)

        // This must be assigned before bindListeners runs, because submitCode reads the lateinit
        // viewModel when the button is clicked.
        viewModel = ViewModelProvider(this, viewModelFactory)[SelectionViewModel::class.java]

        collectState(viewModel)
        collectErrors(viewModel)

        bindListeners(binding)
    }

    /**
     * This is the result of mapState, and it holds everything render needs.
     */
    data class ViewState(val isProgressVisible: Boolean, val cards: List<CardsAdapter.ItemViewState>)
}
