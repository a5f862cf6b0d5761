package com.zalvilix.purplle.data.dto.cymevia

/**
 * The state of a steal-deal offer as the cart sends it in "offer_state" (LOCKED, UNLOCKED, APPLIED).
 * Parcels store it by constant name.
 */
enum class CymeViaOfferState {
    LOCKED, UNLOCKED, APPLIED;

    companion object {
        /** The constant whose name matches [value], ignoring case; null for null or an unknown name. */
        fun from(value: String?): CymeViaOfferState? = entries.firstOrNull { it.name.equals(value, ignoreCase = true) }
    }
}
