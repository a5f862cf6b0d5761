/*
 * Mutable response holding a message, an event id and optional Insights, which default to null.
 */
package com.renvelia.devicefingerprint.models

import androidx.annotation.Keep
import com.renvelia.devicefingerprint.models.devicedataholder.Insights

@Keep
class SubmitResponse(var message: String, var eventId: String, var insights: Insights? = null)
