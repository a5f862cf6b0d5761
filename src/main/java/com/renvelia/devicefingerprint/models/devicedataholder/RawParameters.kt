package com.renvelia.devicefingerprint.models.devicedataholder

/** Extended by [MaxRawParameters]. */
open class RawParameters(var freeInternalStorageSpace: Long? = null)
