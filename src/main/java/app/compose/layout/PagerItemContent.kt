package app.compose.layout

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import app.model.RoutineItemUi

class PagerItemContent(
    val items: List<RoutineItemUi?>,
    val headerContent: @Composable (() -> Unit),
    val onIndexChanged: (RoutineItemUi?, index: Int) -> Unit,
    val onItemAction: (RoutineItemUi, index: Int) -> Unit,
) :
    Function4<PagerScope, Int, Composer, Int, Unit> {
    /**
     * Two remembered callbacks are read from consecutive slots, so their order must stay the same
     * on every composition.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        pagerScope: PagerScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // Every traceEventStart here is matched by traceEventEnd at the end, on both the null and
        // non-null paths.
        if (isTraceInProgress()) {
            traceEventStart(
                -723879093,
                changed,
                -1,
                "com.zalvilix.purplle.compose.views.routineWidget.RoutineWidget.<anonymous>.<anonymous>.<anonymous> (RoutineWidget.kt:161)"
            )
        }
        val item = items[index]
        // A null entry renders nothing. Its own group key keeps it from sharing remembered slots
        // with a real item's callbacks.
        if (item == null) {
            composer.startReplaceGroup(-51162155)
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(-51162154)
            val modifier = Modifier
                .fillMaxWidth()
            // bits of the "changed" flags that describe the page index
            val indexBits = (changed and 0x70) xor 0x30
            // The callback is rebuilt only if onIndexChanged or the index changed. Otherwise the
            // same instance is reused across compositions.
            val callbackInvalid = composer.changed(onIndexChanged) or
                    ((indexBits > 32 && composer.changed(index)) || (changed and 0x30) == 32)
            var callback = composer.rememberedValue()
            if (callbackInvalid || callback === Composer.Empty) {
                callback = ItemIndexCallback(index, onIndexChanged)
                composer.updateRememberedValue(callback)
            }
            val onItemIndexed = callback as (RoutineItemUi, Int) -> Unit
            // The item is also a key here, because the lambda captures it.
            val actionInvalid = composer.changed(onItemAction) or composer.changedInstance(item) or
                    ((indexBits > 32 && composer.changed(index)) || (changed and 0x30) == 32)
            var action = composer.rememberedValue()
            if (actionInvalid || action === Composer.Empty) {
                action = { onItemAction.invoke(item, index) }
                composer.updateRememberedValue(action)
            }
            val onAction = action as () -> Unit
            // The index's change bits are shifted from 0x70 into 0x380, the slot of Content's
            // third argument. 6 marks the modifier as unchanging.
            RoutineItem.Content(
                modifier,
                item, index, headerContent,
                onItemIndexed, onAction, composer, ((changed shl 3) and 0x380) or 6
            )
            composer.endReplaceGroup()
        }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
