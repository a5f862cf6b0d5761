package com.renvelia.devicefingerprint.models.devicedataholder

/** The app's install GUID and whether it was already stored before this read. */
class AppGuidInfo(val appGuid: String = "", val isPersisted: Boolean = false)
