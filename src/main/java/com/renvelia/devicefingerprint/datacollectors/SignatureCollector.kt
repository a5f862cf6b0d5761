package com.renvelia.devicefingerprint.datacollectors

import android.content.Context

/** The context whose package signatures DeviceFingerprintCollector hashes. */
class SignatureCollector(val context: Context)
