/*
 * Shows a screen of optional sections (a basket list, payment with share, credit, talriNor and
 * alpha card, three issue types, services, insurance, bonuses and gift cards) from one immutable
 * ViewState snapshot. The holder looks up every view once, at construction, and sets up the two
 * recyclers in init. Each bindState call then rewrites text, colors, visibility and click
 * listeners from the new snapshot. Clicks go through small private on…Click methods into lambdas
 * carried by that snapshot, so the handlers that run are always those of the state bound most
 * recently. bindState may be called any number of times; sections whose state is null are hidden
 * but not cleared.
 */
package norlelin

import android.content.res.ColorStateList
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toolbar
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import app.ui.state.StatusViewController
import app.ui.extensions.setCompoundDrawablesWithBounds
import app.ui.extensions.setBackgroundTintColorRes
import app.util2.dpToPx
import decoration.ItemSpacingDecoration
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.presentation.share.widget.ExpansionLayout

/**
 * Holds references to every view of the screen and passes rootView on to StatusViewController.
 * Each findViewById below runs once, while the object is built. A layout missing one of these ids
 * yields null for a non-null Kotlin property, which throws during construction.
 */
class NorleLinHolder(private val rootView: View) : StatusViewController(rootView) {

    var expandCallback: (() -> Unit)? = null

    /**
     * Both adapters are created once and kept for the holder's lifetime; each bindState hands them
     * fresh data rather than replacing them.
     */
    private val basketAdapter: NorleLinBasketAdapter = NorleLinBasketAdapter()
    private val paymentTypesAdapter: PaymentTypeAdapter = PaymentTypeAdapter()
    private val basketContainer: RecyclerView = rootView.findViewById(ViewIds.norleLinBasketRecyclerView)
    private val crossedTotalPrice: TextView = rootView.findViewById(ViewIds.norleLinCrossedOutPaymentTextView)
    private val expansionLayout: ExpansionLayout = rootView.findViewById(ViewIds.norleLinExpansionLayout)
    private val discountContainer: ConstraintLayout = rootView.findViewById(ViewIds.norleLinPaymentShareContainer)
    private val shareTitle: TextView = rootView.findViewById(ViewIds.norleLinPaymentShareTitleTextView)
    /**
     * A ConstraintLayout Group sets the visibility of all the views it references at once, so
     * toggling this field shows or hides the conditional share views together.
     */
    private val conditionalShareGroup: Group =
        rootView.findViewById(ViewIds.norleLinPaymentConditionalShareContainer)
    private val bonusPayment: TextView = rootView.findViewById(ViewIds.norleLinPaymentShareBonusTextView)
    private val salePayment: TextView = rootView.findViewById(ViewIds.norleLinPaymentShareSaleTextView)
    private val benefitPayment: TextView = rootView.findViewById(ViewIds.norleLinPaymentShareBenefitTextView)
    private val paymentTypesRecycler: RecyclerView = rootView.findViewById(ViewIds.norleLinPaymentTypeRecyclerView)
    private val progress: ProgressBar = rootView.findViewById(ViewIds.norleLinPaymentTypeProgressBar)
    private val paymentLabel: TextView = rootView.findViewById(ViewIds.norleLinPaymentTypeLabelTextView)
    private val paymentTypesLabelButton: Button = rootView.findViewById(ViewIds.norleLinPaymentTypeDetailsButton)

    //credit
    private val creditCard: CardView = rootView.findViewById(ViewIds.norleLinPaymentCreditCardView)
    private val creditBankName: TextView = rootView.findViewById(ViewIds.norleLinPaymentCreditBankNameTextView)
    private val creditProductName: TextView = rootView.findViewById(ViewIds.norleLinPaymentCreditProductNameTextView)
    private val creditMonthlyPayment: TextView =
        rootView.findViewById(ViewIds.norleLinPaymentCreditMonthlyPaymentTextView)
    private val creditPayments: TextView = rootView.findViewById(ViewIds.norleLinPaymentCreditNumberPaymentsTextView)
    /**
     * Tinted from Credit.colorIndicator on each bind through setBackgroundTintColorRes.
     */
    private val creditMonthlyBackground: View = rootView.findViewById(ViewIds.norleLinPaymentCreditMonthlyBackground)
    private val creditIcon: ImageView = rootView.findViewById(ViewIds.norleLinPaymentCreditBankLogoImageView)
    private val creditRemoveProgress: ProgressBar =
        rootView.findViewById(ViewIds.norleLinPaymentCreditRemoveProgressIndicator)
    private val creditPaymentLabel: TextView = rootView.findViewById(ViewIds.norleLinPaymentCreditTitleTextView)

    private val creditRemove: ImageButton = rootView.findViewById(ViewIds.norleLinPaymentCreditRemoveImageButton)

    //talriNor
    private val talriNorContainer: View = rootView.findViewById(ViewIds.norleLinTalriNorMainContainer)
    private val talriNorName: TextView = rootView.findViewById(ViewIds.norleLinTalriNorNameTextView)
    private val talriNorStatus: ImageView = rootView.findViewById(ViewIds.norleLinTalriNorImageView)
    private val talriNorRemove: ImageButton = rootView.findViewById(ViewIds.norleLinTalriNorDeleteImageButton)
    private val talriNorRemoveProgress: ProgressBar =
        rootView.findViewById(ViewIds.norleLinTalriNorDeleteProgressBar)
    private val talriNorEdit: ImageButton = rootView.findViewById(ViewIds.norleLinTalriNorEditImageButton)
    private val talriNorEditProgress: ProgressBar =
        rootView.findViewById(ViewIds.norleLinTalriNorEditProgressBar)
    private val talriNorDetails: Button = rootView.findViewById(ViewIds.norleLinTalriNorDetailsButton)

