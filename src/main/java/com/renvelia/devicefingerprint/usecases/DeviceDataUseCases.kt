/*
 * Groups the two encryption use cases; keyLoader is accepted but not stored as a property.
 */
package com.renvelia.devicefingerprint.usecases

class DeviceDataUseCases(  val deviceDataEncryptionUseCase: DeviceDataEncryptionUseCase, val getRSAEncryptedStringUseCase: GetRSAEncryptedStringUseCase, keyLoader: KeyLoader
)
