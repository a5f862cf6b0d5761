/*
 * Reads the default display's size, density and refresh rate and the brightness setting; metrics
 * come from the app resources afresh on each call, the refresh rate from the display service.
 */
package com.renvelia.devicefingerprint.datacollectors

import android.content.Context
import android.hardware.display.DisplayManager
import android.provider.Settings
import android.view.Display

/** Displays, size and density of the default display, and the screen brightness. */
class ScreenInfoCollector(private val context: Context) {
    val displayManager: DisplayManager = context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager

    private val metrics get() = context.resources.displayMetrics

    /** The brightness setting (0-255), -1 when unreadable. */
    fun getDisplayMetricsInfo(): Int =
        runCatching { Settings.System.getInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS) }.getOrDefault(-1)

    fun getScreenWidth(): Int? = metrics.widthPixels
    fun getScreenHeight(): Int? = metrics.heightPixels
    fun getScreenDensity(): String? = metrics.densityDpi.toString()
    /**
     * Null when the default display is unavailable; the rate in Hz is truncated, so 59.94 becomes
     * 59.
     */
    fun getRefreshRate(): Int? = displayManager.getDisplay(Display.DEFAULT_DISPLAY)?.refreshRate?.toInt()
}
