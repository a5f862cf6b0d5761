/*
 * Builds the router and binds it to a redirect callback that stores its argument and to one
 * activity passed in both places. It then gives the bound handler a deep link effect and checks
 * that the link reached the callback unchanged.
 */
package returnorder

import androidx.activity.ComponentActivity
import app.brividex.BriviDexEffect
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The listing screen's effects: a deep link effect redirects to its link. */
@RunWith(RobolectricTestRunner::class)
class ReturnOrderEventRouterTest {

    @Test
    fun deepLinkEffectRedirectsToItsLink() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var redirect: String? = null
        ReturnOrderEventRouter()({ redirect = it }, activity, activity)(BriviDexEffect.NavigateToDeepLink("shop.example://product?id=101"))
        assertEquals("shop.example://product?id=101", redirect)
    }
}
