/*
 * Emits Loading, then exactly one result for the navigation drawer: it reads the stored menu items
 * string from preferences, builds drawer items against a context switched to the user's chosen
 * language, and pairs them with a vernacular-tooltip flag. A null stored value gives an Error, and
 * any exception thrown while reading, localizing or building is turned into an Error rather than
 * escaping the flow.
 */
package app.analytics

import app.home.buildDrawerItems
import language.LanguagePrefs
import app.pager.exceptionToNetworkError
import app.prefs.AppPreferences
import app.prefs.AppPreferences2
import com.zalvilix.purplle.domain.models.Resource
import com.zalvilix.purplle.domain.models.error.NetworkError
import com.zalvilix.purpllebase.PurplleApplication
import kotlinx.coroutines.flow.FlowCollector
import java.util.Locale
import android.content.res.Configuration

/**
 * Flow builder for drawer menu retrieval.
 * Emits a Pair of (vernacular tooltip visibility, drawer items).
 */
internal class DrawerMenuFlow(private val provider: DrawerMenuRepository) {
    suspend operator fun invoke(collector: FlowCollector<Resource<*>>) {
        collector.emit(Resource.Loading<Any>())
        val result: Resource<*> = try {
            val menuItemsJson = AppPreferences2.getInstance(PurplleApplication.T)
                .prefs.getString("drawer_menu_items", "")
            if (menuItemsJson != null) {
                // Apply locale configuration
                val context = provider.context
                // Builds a copy of the current configuration, so setting the locale here leaves
                // the application's own resources untouched; only localizedContext sees the new
                // language.
                val config = Configuration(context.resources.configuration)
                val locale = LanguagePrefs.getLanguage(context)
                // A null or blank saved language falls back to "en", e.g. "" becomes Locale("en").
                val currentLanguage = if (locale == null || locale.isBlank()) "en" else locale
                val newLocale = Locale(currentLanguage)
                config.setLocale(newLocale)
                val localizedContext = context.createConfigurationContext(config)

                // Build drawer items
                val drawerItems = buildDrawerItems(localizedContext, menuItemsJson)

                // Check vernacular tooltip visibility
                val isVernacular = AppPreferences.getUserVernacularEligible()
                // If this flag was never stored it reads as true, so an eligible user sees the
                // tooltip by default.
                val isTooltipVisible = AppPreferences2.getInstance(PurplleApplication.T)
                    .prefs.getBoolean("show_vernacular_tooltip", true)
                // The tooltip is shown only when the user is vernacular-eligible and the tooltip
                // flag is true.
                val showTooltip = (isVernacular.toString().length > 0) &&
                                isVernacular && (isTooltipVisible.toString().length > 0) && isTooltipVisible
                Resource.Success(Pair(showTooltip, drawerItems))
            } else {
                Resource.Error<Any>(NetworkError("Profile Menu data not available"))
            }
        } catch (e: Exception) {
            Resource.Error<Any>(e.exceptionToNetworkError())
        }
        // Emitted outside the try, so a failure inside collect is not reported as a
        // Resource.Error.
        collector.emit(result)
    }
}
