/*
 * Groups nullable integer scores, one per app category, into an immutable value with generated
 * equality and copy.
 */
package com.renvelia.devicefingerprint.models.devicedataholder

/**
 * No field has a default, so each score must be passed, and null marks a missing score rather than
 * zero.
 */
data class CategoryScores(
    val autoClicker: Int?,
    val banking: Int?,
    val betting: Int?,
    val dating: Int?,
    val digitalPayment: Int?,
    val ecommerce: Int?,
    val food: Int?,
    val gaming: Int?,
    val learning: Int?,
    val lending: Int?,
    val neoBank: Int?,
    val news: Int?,
    val other: Int?,
    val ott: Int?,
    val remittance: Int?,
    val socialMedia: Int?,
    val suspicious: Int?,
    val travel: Int?,
    val unknown: Int?,
    val utility: Int?,
    val wealth: Int?,
    val work: Int?
)
