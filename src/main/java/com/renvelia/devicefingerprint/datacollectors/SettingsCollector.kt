/*
 * Reads global, secure and system device settings through the content resolver, plus the time
 * zone, locale, clock format, date pattern and ringer mode from platform APIs. Three helpers wrap
 * each settings read so that any exception becomes null. Most getters return the stored setting
 * string, such as "1" or "0", without parsing it.
 */
package com.renvelia.devicefingerprint.datacollectors

import android.content.Context
import android.media.AudioManager
import android.provider.Settings
import android.text.format.DateFormat
import java.util.Locale
import java.util.TimeZone

/** Reads device settings; a setting that is absent or unreadable gives null. */
class SettingsCollector(private val context: Context) {
    private val resolver get() = context.contentResolver

    private fun global(name: String): String? = runCatching { Settings.Global.getString(resolver, name) }.getOrNull()
    private fun secure(name: String): String? = runCatching { Settings.Secure.getString(resolver, name) }.getOrNull()
    private fun system(name: String): String? = runCatching { Settings.System.getString(resolver, name) }.getOrNull()

    fun getTimeZone(): String = TimeZone.getDefault().id
    fun getDeviceName(): String? = global(Settings.Global.DEVICE_NAME)
    /**
     * True only when the global setting reads exactly "1"; a setting that is absent, unreadable or
     * "0" gives false.
     */
    fun isAutoTimeEnabled(): Boolean = global(Settings.Global.AUTO_TIME) == "1"
    fun getScreenOffTimeout(): String? = system(Settings.System.SCREEN_OFF_TIMEOUT)
    fun getLocale(): String = Locale.getDefault().toLanguageTag()
    /**
     * Falls back to the current configuration's font scale, for example "1.0", when the system
     * setting is absent or unreadable.
     */
    fun getFontScale(): String? = system(Settings.System.FONT_SCALE) ?: context.resources.configuration.fontScale.toString()
    fun getBrightness(): String? = system(Settings.System.SCREEN_BRIGHTNESS)
    fun getAnimationScale(): String? = global(Settings.Global.WINDOW_ANIMATION_SCALE)
    fun getTransitionScale(): String? = global(Settings.Global.TRANSITION_ANIMATION_SCALE)
    fun getTimeFormat(): String? = if (DateFormat.is24HourFormat(context)) "24" else "12"
    fun getUsbMode(): String? = global(Settings.Global.ADB_ENABLED)
    fun isDeveloperOptionsEnabled(): String? = global(Settings.Global.DEVELOPMENT_SETTINGS_ENABLED)
    fun getAccessibilityServices(): String? = secure(Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES)
    fun getInputMethod(): String? = secure(Settings.Secure.DEFAULT_INPUT_METHOD)
    fun isAirplaneModeOn(): String? = global(Settings.Global.AIRPLANE_MODE_ON)
    fun getRingerMode(): String? =
        (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?)?.ringerMode?.toString()
    fun isBluetoothEnabled(): String? = global(Settings.Global.BLUETOOTH_ON)
    /**
     * Null when the locale's date format is not a SimpleDateFormat, since only that class gives a
     * pattern.
     */
    fun getDateFormat(): String? = (DateFormat.getDateFormat(context) as? java.text.SimpleDateFormat)?.toPattern()
}
