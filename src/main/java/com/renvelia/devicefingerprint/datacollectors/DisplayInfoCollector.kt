/*
 * Reads display properties through a Context: screen brightness from system settings, density and
 * size class from resources, and pixel dimensions from the default display. The lateinit context
 * field must be assigned before any method is called. If it is not, the
 * UninitializedPropertyAccessException is caught like any other Throwable, logged through
 * ErrorLogger.logError, and the method returns its fallback of -1 or an empty string. Each method
 * queries the platform anew, so nothing is cached between calls.
 */
package com.renvelia.devicefingerprint.datacollectors

import android.content.Context
import android.content.res.Configuration
import android.hardware.display.DisplayManager
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.WindowManager
import com.renvelia.devicefingerprint.tools.ErrorLogger

internal class DisplayInfoCollector {

    lateinit var displayManager: DisplayManager
    lateinit var context: Context

    internal fun getScreenBrightness(): Int {
        return try {
            // Settings.System.getInt without a default throws SettingNotFoundException when the
            // setting is absent, which lands in the catch and gives -1.
            Settings.System.getInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS)
        } catch (t: Throwable) {
            ErrorLogger.logError(t)
            -1
        }
    }

    /**
     * Get screen/display density in DPI
     * @return screen density in DPI
     */
    internal fun getDensityDpi(): Int {
        return try {
            context.resources.displayMetrics.densityDpi
        } catch (t: Throwable) {
            ErrorLogger.logError(t)
            -1
        }
    }

    /**
     * Get screen size type
     * @return screen size type (small | normal | large)
     */
    internal fun getScreenSizeCategory(): String {
        return try {
            // Masking with SCREENLAYOUT_SIZE_MASK keeps only the size bits. XLARGE and UNDEFINED
            // are not matched and reach the else branch.
            when (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) {
                Configuration.SCREENLAYOUT_SIZE_SMALL -> "Small screen"
                Configuration.SCREENLAYOUT_SIZE_NORMAL -> "Normal screen"
                Configuration.SCREENLAYOUT_SIZE_LARGE -> "Large screen"
                else -> "Screen size is neither large, normal or small"
            }
        } catch (t: Throwable) {
            ErrorLogger.logError(t)
            ""
        }
    }

    /**
     * Get screen width in pixels
     * @return screen width in pixels
     */
    internal fun getScreenWidth(): Int {
        return try {
            val displayMetrics = DisplayMetrics()
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealMetrics(displayMetrics)
            // getRealMetrics reports the full physical display size, including areas taken by
            // system decorations such as the navigation bar.
            displayMetrics.widthPixels
        } catch (t: Throwable) {
            ErrorLogger.logError(t)
            -1
        }
    }

    /**
     * Get screen height in pixels
     * @return screen height in pixels
     */
    internal fun getScreenHeight(): Int {
        return try {
            val displayMetrics = DisplayMetrics()
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealMetrics(displayMetrics)
            // This repeats the query in getScreenWidth with its own DisplayMetrics, so width and
            // height come from two separate reads.
            displayMetrics.heightPixels
        } catch (t: Throwable) {
            ErrorLogger.logError(t)
            -1
        }
    }
}
