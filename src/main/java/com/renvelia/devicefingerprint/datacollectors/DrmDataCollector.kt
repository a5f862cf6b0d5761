/*
 * Gathers DRM signals from a MediaDrm plugin into a DrmSignalReport, timing each query in
 * wall-clock milliseconds, and hashes a byte-array property read from a separate MediaDrm instance
 * into a string. collectDrmSignalsTimed creates the instance, passes it to collectDrmSignals, and
 * measures the whole run. getDrmIdHash creates and releases its own instance. In
 * collectDrmSignals, each probe writes to a shared errors list and falls back to a default value,
 * so one failure does not stop the report. collectDrmSignals releases the instance it is given
 * before it returns.
 */
package com.renvelia.devicefingerprint.datacollectors

import android.media.MediaDrm
import android.media.MediaDrmException
import android.media.NotProvisionedException
import android.media.ResourceBusyException
import android.media.UnsupportedSchemeException
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.util.Base64
import com.renvelia.base.ByteHexFormatter
import com.renvelia.devicefingerprint.tools.ErrorLogger
import io.michaelrocks.paranoid.`Deobfuscator$base$Release` as BaseRelease
import io.michaelrocks.paranoid.`Deobfuscator$devicefingerprint$Release` as Release
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.UUID

internal object DrmDataCollector {
    /**
     * Failures inside the session block are caught and turned into one prefixed error message. The
     * later probes run either way, and a time field stays -1 if its probe never started.
     */
    fun collectDrmSignals(mediaDrm: MediaDrm): DrmSignalReport {
        val errors = mutableListOf<String>()
        val events = mutableListOf<String>()
        // -1 stands for an unknown level. It is used both when the session never opened and below
        // API P, where the call is skipped.
        var securityLevel = -1
        var timeGetSessionSecurityLevelTaken = -1L
        var queryKeyStatus = mapOf<String, String>()
        var queryKeyStatusTime = -1L

        // The events list goes to the listener before the session opens. The report copies that
        // list at the end, so whatever the listener has added by then is included.
        mediaDrm.setOnEventListener(MediaDrmEventCollector(events))
        var maybeException: Throwable? = null
        try {
            // Open a session with the MediaDrm plugin
            val sessionId = mediaDrm.openSession()
            // Get the security level of the session
            val timeGetSessionSecurityLevel = System.currentTimeMillis()
            // Each runCatching probe follows the same pattern: on failure it adds a message to
            // errors and returns a sentinel, so a failing call never skips the ones after it.
            securityLevel =
                runCatching {
                    if (SDK_INT >= Build.VERSION_CODES.P) mediaDrm.getSecurityLevel(sessionId) else -1
                }
                    .onFailure {
                        errors += "Failed to get session security level: ${it.message}"
                    }
                    .getOrDefault(-1)
            // This time covers only the security-level step. For example, a start of 1000 and an
            // end of 1003 gives 3 ms.
            timeGetSessionSecurityLevelTaken = System.currentTimeMillis() - timeGetSessionSecurityLevel

            // Query the status of the keys associated with the session
            val timeQueryKeyStatus = System.currentTimeMillis()
            queryKeyStatus =
                runCatching {
                    // Copies the platform's key status map into a read-only Kotlin map. An empty
                    // map is used when the call throws.
                    mediaDrm.queryKeyStatus(sessionId).toMap()
                }
                    .onFailure {
                        errors += "Failed to query key status: ${it.message}"
                    }.getOrDefault(emptyMap())
            queryKeyStatusTime = System.currentTimeMillis() - timeQueryKeyStatus

            // Close the session
            mediaDrm.closeSession(sessionId)
        } catch (e: Throwable) {
            // The failure is stored rather than rethrown so the property probes below still run.
            maybeException = e
        }

        // Handle exceptions related to MediaDrm
        maybeException?.let {
            // The most specific type is matched first. NotProvisionedException and
            // ResourceBusyException are subclasses of MediaDrmException, so this branch order
            // matters. For example, a NotProvisionedException with message "x" yields
            // "Provisioning required: x".
            errors +=
                when (it) {
                    is NotProvisionedException ->
                        "Provisioning required: "

                    is ResourceBusyException ->
                        "Resource busy: "

                    is MediaDrmException ->
                        "MediaDrm exception: "

                    else ->
                        "Other error: "
                } + it.message
        }

        // Get secure stop IDs if available
        val timeGetSecureStopIds = System.currentTimeMillis()
        val secureStopIds =
            runCatching {
                if (SDK_INT >= Build.VERSION_CODES.P) {
                    // Each secure stop ID becomes a single-line Base64 string. For example, the
                    // bytes 0x01 0x02 become "AQI=".
                    mediaDrm.secureStopIds.map {
                        Base64.encodeToString(it, Base64.NO_WRAP)
                    }
                } else {
                    emptyList()
                }
            }
                .onFailure {
                    errors += "Failed to get secure stop IDs: ${it.message}"
                }.getOrDefault(emptyList())
        val timeGetSecureStopIdsTaken = System.currentTimeMillis() - timeGetSecureStopIds

        // Get plugin version and other properties
        val timeGetPluginVersion = System.currentTimeMillis()
        // The four property probes share one shape. The property name and the fallback value both
        // come from Release.getString lookups, and a failure records its message and returns the
        // fallback.
        val pluginVersion =
            runCatching {
                mediaDrm.getPropertyString(Release.getString(-24763843766488L))
            }
                .onFailure {
                    errors += "Failed to get plugin version: ${it.message}"
                }.getOrDefault(Release.getString(-24798203504856L))
        val timeTakenPluginVersion = System.currentTimeMillis() - timeGetPluginVersion

        val timeGetPluginVendor = System.currentTimeMillis()
        val pluginVendor =
            runCatching {
                mediaDrm.getPropertyString(Release.getString(-24802498472152L))
            }
                .onFailure {
                    errors += "Failed to get plugin vendor: ${it.message}"
                }.getOrDefault(Release.getString(-24832563243224L))
        val timeTakenPluginVendor = System.currentTimeMillis() - timeGetPluginVendor

        val timeGetPluginDescription = System.currentTimeMillis()
        val pluginDescription =
            runCatching {
                mediaDrm.getPropertyString(Release.getString(-24836858210520L))
            }
                .onFailure {
                    errors += "Failed to get plugin description: ${it.message}"
                }.getOrDefault(Release.getString(-24888397818072L))
        val timeTakenPluginDescription = System.currentTimeMillis() - timeGetPluginDescription

        val timeGetSupportedAlgorithms = System.currentTimeMillis()
        val supportedAlgorithms =
            runCatching {
                mediaDrm.getPropertyString(Release.getString(-24892692785368L))
            }
                .onFailure {
                    errors += "Failed to get supported algorithms: ${it.message}"
                }.getOrDefault(Release.getString(-24939937425624L))
        val timeTakenSupportedAlgorithms = System.currentTimeMillis() - timeGetSupportedAlgorithms

        // Get HDCP levels if available
        val timeGetHdcpLevel = System.currentTimeMillis()
        val connectedHdcpLevel =
            runCatching {
                // Below API P, the HDCP probes return -1 without adding an error. A thrown
                // exception also gives -1 but adds a message.
                if (SDK_INT >= Build.VERSION_CODES.P) mediaDrm.connectedHdcpLevel else -1
            }
                .onFailure {
                    errors += "Failed to get connected HDCP level: ${it.message}"
                }
                .getOrDefault(-1)
        val timeGetHdcpLevelTaken = System.currentTimeMillis() - timeGetHdcpLevel

        val timeGetMaxHdcpLevel = System.currentTimeMillis()
        val maxHdcpLevel =
            runCatching {
                if (SDK_INT >= Build.VERSION_CODES.P) mediaDrm.maxHdcpLevel else -1
            }
                .onFailure {
                    errors += "Failed to get max HDCP level: ${it.message}"
                }
                .getOrDefault(-1)
        val timeGetMaxHdcpLevelTaken = System.currentTimeMillis() - timeGetMaxHdcpLevel

        // Release MediaDrm instance
        if (SDK_INT >= Build.VERSION_CODES.P) {
            // The caller's MediaDrm is released here, so the instance cannot be used after this
            // method returns.
            mediaDrm.release()
        } else {
            mediaDrm.release()
        }

        // events and errors are copied with toList, so anything added to those lists later does
        // not change the returned report.
        return DrmSignalReport(
            pluginVersion = pluginVersion,
            pluginVersionTimeTaken = timeTakenPluginVersion,
            pluginVendor = pluginVendor,
            pluginVendorTimeTaken = timeTakenPluginVendor,
            pluginDescription = pluginDescription,
            pluginDescriptionTimeTaken = timeTakenPluginDescription,
            supportedAlgorithms = supportedAlgorithms,
            supportedAlgorithmsTimeTaken = timeTakenSupportedAlgorithms,
            connectedHdcpLevel = connectedHdcpLevel,
            connectedHdcpLevelTimeTaken = timeGetHdcpLevelTaken,
            maxHdcpLevel = maxHdcpLevel,
            maxHdcpLevelTimeTaken = timeGetMaxHdcpLevelTaken,
            sessionSecurityLevel = securityLevel,
            sessionSecurityLevelTimeTaken = timeGetSessionSecurityLevelTaken,
            queryKeyStatus = queryKeyStatus,
            queryKeyStatusTimeTaken = queryKeyStatusTime,
            secureStopIds = secureStopIds,
            secureStopIdTimeTaken = timeGetSecureStopIdsTaken,
            drmEvents = events.toList(),
            errors = errors.toList(),
        )
    }

