/*
 * Reports the user's enabled input methods, default keyboard, browser, launcher and ringtone
 * title. Instance methods use the given context. The companion's methods take the application from
 * the SDK singleton and return null until it exists. Browser and launcher both resolve an intent
 * to the package of its default activity.
 */
package com.renvelia.devicefingerprint.datacollectors.maxdatacollectors

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.RingtoneManager
import android.net.Uri
import android.provider.Settings
import android.view.inputmethod.InputMethodManager
import com.renvelia.devicefingerprint.DeviceFingerprintSdk

/** Keyboards, browser, launcher and ringtone the user chose. */
class PersonalizationCollector(private val context: Context) {
    fun getEnabledInputMethods(): List<String> =
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)
            ?.enabledInputMethodList?.map { it.packageName } ?: emptyList()

    fun getDefaultKeyboard(): String? =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD)

    /**
     * The bare http URI stands for any web link, so the activity that resolves it is taken as the
     * browser; null when nothing resolves.
     */
    fun getDefaultBrowser(): String? = defaultHandler(context, Intent(Intent.ACTION_VIEW, Uri.parse("http://")))

    companion object {
        private val appContext: Context? get() = DeviceFingerprintSdk.instance?.application

        fun getDefaultLauncher(): String? =
            appContext?.let { defaultHandler(it, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)) }

        // Null when no default ringtone is set; the return leaves getRingtoneTitle, not just the
        // let block.
        fun getRingtoneTitle(): String? = appContext?.let { context ->
            val uri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE) ?: return null
            RingtoneManager.getRingtone(context, uri)?.getTitle(context)
        }

        private fun defaultHandler(context: Context, intent: Intent): String? =
            context.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)?.activityInfo?.packageName
    }
}
