package app.areasearch

import ua.lanlefen.domain.models.network.AreaCity

// Keeps only cities that have both a district and a non-blank name.
internal object AreaCityValidFilter : (AreaCity) -> Boolean {
    override fun invoke(city: AreaCity): Boolean {
        // A null district counts as missing, the same as a blank one.
        val hasAreaDistrict = city.areaDistrict?.isNotBlank() == true
        return hasAreaDistrict && city.name.isNotBlank()
    }
}