    /**
     * Both declared exceptions reach the caller. Constructing MediaDrm can throw
     * UnsupportedSchemeException, and MessageDigest.getInstance can throw
     * NoSuchAlgorithmException.
     */
    @Throws(UnsupportedSchemeException::class, NoSuchAlgorithmException::class)
    fun getDrmIdHash(): String {
        // Widevine DRM scheme UUID
        val drm = MediaDrm(UUID(-1301668207276963122L, -6645017420763422227L))
        val drmId =
            try {
                // finally releases the instance whether or not reading the property throws. A
                // failure while reading still propagates after the release.
                drm.getPropertyByteArray(Release.getString(-24012224489688L))
            } finally {
                if (SDK_INT >= Build.VERSION_CODES.P) {
                    drm.release()
                } else {
                    drm.release()
                }
            }

        val digest = MessageDigest.getInstance(Release.getString(-24295692331224L))
        digest.update(drmId)

        BaseRelease.getString(-110933289295353L)
        // Each digest byte is turned into text by HEX_FORMATTER, and the pieces are joined with
        // the looked-up separator, so the output length follows the digest length.
        return digest.digest()
            .joinToString(
                separator = BaseRelease.getString(-111040663477753L),
                transform = ByteHexFormatter.HEX_FORMATTER,
            )
    }

    /**
     * Returns null instead of throwing when creating the MediaDrm or collecting from it fails,
     * after logging the error through ErrorLogger. The Long is the total elapsed milliseconds,
     * including creating the instance.
     */
    fun collectDrmSignalsTimed(): Pair<DrmSignalReport, Long>? =
        try {
            val startTime = System.currentTimeMillis()
            // Widevine DRM scheme UUID
            val drm = MediaDrm(UUID(-1301668207276963122L, -6645017420763422227L))
            val drmSignals = collectDrmSignals(drm)
            if (SDK_INT >= Build.VERSION_CODES.P) {
                drm.release()
            } else {
                drm.release()
            }
            val endTime = System.currentTimeMillis()
            // For example, a start of 5000 and an end of 5120 yields the pair (report, 120).
            drmSignals to (endTime - startTime)
        } catch (e: Throwable) {
            ErrorLogger.logException(e)
            null
        }
}
