/*
 * Pairs a nullable package name with an install time that defaults to -1.
 */
package com.renvelia.devicefingerprint.models.devicedataholder

data class SystemApplication(
    var packageName_: String? = null,
    val installTime: Long = -1
)
