package com.renvelia.devicefingerprint.datacollectors

import android.content.Context

/** Holds the key store helper whose key DeviceFingerprintCollector reports. */
class KeyStoreCollector(val context: Context, val keyStoreHelper: KeyStoreHelper)
