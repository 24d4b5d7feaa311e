package ua.lanlefen.domain.models.network

/**
 * The name the server takes for the method.
 */
fun BonusesConfirmationMethod.getApi(): String = name
