/*
 * Connects an Android form for an installation service's address and recipient details to a
 * reactive loop. Widget events become Action values pushed into actionHandler, and render writes a
 * ViewState back into the same widgets. All wiring happens once in init, so every referenced id
 * must already exist under rootView when the class is built; findViewById would return null and
 * the chained call would throw. Widgets are looked up by id on each use rather than kept in
 * fields. Text fields report every change, but render overwrites them only when
 * isRefreshingEditingFields is set, so ordinary renders leave in-progress typing alone.
 */
package app.installation.form

import android.view.View
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toolbar
import androidx.appcompat.widget.AppCompatEditText
import app.resources.ViewIds
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.checkedChanges
import com.jakewharton.rxbinding3.widget.navigationClicks
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import ua.lanlefen.commons.widgets.maskedEditText.MaskedEditText

/**
 * The one actionHandler is subscribed to sixteen separate streams, so it receives sixteen
 * onSubscribe calls and must accept being attached to many sources at once.
 */
class InstallationServiceDetailView(
  private val rootView: View,
  private val actionHandler: Observer<Action>,
) {
  /**
   * A complete snapshot applied by render. A null string clears the matching text or error,
   * because setText(null) shows empty text and a null TextInputLayout error hides the error.
   */
  data class ViewState(
    val address: Address,
    val recipient: Recipient,
    val areaName: String?,
    val cityName: String?,
    val isDoneAvailability: Boolean,
    val isRefreshingEditingFields: Boolean,
  ) {
    /**
     * streetName is rendered on every pass, while the other typed values are written only on a
     * refreshing render. A null hasLift is shown as the "unavailable" choice.
     */
    data class Address(
      val streetName: String?,
      val houseNumber: String?,
      val apartmentNumber: String?,
      val floorNumber: String?,
      val hasLift: Boolean?,
      val blockNumber: String?,
      val doorCode: String?,
      val houseNumberErrorText: String?,
      val apartmentNumberErrorText: String?,
      val floorNumberErrorText: String?,
      val blockNumberErrorText: String?,
      val doorCodeErrorText: String?,
    )

    /**
     * Each error text goes to the TextInputLayout of the field with the matching name.
     */
    data class Recipient(
      val name: Name,
      val phone: String?,
      val secondaryPhone: String?,
      val phoneErrorText: String?,
      val secondaryPhoneErrorText: String?,
    ) {
      data class Name(
        val last: String?,
        val first: String?,
        val middle: String?,
        val lastErrorText: String?,
        val firstErrorText: String?,
        val middleErrorText: String?,
      )
    }
  }

  /**
   * The five objects carry no data and come from throttled clicks. FieldChanged carries the
   * current value of one editable field.
   */
  sealed class Action {
    object NavigateBack : Action()
    object SelectArea : Action()
    object SelectCity : Action()
    object SelectStreet : Action()
    object Done : Action()
    /**
     * Being a data class, equality compares the wrapped Field, which lets distinctUntilChanged
     * drop repeated values.
     */
    data class FieldChanged(
      val field: Field,
    ) : Action() {
      /**
       * Every subtype is a data class, so for example House("12") equals another House("12") and
       * counts as a repeat.
       */
      sealed class Field {
        data class House(val number: String) : Field()

        data class Apartment(val number: String) : Field()

        data class Floor(val number: String) : Field()

        data class Block(val number: String) : Field()

        data class DoorCode(val number: String) : Field()

        data class Lift(val hasLift: Boolean) : Field()

        data class Phone(val number: String) : Field()

        data class SecondaryPhone(val number: String) : Field()

        data class LastName(val value: String) : Field()

        data class FirstName(val value: String) : Field()

        data class MiddleName(val value: String) : Field()
      }
    }
  }

  init {
    // throttleLast forwards only the last click in each 500 ms window, at the end of that window.
    // A double tap therefore yields one action, sent up to 500 ms late. The window runs on the
    // main-thread scheduler, so these five actions reach actionHandler on the main thread, like
    // the text actions.
    rootView.findViewById<Toolbar>(ViewIds.installationServiceDetailToolbar)
      .navigationClicks()
      .throttleLast(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
      .map { Action.NavigateBack }
      .subscribe(actionHandler)
    // clicks() installs the view's single OnClickListener, so setting another click listener on
    // these fields elsewhere would replace it or be replaced.
    rootView.findViewById<AppCompatEditText>(ViewIds.installationServiceDetailSelectAreaEditText)
      .clicks()
      .throttleLast(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
      .map { Action.SelectArea }
      .subscribe(actionHandler)
    rootView.findViewById<AppCompatEditText>(ViewIds.installationServiceDetailSelectCityEditText)
      .clicks()
      .throttleLast(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
      .map { Action.SelectCity }
      .subscribe(actionHandler)
    rootView.findViewById<AppCompatEditText>(ViewIds.installationServiceDetailStreetEditText)
      .clicks()
      .throttleLast(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
      .map { Action.SelectStreet }
      .subscribe(actionHandler)
    rootView.findViewById<Button>(ViewIds.installationServiceDetailDoneButton)
      .clicks()
      .throttleLast(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
      .map { Action.Done }
      .subscribe(actionHandler)
    // textChanges emits the current text at once on subscribe and again on every edit, including
    // edits made by render's setText. Example: the user types "12", and House("12") is sent; a
    // later refreshing render sets "12" again, and distinctUntilChanged drops that duplicate.
    rootView.findViewById<AppCompatEditText>(ViewIds.installationServiceDetailHouseEditText)
      .textChanges()
      .map { Action.FieldChanged(Action.FieldChanged.Field.House(it.toString())) }
      .distinctUntilChanged()
      .subscribe(actionHandler)
    rootView.findViewById<AppCompatEditText>(ViewIds.installationServiceDetailApartmentEditText)
      .textChanges()
      .map { Action.FieldChanged(Action.FieldChanged.Field.Apartment(it.toString())) }
      .distinctUntilChanged()
      .subscribe(actionHandler)
    rootView.findViewById<AppCompatEditText>(ViewIds.installationServiceDetailFloorEditText)
      .textChanges()
      .map { Action.FieldChanged(Action.FieldChanged.Field.Floor(it.toString())) }
      .distinctUntilChanged()
      .subscribe(actionHandler)
    rootView.findViewById<AppCompatEditText>(ViewIds.installationServiceDetailBlockEditText)
      .textChanges()
      .map { Action.FieldChanged(Action.FieldChanged.Field.Block(it.toString())) }
      .distinctUntilChanged()
      .subscribe(actionHandler)
    // Door code follows the same pattern as the other address fields; the lift stream below also
    // emits its current checked id on subscribe, and -1 when nothing is checked, which maps to
    // Lift(false).
    rootView.findViewById<AppCompatEditText>(ViewIds.installationServiceDetailDoorCodeEditText)
      .textChanges()
      .map { Action.FieldChanged(Action.FieldChanged.Field.DoorCode(it.toString())) }
      .distinctUntilChanged()
      .subscribe(actionHandler)
    // true when the "lift available" button is the checked one
    rootView.findViewById<RadioGroup>(ViewIds.installationServiceDetailLiftRadioGroup)
      .checkedChanges()
      .map { it == rootView.findViewById<RadioButton>(ViewIds.installationServiceDetailLiftAvailableRadioButton).id }
      .map { Action.FieldChanged(Action.FieldChanged.Field.Lift(it)) }
      .distinctUntilChanged()
      .subscribe(actionHandler)
    // phone fields report the unmasked input
    rootView.findViewById<MaskedEditText>(ViewIds.installationServiceDetailPhoneMaskedEditText)
      .textChanges()
      .map {
        // The emitted text is ignored. rawText is read from the widget at the moment of the
        // change, so the action carries the unmasked value, not the displayed one.
        rootView.findViewById<MaskedEditText>(ViewIds.installationServiceDetailPhoneMaskedEditText).rawText
      }
      .map { Action.FieldChanged(Action.FieldChanged.Field.Phone(it.toString())) }
      .distinctUntilChanged()
      .subscribe(actionHandler)
    // Same handling as the primary phone, reading this widget's own rawText.
    rootView.findViewById<MaskedEditText>(ViewIds.installationServiceDetailSecondaryPhoneMaskedEditText)
      .textChanges()
      .map {
        rootView.findViewById<MaskedEditText>(ViewIds.installationServiceDetailSecondaryPhoneMaskedEditText).rawText
      }
      .map { Action.FieldChanged(Action.FieldChanged.Field.SecondaryPhone(it.toString())) }
      .distinctUntilChanged()
      .subscribe(actionHandler)
    // Like the other value streams, the name fields emit once on subscribe. By the end of init the
    // handler has therefore already received eleven FieldChanged actions, one per editable field,
    // before any user input.
    rootView.findViewById<AppCompatEditText>(ViewIds.installationServiceDetailNameLastEditText)
      .textChanges()
      .map { Action.FieldChanged(Action.FieldChanged.Field.LastName(it.toString())) }
      .distinctUntilChanged()
      .subscribe(actionHandler)
    rootView.findViewById<AppCompatEditText>(ViewIds.installationServiceDetailNameFirstEditText)
      .textChanges()
      .map { Action.FieldChanged(Action.FieldChanged.Field.FirstName(it.toString())) }
      .distinctUntilChanged()
      .subscribe(actionHandler)
    rootView.findViewById<AppCompatEditText>(ViewIds.installationServiceDetailNameMiddleEditText)
      .textChanges()
      .map { Action.FieldChanged(Action.FieldChanged.Field.MiddleName(it.toString())) }
      .distinctUntilChanged()
      .subscribe(actionHandler)
  }

  /**
   * Writes the whole state into the widgets in a fixed order. Because setText and check fire the
   * subscriptions from init, a call can push FieldChanged actions into actionHandler synchronously
   * while render is still running.
   */
  fun render(state: ViewState) {
    rootView.findViewById<AppCompatEditText>(ViewIds.installationServiceDetailSelectAreaEditText)
      .setText(state.areaName)
    rootView.findViewById<AppCompatEditText>(ViewIds.installationServiceDetailSelectCityEditText)
      .setText(state.cityName)
    // Only enables or disables the button; a disabled button produces no clicks, so Done cannot be
    // sent.
    rootView.findViewById<Button>(ViewIds.installationServiceDetailDoneButton)
      .isEnabled = state.isDoneAvailability
    // Skipped on a normal render so the user's typing is not overwritten. When set, any value that
    // differs from the last reported one comes straight back as a FieldChanged action.
    if (state.isRefreshingEditingFields) {
      rootView.findViewById<AppCompatEditText>(ViewIds.installationServiceDetailHouseEditText)
        .setText(state.address.houseNumber)
      rootView.findViewById<AppCompatEditText>(ViewIds.installationServiceDetailApartmentEditText)
        .setText(state.address.apartmentNumber)
      rootView.findViewById<AppCompatEditText>(ViewIds.installationServiceDetailFloorEditText)
        .setText(state.address.floorNumber)
      rootView.findViewById<AppCompatEditText>(ViewIds.installationServiceDetailBlockEditText)
        .setText(state.address.blockNumber)
      rootView.findViewById<AppCompatEditText>(ViewIds.installationServiceDetailDoorCodeEditText)
        .setText(state.address.doorCode)
    }
    // Written on every pass. Street, area and city have no textChanges subscription, so writing
    // them sends nothing back to the handler.
    rootView.findViewById<AppCompatEditText>(ViewIds.installationServiceDetailStreetEditText)
      .setText(state.address.streetName)
    rootView.findViewById<TextInputLayout>(ViewIds.installationServiceDetailHouseTextInputLayout)
      .error = state.address.houseNumberErrorText
    rootView.findViewById<TextInputLayout>(ViewIds.installationServiceDetailApartmentTextInputLayout)
      .error = state.address.apartmentNumberErrorText
    rootView.findViewById<TextInputLayout>(ViewIds.installationServiceDetailFloorTextInputLayout)
      .error = state.address.floorNumberErrorText
    rootView.findViewById<TextInputLayout>(ViewIds.installationServiceDetailBlockTextInputLayout)
      .error = state.address.blockNumberErrorText
    rootView.findViewById<TextInputLayout>(ViewIds.installationServiceDetailDoorCodeTextInputLayout)
      .error = state.address.doorCodeErrorText
    // Both null and false check the "unavailable" button. Example: hasLift is null, so the
    // unavailable id is checked, checkedChanges maps it to false, and Lift(false) reaches the
    // handler unless the last lift action was already Lift(false).
    rootView.findViewById<RadioGroup>(ViewIds.installationServiceDetailLiftRadioGroup)
      .check((when (state.address.hasLift) {
        true -> rootView.findViewById<RadioButton>(ViewIds.installationServiceDetailLiftAvailableRadioButton)
        else -> rootView.findViewById<RadioButton>(ViewIds.installationServiceDetailLiftUnavailableRadioButton)
      }).id)
    // Setting the phone fields re-enters the phone streams, which then report rawText rather than
    // the string passed here.
    if (state.isRefreshingEditingFields) {
      rootView.findViewById<MaskedEditText>(ViewIds.installationServiceDetailPhoneMaskedEditText)
        .setText(state.recipient.phone)
      rootView.findViewById<MaskedEditText>(ViewIds.installationServiceDetailSecondaryPhoneMaskedEditText)
        .setText(state.recipient.secondaryPhone)
      rootView.findViewById<AppCompatEditText>(ViewIds.installationServiceDetailNameLastEditText)
        .setText(state.recipient.name.last)
      rootView.findViewById<AppCompatEditText>(ViewIds.installationServiceDetailNameFirstEditText)
        .setText(state.recipient.name.first)
      rootView.findViewById<AppCompatEditText>(ViewIds.installationServiceDetailNameMiddleEditText)
        .setText(state.recipient.name.middle)
    }
    // Errors are applied on every pass regardless of the refresh flag, so an error stays visible
    // until a state carries null for it.
    rootView.findViewById<TextInputLayout>(ViewIds.installationServiceDetailPhoneTextInputLayout)
      .error = state.recipient.phoneErrorText
    rootView.findViewById<TextInputLayout>(ViewIds.installationServiceDetailSecondaryPhoneTextInputLayout)
      .error = state.recipient.secondaryPhoneErrorText
    rootView.findViewById<TextInputLayout>(ViewIds.installationServiceDetailNameLastTextInputLayout)
      .error = state.recipient.name.lastErrorText
    rootView.findViewById<TextInputLayout>(ViewIds.installationServiceDetailNameFirstTextInputLayout)
      .error = state.recipient.name.firstErrorText
    rootView.findViewById<TextInputLayout>(ViewIds.installationServiceDetailNameMiddleTextInputLayout)
      .error = state.recipient.name.middleErrorText
  }
}
