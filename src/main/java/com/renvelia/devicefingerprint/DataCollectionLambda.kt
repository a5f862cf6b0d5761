package com.renvelia.devicefingerprint

import com.renvelia.devicefingerprint.models.EncryptedDeviceData
import com.renvelia.devicefingerprint.models.PayLoadCallback
import com.renvelia.devicefingerprint.tools.DataCallback
import kotlinx.coroutines.CoroutineScope

/**
 * One submission: collects the device data into the SDK's holder, encrypts it with a fresh AES key
 * and IV, and sends it; the [ResponseHandler] reports the answer to [dataCallback]. The SDK's RSA
 * public key is not part of this tree, so the key and IV travel as they are.
 */
internal class DataCollectionLambda(
    private val sdk: DeviceFingerprintSdk,
    private val dataCallback: DataCallback?,
    private val payLoadCallback: PayLoadCallback?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val start = System.currentTimeMillis()
        val holder = sdk.collector.collectDeviceData(sdk.deviceDataHolder)
        val collected = System.currentTimeMillis()
        val encryption = sdk.deviceDataUseCase.deviceDataEncryptionUseCase
        encryption.key = encryption.dataSource.generate(32)
        encryption.iv = encryption.dataSource.generate(16)
        val data = EncryptedDeviceData(encryption.encryptPayload(holder), encryption.key, encryption.iv)
        val encrypted = System.currentTimeMillis()
        sdk.collectionTime = collected - start
        sdk.encryptionTime = encrypted - collected
        sdk.remoteDataSource?.sendDeviceData(data, ResponseHandler(sdk, dataCallback, data), sdk.credentialId)
        sdk.submitTime = System.currentTimeMillis() - encrypted
        sdk.totalTime = System.currentTimeMillis() - sdk.startTime
    }
}
