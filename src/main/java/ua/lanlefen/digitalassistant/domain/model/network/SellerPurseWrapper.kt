/*
 * Groups a seller's identity and shop with time sheet, salary, premium figures, charges and
 * motivation list in one plain data class; only premiumMin is nullable.
 */
package ua.lanlefen.digitalassistant.domain.model.network

data class SellerPurseWrapper(
    val userName: String,
    val userShortName: String,
    val categoryId: String,
    val employeeNumber: String,
    val shopName: String,

    val timeSheet: SellerTimeSheet,
    val salary: SellerSalary,
    val premiumMain: Float,
    val premiumMax: Float,
    val premiumMin: SellerPremium?,
    val premiumForCategory: SellerPremium,
    val premiumInWallet: Float,
    val charges: List<SellerCharge>,
    val premiumList: List<SellerWrappedMotivation>
)
