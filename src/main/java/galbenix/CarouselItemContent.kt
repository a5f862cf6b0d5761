/*
 * Renders one lazy-carousel item by index with Compose skipping: it skips when nothing relevant
 * changed, and otherwise rebuilds the click and action callbacks only when their inputs change,
 * caching them in the composer's remembered slots before passing them to
 * BsProductCarouselItemView.
 */
package galbenix

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.flags.WidgetViewModel
import com.zalvilix.purplle.model.videoCom.Item

internal class CarouselItemContent(
    private val context: Context,
    private val screenKey: String,
    private val items: List<Item>,
    private val viewModel: WidgetViewModel,
    private val onItemClick: (Item) -> Unit,
    private val onItemAction: (Int, Item) -> Unit
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        flags: Int
    ) {
        var f = flags
        // If the caller has not reported the index's state in bits 0x30, asks the composer and
        // records 32 for changed or 16 for unchanged.
        if ((f and 0x30) == 0) {
            f = f or
                if (composer.changed(index)) 32 else 16
        }
        // Execution is required unless the masked bits equal 144; when it is not required and the
        // composer allows it, the group is skipped without drawing the item.
        if (!composer.shouldExecute((f and 0x91) != 144, f and 1)) {
            composer.skipToGroupEnd()
            return
        }
        // The index must lie within items, or the lookup throws.
        val item = items[index]
        // 32 in the index bits means the index changed since the last composition
        val indexChanged = (f and 0x70) == 32

        val clickChanged = composer.changed(onItemClick) or composer.changed(screenKey) or indexChanged or
            composer.changedInstance(viewModel)
        // Remembered values are read in call order, so the click callback's slot must come before
        // the action callback's.
        var newOnItemClick = composer.rememberedValue()
        if (clickChanged || newOnItemClick === Composer.Empty) {
            newOnItemClick = androidx.navigation.serialization.c_2(onItemClick, screenKey, index, viewModel)
            composer.updateRememberedValue(newOnItemClick)
        }

        val actionChanged = composer.changed(onItemAction) or indexChanged
        var actions = composer.rememberedValue()
        // A new ItemIndexAction binds the current index to onItemAction on first composition or
        // when either of them changes.
        if (actionChanged || actions === Composer.Empty) {
            actions = ItemIndexAction(index, onItemAction)
            composer.updateRememberedValue(actions)
        }

        BsProductCarouselItemView(
            context,
            item,
            newOnItemClick as (Item) -> Unit,
            actions as (Item) -> Unit,
            composer,
            0
        )
    }
}
