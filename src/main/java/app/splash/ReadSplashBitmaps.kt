/*
 * Reads the splash config JSON saved in preferences and checks that the current time falls inside
 * its UTC start and end window. If it does, it returns the three cached bitmaps as a SplashBitmap.
 * A missing or empty JSON, id or time, an unparsable time, or a time outside the window gives
 * null. Any exception is also caught and gives null. The keys use the same prefix-plus-id form as
 * the fetch classes, so the bitmaps are read from the entries those loads saved.
 */
package app.splash

import com.google.gson.Gson
import com.zalvilix.purplle.activity.SplashActivity
import com.zalvilix.purpllebase.model.remoteConfig.SplashBitmap
import com.zalvilix.purpllebase.model.remoteConfig.SplashImageConfig
import app.prefs.AppPreferences2
import java.text.SimpleDateFormat
import java.util.Locale

// ─── Read splash bitmaps from cache ──────────────────────────────────────────

internal class ReadSplashBitmaps(private val activity: SplashActivity) {
    suspend fun read(): SplashBitmap? {
        val json = AppPreferences2.getInstance(activity).preferences.getString("splash_image_data", null)

        if (json.isNullOrEmpty()) return null

        return try {
            val config = Gson().fromJson(json, SplashImageConfig::class.java)
            config ?: return null

            val id = config.id
            val imageUrl   = config.bottomImgUrl
            val bkgUrl     = config.bkgImgUrl
            val logoUrl    = config.centerLogoUrl
            val startTime     = config.startTime
            val endTime     = config.endTime

            val currentTime = System.currentTimeMillis()
            // This check comes before the keys are built, so a null or empty id cannot produce
            // keys such as a prefix followed by "null".
            if (id.isNullOrEmpty()) return null

            val imgKey  = "${SplashCache.imageKeyPrefix}$id"
            val bkgKey  = "${SplashCache.backgroundKeyPrefix}$id"
            val logoKey = "${SplashCache.logoKeyPrefix}$id"

            // Parsing in UTC matches the literal Z in the pattern, so the stored times are read as
            // UTC instants whatever the device's time zone.
            val formatter = SimpleDateFormat(SplashCache.dateFormatPattern, Locale.getDefault()).apply {
                timeZone = java.util.TimeZone.getTimeZone("UTC")
            }
            // Check start date
            if (startTime.isNullOrEmpty()) return null
            val startTimeMillis = formatter.parse(startTime)?.time
                ?: return null// invalid start time

            // Both bounds are inclusive: a current time exactly equal to the start or the end
            // still passes.
            if (currentTime < startTimeMillis) return null
            // Check end date
            if (endTime.isNullOrEmpty()) return null
            val endDate = formatter.parse(endTime)
                ?: return null// invalid end time

            val endTimeMillis = endDate.time

            if (currentTime > endTimeMillis) return null
            // If within range, proceed
            val bottomBitmap = SplashImageLoader.loadBitmap(activity, imgKey)
            val backgroundBitmap = SplashImageLoader.loadBitmap(activity, bkgKey)
            val centerLogoBitmap = SplashImageLoader.loadBitmap(activity, logoKey)
            // The constructor takes logo, background and bottom in that order, which is not the
            // order the bitmaps were loaded in.
            SplashBitmap(centerLogoBitmap, backgroundBitmap, bottomBitmap)
        } catch (e: Exception) {
            return null
        }
    }
}
