/*
 * Holds one snapshot of the form's fields. The secondary constructor lets the activity build it
 * from raw field text, converting each name with toStringOrNull and passing the email and birth
 * date through unchanged.
 */
package ua.lanlefen.digitalassistant.presentation.screens.clientCreate

import ua.lanlefen.domain.models.Email
import app.ui.extensions.nullIfBlank as toStringOrNull
import java.util.Date

internal data class ClientCreationData(
        val firstName: String?,
        val lastName: String?,
        val middleName: String?,
        val email: Email?,
        val birthDate: Date?
) {

    constructor(
            firstName: CharSequence,
            lastName: CharSequence,
            middleName: CharSequence,
            email: Email,
            birthDate: Date?
    ) : this(
            firstName.toStringOrNull(),
            lastName.toStringOrNull(),
            middleName.toStringOrNull(),
            email,
            birthDate
    )
}
