/*
 * Three immutable virtualization flags, each false unless given at construction.
 */
package com.renvelia.devicefingerprint.models.devicedataholder

class VirtualOSDetectionInfo(
    val isVirtualEnvironment: Boolean = false,
    val isVirtualApp: Boolean = false,
    val isParallelSpace: Boolean = false
)
