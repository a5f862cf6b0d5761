package com.renvelia.devicefingerprint.usecases

import com.renvelia.devicefingerprint.security.SecureJNI
import com.renvelia.devicefingerprint.tools.ErrorLogger
import com.renvelia.devicefingerprint.tools.JsonMapper
import com.google.gson.GsonBuilder
import io.michaelrocks.paranoid.`Deobfuscator$base$Release`
import io.michaelrocks.paranoid.`Deobfuscator$devicefingerprint$Release`
import java.security.MessageDigest
import kotlin.text.Charsets

class DeviceDataEncryptionUseCase(val encryptor: SymmetricHexEncryptor, val dataSource: RandomKeyGenerator) {

    /**
     * Both must be assigned before encryptPayload, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var key: String
    lateinit var iv: String

    var pkp1: String = `Deobfuscator$devicefingerprint$Release`.getString(-95454710491352L)
        private set
    var pkp2: String = `Deobfuscator$devicefingerprint$Release`.getString(-95459005458648L)
        private set
    var pkp3: String = `Deobfuscator$devicefingerprint$Release`.getString(-95463300425944L)
        private set

    /**
     * Each native lookup is guarded separately, so one failure keeps only that field at its
     * default.
     */
    init {
        try {
            pkp1 = SecureJNI.getPKP1c()
        }catch(t:Throwable){
            ErrorLogger.log(t)
        }

        try {
            pkp2 = SecureJNI.getPKP2c()
        }catch(t:Throwable){
            ErrorLogger.log(t)
        }

        try {
            pkp3 = SecureJNI.getPKP3c()
        }catch(t:Throwable){
            ErrorLogger.log(t)
        }
    }

    /**
     * Here we use TreeMaps to achieve 'weak' ordering of the keys according to natural Comparable order
     */
    fun <T> encryptPayload(payload: T): String {

        // Nulls kept and HTML escaping off; a verifier must serialize the same way to reproduce
        // the digest.
        val gson = GsonBuilder()
                .serializeNulls()
                .disableHtmlEscaping()
                .create()

        //Serializing payload and parsing Json to Map
        //Here we use TreeMap for natural ordering ({"key":"value"}) comparing capital vs small letters
        val map = JsonMapper.parseJsonToMap(gson.toJson(payload))

        //Temporary entry that only takes part in the digest
        map.put(pkp2, pkp3)

        //Serializing the map with the temporary entry and hashing it
        //The joined digest is stored in the payload
        val payloadJsonString = MessageDigest.getInstance(`Deobfuscator$devicefingerprint$Release`.getString(-95716703496408L)).digest(gson.toJson(map).toByteArray(Charsets.UTF_8)).joinToString(`Deobfuscator$base$Release`.getString(-111040663477753L)) {

            "%02x".format(it)
        }

        // Added after hashing, so the digest covers the pkp2 entry but not itself.
        map.put(pkp1, payloadJsonString)

        // The pkp2 entry never leaves the device; a verifier must re-insert it to recompute the
        // digest.
        map.remove(pkp2)

        val payloadJsonStringResult = gson.toJson(map) ?: `Deobfuscator$devicefingerprint$Release`.getString(-95622214215896L)

        return encryptor.encrypt(payloadJsonStringResult, key, iv)
    }
}
