/*
 * Immutable value of four nullable flags plus a text threat level.
 */
package com.renvelia.devicefingerprint.models.devicedataholder

data class IPSecurity(
    val VPN: Boolean?,
    val isCrawler: Boolean?,
    val isProxy: Boolean?,
    val isTor: Boolean?,
    val threatLevel: String?
)
