package ua.lanlefen.domain.models

enum class AvailabilityType {
    ANY,
    AVAILABLE_ONLY,
    SHOP_ONLY,
    DC_ONLY
}
