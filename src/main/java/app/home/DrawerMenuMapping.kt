/*
 * Builds the profile drawer menu from drawer JSON. It keeps the secondary-drawer entries, appends
 * a login or logout entry, and stores the deeplinks of three account pages in preferences. It then
 * maps each entry to a ProfileMenuItemUi, and an entry without a deeplink gets a webview URL built
 * from stored webview deeplink JSON.
 */
package app.home

import android.content.Context
import com.google.gson.Gson
import com.zalvilix.purplle.R
import com.zalvilix.purplle.activity.PathBuilderUtils
import com.zalvilix.purplle.model.drawer.DrawerItem
import com.zalvilix.purplle.model.drawer.DrawerResponse
import com.zalvilix.purpllebase.model.remoteConfig.WebviewDeeplinks
import app.helpers.AccountPage
import app.helpers.buildWebviewUrl
import app.prefs.AppPreferences
import app.prefs.AppPreferences2
import ui.model.ProfileMenuItemUi

internal fun buildDrawerItems(context: Context, drawerJson: String): List<ProfileMenuItemUi> {
    val drawerItems = PathBuilderUtils.parseJson(DrawerResponse::class.java, drawerJson)
        .drawerItems?.toList()

    // Only entries whose isSecondaryDrawer is exactly 1 remain; a missing drawerItems array gives
    // an empty list, which leaves only the account entry.
    val allItems = drawerItems
        ?.filter { it.isSecondaryDrawer == 1 }
        .orEmpty()
        .toMutableList()

    // Logged-in users get a logout entry marked login-required (1); everyone else gets a
    // login-or-register entry marked 0.
    val accountEntry = if (AppPreferences.isUserLoggedIn(context)) {
        DrawerItem().apply {
            name             = context.getString(R.string.logout_txt)
            isLoggedinRequired = 1
            iconCode         = "e732"
            deepLinkUrl      = "shop.example://logout"
        }
    } else {
        DrawerItem().apply {
            name             = context.getString(R.string.login_or_register)
            isLoggedinRequired = 0
            iconCode         = "ea29"
            deepLinkUrl      = "shop.example://login"
        }
    }
    // The account entry is added after filtering, so it is always the last item in the menu.
    allItems += accountEntry

    // Remember the deeplinks of known account pages for later webview lookups.
    val prefs = AppPreferences2.getInstance(context).preferenceStore
    allItems.forEach { item ->
        val name = item.name
        val url  = item.deepLinkUrl ?: ""
        val key  = when (AccountPage.pages[name]) {
            AccountPage.MY_ORDERS       -> "webview_deeplink_data_MY_ORDERS"
            AccountPage.PURPLLE_CREDIT  -> "webview_deeplink_data_PURPLLE_CREDIT"
            AccountPage.ELITE_MEMBERSHIP -> "webview_deeplink_data_ELITE_MEMBERSHIP"
            else                        -> null
        }
        // Empty deeplinks are not written, so a value stored earlier for that page is kept.
        if (key != null && url.isNotEmpty()) prefs.putString(key, url)
    }

    return allItems.map { item ->
        val itemName = item.name ?: ""
        // Items without a deeplink fall back to the stored webview deeplinks.
        val itemUrl  = item.deepLinkUrl.orEmpty().ifEmpty {
            // Reads the combined JSON under a different key from the per-page keys written above;
            // a missing or empty value gives an empty URL.
            val saved = AppPreferences2.getInstance(context).preferenceStore
                .getString("webview_deeplink_data", "")
            if (saved.isNullOrEmpty()) "" else {
                try {
                    val d = Gson().fromJson(saved, WebviewDeeplinks::class.java)
                    // A page gets a URL only if its field in the parsed JSON is non-empty; for
                    // example, an empty orderPage leaves MY_ORDERS with "". Parse failures and all
                    // other names also yield "".
                    when (AccountPage.pages[itemName]) {
                        AccountPage.MY_ORDERS        -> if ((d.orderPage?.length ?: 0) > 0)
                            buildWebviewUrl(context, AccountPage.MY_ORDERS, "") else ""
                        AccountPage.PURPLLE_CREDIT   -> if ((d.purplleCredit?.length ?: 0) > 0)
                            buildWebviewUrl(context, AccountPage.PURPLLE_CREDIT, "") else ""
                        AccountPage.ELITE_MEMBERSHIP -> if ((d.eliteMemPage?.length ?: 0) > 0)
                            buildWebviewUrl(context, AccountPage.ELITE_MEMBERSHIP, "") else ""
                        else -> ""
                    }
                } catch (e: Exception) { e.message; "" }
            }
        }
        ProfileMenuItemUi(
            iconCode    = item.iconCode,
            name        = item.name,
            deeplinkUrl = itemUrl,
            isLoginReq  = item.isLoggedinRequired
        )
    }
}
