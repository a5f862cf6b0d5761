package com.renvelia.devicefingerprint.datacollectors.maxdatacollectors

/** Social engineering signals; DeviceFingerprintCollector runs [collect] and records no call in progress. */
class SocialEngineeringCollector {
    companion object {
        fun collect() = Unit
    }
}
