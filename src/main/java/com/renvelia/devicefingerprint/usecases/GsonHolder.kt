package com.renvelia.devicefingerprint.usecases

import com.google.gson.Gson
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Only carries one Gson reference.
 */
class GsonHolder(val gson: Gson) {
    /** Set once the SDK has read its backend config for a submission. */
    val configLoaded = AtomicBoolean(false)
}
