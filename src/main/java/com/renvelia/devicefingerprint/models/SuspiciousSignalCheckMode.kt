package com.renvelia.devicefingerprint.models

/** INSTANT checks the signals once; CONTINUOUS keeps checking them at the given frequency. */
enum class SuspiciousSignalCheckMode {
    INSTANT,
    CONTINUOUS
}
