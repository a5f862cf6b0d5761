/*
 * Holds a credential, an event identifier and a target environment, which defaults to production.
 */
package com.renvelia.devicefingerprint.config

import androidx.annotation.Keep
import com.renvelia.base.Environment

@Keep
class BureauConfig(
    val credentialId: String,
    val eventId: String,
    val environment: Environment = Environment.ENV_PRODUCTION,
)
