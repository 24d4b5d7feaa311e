/*
 * Lists the two delivery options, each labelled by nameResource.
 */
package ua.lanlefen.digitalassistant.domain.model

enum class DeliveryType {
    ADDRESS, PICKUP_POINT;
}
