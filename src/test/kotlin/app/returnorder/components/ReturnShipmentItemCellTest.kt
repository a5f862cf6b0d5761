/*
 * Composes one return item cell with a selected two-unit item and records what the cell passes to
 * its last two callbacks. Tapping the switch text must reach the toggle callback with the item
 * unchanged; the click action of the node beside it must reach the update callback with the switch
 * section hidden.
 */
package app.returnorder.components

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsActions
import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem
import com.zalvilix.purplle.presentation.screens.ComposeScreen.await
import com.zalvilix.purplle.presentation.screens.ComposeScreen.run
import com.zalvilix.purplle.presentation.screens.ComposeScreen.tap
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * A chosen item with two units offers the switch between one reason and a reason per unit: tapping
 * the row switches, its close icon hides the offer.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReturnShipmentItemCellTest {
    @Test
    fun twoUnitsOfferTheReasonSwitchAndItsClose() {
        val item = ReturnShipmentItem(id = 7, name = "Gentle Face Wash", isEligible = true, eligibleQuantity = 2,
            isSelected = true, selectedQuantity = 2, isSameReason = true)
        val toggled = mutableListOf<ReturnShipmentItem>()
        val updated = mutableListOf<ReturnShipmentItem>()
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            ReturnShipmentItemCell(Modifier, item, {}, {}, {}, { _, _ -> }, { _, _, _ -> }, { updated += it }, { toggled += it })
        }

        tap("Switch to different reason for return >")
        assertEquals(listOf(item), toggled)

        // The close icon is found as the first clickable sibling of the switch text: await finds
        // that text's node, and its parent's children are searched for an OnClick action.
        val close = await("Switch to different reason for return >").parent!!.children
            .first { it.config.contains(SemanticsActions.OnClick) }
        // The action is invoked directly, as tap here finds nodes by text; run(300) then lets the
        // update reach the callback.
        close.config[SemanticsActions.OnClick].action!!.invoke()
        run(300)
        // The cell passes a copy with showSwitchReasonSection false, not the item it was given.
        assertEquals(listOf(item.copy(showSwitchReasonSection = false)), updated)
    }
}
