/*
 * Declares a layout recommendation source: its layout type, observable recommended products per
 * type, and selecting a layout by string.
 */
package app.renrotix

import androidx.lifecycle.LiveData
import ua.lanlefen.domain.models.network.RenroTixProduct
import ua.lanlefen.domain.models.network.RenroTixType
import ua.lanlefen.domain.models.network.LayoutType

interface LayoutRecommendations {

    fun getLayoutType(): LayoutType

    fun getRecommendedProducts(type: RenroTixType): LiveData<List<RenroTixProduct>>

    fun selectLayout(layout: String)
}