    //alphaCard
    private val alphaCardContainer: View = rootView.findViewById(ViewIds.norleLinCreditAlphaCardMainContainer)
    private val alphaCardNumberAccount: TextView = rootView.findViewById(ViewIds.norleLinCreditAlphaCardNumberTextView)
    private val alphaCardStatus: ImageView = rootView.findViewById(ViewIds.norleLinCreditAlphaCardImageView)
    private val alphaCardRemove: ImageButton = rootView.findViewById(ViewIds.norleLinCreditAlphaCardDeleteImageButton)
    private val alphaCardRemoveProgress: ProgressBar =
        rootView.findViewById(ViewIds.norleLinCreditAlphaBankCardDeleteProgressBar)
    private val alphaCardEdit: ImageButton = rootView.findViewById(ViewIds.norleLinCreditAlphaCardEditImageButton)
    private val alphaCardDetails: Button = rootView.findViewById(ViewIds.norleLinCreditAlphaCardDetailsButton)

    //services
    private val quantity: TextView = rootView.findViewById(ViewIds.norleLinServicesQuantityTextView)
    private val service: ConstraintLayout = rootView.findViewById(ViewIds.norleLinServicesMainContainer)
    private val statusService: TextView = rootView.findViewById(ViewIds.norleLinServicesStatusTextView)
    private val editingServices: Button = rootView.findViewById(ViewIds.norleLinServicesEditButton)
    private val iconServices: ImageView = rootView.findViewById(ViewIds.norleLinServicesStatusIndicatorImageView)

    //insurance
    private val insurance: ConstraintLayout = rootView.findViewById(ViewIds.norleLinInsuranceMainContainer)
    private val insuranceQuantity: TextView = rootView.findViewById(ViewIds.norleLinInsuranceQuantityTextView)
    private val insuranceInfo: TextView = rootView.findViewById(ViewIds.norleLinInsuranceInfoTextView)
    private val insuranceEdit: Button = rootView.findViewById(ViewIds.norleLinInsuranceEditButton)
    private val insuranceIcon: ImageView = rootView.findViewById(ViewIds.norleLinInsuranceStatusIndicatorImageView)

    //issueType today
    private val todayTitle: TextView = rootView.findViewById(ViewIds.typeTodayTitleTextView)
    private val todayProductQuantity: TextView = rootView.findViewById(ViewIds.typeTodayProductQuantityTextView)
    /**
     * Group for the "today" issue type; its visibility is set from state.issueType.today after the
     * texts are bound.
     */
    private val today: Group = rootView.findViewById(ViewIds.typeTodayGroup)

    //issueType delivery
    private val deliveryTitle: TextView = rootView.findViewById(ViewIds.typeDeliveryTitleTextView)
    private val deliveryProductQuantity: TextView = rootView.findViewById(ViewIds.typeDeliveryProductQuantityTextView)
    private val deliveryEdit: Button = rootView.findViewById(ViewIds.typeDeliveryEditButton)
    private val deliveryIcon: ImageView = rootView.findViewById(ViewIds.typeDeliveryImageView)
    private val deliveryRemove: ImageButton = rootView.findViewById(ViewIds.typeDeliveryRemoveImageButton)
    private val deliveryInfo: ConstraintLayout = rootView.findViewById(ViewIds.typeDeliveryInfoContainer)
    private val deliveryPrice: TextView = rootView.findViewById(ViewIds.typeDeliveryPriceTextView)
    private val deliveryDescription: TextView = rootView.findViewById(ViewIds.typeDeliveryDescriptionTextView)
    private val deliveryProgress: ProgressBar = rootView.findViewById(ViewIds.typeDeliveryRemoveProgressIndicator)
    /**
     * Group for the delivery issue type; deliveryInfo inside it is toggled separately from
     * delivery.detail.
     */
    private val delivery: Group = rootView.findViewById(ViewIds.typeDeliveryGroup)

    //issue on date
    private val lorlaVelContainer: ConstraintLayout = rootView.findViewById(ViewIds.typeOnDateInfoContainer)
    private val lorlaVelTitle: TextView = rootView.findViewById(ViewIds.typeOnDateTitleTextView)
    private val lorlaVelProductQuantity: TextView = rootView.findViewById(ViewIds.typeOnDateProductQuantityTextView)
    private val lorlaVelEdit: Button = rootView.findViewById(ViewIds.typeOnDateEditButton)
    private val lorlaVelProgress: ProgressBar = rootView.findViewById(ViewIds.typeLorlaVelRemoveProgressIndicator)
    private val lorlaVelIcon: ImageView = rootView.findViewById(ViewIds.typeOnDateImageView)
    private val lorlaVelRemove: ImageButton = rootView.findViewById(ViewIds.typeOnAddressRemoveImageButton)
    private val lorlaVelInfo: TextView = rootView.findViewById(ViewIds.typeOnDateDescriptionTextView)
    /**
     * Group for the lorlaVel issue type; it has the same name as the lambda parameter in
     * bindState, which shadows it inside that let block.
     */
    private val lorlaVel: Group = rootView.findViewById(ViewIds.typeOnDateGroup)
    private val deliveryTypeTitle: TextView = rootView.findViewById(ViewIds.deliveryTypeTitleTextView)

