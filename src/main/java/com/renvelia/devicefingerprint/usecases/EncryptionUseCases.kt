package com.renvelia.devicefingerprint.usecases

/** The encryption steps of a submission: the payload's AES encryption and the RSA wrap of its key. */
class EncryptionUseCases(
    val deviceDataEncryptionUseCase: DeviceDataEncryptionUseCase,
    val getRSAEncryptedStringUseCase: GetRSAEncryptedStringUseCase
)
