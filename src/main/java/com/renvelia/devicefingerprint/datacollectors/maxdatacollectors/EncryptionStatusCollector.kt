package com.renvelia.devicefingerprint.datacollectors.maxdatacollectors

import android.app.admin.DevicePolicyManager
import android.content.Context

/** Gives the device policy manager whose storage encryption status is reported. */
class EncryptionStatusCollector(context: Context) {
    val devicePolicyManager: DevicePolicyManager =
        context.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
}
