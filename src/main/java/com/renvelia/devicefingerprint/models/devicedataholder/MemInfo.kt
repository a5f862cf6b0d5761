package com.renvelia.devicefingerprint.models.devicedataholder

/** Sizes in bytes. */
class MemInfo(
    var freeRam_: Long? = null,
    var totalInternalStorageSpace_: Long? = null,
    var totalRam_: Long? = null
)
