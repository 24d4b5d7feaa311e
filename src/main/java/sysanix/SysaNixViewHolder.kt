/*
 * Fills four rows (name, birth date, phone and email) inside a root view. Each row uses the same
 * child ids for its label, value and edit button. setup runs a configuration block, then wires the
 * toolbar back click and the edit buttons for name, birth date and email. bind fills the rows from
 * a client and can run again for each new client. Edit taps are sent as FieldType values through
 * fieldChanges. Because it is a PublishSubject, a tap with no subscriber is lost.
 */
package sysanix

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toolbar
import app.resources.ViewIds
import app.ui.extensions.formatDate as format
import app.ui.extensions.setGone as hide
import io.reactivex.subjects.PublishSubject
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.entity.Client

class SysaNixViewHolder(
    private val rootViewGroup: ViewGroup,
    private var onBackClick: (() -> Unit)? = null
) {
    val fieldChanges: PublishSubject<FieldType> = PublishSubject.create<FieldType>()

    fun setOnBackClick(onBackClick: () -> Unit) {
        this.onBackClick = onBackClick
    }

    fun bind(client: Client) {
        rootViewGroup.findViewById<View>(ViewIds.clientNameLayout)
            .bindField(client, FieldType.NAME)
        rootViewGroup.findViewById<View>(ViewIds.clientBirthDateLayout)
            .bindField(client, FieldType.BIRTH_DATE)
        rootViewGroup.findViewById<View>(ViewIds.clientPhoneLayout)
            .bindField(client, FieldType.PHONE)
        rootViewGroup.findViewById<View>(ViewIds.clientEmailLayout)
            .bindField(client, FieldType.EMAIL)
        // A known birth date hides that row's edit button. bind only ever hides buttons, so a
        // button hidden earlier stays hidden on later binds.
        client.birthDate?.let {
            rootViewGroup.findViewById<View>(ViewIds.clientBirthDateLayout)
                .findViewById<ImageView>(ViewIds.clientInfoEditButton)
                .hide()
        }
        // The phone edit button is hidden on every bind, and setup gives it no listener.
        rootViewGroup.findViewById<View>(ViewIds.clientPhoneLayout)
            .findViewById<ImageView>(ViewIds.clientInfoEditButton)
            .hide()
    }

    /**
     * Returns this so the caller can chain construction, configuration and assignment.
     */
    fun setup(init: SysaNixViewHolder.() -> Unit): SysaNixViewHolder {
        this.init()
        rootViewGroup.findViewById<Toolbar>(ViewIds.toolbar).setNavigationOnClickListener { onBackClicked(it) }
        rootViewGroup.findViewById<View>(ViewIds.clientNameLayout)
            .findViewById<ImageView>(ViewIds.clientInfoEditButton)
            .setOnClickListener { onNameClicked(it) }
        rootViewGroup.findViewById<View>(ViewIds.clientBirthDateLayout)
            .findViewById<ImageView>(ViewIds.clientInfoEditButton)
            .setOnClickListener { onBirthDateClicked(it) }
        rootViewGroup.findViewById<View>(ViewIds.clientEmailLayout)
            .findViewById<ImageView>(ViewIds.clientInfoEditButton)
            .setOnClickListener { onEmailClicked(it) }
        return this
    }

    private fun View.bindField(client: Client, fieldType: FieldType) {
        val (value, label) = when (fieldType) {
            FieldType.NAME -> {
                // Joins last, first and middle with spaces and trims the ends. For example, last
                // "A", first "B" and middle null give "A B". All three null give "", which becomes
                // null below.
                val fullValue = "${client.name?.last ?: ""} ${client.name?.first ?: ""} ${client.name?.middle
                    ?: ""}".trim()
                Pair(if (fullValue.isBlank()) null else fullValue, R.string.client_personal_info_label_name)
            }
            FieldType.BIRTH_DATE ->
                Pair(client.birthDate?.format("dd MMMM yyyy"), R.string.client_personal_info_label_birth_date)
            FieldType.PHONE ->
                Pair(client.phoneNumber.formattedPhoneNumber(), R.string.client_personal_info_label_phone)
            FieldType.EMAIL ->
                Pair(client.email?.value, R.string.client_personal_info_label_email)
        }
        // A null value shows the empty-field text with the plus icon. Any other value shows with
        // the pencil icon.
        val (fieldValue, fieldIcon) =
            value?.let { Pair(it, R.drawable.ic_edit_pencil_gray) }
                ?: Pair(context.getString(R.string.client_personal_info_empty_field), R.drawable.ic_plus_gray)
        findViewById<TextView>(ViewIds.clientInfoLabel).text = context.getString(label)
        findViewById<TextView>(ViewIds.clientInfoValue).text = fieldValue
        findViewById<ImageView>(ViewIds.clientInfoEditButton).setImageResource(fieldIcon)
    }

    private fun onBackClicked(view: View) {
        onBackClick?.invoke()
    }

    private fun onNameClicked(view: View) {
        fieldChanges.onNext(FieldType.NAME)
    }

    private fun onBirthDateClicked(view: View) {
        fieldChanges.onNext(FieldType.BIRTH_DATE)
    }

    private fun onEmailClicked(view: View) {
        fieldChanges.onNext(FieldType.EMAIL)
    }

    enum class FieldType {
        NAME, BIRTH_DATE, PHONE, EMAIL
    }
}
