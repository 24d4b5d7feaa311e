/*
 * Pairs each bank logo constant with a fixed identifier string, kept in its id property.
 */
package ua.lanlefen.domain.models.network

/**
 * The ids are strings, so leading zeros stay exactly as written.
 */
enum class BankLogo(
    val id: String
) {
    FACTORING("35310044"),
    AKCENT("14360080"),
    ALFA("23494714"),
    CREDITMARKET("35725063"),
    MONO("21133352"),
    OTP("21685166"),
    PRIVAT("14360570"),
    PUMB("14282829"),
    UKRSIBBANK("09807750"),
    GLOBUS("35591059"),
    IDEA("19390819"),
    OXI("09306278"),
    IZI("09806443"),
    ALLIANCE("14360506"),
    OSCHAD("00032129")
}
