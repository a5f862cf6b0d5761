/*
 * Declares the network operations the SDK relies on: device data submission, local signal upload,
 * instrumentation events and backend config fetching.
 */
package com.renvelia.devicefingerprint.data.remote

import com.renvelia.devicefingerprint.ResponseHandler
import com.renvelia.devicefingerprint.models.BackendConfigDto
import com.renvelia.devicefingerprint.models.EncryptedDeviceData
import com.renvelia.devicefingerprint.models.EncryptedLocalSignals
import com.renvelia.base.Result
import com.google.gson.JsonObject

/**
 * Defines the contract for a remote data source to handle network data submission.
 */
internal interface RemoteDataSource {
    /**
     * Not suspending; the outcome reaches the caller through responseHandler.
     */
    fun sendDeviceData(
        encryptedData: EncryptedDeviceData,
        responseHandler: ResponseHandler,
        clientId: String
    )

    suspend fun submitLocalSignals(
        encryptedSignals: EncryptedLocalSignals,
        apiKey: String
    ): Result<Unit>

    suspend fun sendInstrumentationEvent(
        clientId: String,
        logBatch: JsonObject
    )

    /**
     * BackendConfigRepository treats a null result as "keep the current cache".
     */
    suspend fun fetchBackendConfig(
        platform: String,
        sdkVersion: String
    ): BackendConfigDto?
}
