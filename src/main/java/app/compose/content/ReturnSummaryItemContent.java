/*
 * Wraps a return summary item card call as a Compose restart lambda. Each invoke with a Composer
 * replays the stored modifier, item and flags into ReturnSummaryItemCard.
 */
package app.compose.content;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zalvilix.purplle.domain.models.return_order.ReturnSummaryItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ReturnSummaryItemContent implements Function2 {
    public final Modifier modifier;
    public final ReturnSummaryItem item;
    public final int flags;
    public ReturnSummaryItemContent(Modifier modifier, ReturnSummaryItem item, int flags) {
        this.modifier = modifier;
        this.item = item;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;
        // The lowest bit is set before updateChangedFlags so the card recomposes by force even
        // when item is unchanged. The second invoke argument is not read.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        ReturnSummaryItemCardKt.ReturnSummaryItemCard(modifier, item, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
