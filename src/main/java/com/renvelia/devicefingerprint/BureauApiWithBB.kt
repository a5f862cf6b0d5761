/*
 * Provides an internal path for initialization and event ids. initWithBB runs the same
 * SdkHelper.initialize call as BureauAPI.init, but with true as the second argument.
 * setEventIdForBBIfEmpty makes sure the shared sessionState carries an event id.
 */
package com.renvelia.devicefingerprint

import androidx.annotation.Keep
import com.renvelia.base.models.BureauConfig
import com.renvelia.devicefingerprint.tools.ErrorLogger
import io.michaelrocks.paranoid.`Deobfuscator$devicefingerprint$Release` as Deobfuscator
import java.util.UUID

@Keep
internal object BureauApiWithBB {

    fun initWithBB(config: BureauConfig) {
        DeviceFingerprintSdk.SdkHelper.initialize(config, true)
    }

    /**
     * Returns true with a new id only when it generates one, and false with the existing id when
     * one is already set. It returns false with an empty string when instance is null, and false
     * with a fixed string if reading or writing throws.
     */
    fun setEventIdForBBIfEmpty(): Pair<Boolean, String> {
        var result: Pair<Boolean, String> = Pair(first = false, second = "")
        with(DeviceFingerprintSdk.instance) {
            this?.let {
                result = Pair(first = false, second = Deobfuscator.getString(-67765056334040L))
                try {
                    if (DeviceFingerprintSdk.sessionState.eventId.isEmpty()) {
                        val eventId = UUID.randomUUID().toString()
                        DeviceFingerprintSdk.sessionState.eventId = eventId
                        // The new id is also used as sessionId, so both values match after this
                        // call.
                        DeviceFingerprintSdk.sessionState.sessionId = eventId
                        result = Pair(first = true, second = eventId)
                    } else {
                        result = Pair(first = false, second = DeviceFingerprintSdk.sessionState.eventId)
                    }
                } catch (e: Throwable) {
                    ErrorLogger.log(e)
                }
            }
        }
        return result
    }

}
