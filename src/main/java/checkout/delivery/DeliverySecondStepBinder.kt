/*
 * Pushes an immutable ViewState into the views of the second delivery step and exposes the
 * editable address inputs and the lift checkbox as RxBinding streams. The streams are built once,
 * in the constructor, by looking views up under root, so the layout must already be inflated when
 * the binder is created. Each call to bind overwrites texts, visibility, error messages and
 * enabled flags, and re-registers click listeners that forward taps to the lambdas carried by that
 * same state. User typing leaves through the Observables, while state only comes in through bind.
 */
package checkout.delivery

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import app.resources.ViewIds
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding3.widget.checkedChanges
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.Observable

/**
 * The only state held is root and the six streams, so the handlers that taps reach are always the
 * ones from the most recent bind call.
 */
class DeliverySecondStepBinder(private val root: View) {

    /**
     * textChanges emits the current text as soon as it is subscribed and then every edit,
     * including programmatic setText calls made by the prefill block in bind.
     */
    val houseInput: Observable<CharSequence> =
        root.findViewById<AppCompatEditText>(ViewIds.deliverySecondStepHouseEditText).textChanges()

    val flatInput: Observable<CharSequence> =
        root.findViewById<AppCompatEditText>(ViewIds.deliverySecondStepFlatEditText).textChanges()

    val floorInput: Observable<CharSequence> =
        root.findViewById<AppCompatEditText>(ViewIds.deliverySecondStepFloorEditText).textChanges()

    val housingInput: Observable<CharSequence> =
        root.findViewById<AppCompatEditText>(ViewIds.deliverySecondStepHousingEditText).textChanges()

    val doorCodeInput: Observable<CharSequence> =
        root.findViewById<AppCompatEditText>(ViewIds.deliverySecondStepDoorCodeEditText).textChanges()

    /**
     * checkedChanges emits the current checked flag on subscribe and then each change, including
     * the isChecked write made when a prefill is applied.
     */
    val liftInput: Observable<Boolean> =
        root.findViewById<CheckBox>(ViewIds.deliverySecondStepLiftCheckBox).checkedChanges()

