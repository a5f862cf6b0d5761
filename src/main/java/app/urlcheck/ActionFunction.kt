/*
 * Acts as a function whose behaviour depends on kind. Kind 0 looks up a name in the ConfigStore
 * returned by the CheckContext client and returns the lookup result. Any other kind places the
 * target Placeable at (0, 0) and returns Unit.
 */
package app.urlcheck

import androidx.compose.ui.layout.Placeable

import app.config.ConfigStore
import app.urlmeta.UrlType

class ActionFunction(private val kind: Int, private val target: Any) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? = when (kind) {
        // UrlCheckCoroutine treats a non-null value returned from this branch as a successful
        // check.
        0 -> (target as CheckContext).let { checkContext ->
            @Suppress("UNCHECKED_CAST")
            val urlMeta = arg as Pair<String, UrlType>
            val client = checkContext.client
            val name = urlMeta.first
            // Ordinals 0, 1 and 2 select the primary, secondary and tertiary lookups. Any higher
            // ordinal throws NoWhenBranchMatchedException.
            when (urlMeta.second.ordinal) {
                0 -> (client() as ConfigStore).lookupPrimary(name)
                1 -> (client() as ConfigStore).lookupSecondary(name)
                2 -> (client() as ConfigStore).lookupTertiary(name)
                else -> throw NoWhenBranchMatchedException()
            }
        }
        else -> {
            with(arg as Placeable.PlacementScope) { (target as Placeable).place(0, 0) }
            Unit
        }
    }
}