    //bonus
    private val bonuses: View = rootView.findViewById(ViewIds.norleLinBonusesContainer)

    //giftCards
    private val giftCards: View = rootView.findViewById(ViewIds.norleLinGiftCardsContainer)

    //inspectionReport
    private val inspectionReportIcon: ImageView = rootView.findViewById(ViewIds.inspectionReportImageView)
    private val inspectionReportStatus: TextView = rootView.findViewById(ViewIds.inspectionReportStatusTextView)
    private val inspectionReportTitle: TextView = rootView.findViewById(ViewIds.inspectionReportTitleTextView)
    private val inspectionReportEdit: Button = rootView.findViewById(ViewIds.inspectionReportEditButton)
    private val inspectionReport: Group = rootView.findViewById(ViewIds.inspectionReportGroup)

    /**
     * Searched within the bonuses subtree only, so these ids resolve to the views inside that
     * container even if the same id appears elsewhere in rootView.
     */
    private val bonusAvailableBalance: AppCompatTextView = bonuses.findViewById(ViewIds.bonusesAvailableBalanceTextView)
    private val bonusWriteOffValue: AppCompatTextView = bonuses.findViewById(ViewIds.bonusesWriteOffValueTextView)
    private val bonusWrite: LinearLayoutCompat = bonuses.findViewById(ViewIds.bonusesWriteOffContainer)

    /**
     * Looked up inside giftCards, so these ids are scoped to that container.
     */
    private val giftCardAvailableBalance: AppCompatTextView = giftCards.findViewById(ViewIds.giftCardsAvailableBalanceTextView)
    private val giftCardWriteOffValue: AppCompatTextView = giftCards.findViewById(ViewIds.giftCardsWriteOffValueTextView)
    private val giftCardAvailable: LinearLayoutCompat =
        giftCards.findViewById(ViewIds.giftCardsAvailableContainer)
    private val giftCardWrite: LinearLayoutCompat = giftCards.findViewById(ViewIds.giftCardsWriteOffContainer)

    private val totalPrice: TextView = rootView.findViewById(ViewIds.norleLinTotalPaymentTextView)
    private val toolbar: Toolbar = rootView.findViewById(ViewIds.norleLinToolbar)
    private val btnCreateOrder: Button = rootView.findViewById(ViewIds.norleLinOrderButton)
    private val btnVeldarel: Button = rootView.findViewById(ViewIds.norleLinVeldarelButton)
    private val progressVeldarel: ProgressBar = rootView.findViewById(ViewIds.norleLinVeldarelProgressBar)
    private val btnEquipement: Button = rootView.findViewById(ViewIds.norleLinEquipmentButton)
    private val btnCashHere: Button = rootView.findViewById(ViewIds.preliminaryCashHereButton)
    private val btnPartsPayment: Button = rootView.findViewById(ViewIds.preliminaryPartsPaymentButton)
    private val body: LinearLayout = rootView.findViewById(ViewIds.norleLinContentContainer)
    private val expandPanel: LinearLayout = rootView.findViewById(ViewIds.norleLinExpandContainer)

    /**
     * Runs after every property initializer above it, so all views and adapters already exist when
     * the recyclers are wired.
     */
    init {
        // false tells the RecyclerView that its size can change as basket content changes.
        basketContainer.setHasFixedSize(false)
        basketContainer.adapter = basketAdapter
        basketContainer.addItemDecoration(ItemSpacingDecoration(4.dpToPx()))
        // OR-ing the strike-through flag into the existing paint flags keeps the flags already set
        // and draws the crossed-out price with a line through it.
        crossedTotalPrice.paintFlags = crossedTotalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        // A bound method reference to a new ArrowExpansionListener, built with rootView and this
        // holder, is registered for expansion changes.
        expansionLayout.addExpansionListener(ArrowExpansionListener(rootView, this)::onExpansionChanged)

        paymentTypesRecycler.addItemDecoration(ItemSpacingDecoration(4.dpToPx()))
        // Horizontal, not reversed: payment types scroll left to right in list order.
        paymentTypesRecycler.layoutManager =
            LinearLayoutManager(paymentTypesRecycler.context, LinearLayoutManager.HORIZONTAL, false)
        paymentTypesRecycler.adapter = paymentTypesAdapter
    }

