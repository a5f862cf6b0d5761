package com.renvelia.devicefingerprint.datacollectors

import com.renvelia.devicefingerprint.tools.NDKMappers
import java.io.File
import java.security.KeyStore

/** Hook and tamper signals: su binaries present (sc) and the Android key store's aliases (kst). */
class HdiCollector(val nativeBridge: NDKMappers) {
    companion object {
        fun collectSc(): List<String> =
            listOf("/sbin/su", "/system/bin/su", "/system/xbin/su", "/su/bin/su", "/data/local/xbin/su")
                .filter { File(it).exists() }

        fun collectKst(): List<String> = runCatching {
            KeyStore.getInstance("AndroidKeyStore").apply { load(null) }.aliases().toList()
        }.getOrDefault(emptyList())
    }
}
