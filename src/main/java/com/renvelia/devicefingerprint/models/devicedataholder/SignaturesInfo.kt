package com.renvelia.devicefingerprint.models.devicedataholder

/** Whether the app came from the Play store, and the SHA-256 of each signing certificate. */
class SignaturesInfo(var installedFromStore_: Boolean? = null, var signatures_: List<String> = emptyList())
