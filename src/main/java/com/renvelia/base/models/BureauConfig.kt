/*
 * Holds a credential id, the target environment (production unless given) and the Android
 * Application.
 */
package com.renvelia.base.models

import android.app.Application
import androidx.annotation.Keep
import com.renvelia.base.Environment

@Keep
data class BureauConfig(
    val credentialId: String,
    val environment: Environment = Environment.ENV_PRODUCTION,
    val application: Application
)
