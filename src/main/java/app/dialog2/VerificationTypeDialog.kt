/*
 * Shows a bottom sheet that displays an icon, title and subtitle from resource ids and offers two
 * buttons, each running an optional caller-set action and then dismissing the sheet. newInstance
 * packs the ids into a parcelable Params under one bundle key as fragment arguments; onCreate
 * reads them back, onSaveInstanceState writes them again so they survive recreation, and
 * onViewCreated binds them to the views. onStart keeps the sheet from being hidden by dragging and
 * sets its peek height to the laid-out view height.
 */
package app.dialog2

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import viewbinding.viewBinding

import kotlinx.android.parcel.Parcelize

import ua.lanlefen.digitalassistant.R
import app.binding.VerificationTypeBinding as DialogVerificationTypeBinding

class VerificationTypeDialog : BottomSheetDialogFragment() {

    private val binding by viewBinding(DialogVerificationTypeBinding::inflate)

    private lateinit var params: Params

    /**
     * Actions live only in memory and are not written to the bundle, so a recreated instance has
     * none until they are set again.
     */
    private var primaryAction: (() -> Unit)? = null

    private var secondaryAction: (() -> Unit)? = null

    fun setPrimaryAction(action: (() -> Unit)?) {
        primaryAction = action
    }

    fun setSecondaryAction(action: (() -> Unit)?) {
        secondaryAction = action
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Params come from the saved state first, then from the arguments
        val bundle = savedInstanceState ?: arguments
        val key = ".bundle.params"
        // Throws IllegalArgumentException if there is no bundle or it lacks the key; a stored
        // value that is not Params fails in requireNotNull below.
        require(bundle?.containsKey(key) ?: false) {
            "Value with key $key not found."
        }
        val safeBundle = requireNotNull(bundle)
        check(safeBundle.containsKey(key)) {
            "Value with key $key not found."
        }
        params = requireNotNull(safeBundle.get(key) as? Params)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view from super is discarded; the binding root becomes the fragment's view.
        return super.onCreateView(inflater, container, savedInstanceState)
            .let {
                binding.root
            }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putParcelable(".bundle.params", params)
    }

    override fun onStart() {
        super.onStart()

        (dialog as? BottomSheetDialog)
            ?.behavior
            ?.also { behavior ->
                behavior.isHideable = false

                // Runs once per onStart. The listener removes itself on the first layout, then
                // passes the measured height to the peek height.
                view?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                        // Falls back to -1 if the fragment no longer has a view when layout runs.
                        behavior.peekHeight = view?.height ?: -1
                    }
                })
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindParams(binding, params)
        setClickListeners(binding)
    }

    private fun bindParams(binding: DialogVerificationTypeBinding, params: Params) {
        binding.typeImageView.setImageResource(params.iconId)
        binding.titleTextView.text = getString(params.titleId)
        binding.subtitleTextView.text = getString(params.subtitleId)
    }

    /**
     * The message button drives the secondary action and the call button the primary one.
     */
    private fun setClickListeners(binding: DialogVerificationTypeBinding) {
        binding.messageButton.setOnClickListener(::handleSecondaryClick)
        binding.callButton.setOnClickListener(::handlePrimaryClick)
    }

    /**
     * The action runs before dismiss is requested; with no action set, a click only dismisses.
     */
    private fun handlePrimaryClick(view: View) {
        primaryAction?.invoke()
        dismiss()
    }

    private fun handleSecondaryClick(view: View) {
        secondaryAction?.invoke()
        dismiss()
    }

    companion object {

        fun newInstance(
            @StringRes titleId: Int,
            @StringRes subtitleId: Int,
            @DrawableRes iconId: Int
        ): VerificationTypeDialog {
            return VerificationTypeDialog()
                .apply {
                    // Sets the sheet theme on the fresh instance, before any dialog exists.
                    setStyle(
                        STYLE_NORMAL,
                        R.style.AppTheme_BottomSheet_AboveKeyboard
                    )

                    val bundle = Bundle()
                    bundle.putParcelable(
                        ".bundle.params",
                        Params(
                            titleId,
                            subtitleId,
                            iconId
                        )
                    )

                    arguments = bundle
                }
        }
    }

    /**
     * Carried through arguments and saved state under the same key, so that key string must match
     * in newInstance, onCreate and onSaveInstanceState.
     */
    @Parcelize
    private data class Params(
        @StringRes val titleId: Int,
        @StringRes val subtitleId: Int,
        @DrawableRes val iconId: Int
    ) : Parcelable
}
