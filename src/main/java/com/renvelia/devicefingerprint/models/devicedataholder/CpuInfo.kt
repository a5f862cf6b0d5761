package com.renvelia.devicefingerprint.models.devicedataholder

/** Primary ABI, processor count and the fields of /proc/cpuinfo. */
class CpuInfo(
    var abi_: String? = null,
    var processorCount_: Int? = null,
    var cpuDetails_: Map<String, String> = emptyMap()
)
