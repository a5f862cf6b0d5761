/*
 * Turns the outcome of a device data submission into callback results and analytics events.
 * handleSubmitResult takes the backend answer, decrypts it with the key and IV held by the
 * client's encryption use case, maps it to Insights and hands a SubmitResponse to the callback.
 * handleSubmitError hands an ErrorResponse to the callback instead. Both read the shared session
 * id for the callback before overwriting it, then log an event with the client's timing fields,
 * and the error path also logs the encrypted payload that was sent. A null callback is skipped,
 * but the reset and the logging still happen.
 */
package com.renvelia.devicefingerprint

import com.renvelia.devicefingerprint.models.EncryptedDeviceData
import com.renvelia.devicefingerprint.models.ErrorResponse
import com.renvelia.devicefingerprint.models.SubmitResponse
import com.renvelia.devicefingerprint.models.devicedataholder.Insights
import com.renvelia.devicefingerprint.tools.DataCallback
import com.renvelia.devicefingerprint.tools.ErrorLogger
import com.renvelia.devicefingerprint.usecases.AesDecryptUseCase.decrypt
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.michaelrocks.paranoid.`Deobfuscator$devicefingerprint$Release`

/**
 * Handles the backend answer to a device data submission: reports the outcome to the
 * [DataCallback] and sends the matching analytics events.
 */
internal class ResponseHandler(
    val client: DeviceFingerprintSdk,
    val dataCallback: DataCallback?,
    val encryptedDeviceData: EncryptedDeviceData
)
{
    /**
     * A null response still counts as handled: the callback gets a SubmitResponse with another
     * status string and no insights, and the session reset and the timing event run either way.
     */
    fun handleSubmitResult(response: String?)
    {
        val dataCallback = this.dataCallback
        val client = this.client

        if (response != null) {
            val gson = client.sessionManager.gson
            // Key and IV are read when the answer arrives, not when the data was sent, so they
            // come from whatever the holder contains at this moment.
            val holder = client.deviceDataUseCase.deviceDataEncryptionUseCase
            val key = holder.key
            val iv = holder.iv

            val decryptedInsights = try {
                val json = decrypt(response, key, iv)
                // The decrypted value is turned back into JSON text and mapped onto Insights by
                // Gson; a null result gives null insights.
                if (json != null) gson.fromJson(gson.toJson(json), Insights::class.java) else null
            } catch (t: Throwable) {
                ErrorLogger.log(t)
                null
            }
            // The session id is read here, before the reset below, so the callback reports the id
            // of the submission being handled.
            dataCallback?.onResult(
                SubmitResponse(
                    `Deobfuscator$devicefingerprint$Release`.getString(-74057183422680L),
                    DeviceFingerprintSdk.sessionState.sessionId,
                    decryptedInsights
                )
            )
        } else {
            dataCallback?.onResult(
                SubmitResponse(
                    `Deobfuscator$devicefingerprint$Release`.getString(-74091543161048L),
                    DeviceFingerprintSdk.sessionState.sessionId
                )
            )
        }

        // Replace the session id once the submission has been handled
        DeviceFingerprintSdk.sessionState.sessionId =
            `Deobfuscator$devicefingerprint$Release`.getString(-67760761366744L)

        // Send analytics event that data just posted.
        client.analytics.logEvent(
            `Deobfuscator$devicefingerprint$Release`.getString(-74125902899416L),
            JsonObject().apply {
                // The six timing values are copied from the client as they are; the error event
                // sends the same six.
                addProperty(`Deobfuscator$devicefingerprint$Release`.getString(-74207507278040L), client.initTime)
                addProperty(`Deobfuscator$devicefingerprint$Release`.getString(-74297701591256L), client.configTime)
                addProperty(`Deobfuscator$devicefingerprint$Release`.getString(-74430845577432L), client.collectionTime)
                addProperty(`Deobfuscator$devicefingerprint$Release`.getString(-74542514727128L), client.encryptionTime)
                addProperty(`Deobfuscator$devicefingerprint$Release`.getString(-74658478844120L), client.submitTime)
                addProperty(`Deobfuscator$devicefingerprint$Release`.getString(-74778737928408L), client.totalTime)
            }
        )
    }

    /**
     * responseBody is required, while response and throwable may be null; a null response falls
     * back to a fixed error key for the callback, but the analytics event records the raw null.
     */
    fun handleSubmitError(response: String?, responseBody: String, throwable: Exception?)
    {
        val dataCallback = this.dataCallback
        if (dataCallback != null) {
            val errorKey = response ?: `Deobfuscator$devicefingerprint$Release`.getString(-74929061783768L)

            dataCallback.onError(
                ErrorResponse(errorKey, responseBody, DeviceFingerprintSdk.sessionState.sessionId)
            )
        }

        // Replace the session id once the submission has been handled
        DeviceFingerprintSdk.sessionState.sessionId =
            `Deobfuscator$devicefingerprint$Release`.getString(-67760761366744L)

        // A new Gson is built here instead of reusing client.sessionManager.gson.
        val gson = Gson()
        val client = this.client

        // Send analytics error event that data was not able to be processed
        client.analytics.logEvent(
            `Deobfuscator$devicefingerprint$Release`.getString(-74954831587544L),
            JsonObject().apply {
                addProperty(`Deobfuscator$devicefingerprint$Release`.getString(-75036435966168L), client.initTime)
                addProperty(`Deobfuscator$devicefingerprint$Release`.getString(-75126630279384L), client.configTime)
                addProperty(`Deobfuscator$devicefingerprint$Release`.getString(-75259774265560L), client.collectionTime)
                addProperty(`Deobfuscator$devicefingerprint$Release`.getString(-75371443415256L), client.encryptionTime)
                addProperty(`Deobfuscator$devicefingerprint$Release`.getString(-75487407532248L), client.submitTime)
                addProperty(`Deobfuscator$devicefingerprint$Release`.getString(-75607666616536L), client.totalTime)
                addProperty(`Deobfuscator$devicefingerprint$Release`.getString(-75715040798936L), responseBody)
                // When response or throwable is null, Gson stores JsonNull for these properties
                // instead of leaving them out.
                addProperty(`Deobfuscator$devicefingerprint$Release`.getString(-75757990471896L), response)
                addProperty(`Deobfuscator$devicefingerprint$Release`.getString(-75839594850520L), throwable?.message)
                // Only the cause's stack trace is sent, not that of the throwable itself; it is
                // null when the exception has no cause.
                addProperty(
                    `Deobfuscator$devicefingerprint$Release`.getString(-75895429425368L),
                    throwable?.cause?.stackTraceToString()
                )
                addProperty(
                    `Deobfuscator$devicefingerprint$Release`.getString(-75942674065624L),
                    throwable?.localizedMessage
                )
            }
        )

        // A second event carries the whole encrypted payload, serialized with Gson and parsed
        // again to get the JsonObject form used for events.
        client.analytics.logEvent(
            `Deobfuscator$devicefingerprint$Release`.getString(-76037163346136L),
            JsonParser.parseString(gson.toJson(encryptedDeviceData)).asJsonObject
        )
    }
}
