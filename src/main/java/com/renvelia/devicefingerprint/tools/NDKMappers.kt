/*
 * Wraps native calls for an application id, a path check, a source directory and a Frida check.
 * Each instance's init tries to load the native library and only logs a failure, so callers use
 * isReady to learn whether the calls will work.
 */
package com.renvelia.devicefingerprint.tools

import android.content.Context
import io.michaelrocks.paranoid.`Deobfuscator$devicefingerprint$Release`

class NDKMappers {

    external fun getApplicationId() : String
    external fun isPathReallyExist(pathString: String) : Int
    external fun getSourceDir(currentContext : Context) : String
    external fun checkFrida() : Int

    /** True when the native library is loaded and answers. */
    fun isReady(): Boolean = try {
        // A missing native library makes this call throw, and the catch turns that into false.
        getApplicationId()
        true
    } catch (t: Throwable) {
        false
    }

    init {
        try {
            System.loadLibrary(`Deobfuscator$devicefingerprint$Release`.getString(-73571852118232L))
        }catch(t:Throwable){
            ErrorLogger.log(t)
        }
    }

}
