/*
 * Deep link configuration callback that sets nothing on the builder it receives.
 */
package navigation

import androidx.navigation.NavDeepLinkDslBuilder

object EmptyDeepLinkConfig : (NavDeepLinkDslBuilder) -> Unit {
    override fun invoke(builder: NavDeepLinkDslBuilder) {
    }
}
