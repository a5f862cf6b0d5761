/*
 * Hosts the large recommendation widget in a plain ComponentActivity with one item, lets
 * ComposeScreen.run(500) advance the composition, then finds nodes by their text. One test checks
 * that the name and the add-to-cart label are shown; the other taps both and checks which callback
 * each tap reaches, and in what order.
 */
package app.home.components

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.Modifier
import com.zalvilix.purplle.R
import com.zalvilix.purplle.domain.models.LargeRecoItemUi
import com.zalvilix.purplle.domain.models.LargeRecoWidgetView
import com.zalvilix.purplle.presentation.screens.ComposeScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The large recommendation widget: each tile shows its product's name, price and cart button. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // compose lays its text out as on a device
class LargeRecoWidgetTest {

    @Test
    fun tileShowsItsProduct() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val item = LargeRecoItemUi(name = "Lip balm", price = 199, offerPrice = 149)
        activity.setContent {
            LargeRecoWidget(Modifier, LargeRecoWidgetView(viewType = "large_reco", widgetId = "w1", itemsUi = listOf(item)), {}, {})
        }
        ComposeScreen.run(500)
        // ComposeScreen.allText() is the assertion's message, shown only on failure, so a miss
        // prints what the screen held instead.
        assertNotNull(ComposeScreen.allText(), ComposeScreen.find("Lip balm"))
        // The label is read from the app's resources, so the check follows the string the widget
        // uses.
        assertNotNull(ComposeScreen.allText(), ComposeScreen.find(activity.getString(R.string.add_to_cart)))
    }

    @Test
    fun tapsReachTheCallbacks() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val item = LargeRecoItemUi(name = "Lip balm", price = 199, offerPrice = 149)
        val taps = mutableListOf<String>()
        activity.setContent {
            // The third argument collects cart taps and the fourth product taps, each tagged with
            // the item's name, so the list tells which callback fired.
            LargeRecoWidget(Modifier, LargeRecoWidgetView(viewType = "large_reco", widgetId = "w1", itemsUi = listOf(item)),
                { taps.add("cart " + it.name) }, { taps.add("product " + it.name) })
        }
        ComposeScreen.run(500)
        ComposeScreen.tap("Lip balm")
        ComposeScreen.tap(activity.getString(R.string.add_to_cart))
        // The order matches the taps: the name reaches the product callback first, then the button
        // reaches the cart one.
        assertEquals(listOf("product Lip balm", "cart Lip balm"), taps)
    }
}
