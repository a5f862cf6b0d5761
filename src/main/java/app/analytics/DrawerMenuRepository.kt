package app.analytics

import android.content.Context
import com.zalvilix.purplle.domain.models.Resource
import home.callbacks.RefreshTrigger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Drawer menu provider.
 * Reads the stored menu items and builds drawer items with localization.
 * Returns a pair of (vernacular tooltip visibility, drawer items list).
 */
class DrawerMenuRepository(val context: Context) : RefreshTrigger {
    /**
     * Every collection reads the preferences again and rebuilds the items in the current language.
     */
    override fun refresh(): Flow<Resource<*>> = flow { DrawerMenuFlow(this@DrawerMenuRepository)(this) }
}