    // Returns null when the state carries no prefill for the address fields.
    fun bind(state: ViewState): Unit? =
        root.run {
            // A null areaName reaches TextView.setText as null, which shows empty text instead of
            // failing, and the same holds for every nullable string bound below.
            findViewById<AppCompatEditText>(ViewIds.deliverySecondStepAreaEditText).setText(state.area.areaName)
            // The lambda captures this state, and setOnClickListener replaces any earlier
            // listener, so after each bind a tap runs the handler from the newest state.
            findViewById<AppCompatEditText>(ViewIds.deliverySecondStepAreaEditText).setOnClickListener { onAreaClick(state, it) }
            findViewById<AppCompatEditText>(ViewIds.deliverySecondStepCityEditText).setText(state.city.cityName)
            findViewById<AppCompatEditText>(ViewIds.deliverySecondStepCityEditText).isEnabled = state.city.cityEnabled
            findViewById<AppCompatEditText>(ViewIds.deliverySecondStepCityEditText).setOnClickListener { onCityClick(state, it) }

            // The shared views stay visible while at least one delivery type is enabled, for
            // example address false and new post true still shows them, and they hide only when
            // both are false.
            findViewById<Group>(ViewIds.deliverySecondStepCommonDeliveryViewsGroup).isVisible =
                state.addressDeliveryEnabled || state.newPostDeliveryEnabled

            findViewById<LinearLayout>(ViewIds.deliverySecondStepEmptyMessageMainContainer).isVisible = state.emptyContainerVisible

            // Visibility follows the enabled flag while the checked flag is applied separately, so
            // a hidden radio button can still hold a checked value.
            findViewById<RadioButton>(ViewIds.deliverySecondStepOnAddressRadioButton).isVisible = state.addressDeliveryEnabled
            findViewById<RadioButton>(ViewIds.deliverySecondStepOnAddressRadioButton).isChecked = state.addressDeliveryIsChecked
            findViewById<RadioButton>(ViewIds.deliverySecondStepOnAddressRadioButton).setOnClickListener { onAddressDeliveryClick(state, it) }

            findViewById<RadioButton>(ViewIds.deliverySecondStepOnDepartmentRadioButton).isVisible = state.newPostDeliveryEnabled
            findViewById<RadioButton>(ViewIds.deliverySecondStepOnDepartmentRadioButton).isChecked = state.newPostDeliveryIsChecked
            findViewById<RadioButton>(ViewIds.deliverySecondStepOnDepartmentRadioButton).setOnClickListener { onNewPostDeliveryClick(state, it) }

            // The progress bar depends only on its own flag and is not tied to the delivery type
            // flags or the empty message.
            findViewById<ProgressBar>(ViewIds.deliverySecondStepDeliveryTypeProgressBar).isVisible = state.deliveryTypesProgressVisible

            // A form container appears only when its option is both checked and enabled, so
            // addressDeliveryIsChecked true with addressDeliveryEnabled false keeps the address
            // form hidden.
            findViewById<ConstraintLayout>(ViewIds.deliverySecondStepOnAddressMainContainer).isVisible =
                state.addressDeliveryIsChecked && state.addressDeliveryEnabled
            findViewById<ConstraintLayout>(ViewIds.deliverySecondStepOnDepartmentMainContainer).isVisible =
                state.newPostDeliveryIsChecked && state.newPostDeliveryEnabled

            findViewById<AppCompatEditText>(ViewIds.deliverySecondStepStreetEditText).setText(state.street.streetName)
            findViewById<AppCompatEditText>(ViewIds.deliverySecondStepStreetEditText).setOnClickListener { onStreetClick(state, it) }

            // Department name and opening hours are written on every bind, even while the
            // department container is hidden.
            findViewById<AppCompatEditText>(ViewIds.departmentEditText).setText(state.department.departmentName)
            findViewById<AppCompatEditText>(ViewIds.departmentEditText).setOnClickListener { onDepartmentClick(state, it) }
            // One text view per weekday, each taken straight from the matching Department field
            // with no formatting.
            findViewById<TextView>(ViewIds.departmentMondayTimeTextView).setText(state.department.mondayTime)
            findViewById<TextView>(ViewIds.departmentTuesdayTimeTextView).setText(state.department.tuesdayTime)
            findViewById<TextView>(ViewIds.departmentWednesdayTimeTextView).setText(state.department.wednesdayTime)
            findViewById<TextView>(ViewIds.departmentThursdayTimeTextView).setText(state.department.thursdayTime)
            findViewById<TextView>(ViewIds.departmentFridayTimeTextView).setText(state.department.fridayTime)
            findViewById<TextView>(ViewIds.departmentSaturdayTimeTextView).setText(state.department.saturdayTime)
            findViewById<TextView>(ViewIds.departmentSundayTimeTextView).setText(state.department.sundayTime)

            // Setting a null error on a TextInputLayout clears any message shown before, so each
            // bind fully replaces the error state of all five inputs.
            findViewById<TextInputLayout>(ViewIds.deliverySecondStepHouseInputLayout).error = state.addressFields.houseError
            findViewById<TextInputLayout>(ViewIds.deliverySecondStepFlatInputLayout).error = state.addressFields.flatError
            findViewById<TextInputLayout>(ViewIds.deliverySecondStepFloorInputLayout).error = state.addressFields.floorError
            findViewById<TextInputLayout>(ViewIds.deliverySecondStepHousingInputLayout).error = state.addressFields.housingError
            findViewById<TextInputLayout>(ViewIds.deliverySecondStepDoorCodeInputLayout).error = state.addressFields.doorCodeError

            // Enabling the button and attaching its listener are separate steps, so the listener
            // is always registered but a disabled button does not deliver clicks.
            findViewById<Button>(ViewIds.deliverySecondStepNextButton).isEnabled = state.isNextEnabled
            findViewById<Button>(ViewIds.deliverySecondStepNextButton).setOnClickListener { onNextClick(state, it) }

            findViewById<TextView>(ViewIds.deliverySecondStepRecipientPhoneTextView).setText(state.recipient.phoneNumber)
            findViewById<TextView>(ViewIds.deliverySecondStepRecipientFullNameTextView).setText(state.recipient.fullName)

            // Runs only when a prefill is present, and because it comes last its value becomes the
            // result of bind. Each such call replaces whatever the user has typed, and each write
            // makes the matching input Observable emit again.
            state.addressFields.prefill?.run {
                findViewById<AppCompatEditText>(ViewIds.deliverySecondStepHouseEditText).setText(house)
                findViewById<AppCompatEditText>(ViewIds.deliverySecondStepFlatEditText).setText(flat)
                findViewById<AppCompatEditText>(ViewIds.deliverySecondStepFloorEditText).setText(floor)
                findViewById<AppCompatEditText>(ViewIds.deliverySecondStepHousingEditText).setText(housing)
                findViewById<AppCompatEditText>(ViewIds.deliverySecondStepDoorCodeEditText).setText(doorCode)
                // The lift value is not nullable, so a prefill always sets the checkbox
                // explicitly, to either checked or unchecked.
                findViewById<CheckBox>(ViewIds.deliverySecondStepLiftCheckBox).isChecked = lift
            }
        }

