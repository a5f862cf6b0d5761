package com.renvelia.devicefingerprint.datacollectors

import android.content.Context

/** The context whose installer package DeviceFingerprintCollector checks. */
class InstallerCollector(val context: Context)
