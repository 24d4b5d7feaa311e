/*
 * Unchecked exception that passes its text to RuntimeException as the message and also keeps it in
 * the public text property.
 */
package ua.lanlefen.domain.exception

class PaidOrderException(val text: String) : RuntimeException(text)
