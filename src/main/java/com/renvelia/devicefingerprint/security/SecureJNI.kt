/*
 * Declares native functions that return key strings and check a package name. The singleton's init
 * tries to load the native library once, on first access, and only logs a failure, so later
 * external calls can then throw.
 */
package com.renvelia.devicefingerprint.security

import com.renvelia.devicefingerprint.tools.ErrorLogger
import io.michaelrocks.paranoid.`Deobfuscator$devicefingerprint$Release`

object SecureJNI {

    init {
        try {
            System.loadLibrary(`Deobfuscator$devicefingerprint$Release`.getString(-76866092034264L))
        }catch(t:Throwable){
            ErrorLogger.log(t)
        }
    }

    external fun getKey(packageName: String): Boolean
    external fun getKey2(packageName: String): Boolean
    external fun getPKP1c(): String
    external fun getPKP2c(): String
    external fun getPKP3c(): String

}
