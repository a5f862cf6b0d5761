/*
 * Immutable personalization snapshot: enabled input methods, empty by default, and a nullable
 * launcher, keyboard, browser and ringtone.
 */
package com.renvelia.devicefingerprint.models.devicedataholder

class DevicePersonalizationInfo(
    val enabledInputMethods: List<String> = emptyList(),
    val defaultLauncher: String? = null,
    val defaultKeyboard: String? = null,
    val defaultBrowser: String? = null,
    val ringtoneTitle: String? = null
)
