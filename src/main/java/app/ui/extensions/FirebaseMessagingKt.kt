/*
 * Builds messaging topic names by appending a shop ID to a fixed prefix.
 */
package app.ui.extensions

import com.google.firebase.messaging.FirebaseMessaging

fun FirebaseMessaging.getShopTopicPrefix() = "da_android_shop_"

fun FirebaseMessaging.getShopTopic(shopId: String): String = getShopTopicPrefix() + shopId