    /**
     * The view argument is unused, and each of these forwarders only invokes the lambda from the
     * state captured when bind attached the listener.
     */
    private fun onAreaClick(state: ViewState, view: View) {
        state.area.areaClickHandler.invoke()
    }

    private fun onCityClick(state: ViewState, view: View) {
        state.city.cityClickHandler.invoke()
    }

    private fun onAddressDeliveryClick(state: ViewState, view: View) {
        state.addressDeliveryClickHandler.invoke()
    }

    private fun onNewPostDeliveryClick(state: ViewState, view: View) {
        state.newPostDeliveryClickHandler.invoke()
    }

    private fun onStreetClick(state: ViewState, view: View) {
        state.street.streetClickHandler.invoke()
    }

    private fun onDepartmentClick(state: ViewState, view: View) {
        state.department.departmentClickHandler.invoke()
    }

    private fun onNextClick(state: ViewState, view: View) {
        state.nextClickHandler.invoke()
    }

    /**
     * One complete snapshot of the screen: each nested type groups the text and click handler for
     * one area of the view, and the flags at this level decide which delivery options and
     * containers are shown.
     */
    data class ViewState(
        val area: Area,
        val city: City,
        val street: Street,
        val addressFields: AddressFields,
        val department: Department,
        val addressDeliveryEnabled: Boolean,
        val addressDeliveryIsChecked: Boolean,
        val addressDeliveryClickHandler: () -> Unit,
        val newPostDeliveryEnabled: Boolean,
        val newPostDeliveryIsChecked: Boolean,
        val newPostDeliveryClickHandler: () -> Unit,
        val deliveryTypesProgressVisible: Boolean,
        val emptyContainerVisible: Boolean,
        val isNextEnabled: Boolean,
        val nextClickHandler: () -> Unit,
        val recipient: Recipient
    ) {
        data class Area(
            val areaName: String?,
            val areaClickHandler: () -> Unit
        )

        data class City(
            val cityName: String?,
            val cityEnabled: Boolean,
            val cityClickHandler: () -> Unit
        )

        data class Street(
            val streetName: String?,
            val streetClickHandler: () -> Unit
        )

        /**
         * Error strings are shown under the matching input layouts, and prefill carries optional
         * starting values for the editable fields.
         */
        data class AddressFields(
            val houseError: String?,
            val flatError: String?,
            val floorError: String?,
            val housingError: String?,
            val doorCodeError: String?,
            val prefill: Prefill?
        ) {
            /**
             * Nullable strings here end up as empty text in the inputs, while lift always decides
             * the checkbox state.
             */
            data class Prefill(
                val house: String?,
                val flat: String?,
                val floor: String?,
                val housing: String?,
                val doorCode: String?,
                val lift: Boolean
            )
        }

        /**
         * The name and click handler belong to the department picker field, and the seven time
         * strings fill the opening hours rows.
         */
        data class Department(
            val departmentName: String?,
            val departmentClickHandler: () -> Unit,
            val mondayTime: String?,
            val tuesdayTime: String?,
            val wednesdayTime: String?,
            val thursdayTime: String?,
            val fridayTime: String?,
            val saturdayTime: String?,
            val sundayTime: String?
        )

        /**
         * Recipient values go only into plain text views and have no click handling.
         */
        data class Recipient(
            val phoneNumber: String?,
            val fullName: String?
        )
    }
}
