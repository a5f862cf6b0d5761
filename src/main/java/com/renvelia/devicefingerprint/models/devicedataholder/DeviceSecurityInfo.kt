/*
 * Immutable snapshot of patch level, a device-secure flag and a string map of security providers.
 */
package com.renvelia.devicefingerprint.models.devicedataholder

class DeviceSecurityInfo(
    val securityPatchLevel: String? = null,
    val isDeviceSecure: Boolean = false,
    val securityProviders: Map<String, String> = emptyMap()
)
