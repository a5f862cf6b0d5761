/*
 * Holds four graphics text fields, each defaulting to empty, never null.
 */
package com.renvelia.devicefingerprint.models.devicedataholder

class GPUInfo(
    val gpuVendor: String = "",
    val gpuRenderer: String = "",
    val gpuVersion: String = "",
    val gpuExtensions: String = ""
)
