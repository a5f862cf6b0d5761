/*
 * Replays UploadImageSection with the captured modifier, sub-reason, selected flag, select and
 * dismiss callbacks and a nested content lambda. The content lambda is passed through untouched,
 * so the section decides when it runs.
 */
package app.returnorder.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zalvilix.purplle.domain.models.return_order.ReturnSubReason;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SubReasonLambda implements Function2 {
    public final Modifier modifier;
    public final ReturnSubReason subReason;
    /**
     * Captured at construction; a replay uses this value even if the selection has changed since.
     */
    public final boolean selected;
    public final Function1 onSelect;
    public final Function0 onDismiss;
    public final Function2 content;
    public final int flags;

    public SubReasonLambda(Modifier modifier, ReturnSubReason subReason, boolean selected, Function1 onSelect, Function0 onDismiss, Function2 content, int flags) {
        this.modifier = modifier;
        this.subReason = subReason;
        this.selected = selected;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        // The mask is the stored flags with bit 0 set, so flags of 0 become 1 before
        // updateChangedFlags.
        UploadImageSectionKt.UploadImageSection(modifier, subReason, this.selected, onSelect, onDismiss, content, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
