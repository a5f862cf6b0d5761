package com.renvelia.devicefingerprint.models.devicedataholder

/** Extended by [MaxScreenInfoHolder]. */
open class ScreenInfoHolder(var screenCount_: Int? = null)
