/*
 * Builds web view URLs for account pages from a JSON map of path suffixes stored in preferences.
 * It falls back to a fixed /wv path whenever no usable suffix exists. It also reads deep link
 * values that are stored separately for each page.
 */
@file:JvmName("DeeplinkUtilsKt")

package app.helpers

import android.content.Context
import app.prefs.AppPreferences2
import com.google.gson.Gson
import com.zalvilix.purpllebase.model.remoteConfig.WebviewDeeplinks
import com.zalvilix.purpllebase.util.UrlConfig

fun buildWebviewUrl(
    context: Context,
    type: AccountPage,
    orderId: String?,
): String {
    val uri = type.urlPrefix
    val id = orderId
    // A missing key gives an empty string, which skips parsing and goes straight to the fallback
    // URL.
    val jsonStr = AppPreferences2.getInstance(context).store.getString("webview_deeplink_data", "")

    if (jsonStr != null && jsonStr.isNotEmpty()) {
        try {
            val modelData = Gson().fromJson(jsonStr, WebviewDeeplinks::class.java)

            // This when has no else branch, so every AccountPage value must be listed here, and a
            // new value needs its own branch.
            val deepLinkSuffix = when (type) {
                AccountPage.WRITE_A_REVIEW -> modelData.writeAReview
                AccountPage.MY_ORDERS -> modelData.orderPage
                AccountPage.DELETE_ACCOUNT -> modelData.deleteAccount
                AccountPage.ELITE_MEMBERSHIP -> modelData.eliteMemPage
                AccountPage.PURPLLE_CREDIT -> modelData.purplleCredit
            }

            if (deepLinkSuffix != null && deepLinkSuffix.isNotEmpty()) {
                // The %@ placeholder takes the order id, or nothing when it is null; for example,
                // suffix orders/%@ with id 42 gives prefix + base URL + /orders/42.
                val suffix = deepLinkSuffix.replace("%@", id ?: "")

                var baseUrl = uri + UrlConfig.getBaseUrl(context)
                baseUrl = "$baseUrl/$suffix"

                return baseUrl
            }
        } catch (e: Exception) {
            e.message
        }
    }

    // Reached when the stored JSON is empty, fails to parse, or has no non-empty suffix for this
    // page.
    return "$uri${UrlConfig.getBaseUrl(context)}/wv${type.path}"
}

fun getWebviewDeeplinkKey(context: Context, type: AccountPage): String? {
    val helper = AppPreferences2.getInstance(context).store
    val key = when (type) {
        AccountPage.MY_ORDERS ->
            "webview_deeplink_data_MY_ORDERS"

        AccountPage.PURPLLE_CREDIT ->
            "webview_deeplink_data_PURPLLE_CREDIT"

        AccountPage.ELITE_MEMBERSHIP ->
            "webview_deeplink_data_ELITE_MEMBERSHIP"

        else -> null
    }

    // Only three pages have their own key; any other page, or a key with nothing stored, gives
    // null.
    return key?.let { helper.getString(it, null) }
}