    /**
     * Chooses an icon and a background tint for a status; the image tint is left as it is. For
     * example, WARNING sets ic_attention on main_orange_transparent_10. The when has no else, so
     * adding a Status value stops this from compiling until a branch is added.
     */
    private fun bindStatusIcon(view: ImageView, status: ViewState.Status) {
        val tinted = when (status) {
            ViewState.Status.SUCCESS -> R.drawable.ic_done to R.color.main_green_transparent_10
            ViewState.Status.WARNING -> R.drawable.ic_attention to R.color.main_orange_transparent_10
        }
        view.backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(view.context, tinted.second)
        )
        view.setImageResource(tinted.first)
    }

    /**
     * Keeps whatever image the view already shows and only recolors it. For example, SUCCESS gives
     * a main_green_transparent_10 background and an accent_green image tint. Used for the alpha
     * card status.
     */
    private fun bindStatusTint(view: ImageView, status: ViewState.Status) {
        val tinted = when (status) {
            ViewState.Status.SUCCESS -> R.color.main_green_transparent_10 to R.color.accent_green
            ViewState.Status.WARNING -> R.color.main_orange_transparent_10 to R.color.main_orange
        }
        view.backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(view.context, tinted.first)
        )
        view.imageTintList = ColorStateList.valueOf(
            ContextCompat.getColor(view.context, tinted.second)
        )
    }

    /**
     * Both branches use the same drawable, so only the background and image tints change with
     * status. For example, WARNING gives an orange_transparent_10 background with a main_orange
     * image.
     */
    private fun bindTalriNorStatus(view: ImageView, status: ViewState.Status) {
        val tinted = when (status) {
            ViewState.Status.SUCCESS -> Triple(
                R.drawable.ic_nav_client_avd,
                R.color.main_green_transparent_10,
                R.color.accent_green
            )
            ViewState.Status.WARNING -> Triple(
                R.drawable.ic_nav_client_avd,
                R.color.main_orange_transparent_10,
                R.color.main_orange
            )
        }
        view.backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(view.context, tinted.second)
        )
        view.imageTintList = ColorStateList.valueOf(
            ContextCompat.getColor(view.context, tinted.third)
        )
        view.setImageResource(tinted.first)
    }

    /**
     * The errorLayout view is looked up on each call; if no view with that id exists, the safe
     * call skips it and no retry listener is set.
     */
    fun setOnRetry(onRetry: () -> Unit) {
        rootView.findViewById<View>(ViewIds.errorLayout)?.setOnClickListener { onRetry() }
    }

    private fun expandSection() {
        expansionLayout.toggle(true)
    }

    /**
     * with(rootView) makes rootView the implicit receiver, so unqualified names such as context
     * further down resolve to rootView.context. Every listener is reassigned on each call, so each
     * closure captures the lambdas of this state and drops those of the previous one.
     */
    fun bindState(state: ViewState) = with(rootView) {
        // While loading, only the body is hidden; everything below is still bound from the same
        // state.
        body.isVisible = !state.isLoading
        totalPrice.text = state.totalPayment
        crossedTotalPrice.text = state.crossedOutPayment

        toolbar.setNavigationOnClickListener {
            state.onBackHandle.invoke()
        }

        btnCreateOrder.run {
            isEnabled = state.isCheckOrderAvailable
            setOnClickListener { state.onCreateOrderHandler.invoke() }
            isVisible = state.isCheckOrderVisible
        }

        btnVeldarel.run {
            // The button keeps its space but is drawn only when it is visible and no progress is
            // shown. visible=true with progress=true leaves it invisible with the progress bar on
            // top; visible=false keeps it invisible whatever the progress flag says.
            isInvisible = !(state.isVeldarelVisible && !state.isVeldarelProgressVisible)
            isEnabled = state.isVeldarelAvailable
            progressVeldarel.isVisible = state.isVeldarelProgressVisible
            setOnClickListener { state.onVeldarelHandler.invoke() }
        }

        btnEquipement.run {
            isVisible = state.isEquipmentVisible
            setOnClickListener { state.onEquipmentHandler.invoke() }
        }

        btnCashHere.run {
            isEnabled = state.isCashHereAvailable
            isVisible = state.isCashHereVisible
            setOnClickListener { state.onCashHereClick.invoke() }
        }

        btnPartsPayment.run {
            isEnabled = state.isPartsPaymentAvailable
            isVisible = state.isPartsPaymentVisible
            setOnClickListener { state.onPartsPaymentClick.invoke() }
        }


        // The panel click goes through onExpandClick to expandSection; the clicked view is not
        // used.
        expandPanel.setOnClickListener {
            onExpandClick(it)
        }

        // The full basket list is handed to the adapter on every bind.
        basketAdapter.submitList(state.basket)

        // When share is null this block is skipped, so the share texts keep their previous values
        // and only discountContainer, set below, hides them.
        state.payment?.share?.let { share ->
            shareTitle.run {
                // The text is cleared before appending; without this, repeated binds would keep
                // appending the spannable after the old title. If titleSpannable is null, the
                // title is left unchanged.
                share.titleSpannable?.let { spannable ->
                    text = null
                    append(spannable)
                }
            }
            // The conditional share views appear only when a title spannable is present,
            // independently of the bonus, sale and benefit texts.
            conditionalShareGroup.isVisible = share.titleSpannable != null
            bonusPayment.text = share.bonus
            salePayment.text = share.sale
            benefitPayment.text = share.benefit
        }

        // Set outside the let, so a null payment or a null share both hide the discount block.
        discountContainer.run {
            isVisible = state.payment?.share != null
        }
        // When payment is null, the payment types, progress bar and label keep whatever the last
        // non-null payment set.
        state.payment?.let { payment ->
            paymentTypesAdapter.submitItems(payment.paymentTypes)
            progress.isVisible = payment.paymentTypeProgressVisible

            paymentLabel.text = payment.paymentLabel.text
            paymentTypesLabelButton.run {
                setOnClickListener {
                    onPaymentDetailsClick(payment, it)
                }
                text = payment.paymentLabel.textButton
            }
            // Set after the run block, so the label button's text and listener are always updated
            // even when the button ends up hidden.
            paymentTypesLabelButton.isVisible = payment.paymentLabel.detailsVisible

        }
        state.payment?.credit?.let { credit ->
            creditPayments.text = credit.numberCreditPayments
            creditBankName.text = credit.bankName
            creditProductName.text = credit.productName
            creditMonthlyPayment.text = credit.monthlyPayment
            creditIcon.setImageDrawable(credit.bankLogo)
            // colorIndicator is passed as a color resource id, not a resolved color.
            creditMonthlyBackground.setBackgroundTintColorRes(credit.colorIndicator)

            // isRemoving swaps the remove button for a progress indicator in the same spot: the
            // button goes INVISIBLE, not GONE, so the layout does not shift.
            creditRemoveProgress.run {
                isVisible = credit.isRemoving
            }

            creditRemove.run {
                isInvisible = credit.isRemoving
                setOnClickListener {
                    onCreditRemoveClick(credit, it)
                }
            }

            creditCard.setOnClickListener {
                onCreditCardClick(credit, it)
            }
        }
        // Computed outside the let, so a null credit hides both the card and its title label while
        // their old texts stay in place.
        creditCard.isVisible = state.payment?.credit != null
        creditPaymentLabel.isVisible = state.payment?.credit != null
        talriNorContainer.isVisible = state.payment?.talriNor != null
        state.payment?.talriNor?.let { talriNor ->
            talriNorName.text = talriNor.name
            bindTalriNorStatus(talriNorStatus, talriNor.status)
            talriNorRemove.run {
                setOnClickListener {
                    onTalriNorClick(talriNor, it)
                }
                // A raw View visibility constant is applied as given, so the state decides between
                // VISIBLE, INVISIBLE and GONE.
                visibility = talriNor.deleteButtonVisibility
            }
            talriNorRemoveProgress.isVisible = talriNor.deleteProgressVisible
            talriNorEdit.run {
                // INVISIBLE rather than GONE keeps the edit slot's space when editing is not
                // offered.
                isInvisible = !talriNor.editVisible
                setOnClickListener {
                    onTalriNorEditClick(talriNor, it)
                }
            }
            talriNorEditProgress.isVisible = talriNor.editProgressVisible
            // This button's click ends in talriNor.editHandler, while the edit icon above ends in
            // changeHandler.
            talriNorDetails.run {
                isVisible = talriNor.detailsButtonVisible
                setOnClickListener {
                    onTalriNorDetailsClick(talriNor, it)
                }
            }
        }
        alphaCardContainer.isVisible = state.payment?.alphaCard != null

        // deleteVisible drives three controls. When it is true, remove and edit are shown and
        // details is invisible; when it is false, only details is shown. All three keep their
        // space.
        state.payment?.alphaCard?.let { alphaCard ->
            alphaCardNumberAccount.text = alphaCard.number
            alphaCardRemove.run {
                isInvisible = !alphaCard.deleteVisible
                setOnClickListener {
                    onAlphaCardDeleteClick(alphaCard, it)
                }
            }
            alphaCardRemoveProgress.isVisible = alphaCard.deleteProgressVisible
            alphaCardEdit.run {
                isInvisible = !alphaCard.deleteVisible
                setOnClickListener {
                    onAlphaCardEditClick(alphaCard, it)
                }
            }
            // Through onAlphaCardDetailsClick this button invokes the same editHandler as the edit
            // icon.
            alphaCardDetails.run {
                isInvisible = alphaCard.deleteVisible
                setOnClickListener {
                    onAlphaCardDetailsClick(alphaCard, it)
                }
            }
            bindStatusTint(alphaCardStatus, alphaCard.status)
        }
        state.issueType?.today?.let { todayState ->
            todayTitle.text = todayState.title
            todayProductQuantity.text = todayState.productQuantity
        }
        // Checked separately from the let above, so a missing today section hides the group but
        // leaves its old texts.
        today.isVisible = state.issueType?.today != null


        state.issueType?.delivery?.let { delivery ->
            deliveryTitle.text = delivery.title
            // titleColor is applied directly as a color int, unlike
            // InspectionReport.titleColorRes, which is resolved through ContextCompat below.
            deliveryTitle.setTextColor(delivery.titleColor)
            deliveryProductQuantity.text = delivery.productQuantity
            deliveryEdit.text = delivery.editingTitle
            deliveryEdit.isVisible = delivery.isEditingAvailable
            bindStatusIcon(deliveryIcon, delivery.status)
            deliveryRemove.setOnClickListener {
                onDeliveryRemoveClick(delivery, it)
            }
            deliveryEdit.setOnClickListener {
                onDeliveryEditClick(delivery, it)
            }

            delivery.detail?.let { deliveryDetail ->
                deliveryPrice.run {
                    text = deliveryDetail.price
                    // The icon is given to the extension as the start compound drawable, beside
                    // the price text.
                    setCompoundDrawablesWithBounds(start = deliveryDetail.icon)
                }
                deliveryDescription.text = deliveryDetail.description
                // As with credit, removal swaps the remove button (INVISIBLE, space kept) for the
                // progress bar.
                deliveryRemove.isInvisible = deliveryDetail.isRemoving
                deliveryProgress.isVisible = deliveryDetail.isRemoving
            }

            // Inside run the receiver is the report: status, label, editingTitle and
            // isEditingEnabled are its fields, this at the click listener is the report, and
            // context falls through to rootView from the enclosing with.
            delivery.inspectionReport?.run {
                bindStatusIcon(
                    inspectionReportIcon,
                    status
                )
                inspectionReportTitle.text = label
                // Only the text color of the status view is set here; its text is not touched by
                // bindState.
                inspectionReportStatus.setTextColor(
                    ContextCompat.getColor(
                        context,
                        titleColorRes
                    )
                )
                inspectionReportEdit.text = editingTitle
                inspectionReportEdit.isEnabled = isEditingEnabled
                inspectionReportEdit.setOnClickListener { onInspectionReportClick(this, it) }
            }
        }

        // These three visibilities follow the nesting. For example, a delivery with detail = null
        // shows the delivery group but hides its info container, and one with no inspection report
        // hides the report group.
        deliveryInfo.isVisible = state.issueType?.delivery?.detail != null
        delivery.isVisible = state.issueType?.delivery != null
        inspectionReport.isVisible = state.issueType?.delivery?.inspectionReport != null

        // Mirrors the delivery binding without price or inspection report; the lambda parameter
        // shadows the lorlaVel Group field inside this block.
        state.issueType?.lorlaVel?.let { lorlaVel ->
            lorlaVelTitle.text = lorlaVel.title
            lorlaVelTitle.setTextColor(lorlaVel.titleColor)
            lorlaVelProductQuantity.text = lorlaVel.productQuantity
            lorlaVelEdit.text = lorlaVel.editingTitle
            lorlaVelEdit.isVisible = lorlaVel.isEditingAvailable
            bindStatusIcon(lorlaVelIcon, lorlaVel.status)
            lorlaVelRemove.setOnClickListener {
                onLorlaVelRemoveClick(lorlaVel, it)
            }
            lorlaVelEdit.setOnClickListener {
                onLorlaVelSettingsClick(lorlaVel, it)
            }

            lorlaVel.detail?.let { lorlaVelDetail ->
                lorlaVelInfo.text = lorlaVelDetail.description
                lorlaVelRemove.isInvisible = lorlaVelDetail.isRemoving
                lorlaVelProgress.isVisible = lorlaVelDetail.isRemoving
            }
        }

        // The info container depends on detail. The whole group depends only on lorlaVel.
        lorlaVelContainer.isVisible = state.issueType?.lorlaVel?.detail != null
        lorlaVel.isVisible = state.issueType?.lorlaVel != null

        // The issue type heading appears if any of the three issue types is present; a null
        // issueType hides it.
        deliveryTypeTitle.isVisible =
            state.issueType?.today != null || state.issueType?.delivery != null || state.issueType?.lorlaVel != null

        state.service?.let { services ->
            quantity.text = services.quantity
            statusService.text = services.statusTitle
            statusService.setTextColor(services.statusTitleColor)

            editingServices.text = services.editingTitle
            editingServices.isEnabled = services.isEditingAvailable
            editingServices.setOnClickListener {
                onServicesSettingsClick(
                    services,
                    it
                )
            }
            // A hidden edit button stays INVISIBLE, so the services row keeps its layout;
            // isEnabled is set separately above.
            editingServices.visibility =
                if (services.isEditingVisible) View.VISIBLE else View.INVISIBLE

            bindStatusIcon(iconServices, services.status)
        }

        // The services section disappears when state.service is null; its old texts remain behind
        // the hidden container.
        service.isVisible = state.service != null


        state.insurance?.let { insurance ->
            insuranceQuantity.text = insurance.quantity
            insuranceInfo.text = insurance.info
            insuranceEdit.text = insurance.actionText
            // The edit button exists only when there is an action; its text is still set from
            // actionText even when it is hidden.
            insuranceEdit.isVisible = insurance.action != null
            insuranceEdit.setOnClickListener {
                onInsuranceEditClick(insurance, it)
            }

            bindStatusIcon(insuranceIcon, insurance.status)
        }

        insurance.isVisible = state.insurance != null

        state.bonuses?.let { bonusesData ->
            bonusAvailableBalance.text = bonusesData.availableBalance
            bonusWriteOffValue.text = bonusesData.writeOffValue
            // The enabled flag and the listener both come from the same bonuses snapshot, so they
            // update together on each bind.
            bonusWrite.isEnabled = bonusesData.writeOffAvailable
            bonusWrite.setOnClickListener { onBonusesWriteOffClick(bonusesData, it) }
        }

        bonuses.isVisible = state.bonuses != null
        state.giftCards?.let { giftCardsData ->
            giftCardAvailableBalance.text = giftCardsData.availableBalance
            giftCardWriteOffValue.text = giftCardsData.writeOffValue
            // The available-balance and write-off containers each get their own handler from the
            // same snapshot.
            giftCardAvailable.setOnClickListener {
                onGiftCardsAvailableClick(
                    giftCardsData,
                    it
                )
            }

            giftCardWrite.setOnClickListener {
                onGiftCardsWriteOffClick(
                    giftCardsData,
                    it
                )
            }
            giftCardWrite.isEnabled = giftCardsData.writeOffAvailable
        }

        // isGone = true hides with GONE, the same effect as isVisible = false used for the other
        // sections.
        giftCards.isGone = state.giftCards == null
    }

    /**
     * The view argument is ignored; every expand click simply toggles the expansion layout.
     */
    private fun onExpandClick(view: View) {
        expandSection()
    }

    /**
     * The same shape holds for each on…Click method here: it forwards to a lambda of the state
     * captured when the listener was set, and the view argument is not read.
     */
    private fun onPaymentDetailsClick(payment: ViewState.Payment, view: View) {
        payment.paymentLabel.detailsClickHandler.invoke()
    }

    private fun onCreditRemoveClick(credit: ViewState.Payment.Credit, view: View) {
        credit.onRemoveHandler.invoke()
    }

    private fun onCreditCardClick(credit: ViewState.Payment.Credit, view: View) {
        credit.onOpenDetailHandler.invoke()
    }

    /**
     * The talriNor remove button ends here and runs deleteHandler.
     */
    private fun onTalriNorClick(talriNor: ViewState.Payment.TalriNor, view: View) {
        talriNor.deleteHandler.invoke()
    }

    /**
     * The talriNor edit icon runs changeHandler, not editHandler.
     */
    private fun onTalriNorEditClick(talriNor: ViewState.Payment.TalriNor, view: View) {
        talriNor.changeHandler.invoke()
    }

    /**
     * The talriNor details button runs editHandler.
     */
    private fun onTalriNorDetailsClick(talriNor: ViewState.Payment.TalriNor, view: View) {
        talriNor.editHandler.invoke()
    }

    private fun onAlphaCardDeleteClick(alphaCard: ViewState.Payment.AlphaCard, view: View) {
        alphaCard.deleteHandler.invoke()
    }

    private fun onAlphaCardEditClick(alphaCard: ViewState.Payment.AlphaCard, view: View) {
        alphaCard.editHandler.invoke()
    }

    /**
     * Runs the same editHandler as onAlphaCardEditClick, so the details and edit controls lead to
     * the same action.
     */
    private fun onAlphaCardDetailsClick(alphaCard: ViewState.Payment.AlphaCard, view: View) {
        alphaCard.editHandler.invoke()
    }

    private fun onDeliveryRemoveClick(delivery: ViewState.IssueType.Delivery, view: View) {
        delivery.onRemoveHandler.invoke()
    }

    private fun onDeliveryEditClick(delivery: ViewState.IssueType.Delivery, view: View) {
        delivery.onSettingsHandler.invoke()
    }

    private fun onInspectionReportClick(report: ViewState.IssueType.Delivery.InspectionReport, view: View) {
        report.onEditClick.invoke()
    }

    private fun onLorlaVelRemoveClick(lorlaVel: ViewState.IssueType.LorlaVel, view: View) {
        lorlaVel.onRemoveHandler.invoke()
    }

    private fun onLorlaVelSettingsClick(lorlaVel: ViewState.IssueType.LorlaVel, view: View) {
        lorlaVel.onSettingsHandler.invoke()
    }

    private fun onServicesSettingsClick(service: ViewState.Service, view: View) {
        service.onSettingsHandler.invoke()
    }

    /**
     * The safe call makes a click a no-op when action is null, although the button is hidden in
     * that case.
     */
    private fun onInsuranceEditClick(insurance: ViewState.Insurance, view: View) {
        insurance.action?.invoke()
    }

    private fun onBonusesWriteOffClick(bonuses: ViewState.Bonuses, view: View) {
        // Runs the bonuses write-off lambda from the state bound when the listener was set.
        bonuses.onWriteOfClick.invoke()
    }

    private fun onGiftCardsAvailableClick(giftCards: ViewState.GiftCards, view: View) {
        // Runs the gift cards available-balance lambda.
        giftCards.onAvailableClick.invoke()
    }

    private fun onGiftCardsWriteOffClick(giftCards: ViewState.GiftCards, view: View) {
        giftCards.onWriteOfClick.invoke()
    }


    /**
     * A complete, immutable description of the screen for one moment. Each nullable section hides
     * its views when null. Every handler is a lambda, so the bound state also decides what each
     * click does.
     */
    data class ViewState(
        val isLoading: Boolean,
        val totalPayment: String,
        val crossedOutPayment: String,
        val isCheckOrderAvailable: Boolean,
        val isCheckOrderVisible: Boolean,
        val isEquipmentVisible: Boolean,
        val isVeldarelVisible: Boolean,
        val isVeldarelProgressVisible: Boolean,
        val isVeldarelAvailable: Boolean,
        val basket: List<NorleLinBasketAdapter.BasketItemState>,
        val payment: Payment?,
        val issueType: IssueType?,
        val service: Service?,
        val insurance: Insurance?,
        val bonuses: Bonuses?,
        val giftCards: GiftCards?,
        val onBackHandle: () -> Unit,
        val onCreateOrderHandler: () -> Unit,
        val onVeldarelHandler: () -> Unit,
        val onEquipmentHandler: () -> Unit,
        val isCashHereAvailable: Boolean,
        val isCashHereVisible: Boolean,
        val onCashHereClick: () -> Unit,
        val isPartsPaymentAvailable: Boolean,
        val isPartsPaymentVisible: Boolean,
        val onPartsPaymentClick: () -> Unit

    ) {

        /**
         * Drives the icon and color choice in the three bind…Status helpers. Each of their when
         * expressions covers exactly these two values.
         */
        enum class Status {
            SUCCESS, WARNING
        }
        /**
         * The sub-sections share, credit, talriNor and alphaCard are each optional and each
         * shown only when non-null. paymentLabel is always present whenever payment is.
         */
        data class Payment(
            val share: Share?,
            val credit: Credit?,
            val talriNor: TalriNor?,
            val alphaCard: AlphaCard?,
            val paymentTypeProgressVisible: Boolean,
            val paymentTypes: List<PaymentTypeAdapter.PaymentTypeState>,
            val paymentLabel: PaymentLabel
        ) {
            /**
             * A null titleSpannable hides the conditional share group while bonus, sale and
             * benefit are still shown.
             */
            data class Share(
                val titleSpannable: Spannable?,
                val bonus: String,
                val sale: String,
                val benefit: String
            )

            /**
             * isRemoving swaps the remove button for its progress bar. colorIndicator is a color
             * resource id. A null bankLogo is passed to setImageDrawable, which clears the logo.
             */
            data class Credit(
                val numberCreditPayments: String,
                val bankName: String,
                val productName: String,
                val isRemoving: Boolean,
                val colorIndicator: Int,
                val monthlyPayment: String,
                val bankLogo: Drawable?,
                val onRemoveHandler: () -> Unit,
                val onOpenDetailHandler: () -> Unit,
            )

            /**
             * deleteButtonVisibility is a raw View visibility constant, while the other flags are
             * booleans mapped to visibility in bindState.
             */
            data class TalriNor(
                val name: String,
                val status: Status,
                val settingsTitle: String,
                val editVisible: Boolean,
                val deleteHandler: () -> Unit,
                val editHandler: () -> Unit,
                val changeHandler: () -> Unit,
                val deleteButtonVisibility: Int,
                val detailsButtonVisible: Boolean,
                val deleteProgressVisible: Boolean,
                val editProgressVisible: Boolean
            )

            /**
             * A null number is set as the TextView text, which shows empty text. deleteVisible
             * also decides which of the remove, edit and details controls appear.
             */
            data class AlphaCard(
                val number: String?,
                val status: Status,
                val deleteVisible: Boolean,
                val deleteProgressVisible: Boolean,
                val deleteHandler: () -> Unit,
                val editHandler: () -> Unit
            )

            /**
             * text and textButton fill the label and its button; detailsVisible only shows or
             * hides the button.
             */
            data class PaymentLabel(
                val text: String,
                val textButton: String,
                val detailsVisible: Boolean,
                val detailsClickHandler: () -> Unit
            )
        }

        /**
         * Each issue type is optional and shown independently; the shared heading appears when at
         * least one is non-null.
         */
        data class IssueType(
            val today: Today?,
            val delivery: Delivery?,
            val lorlaVel: LorlaVel?
        ) {
            data class Today(
                val title: String,
                val productQuantity: String
            )

            /**
             * titleColor is a resolved color int. A null detail hides the info container, and a
             * null inspectionReport hides the report group.
             */
            data class Delivery(
                val title: String,
                val titleColor: Int,
                val isEditingAvailable: Boolean,
                val detail: Detail?,
                val editingTitle: String,
                val status: Status,
                val productQuantity: String,
                val onRemoveHandler: () -> Unit,
                val onSettingsHandler: () -> Unit,
                val inspectionReport: InspectionReport?
            ) {
                /**
                 * isRemoving hides the remove button (keeping its space) and shows the progress
                 * bar; icon is the start drawable beside price.
                 */
                data class Detail(
                    val isRemoving: Boolean,
                    val description: String,
                    val price: String,
                    val icon: Int
                )

                /**
                 * titleColorRes is a color resource id, resolved with ContextCompat.getColor
                 * before it is applied to the status text.
                 */
                data class InspectionReport(
                    val label: String,
                    val titleColorRes: Int,
                    val status: Status,
                    val editingTitle: String,
                    val isEditingEnabled: Boolean,
                    val onEditClick: () -> Unit
                )
            }

            /**
             * Like Delivery but with no price, icon or inspection report; its detail controls the
             * info container and the remove progress.
             */
            data class LorlaVel(
                val title: String,
                val titleColor: Int,
                val isEditingAvailable: Boolean,
                val detail: Detail?,
                val editingTitle: String,
                val status: Status,
                val productQuantity: String,
                val onRemoveHandler: () -> Unit,
                val onSettingsHandler: () -> Unit
            ) {
                /**
                 * description fills the info text; isRemoving swaps the remove button for the
                 * progress bar.
                 */
                data class Detail(
                    val description: String,
                    val isRemoving: Boolean
                )
            }
        }

        /**
         * isEditingVisible chooses VISIBLE or INVISIBLE for the edit button, and
         * isEditingAvailable only enables or disables it.
         */
        data class Service(
            val quantity: String,
            val isEditingAvailable: Boolean,
            val isEditingVisible: Boolean,
            val editingTitle: String,
            val status: Status,
            val statusTitle: String,
            val statusTitleColor: Int,
            val onSettingsHandler: () -> Unit
        )

        /**
         * action both shows the edit button (non-null) and is what a click runs; actionText is the
         * button label.
         */
        data class Insurance(
            val quantity: String,
            val info: String,
            val actionText: String,
            val action: (() -> Unit)?,
            val status: Status
        )

        /**
         * writeOffAvailable sets the enabled flag of the write-off container; onWriteOfClick is
         * run on its click.
         */
        data class Bonuses(
                val availableBalance: String,
        val writeOffValue: String,
        val writeOffAvailable: Boolean,
        val onWriteOfClick: () -> Unit
        )

        /**
         * onAvailableClick and onWriteOfClick belong to the two separate containers; only the
         * write-off one is enabled or disabled by writeOffAvailable.
         */
        data class GiftCards(
                val availableBalance: String,
        val writeOffValue: String,
        val writeOffAvailable: Boolean,
        val onAvailableClick: () -> Unit,
        val onWriteOfClick: () -> Unit
        )
    }

    private companion object;

}
