/*
 * Maps a push payload's type key to a notification kind; null or any unrecognized key yields
 * UNKNOWN.
 */
package com.garberen.android.notifications

enum class NotificationType {
    NEW_LEASE_RENEWAL_OFFER,
    UNKNOWN;

    companion object {
        fun fromKey(key: String?): NotificationType {
            return when (key) {
                "new_lease_renewal_offer" -> NEW_LEASE_RENEWAL_OFFER
                else -> UNKNOWN
            }
        }
    }
}
